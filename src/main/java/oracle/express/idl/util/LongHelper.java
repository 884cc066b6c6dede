package oracle.express.idl.util;

import java.math.BigDecimal;

import oracle.sql.NUMBER;

/**
 * The LongHelper class does the marshalling between SQL values and
 * Java&nbsp;long values, either as a BigDecimal or as an Oracle NUMBER
 * written to and read from an OlapiStreamable.
 *
 * Note that this class makes a data conversion via BigDecimal in Java2SQL().
 * <br>
 */
public class LongHelper
{
  private LongHelper()
  {
  }
  /**
   * SQL2Java() converts a SQL value held as a BigDecimal to a Java&nbsp;long.
   *
   * <br>
   * @param stub The interface stub object.
   * @param sqllong The source value as a <code>BigDecimal</code>.
   * @return The result <code>long</code> value in Java.
   */
  public static long SQL2Java(InterfaceStub stub, BigDecimal sqllong)
  {
    // Fractional digits are dropped, and values beyond the long range wrap according to
    // BigDecimal.longValue.
    long jlong = sqllong.longValue();

    OlapiTracer.log("LongHelper.SQL2Java: sqllong = " + sqllong +
                    ", jlong = " + jlong);
    return jlong;
  }

  /**
   * Java2SQL() converts a Java&nbsp;long value to a BigDecimal for SQL.
   *
   * <br>
   * @param stub The interface stub object.
   * @param jlong The source <code>long</code> value in Java.
   * @return the result value as a <code>BigDecimal</code>.
   */
  public static BigDecimal Java2SQL(InterfaceStub stub, long jlong)
  {
    OlapiTracer.enter("LongHelper.Java2SQL");
    OlapiTracer.log("jlong = " + jlong);
    BigDecimal sqllong = null;

    try
    {
      // The value goes through NUMBER bytes, so the BigDecimal has NUMBER's form of the value.
      byte bytes[] = NUMBER.toBytes(jlong);
      sqllong = NUMBER.toBigDecimal(bytes);
      OlapiTracer.log("sqllong = " +  sqllong);
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("LongHelper.Java2SQL");
    return sqllong;
  }

  public static long SQL2Java(InterfaceStub stub, OlapiStreamable stream)
  {
    OlapiTracer.enter("LongHelper.SQL2Java");
    long jlong = 0;

    try
    {
      // The length is read first, then the flag byte, then that many payload bytes.
      int size = stream.read();
      byte bytes[] = new byte[size];

      // the high bit of the first NUMBER byte travels as a separate
      //  flag byte ahead of the bytes: 1 if it is set, 0 if it is clear
      //
      byte xsgn = (byte) stream.read();
      stream.read(bytes);
      if (1 == xsgn)
      {
        bytes[0] |= 0x80;
      }
      // Restoring the high bit above has to happen before decoding.
      jlong = NUMBER.toLong(bytes);
      OlapiTracer.log("jlong = " + jlong);
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("LongHelper.SQL2Java");
    return jlong;
  }


  public static void Java2SQL(InterfaceStub stub, OlapiStreamable stream,
        long jlong)
  {
    OlapiTracer.enter("LongHelper.Java2SQL");
    OlapiTracer.log("jlong = " + jlong);

    try
    {
      byte bytes[] = NUMBER.toBytes(jlong);

      stream.write(bytes.length);

      // see comment in method SQL2Java() about the flag byte
      //
      if (bytes[0] >= 0)
      {
        stream.write(0);
      }
      else
      {
        stream.write(1);
        bytes[0] = (byte)(bytes[0] & 0x7F);
      }
      stream.write(bytes);
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("LongHelper.Java2SQL");
  }

  // the methods whose signature ends in 92010 use SQL Object
  // types instead of primitives
  //
  public static long SQL2Java92010(BigDecimal longVal)
  {
    // The stub is not needed for this conversion, so null is passed.
    return SQL2Java(null, longVal);
  }

  public static BigDecimal Java2SQL92010(long longVal)
  {
    return Java2SQL(null, longVal);
  }

}
