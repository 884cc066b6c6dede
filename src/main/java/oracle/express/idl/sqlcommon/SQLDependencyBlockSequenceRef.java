/*
 * Wraps a database REF to the SQLDependencyBlockSequence object type. The REF from create is
 * returned unchanged by toDatum. getValue dereferences it into the struct wrapper. setValue
 * converts a wrapper using the REF's connection and stores it through the reference.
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

public class SQLDependencyBlockSequenceRef implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.SQLDEPENDENCYBLOCKSEQUENCE";
  public static final int _SQL_TYPECODE = OracleTypes.REF;

  REF _ref;

  /**
   * Holds no REF, so it serves only as a factory. getValue and setValue need an instance returned
   * by create.
   */
  private static final SQLDependencyBlockSequenceRef _SQLDependencyBlockSequenceRefFactory = new SQLDependencyBlockSequenceRef();

  public static ORADataFactory getORADataFactory()
  { return _SQLDependencyBlockSequenceRefFactory; }

  public Datum toDatum(Connection c) throws SQLException
  {
    return _ref;
  }

  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    SQLDependencyBlockSequenceRef r = new SQLDependencyBlockSequenceRef();
    r._ref = (REF) d;
    return r;
  }

  public SQLDependencyBlockSequence getValue() throws SQLException
  {
    // Fetches the referenced object as a STRUCT and converts it with the struct wrapper's shared
    // factory.
    return (SQLDependencyBlockSequence) SQLDependencyBlockSequence.getORADataFactory().create(
      _ref.getSTRUCT(), OracleTypes.REF);
  }

  public void setValue(SQLDependencyBlockSequence c) throws SQLException
  {
    _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection()));
  }
}
