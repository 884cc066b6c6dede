/*
 * Converts ComparisonRuleEnum to and from its outside forms, all of which carry the rule as its
 * integer code: an Integer inside the jpubgen Gen struct or the sqlcommon SQL struct, or a bare
 * int in an OlapiStreamable stream. Readers pass the code to ComparisonRuleEnum.from_int, and
 * writers take it from value(). Each method is bracketed by OlapiTracer enter and leave calls.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

/** Helper Class for : ComparisonRuleEnum */
public class ComparisonRuleEnumHelper {
  // It is useless to have instances of this class
  private ComparisonRuleEnumHelper() {
  } // ctor

  /**
   * Only the unboxing of the Integer is inside the try, so a null struct or null value becomes a
   * wrapped OlapiException. from_int runs after the leave trace and throws its own BAD_PARAM
   * OlapiException for codes outside 0 to 5.
   */
  public static oracle.express.idl.ExpressOlapiDataSourceModule.ComparisonRuleEnum SQL2Java(
          oracle.express.idl.util.InterfaceStub stub,
          oracle.express.idl.jpubgen.GenComparisonRuleEnum gcre
  ) {
    oracle.express.idl.util.OlapiTracer.enter("ComparisonRuleEnumHelper.SQL2Java");
    int cre = 0;
    try {
      cre = gcre.getValue().intValue();
    } catch (Exception e) {
      throw new oracle.express.idl.util.OlapiException(e);
    }
    oracle.express.idl.util.OlapiTracer.leave("ComparisonRuleEnumHelper.SQL2Java");
    return oracle.express.idl.ExpressOlapiDataSourceModule.ComparisonRuleEnum.from_int(cre);
  }

  /**
   * Boxes the code into a new Gen struct. A null cre fails on value() and is rethrown as an
   * OlapiException.
   */
  public static oracle.express.idl.jpubgen.GenComparisonRuleEnum Java2SQL(
          oracle.express.idl.util.InterfaceStub stub,
          oracle.express.idl.ExpressOlapiDataSourceModule.ComparisonRuleEnum cre
  ) {
    oracle.express.idl.util.OlapiTracer.enter("ComparisonRuleEnumHelper.Java2SQL");
    oracle.express.idl.jpubgen.GenComparisonRuleEnum result = null;
    try {
      result = new oracle.express.idl.jpubgen.GenComparisonRuleEnum();
      result.setValue(new Integer(cre.value()));
    } catch (Exception e) {
      throw new oracle.express.idl.util.OlapiException(e);
    }
    oracle.express.idl.util.OlapiTracer.leave("ComparisonRuleEnumHelper.Java2SQL");
    return result;
  }

  /**
   * Unlike the struct helpers, the stream form has no presence byte. A rule is always read as
   * exactly one integer and never comes back null; for example, a stream integer of 1 yields ASC.
   */
  public static oracle.express.idl.ExpressOlapiDataSourceModule.ComparisonRuleEnum SQL2Java(
          oracle.express.idl.util.InterfaceStub stub,
          oracle.express.idl.util.OlapiStreamable inStream
  ) {
    oracle.express.idl.util.OlapiTracer.enter("ComparisonRuleEnumHelper.SQL2Java");
    oracle.express.idl.ExpressOlapiDataSourceModule.ComparisonRuleEnum result
            = oracle.express.idl.ExpressOlapiDataSourceModule.ComparisonRuleEnum.from_int(oracle.express.idl.util.IntegerHelper.SQL2Java(stub, inStream));
    oracle.express.idl.util.OlapiTracer.leave("ComparisonRuleEnumHelper.SQL2Java");
    return result;
  }

  /**
   * cre must be non-null: there is no presence marker that could encode null, and value() is not
   * called inside a try, so a null throws NullPointerException straight to the caller.
   */
  public static void Java2SQL(
          oracle.express.idl.util.InterfaceStub stub,
          oracle.express.idl.util.OlapiStreamable outStream,
          oracle.express.idl.ExpressOlapiDataSourceModule.ComparisonRuleEnum cre
  ) {
    oracle.express.idl.util.OlapiTracer.enter("ComparisonRuleEnumHelper.Java2SQL");
    oracle.express.idl.util.IntegerHelper.Java2SQL(stub, outStream, cre.value());
    oracle.express.idl.util.OlapiTracer.leave("ComparisonRuleEnumHelper.Java2SQL");
  }

  /**
   * Same steps as the Gen reader, against the sqlcommon struct.
   */
  public static oracle.express.idl.ExpressOlapiDataSourceModule.ComparisonRuleEnum SQL2Java92010(
          oracle.express.idl.sqlcommon.SQLComparisonRuleEnum grs
  ) {
    oracle.express.idl.util.OlapiTracer.enter("ComparisonRuleEnumHelper.SQL2Java92010");
    int cre = 0;
    try {
      cre = grs.getValue().intValue();
    } catch (Exception e) {
      throw new oracle.express.idl.util.OlapiException(e);
    }
    oracle.express.idl.util.OlapiTracer.leave("ComparisonRuleEnumHelper.SQL2Java92010");
    return oracle.express.idl.ExpressOlapiDataSourceModule.ComparisonRuleEnum.from_int(cre);
  }

  public static oracle.express.idl.sqlcommon.SQLComparisonRuleEnum Java2SQL92010(
          oracle.express.idl.ExpressOlapiDataSourceModule.ComparisonRuleEnum cre
  ) {
    oracle.express.idl.util.OlapiTracer.enter("ComparisonRuleEnumHelper.Java2SQL92010");
    oracle.express.idl.sqlcommon.SQLComparisonRuleEnum result = null;
    try {
      result = new oracle.express.idl.sqlcommon.SQLComparisonRuleEnum();
      result.setValue(new Integer(cre.value()));
    } catch (Exception e) {
      throw new oracle.express.idl.util.OlapiException(e);
    }
    oracle.express.idl.util.OlapiTracer.leave("ComparisonRuleEnumHelper.Java2SQL92010");
    return result;
  }

}
