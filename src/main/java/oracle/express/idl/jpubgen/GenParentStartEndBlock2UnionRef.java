/*
 * Wraps a database REF that points at a GenParentStartEndBlock2Union object so it can pass through
 * the ORAData interfaces and be read or updated. create and cast produce wrappers around a REF,
 * getValue dereferences it through the union's factory, and setValue writes a converted union back
 * using the ref's own connection.
 */
package oracle.express.idl.jpubgen;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.REF;
import oracle.sql.STRUCT;

public class GenParentStartEndBlock2UnionRef implements ORAData, ORADataFactory
{
    public static final String _SQL_BASETYPE = "SYS.GENPARENTSTARTENDBLOCK2UNION";
    /**
     * 2006 equals java.sql.Types.REF.
     */
    public static final int _SQL_TYPECODE = 2006;

    REF _ref;

    private static final GenParentStartEndBlock2UnionRef _GenParentStartEndBlock2UnionRefFactory = new GenParentStartEndBlock2UnionRef();
  
    public static ORADataFactory getORADataFactory()
    { return _GenParentStartEndBlock2UnionRefFactory; }


  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  {
    // The REF is returned as held, so the connection argument is not used.
    return _ref;
  }

  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    GenParentStartEndBlock2UnionRef r = new GenParentStartEndBlock2UnionRef();
    r._ref = (REF) d;
    return r;
  }

  public static GenParentStartEndBlock2UnionRef cast(ORAData o) throws SQLException
  {
    if (o == null) return null;
    try {
      // Converts through o.toDatum(null), which suits ORAData whose toDatum ignores the
      // connection, as this class does; any failure, including a Datum that is not a REF, is
      // rethrown as SQLException naming o's class.
      return (GenParentStartEndBlock2UnionRef) getORADataFactory().create(
        o.toDatum(null), 2006);
    }
    catch (Exception exn)
    {
      throw new SQLException("Unable to convert "+o.getClass().getName()+" to GenParentStartEndBlock2UnionRef: "+exn.toString());
    }
  }

  public GenParentStartEndBlock2Union getValue() throws SQLException
  {
    // Fetches the referenced STRUCT and hands it to the union factory; that create ignores the
    // type code passed.
    return (GenParentStartEndBlock2Union) GenParentStartEndBlock2Union.getORADataFactory().create(
      _ref.getSTRUCT(), 2006);
  }

  public void setValue(GenParentStartEndBlock2Union c) throws SQLException
  {
    // The union is converted with the REF's own connection before being written back.
    _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection()));
  }
  
  
}
