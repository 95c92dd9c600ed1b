/*
 * Holds a whole IMS message as one byte array that read and write stream in full. Subclasses reach
 * fields at fixed offsets through the protected helpers, which handle two-byte big-endian integers
 * and fixed-width EBCDIC text. The helpers index the array directly, so it must already be long
 * enough for every field touched.
 */
package sample.ims;

import com.ibm.etools.marshall.util.MarshallIntegerUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

import javax.resource.cci.Record;
import javax.resource.cci.Streamable;

/**
 * A record holding the raw bytes of an IMS message; its text fields are EBCDIC (code page 037).
 */
public class CCIBuffer
   implements Record, Streamable {

   private static final Charset EBCDIC = Charset.forName("Cp037");

   private byte[] bytes = new byte[0];
   private String recordName;
   private String recordShortDescription;

   public byte[] getBytes () {
      return bytes;
   }

   public void setBytes (byte[] newBytes) {
      bytes = newBytes;
   }

   public int getSize () {
      return bytes.length;
   }

   public void read (InputStream in)
                throws IOException {
      ByteArrayOutputStream all = new ByteArrayOutputStream();
      // Reads one byte at a time until read returns -1 at end of stream.
      for (int b = in.read(); b >= 0; b = in.read()) {
         all.write(b);
      }
      // Replaces the previous contents; an empty stream leaves a zero-length array.
      bytes = all.toByteArray();
   }

   public void write (OutputStream out)
                throws IOException {
      out.write(bytes);
   }

   protected short getShort (int offset) {
      // Big-endian: bytes 0, 16 at offset give 16.
      return MarshallIntegerUtils.unmarshallTwoByteIntegerFromBuffer(bytes, offset, true, 0);
   }

   protected void setShort (int offset, short value) {
      // High byte first, matching getShort: 21 is stored as 0, 21.
      bytes[offset] = (byte) (value >> 8);
      bytes[offset + 1] = (byte) value;
   }

   /**
    * Returns the field without the blanks that pad it.
    */
   protected String getText (int offset, int width) {
      // Only trailing blanks go, so SKS6 padded to 12 comes back as SKS6 while leading blanks
      // stay.
      return new String(bytes, offset, width, EBCDIC).replaceFirst(" +$", "");
   }

   /**
    * Stores the value blank-padded, or cut, to the field's width.
    */
   protected void setText (int offset, int width, String value) {
      // The format pads short values but keeps long ones whole; copying just width bytes cuts
      // them, as code page 037 maps each character to one byte.
      System.arraycopy(String.format("%-" + width + "s", value).getBytes(EBCDIC), 0, bytes, offset, width);
   }

   public String getRecordName () {
      return recordName;
   }

   public void setRecordName (String newRecordName) {
      recordName = newRecordName;
   }

   public String getRecordShortDescription () {
      return recordShortDescription;
   }

   public void setRecordShortDescription (String newRecordShortDescription) {
      recordShortDescription = newRecordShortDescription;
   }

   public Object clone ()
                throws CloneNotSupportedException {
      return super.clone();
   }

}
