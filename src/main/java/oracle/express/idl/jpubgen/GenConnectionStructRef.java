/*
 * Wraps a database REF to a GENCONNECTIONSTRUCT object for use as ORAData. create and cast produce
 * wrappers around a REF datum. getValue dereferences the REF into a GenConnectionStruct, and
 * setValue writes one back on the REF's own connection.
 */
package oracle.express.idl.jpubgen;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleTypes;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.REF;
import oracle.sql.STRUCT;

public class GenConnectionStructRef implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.GENCONNECTIONSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.REF;
  /**
   * Null on the factory instance and on objects made with new, so getValue and setValue need an
   * object from create or cast.
   */
  REF _ref;
  private static final GenConnectionStructRef _GenConnectionStructRefFactory = new GenConnectionStructRef();

  public static ORADataFactory getORADataFactory()
  {
    return _GenConnectionStructRefFactory;
  }

  public Datum toDatum(Connection c) throws SQLException
  {
    return _ref;
  }

  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    // A null datum maps to null, and a Datum that is not a REF fails the cast below.
    if (d == null) return null;
    GenConnectionStructRef r = new GenConnectionStructRef();
    r._ref = (REF) d;
    return r;
  }

  public static GenConnectionStructRef cast(ORAData o) throws SQLException
  {
    // Fetches the other object's datum with a null connection and rewraps it. Every failure is
    // reported as a SQLException naming the source class.
    if (o == null) return null;
    try
    {
      return (GenConnectionStructRef) getORADataFactory().create(
          o.toDatum(null), _SQL_TYPECODE);
    }
    catch (Exception exn)
    {
      throw new SQLException("Unable to convert " + o.getClass().getName()
          + " to GenConnectionStructRef: " + exn.toString());
    }
  }

  public GenConnectionStruct getValue() throws SQLException
  {
    // GenConnectionStruct's create ignores the sqlType argument, so passing the REF typecode
    // changes nothing.
    return (GenConnectionStruct) GenConnectionStruct.getORADataFactory()
        .create(_ref.getSTRUCT(), _SQL_TYPECODE);
  }

  public void setValue(GenConnectionStruct c) throws SQLException
  {
    // The struct is built on the REF's own connection so it can be stored through that REF.
    _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection()));
  }
}
