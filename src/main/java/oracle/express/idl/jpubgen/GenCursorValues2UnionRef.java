/*
 * Holds a database REF to a SYS.GENCURSORVALUES2UNION object and nothing else. create wraps an
 * incoming REF. cast routes another ORAData's Datum through the same factory. getValue
 * dereferences the REF into a GenCursorValues2Union, and setValue writes one back through the REF.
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

/**
 Generated wrapper class for a REF to SYS.GENCURSORVALUES2UNION :
  SQL REF data type
 **/

public class GenCursorValues2UnionRef
  implements ORAData, ORADataFactory
{
  public final static String _SQL_BASETYPE = "SYS.GENCURSORVALUES2UNION";
  public final static int _SQL_TYPECODE = OracleTypes.REF;
  REF _ref;

  private static final GenCursorValues2UnionRef _GenCursorValues2UnionRefFactory = new GenCursorValues2UnionRef();

  public static ORADataFactory getORADataFactory()
  { return _GenCursorValues2UnionRefFactory; }

  /**
   * Hands back the stored REF without using the connection.
   */
  public Datum toDatum(Connection c) throws SQLException
  { return _ref; }

  public ORAData create(Datum d, int sqlType) throws SQLException
  { 
    if (d == null) return null;
    GenCursorValues2UnionRef r = new GenCursorValues2UnionRef();
    r._ref = (REF)d;
    return r;
  }

  public static GenCursorValues2UnionRef cast(ORAData o) throws SQLException
  { 
    if (o == null) return null;
    // Calls toDatum with no connection; any exception, including ClassCastException for a Datum
    // that is not a REF, becomes an SQLException naming the source class.
    try { return (GenCursorValues2UnionRef)getORADataFactory().create(o.toDatum(null), _SQL_TYPECODE); }
    catch (Exception exn)
    { throw new SQLException("Unable to convert "+o.getClass().getName()+" to GenCursorValues2UnionRef: "+exn.toString()); }
  }

  /**
   * Fetches the referenced STRUCT and wraps it; GenCursorValues2Union's create ignores the sqlType
   * given.
   */
  public GenCursorValues2Union getValue() throws SQLException
  { return (GenCursorValues2Union)GenCursorValues2Union.getORADataFactory().create(_ref.getSTRUCT(), OracleTypes.REF); }

  /**
   * Converts c on the REF's own connection, so the STRUCT belongs to the same session before it is
   * stored.
   */
  public void setValue(GenCursorValues2Union c) throws SQLException
  { _ref.setValue((STRUCT)c.toDatum(_ref.getJavaSqlConnection())); }
}
