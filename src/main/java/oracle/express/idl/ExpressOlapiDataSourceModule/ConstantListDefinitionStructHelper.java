/*
 * Converts ConstantListDefinitionStruct values, an id string plus a ConstantListValuesUnion of
 * values, between the Java object and three outside forms: the jpubgen Gen struct, an
 * OlapiStreamable stream, and the sqlcommon SQL struct of the 92010 methods. The id goes through
 * WstringHelper. The values go to ConstantListValuesUnionHelper's overload for the same form, so
 * that helper decides how the list contents are laid out. Each method is traced with OlapiTracer
 * enter and leave, and all but the stream writer wrap failures in an OlapiException.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

import oracle.express.idl.util.WstringHelper;

/** Helper class for : ConstantListDefinitionStruct */
public class ConstantListDefinitionStructHelper {
  // It is useless to have instances of this class
  private ConstantListDefinitionStructHelper() {
  } // ctor

  /**
   * Fills a new Java struct from the Gen struct, whose values field is reached through
   * getPropvalues. A null struct throws inside the try and surfaces as an OlapiException.
   */
  public static oracle.express.idl.ExpressOlapiDataSourceModule.ConstantListDefinitionStruct SQL2Java(
          oracle.express.idl.util.InterfaceStub stub,
          oracle.express.idl.jpubgen.GenConstantListDefinitionStruc struct
  ) {
    oracle.express.idl.util.OlapiTracer.enter("ConstantListDefinitionStructHelper.SQL2Java");
    oracle.express.idl.ExpressOlapiDataSourceModule.ConstantListDefinitionStruct result = null;
    // perform the SQL->Java conversion, wrapping any exception in an OlapiException
    try {
      result = new oracle.express.idl.ExpressOlapiDataSourceModule.ConstantListDefinitionStruct();
      result.id = WstringHelper.SQL2Java(stub, struct.getId());
      result.values = ConstantListValuesUnionHelper.SQL2Java(stub, struct.getPropvalues());
    } catch (Exception e) {
      throw new oracle.express.idl.util.OlapiException(e);
    }
    oracle.express.idl.util.OlapiTracer.leave("ConstantListDefinitionStructHelper.SQL2Java");
    return result;
  }

  /**
   * Builds the Gen struct from cld and stores the converted union through setPropvalues. cld must
   * be non-null; otherwise the field read fails and is wrapped as an OlapiException.
   */
  public static oracle.express.idl.jpubgen.GenConstantListDefinitionStruc Java2SQL(
          oracle.express.idl.util.InterfaceStub stub,
          oracle.express.idl.ExpressOlapiDataSourceModule.ConstantListDefinitionStruct cld
  ) {
    oracle.express.idl.util.OlapiTracer.enter("ConstantListDefinitionStructHelper.Java2SQL");
    oracle.express.idl.jpubgen.GenConstantListDefinitionStruc result = null;
    // perform the Java->SQL conversion, wrapping any exception in an OlapiException
    try {
      result = new oracle.express.idl.jpubgen.GenConstantListDefinitionStruc();
      result.setId(WstringHelper.Java2SQL(stub, cld.id));
      result.setPropvalues(ConstantListValuesUnionHelper.Java2SQL(stub, cld.values));
    } catch (Exception e) {
      throw new oracle.express.idl.util.OlapiException(e);
    }
    oracle.express.idl.util.OlapiTracer.leave("ConstantListDefinitionStructHelper.Java2SQL");
    return result;
  }

  /**
   * Returns null when the leading presence byte is 0. Otherwise it reads the id and then hands the
   * stream to the union reader, which consumes its own presence byte before the union data.
   */
  public static oracle.express.idl.ExpressOlapiDataSourceModule.ConstantListDefinitionStruct SQL2Java(
          oracle.express.idl.util.InterfaceStub stub,
          oracle.express.idl.util.OlapiStreamable inStream
  ) {
    oracle.express.idl.util.OlapiTracer.enter("ConstantListDefinitionStructHelper.SQL2Java");
    oracle.express.idl.ExpressOlapiDataSourceModule.ConstantListDefinitionStruct result = null;
    // perform the stream->Java conversion, wrapping any exception in an OlapiException
    try {
      if (0 != oracle.express.idl.util.ByteHelper.SQL2Java(stub, inStream)) {
        result = new oracle.express.idl.ExpressOlapiDataSourceModule.ConstantListDefinitionStruct();
        result.id = WstringHelper.SQL2Java(stub, inStream);
        result.values = ConstantListValuesUnionHelper.SQL2Java(stub, inStream);
      }
    } catch (Exception e) {
      throw new oracle.express.idl.util.OlapiException(e);
    }
    oracle.express.idl.util.OlapiTracer.leave("ConstantListDefinitionStructHelper.SQL2Java");
    return result;
  }

