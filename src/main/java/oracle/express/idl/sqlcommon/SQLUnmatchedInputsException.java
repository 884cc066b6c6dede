/*
 * Maps the database object type named by _SQL_NAME to a Java exception object, keeping its three
 * attributes in the inherited _struct. Static setup runs in source order: it fills the attribute
 * factory table, builds an unfilled shared instance, and registers that instance in the inherited
 * _map under the type name. Conversions from a STRUCT datum go through create, which builds a
 * fresh object around the datum. Only attribute 2 has accessors here.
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

public class SQLUnmatchedInputsException
  extends SQLOLAPIException
  implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.SQLUNMATCHEDINPUTSEXCEPTION";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;
  /**
   * Attribute type codes by position. Only position 2 receives a factory, so the first two
   * attributes are converted without one.
   */
  private static int[] _sqlType =  { 12,12,OracleTypes.STRUCT }; 
  private static ORADataFactory[] _factory = new ORADataFactory[3];
  static
  {
    // This runs before the shared instance below is created, so every struct built afterwards
    // converts attribute 2 with the SQLWstringSequence factory.
    _factory[2] = SQLWstringSequence.getORADataFactory();
  }
  protected static final SQLUnmatchedInputsException _SQLUnmatchedInputsExceptionFactory = new SQLUnmatchedInputsException(false);

  public static ORADataFactory getORADataFactory()
  { return _SQLUnmatchedInputsExceptionFactory; }
  static
  {
    // This block comes after the factory field in the source, so the instance registered here is
    // already constructed.
    _map.put("SYS.SQLUNMATCHEDINPUTSEXCEPTION", _SQLUnmatchedInputsExceptionFactory);
  }
  /**
   * With false, _struct stays unset until create assigns it, so such an instance must not be read
   * before then.
   */
  protected SQLUnmatchedInputsException(boolean init)
  {
    if (init)
    _struct = new MutableStruct(new Object[3], _sqlType, _factory); 
  }

  public SQLUnmatchedInputsException()
  { this(true); }

  public Datum toDatum(Connection c) throws SQLException
  {
    return _struct.toDatum(c, _SQL_NAME);
  } 
  
  public ORAData create(Datum d, int sqlType) throws SQLException
  { return create(null, d, sqlType); }

  protected ORAData create(SQLUnmatchedInputsException o, Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    if (o == null) o = new SQLUnmatchedInputsException(false);
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory); 
    return o;
  }

  protected ORAData createExact(Datum d, int sqlType) throws SQLException
  { return create(null, d, sqlType); }
  public SQLWstringSequence getIds() throws SQLException
  {
    // Index 2 is the slot whose factory the static block set, which is what lets this cast
    // succeed.
    return (SQLWstringSequence) _struct.getAttribute(2);
  }

  public void setIds(SQLWstringSequence ids) throws SQLException
  { _struct.setAttribute(2, ids); }

}
