package oracle.express.idl.util;

import oracle.sql.NUMBER;

/**
 * The NUMBERHelper class does the marshalling between SQL&nbsp;NUMBER values
 * in an OlapiStreamable and Java&nbsp;NUMBER values.
 */
public class NUMBERHelper {
  private NUMBERHelper() {}
  
  public static NUMBER SQL2Java(InterfaceStub stub, OlapiStreamable stream)
  {
    OlapiTracer.enter("NUMBERHelper.SQL2Java");

    NUMBER jnum = null;

    try
    {
      int size = stream.read();
      byte bytes[] = new byte[size];

      // the high bit of the first NUMBER byte travels as a separate
      //  flag byte ahead of the bytes: 1 if it is set, 0 if it is clear
      //
      byte xsgn = (byte) stream.read();
      stream.read(bytes);
      // The high bit is put back before the NUMBER is built from the bytes.
      if (1 == xsgn) bytes[0] |= 0x80;
      jnum = new NUMBER(bytes);
      OlapiTracer.log("jnumber = " + jnum.stringValue());
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("NUMBERHelper.SQL2Java");

    return jnum;
  }

  public static void Java2SQL(InterfaceStub stub, OlapiStreamable stream,
                              NUMBER jnum)
  {
    OlapiTracer.enter("NUMBERHelper.Java2SQL");
    // A null jnum throws NullPointerException here, outside the try.
    OlapiTracer.log("jnumber = " + jnum.stringValue());

    try
    {
      byte[] bytes = jnum.toBytes();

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
        // Note that this changes the array returned by toBytes.
        bytes[0] = (byte)(bytes[0] & 0x7F);
      }
      stream.write(bytes);
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("NUMBERHelper.Java2SQL");
  }
}
