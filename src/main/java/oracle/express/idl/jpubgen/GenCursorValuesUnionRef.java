/*
 * Wraps a database REF to a SYS.GENCURSORVALUESUNION object, keeping only the REF. create wraps an
 * incoming REF, and cast sends another ORAData's Datum through the same factory. getValue reads
 * the referenced object as a GenCursorValuesUnion, and setValue replaces it through the REF.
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
 Generated wrapper class for a REF to SYS.GENCURSORVALUESUNION :
  SQL REF data type
 **/

public class GenCursorValuesUnionRef
  implements ORAData, ORADataFactory
{
  public final static String _SQL_BASETYPE = "SYS.GENCURSORVALUESUNION";
  public final static int _SQL_TYPECODE = OracleTypes.REF;
  REF _ref;

  private static final GenCursorValuesUnionRef _GenCursorValuesUnionRefFactory = new GenCursorValuesUnionRef();

  public static ORADataFactory getORADataFactory()
  { return _GenCursorValuesUnionRefFactory; }

  /**
   * Returns the REF it holds; the connection is ignored.
   */
  public Datum toDatum(Connection c) throws SQLException
  { return _ref; }

  public ORAData create(Datum d, int sqlType) throws SQLException
  { 
    if (d == null) return null;
    GenCursorValuesUnionRef r = new GenCursorValuesUnionRef();
    r._ref = (REF)d;
    return r;
  }

  public static GenCursorValuesUnionRef cast(ORAData o) throws SQLException
  { 
    if (o == null) return null;
    // toDatum receives a null connection; failures, such as ClassCastException when the Datum is
    // not a REF, are rethrown as SQLException with the source class name.
    try { return (GenCursorValuesUnionRef)getORADataFactory().create(o.toDatum(null), _SQL_TYPECODE); }
    catch (Exception exn)
    { throw new SQLException("Unable to convert "+o.getClass().getName()+" to GenCursorValuesUnionRef: "+exn.toString()); }
  }

  /**
   * Dereferences to the STRUCT and wraps it; GenCursorValuesUnion's create does not use the
   * sqlType.
   */
  public GenCursorValuesUnion getValue() throws SQLException
  { return (GenCursorValuesUnion)GenCursorValuesUnion.getORADataFactory().create(_ref.getSTRUCT(), OracleTypes.REF); }

  /**
   * Uses the REF's connection to convert c, so the new STRUCT belongs to the same session as the
   * REF.
   */
  public void setValue(GenCursorValuesUnion c) throws SQLException
  { _ref.setValue((STRUCT)c.toDatum(_ref.getJavaSqlConnection())); }
}
