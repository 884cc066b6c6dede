/*
 * Wraps a database REF to an included dependency block object. create stores a fetched REF,
 * toDatum returns it unchanged, getValue dereferences it into a SQLIncludedDependencyBlockStru
 * through that class's factory, and setValue converts a block object on the REF's connection and
 * writes it through the reference.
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
** File Name  : SQLIncludedDependencyBlockStruRef.java
** 
** Description: Java mapping of REF to SYS.SQLINCLUDEDDEPENDENCYBLOCKSTRU
*/

public class SQLIncludedDependencyBlockStruRef
  implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE =
    "SYS.SQLINCLUDEDDEPENDENCYBLOCKSTRU";
  public static final int _SQL_TYPECODE =
    OracleTypes.REF;
  /**
   * Set only by create; on a directly constructed instance it stays null, and getValue and
   * setValue throw NullPointerException.
   */
  REF _ref;

  private static final SQLIncludedDependencyBlockStruRef _SQLIncludedDependencyBlockStruRefFactory =
    new SQLIncludedDependencyBlockStruRef();

  public static ORADataFactory getORADataFactory()
  { return _SQLIncludedDependencyBlockStruRefFactory; }

  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  { return _ref; }

  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    SQLIncludedDependencyBlockStruRef r = new SQLIncludedDependencyBlockStruRef();
    r._ref = (REF) d;

    return r;
  }
  public SQLIncludedDependencyBlockStru getValue() throws SQLException
  {
    // Passes the REF type code, which SQLIncludedDependencyBlockStru.create ignores, and casts the
    // new object it returns.
    return (SQLIncludedDependencyBlockStru)
      SQLIncludedDependencyBlockStru.getORADataFactory().create(
        _ref.getSTRUCT(), _SQL_TYPECODE);
  }
  /**
   * The block is converted on the connection that owns the reference, and the cast to STRUCT
   * relies on toDatum returning one.
   */
  public void setValue(SQLIncludedDependencyBlockStru c) throws SQLException
  { _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection())); }

}
