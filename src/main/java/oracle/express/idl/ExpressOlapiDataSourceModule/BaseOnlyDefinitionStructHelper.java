/*
 * Converts BaseOnlyDefinitionStruct values, which carry a wide-string id and a short baseIndex, to
 * and from three outside forms: the jpubgen Gen struct, an OlapiStreamable stream, and the
 * sqlcommon SQL struct used by the 92010 methods. Each form has a reader (SQL2Java) and a writer
 * (Java2SQL), and each field goes through WstringHelper or ShortHelper in the overload for that
 * same form. Every method is bracketed by OlapiTracer enter and leave calls under its own name.
 * All but the stream writer turn any exception into an OlapiException. The stream reader and
 * writer must agree on the layout: a presence byte, then id, then baseIndex.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

import oracle.express.idl.util.ShortHelper;
import oracle.express.idl.util.WstringHelper;

/** Helper class for : BaseOnlyDefinitionStruct */
public class BaseOnlyDefinitionStructHelper {
  // It is useless to have instances of this class
  private BaseOnlyDefinitionStructHelper() {
  } // ctor

  /**
   * Builds a new Java struct from the Gen struct field by field. A null struct fails on getId
   * inside the try and comes back as an OlapiException, so this overload never returns null.
   */
  public static oracle.express.idl.ExpressOlapiDataSourceModule.BaseOnlyDefinitionStruct SQL2Java(
          oracle.express.idl.util.InterfaceStub stub,
          oracle.express.idl.jpubgen.GenBaseOnlyDefinitionStruct struct
  ) {
    oracle.express.idl.util.OlapiTracer.enter("BaseOnlyDefinitionStructHelper.SQL2Java");
    oracle.express.idl.ExpressOlapiDataSourceModule.BaseOnlyDefinitionStruct result = null;
    // perform the SQL->Java conversion, wrapping any exception in an OlapiException
    try {
      result = new oracle.express.idl.ExpressOlapiDataSourceModule.BaseOnlyDefinitionStruct();
      result.id = WstringHelper.SQL2Java(stub, struct.getId());
      result.baseIndex = ShortHelper.SQL2Java(stub, struct.getBaseindex());
    } catch (Exception e) {
      throw new oracle.express.idl.util.OlapiException(e);
    }
    oracle.express.idl.util.OlapiTracer.leave("BaseOnlyDefinitionStructHelper.SQL2Java");
    return result;
  }

  /**
   * Mirror of the Gen reader: id and baseIndex are converted with the stub and set on a fresh Gen
   * struct. opd must be non-null; reading opd.id on null throws inside the try and is rethrown as
   * an OlapiException.
   */
  public static oracle.express.idl.jpubgen.GenBaseOnlyDefinitionStruct Java2SQL(
          oracle.express.idl.util.InterfaceStub stub,
          oracle.express.idl.ExpressOlapiDataSourceModule.BaseOnlyDefinitionStruct opd
  ) {
    oracle.express.idl.util.OlapiTracer.enter("BaseOnlyDefinitionStructHelper.Java2SQL");
    oracle.express.idl.jpubgen.GenBaseOnlyDefinitionStruct result = null;
    // perform the Java->SQL conversion, wrapping any exception in an OlapiException
    try {
      result = new oracle.express.idl.jpubgen.GenBaseOnlyDefinitionStruct();
      result.setId(WstringHelper.Java2SQL(stub, opd.id));
      result.setBaseindex(ShortHelper.Java2SQL(stub, opd.baseIndex));
    } catch (Exception e) {
      throw new oracle.express.idl.util.OlapiException(e);
    }
    oracle.express.idl.util.OlapiTracer.leave("BaseOnlyDefinitionStructHelper.Java2SQL");
    return result;
  }

