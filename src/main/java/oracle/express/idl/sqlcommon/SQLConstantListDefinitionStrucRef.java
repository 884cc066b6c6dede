/*
 * Holds a database reference to a SYS.SQLCONSTANTLISTDEFINITIONSTRUC object and returns it
 * unchanged from toDatum. The shared factory's create wraps each non-null incoming REF in a new
 * instance. getValue dereferences it through SQLConstantListDefinitionStruc's factory, and
 * setValue stores a new value through the reference's own connection.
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

public class SQLConstantListDefinitionStrucRef implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.SQLCONSTANTLISTDEFINITIONSTRUC";
  public static final int _SQL_TYPECODE = OracleTypes.REF;
  REF _ref;
  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException 
  { return _ref; }

  private static final SQLConstantListDefinitionStrucRef _SQLConstantListDefinitionStrucRefFactory = new SQLConstantListDefinitionStrucRef();

  public static ORADataFactory getORADataFactory() 
  { return _SQLConstantListDefinitionStrucRefFactory; }

  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException 
  { 
    // A SQL NULL reference becomes Java null, so callers never see a wrapper whose _ref is null.
    if (d == null) return null;
    SQLConstantListDefinitionStrucRef r = new SQLConstantListDefinitionStrucRef(); 
    r._ref = (REF)d;
    return r;
  }

  public SQLConstantListDefinitionStruc getValue() throws SQLException 
  {
    // Each call reads the referenced object from the database again; the REF type code argument is
    // not used by the struct factory.
    return (SQLConstantListDefinitionStruc) SQLConstantListDefinitionStruc.getORADataFactory().create(_ref.getSTRUCT(), _SQL_TYPECODE);
  }

  public void setValue(SQLConstantListDefinitionStruc c) throws SQLException
  {
    // c must hold a _struct, since its toDatum is called on the reference's connection to build
    // the STRUCT written back.
    _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection()));
  }
}
