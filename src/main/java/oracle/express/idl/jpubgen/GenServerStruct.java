/*
 * Maps a SYS.GENSERVERSTRUCT database object with two string attributes, name at index 0 and
 * description at index 1, onto a MutableStruct held in _struct. Objects built in Java fill that
 * struct through the setters, and toDatum packs it as a STRUCT of type _SQL_NAME. Objects read
 * from the database come through the shared factory's create, which swaps in a struct wrapping the
 * fetched STRUCT.
 */
package oracle.express.idl.jpubgen;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jpub.runtime.MutableStruct;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.STRUCT;

/**
 * Maps to SYS.GENSERVERSTRUCT.
 */
public class GenServerStruct implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.GENSERVERSTRUCT";  
  public static final int _SQL_TYPECODE = 2002;      

  /**
   * Protected, so subclasses in the package can reach and replace it; accessors address attributes
   * by position, so index order must match the SQL type.
   */
  protected MutableStruct _struct;

  /**
   * Both attributes are java.sql.Types.VARCHAR (12); the length must match the two-slot value and
   * factory arrays.
   */
  private static int[] _sqlType =  { 12,12 };
  /**
   * Left all null, as both attributes are plain strings with no nested object type.
   */
  private static ORADataFactory[] _factory = new ORADataFactory[2];
  protected static final GenServerStruct _GenServerStructFactory = new GenServerStruct();
  
  /**
   * return the ORADataFactory associated with this SQLJ custom class
   */
  public static ORADataFactory getORADataFactory()
  { return _GenServerStructFactory; }

/* constructors */
  protected void _init_struct(boolean init)
  { if (init) { _struct = new MutableStruct(new Object[2], _sqlType, _factory); } }

  public GenServerStruct()
  { _init_struct(true); }

  /**
   * Create a new instance and set static columns in the attribute type
   */
  public GenServerStruct(String name, String description) throws SQLException
  {
    _init_struct(true);
    setName(name);
    setDescription(description);
  }


/* ORAData interface */
  public Datum	toDatum(Connection c) throws SQLException
  {
    return _struct.toDatum(c, _SQL_NAME);
  }

  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    return create(null, d, sqlType);
  }

  /**
   * Reuses o when given, otherwise allocates one whose empty struct is then replaced; a null Datum
   * yields null rather than an empty object.
   */
  protected ORAData create(GenServerStruct o, Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    if (o == null) o = new GenServerStruct();
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }

/* accessor methods */
  public String getName() throws SQLException
  { return (String) _struct.getAttribute(0); }

  public void setName(String c) throws SQLException
  { _struct.setAttribute(0, c); }

  public String getDescription() throws SQLException
  { return (String) _struct.getAttribute(1); }

  public void setDescription(String c) throws SQLException
  { _struct.setAttribute(1, c); }

}
