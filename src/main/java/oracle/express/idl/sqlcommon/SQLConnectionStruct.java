/*
 * Maps a fourteen-attribute database object type, named by _SQL_NAME, to a Java object whose
 * attribute values sit by position in a MutableStruct. A caller either builds one with the public
 * constructor, fills it through the setters and calls toDatum to get a database STRUCT, or gets
 * one from the shared factory, whose create wraps a STRUCT read from the database. Each getter and
 * setter reads or writes one fixed attribute index. The static _sqlType and _factory arrays give
 * the MutableStruct a type code and an optional nested converter for each index, and only index 10
 * (group names) has a converter.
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

public class SQLConnectionStruct
               implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.SQLCONNECTIONSTRUCT";
  public static final int    _SQL_TYPECODE = OracleTypes.STRUCT;

  protected MutableStruct _struct;

  /**
   * One type code per attribute, in the same order as the accessor indices 0 to 13. Its length
   * matches the 14-slot Object array and the factory array, so adding or moving an attribute means
   * changing all three together with the accessor indices.
   */
  private static int[] _sqlType =  { 12,12,12,12,12,12,12,5,12,12,2002,12,12,12 };
  /**
   * Nested converters indexed like the attributes. Null slots need no custom factory; only slot 10
   * is filled below.
   */
  private static ORADataFactory[] _factory = new ORADataFactory[14];
  /**
   * Runs at class load, before the shared factory below is built, so slot 10 is already set when
   * any create call passes this array on.
   */
  static
  {
    _factory[10] = SQLWstringSequence.getORADataFactory();
  }
  /**
   * Built with init false, so its _struct stays null. It serves only as the object that create is
   * called on; its getters, setters and toDatum must not be used.
   */
  protected static final SQLConnectionStruct _SQLConnectionStructFactory = new SQLConnectionStruct(false);

  public static ORADataFactory getORADataFactory()
  { return _SQLConnectionStructFactory; }
  /* constructor */
  protected SQLConnectionStruct(boolean init)
  { if (init) _struct = new MutableStruct(new Object[14], _sqlType, _factory); }

  /**
   * Starts with an empty 14-slot attribute array that the setters fill. Unset attributes stay null
   * when toDatum runs.
   */
  public SQLConnectionStruct()
  { this(true); }

  /**
   * Converts the held attribute values into a database object of type _SQL_NAME over connection c.
   * It needs a non-null _struct, so it works on instances made by the public constructor or by
   * create.
   */
  public Datum toDatum(Connection c) throws SQLException
  { return _struct.toDatum(c, _SQL_NAME); }

  /**
   * Always builds a fresh instance, because it passes null as the target. sqlType is handed on but
   * the overload below never reads it.
   */
  public ORAData create(Datum d, int sqlType) throws SQLException
  { return create(null, d, sqlType); }

  protected ORAData create(SQLConnectionStruct o, Datum d, int sqlType) throws SQLException
  {
    // A SQL NULL object becomes a Java null, not an empty instance.
    if (d == null) return null;
    if (o == null) o = new SQLConnectionStruct(false);
    // Wraps the incoming STRUCT with the same type and factory tables a new instance uses, so the
    // getters read its attributes by the same indices. The cast throws ClassCastException if d is
    // any other kind of Datum.
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }

  public String getHostname() throws SQLException
  { return (String) _struct.getAttribute(0); }

  public void setHostname(String hostname) throws SQLException
  { 
    _struct.setAttribute(0, hostname); 
  }

  public String getServicename() throws SQLException
  { return (String) _struct.getAttribute(1); }

  public void setServicename(String servicename) throws SQLException
  { 
    _struct.setAttribute(1, servicename); 
  }

  public String getLanguage() throws SQLException
  { return (String) _struct.getAttribute(2); }

  public void setLanguage(String language) throws SQLException
  { 
    _struct.setAttribute(2, language); 
  }

  public String getCountry() throws SQLException
  { return (String) _struct.getAttribute(3); }

  public void setCountry(String country) throws SQLException
  { 
    _struct.setAttribute(3, country); 
  }

  public String getVariant() throws SQLException
  { return (String) _struct.getAttribute(4); }

  public void setVariant(String variant) throws SQLException
  { 
    _struct.setAttribute(4, variant); 
  }

  public String getUserid() throws SQLException
  { return (String) _struct.getAttribute(5); }

  public void setUserid(String userid) throws SQLException
  { 
    _struct.setAttribute(5, userid); 
  }

  public String getProcessortype() throws SQLException
  { return (String) _struct.getAttribute(6); }

  public void setProcessortype(String processortype) throws SQLException
  { 
    _struct.setAttribute(6, processortype); 
  }

  /**
   * Index 7 is the only attribute exposed as Integer; all other scalar attributes are exposed as
   * String.
   */
  public Integer getSharingallowed() throws SQLException
  { return (Integer) _struct.getAttribute(7); }

  public void setSharingallowed(Integer sharingallowed) throws SQLException
  { 
    _struct.setAttribute(7, sharingallowed); 
  }

  public String getSystem() throws SQLException
  { return (String) _struct.getAttribute(8); }

  public void setSystem(String system) throws SQLException
  { 
    _struct.setAttribute(8, system); 
  }

  public String getOsversion() throws SQLException
  { return (String) _struct.getAttribute(9); }

  public void setOsversion(String osversion) throws SQLException
  { 
    _struct.setAttribute(9, osversion); 
  }

  /**
   * The cast relies on slot 10 of _factory having produced a SQLWstringSequence for this position.
   */
  public SQLWstringSequence getGroupnames() throws SQLException
  { return (SQLWstringSequence) _struct.getAttribute(10); }

  public void setGroupnames(SQLWstringSequence groupnames) throws SQLException
  { 
    _struct.setAttribute(10, groupnames); 
  }

  public String getEproduct() throws SQLException
  { return (String) _struct.getAttribute(11); }

  public void setEproduct(String eproduct) throws SQLException
  { 
    _struct.setAttribute(11, eproduct); 
  }

  public String getErelease() throws SQLException
  { return (String) _struct.getAttribute(12); }

  public void setErelease(String erelease) throws SQLException
  { 
    _struct.setAttribute(12, erelease); 
  }

  public String getEversions() throws SQLException
  { return (String) _struct.getAttribute(13); }

  public void setEversions(String eversions) throws SQLException
  { 
    _struct.setAttribute(13, eversions); 
  }

}
