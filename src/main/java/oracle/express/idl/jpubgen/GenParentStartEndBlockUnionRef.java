/*
 * Wraps a database REF to a GenParentStartEndBlockUnion object so it can be passed through the
 * ORAData interfaces and dereferenced or updated. create and cast wrap a REF, getValue reads the
 * target through the union's factory, and setValue writes a converted union back over the ref's
 * connection.
 */
package oracle.express.idl.jpubgen;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.REF;
import oracle.sql.STRUCT;

public class GenParentStartEndBlockUnionRef implements ORAData, ORADataFactory
{
    public static final String _SQL_BASETYPE = "SYS.GENPARENTSTARTENDBLOCKUNION";
    /**
     * 2006 equals java.sql.Types.REF.
     */
    public static final int _SQL_TYPECODE = 2006;

    REF _ref;

    private static final GenParentStartEndBlockUnionRef _GenParentStartEndBlockUnionRefFactory = new GenParentStartEndBlockUnionRef();
  
    public static ORADataFactory getORADataFactory()
    { return _GenParentStartEndBlockUnionRefFactory; }


  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  {
    // The held REF is returned directly; the connection argument is ignored.
    return _ref;
  }

  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    GenParentStartEndBlockUnionRef r = new GenParentStartEndBlockUnionRef();
    r._ref = (REF) d;
    return r;
  }

  public static GenParentStartEndBlockUnionRef cast(ORAData o) throws SQLException
  {
    if (o == null) return null;
    try {
      // Goes through o.toDatum(null), which suits ORAData that ignore the connection, as this
      // class does; any failure, such as a non-REF Datum, is rethrown as SQLException naming o's
      // class.
      return (GenParentStartEndBlockUnionRef) getORADataFactory().create(
        o.toDatum(null), 2006);
    }
    catch (Exception exn)
    {
      throw new SQLException("Unable to convert "+o.getClass().getName()+" to GenParentStartEndBlockUnionRef: "+exn.toString());
    }
  }

  public GenParentStartEndBlockUnion getValue() throws SQLException
  {
    // Reads the target STRUCT and builds the union through its factory, whose create ignores the
    // 2006 passed.
    return (GenParentStartEndBlockUnion) GenParentStartEndBlockUnion.getORADataFactory().create(
      _ref.getSTRUCT(), 2006);
  }

  public void setValue(GenParentStartEndBlockUnion c) throws SQLException
  {
    // The REF's own connection is used to convert the union before writing it back.
    _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection()));
  }
  
  
}
