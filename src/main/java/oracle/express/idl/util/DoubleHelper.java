package oracle.express.idl.util;

import oracle.sql.NUMBER;

/**
 * <p>
 * This class converts double values between Java and SQL representations.
 */
public class DoubleHelper
{
  /**
   * A holder for static conversions only; it is never instantiated.
   */
  private DoubleHelper()
  {
  }

  /**
   * <p>
   * Convert the SQL double (Double) to a Java double.
   * <p>
   * @param stub The stub instance to which this object belongs.
   * @param sqlDouble The SQL double to convert.
   * @return java double
   */
  public static double SQL2Java(InterfaceStub stub, Double sqlDouble)
  {
    // Throws NullPointerException when given a null Double.
    double jdouble = sqlDouble.doubleValue();

    StringBuffer logMessage = new StringBuffer();
    logMessage.append("DoubleHelper.SQL2Java: sqldouble = ");
    logMessage.append(sqlDouble);
    logMessage.append(", ");
    logMessage.append("jdouble = ");
    logMessage.append(jdouble);
    OlapiTracer.log(logMessage.toString());

    return jdouble;
  }

  /**
   * <p>
   * Convert the Java double to an SQL double (Double).
   * <p>
   * @param stub The stub instance to which this object belongs.
   * @param jdouble The Java double to convert.
   * @return sql double (Double)
   */
  public static Double Java2SQL(InterfaceStub stub, double jdouble)
  {
    Double sqlDouble = new Double(jdouble);

    StringBuffer logMessage = new StringBuffer();
    logMessage.append("DoubleHelper.Java2SQL: jdouble = ");
    logMessage.append(jdouble);
    logMessage.append(", ");
    logMessage.append("sqldouble = ");
    logMessage.append(sqlDouble);
    OlapiTracer.log(logMessage.toString());

    return sqlDouble;
  }

  /**
   * <p>
   * Convert the SQL double (stream) to a Java double.
   * <p>
   * @param stub The stub instance to which this object belongs.
   * @param streamable The stream to read the SQL double from.
   * @return java double
   */
  public static double SQL2Java(InterfaceStub stub, OlapiStreamable streamable)
  {
    OlapiTracer.enter("DoubleHelper.SQL2Java");
    double jdouble = 0;
    try
    {
      // Get the number of array elements
      int length = streamable.read();
      // The length byte sizes the buffer; the sign flag follows it, and then the NUMBER bytes.
      byte[] rep = new byte[length];

      // Get the sign flag (negative or positive)
      byte flag = (byte) streamable.read();

      // Get the bytes of the number.
      streamable.read(rep);
      // Puts back the high bit that Java2SQL moved into the flag, so the NUMBER bytes come back as
      // they were.
      if (1 == flag)
      {
        // Negative number.
        // Set the most significant bit.
        rep[0] |= 0x00000080;
      }
      // Convert the bytes into a Java double.
      jdouble = NUMBER.toDouble(rep);
      OlapiTracer.log("jdouble = " + jdouble);
    } catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("DoubleHelper.SQL2Java");
    return jdouble;
  }

  /**
   * <p>
   * Convert the Java double to an SQL double (stream).
   * <p>
   * @param stub The stub instance to which this object belongs.
   * @param streamable An OlapiStreamable object to be populated.
   * @param jdouble The Java double to convert.
   */
  public static void Java2SQL(InterfaceStub stub,
                              OlapiStreamable streamable,
                              double jdouble)
  {
    OlapiTracer.enter("DoubleHelper.Java2SQL");
    OlapiTracer.log("jdouble = " + jdouble);
    try
    {
      // Get the NUMBER bytes; the high bit of the first byte is
      // sent as a separate sign flag.
      byte[] rep = NUMBER.toBytes(jdouble);
      // Write the length of the representation.
      streamable.write(rep.length);
      // Write the sign flag.
      if (rep[0] >= 0)
        streamable.write(0);
      // Negative.
      else
      {
        // A flag of 1 marks that the high bit is cleared before the bytes are written.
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
    OlapiTracer.leave("DoubleHelper.Java2SQL");
  }

  /*
   * Convenience methods for callers that don't pass the stub.
   */

  public static double SQL2Java92010(Double sqlDouble)
  {
    // Null is passed for the stub, which the Double conversion does not use.
    return DoubleHelper.SQL2Java(null, sqlDouble);
  }

  public static Double Java2SQL92010(double jdouble)
  {
    return DoubleHelper.Java2SQL(null, jdouble);
  }
}
