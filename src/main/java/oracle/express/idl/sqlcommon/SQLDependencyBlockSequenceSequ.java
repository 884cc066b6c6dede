/*
 * Maps a database object type whose single attribute is a SQLDependencyBlockSequenceSeq
 * collection. It is the outermost wrapper of a chain of nested types: this struct holds an array
 * of SQLDependencyBlockSequence structs. Each of those holds an array of SQLDependencyBlockUnion
 * values. A one-slot MutableStruct stores the attribute. getSeq and setSeq read and write slot 0,
 * and toDatum rebuilds the STRUCT for a connection.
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

public class SQLDependencyBlockSequenceSequ implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.SQLDEPENDENCYBLOCKSEQUENCESEQU";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;

  protected MutableStruct _struct;

  /**
   * 2003 is the JDBC ARRAY code for the collection in slot 0. The table length must match the
   * Object[1] and the factory table.
   */
  private static int[] _sqlType =  { 2003 };
  private static ORADataFactory[] _factory = new ORADataFactory[1];
  static
  {
    _factory[0] = SQLDependencyBlockSequenceSeq.getORADataFactory();
  };
  /**
   * Created with init false, so it has no struct and serves only as the factory.
   */
  protected static final SQLDependencyBlockSequenceSequ _SQLDependencyBlockSequenceSequFactory = new SQLDependencyBlockSequenceSequ(false);

  public static ORADataFactory getORADataFactory()
  { return _SQLDependencyBlockSequenceSequFactory; }

  /* constructor */
  protected SQLDependencyBlockSequenceSequ(boolean init)
  {
    if (init)
      _struct = new MutableStruct(new Object[1], _sqlType, _factory);
  }

  public SQLDependencyBlockSequenceSequ()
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

  protected ORAData create(SQLDependencyBlockSequenceSequ o, Datum d, int sqlType) throws SQLException 
  {
    if (d == null) return null;
    // Passing an existing instance replaces its struct; otherwise a fresh wrapper is built.
    if (o == null) o = new SQLDependencyBlockSequenceSequ(false);
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }

  public SQLDependencyBlockSequenceSeq getSeq() throws SQLException
  {
    return (SQLDependencyBlockSequenceSeq) _struct.getAttribute(0);
  }

  public void setSeq(SQLDependencyBlockSequenceSeq seq) throws SQLException
  {
    _struct.setAttribute(0, seq);
  }
}
