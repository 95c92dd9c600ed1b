package sample.ims.data;

/**
 * The second segment of the reply to SKS6: LL, ZZ, DATA1 (12), DATA2 (12).
 */
public class OutputSeg2
   extends OutputSeg1 {

   /**
    * Begins right after DATA1, at 4 + 12 = 16.
    */
   public String getOut__data2 () {
      return getText(16, 12);
   }

}
