/*
 * Converts DependencyBlockStruct, a pair of short indexes (valueCursorBlockIndex and
 * dependentIndex), to and from three SQL-side forms: the generated GenDependencyBlockStruct
 * object, a byte stream, and SQLDependencyBlockStruct. Each field goes through ShortHelper, with
 * the stub for the generated and streamed forms and without it for the SQL object form. Only the
 * streamed form can carry a null struct, through a leading flag byte. Every failure inside a
 * conversion reaches the caller as an OlapiException.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

import oracle.express.idl.jpubgen.GenDependencyBlockStruct;
import oracle.express.idl.sqlcommon.SQLDependencyBlockStruct;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;
import oracle.express.idl.util.ShortHelper;

/**
 * Helper class for DependencyBlockStruct type.
 *
 * Converts between Java and SQL forms via SQL2Java, Java2SQL, SQL2Java92010, Java2SQL92010.
 */
public class DependencyBlockStructHelper
{
  /**
   * All members are static, so the class is never instantiated.
   */
  private DependencyBlockStructHelper() {}


  //
  // Generated SQL object types.
  //

  public static DependencyBlockStruct SQL2Java(InterfaceStub theStub, GenDependencyBlockStruct in)
  {
    OlapiTracer.enter("DependencyBlockStructHelper.SQL2Java");
    DependencyBlockStruct result = null;

    try {
    result = new DependencyBlockStruct();
    // A null argument makes this getter call throw, and the catch below rethrows it as an
    // OlapiException, so this form cannot yield a null struct.
    result.valueCursorBlockIndex = ShortHelper.SQL2Java(theStub, in.getValuecursorblockindex());
    result.dependentIndex = ShortHelper.SQL2Java(theStub, in.getDependentindex());
    }
    catch (Exception e) {
      // Any exception is wrapped, including a failed ShortHelper conversion, so callers handle one
      // exception type.
      throw new OlapiException(e);
    }

    OlapiTracer.leave("DependencyBlockStructHelper.SQL2Java");
    return result;
  }

  public static GenDependencyBlockStruct Java2SQL(InterfaceStub theStub, DependencyBlockStruct in)
  {
    OlapiTracer.enter("DependencyBlockStructHelper.Java2SQL");
    GenDependencyBlockStruct result = null;

    try {
    result = new GenDependencyBlockStruct();
    // A null struct fails on this field read and is reported as an OlapiException, not written as
    // null.
    result.setValuecursorblockindex(ShortHelper.Java2SQL(theStub, in.valueCursorBlockIndex));
    result.setDependentindex(ShortHelper.Java2SQL(theStub, in.dependentIndex));
    }
    catch (Exception e) {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("DependencyBlockStructHelper.Java2SQL");
    return result;
  }

  //
  // Streamed form.
  //

  public static DependencyBlockStruct SQL2Java(InterfaceStub theStub, OlapiStreamable in)
  {
    OlapiTracer.enter("DependencyBlockStructHelper.SQL2Java");
    DependencyBlockStruct result = null;

    try {
      // struct NULL -> return null.
      if (0 != ByteHelper.SQL2Java(theStub, in))
      {
      // The shorts are read in the order Java2SQL writes them, valueCursorBlockIndex first;
      // swapping either side would exchange the two indexes. With a flag byte of 0, no shorts are
      // read and null is returned.
      result = new DependencyBlockStruct();
      result.valueCursorBlockIndex = ShortHelper.SQL2Java(theStub, in);
      result.dependentIndex = ShortHelper.SQL2Java(theStub, in);
      }
    }
    catch (Exception e) {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("DependencyBlockStructHelper.SQL2Java");
    return result;
  }

  public static void Java2SQL(InterfaceStub theStub, OlapiStreamable out, DependencyBlockStruct in)
  {
    OlapiTracer.enter("DependencyBlockStructHelper.Java2SQL");

    if (null == in)
    {
      // NULL struct.
      ByteHelper.Java2SQL(theStub, out, (byte)0);
    }
    else
    {
      // Non-null struct.
      ByteHelper.Java2SQL(theStub, out, (byte)1);
      // After the flag byte 1, the two shorts follow in the same order the streamed reader expects
      // them.
      ShortHelper.Java2SQL(theStub, out, in.valueCursorBlockIndex);
      ShortHelper.Java2SQL(theStub, out, in.dependentIndex);
    }

    OlapiTracer.leave("DependencyBlockStructHelper.Java2SQL");
  }

  //
  // SQL objects.
  //

  public static DependencyBlockStruct SQL2Java92010(SQLDependencyBlockStruct in)
  {
    OlapiTracer.enter("DependencyBlockStructHelper.SQL2Java92010");
    DependencyBlockStruct result = null;

    try {
    result = new DependencyBlockStruct();
    // Unlike the generated form, these conversions take no stub.
    result.valueCursorBlockIndex = ShortHelper.SQL2Java92010(in.getValuecursorblockindex());
    result.dependentIndex = ShortHelper.SQL2Java92010(in.getDependentindex());
    }
    catch (Exception e) {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("DependencyBlockStructHelper.SQL2Java92010");
    return result;
  }

  public static SQLDependencyBlockStruct Java2SQL92010(DependencyBlockStruct in)
  {
    OlapiTracer.enter("DependencyBlockStructHelper.Java2SQL92010");
    SQLDependencyBlockStruct result = null;

    try {
    // As in the other object forms, the argument must not be null; a null surfaces as an
    // OlapiException.
    result = new SQLDependencyBlockStruct();
    result.setValuecursorblockindex(ShortHelper.Java2SQL92010(in.valueCursorBlockIndex));
    result.setDependentindex(ShortHelper.Java2SQL92010(in.dependentIndex));
    }
    catch (Exception e) {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("DependencyBlockStructHelper.Java2SQL92010");
    return result;
  }
}
