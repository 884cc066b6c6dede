/*
 * Converts the ParentStartEndBlockUnion value between its Java form and three other forms: the
 * GenParentStartEndBlockUnion object, an OlapiStreamable byte stream, and the
 * SQLParentStartEndBlockUnion object used by the 92010 methods. Each direction switches on the
 * integer discriminator, where 0 carries a data block and 1 a multiplier block. The member itself
 * is converted by the matching method of DataBlockStructHelper or MultiplierBlockStructHelper. All
 * but the stream writer rethrow any exception as OlapiException, and the OlapiTracer leave call is
 * then skipped.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

import oracle.express.idl.jpubgen.GenParentStartEndBlockUnion;
import oracle.express.idl.sqlcommon.SQLParentStartEndBlockUnion;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

/**
   ParentStartEndBlockUnion IDL union
 */
public
class ParentStartEndBlockUnionHelper
{
  /**
   * Only static conversion methods are declared, so the private constructor keeps the class from
   * being instantiated.
   */
  private ParentStartEndBlockUnionHelper() {}

  /**
   * Reads the discriminator, then only the getter that matches it, so the other member is never
   * read. A null argument fails at getDiscriminator and surfaces as an OlapiException.
   */
  public static ParentStartEndBlockUnion SQL2Java(
    InterfaceStub stub,
    GenParentStartEndBlockUnion sqlParentStartEndBlockUnion)
  {
    OlapiTracer.enter("ParentStartEndBlockUnionHelper.SQL2Java");

    ParentStartEndBlockUnion result = null;

    try
    {
      result = new ParentStartEndBlockUnion();
      // Example: discriminator 1 reads getMultiplierblock, converts it and stores it through
      // multiplierBlock(...). A value other than 0 or 1 returns the union with no member set.
      switch ( sqlParentStartEndBlockUnion.getDiscriminator() ) {
        case 0:
          result.dataBlock( DataBlockStructHelper.SQL2Java(stub, sqlParentStartEndBlockUnion.getDatablock()) );
          break;
        case 1:
          result.multiplierBlock( MultiplierBlockStructHelper.SQL2Java(stub, sqlParentStartEndBlockUnion.getMultiplierblock()) );
          break;
        default:
          break;
      }
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("ParentStartEndBlockUnionHelper.SQL2Java");

    return result;
  }

  /**
   * The discriminator is copied before the switch, so even for a value other than 0 or 1 the
   * generated object carries it, with no member set.
   */
  public static GenParentStartEndBlockUnion Java2SQL(
    InterfaceStub stub,
    ParentStartEndBlockUnion javaObj)
  {
    OlapiTracer.enter("ParentStartEndBlockUnionHelper.Java2SQL");

    GenParentStartEndBlockUnion sqlObj = null;

    try
    {
      sqlObj = new GenParentStartEndBlockUnion();

      sqlObj.setDiscriminator(new Integer( javaObj.discriminator() ) );
      switch ( javaObj.discriminator() ) {
        case 0:
          sqlObj.setDatablock( DataBlockStructHelper.Java2SQL(stub, javaObj.dataBlock()) );
          break;
        case 1:
          sqlObj.setMultiplierblock( MultiplierBlockStructHelper.Java2SQL(stub, javaObj.multiplierBlock()) );
          break;
        default:
          break;
      }
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("ParentStartEndBlockUnionHelper.Java2SQL");

    return sqlObj;
  }

  /**
   * Must stay in step with the stream writer below: a presence byte, then an int discriminator,
   * then the chosen member. A zero presence byte returns null and reads nothing further.
   */
  public static ParentStartEndBlockUnion SQL2Java(
    InterfaceStub stub,
    OlapiStreamable stream)
  {
    OlapiTracer.enter("ParentStartEndBlockUnionHelper.SQL2Java");

    ParentStartEndBlockUnion returnObj = null;

    try
    {
      byte flag = ByteHelper.SQL2Java(stub, stream);
      if (0 != flag)
      {
        returnObj = new ParentStartEndBlockUnion(); 
        switch (IntegerHelper.SQL2Java(stub, stream)) {
          case 0:
            returnObj.dataBlock( DataBlockStructHelper.SQL2Java(stub, stream) );
            break;
          case 1:
            returnObj.multiplierBlock( MultiplierBlockStructHelper.SQL2Java(stub, stream) );
            break;
          default:
            break;
        }
      }
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ParentStartEndBlockUnionHelper.SQL2Java");

    return returnObj;
  }

  /**
   * Null is a single 0 byte. Otherwise this writes 1, the discriminator and the active member, and
   * for a discriminator other than 0 or 1 only the byte and the integer. There is no try block, so
   * member helper failures reach the caller unwrapped.
   */
  public static void Java2SQL(
    InterfaceStub stub,
    OlapiStreamable stream,
    ParentStartEndBlockUnion obj)
  {
    OlapiTracer.enter("ParentStartEndBlockUnionHelper.Java2SQL");

    if( null == obj) {
      ByteHelper.Java2SQL(stub, stream, (byte) 0);
    } else {
      ByteHelper.Java2SQL(stub, stream, (byte) 1);
      IntegerHelper.Java2SQL(stub, stream, obj.discriminator());
      switch ( obj.discriminator() ) {
        case 0:
          DataBlockStructHelper.Java2SQL(stub, stream, obj.dataBlock());
          break;
        case 1:
          MultiplierBlockStructHelper.Java2SQL(stub, stream, obj.multiplierBlock());
          break;
        default:
          break;
      }
    }
    OlapiTracer.leave("ParentStartEndBlockUnionHelper.Java2SQL");
  }

  /**
     Helper method for converting from an oracle.express.idl.sqlcommon.SQLParentStartEndBlockUnion instance into a ParentStartEndBlockUnion instance    */
  public static ParentStartEndBlockUnion SQL2Java92010(
    SQLParentStartEndBlockUnion sqlParentStartEndBlockUnion)
  {
    // Same discriminator switch as the first SQL2Java, but the member helpers' 92010 methods take
    // no stub.
    OlapiTracer.enter("ParentStartEndBlockUnionHelper.SQL2Java92010");
    ParentStartEndBlockUnion result = null;

    try
    {
      result = new ParentStartEndBlockUnion();
      switch ( sqlParentStartEndBlockUnion.getDiscriminator() ) {
        case 0:
          result.dataBlock( DataBlockStructHelper.SQL2Java92010(sqlParentStartEndBlockUnion.getDatablock()) );
          break;
        case 1:
          result.multiplierBlock( MultiplierBlockStructHelper.SQL2Java92010(sqlParentStartEndBlockUnion.getMultiplierblock()) );
          break;
        default:
          break;
      }
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ParentStartEndBlockUnionHelper.SQL2Java92010");
    return result;
  }

  /**
     Helper method for converting from a ParentStartEndBlockUnion instance into an oracle.express.idl.sqlcommon.SQLParentStartEndBlockUnion instance    */
  public static SQLParentStartEndBlockUnion Java2SQL92010(
    ParentStartEndBlockUnion javaObj)
  {
    // The discriminator is set before the switch, so it is kept even when no member matches.
    OlapiTracer.enter("ParentStartEndBlockUnionHelper.Java2SQL92010");
    SQLParentStartEndBlockUnion sqlObj = null;

    try
    {
      sqlObj = new SQLParentStartEndBlockUnion();
      sqlObj.setDiscriminator(new Integer( javaObj.discriminator() ) );
      switch ( javaObj.discriminator() ) {
        case 0:
          sqlObj.setDatablock( DataBlockStructHelper.Java2SQL92010(javaObj.dataBlock()) );
          break;
        case 1:
          sqlObj.setMultiplierblock( MultiplierBlockStructHelper.Java2SQL92010(javaObj.multiplierBlock()) );
          break;
        default:
          break;
      }
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ParentStartEndBlockUnionHelper.Java2SQL92010");
    return sqlObj;
  }
} // ParentStartEndBlockUnionHelper
