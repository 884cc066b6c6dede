/*
 * Converts two-level arrays of CursorSpecifierStruct, one inner array per outer element, by
 * delegating each inner array to the matching CursorSpecifierSequenceHelper overload. The
 * generated-type path maps a GenCursorSpecifierSequenceSequ, or an Object array of
 * GenCursorSpecifierSequence, element by element. The stream path writes an outer presence byte
 * and length and then each inner array's own encoding. Exceptions inside a conversion are rethrown
 * as OlapiException.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

import oracle.express.idl.jpubgen.GenCursorSpecifierSequence;
import oracle.express.idl.jpubgen.GenCursorSpecifierSequenceSequ;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

public class CursorSpecifierSequenceSequenceHelper
{
  private CursorSpecifierSequenceSequenceHelper()
  {
  }

  public static CursorSpecifierStruct[][] SQL2Java(InterfaceStub stub, GenCursorSpecifierSequenceSequ in)
  {
    OlapiTracer.enter("CursorSpecifierSequenceSequenceHelper.SQL2Java");
    CursorSpecifierStruct[][] nativeValue = (CursorSpecifierStruct[][])null;
    try
    {

      // Only the outer dimension is allocated here; each row takes the array returned by the inner
      // helper, so rows may differ in length.
      nativeValue = new CursorSpecifierStruct[in.length()][];
      for (int i = 0; i < in.length(); ++i)
      {
        nativeValue[i] = CursorSpecifierSequenceHelper.SQL2Java(stub, in.getElement(i));
      }
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("CursorSpecifierSequenceSequenceHelper.SQL2Java");
    return nativeValue;
  }

  public static CursorSpecifierStruct[][] SQL2Java(InterfaceStub stub, Object[] in)
  {
    OlapiTracer.enter("CursorSpecifierSequenceSequenceHelper.SQL2Java");
    CursorSpecifierStruct[][] nativeValue = (CursorSpecifierStruct[][])null;
    try
    {

      nativeValue = new CursorSpecifierStruct[in.length][];
      for (int i = 0; i < in.length; ++i)
      {
        // Each element must be a GenCursorSpecifierSequence; another type fails the cast and
        // surfaces as OlapiException.
        nativeValue[i] = CursorSpecifierSequenceHelper.SQL2Java(stub, (GenCursorSpecifierSequence)in[i]);
      }
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("CursorSpecifierSequenceSequenceHelper.SQL2Java");
    return nativeValue;
  }

  public static GenCursorSpecifierSequenceSequ Java2SQL(InterfaceStub stub, CursorSpecifierStruct[][] nativeValue)
  {
    OlapiTracer.enter("CursorSpecifierSequenceSequenceHelper.Java2SQL");
    GenCursorSpecifierSequenceSequ out = null;
    out = new GenCursorSpecifierSequenceSequ();
    try
    {
      // Null rows are not encoded on this path: the inner Java2SQL reads the row's length, so a
      // null row fails and surfaces as OlapiException.
      GenCursorSpecifierSequence[] sqlValue = new GenCursorSpecifierSequence[nativeValue.length];
      for(int i = 0; i < nativeValue.length; ++i)
      {
        sqlValue[i] = CursorSpecifierSequenceHelper.Java2SQL(stub, nativeValue[i]);
      }

      out.setArray(sqlValue);
    }
    catch (Exception e)
    {
        throw new OlapiException(e);
    }
    OlapiTracer.leave("CursorSpecifierSequenceSequenceHelper.Java2SQL");
    return out;
  }

  public static CursorSpecifierStruct[][] SQL2Java(InterfaceStub stub, OlapiStreamable in)
  {
      OlapiTracer.enter("CursorSpecifierSequenceSequenceHelper.SQL2Java");
      CursorSpecifierStruct[][] nativeValue = (CursorSpecifierStruct[][])null;
      try
      {
          byte israoexist = ByteHelper.SQL2Java(stub, in);
          if (((byte) 0) != israoexist)
          {
              // Each inner read consumes its own presence byte, so a row can come back null even
              // when the outer array is present.
              int nativeValueTmpLen = IntegerHelper.SQL2Java(stub, in);
              nativeValue = new CursorSpecifierStruct[nativeValueTmpLen][];
              for (int i = 0; i < nativeValueTmpLen; ++i)
              {
                  nativeValue[i] = CursorSpecifierSequenceHelper.SQL2Java(stub, in);
              }
          }
      }
      catch (Exception e)
      {
          throw new OlapiException(e);
      }
      OlapiTracer.leave("CursorSpecifierSequenceSequenceHelper.SQL2Java");
      return nativeValue;
  }

  public static void Java2SQL(InterfaceStub stub, OlapiStreamable out, CursorSpecifierStruct[][] nativeValue)
  {
    OlapiTracer.enter("CursorSpecifierSequenceSequenceHelper.Java2SQL");
    // Example: {{a, b}, null} is written as byte 1 and integer 2, then byte 1, integer 2, a and b
    // for the first row, and the single byte 0 for the null second row.
    if (null == nativeValue)
    {
      ByteHelper.Java2SQL(stub, out, (byte) 0);
    }
    else
    {
        ByteHelper.Java2SQL(stub, out, (byte) 1);
        IntegerHelper.Java2SQL(stub, out, nativeValue.length);
        for (int i = 0; i < nativeValue.length; ++i)
        {
            CursorSpecifierSequenceHelper.Java2SQL(stub, out, nativeValue[i]);
        }
    }
    OlapiTracer.leave("CursorSpecifierSequenceSequenceHelper.Java2SQL");
  }
}
