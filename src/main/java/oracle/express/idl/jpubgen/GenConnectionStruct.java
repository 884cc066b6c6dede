/*
 * Maps a fourteen-attribute database object type to a Java object and back through one
 * MutableStruct. Each accessor reads or writes a fixed slot index from 0 to 13. Only slot 10 has a
 * nested factory, so it comes back as a GenWstringSequence; the others are read as String, except
 * slot 7, which is an Integer. The shared factory instance's create wraps a fetched STRUCT, and
 * toDatum builds a STRUCT named by _SQL_NAME on a given connection.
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

/**
 * This class represents the GenConnectionStruct SQL structured type.
 * 
 */
public class GenConnectionStruct implements ORAData, ORADataFactory
{
  /** The name of the SQL structured type of which the object is an instance. */
  public static final String _SQL_NAME = "SYS.GENCONNECTIONSTRUCT";

  /** The typecode for the class. */
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;

  /**
   * Holds the fourteen attribute values. create replaces it whole for objects built from database
   * data.
   */
  protected MutableStruct _struct;

  /**
   * One type code per slot, matching accessor indexes 0 to 13. Slot 7 and slot 10 carry codes
   * different from the rest, which line up with the Integer and GenWstringSequence accessors.
   * Reordering this array without the accessors and the fourteen-element arrays misreads the
   * attributes.
   */
  private static int[] _sqlType =
  { 12, 12, 12, 12, 12, 12, 12, 5, 12, 12, 2003, 12, 12, 12 };
  /**
   * Null entries mark slots without a nested factory; only slot 10 gets one.
   */
  private static ORADataFactory[] _factory = new ORADataFactory[14];
  static
  {
    _factory[10] = GenWstringSequence.getORADataFactory();
  }
  /**
   * The instance returned by getORADataFactory, used only for its create method.
   */
  protected static final GenConnectionStruct _GenConnectionStructFactory = new GenConnectionStruct();

  public static ORADataFactory getORADataFactory()
  {
    return _GenConnectionStructFactory;
  }

  protected void _init_struct(boolean init)
  {
    // When init is false, _struct is left as it is. Both constructors pass true.
    if (init) _struct = new MutableStruct(new Object[14], _sqlType, _factory);
  }

  public GenConnectionStruct()
  {
    _init_struct(true);
  }

  public GenConnectionStruct(String hostname, String servicename,
      String language, String country, String variant, String userid,
      String processortype, Integer sharingallowed, String system,
      String osversion, GenWstringSequence groupnames, String eproduct,
      String erelease, String eversions) throws SQLException
  {
    // _init_struct has to run before the setters, which all write into _struct. The setters then
    // fill slots 0 to 13 in order.
    _init_struct(true);
    setHostname(hostname);
    setServicename(servicename);
    setLanguage(language);
    setCountry(country);
    setVariant(variant);
    setUserid(userid);
    setProcessortype(processortype);
    setSharingallowed(sharingallowed);
    setSystem(system);
    setOsversion(osversion);
    setGroupnames(groupnames);
    setEproduct(eproduct);
    setErelease(erelease);
    setEversions(eversions);
  }

