/*
 * Maps the one-attribute SYS.SQLERRORCLASSENUM object type to Java, keeping its single integer
 * value in a MutableStruct. create wraps a STRUCT fetched from the database. toDatum produces a
 * STRUCT of the type on a given connection, and getValue and setValue reach attribute 0.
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

public class SQLErrorClassEnum implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.SQLERRORCLASSENUM";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;

  protected MutableStruct _struct;

  /**
   * Type code 5 is JDBC SMALLINT, so the getter casts the attribute to Integer.
   */
  private static int[] _sqlType =  { 5 };
  /**
   * No nested factory is needed for a plain numeric attribute, so the slot stays null.
   */
  private static ORADataFactory[] _factory = new ORADataFactory[1];
  protected static final SQLErrorClassEnum _SQLErrorClassEnumFactory = 
      new SQLErrorClassEnum(false);

  public static ORADataFactory getORADataFactory()
  { return _SQLErrorClassEnumFactory; }

  /* constructor */
  protected SQLErrorClassEnum(boolean init)
  {
    // True creates one null attribute. False, used by the singleton and create, leaves _struct
    // unset.
    if(init)
      _struct = new MutableStruct(new Object[1], _sqlType, _factory);
  }

  public SQLErrorClassEnum()
  {
    this(true);
  }

  public Datum toDatum(Connection c) throws SQLException
  {
    return _struct.toDatum(c, _SQL_NAME);
  }
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    return create(null, d, sqlType);
  }
  /**
   * A null datum gives null. Otherwise o, or a new bare instance, receives a struct over d, and
   * sqlType plays no part.
   */
  protected ORAData create(SQLErrorClassEnum o, 
                                      Datum d,
                                      int sqlType) throws SQLException
  {
    if (d == null) return null;
    if (o == null)  o = new SQLErrorClassEnum(false);
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }

  /**
   * Null when the attribute has not been set.
   */
  public Integer getValue() throws SQLException
  {
    return (Integer) _struct.getAttribute(0);
  }

   public void setValue(Integer value) throws SQLException
  {
     _struct.setAttribute(0, value);
  }
}
