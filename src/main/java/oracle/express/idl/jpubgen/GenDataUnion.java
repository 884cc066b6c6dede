/*
 * Maps SYS.GENDATAUNION, an object with an Integer discriminator and eight single-valued
 * attributes: short, long, long long, float, double, wide string, boolean and date. Every slot
 * holds a plain Java value (Integer, BigDecimal, Double or String), not a nested ORAData type.
 * Storage is a nine-slot MutableStruct created empty by the constructors or from a fetched STRUCT
 * by the shared factory's create. toDatum rebuilds the STRUCT under this SQL name when the object
 * is bound.
 */
package oracle.express.idl.jpubgen;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleTypes;
import oracle.jpub.runtime.MutableStruct;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.STRUCT;

// ** custom typecode for type: SYS.GENDATAUNION
// ** attribute and constructor info for: GenDataUnion,GenDataUnion
public class GenDataUnion implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.GENDATAUNION";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;
  protected MutableStruct _struct;
  
  /**
   * One type code per slot in attribute order; with no nested types, these codes alone decide how
   * MutableStruct converts each value.
   */
  private static int[] _sqlType =  { 
    5,5,4,2,6,8,12,5,4};
  /**
   * Allocated with nine entries but never filled, so each entry is null and no slot uses a custom
   * factory.
   */
  private static ORADataFactory[] _factory = new ORADataFactory[9];
  protected static final GenDataUnion _GenDataUnionFactory = new GenDataUnion();
  
  public static ORADataFactory getORADataFactory()
  { return _GenDataUnionFactory; }
  
  /**
   * With false no MutableStruct is allocated and _struct must be set elsewhere; with true all nine
   * slots start empty.
   */
  protected void _init_struct(boolean init)
  { if (init) _struct = new MutableStruct(new Object[9], _sqlType, _factory); }
  
  public GenDataUnion()
  { 
    _init_struct(true); 
  }
  
  /**
   * Sets all nine slots in order through their setters; the class does not check that only the
   * attribute matching the discriminator is filled.
   */
  public GenDataUnion(Integer discriminator, Integer shortvalue,
    Integer longvalue, BigDecimal longlongvalue, Double floatvalue,
    Double doublevalue, String wstringvalue, Integer booleanvalue,
    Integer datevalue)
    throws SQLException
  { 
    _init_struct(true); 
    setDiscriminator(discriminator);
    setShortvalue(shortvalue);
    setLongvalue(longvalue);
    setLonglongvalue(longlongvalue);
    setFloatvalue(floatvalue);
    setDoublevalue(doublevalue);
    setWstringvalue(wstringvalue);
    setBooleanvalue(booleanvalue);
    setDatevalue(datevalue);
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
  
  protected ORAData create(GenDataUnion o, Datum d, int sqlType) 
    throws SQLException 
  { 
    // A null Datum yields null; otherwise the given or new object has its struct replaced by one
    // wrapping the fetched STRUCT, and sqlType is ignored.
    if (d == null) return null;
    if (o == null) o = new GenDataUnion();
    o._struct = new MutableStruct((STRUCT)d, _sqlType, _factory);
    return o;
  }
  
  // accessor methods 
  public Integer getDiscriminator() throws SQLException
  { 
    return (Integer) _struct.getAttribute(0); 
  }
  
  public void setDiscriminator(Integer discriminator) throws SQLException
  { 
    _struct.setAttribute(0, discriminator); 
  }
  
  public Integer getShortvalue() throws SQLException
  { 
    return (Integer) _struct.getAttribute(1); 
  }
  
  public void setShortvalue(Integer shortvalue) throws SQLException
  { 
    _struct.setAttribute(1, shortvalue); 
  }
  
  public Integer getLongvalue() throws SQLException
  { 
    return (Integer) _struct.getAttribute(2); 
  }
  
  public void setLongvalue(Integer longvalue) throws SQLException
  { 
    _struct.setAttribute(2, longvalue); 
  }
  
  /**
   * The long long attribute is carried as a BigDecimal, so values beyond the range of Integer stay
   * whole.
   */
  public BigDecimal getLonglongvalue() throws SQLException
  { 
    return (BigDecimal) _struct.getAttribute(3); 
  }
  
  public void setLonglongvalue(BigDecimal longlongvalue) throws SQLException
  { 
    _struct.setAttribute(3, longlongvalue); 
  }
  
  /**
   * Both the float and the double attribute come back as Double.
   */
  public Double getFloatvalue() throws SQLException
  { 
    return (Double) _struct.getAttribute(4); 
  }
  
  public void setFloatvalue(Double floatvalue) throws SQLException
  { 
    _struct.setAttribute(4, floatvalue); 
  }
  
  public Double getDoublevalue() throws SQLException
  { 
    return (Double) _struct.getAttribute(5); 
  }
  
  public void setDoublevalue(Double doublevalue) throws SQLException
  { 
    _struct.setAttribute(5, doublevalue); 
  }
  
  public String getWstringvalue() throws SQLException
  { 
    return (String) _struct.getAttribute(6); 
  }
  
  public void setWstringvalue(String wstringvalue) throws SQLException
  { 
    _struct.setAttribute(6, wstringvalue); 
  }
  
  /**
   * Boolean and date attributes are stored as Integer, not as Boolean or a date class; callers
   * must convert them themselves.
   */
  public Integer getBooleanvalue() throws SQLException
  { 
    return (Integer) _struct.getAttribute(7); 
  }
  
  public void setBooleanvalue(Integer booleanvalue) throws SQLException
  { 
    _struct.setAttribute(7, booleanvalue); 
  }
  
  public Integer getDatevalue() throws SQLException
  { 
    return (Integer) _struct.getAttribute(8); 
  }
  
  public void setDatevalue(Integer datevalue) throws SQLException
  { 
    _struct.setAttribute(8, datevalue); 
  }
  
}
