package oracle.express.idl.util;

import oracle.sql.NUMBER;

/**
 * <p>
 * This class converts boolean values between Java and SQL representations.
 */
public class BooleanHelper
{
  /**
   * A holder for static conversions only; it is never instantiated.
   */
  private BooleanHelper()
  {
  }

  /**
   * <p>
   * Convert the SQL boolean (Integer) to a Java boolean.
   * <p>
   * @param stub The stub instance to which this object belongs.
   * @param sqlBoolean The SQL boolean to convert.
   * @return java boolean
   */
  public static boolean SQL2Java(InterfaceStub stub, Integer sqlBoolean)
  {
    // Non-zero is true.
    boolean jboolean = (0 != sqlBoolean.intValue());

    // The log line is built on every call, whether or not tracing is enabled.
    StringBuffer logMessage = new StringBuffer();
    logMessage.append("BooleanHelper.SQL2Java: sqlboolean = ");
    logMessage.append(sqlBoolean);
    logMessage.append(", ");
    logMessage.append("jboolean = ");
    logMessage.append(jboolean);
    OlapiTracer.log(logMessage.toString());

    return jboolean;
  }

  /**
   * <p>
   * Convert the Java boolean to an SQL boolean (Integer).
   * <p>
   * @param stub The stub instance to which this object belongs.
   * @param jboolean The Java boolean to convert.
   * @return sql boolean (Integer)
   */
  public static Integer Java2SQL(InterfaceStub stub, boolean jboolean)
  {
    // True is sent as 1 and false as 0. SQL2Java accepts any non-zero value as true, so the round
    // trip holds.
    Integer sqlBoolean = new Integer(jboolean ? 1 : 0);

    StringBuffer logMessage = new StringBuffer();
    logMessage.append("BooleanHelper.Java2SQL: jboolean = ");
    logMessage.append(jboolean);
    logMessage.append(", ");
    logMessage.append("sqlboolean = ");
    logMessage.append(sqlBoolean);
    OlapiTracer.log(logMessage.toString());

    return sqlBoolean;
  }

  /**
   * <p>
   * Convert the SQL boolean (stream) to a Java boolean.
   * <p>
   * @param stub The stub instance to which this object belongs.
   * @param streamable The stream to read the SQL boolean from.
   * @return java boolean
   */
  public static boolean SQL2Java(InterfaceStub stub,
                                 OlapiStreamable streamable)
  {
    OlapiTracer.enter("BooleanHelper.SQL2Java");
    boolean jboolean = false;
    try
    {
      // Get the number of array elements
      int length = streamable.read();
      // The length byte comes first and fixes how many NUMBER bytes follow the sign flag.
      byte[] rep = new byte[length];

      // Get the sign flag (negative or positive)
      byte flag = (byte) streamable.read();

      // Get the bytes of the number.
      streamable.read(rep);
      // Restores the high bit that Java2SQL cleared and sent as a separate flag, so that the
      // original NUMBER bytes are rebuilt.
      if (1 == flag)
      {
        // Negative number.
        // Set the most significant bit.
        rep[0] |= 0x00000080;
      }
      // Convert the bytes into a Java boolean.
      jboolean = NUMBER.toBoolean(rep);
      OlapiTracer.log("jboolean = " + jboolean);
    } catch (Exception e)
    {
      // Stream and format errors come out as the unchecked OlapiException, so callers need no
      // throws clause.
      throw new OlapiException(e);
    }
    OlapiTracer.leave("BooleanHelper.SQL2Java");
    return jboolean;
  }

  /**
   * <p>
   * Convert the Java boolean to an SQL boolean (stream).
   * <p>
   * @param stub The stub instance to which this object belongs.
   * @param streamable An OlapiStreamable object to be populated.
   * @param jboolean The Java boolean to convert.
   */
  public static void Java2SQL(InterfaceStub stub,
                              OlapiStreamable streamable,
                              boolean jboolean)
  {
    OlapiTracer.enter("BooleanHelper.Java2SQL");
    OlapiTracer.log("jboolean = " + jboolean);

    // The boolean is encoded as the NUMBER 1 or 0.
    int integer = (jboolean ? 1 : 0);
    try
    {
      // Get the NUMBER bytes; the high bit of the first byte is
      // sent as a separate sign flag.
      byte[] rep = NUMBER.toBytes(integer);
      // Write the length of the representation.
      streamable.write(rep.length);
      // Write the sign flag.
      if (rep[0] >= 0)
        streamable.write(0);
      // Negative.
      else
      {
        // The order on the wire is length, then flag, then bytes; the reader expects exactly this
        // order.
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
    OlapiTracer.leave("BooleanHelper.Java2SQL");
  }

  /*
   * Convenience methods for callers that don't pass the stub.
   */

  public static boolean SQL2Java92010(Integer sqlBoolean)
  {
    // The stub is ignored by the Integer conversion, so null is acceptable here.
    return BooleanHelper.SQL2Java(null, sqlBoolean);
  }

  public static Integer Java2SQL92010(boolean jboolean)
  {
    return BooleanHelper.Java2SQL(null, jboolean);
  }
}
