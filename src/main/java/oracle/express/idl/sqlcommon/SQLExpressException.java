/*
 * Maps a four-attribute database object type to a subclass of SQLOLAPIException, using the _struct
 * and _map it inherits. Attribute 2 holds a SQLErrorDescriptionSequence and attribute 3 a
 * SQLErrorClassEnum; attributes 0 and 1 have no accessors here. When the class is initialized it
 * registers its shared factory in _map under _SQL_NAME, and create and createExact both build a
 * new instance around a fetched STRUCT.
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

/*
** File Name  : SQLExpressException.java
** Description: Java mapping of SYS.SQLEXPRESSEXCEPTION
*/

public class SQLExpressException extends SQLOLAPIException implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.SQLEXPRESSEXCEPTION";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;

  /**
   * One type code per attribute, in attribute order; the codes at 2 and 3 must agree with the
   * factories placed at the same indexes.
   */
  private static int[] _sqlType = {12, 12, 2003, 2002};
  private static ORADataFactory[] _factory = new ORADataFactory[4];
  /**
   * Created with init false, so it holds no struct and is used only as the factory and the
   * registered map value.
   */
  protected static final SQLExpressException _SQLExpressExceptionFactory = new SQLExpressException(false);

  static {
    _factory[2] = SQLErrorDescriptionSequence.getORADataFactory();
    _factory[3] = SQLErrorClassEnum.getORADataFactory();
    // Static initializers run in textual order, so the factory field above is already assigned
    // when it is put into _map here.
    _map.put(_SQL_NAME, _SQLExpressExceptionFactory);
  }

  public static ORADataFactory getORADataFactory() { return _SQLExpressExceptionFactory; }

  /* constructors */
  protected SQLExpressException(boolean init) { if (init) _struct = new MutableStruct(new Object[4], _sqlType, _factory); }
  public SQLExpressException() { this(true); }

  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  { return _struct.toDatum(c, _SQL_NAME); }

  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException { return create(null, d, sqlType); }

  /**
   * Fills o when given; both public paths pass null, so a new object is returned each time and
   * sqlType is ignored.
   */
  protected ORAData create(SQLExpressException o, Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    if (o == null) o = new SQLExpressException(false);
    // Any Datum that is not a STRUCT fails this cast with ClassCastException.
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);

    return o;
  }

  /**
   * Gives the same result as create(Datum, int): a new SQLExpressException, or null for a null
   * datum.
   */
  protected ORAData createExact(Datum d, int sqlType) throws SQLException
  { return create(null, d, sqlType); }

  /* accessor methods */
  public SQLErrorDescriptionSequence getErrordescriptions() throws SQLException
  { return (SQLErrorDescriptionSequence) _struct.getAttribute(2); }

  public void setErrordescriptions(SQLErrorDescriptionSequence a) throws SQLException
  { _struct.setAttribute(2, a); }

  public SQLErrorClassEnum getErrorclass() throws SQLException
  { return (SQLErrorClassEnum) _struct.getAttribute(3); }

  public void setErrorclass(SQLErrorClassEnum a) throws SQLException
  { _struct.setAttribute(3, a); }

}
