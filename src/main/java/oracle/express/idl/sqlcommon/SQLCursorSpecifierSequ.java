/*
 * Wraps a single collection attribute, a cursor-specifier sequence, in a database object type so
 * that the collection can be carried as a database STRUCT. Setters fill new instances before
 * toDatum converts them, while the shared factory's create wraps a STRUCT read from the database.
 * The one attribute sits at index 0 and is converted through SQLCursorSpecifierSequence's factory.
 */
package oracle.express.idl.sqlcommon;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleTypes;
import oracle.jpub.runtime.MutableStruct;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.STRUCT;

public class SQLCursorSpecifierSequ
               implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.SQLCURSORSPECIFIERSEQU";
  public static final int    _SQL_TYPECODE = OracleTypes.STRUCT;

  protected MutableStruct _struct;

  /**
   * A single type code for the lone attribute; the Object and factory arrays are sized 1 to match.
   */
  private static int[] _sqlType =  { 2003 };
  private static ORADataFactory[] _factory = new ORADataFactory[1];
  static
  {
    // Registered before the shared factory below is built, so create always has the nested
    // converter.
    _factory[0] = SQLCursorSpecifierSequence.getORADataFactory();
  }
  /**
   * Has no _struct of its own; it is used only as the target for create.
   */
  protected static final SQLCursorSpecifierSequ _SQLCursorSpecifierSequFactory = new SQLCursorSpecifierSequ(false);

  public static ORADataFactory getORADataFactory()
  { return _SQLCursorSpecifierSequFactory; }
  /* constructor */
  protected SQLCursorSpecifierSequ(boolean init)
  { if (init) _struct = new MutableStruct(new Object[1], _sqlType, _factory); }

  public SQLCursorSpecifierSequ()
  { this(true); }

  public Datum toDatum(Connection c) throws SQLException
  { return _struct.toDatum(c, _SQL_NAME); }

  public ORAData create(Datum d, int sqlType) throws SQLException
  { return create(null, d, sqlType); }

  protected ORAData create(SQLCursorSpecifierSequ o, Datum d, int sqlType) throws SQLException
  {
    // A SQL NULL object becomes Java null, not an instance holding a null sequence.
    if (d == null) return null;
    if (o == null) o = new SQLCursorSpecifierSequ(false);
    // The wrapped STRUCT is read through slot 0 of _factory, so getSeq returns the converted
    // sequence; a non-STRUCT Datum fails the cast.
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }

  /**
   * Returns null when the attribute was never set or came from the database as NULL.
   */
  public SQLCursorSpecifierSequence getSeq() throws SQLException
  { return (SQLCursorSpecifierSequence) _struct.getAttribute(0); }

  public void setSeq(SQLCursorSpecifierSequence seq) throws SQLException
  { 
    _struct.setAttribute(0, seq); 
  }

}
