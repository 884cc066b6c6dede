/*
 * Maps a two-attribute database object type, a major and a minor version number, onto a
 * MutableStruct with slot 0 for major and slot 1 for minor. Instances are filled from Java through
 * the constructors and setters and serialized by toDatum against a connection, or they are rebuilt
 * from a fetched STRUCT by the shared factory instance's create. The static type-code and factory
 * arrays are shared by all instances and follow the slot order.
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

public class GenVersionInfoStruct implements ORAData, ORADataFactory {
  public static final String _SQL_NAME = "SYS.GENVERSIONINFOSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;
  protected MutableStruct _struct;

  /**
   * Type codes are in slot order. Both slots share one code, and both getters cast their value to
   * Integer.
   */
  private static int[] _sqlType =
    { 5, 5 };
  private static ORADataFactory[] _factory =
    new ORADataFactory[2];
  protected static final GenVersionInfoStruct _GenVersionInfoStructFactory = new GenVersionInfoStruct();

  public static ORADataFactory getORADataFactory()
  { return _GenVersionInfoStructFactory; }
  /* constructors */
  protected void _init_struct(boolean init)
  { if (init) _struct = new MutableStruct(new Object[2], _sqlType, _factory); }
  public GenVersionInfoStruct()
  { _init_struct(true); }
  /**
   * The setters must follow _init_struct, because they write into the struct it allocates.
   */
  public GenVersionInfoStruct(Integer majorversion, Integer minorversion) throws SQLException
  { _init_struct(true);
    setMajorversion(majorversion);
    setMinorversion(minorversion);
  }
  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  { return _struct.toDatum(c, _SQL_NAME); }
  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  { return create(null, d, sqlType); }
  /**
   * A null datum returns null. Otherwise o, or a new instance, gets a MutableStruct over the
   * STRUCT, which replaces any struct it held; sqlType is ignored.
   */
  protected ORAData create(GenVersionInfoStruct o, Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    if (o == null) o = new GenVersionInfoStruct();
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }
  /* accessor methods */
  public Integer getMajorversion() throws SQLException
  { return (Integer) _struct.getAttribute(0); }
  public void setMajorversion(Integer majorversion) throws SQLException
  { _struct.setAttribute(0, majorversion); }
  public Integer getMinorversion() throws SQLException
  { return (Integer) _struct.getAttribute(1); }
  public void setMinorversion(Integer minorversion) throws SQLException
  { _struct.setAttribute(1, minorversion); }
}
