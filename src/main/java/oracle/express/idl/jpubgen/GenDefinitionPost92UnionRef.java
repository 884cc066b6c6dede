/*
 * Wraps a database REF that points to a GenDefinitionPost92Union object, so Java code can hold the
 * reference and fetch or overwrite its target. The shared factory's create wraps a fetched REF
 * datum, and toDatum hands the same REF back. getValue reads the referenced STRUCT through
 * GenDefinitionPost92Union's factory. setValue converts a union and stores it through the REF's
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

public class GenDefinitionPost92UnionRef implements ORAData, ORADataFactory
{
  public final static String _SQL_BASETYPE = "SYS.GENDEFINITIONPOST92UNION";
  public final static int _SQL_TYPECODE = OracleTypes.REF;

  REF _ref;

  private static final GenDefinitionPost92UnionRef _GenDefinitionPost92UnionRefFactory = new GenDefinitionPost92UnionRef();

  public static ORADataFactory
  getORADataFactory()
  { return _GenDefinitionPost92UnionRefFactory; }
  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  {
    // The connection argument is not used; the stored REF is returned unchanged.
    return _ref;
  }
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    GenDefinitionPost92UnionRef r = new GenDefinitionPost92UnionRef();
    r._ref = (REF) d;
    return r;
  }
  public static GenDefinitionPost92UnionRef cast(ORAData o) throws SQLException
  {
    // Turns any ORAData into this type by taking its datum and rewrapping it as a REF. A null
    // input returns null. Any failure, such as a datum that is not a REF, becomes an SQLException
    // naming the source class.
    try { return (o==null)?null:(GenDefinitionPost92UnionRef) getORADataFactory().create(o.toDatum(null), _SQL_TYPECODE); }
    catch (Exception exn)
    { throw new SQLException("Unable to convert "+o.getClass().getName()+" to GenDefinitionPost92UnionRef: "+exn.toString()); }
  }
  /* accessor methods */
  public GenDefinitionPost92Union getValue() throws SQLException
  { return (GenDefinitionPost92Union) GenDefinitionPost92Union.getORADataFactory().create(_ref.getSTRUCT(), _SQL_TYPECODE); }
  public void setValue(GenDefinitionPost92Union c) throws SQLException
  { _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection())); }
}
