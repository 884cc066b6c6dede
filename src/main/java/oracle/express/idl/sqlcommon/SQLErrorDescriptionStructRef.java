/*
 * Wraps a database REF pointing at an error description object. toDatum hands back the stored REF
 * unchanged, create wraps a fetched REF, getValue dereferences it into a SQLErrorDescriptionStruct
 * through that class's factory, and setValue writes a struct back to the referenced object.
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
** File Name  : SQLErrorDescriptionStructRef.java
** 
** Description: Java mapping of REF to SYS.SQLERRORDESCRIPTIONSTRUCT
*/

public class SQLErrorDescriptionStructRef
  implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE =
    "SYS.SQLERRORDESCRIPTIONSTRUCT";
  public static final int _SQL_TYPECODE =
    OracleTypes.REF;
  /**
   * Set only by create; an instance made with the constructor holds null, and its getValue and
   * setValue throw NullPointerException.
   */
  REF _ref;

  private static final SQLErrorDescriptionStructRef _SQLErrorDescriptionStructRefFactory =
    new SQLErrorDescriptionStructRef();

  public static ORADataFactory getORADataFactory()
  { return _SQLErrorDescriptionStructRefFactory; }

  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  { return _ref; }

  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    SQLErrorDescriptionStructRef r = new SQLErrorDescriptionStructRef();
    r._ref = (REF) d;

    return r;
  }
  public SQLErrorDescriptionStruct getValue() throws SQLException
  {
    // The REF type code is passed as sqlType, which is harmless because
    // SQLErrorDescriptionStruct.create ignores that argument.
    return (SQLErrorDescriptionStruct)
      SQLErrorDescriptionStruct.getORADataFactory().create(
        _ref.getSTRUCT(), _SQL_TYPECODE);
  }
  /**
   * Converts the struct on the REF's own connection, so the value is built in the same session as
   * the reference it updates.
   */
  public void setValue(SQLErrorDescriptionStruct c) throws SQLException
  { _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection())); }

}
