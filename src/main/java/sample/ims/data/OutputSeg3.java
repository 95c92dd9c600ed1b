package sample.ims.data;

/**
 * The third segment of the reply to SKS6: LL, ZZ, DATA1 (12), DATA2 (12), DATA3 (12).
 */
public class OutputSeg3
   extends OutputSeg2 {

   /**
    * Begins at 4 + 12 + 12 = 28, so this segment is 40 bytes.
    */
   public String getOut__data3 () {
      return getText(28, 12);
   }

}
