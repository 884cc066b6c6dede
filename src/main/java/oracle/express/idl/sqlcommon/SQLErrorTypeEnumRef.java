/*
 * Wraps a database REF to an error type object. create wraps a fetched REF, toDatum returns it
 * unchanged, getValue dereferences it into a SQLErrorTypeEnum through that class's factory, and
 * setValue converts a SQLErrorTypeEnum on the REF's connection and stores it through the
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

/*
** File Name  : SQLErrorTypeEnumRef.java
** 
** Description: Java mapping of REF to SYS.SQLERRORTYPEENUM
*/

public class SQLErrorTypeEnumRef
  implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE =
    "SYS.SQLERRORTYPEENUM";
  public static final int _SQL_TYPECODE =
    OracleTypes.REF;
  /**
   * Set only by create; a directly constructed instance holds null here.
   */
  REF _ref;

  private static final SQLErrorTypeEnumRef _SQLErrorTypeEnumRefFactory =
    new SQLErrorTypeEnumRef();

  public static ORADataFactory getORADataFactory()
  { return _SQLErrorTypeEnumRefFactory; }

  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  { return _ref; }

  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    SQLErrorTypeEnumRef r = new SQLErrorTypeEnumRef();
    r._ref = (REF) d;

    return r;
  }
  public SQLErrorTypeEnum getValue() throws SQLException
  {
    // The REF type code passed as sqlType is ignored by SQLErrorTypeEnum.create.
    return (SQLErrorTypeEnum)
      SQLErrorTypeEnum.getORADataFactory().create(
        _ref.getSTRUCT(), _SQL_TYPECODE);
  }
  /**
   * Uses the REF's own connection so the conversion happens in the session that owns the
   * reference.
   */
  public void setValue(SQLErrorTypeEnum c) throws SQLException
  { _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection())); }

}