  /** @return the underlying Datum */
  public Datum toDatum(Connection c) throws SQLException
  {
    return _struct.toDatum(c, _SQL_NAME);
  }

  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    // A null target makes the protected create allocate a fresh object and leave the factory
    // instance unchanged.
    return create(null, d, sqlType);
  }

  protected ORAData create(GenConnectionStruct o, Datum d, int sqlType)
      throws SQLException
  {
    // A SQL NULL datum gives a null object rather than one with all attributes null.
    if (d == null) return null;
    if (o == null) o = new GenConnectionStruct();
    // Swaps in a struct backed by the fetched STRUCT. A Datum of any other kind fails the cast
    // with a ClassCastException.
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);

    return o;
  }

  /* member hostname attribute */
  public String getHostname() throws SQLException
  {
    // Each getter casts the value at its fixed slot. A setter that stores a value of another class
    // in a slot makes the matching getter throw ClassCastException.
    return (String) _struct.getAttribute(0);
  }

  /* member hostname attribute */
  public void setHostname(String hostname) throws SQLException
  {
    _struct.setAttribute(0, hostname);
  }

  /* member servicename attribute */
  public String getServicename() throws SQLException
  {
    return (String) _struct.getAttribute(1);
  }

  /* member servicename attribute */
  public void setServicename(String servicename) throws SQLException
  {
    _struct.setAttribute(1, servicename);
  }

  /* member language attribute */
  public String getLanguage() throws SQLException
  {
    return (String) _struct.getAttribute(2);
  }

  /* member language attribute */
  public void setLanguage(String language) throws SQLException
  {
    _struct.setAttribute(2, language);
  }

  /* member country attribute */
  public String getCountry() throws SQLException
  {
    return (String) _struct.getAttribute(3);
  }

  /* member country attribute */
  public void setCountry(String country) throws SQLException
  {
    _struct.setAttribute(3, country);
  }

  /* member variant attribute */
  public String getVariant() throws SQLException
  {
    return (String) _struct.getAttribute(4);
  }

  /* member variant attribute */
  public void setVariant(String variant) throws SQLException
  {
    _struct.setAttribute(4, variant);
  }

  /* member userid attribute */
  public String getUserid() throws SQLException
  {
    return (String) _struct.getAttribute(5);
  }

  /* member userid attribute */
  public void setUserid(String userid) throws SQLException
  {
    _struct.setAttribute(5, userid);
  }

  /* member processortype attribute */
  public String getProcessortype() throws SQLException
  {
    return (String) _struct.getAttribute(6);
  }

  /* member processortype attribute */
  public void setProcessortype(String processortype) throws SQLException
  {
    _struct.setAttribute(6, processortype);
  }

  /* member sharingallowed attribute */
  public Integer getSharingallowed() throws SQLException
  {
    // The only scalar slot read as Integer rather than String; its type code at position 7 differs
    // from the string slots.
    return (Integer) _struct.getAttribute(7);
  }

  /* member sharingallowed attribute */
  public void setSharingallowed(Integer sharingallowed) throws SQLException
  {
    _struct.setAttribute(7, sharingallowed);
  }

  /* member system attribute */
  public String getSystem() throws SQLException
  {
    return (String) _struct.getAttribute(8);
  }

  /* member system attribute */
  public void setSystem(String system) throws SQLException
  {
    _struct.setAttribute(8, system);
  }

  /* member osversion attribute */
  public String getOsversion() throws SQLException
  {
    return (String) _struct.getAttribute(9);
  }

  /* member osversion attribute */
  public void setOsversion(String osversion) throws SQLException
  {
    _struct.setAttribute(9, osversion);
  }

  /* member groupnames attribute */
  public GenWstringSequence getGroupnames() throws SQLException
  {
    // Comes back as a GenWstringSequence because slot 10 is the one slot with a registered nested
    // factory.
    return (GenWstringSequence) _struct.getAttribute(10);
  }

  /* member groupnames attribute */
  public void setGroupnames(GenWstringSequence groupnames) throws SQLException
  {
    _struct.setAttribute(10, groupnames);
  }

  /* member eproduct attribute */
  public String getEproduct() throws SQLException
  {
    return (String) _struct.getAttribute(11);
  }

  /* member eproduct attribute */
  public void setEproduct(String eproduct) throws SQLException
  {
    _struct.setAttribute(11, eproduct);
  }

  /* member erelease attribute */
  public String getErelease() throws SQLException
  {
    return (String) _struct.getAttribute(12);
  }

  /* member erelease attribute */
  public void setErelease(String erelease) throws SQLException
  {
    _struct.setAttribute(12, erelease);
  }

  /* member eversions attribute */
  public String getEversions() throws SQLException
  {
    return (String) _struct.getAttribute(13);
  }

  /* member eversions attribute */
  public void setEversions(String eversions) throws SQLException
  {
    _struct.setAttribute(13, eversions);
  }

}
