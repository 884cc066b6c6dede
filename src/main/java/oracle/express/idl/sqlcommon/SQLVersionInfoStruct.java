/*
 * Maps the database object type named by _SQL_NAME to a Java object with two Integer attributes,
 * major and minor, held in a MutableStruct. The shared factory instance carries no struct and only
 * builds new objects from STRUCT datums through create. toDatum converts an object back under the
 * same type name on a given connection.
 */
package oracle.express.idl.sqlcommon;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleTypes;
import oracle.jpub.runtime.MutableStruct;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.STRUCT;

public class SQLVersionInfoStruct
  implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.SQLVERSIONINFOSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;

  protected MutableStruct _struct;

  /**
   * Both attributes share type code 5, and both _factory slots stay null, so neither attribute has
   * a factory.
   */
  private static int[] _sqlType =  { 5,5 }; 
  private static ORADataFactory[] _factory = new ORADataFactory[2];

  protected static final SQLVersionInfoStruct _SQLVersionInfoStructFactory = new SQLVersionInfoStruct(false);

  public static ORADataFactory getORADataFactory()
  { return _SQLVersionInfoStructFactory; }
  /* constructor */
  protected SQLVersionInfoStruct(boolean init)
  {
    // With false, _struct stays null until create sets it; the shared factory instance is built
    // this way.
    if (init)
      _struct = new MutableStruct(new Object[2], _sqlType, _factory);
  }

  public SQLVersionInfoStruct()
  { 
    this(true);
  }

  public Datum toDatum(Connection c) throws SQLException
  { 
    return _struct.toDatum(c, _SQL_NAME);
  }
  
  public ORAData create(Datum d, int sqlType) throws SQLException
  { 
    return create(null, d, sqlType);
  }
  
  protected ORAData create(SQLVersionInfoStruct o, Datum d, int sqlType) throws SQLException
  {
    // A null datum returns null. A non-STRUCT datum throws at the cast below.
    if (d == null) return null;
    // A new object is created when none is supplied, so the shared factory instance is never
    // filled.
    if (o == null) o = new SQLVersionInfoStruct(false);
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }
  
  public Integer getMajorversion() throws SQLException
  { 
    return (Integer) _struct.getAttribute(0); 
  }
  
  public void setMajorversion(Integer majorversion) throws SQLException
  { 
    _struct.setAttribute(0, majorversion);
  }
  
  public Integer getMinorversion() throws SQLException
  { 
    return (Integer) _struct.getAttribute(1); 
  }
  
  public void setMinorversion(Integer minorversion) throws SQLException
  { 
    _struct.setAttribute(1, minorversion);
  }
}
