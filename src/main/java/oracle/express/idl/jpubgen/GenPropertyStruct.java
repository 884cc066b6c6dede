/*
 * Maps the two-attribute SQL object SYS.GENPROPERTYSTRUCT, a name and a value both held as
 * VARCHAR, to Java. A MutableStruct stores the attributes: the constructors build an empty one,
 * create wraps a STRUCT Datum in a new one, and toDatum converts back to a STRUCT under _SQL_NAME
 * for a connection.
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

public class GenPropertyStruct implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.GENPROPERTYSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;
  
  protected MutableStruct _struct;
  
  /**
   * One entry per attribute slot, in order: slot 0 name, slot 1 value; the index used by each
   * accessor must match.
   */
  private static int[] _sqlType =  { OracleTypes.VARCHAR,OracleTypes.VARCHAR, };
  private static ORADataFactory[] _factory = new ORADataFactory[2];
  /**
   * Must stay below _sqlType and _factory: its constructor calls _init_struct, which reads both,
   * and static fields initialise in text order, so moving it up would pass nulls.
   */
  protected static final GenPropertyStruct _GenPropertyStructFactory = new GenPropertyStruct();
  
  public static ORADataFactory getORADataFactory()
  { return _GenPropertyStructFactory; }
  /* constructors */
  protected void _init_struct(boolean init)
  {
    if (init) _struct = new MutableStruct(new Object[2], _sqlType, _factory);
  }
  public GenPropertyStruct()
  { 
    _init_struct(true); 
  }
  
  public GenPropertyStruct(String name, String value) throws SQLException
  { 
    _init_struct(true);
    setName(name);
    setValue(value);
  }
  
  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  { 
    return _struct.toDatum(c, _SQL_NAME); 
  }
  
  public ORAData create(Datum d, int sqlType) throws SQLException
  { 
    return create(null, d, sqlType); 
  }
  
  protected ORAData create(GenPropertyStruct o, Datum d, int sqlType) throws SQLException
  { 
    if (d == null) return null;
    // When no target is given a new object is made, and its empty struct is replaced by one
    // wrapping d.
    if (o == null) o = new GenPropertyStruct();
    o._struct = new MutableStruct((STRUCT)d, _sqlType, _factory);
    return o;
  }
  
  /* accessor methods */
  public String getName() throws SQLException 
  { return (String)_struct.getAttribute(0); }
  
  public void setName(String value) throws SQLException 
  { _struct.setAttribute(0, value); }
  
  public String getValue() throws SQLException 
  { return (String)_struct.getAttribute(1); }
  
  public void setValue(String value) throws SQLException 
  { _struct.setAttribute(1, value); }
}
