/*
 * Maps a three-attribute database object type onto a MutableStruct whose slots are, in order, the
 * string id, baseindex and inputindex. A value is built from Java through the constructors and
 * setters and serialized by toDatum, or it is rebuilt from a fetched STRUCT by the shared factory
 * instance's create. The static type-code and factory arrays are shared by every instance, and
 * they must keep the same length and slot order as the accessors' attribute indexes.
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

public class GenValueDefinitionStruct implements ORAData, ORADataFactory {
  public static final String _SQL_NAME = "SYS.GENVALUEDEFINITIONSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;
  protected MutableStruct _struct;

  /**
   * One SQL type code per attribute, listed in the same slot order that getAttribute and
   * setAttribute use.
   */
  private static int[] _sqlType =
    { 12, 5, 5 };
  /**
   * No entry is ever assigned, so MutableStruct gets no custom factory for any of the three
   * attributes.
   */
  private static ORADataFactory[] _factory =
    new ORADataFactory[3];
  protected static final GenValueDefinitionStruct _GenValueDefinitionStructFactory = new GenValueDefinitionStruct();

  public static ORADataFactory getORADataFactory()
  { return _GenValueDefinitionStructFactory; }
  /* constructors */
  protected void _init_struct(boolean init)
  { if (init) _struct = new MutableStruct(new Object[3], _sqlType, _factory); }
  public GenValueDefinitionStruct()
  { _init_struct(true); }
  /**
   * The setters run after _init_struct because they write into the struct it allocates; calling
   * them first would dereference a null _struct.
   */
  public GenValueDefinitionStruct(String id, Integer baseindex, Integer inputindex) throws SQLException
  { _init_struct(true);
    setId(id);
    setBaseindex(baseindex);
    setInputindex(inputindex);
  }
  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  { return _struct.toDatum(c, _SQL_NAME); }
  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  { return create(null, d, sqlType); }
  /**
   * A null datum yields null rather than an empty object. Otherwise the given instance is reused,
   * or a new one is made, and its struct is replaced by one over the STRUCT. A datum that is not a
   * STRUCT fails the cast with ClassCastException, and sqlType is not read.
   */
  protected ORAData create(GenValueDefinitionStruct o, Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    if (o == null) o = new GenValueDefinitionStruct();
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }
  /* accessor methods */
  public String getId() throws SQLException
  { return (String) _struct.getAttribute(0); }
  public void setId(String id) throws SQLException
  { _struct.setAttribute(0, id); }
  public Integer getBaseindex() throws SQLException
  { return (Integer) _struct.getAttribute(1); }
  public void setBaseindex(Integer baseindex) throws SQLException
  { _struct.setAttribute(1, baseindex); }
  public Integer getInputindex() throws SQLException
  { return (Integer) _struct.getAttribute(2); }
  public void setInputindex(Integer inputindex) throws SQLException
  { _struct.setAttribute(2, inputindex); }
}
