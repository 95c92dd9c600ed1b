/*
 * Stand-in for the IMS resource adapter's interaction spec, which no registry serves.
 */
package com.ibm.connector2.ims.ico;

import javax.resource.cci.InteractionSpec;

public class IMSInteractionSpec
   implements InteractionSpec {

   private boolean useConvID;

   public void setUseConvID (boolean newUseConvID) {
      useConvID = newUseConvID;
   }

}
