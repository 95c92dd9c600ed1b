/*
 * Builds one input message, sends it through MSOImpl.runMultiSegOutput, and splits the reply bytes
 * into three segments that are printed field by field. Each segment begins with a two-byte length
 * covering the whole segment, those two bytes included, so the next segment starts that many bytes
 * later. Any exception, including one from reading past the end of the reply, is caught and
 * printed.
 */
package sample.ims;

import com.ibm.etools.marshall.util.MarshallIntegerUtils;

import sample.ims.data.InputMsg;
import sample.ims.data.OutputSeg1;
import sample.ims.data.OutputSeg2;
import sample.ims.data.OutputSeg3;

public class TestMultiSeg {
   
   public static void main(String[] args) {
	  
	  byte[] segBytes  = null;
	  int startSegPos = 0;
	  int nextSegPos = 0;
	  int segLen = 0;
	  int remainingLen = 0;
	  short LL = 0;

      try {
         //Create the input message
         InputMsg input = new InputMsg();
         // The LL field is set to the full size of the input record, and ZZ is zero.
         input.setIn__ll((short)input.getSize());
         input.setIn__zz((short)0);
         input.setIn__trcd("SKS6 ");
         input.setIn__data1("M2 SI1");
         input.setIn__data2("M3 SI1");

         //Instantiate the proxy
         MSOImpl proxy = new MSOImpl();

         //Invoke the proxy with the input message
         CCIBuffer output = proxy.runMultiSegOutput(input);

         //Check the output
         System.out.println("\nSize of output message is: " + output.getSize());

         segBytes = output.getBytes();
         // split the multi-segment message; each segment starts with its LL length
         startSegPos=0;
         // nextSegPos stays 0 throughout: it is the destination offset inside each freshly
         // allocated segment buffer.
         nextSegPos= 0;
         segLen = segBytes.length;
         remainingLen = segLen;
         byte[] buff = null;
         
         // get seg1
         LL = MarshallIntegerUtils.unmarshallTwoByteIntegerFromBuffer(segBytes, startSegPos,true,0);
         // The copy length is LL itself, so a reply shorter than startSegPos plus LL makes
         // arraycopy throw, and the catch below reports it.
         buff = new byte[LL];
         System.arraycopy(segBytes,startSegPos,buff,nextSegPos,LL);
         remainingLen -= LL;
         OutputSeg1 S1 = new OutputSeg1();
         S1.setBytes(buff);
         System.out.println(
                     "\nOutSeg1 LL is:    " + S1.getOut__ll() +
                     "\nOutSeg1 ZZ is:    " + S1.getOut__zz() +
                     "\nOutSeg1_DATA1 is: " + S1.getOut__data1());
         
         // get seg2
         startSegPos += LL;
         // For example, if the first segment's LL is 30, the second segment is read from offset
         // 30; with a second LL of 40, the third starts at 70.
         LL = MarshallIntegerUtils.unmarshallTwoByteIntegerFromBuffer(segBytes, startSegPos,true,0);
         buff = new byte[LL];
         System.arraycopy(segBytes,startSegPos,buff,nextSegPos,LL);
         remainingLen -= LL;
         OutputSeg2 S2 = new OutputSeg2();
         S2.setBytes(buff);
         System.out.println(
       		 			"\nOutSeg2 LL is:    " + S2.getOut__ll() +
                        "\nOutSeg2 ZZ is:    " + S2.getOut__zz() +
                        "\nOutSeg2_DATA1 is: " + S2.getOut__data1()+
                        "\nOutSeg2_DATA2 is: " + S2.getOut__data2());
         
         //get seg3
         startSegPos += LL;
         LL = MarshallIntegerUtils.unmarshallTwoByteIntegerFromBuffer(segBytes, startSegPos,true,0);
         buff = new byte[LL];
         System.arraycopy(segBytes,startSegPos,buff,nextSegPos,LL);
         remainingLen -= LL;
         OutputSeg3 S3 = new OutputSeg3();
         S3.setBytes(buff);
         System.out.println(
	   					"\nOutSeg3 LL is:    " + S3.getOut__ll() +
	                     "\nOutSeg3 ZZ is:    " + S3.getOut__zz() +
	                     "\nOutSeg3_DATA1 is: " + S3.getOut__data1()+
	                     "\nOutSeg3_DATA2 is: " + S3.getOut__data2()+
	                     "\nOutSeg3_DATA3 is: " + S3.getOut__data3());

         
      }
      catch (Exception e) {
         // Errors are only printed, and main then returns normally.
         System.out.println("\nCaught exception is: " + e);
      }
   }
}
