/*
 * Wraps a database REF to a SYS.SQLDEPENDENCYBLOCKSEQUENCESEQU object so it can be bound and
 * fetched as ORAData. The shared instance from getORADataFactory builds wrappers through create.
 * getValue and setValue then read or overwrite the target object through the same REF.
 */
package oracle.express.idl.sqlcommon;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleTypes;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.REF;
import oracle.sql.STRUCT;

public class SQLDependencyBlockSequenceSequRef implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.SQLDEPENDENCYBLOCKSEQUENCESEQU";
  public static final int _SQL_TYPECODE = OracleTypes.REF;

  /**
   * Stays null until create fills it, so a wrapper made with the public constructor returns null
   * from toDatum and throws NullPointerException in getValue or setValue.
   */
  REF _ref;

  private static final SQLDependencyBlockSequenceSequRef _SQLDependencyBlockSequenceSequRefFactory = 
      new SQLDependencyBlockSequenceSequRef();

  public static ORADataFactory getORADataFactory()
  { return _SQLDependencyBlockSequenceSequRefFactory; }

  /* constructor */
  public SQLDependencyBlockSequenceSequRef()
  {
  }

  public Datum toDatum(Connection c) throws SQLException
  {
    return _ref;
  }

  /**
   * A null datum gives a null wrapper. Any datum that is not a REF fails the cast with
   * ClassCastException. sqlType is not consulted.
   */
  public ORAData create(Datum d, int sqlType) throws SQLException
  { 
    if (d == null) return null;
    SQLDependencyBlockSequenceSequRef r = new SQLDependencyBlockSequenceSequRef();
    r._ref = (REF) d;
    return r;
  }

  /**
   * Fetches the referenced object as a STRUCT and hands it to the SQLDependencyBlockSequenceSequ
   * factory to build the Java value.
   */
  public SQLDependencyBlockSequenceSequ getValue() throws SQLException
  {
    return (SQLDependencyBlockSequenceSequ)
      SQLDependencyBlockSequenceSequ.getORADataFactory().create(
        _ref.getSTRUCT(), OracleTypes.REF);
  }

  /**
   * Converts c on the REF's own connection and writes the result back as the referenced object's
   * value.
   */
  public void setValue(SQLDependencyBlockSequenceSequ c) throws SQLException
  {
    _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection()));
  }

}
