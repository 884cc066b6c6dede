/*
 * Converts a ConstantListValuesUnion, which holds either literals (discriminator 0) or
 * sequenceIndices (discriminator 1), between the Java object and three outside forms: the jpubgen
 * Gen struct, an OlapiStreamable stream, and the sqlcommon SQL struct of the 92010 methods. Each
 * conversion switches on the discriminator and delegates the chosen branch to
 * DataSequenceUnionHelper or ShortSequenceHelper in the matching form. Any other discriminator is
 * passed over without error: readers leave the new union with no branch set, and writers write no
 * branch data. Each method is traced with OlapiTracer enter and leave, and all but the stream
 * writer wrap failures in an OlapiException.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

/** Helper class for : ConstantListValuesUnion */
public class ConstantListValuesUnionHelper {
  // It is useless to have instances of this class
  private ConstantListValuesUnionHelper() {
  } // ctor

  /**
   * The discriminator from the Gen struct selects which getter is read, so only the active
   * branch's getter is called. The converted value is passed to the union's literals or
   * sequenceIndices method.
   */
  public static oracle.express.idl.ExpressOlapiDataSourceModule.ConstantListValuesUnion SQL2Java(
          oracle.express.idl.util.InterfaceStub stub,
          oracle.express.idl.jpubgen.GenConstantListValuesUnion struct
  ) {
    oracle.express.idl.util.OlapiTracer.enter("ConstantListValuesUnionHelper.SQL2Java");
    oracle.express.idl.ExpressOlapiDataSourceModule.ConstantListValuesUnion result = null;
    // perform the SQL->Java conversion, wrapping any exception in an OlapiException
    try {
      result = new oracle.express.idl.ExpressOlapiDataSourceModule.ConstantListValuesUnion();
      switch (struct.getDiscriminator()) {
        case 0:
          result.literals(oracle.express.idl.ExpressOlapiModule.DataSequenceUnionHelper.SQL2Java(stub, struct.getLiterals()));
          break;
        case 1:
          result.sequenceIndices(oracle.express.idl.ExpressOlapiModule.ShortSequenceHelper.SQL2Java(stub, struct.getSequenceindices()));
          break;
        // Codes other than 0 and 1 return the union without calling either branch method; they are
        // not treated as errors.
        default:
          break;
      }
    } catch (Exception e) {
      throw new oracle.express.idl.util.OlapiException(e);
    }
    oracle.express.idl.util.OlapiTracer.leave("ConstantListValuesUnionHelper.SQL2Java");
    return result;
  }

  /**
   * The discriminator is copied first, so a code other than 0 or 1 still reaches the Gen struct,
   * just without branch data. A null cpu fails on discriminator() and is wrapped as an
   * OlapiException.
   */
  public static oracle.express.idl.jpubgen.GenConstantListValuesUnion Java2SQL(
          oracle.express.idl.util.InterfaceStub stub,
          oracle.express.idl.ExpressOlapiDataSourceModule.ConstantListValuesUnion cpu
  ) {
    oracle.express.idl.util.OlapiTracer.enter("ConstantListValuesUnionHelper.Java2SQL");
    oracle.express.idl.jpubgen.GenConstantListValuesUnion result = null;
    // perform the Java->SQL conversion, wrapping any exception in an OlapiException
    try {
      result = new oracle.express.idl.jpubgen.GenConstantListValuesUnion();
      result.setDiscriminator(new Integer(cpu.discriminator()));
      switch (cpu.discriminator()) {
        case 0:
          result.setLiterals(oracle.express.idl.ExpressOlapiModule.DataSequenceUnionHelper.Java2SQL(stub, cpu.literals()));
          break;
        case 1:
          result.setSequenceindices(oracle.express.idl.ExpressOlapiModule.ShortSequenceHelper.Java2SQL(stub, cpu.sequenceIndices()));
          break;
        default:
          break;
      }
    } catch (Exception e) {
      throw new oracle.express.idl.util.OlapiException(e);
    }
    oracle.express.idl.util.OlapiTracer.leave("ConstantListValuesUnionHelper.Java2SQL");
    return result;
  }

  /**
   * Reads a presence byte. For a present union it then reads an integer discriminator followed by
   * that branch's data; it returns null when the byte is 0.
   */
  public static oracle.express.idl.ExpressOlapiDataSourceModule.ConstantListValuesUnion SQL2Java(
          oracle.express.idl.util.InterfaceStub stub,
          oracle.express.idl.util.OlapiStreamable inStream
  ) {
    oracle.express.idl.util.OlapiTracer.enter("ConstantListValuesUnionHelper.SQL2Java");
    oracle.express.idl.ExpressOlapiDataSourceModule.ConstantListValuesUnion result = null;
    // perform the stream->Java conversion, wrapping any exception in an OlapiException
    try {
      if (0 != oracle.express.idl.util.ByteHelper.SQL2Java(stub, inStream)) {
        result = new oracle.express.idl.ExpressOlapiDataSourceModule.ConstantListValuesUnion();
        // This integer is the one the stream writer emits right after its presence byte. For
        // example, byte 1 followed by integer 1 leads to a ShortSequenceHelper read of the index
        // list.
        switch (oracle.express.idl.util.IntegerHelper.SQL2Java(stub, inStream)) {
          case 0:
            result.literals(oracle.express.idl.ExpressOlapiModule.DataSequenceUnionHelper.SQL2Java(stub, inStream));
            break;
          case 1:
            result.sequenceIndices(oracle.express.idl.ExpressOlapiModule.ShortSequenceHelper.SQL2Java(stub, inStream));
            break;
          // For any other discriminator, nothing further is read from the stream for this union.
          default:
            break;
        }
      }
    } catch (Exception e) {
      throw new oracle.express.idl.util.OlapiException(e);
    }
    oracle.express.idl.util.OlapiTracer.leave("ConstantListValuesUnionHelper.SQL2Java");
    return result;
  }

