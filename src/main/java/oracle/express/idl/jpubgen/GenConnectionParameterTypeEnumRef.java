/*
 * Wraps a database REF to a GENCONNECTIONPARAMETERTYPEENUM object so it can pass through JDBC as
 * ORAData. create and cast produce wrappers around a REF datum. getValue dereferences it into a
 * GenConnectionParameterTypeEnum, and setValue stores a struct back through the REF on its own
 * connection.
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

public class GenConnectionParameterTypeEnumRef implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.GENCONNECTIONPARAMETERTYPEENUM";
  public static final int _SQL_TYPECODE = OracleTypes.REF;
  /**
   * Null for the factory instance and for objects made with new; only create or cast fill it.
   */
  REF _ref;
  private static final GenConnectionParameterTypeEnumRef _GenConnectionParameterTypeEnumRefFactory = new GenConnectionParameterTypeEnumRef();

  public static ORADataFactory getORADataFactory()
  { return _GenConnectionParameterTypeEnumRefFactory; }

  public Datum toDatum(Connection c) throws SQLException
  {
    return _ref;
  }

  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    // A null datum yields null, and a non-REF Datum fails the cast below.
    if (d == null) return null;
    GenConnectionParameterTypeEnumRef r = new GenConnectionParameterTypeEnumRef();
    r._ref = (REF) d;
    return r;
  }

  public static GenConnectionParameterTypeEnumRef cast(ORAData o) throws SQLException
  {
    // Takes the datum with a null connection and rewraps it through create. Any exception is
    // turned into a SQLException carrying the source class name.
    if (o == null) return null;
    try
    {
      return (GenConnectionParameterTypeEnumRef) getORADataFactory().create(
          o.toDatum(null), _SQL_TYPECODE);
    }
    catch (Exception exn)
    {
      throw new SQLException("Unable to convert " + o.getClass().getName()
          + " to GenConnectionParameterTypeEnumRef: " + exn.toString());
    }
  }

  public GenConnectionParameterTypeEnum getValue() throws SQLException
  {
    // The enum factory's create ignores the sqlType argument, so the REF typecode passed here has
    // no effect.
    return (GenConnectionParameterTypeEnum) GenConnectionParameterTypeEnum.
      getORADataFactory().create(_ref.getSTRUCT(), _SQL_TYPECODE);
  }

  public void setValue(GenConnectionParameterTypeEnum c) throws SQLException
  {
    // The struct is built on the REF's own connection before being written through it.
    _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection()));
  }
}