  /**
   * A present struct is written as byte 1, the id, then the union as its helper writes it,
   * starting with that helper's own presence byte. For example, a struct whose values is null is
   * written as byte 1, the id, then byte 0.
   */
  public static void Java2SQL(
          oracle.express.idl.util.InterfaceStub stub,
          oracle.express.idl.util.OlapiStreamable outStream,
          oracle.express.idl.ExpressOlapiDataSourceModule.ConstantListDefinitionStruct cld
  ) {
    oracle.express.idl.util.OlapiTracer.enter("ConstantListDefinitionStructHelper.Java2SQL");
    // perform the Java->stream conversion
    if (null == cld) {
      // A null struct is the byte 0 alone, so the reader stops there without reading an id or a
      // union.
      oracle.express.idl.util.ByteHelper.Java2SQL(stub, outStream, (byte) 0);
    } else {
      oracle.express.idl.util.ByteHelper.Java2SQL(stub, outStream, (byte) 1);
      WstringHelper.Java2SQL(stub, outStream, cld.id);
      ConstantListValuesUnionHelper.Java2SQL(stub, outStream, cld.values);
    }
    oracle.express.idl.util.OlapiTracer.leave("ConstantListDefinitionStructHelper.Java2SQL");
  }

  /**
   * The sqlcommon struct names the values field listvalues rather than propvalues; otherwise the
   * mapping is the same as the Gen reader.
   */
  public static oracle.express.idl.ExpressOlapiDataSourceModule.ConstantListDefinitionStruct SQL2Java92010(
          oracle.express.idl.sqlcommon.SQLConstantListDefinitionStruc sqlDef
  ) {
    oracle.express.idl.util.OlapiTracer.enter("ConstantListDefinitionStructHelper.SQL2Java92010");
    oracle.express.idl.ExpressOlapiDataSourceModule.ConstantListDefinitionStruct result = null;

    // perform the SQL->Java conversion, wrapping any exception in an OlapiException
    try {
      result = new oracle.express.idl.ExpressOlapiDataSourceModule.ConstantListDefinitionStruct();
      result.id = WstringHelper.SQL2Java92010(sqlDef.getId());
      result.values = ConstantListValuesUnionHelper.SQL2Java92010(sqlDef.getListvalues());
    } catch (Exception e) {
      throw new oracle.express.idl.util.OlapiException(e);
    }

    oracle.express.idl.util.OlapiTracer.leave("ConstantListDefinitionStructHelper.SQL2Java92010");
    return result;
  }

  /**
   * Writer counterpart of SQL2Java92010. cld must be non-null, since a null fails inside the try
   * and becomes an OlapiException.
   */
  public static oracle.express.idl.sqlcommon.SQLConstantListDefinitionStruc Java2SQL92010(
          oracle.express.idl.ExpressOlapiDataSourceModule.ConstantListDefinitionStruct cld
  ) {
    oracle.express.idl.util.OlapiTracer.enter("ConstantListDefinitionStructHelper.Java2SQL92010");
    oracle.express.idl.sqlcommon.SQLConstantListDefinitionStruc result = null;

    // perform the Java->SQL conversion, wrapping any exception in an OlapiException
    try {
      result = new oracle.express.idl.sqlcommon.SQLConstantListDefinitionStruc();
      result.setId(WstringHelper.Java2SQL92010(cld.id));
      result.setListvalues(ConstantListValuesUnionHelper.Java2SQL92010(cld.values));
    } catch (Exception e) {
      throw new oracle.express.idl.util.OlapiException(e);
    }

    oracle.express.idl.util.OlapiTracer.leave("ConstantListDefinitionStructHelper.Java2SQL92010");
    return result;
  }

}
