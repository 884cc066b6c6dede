/*
 * Converts a PersistentSourceIdStruct, a pair of wide strings, between its Java form and the
 * GenPersistentSourceIdStruct object, an OlapiStreamable stream, and the
 * SQLPersistentSourceIdStruct object used by the 92010 methods. Every direction converts
 * metadataProviderId first and persistentId second through WstringHelper. In the stream form that
 * order is the byte layout, so reader and writer must keep it. All but the stream writer rethrow
 * any exception as OlapiException.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

import oracle.express.idl.jpubgen.GenPersistentSourceIdStruct;
import oracle.express.idl.sqlcommon.SQLPersistentSourceIdStruct;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;
import oracle.express.idl.util.WstringHelper;

/**
   PersistentSourceIdStruct IDL struct
 */
public
class PersistentSourceIdStructHelper
{
  private PersistentSourceIdStructHelper() {}

  /**
   * A null argument fails at the first getter and is rethrown as OlapiException.
   */
  public static PersistentSourceIdStruct SQL2Java(
    InterfaceStub stub,
    GenPersistentSourceIdStruct sqlPersistentSourceIdStruct)
  {
    OlapiTracer.enter("PersistentSourceIdStructHelper.SQL2Java");

    PersistentSourceIdStruct result = null;

    try
    {
      result = new PersistentSourceIdStruct();

      result.metadataProviderId =
        WstringHelper.SQL2Java(stub, sqlPersistentSourceIdStruct.getMetadataproviderid());
      result.persistentId =
        WstringHelper.SQL2Java(stub, sqlPersistentSourceIdStruct.getPersistentid());
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("PersistentSourceIdStructHelper.SQL2Java");

    return result;
  }

  /**
   * A null javaObj fails at the first field read and is rethrown as OlapiException.
   */
  public static GenPersistentSourceIdStruct Java2SQL(
    InterfaceStub stub,
    PersistentSourceIdStruct javaObj)
  {
    OlapiTracer.enter("PersistentSourceIdStructHelper.Java2SQL");

    GenPersistentSourceIdStruct sqlObj = null;

    try
    {
      sqlObj = new GenPersistentSourceIdStruct();

      sqlObj.setMetadataproviderid(
        WstringHelper.Java2SQL(stub, javaObj.metadataProviderId) );
      sqlObj.setPersistentid(
        WstringHelper.Java2SQL(stub, javaObj.persistentId) );
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("PersistentSourceIdStructHelper.Java2SQL");

    return sqlObj;
  }

  /**
   * A zero presence byte means the writer below got null, so null is returned and no strings are
   * read. Otherwise the two wide strings follow in field order.
   */
  public static PersistentSourceIdStruct SQL2Java(
    InterfaceStub stub,
    OlapiStreamable stream)
  {
    OlapiTracer.enter("PersistentSourceIdStructHelper.SQL2Java");

    PersistentSourceIdStruct returnObj = null;

    try
    {
      byte flag = ByteHelper.SQL2Java(stub, stream);
      if (0 != flag)
      {
        returnObj = new PersistentSourceIdStruct(); 
        returnObj.metadataProviderId = WstringHelper.SQL2Java(stub, stream);
        returnObj.persistentId = WstringHelper.SQL2Java(stub, stream);
      }
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("PersistentSourceIdStructHelper.SQL2Java");

    return returnObj;
  }

  /**
   * Null is a single 0 byte; otherwise 1 is followed by the two strings. There is no try block, so
   * failures are not wrapped.
   */
  public static void Java2SQL(
    InterfaceStub stub,
    OlapiStreamable stream,
    PersistentSourceIdStruct obj)
  {
    OlapiTracer.enter("PersistentSourceIdStructHelper.Java2SQL");

    if( null == obj) {
      ByteHelper.Java2SQL(stub, stream, (byte) 0);
    } else {
      ByteHelper.Java2SQL(stub, stream, (byte) 1);
      WstringHelper.Java2SQL(stub, stream, obj.metadataProviderId);
      WstringHelper.Java2SQL(stub, stream, obj.persistentId);
    }
    OlapiTracer.leave("PersistentSourceIdStructHelper.Java2SQL");
  }

  /**
     Helper method for converting from an oracle.express.idl.sqlcommon.SQLPersistentSourceIdStruct instance into a PersistentSourceIdStruct instance    */
  public static PersistentSourceIdStruct SQL2Java92010(
    SQLPersistentSourceIdStruct sqlPersistentSourceIdStruct)
  {
    // Same field copy as the first SQL2Java, but through WstringHelper's stub-free 92010
    // conversion.
    OlapiTracer.enter("PersistentSourceIdStructHelper.SQL2Java92010");
    PersistentSourceIdStruct result = null;

    try
    {
      result = new PersistentSourceIdStruct();
      result.metadataProviderId = WstringHelper.SQL2Java92010(sqlPersistentSourceIdStruct.getMetadataproviderid());
      result.persistentId = WstringHelper.SQL2Java92010(sqlPersistentSourceIdStruct.getPersistentid());
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("PersistentSourceIdStructHelper.SQL2Java92010");
    return result;
  }

  /**
     Helper method for converting from a PersistentSourceIdStruct instance into an oracle.express.idl.sqlcommon.SQLPersistentSourceIdStruct instance    */
  public static SQLPersistentSourceIdStruct Java2SQL92010(
    PersistentSourceIdStruct javaObj)
  {
    // PersistentSourceIdSequenceHelper collects these results into the array it hands to the
    // sequence constructor.
    OlapiTracer.enter("PersistentSourceIdStructHelper.Java2SQL92010");
    SQLPersistentSourceIdStruct sqlObj = null;

    try
    {
      sqlObj = new SQLPersistentSourceIdStruct();
      sqlObj.setMetadataproviderid(
        WstringHelper.Java2SQL92010(javaObj.metadataProviderId) );
      sqlObj.setPersistentid(
        WstringHelper.Java2SQL92010(javaObj.persistentId) );
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("PersistentSourceIdStructHelper.Java2SQL92010");
    return sqlObj;
  }
} // PersistentSourceIdStructHelper
