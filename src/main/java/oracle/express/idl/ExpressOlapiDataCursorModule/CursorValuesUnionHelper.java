/*
 * Converts a CursorValuesUnion to and from three SQL-side forms: a generated JPub union, a byte
 * stream, and the SQLCursorValuesUnion class used by the 92010 methods. In each form the
 * discriminator picks one branch: 0 for literals (DataSequenceUnionHelper), 1 for transient source
 * ids (WstringSequenceHelper) and 2 for persistent source ids (PersistentSourceIdSequenceHelper).
 * Each branch is converted by that branch's own helper in the matching form. The stream layout is
 * a presence byte, the discriminator as an int, then the branch payload. Failures caught in the
 * try blocks are rethrown as unchecked OlapiException.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

import oracle.express.idl.sqlcommon.SQLCursorValuesUnion;
import oracle.express.idl.sqlcommon.SQLPersistentSourceIdSequence;
import oracle.express.idl.sqlcommon.SQLWstringSequence;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiTracer;

public class CursorValuesUnionHelper
{
  //  private constructor to prevent instantiation  */
  private CursorValuesUnionHelper ()
  {
  }                                    

  /**
   * Creates the union up front, so it is returned even when the discriminator matches none of the
   * three branches.
   */
  public static CursorValuesUnion SQL2Java (oracle.express.idl.util.InterfaceStub stub, oracle.express.idl.jpubgen.GenCursorValuesUnion sqlObj)  
  {
    OlapiTracer.enter("CursorValuesUnionHelper.SQL2Java");

    CursorValuesUnion local = null;
    try {
      local = new CursorValuesUnion();
      // A null sqlObj fails here and is wrapped as OlapiException by the catch below.
      switch (sqlObj.getDiscriminator())
      {
        case 0:
            local.literals(oracle.express.idl.ExpressOlapiModule.DataSequenceUnionHelper.SQL2Java(stub, sqlObj.getLiterals()));
          break;
        case 1:
            local.transientSourceIds(oracle.express.idl.ExpressModule.WstringSequenceHelper.SQL2Java(stub, sqlObj.getTransientsourceids()));
          break;
        case 2:
            local.persistentSourceIds(oracle.express.idl.ExpressOlapiDataCursorModule.PersistentSourceIdSequenceHelper.SQL2Java(stub, sqlObj.getPersistentsourceids()));
          break;
      }
    } catch (Exception e) {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("CursorValuesUnionHelper.SQL2Java");
    return local;
  }

  /**
   * The discriminator is set before the switch, so it is carried over even when no branch matches.
   */
  public static oracle.express.idl.jpubgen.GenCursorValuesUnion Java2SQL (oracle.express.idl.util.InterfaceStub stub, CursorValuesUnion local)  
  {
    OlapiTracer.enter("CursorValuesUnionHelper.Java2SQL");

    oracle.express.idl.jpubgen.GenCursorValuesUnion sqlObj = null;
    try {
      sqlObj = new oracle.express.idl.jpubgen.GenCursorValuesUnion();
      sqlObj.setDiscriminator(new java.lang.Integer(local.discriminator()));
      switch (local.discriminator())
      {
        case 0:
          sqlObj.setLiterals(oracle.express.idl.ExpressOlapiModule.DataSequenceUnionHelper.Java2SQL(stub, local.literals()));
          break;
        case 1:
          sqlObj.setTransientsourceids(oracle.express.idl.ExpressModule.WstringSequenceHelper.Java2SQL(stub, local.transientSourceIds()));
          break;
        case 2:
          sqlObj.setPersistentsourceids(oracle.express.idl.ExpressOlapiDataCursorModule.PersistentSourceIdSequenceHelper.Java2SQL(stub, local.persistentSourceIds()));
          break;
      }
    } catch (Exception e) {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("CursorValuesUnionHelper.Java2SQL");
    return sqlObj;
  }  

  /**
   * Reads what the stream Java2SQL below writes; a zero presence byte gives null without reading
   * any more bytes.
   */
  public static CursorValuesUnion SQL2Java(oracle.express.idl.util.InterfaceStub stub, oracle.express.idl.util.OlapiStreamable stream_in)
  {
    OlapiTracer.enter("CursorValuesUnionHelper.SQL2Java");

    CursorValuesUnion local = null;
    try {
      if (0 != ByteHelper.SQL2Java(stub, stream_in))
      {
        local = new CursorValuesUnion();
        // The int read here decides which helper consumes the following bytes, so reader and
        // writer must agree on the branch numbering.
        switch (IntegerHelper.SQL2Java(stub, stream_in))
        {
          case 0:
            local.literals(oracle.express.idl.ExpressOlapiModule.DataSequenceUnionHelper.SQL2Java(stub, stream_in));
            break;
          case 1:
            local.transientSourceIds(oracle.express.idl.ExpressModule.WstringSequenceHelper.SQL2Java(stub, stream_in));
            break;
          case 2:
            local.persistentSourceIds(oracle.express.idl.ExpressOlapiDataCursorModule.PersistentSourceIdSequenceHelper.SQL2Java(stub, stream_in));
            break;
        }
      }  
    } catch (Exception e) {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("CursorValuesUnionHelper.SQL2Java");
    return local;
  }

  /**
   * The layout is byte 1, discriminator, payload; for example, a persistent-source-id union writes
   * 1, then 2, then the sequence encoding.
   */
  public static void Java2SQL(oracle.express.idl.util.InterfaceStub stub, oracle.express.idl.util.OlapiStreamable stream_out, CursorValuesUnion local)  
  {
    OlapiTracer.enter("CursorValuesUnionHelper.Java2SQL");

    if (null == local)
    {
      ByteHelper.Java2SQL(stub, stream_out, ((byte)0));
    } 
    else 
    {
      ByteHelper.Java2SQL(stub, stream_out, ((byte)1));
      // Written before the payload so the stream reader can choose the decoder.
      IntegerHelper.Java2SQL(stub, stream_out, local.discriminator());
      switch (local.discriminator())
      {
        case 0:
          oracle.express.idl.ExpressOlapiModule.DataSequenceUnionHelper.Java2SQL(stub, stream_out, local.literals());
          break;
        case 1:
          oracle.express.idl.ExpressModule.WstringSequenceHelper.Java2SQL(stub, stream_out, local.transientSourceIds());
          break;
        case 2:
          oracle.express.idl.ExpressOlapiDataCursorModule.PersistentSourceIdSequenceHelper.Java2SQL(stub, stream_out, local.persistentSourceIds());
          break;
      }
    }

    OlapiTracer.leave("CursorValuesUnionHelper.Java2SQL");
  }  

  /**
   * Uses the same branch numbering as the generated form, converting the branch value with each
   * helper's 92010 method.
   */
  public static CursorValuesUnion SQL2Java92010 (SQLCursorValuesUnion sqlObj)  
  {
    OlapiTracer.enter("CursorValuesUnionHelper.SQL2Java92010");

    CursorValuesUnion local = null;
    try {
      local = new CursorValuesUnion();
      // Only the branch matching the discriminator is read from sqlObj.
      switch (sqlObj.getDiscriminator())
      {
        case 0:
            local.literals(oracle.express.idl.ExpressOlapiModule.DataSequenceUnionHelper.SQL2Java92010(sqlObj.getLiterals()));
          break;
        case 1:
            local.transientSourceIds(oracle.express.idl.ExpressModule.WstringSequenceHelper.SQL2Java92010(sqlObj.getTransientsourceids()));
          break;
        case 2:
            local.persistentSourceIds(oracle.express.idl.ExpressOlapiDataCursorModule.PersistentSourceIdSequenceHelper.SQL2Java92010(sqlObj.getPersistentsourceids()));
          break;
      }
    } catch (Exception e) {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("CursorValuesUnionHelper.SQL2Java92010");
    return local;
  }

  /**
   * Builds a SQLCursorValuesUnion holding the discriminator and the converted branch.
   */
  public static SQLCursorValuesUnion Java2SQL92010 (CursorValuesUnion local)  
  {
    OlapiTracer.enter("CursorValuesUnionHelper.Java2SQL92010");

    SQLCursorValuesUnion sqlObj = null;
    try {
      sqlObj = new SQLCursorValuesUnion();
      // Stored boxed, matching the setter's Integer parameter.
      sqlObj.setDiscriminator(new java.lang.Integer(local.discriminator()));
      switch (local.discriminator())
      {
        case 0:
          sqlObj.setLiterals(oracle.express.idl.ExpressOlapiModule.DataSequenceUnionHelper.Java2SQL92010(local.literals()));
          break;
        case 1:
          // The 92010 sequence helpers return Object, so the result is cast to the SQL wrapper
          // type the setter takes; a different returned type fails the cast and is wrapped.
          sqlObj.setTransientsourceids((SQLWstringSequence)oracle.express.idl.ExpressModule.WstringSequenceHelper.Java2SQL92010(local.transientSourceIds()));
          break;
        case 2:
          sqlObj.setPersistentsourceids((SQLPersistentSourceIdSequence)oracle.express.idl.ExpressOlapiDataCursorModule.PersistentSourceIdSequenceHelper.Java2SQL92010(local.persistentSourceIds()));
          break;
      }
    } catch (Exception e) {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("CursorValuesUnionHelper.Java2SQL92010");
    return sqlObj;
  }  


}
