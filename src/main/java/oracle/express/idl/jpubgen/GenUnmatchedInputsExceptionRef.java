/*
 * Wraps a REF to a SYS.GENUNMATCHEDINPUTSEXCEPTION object for ORAData mapping. The shared
 * prototype's create wraps an incoming REF, and toDatum returns it unchanged. getValue and
 * setValue move a GenUnmatchedInputsException through the reference, using that class's factory
 * for reads and its toDatum for writes.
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

public class GenUnmatchedInputsExceptionRef implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.GENUNMATCHEDINPUTSEXCEPTION";
  public static final int _SQL_TYPECODE = OracleTypes.REF;
  REF _ref;
  /**
   * Factory-only prototype whose _ref stays null.
   */
  private static final GenUnmatchedInputsExceptionRef _GenUnmatchedInputsExceptionRefFactory = new GenUnmatchedInputsExceptionRef();

  public static ORADataFactory getORADataFactory()
  { return _GenUnmatchedInputsExceptionRefFactory; }

  public Datum toDatum(Connection c) throws SQLException
  {
    // The connection is unused; the REF is returned as held.
    return _ref;
  }

  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    // A null datum gives a null wrapper.
    if (d == null) return null;
    GenUnmatchedInputsExceptionRef r = new GenUnmatchedInputsExceptionRef();
    r._ref = (REF) d;
    return r;
  }

  public static GenUnmatchedInputsExceptionRef cast(ORAData o) throws SQLException
  {
    if (o == null) return null;
    // Round-trips o through toDatum(null) and create. A non-REF datum fails the cast in create,
    // and that failure and any other are rethrown as an SQLException naming o's class.
    try { return (GenUnmatchedInputsExceptionRef) getORADataFactory().create(o.toDatum(null), OracleTypes.REF); }
    catch (Exception exn)
    { throw new SQLException("Unable to convert "+o.getClass().getName()+" to GenUnmatchedInputsExceptionRef: "+exn.toString()); }
  }

  public GenUnmatchedInputsException getValue() throws SQLException
  {
    // Dereferences with getSTRUCT and rebuilds the object through GenUnmatchedInputsException's
    // factory.
    return (GenUnmatchedInputsException)GenUnmatchedInputsException.getORADataFactory().create(_ref.getSTRUCT(), OracleTypes.REF);
  }

  public void setValue(GenUnmatchedInputsException c) throws SQLException
  {
    // c must be non-null and is converted on the REF's own connection before being stored.
    _ref.setValue((STRUCT)c.toDatum(_ref.getJavaSqlConnection()));
  }

}
