/*
 * Wraps a REF to the SYS.GENCURSORBLOCKSTRUCT object type as ORAData. The static instance is the
 * factory: its create wraps an incoming REF in a new object, and toDatum hands back that same REF.
 * getValue and setValue read or replace the referenced object, converting it through
 * GenCursorBlockStruct's factory.
 */
package oracle.express.idl.jpubgen;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.REF;
import oracle.sql.STRUCT;

public class GenCursorBlockStructRef implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.GENCURSORBLOCKSTRUCT";

  public static final int _SQL_TYPECODE = oracle.jdbc.OracleTypes.REF;

  REF _ref;

  private static final GenCursorBlockStructRef _GenCursorBlockStructRefFactory =
    new GenCursorBlockStructRef();

  public static ORADataFactory getORADataFactory()
  { return _GenCursorBlockStructRefFactory; }

  public Datum toDatum(Connection c) throws SQLException
  {
    return _ref;
  }

  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;

    GenCursorBlockStructRef r = new GenCursorBlockStructRef();
    r._ref = (REF) d;

    return r;
  }

  /**
   * Accepts any ORAData whose toDatum(null) yields a REF. A datum that is not a REF fails the cast
   * in create, and that or any other exception is rethrown as an SQLException naming the source
   * class.
   */
  public static GenCursorBlockStructRef cast(ORAData o) throws SQLException
  {
    if (o == null) return null;

    try
    {
      return (GenCursorBlockStructRef)
        getORADataFactory().create(o.toDatum(null), _SQL_TYPECODE);
    }
    catch (Exception exn)
    {
      throw new SQLException
        ("Unable to convert " + o.getClass().getName() +
         " to GenCursorBlockStructRef: " + exn.toString());
    }
  }

  public GenCursorBlockStruct getValue() throws SQLException
  {
      return (GenCursorBlockStruct)
          GenCursorBlockStruct.getORADataFactory().create(
              _ref.getSTRUCT(), _SQL_TYPECODE);
  }

  /**
   * c must not be null, and its datum must be a STRUCT; it is converted on the REF's own
   * connection, so the caller passes none.
   */
  public void setValue(GenCursorBlockStruct c) throws SQLException
  {
      _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection()));
  }
}
