package sample.ims.data;

import sample.ims.CCIBuffer;

/**
 * The first segment of the reply to SKS6: LL, ZZ, DATA1 (12).
 */
public class OutputSeg1
   extends CCIBuffer {

   /**
    * LL counts the whole segment, with its own 4 bytes: 16 is 4 + 12.
    */
   public short getOut__ll () {
      return getShort(0);
   }

   public short getOut__zz () {
      return getShort(2);
   }

   public String getOut__data1 () {
      return getText(4, 12);
   }

}
