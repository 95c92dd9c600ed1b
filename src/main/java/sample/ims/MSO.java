package sample.ims;

import javax.resource.ResourceException;

import sample.ims.data.InputMsg;

/**
 * Runs IMS transaction SKS6, whose reply has several segments.
 */
public interface MSO {

   /**
    * The reply holds all segments back to back in the one buffer.
    */
   CCIBuffer runMultiSegOutput (InputMsg arg)
                throws ResourceException;

}
