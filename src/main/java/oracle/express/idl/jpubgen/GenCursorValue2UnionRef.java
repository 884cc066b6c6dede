/*
 * Wraps a REF to a SYS.GENCURSORVALUE2UNION object. The static instance's create wraps a fetched
 * REF in a new object, and toDatum returns it unchanged. getValue and setValue dereference the REF
 * to read or replace the object as a GenCursorValue2Union.
 */
package oracle.express.idl.jpubgen;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.REF;
import oracle.sql.STRUCT;

public class GenCursorValue2UnionRef implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.GENCURSORVALUE2UNION";

  public static final int _SQL_TYPECODE = oracle.jdbc.OracleTypes.REF;

  REF _ref;

  private static final GenCursorValue2UnionRef _GenCursorValue2UnionRefFactory =
    new GenCursorValue2UnionRef();

  public static ORADataFactory getORADataFactory()
  { return _GenCursorValue2UnionRefFactory; }

  public Datum toDatum(Connection c) throws SQLException
  {
    return _ref;
  }

  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;

    GenCursorValue2UnionRef r = new GenCursorValue2UnionRef();
    r._ref = (REF) d;

    return r;
  }

  /**
   * Converts o through toDatum(null). A non-REF datum fails the cast in create, and any exception
   * becomes an SQLException naming o's class.
   */
  public static GenCursorValue2UnionRef cast(ORAData o) throws SQLException
  {
    if (o == null) return null;

    try
    {
      return (GenCursorValue2UnionRef)
        getORADataFactory().create(o.toDatum(null), _SQL_TYPECODE);
    }
    catch (Exception exn)
    {
      throw new SQLException
        ("Unable to convert " + o.getClass().getName() +
         " to GenCursorValue2UnionRef: " + exn.toString());
    }
  }

  /**
   * GenCursorValue2Union's create ignores the REF type code passed here; a null STRUCT from
   * getSTRUCT yields null.
   */
  public GenCursorValue2Union getValue() throws SQLException
  {
      return (GenCursorValue2Union)
          GenCursorValue2Union.getORADataFactory().create(
              _ref.getSTRUCT(), _SQL_TYPECODE);
  }

  /**
   * c must not be null; it is turned into a STRUCT on the REF's connection and written through the
   * REF.
   */
  public void setValue(GenCursorValue2Union c) throws SQLException
  {
      _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection()));
  }
}
