package oracle.express.idl.sqlcommon;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleTypes;
import oracle.jpub.runtime.MutableStruct;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.STRUCT;

// SQLWstringSequence is a user-defined type that contains a
// SQLWstringSeq.
public class SQLWstringSequence implements ORAData, ORADataFactory
{
  /**
   * <p>
   * The SQL name of this type.
   */
  public final static String _SQL_NAME =
     "SYS." + "SQLWSTRINGSEQUENCE";

  /**
   * <p>
   * The correct ORADataFactory getter should be used when finding the factory for this type.
   */
  public final static int _SQL_TYPECODE = OracleTypes.STRUCT;

  /**
   * <p>
   * The object encapsulated by SQLWstringSequence instances.
   */
  protected MutableStruct _struct;

  /**
   * 2003 is the JDBC type code for ARRAY, and it matches the single SQLWstringSeq attribute. It
   * must stay aligned index by index with _factory.
   */
  private static int[] _sqlType =
  {2003};

  /**
   * Each slot gives the factory used to build the attribute at the same position when it is read.
   */
  private static ORADataFactory[] _factory =
  new ORADataFactory[1];

  static
  {
    // This runs before the factory instance below is created, because static initializers run in
    // textual order; the factory array is therefore filled before any instance can use it.
    _factory[0] = SQLWstringSeq.getORADataFactory();
  }

  /**
   * <p>
   * static factory instance
   */
  protected static final SQLWstringSequence _SQLWstringSequenceFactory =
    new SQLWstringSequence(false);

  /**
   * <p>
   * Get the factory object of this type. The factory object will be used to build instances of
   * this object. The correct ORADataFactory getter should be used when finding the factory for
   * this type.
   */
  public static ORADataFactory getORADataFactory()
  {
    return _SQLWstringSequenceFactory;
  }

  /**
   * <p>
   * Create a new object, allocating the struct only when requested.
   * Having a flag in the constructor will avoid infinite recursion.
   * @param flag The flag is present to avoid infinite recursion.
   */
  protected SQLWstringSequence(boolean flag)
  {
    // The shared factory instance is built with flag false, so it never allocates a struct; only
    // real values made through the public constructor or through create get one.
    if (flag)
      _struct = new MutableStruct(new Object[1],
                                  _sqlType, _factory);
  }

  /**
   * <p>
   * Construct an empty SQLWstringSequence object.
   */
  public SQLWstringSequence()
  {
    // The new struct holds one attribute slot, and that slot is null until setSeq is called.
    this(true);
  }

  /**
   * <p>
   * Get the ORAData representation for this object.
   */
  public Datum toDatum(Connection connection) throws SQLException
  {
    // Throws NullPointerException on the shared factory instance, because its _struct is never
    // set.
    return _struct.toDatum(connection, _SQL_NAME);
  }

  /**
   * Passing null makes the overload below allocate a fresh object, so the factory itself is never
   * changed.
   */
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    return create(null, d, sqlType);
  }

  /**
   * <p>
   * Create an SQLWstringSequence with the given STRUCT.
   */
  protected ORAData create(SQLWstringSequence nObject,
                           Datum d,
                           int sqlType) throws SQLException
  {
    // A SQL NULL object maps to a Java null.
    if (d == null)
      return null;
    // A caller may pass an existing object for reuse; its struct is replaced rather than merged.
    if (nObject == null)
      nObject = new SQLWstringSequence(false);
    nObject._struct = new MutableStruct((STRUCT)d, _sqlType, _factory);
    return nObject;
  }

  /**
   * <p>
   * Get the SQLWstringSeq attribute of the SQLWstringSequence.
   */
  public SQLWstringSeq getSeq() throws SQLException
  {
    // The cast relies on _factory[0] having built the attribute as a SQLWstringSeq.
    return (SQLWstringSeq)_struct.getAttribute(0);
  }

  /**
   * <p>
   * Set the SQLWstringSeq attribute of the SQLWstringSequence.
   */
  public void setSeq(SQLWstringSeq seq) throws SQLException
  {
    _struct.setAttribute(0, seq);
  }

}
