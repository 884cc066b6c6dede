/*
 * Wraps a database REF to a SYS.SQLERRORCLASSENUM object as ORAData. create wraps an incoming REF.
 * getValue dereferences it into a SQLErrorClassEnum, and setValue writes one back through the
 * reference.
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

public class SQLErrorClassEnumRef implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.SQLERRORCLASSENUM";
  public static final int _SQL_TYPECODE = OracleTypes.REF;

  /**
   * Null after the public constructor, leaving toDatum to return null and getValue or setValue to
   * throw NullPointerException.
   */
  REF _ref;

  private static final SQLErrorClassEnumRef _SQLErrorClassEnumRefFactory = 
      new SQLErrorClassEnumRef();

  public static ORADataFactory getORADataFactory()
  { return _SQLErrorClassEnumRefFactory; }

  /* constructor */
  public SQLErrorClassEnumRef()
  {
  }

  public Datum toDatum(Connection c) throws SQLException
  {
    return _ref;
  }

  /**
   * Null datum gives null. A non-REF datum fails the cast, and sqlType is ignored.
   */
  public ORAData create(Datum d, int sqlType) throws SQLException
  { 
    if (d == null) return null;
    SQLErrorClassEnumRef r = new SQLErrorClassEnumRef();
    r._ref = (REF) d;
    return r;
  }

  /**
   * SQLErrorClassEnum's factory wraps the fetched STRUCT and ignores the OracleTypes.REF argument.
   */
  public SQLErrorClassEnum getValue() throws SQLException
  {
    return (SQLErrorClassEnum)
      SQLErrorClassEnum.getORADataFactory().create(
        _ref.getSTRUCT(), OracleTypes.REF);
  }

  /**
   * Converts the value on the REF's connection and stores it as the referenced object.
   */
  public void setValue(SQLErrorClassEnum c) throws SQLException
  {
    _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection()));
  }

}
