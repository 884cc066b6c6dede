/*
 * Maps a two-attribute database object type, an id string and a nested value object, to a Java
 * object and back through one MutableStruct. Slot 0 is read as a String. Slot 1 has
 * GenConstantListValuesUnion's factory registered, so it comes back as that class. The shared
 * factory instance's create wraps a fetched STRUCT, and toDatum builds a STRUCT named by _SQL_NAME
 * on a given connection.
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
 * This class represents the GenConstantListDefinitionStruc SQL structured type.
 * 
 */
public class GenConstantListDefinitionStruc implements ORAData, ORADataFactory
{
  /** The name of the SQL structured type of which the object is an instance. */
  public static final String _SQL_NAME = "SYS.GENCONSTANTLISTDEFINITIONSTRUC";

  /** The typecode for the class. */
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;

  /**
   * Holds the two attribute values. create replaces it whole for objects built from database data.
   */
  protected MutableStruct _struct;

  /**
   * Type codes for slots 0 and 1, in accessor order. The length must match the two-element value
   * and factory arrays.
   */
  private static int[] _sqlType =
  { 12, 2002 };
  /**
   * Slot 0 keeps a null entry, so only slot 1 gets a nested factory.
   */
  private static ORADataFactory[] _factory = new ORADataFactory[2];
  static
  {
    _factory[1] = GenConstantListValuesUnion.getORADataFactory();
  }
  /**
   * The instance returned by getORADataFactory, used only for its create method.
   */
  protected static final GenConstantListDefinitionStruc _GenConstantListDefinitionStrucFactory = new GenConstantListDefinitionStruc();

  public static ORADataFactory getORADataFactory()
  {
    return _GenConstantListDefinitionStrucFactory;
  }

  protected void _init_struct(boolean init)
  {
    // Leaves _struct unchanged when init is false. Both constructors pass true.
    if (init) _struct = new MutableStruct(new Object[2], _sqlType, _factory);
  }

  public GenConstantListDefinitionStruc()
  {
    _init_struct(true);
  }

  public GenConstantListDefinitionStruc(String id,
      GenConstantListValuesUnion propvalues) throws SQLException
  {
    // _init_struct must run before setId and setPropvalues, which write into _struct.
    _init_struct(true);
    setId(id);
    setPropvalues(propvalues);
  }

  /** @return the underlying Datum */
  public Datum toDatum(Connection c) throws SQLException
  {
    return _struct.toDatum(c, _SQL_NAME);
  }

  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    // A null target makes the protected create build a new instance rather than altering the
    // factory instance.
    return create(null, d, sqlType);
  }

  protected ORAData create(GenConstantListDefinitionStruc o, Datum d,
      int sqlType) throws SQLException
  {
    // A SQL NULL datum gives a null object rather than an empty one.
    if (d == null) return null;
    if (o == null) o = new GenConstantListDefinitionStruc();
    // Any Datum other than a STRUCT fails this cast with a ClassCastException.
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);

    return o;
  }

  /* member id attribute */
  public String getId() throws SQLException
  {
    return (String) _struct.getAttribute(0);
  }

  /* member id attribute */
  public void setId(String id) throws SQLException
  {
    _struct.setAttribute(0, id);
  }

  /* member propvalues attribute */
  public GenConstantListValuesUnion getPropvalues() throws SQLException
  {
    // The cast to GenConstantListValuesUnion holds because slot 1 has that class's factory
    // registered.
    return (GenConstantListValuesUnion) _struct.getAttribute(1);
  }

  /* member propvalues attribute */
  public void setPropvalues(GenConstantListValuesUnion propvalues)
      throws SQLException
  {
    _struct.setAttribute(1, propvalues);
  }

}
