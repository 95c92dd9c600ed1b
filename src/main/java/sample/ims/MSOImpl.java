/*
 * Calls an IMS transaction through the Connector CCI API and returns the reply in a CCIBuffer. The
 * constructor builds an IMSManagedConnectionFactory for a fixed data store, host and port, and
 * keeps its ConnectionFactory plus a default IMSConnectionSpec. runMultiSegOutput chooses the
 * connection and interaction specs, falling back to those defaults, and passes them to invoke.
 * invoke opens or reuses a connection, runs one interaction and closes what it opened.
 */
package sample.ims;

import com.ibm.connector2.ims.ico.IMSConnectionSpec;
import com.ibm.connector2.ims.ico.IMSInteractionSpec;
import com.ibm.connector2.ims.ico.IMSManagedConnectionFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.resource.ResourceException;
import javax.resource.cci.Connection;
import javax.resource.cci.ConnectionFactory;
import javax.resource.cci.ConnectionSpec;
import javax.resource.cci.Interaction;
import javax.resource.cci.InteractionSpec;
import javax.resource.cci.Record;
import javax.resource.cci.ResourceAdapterMetaData;
import javax.resource.cci.Streamable;

import sample.ims.data.InputMsg;

public class MSOImpl
   implements MSO {

   private ConnectionSpec typeLevelConnectionSpec;
   /**
    * Spec passed to the most recent invoke, recorded even when that call throws;
    * getInteractionSpec prefers it over interactionSpec.
    */
   private InteractionSpec invokedInteractionSpec;
   private InteractionSpec interactionSpec;
   private ConnectionSpec connectionSpec;
   private Connection connection;
   private ConnectionFactory connectionFactory;

   public ConnectionFactory getConnectionFactory () {
      return connectionFactory;
   }

   public void setConnectionFactory (ConnectionFactory newConnectionFactory) {
      connectionFactory = newConnectionFactory;
      // Drops any held connection, so the next invoke opens a fresh connection from the new
      // factory instead of reusing the held one.
      connection = null;
   }

   public Connection getConnection () {
      return connection;
   }

   public void setConnection (Connection newConnection) {
      connection = newConnection;
   }

   public ConnectionSpec getConnectionSpec () {
      return connectionSpec;
   }

   public void setConnectionSpec (ConnectionSpec newConnectionSpec) {
      connectionSpec = newConnectionSpec;
   }

   public InteractionSpec getInteractionSpec () {
      return (invokedInteractionSpec != null) ? invokedInteractionSpec : interactionSpec;
   }

   public void setInteractionSpec (InteractionSpec newInteractionSpec) {
      interactionSpec = newInteractionSpec;
   }

   protected void invoke (ConnectionSpec cs, InteractionSpec is, Record arg, Record output)
                throws ResourceException {
      Connection conn = getConnection();
      ConnectionFactory cf = getConnectionFactory();

      // A connection obtained here belongs to this call and is closed in the finally block; a
      // connection set through setConnection is left open.
      boolean localConnection = (conn == null);

      if (localConnection && cf != null) {
         if (cs != null) {
            conn = cf.getConnection(cs);
         }
         else {
            conn = cf.getConnection();
         }
      }

      // With neither a held connection nor a factory, no interaction runs and the output record is
      // returned unchanged.
      if (conn != null) {
         Interaction interaction = null;

         try {
            interaction = conn.createInteraction();
            boolean executeInOut = true;

            // Uses the three-argument execute unless the factory's adapter metadata says it cannot
            // fill a caller-supplied output record.
            if (cf != null) {
               ResourceAdapterMetaData raMD = cf.getMetaData();
               if (raMD != null) {
                  executeInOut = raMD.supportsExecuteWithInputAndOutputRecord();
               }
            }

            if (executeInOut) {
               interaction.execute(is, arg, output);
            }
            else {
               // The returned record is copied into the caller's output record.
               ByteArrayOutputStream reply = new ByteArrayOutputStream();
               // Both records must implement Streamable on this path, or the cast throws
               // ClassCastException; an IOException while streaming is rethrown as
               // ResourceException with its message.
               try {
                  ((Streamable) interaction.execute(is, arg)).write(reply);
                  ((Streamable) output).read(new ByteArrayInputStream(reply.toByteArray()));
               }
               catch (IOException e) {
                  throw new ResourceException(e.getMessage());
               }
            }
         }
         finally {
            // The nested finally blocks still close the connection and record the spec if closing
            // the interaction throws.
            try {
               if (interaction != null) {
                  interaction.close();
               }
            }
            finally {
               if (localConnection) {
                  conn.close();
               }

               invokedInteractionSpec = is;
            }
         }
      }
   }
   
   protected void initializeBinding ()
                throws ResourceException {
      ConnectionFactory cf = null;

      // Integer.valueOf parses the port string, and any exception from these setters is rethrown
      // as ResourceException with its message.
      IMSManagedConnectionFactory mcf = new IMSManagedConnectionFactory();

      try {
         mcf.setDataStoreName("IMS1");
         mcf.setHostName("ims-server.example");
         mcf.setPortNumber(Integer.valueOf("9999"));
      }
      catch (Exception e) {
         throw new ResourceException(e.getMessage());
      }

      cf = (ConnectionFactory) mcf.createConnectionFactory();
      setConnectionFactory(cf);
      // Has no properties set here; runMultiSegOutput uses it whenever no connection spec was set
      // or null was set.
      typeLevelConnectionSpec = new IMSConnectionSpec();
   }

   public MSOImpl ()
                throws ResourceException {
      initializeBinding();
   }

   private ConnectionSpec getTypeLevelConnectionSpec () {
      return typeLevelConnectionSpec;
   }

   public CCIBuffer runMultiSegOutput (InputMsg arg)
                throws ResourceException {
      ConnectionSpec cs = getConnectionSpec();
      // Reads the field rather than getInteractionSpec, so the spec recorded by a previous invoke
      // is never fed back in.
      InteractionSpec is = interactionSpec;
      try {
         if (cs == null) {
            cs = getTypeLevelConnectionSpec();
         }
         // Without a configured spec, each call builds a fresh IMSInteractionSpec with
         // conversation ID use switched on.
         if (is == null) {
            is = new IMSInteractionSpec();
            ((IMSInteractionSpec) is).setUseConvID(true);
         }
      }
      catch (Exception e) {
         throw new ResourceException(e.getMessage());
      }
      
      CCIBuffer output = new CCIBuffer();
      invoke(cs, is, arg, output);

      return output;
   }

}
