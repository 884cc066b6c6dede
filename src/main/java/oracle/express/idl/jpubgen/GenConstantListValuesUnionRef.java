/*
 * Holds a database REF that points to a SYS.GENCONSTANTLISTVALUESUNION object and converts between
 * that REF and the GenConstantListValuesUnion value it points to. create wraps a REF datum, and
 * getValue and setValue read or write the referenced object through the REF's own connection.
 */
package oracle.express.idl.jpubgen;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.REF;
import oracle.sql.STRUCT;

public class GenConstantListValuesUnionRef implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.GENCONSTANTLISTVALUESUNION";
  /**
   * 2006 is the java.sql.Types code for REF.
   */
  public static final int _SQL_TYPECODE = 2006;

  REF _ref;

  private static final GenConstantListValuesUnionRef _GenConstantListValuesUnionRefFactory = new GenConstantListValuesUnionRef();
  
  public static ORADataFactory getORADataFactory()
  { return _GenConstantListValuesUnionRefFactory; }

  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  {
    // Returns the held REF unchanged and ignores the connection. On the factory singleton, which
    // never got a REF, this is null.
    return _ref;
  }
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    GenConstantListValuesUnionRef r = new GenConstantListValuesUnionRef();
    r._ref = (REF) d;
    return r;
  }
  public static GenConstantListValuesUnionRef cast(ORAData o) throws SQLException
  {
    if (o == null) return null;
    // Converts o to its datum with no connection and rewraps it as a REF. A datum that is not a
    // REF fails the cast, and the failure is rethrown as SQLException naming o's class.
    try { return (GenConstantListValuesUnionRef) getORADataFactory().create(o.toDatum(null), _SQL_TYPECODE); }
    catch (Exception exn)
    { throw new SQLException("Unable to convert "+o.getClass().getName()+" to GenConstantListValuesUnionRef: "+exn.toString()); }
  }
  
  /**
   * Fetches the referenced STRUCT and builds the value through the struct factory.
   */
  public GenConstantListValuesUnion getValue() throws SQLException
  { return (GenConstantListValuesUnion) GenConstantListValuesUnion.getORADataFactory().create(_ref.getSTRUCT(), _SQL_TYPECODE); }
  
  /**
   * Serializes c with the REF's connection so that the STRUCT is built for the same database it is
   * written back to.
   */
  public void setValue(GenConstantListValuesUnion c) throws SQLException
  { _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection())); }

}
