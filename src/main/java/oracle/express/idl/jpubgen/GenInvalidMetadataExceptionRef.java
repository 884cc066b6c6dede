/*
 * Wraps a database REF to a stored object of the type in _SQL_BASETYPE. create wraps a REF datum
 * and toDatum returns that REF. getValue and setValue read and write the referenced object using
 * GenInvalidMetadataException's conversions.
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

public class GenInvalidMetadataExceptionRef implements ORAData, ORADataFactory {
  public static final String    _SQL_BASETYPE = "SYS.GENINVALIDMETADATAEXCEPTION";
  public static final int       _SQL_TYPECODE = OracleTypes.REF;
  /**
   * Stays null in the factory instance; getValue and setValue require an instance built by create.
   */
  REF _ref;
  private static final GenInvalidMetadataExceptionRef _GenInvalidMetadataExceptionRefFactory = new GenInvalidMetadataExceptionRef();
  
  public static ORADataFactory getORADataFactory()
  { return _GenInvalidMetadataExceptionRefFactory; }
  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  { return _ref; }
  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  { if (d == null) return null;
    GenInvalidMetadataExceptionRef r = new GenInvalidMetadataExceptionRef();
    r._ref = (REF) d;
    return r;
  }
  public static GenInvalidMetadataExceptionRef cast(ORAData o) throws SQLException
  { if (o == null) return null;
    // The source's toDatum is called with a null connection. Every exception is wrapped in an
    // SQLException carrying the source class name.
    try { return (GenInvalidMetadataExceptionRef) getORADataFactory().create(o.toDatum(null), _SQL_TYPECODE); }
    catch (Exception exn)
    { throw new SQLException("Unable to convert "+o.getClass().getName()+" to GenInvalidMetadataExceptionRef: "+exn.toString()); }
  }
  public GenInvalidMetadataException
  getValue() throws SQLException
  { return (GenInvalidMetadataException) GenInvalidMetadataException.getORADataFactory().create(_ref.getSTRUCT(), _SQL_TYPECODE); }
  
  public void
  setValue(GenInvalidMetadataException c)  throws SQLException
  { _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection())); }
  
  }
