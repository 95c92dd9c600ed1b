/*
 * Runs TestMultiSeg.main with System.out captured and checks the printed report exactly: the reply
 * size, then LL, ZZ and data fields of each of the three segments.
 */
package sample.ims;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class TestMultiSegTest {

   @Test
   public void printsTheSizeAndEverySegmentOfTheReply () {
      PrintStream console = System.out;
      ByteArrayOutputStream printed = new ByteArrayOutputStream();
      System.setOut(new PrintStream(printed, true));
      try {
         TestMultiSeg.main(new String[0]);
      }
      finally {
         // Restores the console even if main throws.
         System.setOut(console);
      }
      // 84 is the sum of the segment lengths 16 + 28 + 40; the empty strings stand for blank lines
      // and the final newline.
      assertEquals(String.join("\n", "", "Size of output message is: 84", "",
                   "OutSeg1 LL is:    16", "OutSeg1 ZZ is:    0", "OutSeg1_DATA1 is: SKS6", "",
                   "OutSeg2 LL is:    28", "OutSeg2 ZZ is:    0", "OutSeg2_DATA1 is: SKS6", "OutSeg2_DATA2 is: M2 SI1", "",
                   "OutSeg3 LL is:    40", "OutSeg3 ZZ is:    0", "OutSeg3_DATA1 is: SKS6", "OutSeg3_DATA2 is: M2 SI1",
                   "OutSeg3_DATA3 is: M3 SI1", ""), printed.toString());
   }

}
