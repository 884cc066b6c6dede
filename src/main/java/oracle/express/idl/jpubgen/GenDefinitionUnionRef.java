/*
 * Wraps a database REF to a SYS.GENDEFINITIONUNION object, so Java code can pass the reference
 * around and use getValue and setValue to read or overwrite the referenced object. The REF is the
 * only state: create wraps one that was fetched, and toDatum hands it back unchanged.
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

public class GenDefinitionUnionRef implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.GENDEFINITIONUNION";
  public static final int _SQL_TYPECODE = OracleTypes.REF;

  REF _ref;

  public static ORADataFactory getORADataFactory()
  {
    return _GenDefinitionUnionRefFactory;
  }
  /**
   * The _ref of this shared instance is null, so it is used only for create.
   */
  private static final GenDefinitionUnionRef _GenDefinitionUnionRefFactory = new GenDefinitionUnionRef();

  public Datum toDatum(Connection c) throws SQLException
  {
    return _ref;
  }

  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    GenDefinitionUnionRef r = new GenDefinitionUnionRef();
    r._ref = (REF) d;
    return r;
  }

  /**
   * Passes a null connection to o.toDatum, so o must be able to produce its Datum without a
   * connection, as this class does. A non-REF Datum or any other failure is rethrown as an
   * SQLException that names o's class.
   */
  public static GenDefinitionUnionRef cast(ORAData o) throws SQLException
  {
    if (o == null) return null;
    try
    {
      return (GenDefinitionUnionRef) getORADataFactory().create(
        o.toDatum(null), _SQL_TYPECODE);
    }
    catch (Exception exn)
    {
      throw new SQLException("Unable to convert " +
        o.getClass().getName() + " to GenDefinitionUnionRef: " + exn.toString());
    }
  }

  public GenDefinitionUnion getValue() throws SQLException
  {
    return (GenDefinitionUnion)
       oracle.express.idl.jpubgen.GenDefinitionUnion.getORADataFactory().create(
       _ref.getSTRUCT(), _SQL_TYPECODE);
  }

  public void setValue(GenDefinitionUnion c) throws SQLException
  {
    // Converts c on the REF's own connection before writing it through the REF; a null c throws
    // NullPointerException.
    _ref.setValue((STRUCT)c.toDatum(_ref.getJavaSqlConnection()));
  }
}
