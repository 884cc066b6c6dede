/*
 * Wraps a database REF that points at a stored GenValueDefinitionStruct. create and cast turn a
 * datum into a wrapper, getValue follows the ref and reads the object, and setValue writes a
 * struct back through the ref's own connection. The single static instance serves as the factory
 * for create and cast.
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

public class GenValueDefinitionStructRef implements ORAData, ORADataFactory {
  public static final String _SQL_BASETYPE = "SYS.GENVALUEDEFINITIONSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.REF;

  REF _ref;

  private static final GenValueDefinitionStructRef _GenValueDefinitionStructRefFactory = new GenValueDefinitionStructRef();

  public static ORADataFactory getORADataFactory()
  { return _GenValueDefinitionStructRefFactory; }

  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  { return _ref; }
  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    // Each call returns a new wrapper. The datum must be a REF, or this cast throws
    // ClassCastException.
    GenValueDefinitionStructRef r = new GenValueDefinitionStructRef(); r._ref = (REF) d; return r;
  }

  /**
   * Re-wraps any ORAData by asking it for its datum with a null connection. Null input gives null,
   * and any failure, including a failed REF cast, is rethrown as an SQLException that names the
   * source class.
   */
  public static GenValueDefinitionStructRef cast(ORAData o) throws SQLException
  {
    if (o == null) return null;
    try { return (GenValueDefinitionStructRef) getORADataFactory().create(o.toDatum(null), _SQL_TYPECODE); }
    catch (Exception exn)
    { throw new SQLException("Unable to convert "+o.getClass().getName()+" to GenValueDefinitionStructRef: "+exn.toString()); }
  }

  /**
   * Reads the referenced STRUCT and wraps it in a new GenValueDefinitionStruct; that create never
   * reads the type code passed here.
   */
  public GenValueDefinitionStruct getValue() throws SQLException
  { return (GenValueDefinitionStruct) GenValueDefinitionStruct.getORADataFactory().create(_ref.getSTRUCT(), _SQL_TYPECODE); }

  /**
   * c must be non-null. It is converted with the connection the ref came from before it is stored
   * through the ref.
   */
  public void setValue(GenValueDefinitionStruct c) throws SQLException
  { _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection())); }
}
