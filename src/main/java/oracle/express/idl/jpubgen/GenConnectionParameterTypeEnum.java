/*
 * Maps a one-attribute database object type, holding a single Integer value, to a Java object and
 * back through a MutableStruct. The shared factory instance's create wraps a fetched STRUCT;
 * toDatum builds a STRUCT named by _SQL_NAME on a given connection. GenConnectionParameterInfoStru
 * registers this factory for its slot 5, so fetched parameter-info objects yield instances of this
 * class.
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
 * This class represents the GenConnectionParameterTypeEnum SQL structured type.
 * 
 */
public class GenConnectionParameterTypeEnum implements ORAData, ORADataFactory
{
  /** The name of the SQL structured type of which the object is an instance. */
  public static final String _SQL_NAME = "SYS.GENCONNECTIONPARAMETERTYPEENUM";

  /** The typecode for the class. */
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;

  /**
   * Holds the single value slot. create replaces it when the object is built from database data.
   */
  protected MutableStruct _struct;

  /**
   * One type code for slot 0. Its length must match the one-element value and factory arrays.
   */
  private static int[] _sqlType =
  { 5 };
  /**
   * Left all null: the single slot is a scalar and needs no nested factory.
   */
  private static ORADataFactory[] _factory = new ORADataFactory[1];
  /**
   * The instance handed out by getORADataFactory, used only for its create method.
   */
  protected static final GenConnectionParameterTypeEnum _GenConnectionParameterTypeEnumFactory = new GenConnectionParameterTypeEnum();

  public static ORADataFactory getORADataFactory()
  {
    return _GenConnectionParameterTypeEnumFactory;
  }

  protected void _init_struct(boolean init)
  {
    // Leaves _struct alone when init is false. Both constructors pass true.
    if (init) _struct = new MutableStruct(new Object[1], _sqlType, _factory);
  }

  public GenConnectionParameterTypeEnum()
  {
    _init_struct(true);
  }

  public GenConnectionParameterTypeEnum(Integer value) throws SQLException
  {
    // _init_struct must come first, because setValue writes into _struct.
    _init_struct(true);
    setValue(value);
  }

  /** @return the underlying Datum */
  public Datum toDatum(Connection c) throws SQLException
  {
    return _struct.toDatum(c, _SQL_NAME);
  }

  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    // A null target makes the protected create allocate a new instance instead of changing the
    // factory instance.
    return create(null, d, sqlType);
  }

  protected ORAData create(GenConnectionParameterTypeEnum o, Datum d,
      int sqlType) throws SQLException
  {
    // A SQL NULL datum maps to a null object rather than one holding a null value.
    if (d == null) return null;
    if (o == null) o = new GenConnectionParameterTypeEnum();
    // Any Datum other than a STRUCT fails this cast with a ClassCastException.
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);

    return o;
  }

  /* member value attribute */
  public Integer getValue() throws SQLException
  {
    // Casts slot 0 to Integer; the value conversion depends on the type code in _sqlType.
    return (Integer) _struct.getAttribute(0);
  }

  /* member value attribute */
  public void setValue(Integer value) throws SQLException
  {
    _struct.setAttribute(0, value);
  }

}
