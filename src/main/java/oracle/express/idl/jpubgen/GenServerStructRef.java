/*
 * Wraps a database REF that points at a SYS.GENSERVERSTRUCT object so it can pass through JDBC's
 * ORAData mapping. A shared prototype instance serves as the factory, and its create wraps an
 * incoming REF datum in a new instance. toDatum hands the same REF back. getValue and setValue
 * dereference the REF to read or write the referenced object as a GenServerStruct.
 */
package oracle.express.idl.jpubgen;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleTypes;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.REF;
import oracle.sql.STRUCT;

public class GenServerStructRef implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.GENSERVERSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.REF;
  REF _ref;
  /**
   * Prototype used only as the factory: its _ref is never set, so it holds no reference of its
   * own.
   */
  private static final GenServerStructRef _GenServerStructRefFactory = new GenServerStructRef();

  public static ORADataFactory getORADataFactory()
  { return _GenServerStructRefFactory; }

  public Datum toDatum(Connection c) throws SQLException
  {
    // The connection is ignored because the wrapped REF is already a database datum.
    return _ref;
  }

  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    // A null datum maps to a null wrapper rather than to an instance with a null _ref.
    if (d == null) return null;
    GenServerStructRef r = new GenServerStructRef();
    r._ref = (REF) d;
    return r;
  }

  public static GenServerStructRef cast(ORAData o) throws SQLException
  {
    if (o == null) return null;
    // Converts by round-tripping through toDatum(null) and this class's create. It succeeds only
    // when o's datum is a REF; any failure, including the ClassCastException in create, is
    // rethrown as an SQLException that names o's class.
    try { return (GenServerStructRef) getORADataFactory().create(o.toDatum(null), OracleTypes.REF); }
    catch (Exception exn)
    { throw new SQLException("Unable to convert "+o.getClass().getName()+" to GenServerStructRef: "+exn.toString()); }
  }

  public GenServerStruct getValue() throws SQLException
  {
    // Fetches the referenced object with getSTRUCT and builds a GenServerStruct from it through
    // that class's factory.
    return (GenServerStruct)GenServerStruct.getORADataFactory().create(_ref.getSTRUCT(), OracleTypes.REF);
  }

  public void setValue(GenServerStruct c) throws SQLException
  {
    // c must be non-null; it is converted on the REF's own connection before being written through
    // the reference.
    _ref.setValue((STRUCT)c.toDatum(_ref.getJavaSqlConnection()));
  }

}
