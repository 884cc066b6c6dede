/*
 * Converts a DataBlock2Struct between its Java form and two SQL-side forms: the
 * GenDataBlock2Struct object and a byte stream. Each direction copies the four fields id, values,
 * naMask and exteriorDependencyGroupIndex through per-type helpers. The stream pair writes and
 * reads those fields in that fixed order after a one-byte presence flag, so writer and reader must
 * agree on the order. Any exception raised inside a conversion try block is rethrown wrapped in
 * OlapiException.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

import oracle.express.idl.ExpressOlapiModule.LongSequenceHelper;
import oracle.express.idl.jpubgen.GenDataBlock2Struct;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;
import oracle.express.idl.util.ShortHelper;

public class DataBlock2StructHelper
{
  private DataBlock2StructHelper() {}

  /**
   * Builds a new DataBlock2Struct field by field from the getters of value; a null value fails on
   * the first getter and surfaces as an OlapiException.
   */
  public static DataBlock2Struct SQL2Java(InterfaceStub stub,
                                          GenDataBlock2Struct value)
  {
    OlapiTracer.enter("DataBlock2StructHelper.SQL2Java");
    Object theMaglevEngine=null;
    DataBlock2Struct result;

    try
    {
      result = new DataBlock2Struct();
      result.id = ShortHelper.SQL2Java(stub,value.getId());
      result.values = CursorValues2UnionHelper.SQL2Java(stub,value.getPropvalues());
      result.naMask = LongSequenceHelper.SQL2Java(stub,value.getNamask());
      result.exteriorDependencyGroupIndex = ShortHelper.SQL2Java(stub,value.getExteriordependencygroupindex());
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("DataBlock2StructHelper.SQL2Java");
    return result;
  }

  /**
   * Reverse of the object SQL2Java: each Java field is converted and passed to the matching setter
   * on a fresh GenDataBlock2Struct.
   */
  public static GenDataBlock2Struct Java2SQL(InterfaceStub stub,
                                             DataBlock2Struct value)
  {
    OlapiTracer.enter("DataBlock2StructHelper.Java2SQL");
    Object theMaglevEngine=null;
    GenDataBlock2Struct result;

    try
    {
      result = new GenDataBlock2Struct();
      result.setId(ShortHelper.Java2SQL(stub,value.id));
      result.setPropvalues(CursorValues2UnionHelper.Java2SQL(stub,value.values));
      result.setNamask(LongSequenceHelper.Java2SQL(stub,value.naMask));
      result.setExteriordependencygroupindex(ShortHelper.Java2SQL(stub,value.exteriorDependencyGroupIndex));
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("DataBlock2StructHelper.Java2SQL");
    return result;
  }

  public static DataBlock2Struct SQL2Java(InterfaceStub stub,
                                          OlapiStreamable stream)
  {
    OlapiTracer.enter("DataBlock2StructHelper.SQL2Java");
    DataBlock2Struct result=null;

    try
    {
      // Any non-zero flag byte means a struct follows; a zero byte yields a null result and no
      // further bytes are read.
      if ((byte)0 != ByteHelper.SQL2Java(stub,stream))
      {
        result = new DataBlock2Struct();
        result.id = ShortHelper.SQL2Java(stub,stream);
        result.values = CursorValues2UnionHelper.SQL2Java(stub,stream);
        result.naMask = LongSequenceHelper.SQL2Java(stub,stream);
        result.exteriorDependencyGroupIndex = ShortHelper.SQL2Java(stub,stream);
      }
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("DataBlock2StructHelper.SQL2Java");
    return result;
  }

  public static void Java2SQL(InterfaceStub stub,
                              OlapiStreamable stream,
                              DataBlock2Struct value)
  {
    OlapiTracer.enter("DataBlock2StructHelper.Java2SQL");

    // A null struct is written as the single byte 0, which the stream SQL2Java turns back into
    // null.
    if (null == value)
    {
      ByteHelper.Java2SQL(stub,stream,(byte)0);
    }
    else
    {
      // Field order here must match the reads in the stream SQL2Java exactly.
      ByteHelper.Java2SQL(stub,stream,(byte)1);
      ShortHelper.Java2SQL(stub,stream,value.id);
      CursorValues2UnionHelper.Java2SQL(stub,stream,value.values);
      LongSequenceHelper.Java2SQL(stub,stream,value.naMask);
      ShortHelper.Java2SQL(stub,stream,value.exteriorDependencyGroupIndex);
    }

    OlapiTracer.leave("DataBlock2StructHelper.Java2SQL");
  }
}
