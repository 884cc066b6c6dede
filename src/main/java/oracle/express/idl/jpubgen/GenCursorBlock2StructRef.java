/*
 * Holds a database REF to a SYS.GENCURSORBLOCK2STRUCT object, dereferencing it into a
 * GenCursorBlock2Struct through getValue and storing a struct back through setValue. create and
 * cast wrap REF datums.
 */
package oracle.express.idl.jpubgen;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.REF;
import oracle.sql.STRUCT;

public class GenCursorBlock2StructRef implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.GENCURSORBLOCK2STRUCT";
  public static final int _SQL_TYPECODE = 2006;

  REF _ref;

  private static final GenCursorBlock2StructRef _GenCursorBlock2StructRefFactory = new GenCursorBlock2StructRef();
  
  public static ORADataFactory getORADataFactory()
  { return _GenCursorBlock2StructRefFactory; }

  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  {
    // Returns the REF as held, whatever connection is passed. The factory singleton's REF is null.
    return _ref;
  }
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    GenCursorBlock2StructRef r = new GenCursorBlock2StructRef();
    r._ref = (REF) d;
    return r;
  }
  public static GenCursorBlock2StructRef cast(ORAData o) throws SQLException
  {
    if (o == null) return null;
    // o.toDatum(null) must produce a REF. Any failure, including a failed cast, becomes a
    // SQLException naming o's class.
    try { return (GenCursorBlock2StructRef) getORADataFactory().create(o.toDatum(null), _SQL_TYPECODE); }
    catch (Exception exn)
    { throw new SQLException("Unable to convert "+o.getClass().getName()+" to GenCursorBlock2StructRef: "+exn.toString()); }
  }
  
  /**
   * getSTRUCT reads the referenced object, which the struct factory then wraps.
   */
  public GenCursorBlock2Struct getValue() throws SQLException
  { return (GenCursorBlock2Struct) GenCursorBlock2Struct.getORADataFactory().create(_ref.getSTRUCT(), _SQL_TYPECODE); }
  
  /**
   * Uses the REF's own connection to build the STRUCT so the written value targets the same
   * database.
   */
  public void setValue(GenCursorBlock2Struct c) throws SQLException
  { _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection())); }

}
