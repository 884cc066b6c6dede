/*
 * Turns the per-call ids the server sends back into ExtraStuff timing records. They come either
 * from a GenOlapiException whose description holds three space-separated numbers, or from a stream
 * where an indicator byte precedes three NUMBER-encoded longs. Every record made here is added to
 * ExtraStuff's static list by its constructor, so a later dumpTimingResults writes it out. The
 * exception-based path wraps any failure in OlapiException, while the stream path only logs it and
 * returns what it built.
 */
package oracle.express.idl.util;

import java.util.StringTokenizer;

import oracle.express.idl.jpubgen.GenOlapiException;

public class ExtraStuffHelper
{
  private ExtraStuffHelper()
  {
  }

  public static boolean isNoException(GenOlapiException genOlapiException)
  {
    OlapiTracer.enter("ExtraStuffHelper.isNoException");
    String xcptName = null;

    try
    {
      if (null != genOlapiException)
      {
        xcptName =
              genOlapiException.getName();
      }
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    // A null exception or a null name gives false, and the match is exact and case-sensitive.
    boolean ret = ( (null != xcptName) &&
                    (xcptName.equals("NO_EXCEPTION")) );

    OlapiTracer.log("xcptName = " + xcptName + ", ret = " + ret);
    OlapiTracer.leave("ExtraStuffHelper.isNoException");
    return ret;
  }


  public static ExtraStuff SQL2Java(
        InterfaceStub stub, GenOlapiException genOlapiException,
        RpcProperties rpcProps)
  {
    OlapiTracer.enter("ExtraStuffHelper.SQL2Java");
    ExtraStuff extraStuff = null;

    try
    {
      // check if ExtraStuff is in xcptName
      //
      if ( null != genOlapiException)
      {
        OlapiTracer.log("name = " + genOlapiException.getName() +
              ", desc = " + genOlapiException.getDescription());
      }

      // Both EXTRA_STUFF and NO_EXCEPTION carry the ids; any other name, or a null exception,
      // returns null.
      if ((null != genOlapiException) &&
          (null != genOlapiException.getName()) &&
          ((genOlapiException.getName().equals("EXTRA_STUFF") ||
              genOlapiException.getName().equals("NO_EXCEPTION"))))
      {
        // The constructor registers the record before parsing, so a record whose parse fails stays
        // in the dump list with the ids set so far.
        extraStuff = new ExtraStuff(rpcProps);

        // the description is a space separated string of 3 values:
        // inst_id hist_id seqno
        //
        String descr = genOlapiException.getDescription();
        // For "12 34 5" the ids become 12, 34 and 5; fewer than three tokens or a non-numeric
        // token throws and is rewrapped below.
        StringTokenizer toks = new StringTokenizer(descr, " ");

        extraStuff.setInstanceId(Long.parseLong(toks.nextToken()));
        extraStuff.setHistoryId(Long.parseLong(toks.nextToken()));
        extraStuff.setSequenceNo(Long.parseLong(toks.nextToken()));
      }
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("ExtraStuffHelper.SQL2Java");
    return extraStuff;
  }


  public static ExtraStuff SQL2Java(
        InterfaceStub stub, OlapiStreamable stream, RpcProperties rpcProps)
  {
    OlapiTracer.enter("ExtraStuffHelper.SQL2Java");

    ExtraStuff extraStuff = null;

    try
    {
      // a non-zero indicator byte means the three ids follow in the stream
      //
      if (0 != ByteHelper.SQL2Java(stub, stream))
      {
        extraStuff = new ExtraStuff(rpcProps);

        // The three reads must follow the server's write order, and each one consumes a length
        // byte, a flag byte and the NUMBER bytes.
        extraStuff.setInstanceId(LongHelper.SQL2Java(stub, stream));
        extraStuff.setHistoryId(LongHelper.SQL2Java(stub, stream));
        extraStuff.setSequenceNo(LongHelper.SQL2Java(stub, stream));
      }
    }
    catch (Exception e)
    {
      // ignore any error trying to extract extra stuff
      //
      OlapiTracer.log(e);
    }

    OlapiTracer.leave("ExtraStuffHelper.SQL2Java");
    return extraStuff;
  }
}
