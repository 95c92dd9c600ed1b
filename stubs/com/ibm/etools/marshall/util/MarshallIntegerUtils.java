/*
 * Stand-in for the marshalling utility of the IMS tools, which no registry serves: only the member
 * that this project calls.
 */
package com.ibm.etools.marshall.util;

public class MarshallIntegerUtils {

   /**
    * Returns the two's-complement short at offset; signCoding is not read.
    */
   public static short unmarshallTwoByteIntegerFromBuffer (byte[] buffer, int offset, boolean bigEndian,
                int signCoding) {
      int high = buffer[bigEndian ? offset : offset + 1];
      int low = buffer[bigEndian ? offset + 1 : offset] & 0xff;
      return (short) (high << 8 | low);
   }

}
