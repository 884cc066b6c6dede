package oracle.express.idl.util;

import oracle.sql.NUMBER;

/**
 * The FloatHelper class does the marshalling between SQL values and
 * Java&nbsp;float values, either as a Double or as an Oracle NUMBER
 * written to and read from an OlapiStreamable.
 *
 * Note that this class makes a data conversion via double in Java2SQL().
 * <br>
 */
public class FloatHelper
{
  private FloatHelper()
  {
  }

  /**
   * SQL2Java() converts a SQL value held as a Double to a Java&nbsp;float.
   *
   * <br>
   * @param stub The interface stub object.
   * @param sqlfloat The source value as a <code>Double</code>.
   * @return The result <code>float</code> value in Java.
   */
  public static float SQL2Java(InterfaceStub stub, Double sqlfloat)
  {
    // Narrowing to float can lose precision, or give infinity for values beyond the float range; a
    // null argument throws NullPointerException.
    float jfloat = sqlfloat.floatValue();

    OlapiTracer.log("FloatHelper.SQL2Java: sqlfloat = " + sqlfloat +
                    ", jfloat = " + jfloat);
    return jfloat;
  }

  /**
   * Java2SQL() converts a Java&nbsp;float value to a Double for SQL.
   *
   * <br>
   * @param stub The interface stub object.
   * @param jfloat The source <code>float</code> value in Java.
   * @return the result value as a <code>Double</code>.
   */
  public static Double Java2SQL(InterfaceStub stub, float jfloat)
  {
    // Widening float to double is exact.
    Double sqlfloat = new Double(jfloat);

    OlapiTracer.log("FloatHelper.Java2SQL: jfloat = " + jfloat +
                    ", sqlfloat = " +  sqlfloat);
    return sqlfloat;
  }

  public static float SQL2Java(InterfaceStub stub, OlapiStreamable stream)
  {
    OlapiTracer.enter("FloatHelper.SQL2Java");
    float jfloat = 0;

    try
    {
      // The length comes from a single read, so the NUMBER encoding is assumed to fit in a value
      // read() can return.
      int size = stream.read();
      byte bytes[] = new byte[size];

      // the high bit of the first NUMBER byte travels as a separate
      //  flag byte ahead of the bytes: 1 if it is set, 0 if it is clear
      //
      byte xsgn = (byte) stream.read();
      // The flag byte precedes the payload and must be consumed first.
      stream.read(bytes);
      if (1 == xsgn)
      {
        // Restores the high bit that Java2SQL cleared, giving back the original NUMBER bytes.
        bytes[0] |= 0x80;
      }
      jfloat = NUMBER.toFloat(bytes);
      OlapiTracer.log("jfloat = " + jfloat);
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("FloatHelper.SQL2Java");
    return jfloat;
  }


  public static void Java2SQL(InterfaceStub stub, OlapiStreamable stream,
        float jfloat)
  {
    OlapiTracer.enter("FloatHelper.Java2SQL");
    OlapiTracer.log("jfloat = " + jfloat);

    try
    {
      byte bytes[] = NUMBER.toBytes(jfloat);

      // Wire order is length, then flag, then bytes; SQL2Java reads in the same order.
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
    OlapiTracer.leave("FloatHelper.Java2SQL");
  }

  // the methods whose signature ends in 92010 use SQL Object
  // types instead of primitives
  //
  public static float SQL2Java92010(Double floatVal)
  {
    // A null stub is accepted because this conversion never uses it.
    return SQL2Java(null, floatVal);
  }

  public static Double Java2SQL92010(float floatVal)
  {
    return Java2SQL(null, floatVal);
  }
}