  /**
   * Reads one struct as written by the stream Java2SQL below. Unlike the struct overloads it can
   * return null: a leading presence byte of 0 means nothing more is read for this value.
   */
  public static oracle.express.idl.ExpressOlapiDataSourceModule.BaseOnlyDefinitionStruct SQL2Java(
          oracle.express.idl.util.InterfaceStub stub,
          oracle.express.idl.util.OlapiStreamable inStream
  ) {
    oracle.express.idl.util.OlapiTracer.enter("BaseOnlyDefinitionStructHelper.SQL2Java");
    oracle.express.idl.ExpressOlapiDataSourceModule.BaseOnlyDefinitionStruct result = null;
    // perform the stream->Java conversion, wrapping any exception in an OlapiException
    try {
      // Any nonzero byte counts as present, though the writer only emits 1. The id must be read
      // before baseIndex because that is the order in which they were written.
      if (0 != oracle.express.idl.util.ByteHelper.SQL2Java(stub, inStream)) {
        result = new oracle.express.idl.ExpressOlapiDataSourceModule.BaseOnlyDefinitionStruct();
        result.id = WstringHelper.SQL2Java(stub, inStream);
        result.baseIndex = ShortHelper.SQL2Java(stub, inStream);
      }
    } catch (Exception e) {
      throw new oracle.express.idl.util.OlapiException(e);
    }
    oracle.express.idl.util.OlapiTracer.leave("BaseOnlyDefinitionStructHelper.SQL2Java");
    return result;
  }

  /**
   * Writes a nullable struct as a presence byte followed, when present, by the fields. This is the
   * one method in the class with no try block, so helper exceptions reach the caller unwrapped.
   */
  public static void Java2SQL(
          oracle.express.idl.util.InterfaceStub stub,
          oracle.express.idl.util.OlapiStreamable outStream,
          oracle.express.idl.ExpressOlapiDataSourceModule.BaseOnlyDefinitionStruct opd
  ) {
    oracle.express.idl.util.OlapiTracer.enter("BaseOnlyDefinitionStructHelper.Java2SQL");
    // perform the Java->stream conversion
    if (null == opd) {
      // Null is encoded as the byte 0 alone; for example, a null opd adds one ByteHelper write to
      // the stream and no field data.
      oracle.express.idl.util.ByteHelper.Java2SQL(stub, outStream, (byte) 0);
    } else {
      oracle.express.idl.util.ByteHelper.Java2SQL(stub, outStream, (byte) 1);
      WstringHelper.Java2SQL(stub, outStream, opd.id);
      ShortHelper.Java2SQL(stub, outStream, opd.baseIndex);
    }
    oracle.express.idl.util.OlapiTracer.leave("BaseOnlyDefinitionStructHelper.Java2SQL");
  }

  /**
   * Same field mapping as the Gen reader, but against the sqlcommon struct and without a stub,
   * because the 92010 helper methods take only the value.
   */
  public static oracle.express.idl.ExpressOlapiDataSourceModule.BaseOnlyDefinitionStruct SQL2Java92010(
          oracle.express.idl.sqlcommon.SQLBaseOnlyDefinitionStruct boStruct
  ) {
    oracle.express.idl.util.OlapiTracer.enter("BaseOnlyDefinitionStructHelper.SQL2Java92010");
    oracle.express.idl.ExpressOlapiDataSourceModule.BaseOnlyDefinitionStruct result = null;

    // perform the SQL->Java conversion, wrapping any exception in an OlapiException
    try {
      result = new oracle.express.idl.ExpressOlapiDataSourceModule.BaseOnlyDefinitionStruct();
      result.id = WstringHelper.SQL2Java92010(boStruct.getId());
      result.baseIndex = ShortHelper.SQL2Java92010(boStruct.getBaseindex());
    } catch (Exception e) {
      throw new oracle.express.idl.util.OlapiException(e);
    }

    oracle.express.idl.util.OlapiTracer.leave("BaseOnlyDefinitionStructHelper.SQL2Java92010");
    return result;
  }

  public static oracle.express.idl.sqlcommon.SQLBaseOnlyDefinitionStruct Java2SQL92010(
          oracle.express.idl.ExpressOlapiDataSourceModule.BaseOnlyDefinitionStruct opd
  ) {
    oracle.express.idl.util.OlapiTracer.enter("BaseOnlyDefinitionStructHelper.Java2SQL92010");
    oracle.express.idl.sqlcommon.SQLBaseOnlyDefinitionStruct result = null;

    // perform the Java->SQL conversion, wrapping any exception in an OlapiException
    try {
      result = new oracle.express.idl.sqlcommon.SQLBaseOnlyDefinitionStruct();
      result.setId(WstringHelper.Java2SQL92010(opd.id));
      result.setBaseindex(ShortHelper.Java2SQL92010(opd.baseIndex));
    } catch (Exception e) {
      throw new oracle.express.idl.util.OlapiException(e);
    }

    oracle.express.idl.util.OlapiTracer.leave("BaseOnlyDefinitionStructHelper.Java2SQL92010");
    return result;
  }

}
