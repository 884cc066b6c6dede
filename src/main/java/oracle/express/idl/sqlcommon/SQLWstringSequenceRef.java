package oracle.express.idl.sqlcommon;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleTypes;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.REF;
import oracle.sql.STRUCT;

/**
 * A Java wrapper for a database REF to a SYS.SQLWSTRINGSEQUENCE object. A fresh instance holds a
 * null REF until create fills it in.
 */
public class SQLWstringSequenceRef implements ORAData, ORADataFactory
{
  /**
   * <p>
   * The SQL name of this type. This is the name of this type in the database. This is not a name in
   * the Java runtime.
   */
  public final static String _SQL_BASETYPE = "SYS." +
"SQLWSTRINGSEQUENCE";

  /**
   * <p>
   * The correct ORADataFactory getter should be used when finding the factory for this type.
   */
  public final static int _SQL_TYPECODE = OracleTypes.REF;

  /**
   * <p>
   * REF instance represents values of the SQLWstringSequenceRef type.
   */
  REF _ref;

  /**
   * <p>
   * static factory instance
   */
  private final static SQLWstringSequenceRef _SQLWstringSequenceRefFactory =
    new SQLWstringSequenceRef();

  /**
   * <p>
   * Get the factory object of this type. The factory object will be used to build instances of
   * this object. The correct ORADataFactory getter should be used when finding the factory for
   * this type.
   */
  public static ORADataFactory getORADataFactory()
  {
    return _SQLWstringSequenceRefFactory;
  }

  /**
   * <p>
   * Get the ORAData representation for this object.
   */
  public Datum toDatum(Connection c) throws SQLException
  {
    // The REF is returned as it is; this is null for the shared factory instance.
    return _ref;
  }

  /*
   * ORADataFactory interface
   */

  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    // A SQL NULL REF maps to a Java null.
    if (d == null) return null;

    SQLWstringSequenceRef r = new SQLWstringSequenceRef();
    r._ref = (REF)d;
    return r;
  }

  /*
   * SQLWstringSequenceRef interface
   */

  /**
   *  <p>
   *  Get the SQLWstringSequence value referenced by the SQLWstringSequenceRef.
   */
  public SQLWstringSequence getValue() throws SQLException
  {
    // Fetches the referenced object over the REF's connection each time it is called; no copy is
    // cached.
    return (SQLWstringSequence) SQLWstringSequence.getORADataFactory().create(_ref.getSTRUCT(), OracleTypes.REF);
  }

  /**
   *  <p>
   *  Set the SQLWstringSequence value referenced by the SQLWstringSequenceRef.
   */
  public void setValue(SQLWstringSequence c) throws SQLException
  {
    // Converts using the REF's own connection, so the value is written through the same session;
    // passing a null argument throws NullPointerException.
    _ref.setValue((STRUCT)c.toDatum(_ref.getJavaSqlConnection()));
  }
}
