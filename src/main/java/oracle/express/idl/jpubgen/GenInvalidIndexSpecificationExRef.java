/*
 * Wraps a database REF to a stored object of the type in _SQL_BASETYPE. create takes a REF datum,
 * toDatum returns it unchanged, and getValue and setValue move the referenced object in and out
 * through GenInvalidIndexSpecificationEx's conversions.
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

public class GenInvalidIndexSpecificationExRef implements ORAData, ORADataFactory {
  public static final String    _SQL_BASETYPE = "SYS.GENINVALIDINDEXSPECIFICATIONEX";
  public static final int       _SQL_TYPECODE = OracleTypes.REF;
  /**
   * Null in the shared factory instance; only REFs supplied through create make getValue and
   * setValue usable.
   */
  REF _ref;
  private static final GenInvalidIndexSpecificationExRef _GenInvalidIndexSpecificationExRefFactory = new GenInvalidIndexSpecificationExRef();
  
  public static ORADataFactory getORADataFactory()
  { return _GenInvalidIndexSpecificationExRefFactory; }
  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  { return _ref; }
  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  { if (d == null) return null;
    GenInvalidIndexSpecificationExRef r = new GenInvalidIndexSpecificationExRef();
    r._ref = (REF) d;
    return r;
  }
  public static GenInvalidIndexSpecificationExRef cast(ORAData o) throws SQLException
  { if (o == null) return null;
    // Calls toDatum with no connection. Any exception, such as a non-REF datum failing the cast,
    // becomes an SQLException that names the source's class.
    try { return (GenInvalidIndexSpecificationExRef) getORADataFactory().create(o.toDatum(null), _SQL_TYPECODE); }
    catch (Exception exn)
    { throw new SQLException("Unable to convert "+o.getClass().getName()+" to GenInvalidIndexSpecificationExRef: "+exn.toString()); }
  }
  public GenInvalidIndexSpecificationEx
  getValue() throws SQLException
  { return (GenInvalidIndexSpecificationEx) GenInvalidIndexSpecificationEx.getORADataFactory().create(_ref.getSTRUCT(), _SQL_TYPECODE); }
  
  public void
  setValue(GenInvalidIndexSpecificationEx c)  throws SQLException
  { _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection())); }
  
  }
