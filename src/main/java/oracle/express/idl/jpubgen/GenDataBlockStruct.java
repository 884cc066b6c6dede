/*
 * Maps the database object type SYS.GENDATABLOCKSTRUCT to a Java object with four attributes: an
 * Integer id, a GenCursorValuesUnion, a GenLongSequence and a second Integer. Values live in a
 * MutableStruct indexed 0 to 3, created empty by the constructors or from a fetched STRUCT by the
 * shared factory's create. The parallel _sqlType and _factory arrays tell MutableStruct how to
 * convert each slot. toDatum rebuilds a STRUCT under this SQL name when the object is bound.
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

// ** custom typecode for type: SYS.GENDATABLOCKSTRUCT
// ** attribute and constructor info for: GenDataBlockStruct,GenDataBlockStruct
public class GenDataBlockStruct implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.GENDATABLOCKSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;
  protected MutableStruct _struct;
  
  /**
   * One type code per attribute in slot order; the two middle codes belong to the nested types and
   * must stay aligned with the factories set in slots 1 and 2 below.
   */
  private static int[] _sqlType =  { 
    5,2002,2003,5};
  private static ORADataFactory[] _factory = new ORADataFactory[4];
  /**
   * Only slots 1 and 2 get factories, so MutableStruct converts slots 0 and 3 by type code alone.
   * This block comes before the shared instance in the text, so the arrays are filled before that
   * instance is built.
   */
  static
  {
    _factory[1] = GenCursorValuesUnion.getORADataFactory();
    _factory[2] = GenLongSequence.getORADataFactory();
  }
  protected static final GenDataBlockStruct _GenDataBlockStructFactory = new GenDataBlockStruct();
  
  public static ORADataFactory getORADataFactory()
  { return _GenDataBlockStructFactory; }
  
  /**
   * With false no MutableStruct is allocated, and _struct must then be assigned elsewhere, as
   * create does.
   */
  protected void _init_struct(boolean init)
  { if (init) _struct = new MutableStruct(new Object[4], _sqlType, _factory); }
  
  public GenDataBlockStruct()
  { 
    _init_struct(true); 
  }
  
  /**
   * Passes each argument, nulls included, to the setter for its slot, in slot order, after the
   * empty four-slot struct exists.
   */
  public GenDataBlockStruct(Integer id, GenCursorValuesUnion propvalues,
    GenLongSequence namask, Integer exteriordependencygroupindex)
    throws SQLException
  { 
    _init_struct(true); 
    setId(id);
    setPropvalues(propvalues);
    setNamask(namask);
    setExteriordependencygroupindex(exteriordependencygroupindex);
  }
  
  //---------------------------------------------------------------
  // ORAData interface
  //---------------------------------------------------------------
  
  public Datum toDatum(Connection c) throws SQLException
  { 
    return _struct.toDatum(c, _SQL_NAME); 
  }
  
  //---------------------------------------------------------------
  // ORADataFactory interface
  //---------------------------------------------------------------
  
  public ORAData create(Datum d, int sqlType) throws SQLException 
  { 
    return create(null, d, sqlType); 
  }
  
  protected ORAData create(GenDataBlockStruct o, Datum d, int sqlType) 
    throws SQLException 
  { 
    if (d == null) return null;
    // The protected overload lets a caller supply the object to fill; with none, a new instance is
    // made. Its freshly allocated struct is then replaced by one wrapping the fetched STRUCT.
    // sqlType is not consulted.
    if (o == null) o = new GenDataBlockStruct();
    o._struct = new MutableStruct((STRUCT)d, _sqlType, _factory);
    return o;
  }
  
  // accessor methods 
  public Integer getId() throws SQLException
  { 
    return (Integer) _struct.getAttribute(0); 
  }
  
  public void setId(Integer id) throws SQLException
  { 
    _struct.setAttribute(0, id); 
  }
  
  public GenCursorValuesUnion getPropvalues() throws SQLException
  { 
    return (GenCursorValuesUnion) _struct.getAttribute(1); 
  }
  
  public void setPropvalues(GenCursorValuesUnion propvalues) throws SQLException
  { 
    _struct.setAttribute(1, propvalues); 
  }
  
  public GenLongSequence getNamask() throws SQLException
  { 
    return (GenLongSequence) _struct.getAttribute(2); 
  }
  
  public void setNamask(GenLongSequence namask) throws SQLException
  { 
    _struct.setAttribute(2, namask); 
  }
  
  public Integer getExteriordependencygroupindex() throws SQLException
  { 
    return (Integer) _struct.getAttribute(3); 
  }
  
  public void setExteriordependencygroupindex(Integer exteriordependencygroupindex) throws SQLException
  { 
    _struct.setAttribute(3, exteriordependencygroupindex); 
  }
  
}
