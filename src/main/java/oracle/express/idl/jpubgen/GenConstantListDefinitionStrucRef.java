/*
 * Wraps a database REF to a GENCONSTANTLISTDEFINITIONSTRUC object so it can travel through JDBC as
 * ORAData. create and cast wrap a REF datum. getValue dereferences it into a
 * GenConstantListDefinitionStruc, and setValue stores a struct back through the REF on the REF's
 * own connection.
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

public class GenConstantListDefinitionStrucRef implements ORAData,
    ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.GENCONSTANTLISTDEFINITIONSTRUC";
  public static final int _SQL_TYPECODE = OracleTypes.REF;
  /**
   * Null on the factory instance and on objects made with new. Only create or cast give it a
   * value, and getValue and setValue need it set.
   */
  REF _ref;
  private static final GenConstantListDefinitionStrucRef _GenConstantListDefinitionStrucRefFactory = new GenConstantListDefinitionStrucRef();

  public static ORADataFactory getORADataFactory()
  {
    return _GenConstantListDefinitionStrucRefFactory;
  }

  public Datum toDatum(Connection c) throws SQLException
  {
    return _ref;
  }

  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    // A null datum yields null, and a Datum that is not a REF fails the cast below.
    if (d == null) return null;
    GenConstantListDefinitionStrucRef r = new GenConstantListDefinitionStrucRef();
    r._ref = (REF) d;
    return r;
  }

  public static GenConstantListDefinitionStrucRef cast(ORAData o)
      throws SQLException
  {
    // Reads the other object's datum with a null connection and rewraps it through create. Any
    // exception is rethrown as a SQLException naming the source class.
    if (o == null) return null;
    try
    {
      return (GenConstantListDefinitionStrucRef) getORADataFactory().create(
          o.toDatum(null), _SQL_TYPECODE);
    }
    catch (Exception exn)
    {
      throw new SQLException("Unable to convert " + o.getClass().getName()
          + " to GenConstantListDefinitionStrucRef: " + exn.toString());
    }
  }

  public GenConstantListDefinitionStruc getValue() throws SQLException
  {
    // The struct factory's create ignores the sqlType argument, so the REF typecode passed here
    // has no effect on the result.
    return (GenConstantListDefinitionStruc) GenConstantListDefinitionStruc
        .getORADataFactory().create(_ref.getSTRUCT(), _SQL_TYPECODE);
  }

  public void setValue(GenConstantListDefinitionStruc c) throws SQLException
  {
    // The struct is built on the REF's own connection before being written through the REF.
    _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection()));
  }

}
