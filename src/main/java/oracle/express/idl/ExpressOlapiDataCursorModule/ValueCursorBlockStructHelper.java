/*
 * Converts a single ValueCursorBlockStruct to and from a generated struct, a tagged value stream,
 * and SQLValueCursorBlockStruct. Each conversion copies the same three fields: indexBlock, starts
 * and dependencyValueCursorBlockIndex. Each field is delegated to the helper for its type:
 * IndexBlockStructHelper, LongSequenceHelper or ShortHelper. In the stream form these fields
 * follow a presence byte in that fixed order. ValueCursorBlockSequenceHelper calls these methods
 * once per array element.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

import oracle.express.idl.ExpressOlapiModule.LongSequenceHelper;
import oracle.express.idl.jpubgen.GenValueCursorBlockStruct;
import oracle.express.idl.sqlcommon.SQLLongSequence;
import oracle.express.idl.sqlcommon.SQLValueCursorBlockStruct;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;
import oracle.express.idl.util.ShortHelper;

/**
 * Static helpers only; the private constructor blocks instances.
 */
public class ValueCursorBlockStructHelper {
  private ValueCursorBlockStructHelper() {
  }

  /**
   * Always returns a new struct. A null sqlStuff fails on its first getter and is rethrown as
   * OlapiException.
   */
  public static ValueCursorBlockStruct SQL2Java(InterfaceStub stub, GenValueCursorBlockStruct sqlStuff) {
    OlapiTracer.enter("ValueCursorBlockStructHelper.SQL2Java");
    ValueCursorBlockStruct result = null;
    try {
      result = new ValueCursorBlockStruct();

      result.indexBlock = IndexBlockStructHelper.SQL2Java(stub,
          sqlStuff.getIndexblock());
      result.starts = LongSequenceHelper.SQL2Java(stub, sqlStuff.getStarts());
      result.dependencyValueCursorBlockIndex =
          ShortHelper.SQL2Java(stub,
                               sqlStuff.getDependencyvaluecursorblockinde());
    }
    catch (Exception e) {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ValueCursorBlockStructHelper.SQL2Java");
    return result;
  }

  /**
   * Builds a new generated struct and fills it through its setters, one field at a time, using the
   * matching type helpers.
   */
  public static GenValueCursorBlockStruct Java2SQL(InterfaceStub stub, ValueCursorBlockStruct javaStuff) {
    OlapiTracer.enter("ValueCursorBlockStructHelper.Java2SQL");
    GenValueCursorBlockStruct result = null;
    try {
      result = new GenValueCursorBlockStruct();
      result.setIndexblock(IndexBlockStructHelper.Java2SQL(stub, javaStuff.indexBlock));

      result.setStarts(LongSequenceHelper.Java2SQL(stub, javaStuff.starts));
      result.setDependencyvaluecursorblockinde(ShortHelper.Java2SQL(stub,
          javaStuff.dependencyValueCursorBlockIndex));
    }
    catch (Exception e) {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ValueCursorBlockStructHelper.Java2SQL");
    return result;
  }

  /**
   * Reads the layout written by the stream Java2SQL below. Fields must be read in the same order
   * they were written, or each following read decodes the wrong bytes.
   */
  public static ValueCursorBlockStruct SQL2Java(InterfaceStub stub,
                                                OlapiStreamable jdbcStream) {
    OlapiTracer.enter("ValueCursorBlockStructHelper.SQL2Java");
    ValueCursorBlockStruct result = null;
    try {
      // A zero presence byte yields null, and no field data is read for that element.
      byte isNull = ByteHelper.SQL2Java(stub, jdbcStream);
      if (0 != isNull) {
        result = new ValueCursorBlockStruct();
        // The index block is read first, then the starts sequence, then the dependency index as a
        // short.
        result.indexBlock = IndexBlockStructHelper.SQL2Java(
            stub, jdbcStream);
        result.starts = oracle.express.idl.ExpressOlapiModule.LongSequenceHelper.
            SQL2Java(stub, jdbcStream);
        result.dependencyValueCursorBlockIndex = ShortHelper.SQL2Java(stub,
            jdbcStream);
      }
    }
    catch (Exception e) {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ValueCursorBlockStructHelper.SQL2Java");
    return result;
  }

  /**
   * Unlike the readers, this method has no catch, so any exception from a field helper reaches the
   * caller unwrapped.
   */
  public static void Java2SQL(InterfaceStub stub, OlapiStreamable jdbcStream, ValueCursorBlockStruct java) {
    OlapiTracer.enter("ValueCursorBlockStructHelper.Java2SQL");
    // Null is written as a single zero byte, which the stream reader turns back into null.
    if (null == java) {
      ByteHelper.Java2SQL(stub, jdbcStream, (byte)0);
    } else {
      ByteHelper.Java2SQL(stub, jdbcStream, (byte)1);
      IndexBlockStructHelper.Java2SQL(stub, jdbcStream,
          java.indexBlock);
      oracle.express.idl.ExpressOlapiModule.LongSequenceHelper.Java2SQL(stub,
          jdbcStream, java.starts);
      ShortHelper.Java2SQL(stub,
                           jdbcStream, java.dependencyValueCursorBlockIndex);
    }
    OlapiTracer.leave("ValueCursorBlockStructHelper.Java2SQL");
  }

  /**
   * The next section contains conversions for 9.2.0.1.0 compatibility.
   */
  public static ValueCursorBlockStruct SQL2Java92010(SQLValueCursorBlockStruct sqlStuff) {
    OlapiTracer.enter("ValueCursorBlockStructHelper.SQL2Java92010");
    ValueCursorBlockStruct result = null;
    try {
      // The result is always a new struct, never null. A null sqlStuff fails on getIndexblock and
      // is wrapped.
      result = new ValueCursorBlockStruct();
      result.indexBlock = IndexBlockStructHelper.SQL2Java92010(sqlStuff.getIndexblock());
      result.starts = LongSequenceHelper.SQL2Java92010(sqlStuff.getStarts());
      result.dependencyValueCursorBlockIndex =
          ShortHelper.SQL2Java92010(sqlStuff.getDependencyvaluecursorblockinde());
    }
    catch (Exception e) {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ValueCursorBlockStructHelper.SQL2Java92010");
    return result;
  }

  /**
   * Mirror of SQL2Java92010, producing a fresh SQLValueCursorBlockStruct through its setters.
   */
  public static SQLValueCursorBlockStruct Java2SQL92010(ValueCursorBlockStruct javaStuff) {
    OlapiTracer.enter("ValueCursorBlockStructHelper.Java2SQL92010");
    SQLValueCursorBlockStruct result = null;
    try {
      result = new SQLValueCursorBlockStruct();
      result.setIndexblock(IndexBlockStructHelper.Java2SQL92010(javaStuff.indexBlock));
      // The long-sequence result is cast to SQLLongSequence; a different runtime type raises
      // ClassCastException, which the catch wraps as OlapiException.
      result.setStarts((SQLLongSequence)LongSequenceHelper.Java2SQL92010(javaStuff.starts));
      result.setDependencyvaluecursorblockinde(ShortHelper.Java2SQL92010(
          javaStuff.dependencyValueCursorBlockIndex));
    }
    catch (Exception e) {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ValueCursorBlockStructHelper.Java2SQL92010");
    return result;
  }

}
