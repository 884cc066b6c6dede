// Stand-in for the database server: a SQL cursor manager of a definition manager (crtCurMgrs3),
// answering the calls of GenCursorManagerInterface that a SQL cursor manager makes (getInternalID,
// generateSQL, getGenerationInfo, close). Its SQL is a plain SELECT of the values of its root
// Source as standin.server.Evaluator works them out now: a VALUES list of literal rows in cursor
// order, the output columns OUTPUT_1..OUTPUT_k first and the value column VAL last, NA as NULL;
// no rows is one row of NULLs under WHERE 1 = 0. The ClientData of generateSQL brings the values
// of the Source's Parameters. crtCurMgrs3's ServerData names each manager's ID and, where the
// MethodArguments ask GenerateSQL, its SQLStatement. getGenerationInfo answers, where its flags
// have GENERATION_SQL, the SQL the manager generated last (of the Parameters' values then).
package standin.server;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressOlapiDataSourceModule.UnmatchedInputsException;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.LongHelper;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.XMLWriter;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A SQL cursor manager object of a stand-in session.
 */
class SQLCursorManagerServant extends Servant
{
  /** The flag of getGenerationInfo that asks for the SQL of a cursor manager's values. */
  static final long GENERATION_SQL = 1;

  private long _internalID;
  private DefinitionManagerServant _definitions;
  private String _root;
  private String _sql;

  /**
   * Makes the SQL cursor manager of session for the Source root, whose definitions definitions
   * keeps; a Source the stand-in cannot evaluate is the engine's error.
   */
  SQLCursorManagerServant(Session session, DefinitionManagerServant definitions, String root)
    throws ExpressException, UnmatchedInputsException
  {
    super(session, "ExpressOlapiDataCursorModule::CursorManagerInterface");
    _definitions = definitions;
    _root = root;
    _sql = sql(new HashMap());
    _internalID = session.newInternalID();
  }

  /** Returns the ID the server knows this cursor manager by. */
  long getInternalID()
  {
    return _internalID;
  }

  /**
   * Returns the ServerData reply of crtCurMgrs3 for managers, made for the ClientData document
   * whose root element is clientData and written for stub: one CursorManagerResults element per
   * manager with its CursorManagerID, and its SQLStatement where the MethodArguments have
   * GenerateSQL="True".
   */
  static XMLWriter serverData(InterfaceStub stub, SQLCursorManagerServant[] managers, Element clientData)
    throws ExpressException, UnmatchedInputsException
  {
    NodeList arguments = clientData.getElementsByTagName("MethodArguments");
    boolean generateSQL = arguments.getLength() > 0
      && ((Element) arguments.item(0)).getAttribute("GenerateSQL").equals("True");
    XMLWriter serverData = new XMLWriter(stub);
    serverData.beginElement("ServerData");
    serverData.closeTag();
    for (int i = 0; i < managers.length; i++)
    {
      serverData.beginElement("CursorManagerResults");
      serverData.appendAttribute("CursorManagerID", String.valueOf(managers[i]._internalID));
      if (generateSQL)
        serverData.appendAttribute("SQLStatement", managers[i].sql(new HashMap()));
      serverData.endElement();
    }
    serverData.endElement("ServerData");
    return serverData;
  }

  /**
   * Answers getInternalID, generateSQL (the ClientData of the Source's Parameters, or a blank
   * where it has none; out: the SQL), getGenerationInfo (flags; out: the last SQL where they ask
   * GENERATION_SQL, else blank) and close.
   */
  void invoke(String method, OlapiStreamable in, OlapiStreamable out)
    throws ExpressException, IOException, UnmatchedInputsException
  {
    InterfaceStub stub = getSession().getStub();
    if (method.equals("getInternalID"))
      LongHelper.Java2SQL(stub, out, _internalID);
    else if (method.equals("generateSQL"))
    {
      String clientData = getSession().readWstring(in);
      Map parameters = new HashMap();
      if (clientData.trim().length() > 0)
      {
        NodeList list = parse(clientData).getElementsByTagName("Parameter");
        for (int i = 0; i < list.getLength(); i++)
        {
          Element p = (Element) list.item(i);
          parameters.put(p.getAttribute("ID"),
                         Evaluator.literal(p.getAttribute("Datatype"), p.getAttribute("Value")));
        }
      }
      _sql = sql(parameters);
      getSession().writeWstring(out, _sql);
    }
    else if (method.equals("getGenerationInfo"))
      getSession().writeWstring(out, (LongHelper.SQL2Java(stub, in) & GENERATION_SQL) != 0 ? _sql : "");
    else if (method.equals("close"))
      close();
    else
      throw noMethod(method);
  }

  /**
   * Returns the SELECT of the values of this manager's Source, with the parameters that parameters
   * gives (parameter ID to value) set so.
   */
  private String sql(Map parameters) throws ExpressException, UnmatchedInputsException
  {
    return select(new Evaluator(_definitions).evaluateRoot(_root, parameters));
  }

  /**
   * Returns the SELECT of the values of table.
   */
  static String select(Evaluator.Table table)
  {
    StringBuffer columns = new StringBuffer();
    for (int i = 1; i <= table._outputs; i++)
      columns.append("OUTPUT_" + i + ", ");
    columns.append("VAL");
    StringBuffer rows = new StringBuffer();
    for (int r = 0; r < Math.max(1, table._rows.size()); r++)
    {
      rows.append(r == 0 ? "(" : ", (");
      for (int i = 0; i <= table._outputs; i++)
        rows.append(i == 0 ? "" : ", ")
          .append(table._rows.isEmpty() ? "NULL" : literal(table.row(r)._values[i]));
      rows.append(")");
    }
    return "SELECT " + columns + " FROM (VALUES " + rows + ") AS T (" + columns + ")"
      + (table._rows.isEmpty() ? " WHERE 1 = 0" : "");
  }

  /**
   * Returns the SQL literal of value: NULL for NA, a quoted string, TRUE or FALSE, a TIMESTAMP
   * (UTC) or the number.
   */
  private static String literal(Object value)
  {
    if (value == null)
      return "NULL";
    if (value instanceof String)
      return "'" + ((String) value).replace("'", "''") + "'";
    if (value instanceof Boolean)
      return ((Boolean) value).booleanValue() ? "TRUE" : "FALSE";
    if (value instanceof Date)
    {
      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      format.setTimeZone(TimeZone.getTimeZone("UTC"));
      return "TIMESTAMP '" + format.format((Date) value) + "'";
    }
    return value.toString();
  }
}
