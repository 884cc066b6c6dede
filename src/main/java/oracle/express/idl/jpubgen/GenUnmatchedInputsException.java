/*
 * Maps the SQL object type SYS.GENUNMATCHEDINPUTSEXCEPTION onto a subclass of GenOlapiException,
 * keeping its three attributes in the inherited _struct. The name and description go through
 * inherited setters, and the ids sit at position 2 as a GenWstringSequence. The static block fills
 * the factory slot for the ids, builds the prototype and stores it in the inherited _map under
 * _SQL_NAME. create wraps a database STRUCT into an instance, and toDatum writes the attributes
 * back.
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

public class GenUnmatchedInputsException extends GenOlapiException implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.GENUNMATCHEDINPUTSEXCEPTION";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;
  /**
   * One type code per attribute position; it must stay aligned with _factory and with the index
   * used by the accessors.
   */
  private static int[] _sqlType = { 12, 12, OracleTypes.ARRAY };
  /**
   * Only slot 2 is filled; slots 0 and 1 stay null.
   */
  private static ORADataFactory[] _factory = new ORADataFactory[3];
  protected static final GenUnmatchedInputsException _GenUnmatchedInputsExceptionFactory;

  static
  {
    // The ids attribute converts through GenWstringSequence's factory.
    _factory[2] = GenWstringSequence.getORADataFactory();
    _GenUnmatchedInputsExceptionFactory = new GenUnmatchedInputsException();
    // The inherited _map now holds this prototype for the name SYS.GENUNMATCHEDINPUTSEXCEPTION.
    _map.put(_SQL_NAME, _GenUnmatchedInputsExceptionFactory);
  }

  public static ORADataFactory getORADataFactory()
  { return _GenUnmatchedInputsExceptionFactory; }
  /* constructors */
  protected void _init_struct(boolean init)
  { if (init) _struct = new MutableStruct(new Object[3], _sqlType, _factory); }
  public GenUnmatchedInputsException()
  {
    _init_struct(true);
  }

  public GenUnmatchedInputsException(String name, String description, GenWstringSequence ids) throws SQLException
  {
    // The struct must exist before the setters run, since each of them writes into _struct.
    _init_struct(true);
    setName(name);
    setDescription(description);
    setIds(ids);
  }

  public Datum toDatum(Connection c) throws SQLException
  {
    return _struct.toDatum(c, _SQL_NAME);
  }

  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    // Passing null for o makes the three-argument create build a fresh instance.
    return create(null, d, sqlType);
  }

  protected ORAData create(GenUnmatchedInputsException o, Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    if (o == null) o = new GenUnmatchedInputsException();
    // Replaces the empty struct built by the no-argument constructor with one that wraps d, using
    // the same shared type and factory tables.
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }

  protected ORAData createExact(Datum d, int sqlType) throws SQLException
  {
    // Behaves exactly like create and also gives a fresh instance.
    return create(null, d, sqlType);
  }

  /* accessor methods */
  public GenWstringSequence getIds() throws SQLException
  {
    // Attribute 2 comes back already converted by GenWstringSequence's factory.
    return (GenWstringSequence) _struct.getAttribute(2);
  }

  public void setIds(GenWstringSequence ids) throws SQLException
  {
    _struct.setAttribute(2, ids);
  }

}
