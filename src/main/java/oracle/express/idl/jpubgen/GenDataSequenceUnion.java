/*
 * Maps SYS.GENDATASEQUENCEUNION, an object with an Integer discriminator in slot 0 and nine
 * collection attributes in slots 1 to 9: short, long, long long, float, double, wide string,
 * boolean, date and GenDataUnion sequences. Storage is a ten-slot MutableStruct, built empty by
 * the constructors or from a fetched STRUCT by the shared factory's create. _sqlType and _factory
 * tell it how to convert each slot. The getters and setters read and write their own slots
 * regardless of the discriminator's value, and toDatum rebuilds the STRUCT under this SQL name.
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

// ** custom typecode for type: SYS.GENDATASEQUENCEUNION
// ** attribute and constructor info for: GenDataSequenceUnion,GenDataSequenceUnion
public class GenDataSequenceUnion implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.GENDATASEQUENCEUNION";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;
  protected MutableStruct _struct;
  
  /**
   * Slot 0 uses code 5 and slots 1 to 9 all use 2003, matching the nine collection slots that
   * receive factories below; adding or moving an attribute means changing this array, _factory and
   * the accessor indexes together.
   */
  private static int[] _sqlType =  { 
    5,2003,2003,2003,2003,2003,2003,2003,2003,2003};
  private static ORADataFactory[] _factory = new ORADataFactory[10];
  /**
   * Each collection slot gets the factory of its sequence class. Slots 2 and 8 both use
   * GenLongSequence, so long values and date values share one Java type. Slot 0 has no factory and
   * is converted by its type code alone.
   */
  static
  {
    _factory[1] = GenShortSequence.getORADataFactory();
    _factory[2] = GenLongSequence.getORADataFactory();
    _factory[3] = GenLongLongSequence.getORADataFactory();
    _factory[4] = GenFloatSequence.getORADataFactory();
    _factory[5] = GenDoubleSequence.getORADataFactory();
    _factory[6] = GenWstringSequence.getORADataFactory();
    _factory[7] = GenBooleanSequence.getORADataFactory();
    _factory[8] = GenLongSequence.getORADataFactory();
    _factory[9] = GenDataUnionSequence.getORADataFactory();
  }
  protected static final GenDataSequenceUnion _GenDataSequenceUnionFactory = new GenDataSequenceUnion();
  
  public static ORADataFactory getORADataFactory()
  { return _GenDataSequenceUnionFactory; }
  
  /**
   * With false no MutableStruct is allocated and _struct must be set elsewhere; with true all ten
   * slots start empty.
   */
  protected void _init_struct(boolean init)
  { if (init) _struct = new MutableStruct(new Object[10], _sqlType, _factory); }
  
  public GenDataSequenceUnion()
  { 
    _init_struct(true); 
  }
  
  /**
   * Fills all ten slots through their setters in slot order; any argument may be null and is
   * passed on unchanged.
   */
  public GenDataSequenceUnion(Integer discriminator, GenShortSequence shortvalues,
    GenLongSequence longvalues, GenLongLongSequence longlongvalues,
    GenFloatSequence floatvalues, GenDoubleSequence doublevalues,
    GenWstringSequence wstringvalues, GenBooleanSequence booleanvalues,
    GenLongSequence datevalues, GenDataUnionSequence dataunionvalues)
    throws SQLException
  { 
    _init_struct(true); 
    setDiscriminator(discriminator);
    setShortvalues(shortvalues);
    setLongvalues(longvalues);
    setLonglongvalues(longlongvalues);
    setFloatvalues(floatvalues);
    setDoublevalues(doublevalues);
    setWstringvalues(wstringvalues);
    setBooleanvalues(booleanvalues);
    setDatevalues(datevalues);
    setDataunionvalues(dataunionvalues);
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
  
  /**
   * sqlType is not used; a null Datum gives null, and otherwise the supplied or newly built object
   * gets a MutableStruct over the fetched STRUCT.
   */
  protected ORAData create(GenDataSequenceUnion o, Datum d, int sqlType) 
    throws SQLException 
  { 
    if (d == null) return null;
    if (o == null) o = new GenDataSequenceUnion();
    o._struct = new MutableStruct((STRUCT)d, _sqlType, _factory);
    return o;
  }
  
  // accessor methods 
  public Integer getDiscriminator() throws SQLException
  { 
    return (Integer) _struct.getAttribute(0); 
  }
  
  /**
   * Only slot 0 changes; the collection slots are neither cleared nor checked against the new
   * discriminator.
   */
  public void setDiscriminator(Integer discriminator) throws SQLException
  { 
    _struct.setAttribute(0, discriminator); 
  }
  
  public GenShortSequence getShortvalues() throws SQLException
  { 
    return (GenShortSequence) _struct.getAttribute(1); 
  }
  
  public void setShortvalues(GenShortSequence shortvalues) throws SQLException
  { 
    _struct.setAttribute(1, shortvalues); 
  }
  
  public GenLongSequence getLongvalues() throws SQLException
  { 
    return (GenLongSequence) _struct.getAttribute(2); 
  }
  
  public void setLongvalues(GenLongSequence longvalues) throws SQLException
  { 
    _struct.setAttribute(2, longvalues); 
  }
  
  public GenLongLongSequence getLonglongvalues() throws SQLException
  { 
    return (GenLongLongSequence) _struct.getAttribute(3); 
  }
  
  public void setLonglongvalues(GenLongLongSequence longlongvalues) throws SQLException
  { 
    _struct.setAttribute(3, longlongvalues); 
  }
  
  public GenFloatSequence getFloatvalues() throws SQLException
  { 
    return (GenFloatSequence) _struct.getAttribute(4); 
  }
  
  public void setFloatvalues(GenFloatSequence floatvalues) throws SQLException
  { 
    _struct.setAttribute(4, floatvalues); 
  }
  
  public GenDoubleSequence getDoublevalues() throws SQLException
  { 
    return (GenDoubleSequence) _struct.getAttribute(5); 
  }
  
  public void setDoublevalues(GenDoubleSequence doublevalues) throws SQLException
  { 
    _struct.setAttribute(5, doublevalues); 
  }
  
  public GenWstringSequence getWstringvalues() throws SQLException
  { 
    return (GenWstringSequence) _struct.getAttribute(6); 
  }
  
  public void setWstringvalues(GenWstringSequence wstringvalues) throws SQLException
  { 
    _struct.setAttribute(6, wstringvalues); 
  }
  
  public GenBooleanSequence getBooleanvalues() throws SQLException
  { 
    return (GenBooleanSequence) _struct.getAttribute(7); 
  }
  
  public void setBooleanvalues(GenBooleanSequence booleanvalues) throws SQLException
  { 
    _struct.setAttribute(7, booleanvalues); 
  }
  
  /**
   * Date values come back as a GenLongSequence, the same wrapper class used for slot 2.
   */
  public GenLongSequence getDatevalues() throws SQLException
  { 
    return (GenLongSequence) _struct.getAttribute(8); 
  }
  
  public void setDatevalues(GenLongSequence datevalues) throws SQLException
  { 
    _struct.setAttribute(8, datevalues); 
  }
  
  /**
   * Slot 9 is converted through GenDataUnionSequence's factory, nesting a further collection type
   * inside this struct.
   */
  public GenDataUnionSequence getDataunionvalues() throws SQLException
  { 
    return (GenDataUnionSequence) _struct.getAttribute(9); 
  }
  
  public void setDataunionvalues(GenDataUnionSequence dataunionvalues) throws SQLException
  { 
    _struct.setAttribute(9, dataunionvalues); 
  }
  
}
