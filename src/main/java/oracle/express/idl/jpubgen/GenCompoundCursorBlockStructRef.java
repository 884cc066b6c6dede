/*
 * Wraps a database reference to the object type named in _SQL_BASETYPE. The factory singleton's
 * create stores an incoming REF, and toDatum returns it unchanged. getValue materializes the
 * referenced object through GenCompoundCursorBlockStruct's factory, and setValue writes one back
 * through that class's toDatum.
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

public class GenCompoundCursorBlockStructRef implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.GENCOMPOUNDCURSORBLOCKSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.REF;

  REF _ref;

  private static final GenCompoundCursorBlockStructRef _GenCompoundCursorBlockStructRefFactory = 
    new GenCompoundCursorBlockStructRef();

  public static ORADataFactory getORADataFactory()
  { return _GenCompoundCursorBlockStructRefFactory; }
  // ORAData interface
  public Datum toDatum(Connection c) throws SQLException
  { return _ref; }
  public ORAData create(Datum d, int sqlType) throws SQLException
  { 
    // A null datum yields null; anything other than a REF fails the cast.
    if (d == null) return null;
    GenCompoundCursorBlockStructRef r = new GenCompoundCursorBlockStructRef(); 
    r._ref = (REF) d;
    return r;
  }
  public static GenCompoundCursorBlockStructRef cast(ORAData o) throws SQLException
  {
    if (o == null) return null;
    // Converts another ORAData by rewrapping its datum, taken with a null connection. Failures of
    // any kind, such as a datum that is not a REF, surface as SQLException naming the source
    // class.
    try { return (GenCompoundCursorBlockStructRef) getORADataFactory().create(o.toDatum(null), OracleTypes.REF); }
    catch (Exception exn) 
    { throw new SQLException("Unable to convert "+o.getClass().getName()+" to GenCompoundCursorBlockStructRef: "+exn.toString()); }
  }
  
  public GenCompoundCursorBlockStruct getValue() throws SQLException
  {
    // Builds a fresh struct object from the referenced STRUCT, including its nested index block;
    // the type code argument is not read by create.
    return (GenCompoundCursorBlockStruct) GenCompoundCursorBlockStruct.getORADataFactory().create(_ref.getSTRUCT(), OracleTypes.REF);
  }
  
  public void setValue(GenCompoundCursorBlockStruct c) throws SQLException
  {
    // Serializes c on the reference's connection before storing it; c must be non-null.
    _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection()));
  }
}
