/*
 * Maps the SYS.SQLCURSORVALUESUNION object type to Java as four positional attributes in a jpub
 * MutableStruct: an integer discriminator and three collection-valued members, namely literals,
 * transient source ids and persistent source ids. Instances start empty from the public
 * constructor or wrap a database STRUCT through the shared factory's create, and toDatum turns
 * them back into a STRUCT of the named type. Nothing in the setters ties the discriminator to the
 * member that is filled.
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

public class SQLCursorValuesUnion implements ORAData, ORADataFactory
{
  public final static String _SQL_NAME = "SYS.SQLCURSORVALUESUNION";
  public final static int _SQL_TYPECODE = OracleTypes.STRUCT;

  protected MutableStruct _struct;

  /**
   * JDBC codes by position: 5 SMALLINT, 2002 STRUCT, 2002 STRUCT, 2003 ARRAY; indices must match
   * the accessors 0 to 3.
   */
  private static int[] _sqlType = { 5,2002,2002,2003 };
  private static ORADataFactory []_factory = new ORADataFactory [4];
  /**
   * Fills every slot after the discriminator with the factory of that member's wrapper class, so
   * MutableStruct returns typed objects the getters can cast; slot 0 stays null.
   */
  static
  {
    _factory[1] = SQLDataSequenceUnion.getORADataFactory();
    _factory[2] = SQLWstringSequence.getORADataFactory();
    _factory[3] = SQLPersistentSourceIdSequence.getORADataFactory();
  }
  protected static final SQLCursorValuesUnion _SQLCursorValuesUnionFactory = new SQLCursorValuesUnion(false);

  public static ORADataFactory getORADataFactory()
  { return _SQLCursorValuesUnionFactory; }

  /* constructors */
  protected SQLCursorValuesUnion(boolean init)
  {
    if (init)
      _struct = new MutableStruct(new Object[4], _sqlType, _factory);
  }
  public SQLCursorValuesUnion()
  {
    this(true);
  }
  public Datum toDatum(Connection c) throws SQLException
  {
    return _struct.toDatum(c, _SQL_NAME);
  }
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    return create(null, d, sqlType);
  }
  protected ORAData create(SQLCursorValuesUnion o, Datum d, int sqlType) throws SQLException
  {
    // sqlType is not read; a null datum yields null instead of an empty union.
    if (d == null) return null;
    if (o == null) o = new SQLCursorValuesUnion(false);
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }
  /* struct accessor methods */
  public Integer getDiscriminator() throws SQLException
  {
    return (Integer) _struct.getAttribute(0);
  }
  public void setDiscriminator(Integer c) throws SQLException
  {
    _struct.setAttribute(0, c);
  }
  public SQLDataSequenceUnion getLiterals() throws SQLException
  {
    return (SQLDataSequenceUnion) _struct.getAttribute(1);
  }
  public void setLiterals(SQLDataSequenceUnion c) throws SQLException
  {
    _struct.setAttribute(1, c);
  }
  public SQLWstringSequence getTransientsourceids() throws SQLException
  {
    return (SQLWstringSequence) _struct.getAttribute(2);
  }
  public void setTransientsourceids(SQLWstringSequence c) throws SQLException
  {
    _struct.setAttribute(2, c);
  }
  public SQLPersistentSourceIdSequence getPersistentsourceids() throws SQLException
  {
    return (SQLPersistentSourceIdSequence) _struct.getAttribute(3);
  }
  public void setPersistentsourceids(SQLPersistentSourceIdSequence c) throws SQLException
  {
    _struct.setAttribute(3, c);
  }
}
