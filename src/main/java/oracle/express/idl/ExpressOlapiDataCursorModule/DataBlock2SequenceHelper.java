/*
 * Converts arrays of DataBlock2Struct to and from a generated JPub sequence object (or a bare
 * Object array of its elements) and a byte stream, handing each element to DataBlock2StructHelper.
 * The stream form is a presence byte, an int count, then the elements in order. Null arrays are
 * written as a single 0 byte and read back as null.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiTracer;

/**
 * A helper class for marshalling sequences of DataBlock2Struct
 * type to and from the appropriate SQL JPub wrapper classes
 */
public class DataBlock2SequenceHelper
{
//  private constructor to prevent instantiation  */
  private DataBlock2SequenceHelper ()
  {
  }                                    

  /**
   * Keeps length and order, converting the element at each index of the generated sequence.
   */
  public static DataBlock2Struct[] SQL2Java (
    oracle.express.idl.util.InterfaceStub stub,
    oracle.express.idl.jpubgen.GenDataBlock2Sequence sqlObj)  
  {
    OlapiTracer.enter("DataBlock2SequenceHelper.SQL2Java");

    DataBlock2Struct[] local = null;
    try {
      // A null sqlObj fails here and is wrapped as OlapiException.
      local = new DataBlock2Struct[sqlObj.length()];
      for (int i = 0; i < sqlObj.length(); i++)
      {
        local[i] = DataBlock2StructHelper.SQL2Java(stub, 
          sqlObj.getElement(i));
      }
    } catch (Exception e) {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("DataBlock2SequenceHelper.SQL2Java");
    return local;
  }

  /**
   * Each element must be a GenDataBlock2Struct, or the cast fails and is wrapped as
   * OlapiException.
   */
  public static DataBlock2Struct[] SQL2Java (
    oracle.express.idl.util.InterfaceStub stub,
    java.lang.Object[] sqlArray)  
  {
    OlapiTracer.enter("DataBlock2SequenceHelper.SQL2Java");

    DataBlock2Struct[] local = null;
    try {
      local = new DataBlock2Struct[sqlArray.length];
      for (int i = 0; i < sqlArray.length; i++)
      {
        local[i] = DataBlock2StructHelper.SQL2Java(stub, 
          (oracle.express.idl.jpubgen.GenDataBlock2Struct)sqlArray[i]);
      }
    } catch (Exception e) {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("DataBlock2SequenceHelper.SQL2Java");
    return local;
  }

  /**
   * Converts all elements into a new generated array before storing it in a new sequence object; a
   * null local fails at local.length and is wrapped.
   */
  public static oracle.express.idl.jpubgen.GenDataBlock2Sequence Java2SQL (
    oracle.express.idl.util.InterfaceStub stub,
    DataBlock2Struct[] local)  
  {
    OlapiTracer.enter("DataBlock2SequenceHelper.Java2SQL");

    oracle.express.idl.jpubgen.GenDataBlock2Sequence sqlObj = 
      new oracle.express.idl.jpubgen.GenDataBlock2Sequence();
    try {
      oracle.express.idl.jpubgen.GenDataBlock2Struct sqlArray[] = 
        new oracle.express.idl.jpubgen.GenDataBlock2Struct[local.length];
      for (int i = 0; i < local.length; i++)
      {
        sqlArray[i] = DataBlock2StructHelper.Java2SQL(
          stub, local[i]);
      }
      // Reached only after every element converts, so sqlObj never holds a partial array.
      sqlObj.setArray(sqlArray);
    } catch (Exception e) {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("DataBlock2SequenceHelper.Java2SQL");
    return sqlObj;
  }

  /**
   * A zero presence byte returns null; otherwise the count is read, and a count of 0 yields an
   * empty array.
   */
  public static DataBlock2Struct[] SQL2Java (
    oracle.express.idl.util.InterfaceStub stub,
    oracle.express.idl.util.OlapiStreamable stream_in)
  {
    OlapiTracer.enter("DataBlock2SequenceHelper.SQL2Java");

    DataBlock2Struct[] local = null;
    try {
      if (0 != ByteHelper.SQL2Java(stub, stream_in))
      {
        // For a stream of byte 1, int 3, three structs, this allocates three slots and fills them
        // in order.
        local = new DataBlock2Struct[
          IntegerHelper.SQL2Java(stub, stream_in)];
        for (int i = 0; i < local.length; i++)
        {
          local[i] = DataBlock2StructHelper.SQL2Java(stub, stream_in);
        }
      }
    } catch (Exception e) {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("DataBlock2SequenceHelper.SQL2Java");
    return local;
  }

  /**
   * Runs outside a try block, so exceptions from the element helper reach the caller unwrapped.
   */
  public static void Java2SQL (
    oracle.express.idl.util.InterfaceStub stub,
    oracle.express.idl.util.OlapiStreamable stream_out,
    DataBlock2Struct[] local)  
  {
    OlapiTracer.enter("DataBlock2SequenceHelper.Java2SQL");

    if (null == local)
    {
      ByteHelper.Java2SQL(stub, stream_out, ((byte)0));
    } 
    else 
    {
      ByteHelper.Java2SQL(stub, stream_out, ((byte)1));
      // The count precedes the elements because the reader sizes its array from it before decoding
      // any struct.
      IntegerHelper.Java2SQL(stub, stream_out, local.length);
      for (int i = 0; i < local.length; i++)
      {
        DataBlock2StructHelper.Java2SQL(stub, stream_out, local[i]);
      }
    }

    OlapiTracer.leave("DataBlock2SequenceHelper.Java2SQL");
  }  

}
