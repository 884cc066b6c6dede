/*
 * Holds a database REF to a stored metadata definition object. create wraps an incoming REF datum,
 * getValue dereferences it into an SQLMetadataDefinitionStruct through that class's factory, and
 * setValue writes a struct back over the same REF.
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

public class SQLMetadataDefinitionStructRef implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.SQLMETADATADEFINITIONSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.REF;

  REF _ref;

  private static final SQLMetadataDefinitionStructRef _SQLMetadataDefinitionStructRefFactory = new SQLMetadataDefinitionStructRef();

  public static ORADataFactory getORADataFactory()
  { return _SQLMetadataDefinitionStructRefFactory; }
  /* constructor */
  public SQLMetadataDefinitionStructRef()
  {
  }
  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  {
    // Returns the wrapped REF directly, whatever connection is passed. It is null until create
    // sets it.
    return _ref;
  }
  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    SQLMetadataDefinitionStructRef r = new SQLMetadataDefinitionStructRef();
    r._ref = (REF)d;
    return r;
  }

  public SQLMetadataDefinitionStruct getValue() throws SQLException
  {
    return (SQLMetadataDefinitionStruct) SQLMetadataDefinitionStruct.getORADataFactory().create(
       _ref.getSTRUCT(), OracleTypes.REF);
  }

  /**
   * Converts c with the connection the REF was fetched on, then replaces the referenced object's
   * value. c must hold a struct, such as one from the public constructor or from getValue.
   */
  public void setValue(SQLMetadataDefinitionStruct c) throws SQLException
  {
    _ref.setValue( (STRUCT) c.toDatum(_ref.getJavaSqlConnection()));
  }

}
