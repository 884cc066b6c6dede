/*
 * Converts a MultiplierBlockStruct to and from three other forms: a GenMultiplierBlockStruct
 * object, an OlapiStreamable byte stream, and the SQLMultiplierBlockStruct used by the 92010
 * methods. The struct holds two shorts (id and exteriorDependencyGroupIndex) and three ints
 * (offset, factor and physicalExtent). Each field is converted by ShortHelper or IntegerHelper, so
 * every reader and writer pair must handle the same five fields in the same order. Each method
 * brackets its work with OlapiTracer enter and leave calls under one name. All methods except the
 * stream writer rethrow any exception wrapped in OlapiException. ParentStartEndBlock2UnionHelper
 * calls these methods for its case 1 branch.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

import oracle.express.idl.jpubgen.GenMultiplierBlockStruct;
import oracle.express.idl.sqlcommon.SQLMultiplierBlockStruct;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;
import oracle.express.idl.util.ShortHelper;

public class MultiplierBlockStructHelper
{
  //  Ensures that this class cannot be constructed
  private MultiplierBlockStructHelper()
  {
  }

  /**
   * Builds a new Java struct by reading each getter of the generated object. A null data makes the
   * first getter throw a NullPointerException, which reaches the caller wrapped in OlapiException.
   */
  public static MultiplierBlockStruct SQL2Java(InterfaceStub stub,
                                               GenMultiplierBlockStruct data)
  {
    OlapiTracer.enter("MultiplierBlockStructHelper.SQL2Java");
    MultiplierBlockStruct result = null;
    try {
      result =  new MultiplierBlockStruct();
      result.id = ShortHelper.SQL2Java(stub, data.getId());
      result.offset = IntegerHelper.SQL2Java(stub, data.getOffset());
      result.factor = IntegerHelper.SQL2Java(stub, data.getFactor());
      result.physicalExtent = IntegerHelper.SQL2Java(stub, data.getPhysicalextent());
      result.exteriorDependencyGroupIndex = ShortHelper.SQL2Java(stub, data.getExteriordependencygroupindex());
    } catch (Exception e) {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("MultiplierBlockStructHelper.SQL2Java");
    return result;
  }

  /**
   * Mirror of the reader above: copies the five fields into a fresh GenMultiplierBlockStruct
   * through its setters, using the stub-taking helper conversions.
   */
  public static GenMultiplierBlockStruct Java2SQL(InterfaceStub stub,
                                                  MultiplierBlockStruct data)
  {
    OlapiTracer.enter("MultiplierBlockStructHelper.Java2SQL");
    GenMultiplierBlockStruct result = null;
    try {
      result =  new GenMultiplierBlockStruct();
      result.setId(ShortHelper.Java2SQL(stub, data.id));
      result.setOffset(IntegerHelper.Java2SQL(stub, data.offset));
      result.setFactor(IntegerHelper.Java2SQL(stub, data.factor));
      result.setPhysicalextent(IntegerHelper.Java2SQL(stub, data.physicalExtent));
      result.setExteriordependencygroupindex(ShortHelper.Java2SQL(stub, data.exteriorDependencyGroupIndex));
    } catch (Exception e) {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("MultiplierBlockStructHelper.Java2SQL");
    return result;
  }

  /**
   * Reads the stream form written by the stream Java2SQL below. A zero presence byte means the
   * writer sent null, so nothing more is read and null is returned.
   */
  public static MultiplierBlockStruct SQL2Java(InterfaceStub stub,
                                               OlapiStreamable data)
  {
    OlapiTracer.enter("MultiplierBlockStructHelper.SQL2Java");
    MultiplierBlockStruct result = null;
    try {
      if (0 != ByteHelper.SQL2Java(stub, data)) {
        result =  new MultiplierBlockStruct();
      // The fields are read in the fixed order id, offset, factor, physicalExtent,
      // exteriorDependencyGroupIndex. This order must match the writer exactly, or every later
      // value read from the shared stream is misaligned.
      result.id = ShortHelper.SQL2Java(stub, data);
      result.offset = IntegerHelper.SQL2Java(stub, data);
      result.factor = IntegerHelper.SQL2Java(stub, data);
      result.physicalExtent = IntegerHelper.SQL2Java(stub, data);
      result.exteriorDependencyGroupIndex = ShortHelper.SQL2Java(stub, data);
      };
    } catch (Exception e) {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("MultiplierBlockStructHelper.SQL2Java");
    return result;
  }

  /**
   * Writes byte 0 alone for a null value, so a null struct costs one byte. Otherwise it writes
   * byte 1 followed by the five fields in the order the stream reader expects. This method has no
   * try block, so helper exceptions pass through unwrapped.
   */
  public static void Java2SQL(InterfaceStub stub, OlapiStreamable target,
                              MultiplierBlockStruct value)
  {
    OlapiTracer.enter("MultiplierBlockStructHelper.Java2SQL");
    if (null == value) {
      ByteHelper.Java2SQL(stub, target, (byte) 0);
    } else {
      ByteHelper.Java2SQL(stub, target, (byte) 1);
      ShortHelper.Java2SQL(stub, target, value.id);
      IntegerHelper.Java2SQL(stub, target, value.offset);
      IntegerHelper.Java2SQL(stub, target, value.factor);
      IntegerHelper.Java2SQL(stub, target, value.physicalExtent);
      ShortHelper.Java2SQL(stub, target, value.exteriorDependencyGroupIndex);
    }
    OlapiTracer.leave("MultiplierBlockStructHelper.Java2SQL");
  }

  /**
   * Same field-by-field copy as the generated-object reader, but it reads SQLMultiplierBlockStruct
   * getters and uses the 92010 helper variants, which take no stub.
   */
  public static MultiplierBlockStruct SQL2Java92010(SQLMultiplierBlockStruct data)
  { //STRUCT
    OlapiTracer.enter("MultiplierBlockStructHelper.SQL2Java92010");
    MultiplierBlockStruct result = null;
    try
    {
      result =  new MultiplierBlockStruct();
      result.id = ShortHelper.SQL2Java92010(data.getId());
      result.offset = IntegerHelper.SQL2Java92010(data.getOffset());
      result.factor = IntegerHelper.SQL2Java92010(data.getFactor());
      result.physicalExtent = IntegerHelper.SQL2Java92010(data.getPhysicalextent());
      result.exteriorDependencyGroupIndex = ShortHelper.SQL2Java92010(data.getExteriordependencygroupindex());
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("MultiplierBlockStructHelper.SQL2Java92010");
    return result;
  }

  /**
   * Counterpart of the previous method, filling a new SQLMultiplierBlockStruct. A null data fails
   * on the first field access and is rethrown as OlapiException.
   */
  public static SQLMultiplierBlockStruct Java2SQL92010(MultiplierBlockStruct data)
  {
    OlapiTracer.enter("MultiplierBlockStructHelper.Java2SQL92010");
    SQLMultiplierBlockStruct result = null;
    try
    {
      result =  new SQLMultiplierBlockStruct();
      result.setId(ShortHelper.Java2SQL92010(data.id));
      result.setOffset(IntegerHelper.Java2SQL92010(data.offset));
      result.setFactor(IntegerHelper.Java2SQL92010(data.factor));
      result.setPhysicalextent(IntegerHelper.Java2SQL92010(data.physicalExtent));
      result.setExteriordependencygroupindex(ShortHelper.Java2SQL92010(data.exteriorDependencyGroupIndex));
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("MultiplierBlockStructHelper.Java2SQL92010");
    return result;
  }

}
