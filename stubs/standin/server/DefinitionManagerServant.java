// Stand-in for the database server: a definition manager of a data provider, answering the calls
// of GenDefinitionManagerInterface that open cursors (getInternalID, crtCurMgrs5, crtCurMgrs3 for
// SQL cursor managers, close) and those of transactions (prepare2, rollback,
// mergeSrcInfoToParentDfnMgr). It keeps the Source
// definitions (and the Parameters and CustomModels they use) that the ClientData XML of its calls
// brings, by ID: the client sends each definition once per manager, children before parents,
// under a DefinitionManager element with the manager's internal ID (and its parent manager's,
// whose definitions it sees too). The manager of a child transaction folds its definitions into
// its parent's on merge; prepare2 brings the definitions a subtransaction changed and works the
// cursor managers it names out again, and rollback undoes the last prepare2.
package standin.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorBlock2SequenceHelper;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorBlock2Struct;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorSpecifierSequenceSequenceHelper;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorSpecifierStruct;
import oracle.express.idl.ExpressOlapiDataSourceModule.UnmatchedInputsException;
import oracle.express.idl.ExpressOlapiModule.LongLongSequenceHelper;
import oracle.express.idl.ExpressOlapiModule.ShortSequenceHelper;
import oracle.express.idl.ExpressOlapiModule.ShortSequenceSequenceHelper;
import oracle.express.idl.util.BooleanHelper;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.LongHelper;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.WstringHelper;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A definition manager object of a stand-in session.
 */
class DefinitionManagerServant extends Servant
{
  private long _internalID;
  private DefinitionManagerServant _parent;
  private DataProviderServant _dataProvider;
  private Map _definitions = new HashMap();
  private Map _cursorManagers = new HashMap();
  private Map _rollbackDefinitions;
  private Map _rollbackTables;

  /** Makes a definition manager of the data provider of session, with a new internal ID. */
  DefinitionManagerServant(Session session, DataProviderServant dataProvider)
  {
    super(session, "ExpressOlapiDataSourceModule::DefinitionManagerInterface");
    _internalID = session.addDefinitionManager(this);
    _dataProvider = dataProvider;
  }

  /** Returns the data provider (connection) this manager belongs to. */
  DataProviderServant getDataProvider()
  {
    return _dataProvider;
  }

  /**
   * Returns the definition of id that this manager or its parent keeps, or null.
   */
  Element getDefinition(String id)
  {
    Element e = (Element) _definitions.get(id);
    if (e == null && _parent != null)
      return _parent.getDefinition(id);
    return e;
  }

