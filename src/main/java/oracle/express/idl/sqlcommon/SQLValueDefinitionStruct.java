/*
 * Maps the database object type named by _SQL_NAME to a Java object with three attributes held in
 * a MutableStruct: a String at position 0 and Integer values at positions 1 and 2. The shared
 * factory instance, which holds no struct, turns STRUCT datums into new objects through create.
 * toDatum writes an object back under the same type name on a given connection.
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

public class SQLValueDefinitionStruct
  implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.SQLVALUEDEFINITIONSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;

  protected MutableStruct _struct;

  /**
   * Type codes by attribute position, matching the getter indices. Every _factory slot stays null,
   * so each attribute is converted without a factory.
   */
  private static int[] _sqlType =  { 12,5,5 }; 
  private static ORADataFactory[] _factory = new ORADataFactory[3];

  protected static final SQLValueDefinitionStruct _SQLValueDefinitionStructFactory = new SQLValueDefinitionStruct(false);

  public static ORADataFactory getORADataFactory()
  { return _SQLValueDefinitionStructFactory; }
  /* constructor */
  protected SQLValueDefinitionStruct(boolean init)
  {
    // Passing false leaves _struct null until create assigns it, which is how the shared factory
    // instance is built.
    if (init)
      _struct = new MutableStruct(new Object[3], _sqlType, _factory);
  }

  public SQLValueDefinitionStruct()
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
  
  protected ORAData create(SQLValueDefinitionStruct o, Datum d, int sqlType) throws SQLException
  {
    // A null datum returns null. Otherwise the datum must be a STRUCT or the cast below throws.
    if (d == null) return null;
    // A fresh object is made when no target is given, so the shared factory instance is never
    // filled.
    if (o == null) o = new SQLValueDefinitionStruct(false);
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }
  
  public String getId() throws SQLException
  { 
    // Index 0 is the attribute whose type code is 12 in _sqlType.
    return (String) _struct.getAttribute(0); 
  }
  
  public void setId(String id) throws SQLException
  { 
    _struct.setAttribute(0, id);
  }
  
  public Integer getBaseindex() throws SQLException
  { 
    return (Integer) _struct.getAttribute(1); 
  }
  
  public void setBaseindex(Integer baseindex) throws SQLException
  { 
    _struct.setAttribute(1, baseindex);
  }
  
  public Integer getInputindex() throws SQLException
  { 
    return (Integer) _struct.getAttribute(2); 
  }
  
  public void setInputindex(Integer inputindex) throws SQLException
  { 
    _struct.setAttribute(2, inputindex);
  }
}