  /**
   * Layout: byte 0 for null; otherwise byte 1, the discriminator as an integer, then the branch
   * data. This order lets the reader above pick the branch before reading its contents.
   */
  public static void Java2SQL(
          oracle.express.idl.util.InterfaceStub stub,
          oracle.express.idl.util.OlapiStreamable outStream,
          oracle.express.idl.ExpressOlapiDataSourceModule.ConstantListValuesUnion cpu
  ) {
    oracle.express.idl.util.OlapiTracer.enter("ConstantListValuesUnionHelper.Java2SQL");
    // perform the Java->stream conversion
    if (null == cpu) {
      oracle.express.idl.util.ByteHelper.Java2SQL(stub, outStream, (byte) 0);
    } else {
      oracle.express.idl.util.ByteHelper.Java2SQL(stub, outStream, (byte) 1);
      // The discriminator is written even when it is neither 0 nor 1; in that case the switch
      // below writes nothing after it.
      oracle.express.idl.util.IntegerHelper.Java2SQL(stub, outStream, cpu.discriminator());
      switch (cpu.discriminator()) {
        case 0:
          oracle.express.idl.ExpressOlapiModule.DataSequenceUnionHelper.Java2SQL(stub, outStream, cpu.literals());
          break;
        case 1:
          oracle.express.idl.ExpressOlapiModule.ShortSequenceHelper.Java2SQL(stub, outStream, cpu.sequenceIndices());
          break;
        default:
          break;
      }
    }
    oracle.express.idl.util.OlapiTracer.leave("ConstantListValuesUnionHelper.Java2SQL");
  }

  /**
   * Same branch selection as the Gen reader; the sqlcommon struct exposes the literals branch as
   * getSqlliterals.
   */
  public static oracle.express.idl.ExpressOlapiDataSourceModule.ConstantListValuesUnion SQL2Java92010(
          oracle.express.idl.sqlcommon.SQLConstantListValuesUnion sqlParameter
  ) {
    oracle.express.idl.util.OlapiTracer.enter("ConstantListValuesUnionHelper.SQL2Java92010");
    oracle.express.idl.ExpressOlapiDataSourceModule.ConstantListValuesUnion result = null;

    // perform the SQL->Java conversion, wrapping any exception in an OlapiException
    try {
      result = new oracle.express.idl.ExpressOlapiDataSourceModule.ConstantListValuesUnion();
      switch (sqlParameter.getDiscriminator()) {
        case 0:
          result.literals(oracle.express.idl.ExpressOlapiModule.DataSequenceUnionHelper.SQL2Java92010(sqlParameter.getSqlliterals()));
          break;
        case 1:
          result.sequenceIndices(oracle.express.idl.ExpressOlapiModule.ShortSequenceHelper.SQL2Java92010(sqlParameter.getSequenceindices()));
          break;
        default:
          break;
      }
    } catch (Exception e) {
      throw new oracle.express.idl.util.OlapiException(e);
    }

    oracle.express.idl.util.OlapiTracer.leave("ConstantListValuesUnionHelper.SQL2Java92010");
    return result;
  }

  public static oracle.express.idl.sqlcommon.SQLConstantListValuesUnion
  Java2SQL92010(
          oracle.express.idl.ExpressOlapiDataSourceModule.ConstantListValuesUnion cpu
  ) {
    oracle.express.idl.util.OlapiTracer.enter("ConstantListValuesUnionHelper.Java2SQL92010");
    oracle.express.idl.sqlcommon.SQLConstantListValuesUnion result = null;

    // perform the Java->SQL conversion, wrapping any exception in an OlapiException
    try {
      result = new oracle.express.idl.sqlcommon.SQLConstantListValuesUnion();
      // Discriminator first, then the chosen branch, matching the Gen writer.
      result.setDiscriminator(new Integer(cpu.discriminator()));
      switch (cpu.discriminator()) {
        case 0:
          result.setSqlliterals(oracle.express.idl.ExpressOlapiModule.DataSequenceUnionHelper.Java2SQL92010(cpu.literals()));
          break;
        case 1:
          // The cast expects ShortSequenceHelper.Java2SQL92010 to return an SQLShortSequence here.
          // A ClassCastException would be caught below and rethrown as an OlapiException.
          result.setSequenceindices((oracle.express.idl.sqlcommon.SQLShortSequence) oracle.express.idl.ExpressOlapiModule.ShortSequenceHelper.Java2SQL92010(cpu.sequenceIndices()));
          break;
        default:
          break;
      }
    } catch (Exception e) {
      throw new oracle.express.idl.util.OlapiException(e);
    }

    oracle.express.idl.util.OlapiTracer.leave("ConstantListValuesUnionHelper.Java2SQL92010");
    return result;
  }

}
