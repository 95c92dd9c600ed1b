/*
 * Stand-in for the IMS resource adapter's managed connection factory, which no registry serves. It
 * keeps the data store, host and port, and serves as its own connection factory: its connections run
 * transactions on the in-process IMS stand-in and dial no host.
 */
package com.ibm.connector2.ims.ico;

import javax.naming.Reference;
import javax.resource.NotSupportedException;
import javax.resource.cci.Connection;
import javax.resource.cci.ConnectionFactory;
import javax.resource.cci.ConnectionSpec;
import javax.resource.cci.RecordFactory;
import javax.resource.cci.ResourceAdapterMetaData;

public class IMSManagedConnectionFactory
   implements ConnectionFactory {

   private String dataStoreName;
   private String hostName;
   private Integer portNumber;

   public void setDataStoreName (String newDataStoreName) {
      dataStoreName = newDataStoreName;
   }

   public void setHostName (String newHostName) {
      hostName = newHostName;
   }

   public void setPortNumber (Integer newPortNumber) {
      portNumber = newPortNumber;
   }

   public Object createConnectionFactory () {
      return this;
   }

   public Connection getConnection () {
      return new IMSConnection();
   }

   public Connection getConnection (ConnectionSpec spec) {
      return new IMSConnection();
   }

   public RecordFactory getRecordFactory ()
                throws NotSupportedException {
      throw new NotSupportedException("getRecordFactory");
   }

   /**
    * Null in this stub, where the real adapter's factory returns its metadata.
    */
   public ResourceAdapterMetaData getMetaData () {
      return null;
   }

   public void setReference (Reference reference) {
   }

   public Reference getReference () {
      return null;
   }

}
