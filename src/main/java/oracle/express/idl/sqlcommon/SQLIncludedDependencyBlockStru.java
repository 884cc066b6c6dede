/*
 * Maps a two-attribute database object type to Java: a nested SQLDependencyBlockStruct at position
 * 0 and a SQLLongSequence of spans at position 1, both held in a MutableStruct. The static
 * _sqlType and _factory arrays give each attribute's type code and conversion factory and are
 * shared by all instances. A shared factory instance builds new objects from fetched STRUCTs, and
 * toDatum converts back under _SQL_NAME.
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

/*
** File Name  : SQLIncludedDependencyBlockStru.java
** 
** Description: Java mapping of SYS.SQLINCLUDEDDEPENDENCYBLOCKSTRU
*/

public class SQLIncludedDependencyBlockStru implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.SQLINCLUDEDDEPENDENCYBLOCKSTRU";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;
  protected MutableStruct _struct;

  /**
   * Type codes in attribute order; each one must pair with the factory at the same index in
   * _factory.
   */
  private static int[] _sqlType = { 2002,2003 };
  /**
   * Both slots are filled in the static block because both attributes are mapped objects.
   */
  private static ORADataFactory[] _factory = new ORADataFactory[2];
  /**
   * Created with init false, so it has no struct and serves only as the factory.
   */
  protected static final SQLIncludedDependencyBlockStru _SQLIncludedDependencyBlockStruFactory =
    new SQLIncludedDependencyBlockStru(false);

  static
  {
    // Index 0 must match the position that getDependencyblock reads, and index 1 the position that
    // getSpans reads.
    _factory[0] = SQLDependencyBlockStruct.getORADataFactory();
    _factory[1] = SQLLongSequence.getORADataFactory();
  }

  public static ORADataFactory getORADataFactory()
  { return _SQLIncludedDependencyBlockStruFactory; }
  /* constructors */
  protected SQLIncludedDependencyBlockStru(boolean init)
  {
    // With init false _struct stays null, so accessors throw NullPointerException until create
    // supplies one.
    if(init)
      _struct = new MutableStruct(new Object[2], _sqlType, _factory);
  }
  public SQLIncludedDependencyBlockStru()
  { this(true); }

  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  { return _struct.toDatum(c, _SQL_NAME); }

  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  { return create(null, d, sqlType); }

  /**
   * The public create passes null, so each call returns a new object; sqlType is unused and a null
   * datum yields null.
   */
  protected ORAData create(SQLIncludedDependencyBlockStru o, Datum d, int sqlType)
    throws SQLException
  {
    if (d == null) return null;
    if (o == null) o = new SQLIncludedDependencyBlockStru(false);
    // Wraps the fetched STRUCT; a Datum of any other kind fails the cast.
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);

    return o;
  }

  /* accessor methods */
  public SQLDependencyBlockStruct getDependencyblock() throws SQLException
  { return (SQLDependencyBlockStruct) _struct.getAttribute(0); }
  /**
   * Stores the nested block at position 0, whose factory is SQLDependencyBlockStruct's.
   */
  public void setDependencyblock(SQLDependencyBlockStruct a) throws SQLException
  { _struct.setAttribute(0, a); }

  /**
   * The cast depends on _factory[1] being SQLLongSequence's factory.
   */
  public SQLLongSequence getSpans() throws SQLException
  { return (SQLLongSequence) _struct.getAttribute(1); }
  public void setSpans(SQLLongSequence a) throws SQLException
  { _struct.setAttribute(1, a); }

}
