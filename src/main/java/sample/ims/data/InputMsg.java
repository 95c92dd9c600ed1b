/*
 * Builds the 21-byte SKS6 input by writing each field at its offset; the offsets tile the buffer,
 * 4 + 5 = 9, 9 + 6 = 15, 15 + 6 = 21.
 */
package sample.ims.data;

import sample.ims.CCIBuffer;

/**
 * The input message of transaction SKS6: LL, ZZ, TRCD (5), DATA1 (6), DATA2 (6).
 */
public class InputMsg
   extends CCIBuffer {

   public InputMsg () {
      // Zero-filled, so unset fields stay zero bytes, not blanks.
      setBytes(new byte[21]);
   }

   public void setIn__ll (short ll) {
      setShort(0, ll);
   }

   public void setIn__zz (short zz) {
      setShort(2, zz);
   }

   public void setIn__trcd (String trcd) {
      setText(4, 5, trcd);
   }

   public void setIn__data1 (String data1) {
      setText(9, 6, data1);
   }

   public void setIn__data2 (String data2) {
      setText(15, 6, data2);
   }

}
