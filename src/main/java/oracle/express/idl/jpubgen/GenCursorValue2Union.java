/*
 * Maps the SQL object type SYS.GENCURSORVALUE2UNION to a bean over a MutableStruct with four
 * attributes: discriminator, literal, transientsourceid and persistentsourceid. Two of the
 * attributes are nested objects, so their slots get factories that turn them into GenData2Union
 * and GenPersistentSourceIdStruct wrappers; the other two slots have none. The static instance
 * acts as the factory for fetched STRUCTs, and toDatum builds one under _SQL_NAME.
 * GenCursorValue2UnionRef reaches the same type by reference.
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

public class GenCursorValue2Union implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.GENCURSORVALUE2UNION";

  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;

  protected MutableStruct _struct;

  /**
   * Holds one type code per attribute index. Slots 1 and 3 hold the same code, and those are the
   * slots given factories below.
   */
  private static int [] _sqlType =
    { 5,2002,12,2002 };

  private static ORADataFactory [] _factory = new ORADataFactory[4];
  /**
   * Runs after _factory is allocated and before the singleton below is created, because static
   * initializers run in textual order. Slots 0 and 2 stay null.
   */
  static
  {
    _factory[1] = GenData2Union.getORADataFactory();
    _factory[3] = GenPersistentSourceIdStruct.getORADataFactory();
  }

  protected static final GenCursorValue2Union _GenCursorValue2UnionFactory =
    new GenCursorValue2Union();

  public static ORADataFactory getORADataFactory()
  { return _GenCursorValue2UnionFactory; }

  /* constructors */
  protected void _init_struct(boolean init)
  { if (init) _struct = new MutableStruct(new Object[4], _sqlType, _factory); }

  public GenCursorValue2Union()
  {
    _init_struct(true);
  }

  /**
   * Sets all four attributes in index order, whatever value discriminator holds.
   */
  public GenCursorValue2Union(Integer discriminator,GenData2Union literal,String transientsourceid,
        GenPersistentSourceIdStruct persistentsourceid) throws SQLException
  {
    _init_struct(true);
    setDiscriminator(discriminator);
    setLiteral(literal);
    setTransientsourceid(transientsourceid);
    setPersistentsourceid(persistentsourceid);
  }

  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  {
    return _struct.toDatum(c, _SQL_NAME);
  }

  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    return create(null, d, sqlType);
  }

  /**
   * Fills the given instance or a new one, replacing its placeholder struct with one over the
   * STRUCT. sqlType is unused, and a null datum gives null.
   */
  protected ORAData create(GenCursorValue2Union o, Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    if (o == null) o = new GenCursorValue2Union();
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }

  /* accessor methods */
  public Integer getDiscriminator() throws SQLException
  {
    return (Integer) _struct.getAttribute(0);
  }

  public void setDiscriminator(Integer discriminator) throws SQLException
  {
    _struct.setAttribute(0, discriminator);
  }

  /**
   * Attribute 1 is the slot paired with GenData2Union's factory in _factory.
   */
  public GenData2Union getLiteral() throws SQLException
  {
    return (GenData2Union) _struct.getAttribute(1);
  }

  public void setLiteral(GenData2Union literal) throws SQLException
  {
    _struct.setAttribute(1, literal);
  }

  public String getTransientsourceid() throws SQLException
  {
    return (String) _struct.getAttribute(2);
  }

  public void setTransientsourceid(String transientsourceid) throws SQLException
  {
    _struct.setAttribute(2, transientsourceid);
  }

  /**
   * Attribute 3 is the slot paired with GenPersistentSourceIdStruct's factory.
   */
  public GenPersistentSourceIdStruct getPersistentsourceid() throws SQLException
  {
    return (GenPersistentSourceIdStruct) _struct.getAttribute(3);
  }

  public void setPersistentsourceid(GenPersistentSourceIdStruct persistentsourceid) throws SQLException
  {
    _struct.setAttribute(3, persistentsourceid);
  }
}
