package oracle.express.idl.util;

import oracle.sql.NUMBER;

/**
 * <p>
 * This class converts byte values between Java and SQL representations.
 */
public class ByteHelper
{
  /**
   * A holder for static conversions only; it is never instantiated.
   */
  private ByteHelper()
  {
  }

  /**
   * <p>
   * Convert the SQL byte (Integer) to a Java byte.
   * <p>
   * @param stub The stub instance to which this object belongs.
   * @param sqlByte The SQL byte to convert.
   * @return java byte
   */
  public static byte SQL2Java(InterfaceStub stub, Integer sqlByte)
  {
    // byteValue keeps only the low 8 bits; for example, 300 becomes 44 and 200 becomes -56.
    byte jbyte = sqlByte.byteValue();

    StringBuffer logMessage = new StringBuffer();
    logMessage.append("ByteHelper.SQL2Java: sqlbyte = ");
    logMessage.append(sqlByte);
    logMessage.append(", ");
    logMessage.append("jbyte = ");
    logMessage.append(jbyte);
    OlapiTracer.log(logMessage.toString());

    return jbyte;
  }

  /**
   * <p>
   * Convert the Java byte to an SQL byte (Integer).
   * <p>
   * @param stub The stub instance to which this object belongs.
   * @param jbyte The Java byte to convert.
   * @return sql byte (Integer)
   */
  public static Integer Java2SQL(InterfaceStub stub, byte jbyte)
  {
    Integer sqlByte = new Integer(jbyte);

    StringBuffer logMessage = new StringBuffer();
    logMessage.append("ByteHelper.Java2SQL: jbyte = ");
    logMessage.append(jbyte);
    logMessage.append(", ");
    logMessage.append("sqlbyte = ");
    logMessage.append(sqlByte);
    OlapiTracer.log(logMessage.toString());

    return sqlByte;
  }

  /**
   * <p>
   * Convert the SQL byte (stream) to a Java byte.
   * <p>
   * @param stub The stub instance to which this object belongs.
   * @param streamable The stream to read the SQL byte from.
   * @return java byte
   */
  public static byte SQL2Java(InterfaceStub stub, OlapiStreamable streamable)
  {
    OlapiTracer.enter("ByteHelper.SQL2Java");
    byte jbyte = 0;
    try
    {
      // Get the number of array elements
      int length = streamable.read();
      // The length sent by the writer fixes the buffer size; the sign flag comes next, then the
      // bytes.
      byte[] rep = new byte[length];

      // Get the sign flag (negative or positive)
      byte flag = (byte) streamable.read();

      // Get the bytes of the number.
      streamable.read(rep);
      // Puts back the high bit that the writer moved into the flag.
      if (1 == flag)
      {
        // Negative number.
        // Set the most significant bit.
        rep[0] |= 0x00000080;
      }
      // Convert the bytes into a Java byte.
      jbyte = NUMBER.toByte(rep);
      OlapiTracer.log("jbyte = " + jbyte);
    } catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ByteHelper.SQL2Java");
    return jbyte;
  }

  /**
   * <p>
   * Convert the Java byte to an SQL byte (stream).
   * <p>
   * @param stub The stub instance to which this object belongs.
   * @param streamable An OlapiStreamable object to be populated.
   * @param jbyte The Java byte to convert.
   */
  public static void Java2SQL(InterfaceStub stub,
                              OlapiStreamable streamable,
                              byte jbyte)
  {
    OlapiTracer.enter("ByteHelper.Java2SQL");
    OlapiTracer.log("jbyte = " + jbyte);
    try
    {
      // Get the NUMBER bytes; the high bit of the first byte is
      // sent as a separate sign flag.
      byte[] rep = NUMBER.toBytes(jbyte);
      // Write the length of the representation.
      streamable.write(rep.length);
      // Write the sign flag.
      if (rep[0] >= 0)
        streamable.write(0);
      // Negative.
      else
      {
        // A flag of 1 tells the reader to set the high bit of the first byte again.
        streamable.write(1);
        // Use a mask of ...01111111 to unset the high bit.
        rep[0] &= 0x0000007F;
      }
      // Write the bytes of the number.
      streamable.write(rep);
    } catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ByteHelper.Java2SQL");
  }

  /*
   * Convenience methods for callers that don't pass the stub.
   */

  public static byte SQL2Java92010(Integer sqlByte)
  {
    // Null is passed for the stub, which the Integer conversion does not use.
    return ByteHelper.SQL2Java(null, sqlByte);
  }

  public static Integer Java2SQL92010(byte jbyte)
  {
    return ByteHelper.Java2SQL(null, jbyte);
  }
}
