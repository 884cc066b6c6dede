/*
 * Wraps a database REF to a stored GenVersionInfoStruct. Code can hold the reference, follow it
 * with getValue, or overwrite the referenced object with setValue. The single static instance acts
 * as the factory that create and cast use.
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

public class GenVersionInfoStructRef implements ORAData, ORADataFactory {
  public static final String _SQL_BASETYPE = "SYS.GENVERSIONINFOSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.REF;

  REF _ref;

  private static final GenVersionInfoStructRef _GenVersionInfoStructRefFactory = new GenVersionInfoStructRef();

  public static ORADataFactory getORADataFactory()
  { return _GenVersionInfoStructRefFactory; }

  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  { return _ref; }
  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    // Each call returns a new wrapper, and the shared factory instance itself keeps a null _ref. A
    // datum that is not a REF throws ClassCastException.
    GenVersionInfoStructRef r = new GenVersionInfoStructRef(); r._ref = (REF) d; return r;
  }

  /**
   * Asks o for its datum with a null connection and re-wraps it through this factory. Null in
   * gives null out, and any exception becomes an SQLException carrying o's class name.
   */
  public static GenVersionInfoStructRef cast(ORAData o) throws SQLException
  {
    if (o == null) return null;
    try { return (GenVersionInfoStructRef) getORADataFactory().create(o.toDatum(null), _SQL_TYPECODE); }
    catch (Exception exn)
    { throw new SQLException("Unable to convert "+o.getClass().getName()+" to GenVersionInfoStructRef: "+exn.toString()); }
  }

  /**
   * Dereferences the REF to get its STRUCT, then builds a GenVersionInfoStruct from it; the REF
   * type code passed along is not read.
   */
  public GenVersionInfoStruct getValue() throws SQLException
  { return (GenVersionInfoStruct) GenVersionInfoStruct.getORADataFactory().create(_ref.getSTRUCT(), _SQL_TYPECODE); }

  /**
   * c must be non-null. It is serialized with the ref's connection and then stored as the
   * referenced object.
   */
  public void setValue(GenVersionInfoStruct c) throws SQLException
  { _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection())); }
}
