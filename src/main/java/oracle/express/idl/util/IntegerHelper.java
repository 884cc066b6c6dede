package oracle.express.idl.util;

import oracle.sql.NUMBER;

/**
 * The IntegerHelper class does the marshalling between SQL values and
 * Java&nbsp;int values, either as an Integer or as an Oracle NUMBER
 * written to and read from an OlapiStreamable.
 * <br>
 */
public class IntegerHelper
{
  private IntegerHelper()
  {
  }
  /**
   * SQL2Java() converts a SQL value held as an Integer to a Java&nbsp;int.
   *
   * <br>
   * @param stub The interface stub object.
   * @param sqlint The source value as an <code>Integer</code>.
   * @return The result <code>int</code> value in Java.
   */
  public static int SQL2Java(InterfaceStub stub, Integer sqlint)
  {
    // A null argument throws NullPointerException.
    int jint = sqlint.intValue();

    OlapiTracer.log("IntegerHelper.SQL2Java: sqlint = " + sqlint +
                    ", jint = " + jint);
    return jint;
  }

  /**
   * Java2SQL() converts a Java&nbsp;int value to an Integer for SQL.
   *
   * <br>
   * @param stub The interface stub object.
   * @param jint The source <code>int</code> value in Java.
   * @return the result value as an <code>Integer</code>.
   */
  public static Integer Java2SQL(InterfaceStub stub, int jint)
  {
    Integer sqlint = new Integer(jint);

    OlapiTracer.log("IntegerHelper.Java2SQL: jint = " + jint +
                    ", sqlint = " +  sqlint);
    return sqlint;
  }

  public static int SQL2Java(InterfaceStub stub, OlapiStreamable stream)
  {
    OlapiTracer.enter("IntegerHelper.SQL2Java");
    int jint = 0;

    try
    {
      // Reads the length first; SQL2Java and Java2SQL must agree on the order of length, flag and
      // bytes.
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
      // Values outside the int range are not checked here and depend on NUMBER.toInt.
      jint = NUMBER.toInt(bytes);
      OlapiTracer.log("jint = " + jint);
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("IntegerHelper.SQL2Java");
    return jint;
  }


  public static void Java2SQL(InterfaceStub stub, OlapiStreamable stream,
        int jint)
  {
    OlapiTracer.enter("IntegerHelper.Java2SQL");
    OlapiTracer.log("jint = " + jint);

    try
    {
      byte bytes[] = NUMBER.toBytes(jint);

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
    OlapiTracer.leave("IntegerHelper.Java2SQL");
  }

  // the methods whose signature ends in 92010 use SQL Object
  // types instead of primitives
  //
  public static int SQL2Java92010(Integer intVal)
  {
    // The stub is unused by this conversion, so null is passed.
    return SQL2Java(null, intVal);
  }

  public static Integer Java2SQL92010(int intVal)
  {
    return Java2SQL(null, intVal);
  }
}
