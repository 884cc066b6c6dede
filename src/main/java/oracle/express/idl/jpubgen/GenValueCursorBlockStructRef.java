/*
 * Wraps a REF to a SYS.GENVALUECURSORBLOCKSTRUCT object for ORAData mapping. The shared
 * prototype's create wraps an incoming REF, and toDatum hands it back. getValue dereferences it
 * into a GenValueCursorBlockStruct through that class's factory, and setValue writes one back
 * through the reference.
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

public class GenValueCursorBlockStructRef implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.GENVALUECURSORBLOCKSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.REF;
  REF _ref;
  /**
   * Factory-only prototype; its _ref is never assigned.
   */
  private static final GenValueCursorBlockStructRef _GenValueCursorBlockStructRefFactory = new GenValueCursorBlockStructRef();

  public static ORADataFactory getORADataFactory()
  { return _GenValueCursorBlockStructRefFactory; }

  public Datum toDatum(Connection c) throws SQLException
  {
    // The connection is ignored because the REF is returned as held.
    return _ref;
  }

  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    // A null datum yields a null wrapper.
    if (d == null) return null;
    GenValueCursorBlockStructRef r = new GenValueCursorBlockStructRef();
    r._ref = (REF) d;
    return r;
  }

  public static GenValueCursorBlockStructRef cast(ORAData o) throws SQLException
  {
    if (o == null) return null;
    // Round-trips o through toDatum(null) and create. A datum that is not a REF fails the cast in
    // create, and that failure and any other are rethrown as an SQLException naming o's class.
    try { return (GenValueCursorBlockStructRef) getORADataFactory().create(o.toDatum(null), OracleTypes.REF); }
    catch (Exception exn)
    { throw new SQLException("Unable to convert "+o.getClass().getName()+" to GenValueCursorBlockStructRef: "+exn.toString()); }
  }

  public GenValueCursorBlockStruct getValue() throws SQLException
  {
    // Reads the referenced object with getSTRUCT and rebuilds it with GenValueCursorBlockStruct's
    // factory, which ignores the sqlType passed here.
    return (GenValueCursorBlockStruct)GenValueCursorBlockStruct.getORADataFactory().create(_ref.getSTRUCT(), OracleTypes.REF);
  }

  public void setValue(GenValueCursorBlockStruct c) throws SQLException
  {
    // c must be non-null; it is converted on the REF's own connection and then stored through the
    // reference.
    _ref.setValue((STRUCT)c.toDatum(_ref.getJavaSqlConnection()));
  }

}
