/*
 * Holds a database REF to a SQLMETADATAPROPERTYSTRUCT object and reads or replaces that object as
 * a SQLMetadataPropertyStruct. Instances come from the shared factory's create, which stores the
 * REF Datum, and getValue and setValue work through that stored REF.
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

public class SQLMetadataPropertyStructRef implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.SQLMETADATAPROPERTYSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.REF;

  REF _ref;

  private static final oracle.express.idl.sqlcommon.SQLMetadataPropertyStructRef _SQLMetadataPropertyStructRefFactory = new oracle.express.idl.sqlcommon.SQLMetadataPropertyStructRef(
  );

  public static ORADataFactory getORADataFactory()
  { return _SQLMetadataPropertyStructRefFactory; }

  /* constructor */
  public SQLMetadataPropertyStructRef()
  {
  }

  public Datum toDatum(Connection c) throws SQLException
  {
    // Hands back the stored REF as is, which is null if the instance was made with the public
    // constructor.
    return _ref;
  }
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    oracle.express.idl.sqlcommon.SQLMetadataPropertyStructRef ref = new oracle.express.idl.sqlcommon.SQLMetadataPropertyStructRef();
    ref._ref = (REF) d;
    return ref;
  }

  public oracle.express.idl.sqlcommon.SQLMetadataPropertyStruct getValue() throws SQLException
  {
    // Converts the referenced STRUCT through the struct factory, which does not use the REF type
    // code passed.
    return (oracle.express.idl.sqlcommon.SQLMetadataPropertyStruct) oracle.express.idl.sqlcommon.SQLMetadataPropertyStruct.getORADataFactory().create(
      _ref.getSTRUCT(), OracleTypes.REF);
  }

  public void setValue(oracle.express.idl.sqlcommon.SQLMetadataPropertyStruct struct) throws SQLException
  {
    // Needs a REF set by create, since both the connection and the write come from it.
    _ref.setValue( (STRUCT) struct.toDatum(_ref.getJavaSqlConnection()));
  }

}
