/*
 * Wraps a database REF to a GENCONNECTIONPARAMETERINFOSTRU object so it can pass through JDBC as
 * ORAData. The shared factory instance wraps incoming REF datums, and cast rewraps another
 * ORAData's datum. getValue dereferences the REF into a GenConnectionParameterInfoStru, and
 * setValue writes a struct back through the REF's own connection.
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

public class GenConnectionParameterInfoStruRef implements ORAData,
    ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.GENCONNECTIONPARAMETERINFOSTRU";
  public static final int _SQL_TYPECODE = OracleTypes.REF;
  /**
   * Stays null on the factory instance and on any object made with new. getValue and setValue
   * therefore need an object that came from create or cast.
   */
  REF _ref;
  private static final GenConnectionParameterInfoStruRef _GenConnectionParameterInfoStruRefFactory = new GenConnectionParameterInfoStruRef();

  public static ORADataFactory getORADataFactory()
  {
    return _GenConnectionParameterInfoStruRefFactory;
  }

  public Datum toDatum(Connection c) throws SQLException
  {
    return _ref;
  }

  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    // A null datum gives null, and a Datum that is not a REF fails the cast below.
    if (d == null) return null;
    GenConnectionParameterInfoStruRef r = new GenConnectionParameterInfoStruRef();
    r._ref = (REF) d;
    return r;
  }

  public static GenConnectionParameterInfoStruRef cast(ORAData o)
      throws SQLException
  {
    // Takes the datum with a null connection and rewraps it through create. Any failure, including
    // a datum that is not a REF, is rethrown as SQLException naming the source class.
    if (o == null) return null;
    try
    {
      return (GenConnectionParameterInfoStruRef) getORADataFactory().create(
          o.toDatum(null), _SQL_TYPECODE);
    }
    catch (Exception exn)
    {
      throw new SQLException("Unable to convert " + o.getClass().getName()
          + " to GenConnectionParameterInfoStruRef: " + exn.toString());
    }
  }

  public GenConnectionParameterInfoStru getValue() throws SQLException
  {
    // Fetches the referenced STRUCT and converts it with the struct class's factory. That create
    // ignores the sqlType argument, so passing the REF typecode has no effect.
    return (GenConnectionParameterInfoStru) GenConnectionParameterInfoStru
        .getORADataFactory().create(_ref.getSTRUCT(), _SQL_TYPECODE);
  }

  public void setValue(GenConnectionParameterInfoStru c) throws SQLException
  {
    // Builds the struct on the REF's own connection, so it belongs to the same session as the REF
    // it is written through.
    _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection()));
  }

}
