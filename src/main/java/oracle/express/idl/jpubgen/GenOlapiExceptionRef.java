package oracle.express.idl.jpubgen;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleTypes;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.REF;
import oracle.sql.STRUCT;

/** Maps a {@link java.sql.Ref reference} to SQL type SYS.GENOLAPIEXCEPTION.
  */
public class GenOlapiExceptionRef implements ORAData, ORADataFactory {
  public static final String _SQL_BASETYPE = "SYS.GENOLAPIEXCEPTION";
  /**Typecode of this class for SQL mapping.*/
  public static final int _SQL_TYPECODE = OracleTypes.REF ;

  /**
   * Stays null unless create sets it.
   */
  REF _ref;

  /**
   * Shared factory instance; create leaves it untouched and returns a new wrapper each time.
   */
  private static final GenOlapiExceptionRef _GenOlapiExceptionRefFactory =
    new GenOlapiExceptionRef();

  /**Return the ORADataFactory of this class for SQL mapping.*/
  public static ORADataFactory getORADataFactory()
  { return _GenOlapiExceptionRefFactory; }
  /* constructor required for ORADataFactory */
  public GenOlapiExceptionRef() { }
  /**Map the REF typecode to datum.*/
  public Datum toDatum(Connection c) throws SQLException { return _ref; }
  /**Map the REF typecode to ORAData.*/
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    // A SQL NULL reference becomes Java null.
    if (d == null) return null;
    GenOlapiExceptionRef o = new GenOlapiExceptionRef();
    // Throws ClassCastException if the datum is not a REF.
    o._ref = (REF) d; 
    return o;
  }
  /** Cast object to GenOlapiExceptionRef.*/
  public static GenOlapiExceptionRef cast(ORAData o) throws SQLException
  {
    if (o == null) return null;
    try {
      // The null connection is harmless here because toDatum returns the stored REF. Any failure
      // becomes SQLException naming o's class.
      return (GenOlapiExceptionRef) getORADataFactory().create(
               o.toDatum(null), OracleTypes.REF); 
    } catch (Exception exn)
    { throw new SQLException("Unable to convert "+o.getClass().getName()+" to GenOlapiExceptionRef: "+exn.toString()); }
  }

  /** Returns the referenced GenOlapiException.
    */
  public GenOlapiException getValue() throws SQLException
  { return (GenOlapiException) GenOlapiException.getORADataFactory().create(_ref.getSTRUCT(), OracleTypes.REF); } 

  /** Updates the referenced value.
    * @param v the new GenOlapiException value.
    */
  public void setValue(GenOlapiException v) throws SQLException
  { _ref.setValue((STRUCT) v.toDatum(_ref.getJavaSqlConnection())); }

}
