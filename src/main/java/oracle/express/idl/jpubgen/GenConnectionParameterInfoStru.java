/*
 * Maps a six-attribute database object type to a Java object and back, keeping the attribute
 * values in one MutableStruct whose slot indexes fix which accessor reads which value. The static
 * type-code and factory arrays tell MutableStruct how to convert each slot. Slots 3 and 5 carry
 * nested factories, so those attributes come back as GenWstringSequence and
 * GenConnectionParameterTypeEnum objects. Reading from the database goes through the shared
 * factory instance's create, which wraps a fetched STRUCT. Writing goes through toDatum, which
 * builds a STRUCT named by _SQL_NAME on the given connection.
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
 * This class represents the GenConnectionParameterInfoStru SQL structured
 * type.
 * 
 */
public class GenConnectionParameterInfoStru implements ORAData, ORADataFactory
{
  /** The name of the SQL structured type of which the object is an instance. */
  public static final String _SQL_NAME = "SYS.GENCONNECTIONPARAMETERINFOSTRU";

  /** The typecode for the class. */
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;

  /**
   * Holds the six attribute values. create replaces it whole when the object is built from a
   * database value.
   */
  protected MutableStruct _struct;

  /**
   * One type code per attribute slot, in the same order as the accessor indexes 0 to 5. The length
   * must stay equal to the six-element value and factory arrays, or every attribute after a change
   * goes out of line.
   */
  private static int[] _sqlType =
  { 12, 12, 5, 2003, 12, 2002 };
  /**
   * A null entry means the slot needs no nested factory. Only the object-valued slots 3 and 5 get
   * one, in the static block below.
   */
  private static ORADataFactory[] _factory = new ORADataFactory[6];
  static
  {
    _factory[3] = GenWstringSequence.getORADataFactory();
    _factory[5] = GenConnectionParameterTypeEnum.getORADataFactory();
  }
  /**
   * The single instance handed out by getORADataFactory. It is used for its create method, so its
   * own empty struct is never filled.
   */
  protected static final GenConnectionParameterInfoStru _GenConnectionParameterInfoStruFactory = new GenConnectionParameterInfoStru();

  public static ORADataFactory getORADataFactory()
  {
    return _GenConnectionParameterInfoStruFactory;
  }

  /**
   * When init is false, _struct is left as it is. Every shown caller passes true.
   */
  protected void _init_struct(boolean init)
  {
    if (init) _struct = new MutableStruct(new Object[6], _sqlType, _factory);
  }

  public GenConnectionParameterInfoStru()
  {
    _init_struct(true);
  }

  /**
   * _init_struct must run first, because each setter writes into _struct. The setters then fill
   * slots 0 to 5 in order.
   */
  public GenConnectionParameterInfoStru(String name, String description,
      Integer required, GenWstringSequence choices, String value,
      GenConnectionParameterTypeEnum type) throws SQLException
  {
    _init_struct(true);
    setName(name);
    setDescription(description);
    setRequired(required);
    setChoices(choices);
    setValue(value);
    setType(type);
  }

  /** @return the underlying Datum */
  public Datum toDatum(Connection c) throws SQLException
  {
    return _struct.toDatum(c, _SQL_NAME);
  }

  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    // Passing a null target makes the protected create build a fresh instance, so the factory
    // instance itself is never changed.
    return create(null, d, sqlType);
  }

  protected ORAData create(GenConnectionParameterInfoStru o, Datum d,
      int sqlType) throws SQLException
  {
    // A null datum, such as a SQL NULL column, yields a null object rather than one with empty
    // attributes.
    if (d == null) return null;
    if (o == null) o = new GenConnectionParameterInfoStru();
    // Replaces the empty struct made by the constructor with one backed by the fetched STRUCT. A
    // Datum of any other kind fails this cast with a ClassCastException.
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);

    return o;
  }

  /* member name attribute */
  public String getName() throws SQLException
  {
    return (String) _struct.getAttribute(0);
  }

  /* member name attribute */
  public void setName(String name) throws SQLException
  {
    _struct.setAttribute(0, name);
  }

  /* member description attribute */
  public String getDescription() throws SQLException
  {
    return (String) _struct.getAttribute(1);
  }

  /* member description attribute */
  public void setDescription(String description) throws SQLException
  {
    _struct.setAttribute(1, description);
  }

  /* member required attribute */
  public Integer getRequired() throws SQLException
  {
    // The slot is read as an Integer, unlike the String slots, because its type code at position 2
    // differs.
    return (Integer) _struct.getAttribute(2);
  }

  /* member required attribute */
  public void setRequired(Integer required) throws SQLException
  {
    _struct.setAttribute(2, required);
  }

  /* member choices attribute */
  public GenWstringSequence getChoices() throws SQLException
  {
    // Comes back as a GenWstringSequence because slot 3 has that class's factory registered.
    return (GenWstringSequence) _struct.getAttribute(3);
  }

  /* member choices attribute */
  public void setChoices(GenWstringSequence choices) throws SQLException
  {
    _struct.setAttribute(3, choices);
  }

  /* member value attribute */
  public String getValue() throws SQLException
  {
    return (String) _struct.getAttribute(4);
  }

  /* member value attribute */
  public void setValue(String value) throws SQLException
  {
    _struct.setAttribute(4, value);
  }

  /* member type attribute */
  public GenConnectionParameterTypeEnum getType() throws SQLException
  {
    // Comes back as a GenConnectionParameterTypeEnum because slot 5 has that class's factory
    // registered.
    return (GenConnectionParameterTypeEnum) _struct.getAttribute(5);
  }

  /* member type attribute */
  public void setType(GenConnectionParameterTypeEnum type) throws SQLException
  {
    _struct.setAttribute(5, type);
  }

}
