/*
 * Maps the two-attribute SYS.SQLDYNAMICDEFINITIONSTRUCT object type to Java through a
 * MutableStruct. Attribute 0 holds a string id and attribute 1 an integer index. create wraps a
 * STRUCT from the database, and toDatum builds one of this type on a given connection.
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

public class SQLDynamicDefinitionStruct implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.SQLDYNAMICDEFINITIONSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;

  /**
   * Null in the factory singleton; set by the public constructor or by create.
   */
  protected MutableStruct _struct;

  /**
   * Attribute 0 is JDBC code 12 (VARCHAR), read as String. Attribute 1 is code 5 (SMALLINT), read
   * as Integer.
   */
  private static int[] _sqlType =  { 12,5 };
  /**
   * Both entries stay null because neither attribute is a nested object type.
   */
  private static ORADataFactory[] _factory = new ORADataFactory[2];
  protected static final SQLDynamicDefinitionStruct _SQLDynamicDefinitionStructFactory = 
      new SQLDynamicDefinitionStruct(false);

  public static ORADataFactory getORADataFactory()
  { return _SQLDynamicDefinitionStructFactory; }

  /* constructor */
  protected SQLDynamicDefinitionStruct(boolean init)
  {
    // True starts with two null attributes. False leaves _struct for create to assign, as the
    // singleton needs none.
    if(init)
      _struct = new MutableStruct(new Object[2], _sqlType, _factory);
  }

  public SQLDynamicDefinitionStruct()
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
   * Fills o when given, else a bare new instance. A null datum returns null, a non-STRUCT fails
   * the cast, and sqlType is ignored.
   */
  protected ORAData create(SQLDynamicDefinitionStruct o, 
                                      Datum d,
                                      int sqlType) throws SQLException
  {
    if (d == null) return null;
    if (o == null)  o = new SQLDynamicDefinitionStruct(false);
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }

  /**
   * The cast to String relies on attribute 0 being declared VARCHAR in _sqlType.
   */
  public String getId() throws SQLException
  {
    return (String) _struct.getAttribute(0);
  }

   public void setId(String id) throws SQLException
  {
     _struct.setAttribute(0, id);
  }

  public Integer getCurrentindex() throws SQLException
  {
    return (Integer) _struct.getAttribute(1);
  }

   public void setCurrentindex(Integer currentindex) throws SQLException
  {
     _struct.setAttribute(1, currentindex);
  }
}
