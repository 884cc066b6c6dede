/*
 * Maps a four-attribute SQL object type to Java, keeping the attribute values in a MutableStruct
 * indexed 0 to 3. _sqlType gives each attribute's type code, and _factory gives a converter for
 * the attributes that are themselves database objects: slot 1 for SQLCursorValuesUnion and slot 2
 * for SQLLongSequence, while slots 0 and 3 are plain Integer values. create wraps a STRUCT read
 * from the database, toDatum builds one for writing, and the getters and setters read or replace
 * single attributes by index.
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

public class SQLDataBlockStruct  implements ORAData, ORADataFactory {
  public final static String _SQL_NAME = "SYS.SQLDATABLOCKSTRUCT";
  public final static int _SQL_TYPECODE = OracleTypes.STRUCT;

  protected MutableStruct _struct;

  /**
   * Must stay in step with _factory and with the attribute indexes the getters and setters use;
   * the constructor and create both pass these same arrays.
   */
  private static int[] _sqlType =  { 5,2002,2003,5 };
  private static ORADataFactory[] _factory = new ORADataFactory[4];
  static {
    // Runs before the factory instance below is built, because static initializers run in textual
    // order.
    _factory[1] = SQLCursorValuesUnion.getORADataFactory();
    _factory[2] = SQLLongSequence.getORADataFactory();
  }
  protected static final SQLDataBlockStruct _SQLDataBlockStructFactory =
    new SQLDataBlockStruct(false);

  public static ORADataFactory getORADataFactory()
  { return _SQLDataBlockStructFactory; }
  /* constructor */
  protected SQLDataBlockStruct(boolean init)
  {
    if(init) _struct = new MutableStruct(new Object[4], _sqlType, _factory);
  }

  public SQLDataBlockStruct()
  {
    this(true);
  }

  public Datum toDatum(Connection c) throws SQLException
  {
    return _struct.toDatum(c, _SQL_NAME);
  }
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    // No existing instance is passed, so each call returns a new object.
    return create(null, d, sqlType);
  }

  protected ORAData create(SQLDataBlockStruct o, Datum d, int sqlType)
    throws SQLException
  {
    if (d == null) return null;
    if (o == null) o = new SQLDataBlockStruct(false);
    // The cast throws for any datum that is not a STRUCT; sqlType is never read.
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }
  public Integer getId() throws SQLException
  {
    return (Integer)_struct.getAttribute(0);
  }

  public void setId(Integer id) throws SQLException
  {
    _struct.setAttribute(0, id);
  }

  public SQLCursorValuesUnion getCursorvalues() throws SQLException
  {
    return (SQLCursorValuesUnion)_struct.getAttribute(1);
  }

  public void setCursorvalues(SQLCursorValuesUnion cursorvalues) throws SQLException
  {
    _struct.setAttribute(1, cursorvalues);
  }

  public SQLLongSequence getNamask() throws SQLException
  {
    return (SQLLongSequence)_struct.getAttribute(2);
  }

  public void setNamask(SQLLongSequence namask) throws SQLException
  {
    _struct.setAttribute(2, namask);
  }

  public Integer getExteriordependencygroupindex() throws SQLException
  {
    return (Integer)_struct.getAttribute(3);
  }

  public void setExteriordependencygroupindex(Integer exteriordependencygroupindex) throws SQLException
  {
    _struct.setAttribute(3, exteriordependencygroupindex);
  }

}
