/*
 * Maps a one-attribute database object whose only field is read and written as an Integer, stored
 * in a MutableStruct. It follows the same pattern as the other struct mappings: a shared factory
 * instance, create wrapping a fetched STRUCT, and toDatum converting back under _SQL_NAME.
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
** File Name  : SQLErrorTypeEnum.java
** 
** Description: Java mapping of SYS.SQLERRORTYPEENUM
*/

public class SQLErrorTypeEnum implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.SQLERRORTYPEENUM";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;
  protected MutableStruct _struct;

  /**
   * One type code for the single attribute; getValue casts the attribute to Integer.
   */
  private static int[] _sqlType =
  { 5 };
  /**
   * The only slot stays null because the attribute is a plain value with no nested factory.
   */
  private static ORADataFactory[] _factory = new ORADataFactory[1];
  /**
   * Created with init false, so it has no struct and serves only as the factory.
   */
  protected static final SQLErrorTypeEnum _SQLErrorTypeEnumFactory =
    new SQLErrorTypeEnum(false);

  public static ORADataFactory getORADataFactory()
  { return _SQLErrorTypeEnumFactory; }
  /* constructors */
  protected SQLErrorTypeEnum(boolean init)
  {
    // With init false _struct stays null until create assigns it, and accessors throw
    // NullPointerException before then.
    if(init)
      _struct = new MutableStruct(new Object[1], _sqlType, _factory);
  }
  public SQLErrorTypeEnum()
  { this(true); }

  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  { return _struct.toDatum(c, _SQL_NAME); }

  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  { return create(null, d, sqlType); }

  /**
   * The public create passes null for o, so each call yields a new object; sqlType is unused and a
   * null datum gives null.
   */
  protected ORAData create(SQLErrorTypeEnum o, Datum d, int sqlType)
    throws SQLException
  {
    if (d == null) return null;
    if (o == null) o = new SQLErrorTypeEnum(false);
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);

    return o;
  }

  /* accessor methods */
  public Integer getValue() throws SQLException
  { return (Integer) _struct.getAttribute(0); }
  /**
   * Stores the value at position 0, the only attribute.
   */
  public void setValue(Integer a) throws SQLException
  { _struct.setAttribute(0, a); }

}
