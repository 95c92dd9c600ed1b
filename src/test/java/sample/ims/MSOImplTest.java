/*
 * Tests MSOImpl against proxy doubles of the CCI interfaces that log each call as Type.method in
 * calls and capture the arguments of getConnection and execute, with executeInOut and down
 * steering their answers. The tests check which connection is closed, which execute form is used,
 * that specs pass through unchanged and that nothing runs without a connection or factory.
 */
package sample.ims;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.resource.ResourceException;
import javax.resource.cci.Connection;
import javax.resource.cci.ConnectionFactory;
import javax.resource.cci.ConnectionSpec;
import javax.resource.cci.Interaction;
import javax.resource.cci.InteractionSpec;
import javax.resource.cci.ResourceAdapterMetaData;

import org.junit.Test;

import sample.ims.data.InputMsg;

public class MSOImplTest {

   /**
    * Distinct bytes so a filled reply can be told from an empty or untouched record.
    */
   private static final byte[] REPLY = {0, 5, 0, 0, 1};

   private final List<String> calls = new ArrayList<>();
   private Object[] connectionArgs;
   private Object[] executeArgs;
   private boolean executeInOut = true;
   private boolean down;

   /**
    * A double of a CCI interface that logs its calls and answers the way an adapter does.
    */
   private <T> T fake (Class<T> type) {
      // Every double logs the call before answering, so calls keeps the exact order across
      // factory, connection, interaction and metadata.
      return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
         calls.add(type.getSimpleName() + "." + m.getName());
         switch (m.getName()) {
            case "getConnection":
               connectionArgs = a;
               return fake(Connection.class);
            case "createInteraction":
               if (down) {
                  throw new ResourceException("down");
               }
               return fake(Interaction.class);
            case "getMetaData":
               return fake(ResourceAdapterMetaData.class);
            case "supportsExecuteWithInputAndOutputRecord":
               return executeInOut;
            case "execute":
               executeArgs = a;
               // The three-argument form fills the caller's output record and returns true; the
               // two-argument form returns a new record.
               CCIBuffer reply = (a.length == 3) ? (CCIBuffer) a[2] : new CCIBuffer();
               reply.setBytes(REPLY);
               return (a.length == 3) ? (Object) true : reply;
            default:
               return null;
         }
      }));
   }

   @Test
   public void closesOnlyTheConnectionItObtained ()
                throws Exception {
      MSOImpl mso = new MSOImpl();
      mso.setConnectionFactory(null);
      mso.setConnection(fake(Connection.class));
      mso.runMultiSegOutput(new InputMsg());
      // A connection set from outside is used but not closed; only the interaction is.
      assertEquals(Arrays.asList("Connection.createInteraction", "Interaction.execute", "Interaction.close"), calls);

      calls.clear();
      mso.setConnectionFactory(fake(ConnectionFactory.class));
      assertArrayEquals(REPLY, mso.runMultiSegOutput(new InputMsg()).getBytes());
      // With a factory, the connection it gives is closed last, after the interaction.
      assertEquals(Arrays.asList("ConnectionFactory.getConnection", "Connection.createInteraction",
                   "ConnectionFactory.getMetaData", "ResourceAdapterMetaData.supportsExecuteWithInputAndOutputRecord",
                   "Interaction.execute", "Interaction.close", "Connection.close"), calls);

      down = true;
      // createInteraction now throws; the obtained connection must still be closed.
      assertThrows(ResourceException.class, () -> mso.runMultiSegOutput(new InputMsg()));
      assertEquals("Connection.close", calls.get(calls.size() - 1));
   }

   @Test
   public void fillsTheReplyWhenTheAdapterTakesAnInputRecordOnly ()
                throws Exception {
      // The metadata now denies input-and-output execute, so the two-argument form must be used
      // and its returned record passed back.
      executeInOut = false;
      MSOImpl mso = new MSOImpl();
      mso.setConnectionFactory(fake(ConnectionFactory.class));
      assertArrayEquals(REPLY, mso.runMultiSegOutput(new InputMsg()).getBytes());
      assertEquals(2, executeArgs.length);
   }

   @Test
   public void passesOnTheSpecsSetOnIt ()
                throws Exception {
      ConnectionSpec cs = new ConnectionSpec() {};
      InteractionSpec is = new InteractionSpec() {};
      MSOImpl mso = new MSOImpl();
      mso.setConnectionFactory(fake(ConnectionFactory.class));
      mso.setConnectionSpec(cs);
      mso.setInteractionSpec(is);
      mso.runMultiSegOutput(new InputMsg());
      // Identity checks: the very spec objects reach getConnection and execute.
      assertSame(cs, connectionArgs[0]);
      assertSame(is, executeArgs[0]);
   }

   @Test
   public void runsNothingWithoutAConnectionOrFactory ()
                throws Exception {
      MSOImpl mso = new MSOImpl();
      mso.setConnectionFactory(null);
      // With neither set, the returned record is still non-null but empty.
      assertEquals(0, mso.runMultiSegOutput(new InputMsg()).getSize());
   }

}
