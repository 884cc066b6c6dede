/*
 * Wraps a REF to a SYS.GENCURSORSPECIFIERSTRUCT object. The static instance is the factory: its
 * create stores an incoming REF in a new wrapper, and toDatum returns that REF unchanged. getValue
 * and setValue dereference it to read or overwrite the object as a GenCursorSpecifierStruct.
 */
package oracle.express.idl.jpubgen;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.REF;
import oracle.sql.STRUCT;

public class GenCursorSpecifierStructRef implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.GENCURSORSPECIFIERSTRUCT";

  public static final int _SQL_TYPECODE = oracle.jdbc.OracleTypes.REF;

  REF _ref;

  private static final GenCursorSpecifierStructRef _GenCursorSpecifierStructRefFactory =
    new GenCursorSpecifierStructRef();

  public static ORADataFactory getORADataFactory()
  { return _GenCursorSpecifierStructRefFactory; }

  public Datum toDatum(Connection c) throws SQLException
  {
    return _ref;
  }

  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;

    GenCursorSpecifierStructRef r = new GenCursorSpecifierStructRef();
    r._ref = (REF) d;

    return r;
  }

  /**
   * toDatum is called with no connection. A datum that is not a REF fails the cast in create, and
   * every exception is rethrown as an SQLException naming o's class.
   */
  public static GenCursorSpecifierStructRef cast(ORAData o) throws SQLException
  {
    if (o == null) return null;

    try
    {
      return (GenCursorSpecifierStructRef)
        getORADataFactory().create(o.toDatum(null), _SQL_TYPECODE);
    }
    catch (Exception exn)
    {
      throw new SQLException
        ("Unable to convert " + o.getClass().getName() +
         " to GenCursorSpecifierStructRef: " + exn.toString());
    }
  }

  /**
   * The REF type code is passed along, but GenCursorSpecifierStruct's create does not read it; if
   * getSTRUCT returns null, this returns null.
   */
  public GenCursorSpecifierStruct getValue() throws SQLException
  {
      return (GenCursorSpecifierStruct)
          GenCursorSpecifierStruct.getORADataFactory().create(
              _ref.getSTRUCT(), _SQL_TYPECODE);
  }

  /**
   * c must not be null. Its datum is built on the REF's own connection and must be a STRUCT before
   * the referenced object is overwritten.
   */
  public void setValue(GenCursorSpecifierStruct c) throws SQLException
  {
      _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection()));
  }
}
