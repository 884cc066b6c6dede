/*
 * Converts a CursorValues2Union to and from a generated JPub union object and a byte stream. The
 * discriminator selects one branch: 0 for literals (through Data2SequenceUnionHelper), 1 for
 * transient source ids (WstringSequenceHelper) and 2 for persistent source ids
 * (PersistentSourceIdSequenceHelper). The stream form is a presence byte, the discriminator as an
 * int, then the chosen branch's own encoding, and the stream reader expects exactly what the
 * stream writer emits.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiTracer;

public class CursorValues2UnionHelper
{
  //  private constructor to prevent instantiation  */
  private CursorValues2UnionHelper ()
  {
  }                                    

  /**
   * Always returns a new union; a discriminator other than 0, 1 or 2 leaves it with no branch set.
   */
  public static CursorValues2Union SQL2Java (oracle.express.idl.util.InterfaceStub stub, oracle.express.idl.jpubgen.GenCursorValues2Union sqlObj)  
  {
    OlapiTracer.enter("CursorValues2UnionHelper.SQL2Java");

    CursorValues2Union local = null;
    try {
      local = new CursorValues2Union();
      // Only the getter matching the discriminator is read, so the other branches of sqlObj are
      // never touched.
      switch (sqlObj.getDiscriminator())
      {
        case 0:
            local.literals(oracle.express.idl.ExpressOlapiModule.Data2SequenceUnionHelper.SQL2Java(stub, sqlObj.getLiterals()));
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

    OlapiTracer.leave("CursorValues2UnionHelper.SQL2Java");
    return local;
  }

  /**
   * Copies the discriminator first, then converts only the matching branch; an unlisted
   * discriminator yields an object carrying just that value.
   */
  public static oracle.express.idl.jpubgen.GenCursorValues2Union Java2SQL (oracle.express.idl.util.InterfaceStub stub, CursorValues2Union local)  
  {
    OlapiTracer.enter("CursorValues2UnionHelper.Java2SQL");

    oracle.express.idl.jpubgen.GenCursorValues2Union sqlObj = null;
    try {
      sqlObj = new oracle.express.idl.jpubgen.GenCursorValues2Union();
      // The discriminator is stored boxed, matching the setter's Integer parameter.
      sqlObj.setDiscriminator(new java.lang.Integer(local.discriminator()));
      switch (local.discriminator())
      {
        case 0:
          sqlObj.setLiterals(oracle.express.idl.ExpressOlapiModule.Data2SequenceUnionHelper.Java2SQL(stub, local.literals()));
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

    OlapiTracer.leave("CursorValues2UnionHelper.Java2SQL");
    return sqlObj;
  }  

  /**
   * Returns null when the presence byte is zero; otherwise reads the discriminator and then only
   * that branch's payload.
   */
  public static CursorValues2Union SQL2Java(oracle.express.idl.util.InterfaceStub stub, oracle.express.idl.util.OlapiStreamable stream_in)
  {
    OlapiTracer.enter("CursorValues2UnionHelper.SQL2Java");

    CursorValues2Union local = null;
    try {
      if (0 != ByteHelper.SQL2Java(stub, stream_in))
      {
        local = new CursorValues2Union();
        // For discriminator 1, the next bytes are decoded as a wstring sequence; other values read
        // nothing more.
        switch (IntegerHelper.SQL2Java(stub, stream_in))
        {
          case 0:
            local.literals(oracle.express.idl.ExpressOlapiModule.Data2SequenceUnionHelper.SQL2Java(stub, stream_in));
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

    OlapiTracer.leave("CursorValues2UnionHelper.SQL2Java");
    return local;
  }

  /**
   * A null union is written as a single 0 byte, so the reader returns null for it.
   */
  public static void Java2SQL(oracle.express.idl.util.InterfaceStub stub, oracle.express.idl.util.OlapiStreamable stream_out, CursorValues2Union local)  
  {
    OlapiTracer.enter("CursorValues2UnionHelper.Java2SQL");

    if (null == local)
    {
      ByteHelper.Java2SQL(stub, stream_out, ((byte)0));
    } 
    else 
    {
      ByteHelper.Java2SQL(stub, stream_out, ((byte)1));
      // The discriminator goes before the payload because the reader needs it to choose which
      // helper decodes the next bytes.
      IntegerHelper.Java2SQL(stub, stream_out, local.discriminator());
      switch (local.discriminator())
      {
        case 0:
          oracle.express.idl.ExpressOlapiModule.Data2SequenceUnionHelper.Java2SQL(stub, stream_out, local.literals());
          break;
        case 1:
          oracle.express.idl.ExpressModule.WstringSequenceHelper.Java2SQL(stub, stream_out, local.transientSourceIds());
          break;
        case 2:
          oracle.express.idl.ExpressOlapiDataCursorModule.PersistentSourceIdSequenceHelper.Java2SQL(stub, stream_out, local.persistentSourceIds());
          break;
      }
    }

    OlapiTracer.leave("CursorValues2UnionHelper.Java2SQL");
  }  
}
