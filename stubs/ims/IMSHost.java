/*
 * Stand-in for the IMS host, which can't run here: called in-process, it runs transaction SKS6.
 */
package ims;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import javax.resource.ResourceException;

public class IMSHost {

   private static final Charset EBCDIC = Charset.forName("Cp037");

   /**
    * Takes a message (LL, ZZ, then text starting with the transaction code) and returns the reply
    * segments. SKS6 echoes its three input fields, TRCD (5), DATA1 (6) and DATA2 (6): segment n holds
    * the first n of them, each blank-padded to 12 characters.
    */
   public static byte[] run (byte[] message)
                throws IOException, ResourceException {
      String text = new String(message, 4, message.length - 4, EBCDIC);
      String code = text.split(" ", 2)[0];
      if (!code.equals("SKS6")) {
         throw new ResourceException("IMS transaction not found: " + code);
      }
      String[] fields = {text.substring(0, 5), text.substring(5, 11), text.substring(11, 17)};
      ByteArrayOutputStream reply = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(reply);
      for (int n = 1; n <= 3; n++) {
         out.writeShort(4 + 12 * n);
         out.writeShort(0);
         for (int f = 0; f < n; f++) {
            out.write(String.format("%-12s", fields[f]).getBytes(EBCDIC));
         }
      }
      return reply.toByteArray();
   }

}
