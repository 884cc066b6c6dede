/*
 * Wraps a database reference to the object type named in _SQL_BASETYPE. The factory singleton's
 * create stores an incoming REF, and toDatum hands that REF back unchanged. getValue and setValue
 * read or overwrite the referenced object through GenComparisonRuleEnum's factory and its toDatum.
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

public class GenComparisonRuleEnumRef implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.GENCOMPARISONRULEENUM";
  public static final int _SQL_TYPECODE = OracleTypes.REF;

  REF _ref;

  private static final GenComparisonRuleEnumRef _GenComparisonRuleEnumRefFactory = 
    new GenComparisonRuleEnumRef();

  public static ORADataFactory getORADataFactory()
  { return _GenComparisonRuleEnumRefFactory; }
  // ORAData interface
  public Datum toDatum(Connection c) throws SQLException
  { return _ref; }
  public ORAData create(Datum d, int sqlType) throws SQLException
  { 
    // A null datum yields null; a datum that is not a REF fails the cast.
    if (d == null) return null;
    GenComparisonRuleEnumRef r = new GenComparisonRuleEnumRef(); 
    r._ref = (REF) d;
    return r;
  }
  public static GenComparisonRuleEnumRef cast(ORAData o) throws SQLException
  {
    if (o == null) return null;
    // Rewraps the datum of any ORAData, taken with a null connection. Any failure, including a
    // datum that is not a REF, is rethrown as SQLException with the source class name.
    try { return (GenComparisonRuleEnumRef) getORADataFactory().create(o.toDatum(null), OracleTypes.REF); }
    catch (Exception exn) 
    { throw new SQLException("Unable to convert "+o.getClass().getName()+" to GenComparisonRuleEnumRef: "+exn.toString()); }
  }
  
  public GenComparisonRuleEnum getValue() throws SQLException
  {
    // Builds a new GenComparisonRuleEnum from the referenced STRUCT; that create ignores the type
    // code argument.
    return (GenComparisonRuleEnum) GenComparisonRuleEnum.getORADataFactory().create(_ref.getSTRUCT(), OracleTypes.REF);
  }
  
  public void setValue(GenComparisonRuleEnum c) throws SQLException
  {
    // Converts c with the reference's connection and stores it as the referenced object, so c must
    // be non-null.
    _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection()));
  }
}
