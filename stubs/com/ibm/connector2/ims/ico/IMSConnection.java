/*
 * Stand-in for a connection of the IMS resource adapter, which no registry serves: it serves as its own
 * interaction and hands each message to the in-process IMS stand-in.
 */
package com.ibm.connector2.ims.ico;

import ims.IMSHost;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.cci.Connection;
import javax.resource.cci.ConnectionMetaData;
import javax.resource.cci.Interaction;
import javax.resource.cci.InteractionSpec;
import javax.resource.cci.LocalTransaction;
import javax.resource.cci.Record;
import javax.resource.cci.ResourceWarning;
import javax.resource.cci.ResultSetInfo;
import javax.resource.cci.Streamable;

public class IMSConnection
   implements Connection, Interaction {

   /**
    * Each call returns this same object, unlike the real adapter, which creates a new interaction
    * for the connection.
    */
   public Interaction createInteraction () {
      return this;
   }

   public Connection getConnection () {
      return this;
   }

   /**
    * Sends the input record's bytes to IMS and reads the reply into the output record.
    */
   public boolean execute (InteractionSpec spec, Record input, Record output)
                throws ResourceException {
      try {
         ByteArrayOutputStream message = new ByteArrayOutputStream();
         ((Streamable) input).write(message);
         ((Streamable) output).read(new ByteArrayInputStream(IMSHost.run(message.toByteArray())));
      }
      catch (IOException e) {
         throw new ResourceException(e.getMessage());
      }
      return true;
   }

   public Record execute (InteractionSpec spec, Record input)
                throws NotSupportedException {
      throw new NotSupportedException("execute without an output record");
   }

   /**
    * Nothing to release: no socket is held.
    */
   public void close () {
   }

   public LocalTransaction getLocalTransaction ()
                throws NotSupportedException {
      throw new NotSupportedException("getLocalTransaction");
   }

   public ConnectionMetaData getMetaData ()
                throws NotSupportedException {
      throw new NotSupportedException("getMetaData");
   }

   public ResultSetInfo getResultSetInfo ()
                throws NotSupportedException {
      throw new NotSupportedException("getResultSetInfo");
   }

   public ResourceWarning getWarnings () {
      return null;
   }

   public void clearWarnings () {
   }

}
