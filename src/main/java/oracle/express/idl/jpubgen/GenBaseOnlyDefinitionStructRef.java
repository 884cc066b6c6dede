/*
 * Wraps a database reference to the object type named in _SQL_BASETYPE so it can pass through JDBC
 * as a custom type. The factory singleton's create wraps an incoming REF, and toDatum returns that
 * same REF untouched. getValue and setValue read or replace the referenced object through
 * GenBaseOnlyDefinitionStruct's factory and toDatum.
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

public class GenBaseOnlyDefinitionStructRef implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.GENBASEONLYDEFINITIONSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.REF;

  REF _ref;

  private static final GenBaseOnlyDefinitionStructRef _GenBaseOnlyDefinitionStructRefFactory = 
    new GenBaseOnlyDefinitionStructRef();

  public static ORADataFactory getORADataFactory()
  { return _GenBaseOnlyDefinitionStructRefFactory; }
  // ORAData interface
  public Datum toDatum(Connection c) throws SQLException
  { return _ref; }
  public ORAData create(Datum d, int sqlType) throws SQLException
  { 
    // A null datum yields null, and a datum that is not a REF fails the cast with
    // ClassCastException.
    if (d == null) return null;
    GenBaseOnlyDefinitionStructRef r = new GenBaseOnlyDefinitionStructRef(); 
    r._ref = (REF) d;
    return r;
  }
  /**
   * Rewraps another ORAData's datum, taken with a null connection. A null datum gives null, and
   * any exception, such as a datum that is not a REF, comes back as a SQLException naming the
   * source class.
   */
  public static GenBaseOnlyDefinitionStructRef cast(ORAData o) throws SQLException
  {
    if (o == null) return null;
    try { return (GenBaseOnlyDefinitionStructRef) getORADataFactory().create(o.toDatum(null), OracleTypes.REF); }
    catch (Exception exn) 
    { throw new SQLException("Unable to convert "+o.getClass().getName()+" to GenBaseOnlyDefinitionStructRef: "+exn.toString()); }
  }
  
  public GenBaseOnlyDefinitionStruct getValue() throws SQLException
  {
    // Fetches the referenced STRUCT and builds a fresh struct object from it; the struct's create
    // ignores the type code, so passing OracleTypes.REF does not change the result.
    return (GenBaseOnlyDefinitionStruct) GenBaseOnlyDefinitionStruct.getORADataFactory().create(_ref.getSTRUCT(), OracleTypes.REF);
  }
  
  public void setValue(GenBaseOnlyDefinitionStruct c) throws SQLException
  {
    // Serializes c with the reference's own connection and stores it as the referenced value; c
    // must be non-null.
    _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection()));
  }
}
