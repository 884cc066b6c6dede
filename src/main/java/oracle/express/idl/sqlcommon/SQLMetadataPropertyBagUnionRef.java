/*
 * Carries a database REF whose target is a SQLMETADATAPROPERTYBAGUNION object, exposing that
 * target as a SQLMetadataPropertyBagUnion. create stores the REF Datum in a fresh instance, and
 * getValue and setValue read or replace the target through it.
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

public class SQLMetadataPropertyBagUnionRef implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.SQLMETADATAPROPERTYBAGUNION";
  public static final int _SQL_TYPECODE = OracleTypes.REF;

  REF _ref;

  private static final oracle.express.idl.sqlcommon.SQLMetadataPropertyBagUnionRef _SQLMetadataPropertyBagUnionRefFactory = new oracle.express.idl.sqlcommon.SQLMetadataPropertyBagUnionRef(
  );

  public static ORADataFactory getORADataFactory()
  { return _SQLMetadataPropertyBagUnionRefFactory; }

  /* constructor */
  public SQLMetadataPropertyBagUnionRef()
  {
  }

  public Datum toDatum(Connection c) throws SQLException
  {
    // No conversion is done. An instance built with the public constructor has no REF, so this
    // returns null.
    return _ref;
  }
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    oracle.express.idl.sqlcommon.SQLMetadataPropertyBagUnionRef ref = new oracle.express.idl.sqlcommon.SQLMetadataPropertyBagUnionRef();
    ref._ref = (REF) d;
    return ref;
  }

  public oracle.express.idl.sqlcommon.SQLMetadataPropertyBagUnion getValue() throws SQLException
  {
    // The STRUCT behind the REF goes through the union's factory, which ignores the sqlType
    // passed.
    return (oracle.express.idl.sqlcommon.SQLMetadataPropertyBagUnion) oracle.express.idl.sqlcommon.SQLMetadataPropertyBagUnion.getORADataFactory().create(
      _ref.getSTRUCT(), OracleTypes.REF);
  }

  public void setValue(oracle.express.idl.sqlcommon.SQLMetadataPropertyBagUnion union) throws SQLException
  {
    // The union is converted on the connection the REF belongs to, then written back through the
    // REF.
    _ref.setValue( (STRUCT) union.toDatum(_ref.getJavaSqlConnection()));
  }

}