  /**
   * Answers getInternalID, crtCurMgrs5 (input types, one specifier sequence per cursor manager,
   * the ClientData XML; out: a ServerData document with each manager's ID, the managers and their
   * initial blocks), crtCurMgrs3 (the ClientData XML; out: a ServerData document with each SQL
   * cursor manager's ID, and its SQL where asked, and the managers), prepare2 (input types and
   * counts, the IDs of the cursor managers to work out again, the ClientData XML; out: whether the
   * outputs of one of them changed), rollback,
   * mergeSrcInfoToParentDfnMgr (the parent manager's internal ID; out: true) and close.
   */
  void invoke(String method, OlapiStreamable in, OlapiStreamable out)
    throws ExpressException, IOException, UnmatchedInputsException
  {
    Session session = getSession();
    InterfaceStub stub = session.getStub();
    if (method.equals("getInternalID"))
      LongHelper.Java2SQL(stub, out, _internalID);
    else if (method.equals("crtCurMgrs5"))
    {
      // the input types: none, the client sends cursor inputs as parameters
      ShortSequenceSequenceHelper.SQL2Java(stub, in);
      CursorSpecifierStruct[][] specifiers = CursorSpecifierSequenceSequenceHelper.SQL2Java(stub, in);
      List roots = readClientData(parse(session.readWstring(in)));
      if (roots.size() != specifiers.length)
        throw error(roots.size() + " root Sources for " + specifiers.length + " cursor managers");
      Evaluator evaluator = new Evaluator(this);
      CursorManagerServant[] managers = new CursorManagerServant[specifiers.length];
      CursorBlock2Struct[] blocks = new CursorBlock2Struct[specifiers.length];
      StringBuffer serverData = new StringBuffer("<ServerData>");
      for (int i = 0; i < managers.length; i++)
      {
        managers[i] = new CursorManagerServant(session, specifiers[i], (String) roots.get(i), evaluator);
        blocks[i] = managers[i].getInitialBlock();
        serverData.append("<CursorManagerResults CursorManagerID=\"" + managers[i].getInternalID() + "\"/>");
      }
      session.writeWstring(out, serverData.append("</ServerData>").toString());
      ByteHelper.Java2SQL(stub, out, (byte) 1);
      IntegerHelper.Java2SQL(stub, out, managers.length);
      for (int i = 0; i < managers.length; i++)
      {
        session.writeReference(out, managers[i]);
        _cursorManagers.put(Long.valueOf(managers[i].getInternalID()), managers[i]);
      }
      CursorBlock2SequenceHelper.Java2SQL(stub, out, blocks);
    }
    else if (method.equals("crtCurMgrs3"))
    {
      Element clientData = parse(session.readWstring(in));
      List roots = readClientData(clientData);
      SQLCursorManagerServant[] managers = new SQLCursorManagerServant[roots.size()];
      for (int i = 0; i < managers.length; i++)
        managers[i] = new SQLCursorManagerServant(session, this, (String) roots.get(i));
      WstringHelper.Java2SQL(stub, out, SQLCursorManagerServant.serverData(stub, managers, clientData));
      ByteHelper.Java2SQL(stub, out, (byte) 1);
      IntegerHelper.Java2SQL(stub, out, managers.length);
      for (int i = 0; i < managers.length; i++)
      {
        session.writeReference(out, managers[i]);
        _cursorManagers.put(Long.valueOf(managers[i].getInternalID()), managers[i]);
      }
    }
    else if (method.equals("prepare2"))
    {
      // the input types and counts: none, the client sends cursor inputs as parameters
      ShortSequenceHelper.SQL2Java(stub, in);
      ShortSequenceHelper.SQL2Java(stub, in);
      long[] ids = LongLongSequenceHelper.SQL2Java(stub, in);
      _rollbackDefinitions = new HashMap(_definitions);
      _rollbackTables = new HashMap();
      readClientData(parse(session.readWstring(in)));
      Evaluator evaluator = new Evaluator(this);
      boolean restructured = false;
      for (int i = 0; i < ids.length; i++)
      {
        Object manager = _cursorManagers.get(Long.valueOf(ids[i]));
        if (manager == null)
          throw error("no cursor manager " + ids[i]);
        if (manager instanceof SQLCursorManagerServant)
          continue; // a SQL cursor manager works its SQL out at each generateSQL
        _rollbackTables.put(manager, ((CursorManagerServant) manager).getTable());
        restructured |= ((CursorManagerServant) manager).evaluate(evaluator);
      }
      BooleanHelper.Java2SQL(stub, out, restructured);
    }
    else if (method.equals("rollback"))
    {
      if (_rollbackDefinitions != null)
      {
        _definitions = _rollbackDefinitions;
        for (Iterator i = _rollbackTables.entrySet().iterator(); i.hasNext();)
        {
          Map.Entry e = (Map.Entry) i.next();
          ((CursorManagerServant) e.getKey()).setTable((Evaluator.Table) e.getValue());
        }
      }
      _rollbackDefinitions = null;
      _rollbackTables = null;
    }
    else if (method.equals("mergeSrcInfoToParentDfnMgr"))
    {
      DefinitionManagerServant parent = session.getDefinitionManager(LongHelper.SQL2Java(stub, in));
      if (parent == null)
        throw error("no parent definition manager");
      parent._definitions.putAll(_definitions);
      BooleanHelper.Java2SQL(stub, out, true);
    }
    else if (method.equals("close"))
      close();
    else
      throw noMethod(method);
  }

  /**
   * Keeps the definitions of the ClientData document whose root element is root, each under the
   * manager its DefinitionManager element names, and returns the IDs of its RootSource elements
   * in order.
   */
  private List readClientData(Element root) throws ExpressException
  {
    List roots = new ArrayList();
    for (Node m = root.getFirstChild(); m != null; m = m.getNextSibling())
    {
      if (!(m instanceof Element) || !((Element) m).getTagName().equals("DefinitionManager"))
        continue;
      Element manager = (Element) m;
      DefinitionManagerServant target =
        getSession().getDefinitionManager(Long.parseLong(manager.getAttribute("ID")));
      if (target == null)
        throw error("no definition manager " + manager.getAttribute("ID"));
      if (manager.hasAttribute("ParentID"))
        target._parent = getSession().getDefinitionManager(Long.parseLong(manager.getAttribute("ParentID")));
      for (Node s = manager.getFirstChild(); s != null; s = s.getNextSibling())
      {
        // the custom metadata objects of an MdmMetadata element are kept too, by their MdmID
        if (!(s instanceof Element) || !((Element) s).getTagName().equals("SourceDefinitions")
            && !((Element) s).getTagName().equals("MdmMetadata"))
          continue;
        for (Node d = s.getFirstChild(); d != null; d = d.getNextSibling())
        {
          if (!(d instanceof Element))
            continue;
          Element definition = (Element) d;
          if (definition.getTagName().equals("RootSource"))
            roots.add(definition.getAttribute("ID"));
          else if (definition.hasAttribute("MdmID"))
            target._definitions.put(definition.getAttribute("MdmID"), definition);
          else if (!definition.getTagName().equals("InputSource"))
            target._definitions.put(definition.getAttribute("ID"), definition);
        }
      }
    }
    return roots;
  }

  /** Closes this manager and its cursor managers. */
  void close()
  {
    super.close();
    for (Iterator i = _cursorManagers.values().iterator(); i.hasNext();)
      ((Servant) i.next()).close();
  }
}
