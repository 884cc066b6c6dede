/*
 * Wraps a database REF to a SYS.GENDYNAMICDEFINITIONSTRUCT object. The shared factory wraps each
 * incoming REF datum in a new instance, and toDatum hands the REF back. cast re-wraps another
 * ORAData's datum through that factory. getValue dereferences into a GenDynamicDefinitionStruct,
 * and setValue stores one through the REF.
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

public class GenDynamicDefinitionStructRef implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.GENDYNAMICDEFINITIONSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.REF;
 
  REF _ref;
 
  /**
   * Factory-only instance whose _ref is never assigned.
   */
  private static final GenDynamicDefinitionStructRef _GenDynamicDefinitionStructRefFactory = new GenDynamicDefinitionStructRef();
 
  public static ORADataFactory getORADataFactory()
  { return _GenDynamicDefinitionStructRefFactory; }
  public Datum toDatum(Connection c) throws SQLException
  { return _ref; }
  public ORAData create(Datum d, int sqlType) throws SQLException
  { 
    if (d == null) return null;
    GenDynamicDefinitionStructRef r = new GenDynamicDefinitionStructRef();
    // ClassCastException if the datum is not a REF.
    r._ref = (REF) d;
    return r;
  }
  public static GenDynamicDefinitionStructRef cast(ORAData o) throws SQLException
  {
    // Passes _SQL_TYPECODE, which is OracleTypes.REF; any failure is rethrown as SQLException
    // naming the source class.
    try { return o == null ? null : (GenDynamicDefinitionStructRef) getORADataFactory().create(o.toDatum(null), _SQL_TYPECODE); }
    catch (Exception exn) { throw new SQLException("Unable to convert "+o.getClass().getName()+" to GenDynamicDefinitionStructRef: "+exn.toString()); }
  }
  /**
   * The sqlType argument is ignored by GenDynamicDefinitionStruct's create; the result is built
   * from the referenced STRUCT.
   */
  public GenDynamicDefinitionStruct getValue() throws SQLException { return (GenDynamicDefinitionStruct) GenDynamicDefinitionStruct.getORADataFactory().create(_ref.getSTRUCT(), _SQL_TYPECODE); }
  /**
   * The struct is converted on the REF's own connection, so _ref must be set.
   */
  public void setValue(GenDynamicDefinitionStruct c) throws SQLException { _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection())); }
}
