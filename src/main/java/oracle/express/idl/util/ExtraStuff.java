package oracle.express.idl.util;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Class for collecting RPC timing information on the client.
 *
 * <p/>The server returns three values with the RPC result:
 * [1] inst_id
 * [2] hist_id
 * [3] sequence number
 *
 * The client side combines this information with timing information
 * collected on the client side into an ExtraStuff object, which is saved
 * in a static list. When dumpTimingResults() is called and the RPC
 * properties name a timing dump file, all the ExtraStuff objects in the
 * list are appended to that file as UPDATE statements on the table
 * Olapi_Iface_Op_History, setting the columns java2sql, sqlexec and
 * sql2java for the row identified by inst_id, hist_id and seqno.
 */
public class ExtraStuff
{
  /**
   * Shared by every instance and never cleared here, so each dump rewrites every entry recorded so
   * far.
   */
  private static Vector extras = new Vector();

  /**
   * Static, so the properties passed to the most recent constructor decide the dump file for all
   * entries.
   */
  private static RpcProperties _rpcProps;

  private long _inst_id;
  private long _hist_id;
  private long _seqno;
  private long _java2sql;
  private long _sqlexec;
  private long _sql2java;

  public ExtraStuff(RpcProperties rpcProps)
  {
    // Registering in the constructor means an object is listed even if its ids or timings are
    // never set; such fields dump as 0.
    _rpcProps = rpcProps;
    extras.add( this );
  }


  public void setInstanceId(long inst_id)
  {
    _inst_id = inst_id;
  }

  public void setHistoryId(long hist_id)
  {
    _hist_id = hist_id;
  }

  public void setSequenceNo(long seqno)
  {
    _seqno = seqno;
  }

  public void addTimingResult(long java2sql, long sqlexec, long sql2java)
  {
    _java2sql = java2sql;
    _sqlexec = sqlexec;
    _sql2java = sql2java;
  }


  public static void dumpTimingResults()
  {
    // Throws NullPointerException if no ExtraStuff has been constructed yet, since _rpcProps is
    // then null.
    String dumpFile = _rpcProps.getRpcTimingDumpFile();

    if (null == dumpFile)
    {
      return;
    }

    PrintStream stream = null;

    try
    {
      // Opened in append mode, so repeated dumps add lines after earlier output rather than
      // replacing it.
      stream = new PrintStream(new FileOutputStream(dumpFile, true));
      Enumeration e = extras.elements();

      while (e.hasMoreElements())
      {
        ExtraStuff es = (ExtraStuff)e.nextElement();

        stream.print("UPDATE Olapi_Iface_Op_History SET ");
        stream.print("java2sql = " + es._java2sql + ", ");
        stream.print("sqlexec = " + es._sqlexec + ", ");
        stream.print("sql2java = " + es._sql2java + " ");
        stream.print("WHERE inst_id = " + es._inst_id + " AND ");
        stream.print("hist_id = " + es._hist_id + " AND ");
        // One statement per line, ending with a semicolon.
        stream.println("seqno = " + es._seqno + ";");
      }

    }
    catch (Exception ignored)
    {
      // ignore any errors trying to dump timing results
      ;
    }
    finally
    {
      // Closing in finally releases the file even when writing fails partway.
      if (null != stream)
      {
        stream.close();
      }
    }

  }

}
