/*
 * Maps the two-attribute SYS.SQLDEPENDENCYBLOCKSTRUCT object type to Java, keeping the attribute
 * values in a MutableStruct. Values read from the database come in through the factory's create,
 * which wraps an incoming STRUCT. Values going out pass through toDatum, which builds a STRUCT of
 * that type on the given connection. Getters and setters reach each attribute by its fixed
 * position, 0 or 1, in the type.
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

public class SQLDependencyBlockStruct implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.SQLDEPENDENCYBLOCKSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;

  /**
   * Null in the factory singleton, so toDatum and the accessors work only on instances made by the
   * public constructor or by create.
   */
  protected MutableStruct _struct;

  /**
   * Both attributes use JDBC type code 5 (SMALLINT), which is why the getters cast to Integer. The
   * array is shared by every instance.
   */
  private static int[] _sqlType =  { 5,5 };
  /**
   * All entries stay null because neither attribute is an object type that would need a nested
   * factory.
   */
  private static ORADataFactory[] _factory = new ORADataFactory[2];
  protected static final SQLDependencyBlockStruct _SQLDependencyBlockStructFactory = 
      new SQLDependencyBlockStruct(false);

  public static ORADataFactory getORADataFactory()
  { return _SQLDependencyBlockStructFactory; }

  /* constructor */
  protected SQLDependencyBlockStruct(boolean init)
  {
    // False leaves _struct null, both for the singleton and for create, which assigns its own
    // struct at once. True starts with two null attributes.
    if(init)
      _struct = new MutableStruct(new Object[2], _sqlType, _factory);
  }

  public SQLDependencyBlockStruct()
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
  /**
   * Reuses o when one is given; otherwise it makes a bare instance. A null datum returns null, a
   * non-STRUCT datum fails the cast, and sqlType is ignored.
   */
  protected ORAData create(SQLDependencyBlockStruct o, 
                                      Datum d,
                                      int sqlType) throws SQLException
  {
    if (d == null) return null;
    if (o == null)  o = new SQLDependencyBlockStruct(false);
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }

  public Integer getValuecursorblockindex() throws SQLException
  {
    return (Integer) _struct.getAttribute(0);
  }

   public void setValuecursorblockindex(Integer valuecursorblockindex) throws SQLException
  {
     _struct.setAttribute(0, valuecursorblockindex);
  }

  public Integer getDependentindex() throws SQLException
  {
    return (Integer) _struct.getAttribute(1);
  }

   public void setDependentindex(Integer dependentindex) throws SQLException
  {
     _struct.setAttribute(1, dependentindex);
  }
}
