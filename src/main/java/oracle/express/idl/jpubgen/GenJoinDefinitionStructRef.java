/*
 * Wraps a database REF to a stored object of the type in _SQL_BASETYPE. create takes a REF datum,
 * toDatum returns it unchanged, and getValue and setValue read and write the referenced object
 * through GenJoinDefinitionStruct's conversions.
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

public class GenJoinDefinitionStructRef implements ORAData, ORADataFactory {
  public static final String    _SQL_BASETYPE = "SYS.GENJOINDEFINITIONSTRUCT";
  public static final int       _SQL_TYPECODE = OracleTypes.REF;
  /**
   * Null in the shared factory instance, so only instances made by create can use getValue and
   * setValue.
   */
  REF _ref;
  private static final GenJoinDefinitionStructRef _GenJoinDefinitionStructRefFactory = new GenJoinDefinitionStructRef();
  
  public static ORADataFactory getORADataFactory()
  { return _GenJoinDefinitionStructRefFactory; }
  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  { return _ref; }
  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  { if (d == null) return null;
    GenJoinDefinitionStructRef r = new GenJoinDefinitionStructRef();
    r._ref = (REF) d;
    return r;
  }
  public static GenJoinDefinitionStructRef cast(ORAData o) throws SQLException
  { if (o == null) return null;
    // Asks the source for its datum without a connection. Any resulting exception is reported as
    // an SQLException naming the source's class.
    try { return (GenJoinDefinitionStructRef) getORADataFactory().create(o.toDatum(null), _SQL_TYPECODE); }
    catch (Exception exn)
    { throw new SQLException("Unable to convert "+o.getClass().getName()+" to GenJoinDefinitionStructRef: "+exn.toString()); }
  }
  public GenJoinDefinitionStruct
  getValue() throws SQLException
  { return (GenJoinDefinitionStruct) GenJoinDefinitionStruct.getORADataFactory().create(_ref.getSTRUCT(), _SQL_TYPECODE); }
  
  public void
  setValue(GenJoinDefinitionStruct c)  throws SQLException
  { _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection())); }
  
  }
