/*
 * Converts a single DataBlockStruct between its Java form and three SQL-side forms: the
 * GenDataBlockStruct object, a byte stream, and the SQLDataBlockStruct used by the 92010 methods.
 * Every direction copies id, values, naMask and exteriorDependencyGroupIndex through per-type
 * helpers, with values going through CursorValuesUnionHelper. DataBlockSequenceHelper calls these
 * methods once per element. Any exception inside a conversion try block is rethrown as
 * OlapiException.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

import oracle.express.idl.ExpressOlapiModule.LongSequenceHelper;
import oracle.express.idl.jpubgen.GenDataBlockStruct;
import oracle.express.idl.sqlcommon.SQLDataBlockStruct;
import oracle.express.idl.sqlcommon.SQLLongSequence;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;
import oracle.express.idl.util.ShortHelper;

public class DataBlockStructHelper
{
  private DataBlockStructHelper() {}

  /**
   * Reads the four fields from value's getters into a new DataBlockStruct; on the Gen side the
   * values are held in the propvalues property.
   */
  public static DataBlockStruct SQL2Java(InterfaceStub stub,
                                         GenDataBlockStruct value)
  {
    OlapiTracer.enter("DataBlockStructHelper.SQL2Java");
    Object theMaglevEngine=null;
    DataBlockStruct result;

    try
    {
      result = new DataBlockStruct();
      result.id = ShortHelper.SQL2Java(stub,value.getId());
      result.values = CursorValuesUnionHelper.SQL2Java(stub,value.getPropvalues());
      result.naMask = LongSequenceHelper.SQL2Java(stub,value.getNamask());
      result.exteriorDependencyGroupIndex = ShortHelper.SQL2Java(stub,value.getExteriordependencygroupindex());
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("DataBlockStructHelper.SQL2Java");
    return result;
  }

  /**
   * Each Java field is converted and stored through the matching setter on a new
   * GenDataBlockStruct; a null value fails on the first field access and surfaces as
   * OlapiException.
   */
  public static GenDataBlockStruct Java2SQL(InterfaceStub stub,
                                            DataBlockStruct value)
  {
    OlapiTracer.enter("DataBlockStructHelper.Java2SQL");
    Object theMaglevEngine=null;
    GenDataBlockStruct result;

    try
    {
      result = new GenDataBlockStruct();
      result.setId(ShortHelper.Java2SQL(stub,value.id));
      result.setPropvalues(CursorValuesUnionHelper.Java2SQL(stub,value.values));
      result.setNamask(LongSequenceHelper.Java2SQL(stub,value.naMask));
      result.setExteriordependencygroupindex(ShortHelper.Java2SQL(stub,value.exteriorDependencyGroupIndex));
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("DataBlockStructHelper.Java2SQL");
    return result;
  }

  public static DataBlockStruct SQL2Java(InterfaceStub stub,
                                         OlapiStreamable stream)
  {
    OlapiTracer.enter("DataBlockStructHelper.SQL2Java");
    DataBlockStruct result=null;

    try
    {
      // A zero presence byte yields null without reading further; any other byte is followed by
      // the four fields in the order written by the stream Java2SQL.
      if ((byte)0 != ByteHelper.SQL2Java(stub,stream))
      {
        result = new DataBlockStruct();
        result.id = ShortHelper.SQL2Java(stub,stream);
        result.values = CursorValuesUnionHelper.SQL2Java(stub,stream);
        result.naMask = LongSequenceHelper.SQL2Java(stub,stream);
        result.exteriorDependencyGroupIndex = ShortHelper.SQL2Java(stub,stream);
      }
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("DataBlockStructHelper.SQL2Java");
    return result;
  }

  public static void Java2SQL(InterfaceStub stub,
                              OlapiStreamable stream,
                              DataBlockStruct value)
  {
    OlapiTracer.enter("DataBlockStructHelper.Java2SQL");
    // Null is written as the lone byte 0, which lets the sequence stream reader restore null
    // elements.
    if (null == value)
    {
      ByteHelper.Java2SQL(stub,stream,(byte)0);
    }
    else
    {
      // Byte 1, then id, values, naMask and exteriorDependencyGroupIndex; changing this order
      // breaks the stream SQL2Java.
      ByteHelper.Java2SQL(stub,stream,(byte)1);
      ShortHelper.Java2SQL(stub,stream,value.id);
      CursorValuesUnionHelper.Java2SQL(stub,stream,value.values);
      LongSequenceHelper.Java2SQL(stub,stream,value.naMask);
      ShortHelper.Java2SQL(stub,stream,value.exteriorDependencyGroupIndex);
    }
    OlapiTracer.leave("DataBlockStructHelper.Java2SQL");
  }

  /**
   * Same field mapping as the Gen reader, except that the values come from getCursorvalues on
   * SQLDataBlockStruct and each field uses its helper's 92010 converter.
   */
  public static DataBlockStruct SQL2Java92010(SQLDataBlockStruct value)
  {
    OlapiTracer.enter("DataBlockStructHelper.SQL2Java92010");
    Object theMaglevEngine=null;
    DataBlockStruct result;

    try
    {
      result = new DataBlockStruct();
      result.id = ShortHelper.SQL2Java92010(value.getId());
      result.values = CursorValuesUnionHelper.SQL2Java92010(value.getCursorvalues());
      result.naMask = LongSequenceHelper.SQL2Java92010(value.getNamask());
      result.exteriorDependencyGroupIndex = ShortHelper.SQL2Java92010(value.getExteriordependencygroupindex());
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("DataBlockStructHelper.SQL2Java92010");
    return result;
  }

  /**
   * Builds the SQLDataBlockStruct that DataBlockSequenceHelper.Java2SQL92010INARG gathers into its
   * SQLDataBlockStruct[] before constructing the SQL array.
   */
  public static SQLDataBlockStruct Java2SQL92010(DataBlockStruct value)
  {
    OlapiTracer.enter("DataBlockStructHelper.Java2SQL92010");
    Object theMaglevEngine=null;
    SQLDataBlockStruct result;

    try
    {
      result = new SQLDataBlockStruct();
      result.setId(ShortHelper.Java2SQL92010(value.id));
      result.setCursorvalues(CursorValuesUnionHelper.Java2SQL92010(value.values));
      // cast needed to get the right (SQL) type for the setter
      result.setNamask((SQLLongSequence)LongSequenceHelper.Java2SQL92010(value.naMask));
      result.setExteriordependencygroupindex(ShortHelper.Java2SQL92010(value.exteriorDependencyGroupIndex));
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("DataBlockStructHelper.Java2SQL92010");
    return result;
  }
}
