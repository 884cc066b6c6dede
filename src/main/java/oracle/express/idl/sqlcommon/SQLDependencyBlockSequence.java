/*
 * Maps a database object type with a single attribute, a SQLDependencyBlockSeq collection, to
 * Java. A one-slot MutableStruct holds it. The _sqlType and _factory tables tell the struct that
 * slot 0 is an array converted by SQLDependencyBlockSeq's factory. getSeq and setSeq read and
 * write that slot, and toDatum rebuilds the STRUCT for a connection.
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

public class SQLDependencyBlockSequence implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.SQLDEPENDENCYBLOCKSEQUENCE";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;

  protected MutableStruct _struct;

  /**
   * 2003 is the JDBC ARRAY code, matching the collection held in slot 0. Its length must match the
   * Object[1] and the factory table.
   */
  private static int[] _sqlType =  { 2003 };
  private static ORADataFactory[] _factory = new ORADataFactory[1];
  static
  {
    _factory[0] = SQLDependencyBlockSeq.getORADataFactory();
  };
  /**
   * Made with init false, so it holds no struct and acts only as the factory.
   */
  protected static final SQLDependencyBlockSequence _SQLDependencyBlockSequenceFactory = new SQLDependencyBlockSequence(false);

  public static ORADataFactory getORADataFactory()
  { return _SQLDependencyBlockSequenceFactory; }

  /* constructor */
  protected SQLDependencyBlockSequence(boolean init)
  {
    if (init)
      _struct = new MutableStruct(new Object[1], _sqlType, _factory);
  }

  public SQLDependencyBlockSequence()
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

  protected ORAData create(SQLDependencyBlockSequence o, Datum d, int sqlType) throws SQLException 
  {
    if (d == null) return null;
    // Passing an existing instance replaces its struct; otherwise a fresh wrapper is built.
    if (o == null) o = new SQLDependencyBlockSequence(false);
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }

  public SQLDependencyBlockSeq getSeq() throws SQLException
  {
    return (SQLDependencyBlockSeq) _struct.getAttribute(0);
  }

  public void setSeq(SQLDependencyBlockSeq seq) throws SQLException
  {
    _struct.setAttribute(0, seq);
  }
}
