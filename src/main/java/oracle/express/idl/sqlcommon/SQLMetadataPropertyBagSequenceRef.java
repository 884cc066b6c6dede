/*
 * Holds a database REF to a SQLMETADATAPROPERTYBAGSEQUENCE object and exposes that object as a
 * SQLMetadataPropertyBagSequence. The shared factory's create wraps an incoming REF Datum, and
 * getValue and setValue then work through that REF and its connection.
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

public class SQLMetadataPropertyBagSequenceRef implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.SQLMETADATAPROPERTYBAGSEQUENCE";
  public static final int _SQL_TYPECODE = OracleTypes.REF;

  REF _ref;

  private static final oracle.express.idl.sqlcommon.SQLMetadataPropertyBagSequenceRef _SQLMetadataPropertyBagSequenceRefFactory = new oracle.express.idl.sqlcommon.SQLMetadataPropertyBagSequenceRef(
  );

  public static ORADataFactory getORADataFactory()
  { return _SQLMetadataPropertyBagSequenceRefFactory; }

  /* constructor */
  public SQLMetadataPropertyBagSequenceRef()
  {
  }

  public Datum toDatum(Connection c) throws SQLException
  {
    // Returns the held REF unchanged. This is null for an instance made by the public constructor
    // rather than by create.
    return _ref;
  }
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    oracle.express.idl.sqlcommon.SQLMetadataPropertyBagSequenceRef ref = new oracle.express.idl.sqlcommon.SQLMetadataPropertyBagSequenceRef();
    ref._ref = (REF) d;
    return ref;
  }

  public oracle.express.idl.sqlcommon.SQLMetadataPropertyBagSequence getValue() throws SQLException
  {
    // Fetches the referenced STRUCT and converts it with the sequence factory. The OracleTypes.REF
    // argument is not used by that create.
    return (oracle.express.idl.sqlcommon.SQLMetadataPropertyBagSequence) oracle.express.idl.sqlcommon.SQLMetadataPropertyBagSequence.getORADataFactory().create(
      _ref.getSTRUCT(), OracleTypes.REF);
  }

  public void setValue(oracle.express.idl.sqlcommon.SQLMetadataPropertyBagSequence sequence) throws SQLException
  {
    // Converts the object on the REF's own connection, so the REF must have been set by create
    // before this is called.
    _ref.setValue( (STRUCT) sequence.toDatum(_ref.getJavaSqlConnection()));
  }

}
