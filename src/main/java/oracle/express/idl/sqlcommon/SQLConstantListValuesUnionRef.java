/*
 * Holds a database reference to a SYS.SQLCONSTANTLISTVALUESUNION object and returns it unchanged
 * from toDatum. The shared factory's create puts each non-null REF into a new wrapper. getValue
 * dereferences it through SQLConstantListValuesUnion's factory, and setValue writes a replacement
 * object through the same reference.
 */
package oracle.express.idl.sqlcommon;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleTypes;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.REF;
import oracle.sql.STRUCT;

public class SQLConstantListValuesUnionRef implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.SQLCONSTANTLISTVALUESUNION";
  public static final int _SQL_TYPECODE = OracleTypes.REF;
  REF _ref;
  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException 
  { return _ref; }

  private static final SQLConstantListValuesUnionRef _SQLConstantListValuesUnionRefFactory = new SQLConstantListValuesUnionRef();

  public static ORADataFactory getORADataFactory() 
  { return _SQLConstantListValuesUnionRefFactory; }

  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException 
  { 
    // A SQL NULL reference yields null rather than a wrapper with no reference.
    if (d == null) return null;
    SQLConstantListValuesUnionRef r = new SQLConstantListValuesUnionRef(); 
    r._ref = (REF)d;
    return r;
  }

  public SQLConstantListValuesUnion getValue() throws SQLException 
  {
    // The referenced STRUCT is fetched on each call; the REF type code passed to create is ignored
    // there.
    return (SQLConstantListValuesUnion) SQLConstantListValuesUnion.getORADataFactory().create(_ref.getSTRUCT(), _SQL_TYPECODE);
  }

  public void setValue(SQLConstantListValuesUnion c) throws SQLException
  {
    // Builds the STRUCT on the connection taken from the reference, so the value is converted for
    // the database that stores it.
    _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection()));
  }
}
