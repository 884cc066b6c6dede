/*
 * Wraps a REF to a SYS.GENDEPENDENCYBLOCKSTRUCT object. toDatum returns the REF unchanged,
 * getValue reads the referenced object as a GenDependencyBlockStruct, and setValue writes one back
 * using the REF's connection.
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

public class GenDependencyBlockStructRef implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.GENDEPENDENCYBLOCKSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.REF;

  REF _ref;

  public static ORADataFactory getORADataFactory()
  {
    return _GenDependencyBlockStructRefFactory;
  }
  /**
   * The shared instance's _ref is null, so on it toDatum returns null and getValue or setValue
   * throw; it serves only for create.
   */
  private static final GenDependencyBlockStructRef _GenDependencyBlockStructRefFactory = new GenDependencyBlockStructRef();

  public Datum toDatum(Connection c) throws SQLException
  {
    return _ref;
  }

  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    GenDependencyBlockStructRef r = new GenDependencyBlockStructRef();
    r._ref = (REF) d;
    return r;
  }

  /**
   * Calls o.toDatum with a null connection, which works with a source such as this class whose
   * toDatum ignores the connection. A non-REF Datum or any other exception is rethrown as an
   * SQLException naming o's class.
   */
  public static GenDependencyBlockStructRef cast(ORAData o) throws SQLException
  {
    if (o == null) return null;
    try
    {
      return (GenDependencyBlockStructRef) getORADataFactory().create(
        o.toDatum(null), _SQL_TYPECODE);
    }
    catch (Exception exn)
    {
      throw new SQLException("Unable to convert " +
        o.getClass().getName() + " to GenDependencyBlockStructRef: " + exn.toString());
    }
  }

  /**
   * Reads the referenced STRUCT and decodes it with the GenDependencyBlockStruct factory; the REF
   * type code passed as sqlType is ignored there.
   */
  public GenDependencyBlockStruct getValue() throws SQLException
  {
    return (GenDependencyBlockStruct)
       oracle.express.idl.jpubgen.GenDependencyBlockStruct.getORADataFactory().create(
       _ref.getSTRUCT(), _SQL_TYPECODE);
  }

  public void setValue(GenDependencyBlockStruct c) throws SQLException
  {
    _ref.setValue((STRUCT)c.toDatum(_ref.getJavaSqlConnection()));
  }
}
