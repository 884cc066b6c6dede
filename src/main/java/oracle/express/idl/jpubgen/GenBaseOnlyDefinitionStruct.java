/*
 * Maps a two-attribute database object type, a string id followed by an integer base index, to a
 * Java object that the Oracle JDBC custom-type interfaces can read and write. Each instance keeps
 * its attribute values in a MutableStruct. The constructors build an empty struct, while the
 * factory singleton's create swaps in a struct that wraps a STRUCT read from the database. toDatum
 * converts that same struct back under _SQL_NAME, so values changed through the accessors travel
 * back to the database.
 */
package oracle.express.idl.jpubgen;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleTypes;
import oracle.jpub.runtime.MutableStruct;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.STRUCT;

public class GenBaseOnlyDefinitionStruct implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.GENBASEONLYDEFINITIONSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;

  protected MutableStruct _struct;

  /**
   * One type code per attribute, in attribute order; its length must match the Object[2] in
   * _init_struct and the positions 0 and 1 used by the accessors.
   */
  private static int[] _sqlType =  { 12,5 };
  private static ORADataFactory[] _factory = new ORADataFactory[2];
  /**
   * Declared after _sqlType and _factory because static fields initialize in textual order; placed
   * earlier, this constructor would hand null arrays to MutableStruct.
   */
  protected static final GenBaseOnlyDefinitionStruct _GenBaseOnlyDefinitionStructFactory = new GenBaseOnlyDefinitionStruct();
  
  public static ORADataFactory getORADataFactory()
  { return _GenBaseOnlyDefinitionStructFactory; }
  // constructor
  protected void _init_struct(boolean init)
  { if (init) _struct = new MutableStruct(new Object[2], _sqlType, _factory); }
  public GenBaseOnlyDefinitionStruct()
  { _init_struct(true); }
  public GenBaseOnlyDefinitionStruct(String id, Integer baseindex) throws SQLException
  { _init_struct(true);
    setId(id); 
    setBaseindex(baseindex);
  }
  // ORAData interface
  
  public Datum toDatum(Connection c) throws SQLException
  { return _struct.toDatum(c, _SQL_NAME); }
  public ORAData create(Datum d, int sqlType) throws SQLException
  { return create(null, d, sqlType); }
  /**
   * Returns null for a null datum instead of an empty object. Otherwise it fills o, or a new
   * instance, with a struct wrapping d, so d must be a STRUCT or the cast throws. The result
   * depends only on d, not on sqlType.
   */
  protected ORAData create(GenBaseOnlyDefinitionStruct o, Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    if (o == null) o = new GenBaseOnlyDefinitionStruct();
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }
  
  // accessor methods
  public String getId() throws SQLException
  { return (String) _struct.getAttribute(0); }

  /**
   * Writes position 0; the setter needs _struct to exist, which is why the two-argument
   * constructor calls _init_struct first.
   */
  public void setId(String id) throws SQLException
  { _struct.setAttribute(0, id); }

  public Integer getBaseindex() throws SQLException
  { return (Integer) _struct.getAttribute(1); }

  public void setBaseindex(Integer baseindex) throws SQLException
  { _struct.setAttribute(1, baseindex); }
}
