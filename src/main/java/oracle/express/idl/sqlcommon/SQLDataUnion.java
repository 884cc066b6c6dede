/*
 * Maps a nine-attribute SQL object type to Java in which every attribute is a single scalar: an
 * Integer discriminator at index 0, followed by short, long, long long, float, double, wide
 * string, boolean and date values. Attribute values live in a MutableStruct, with _sqlType giving
 * each JDBC type code; _factory stays all null, so no attribute passes through a nested wrapper.
 * create wraps a STRUCT from the database and toDatum builds one for SYS.SQLDATAUNION.
 */
package oracle.express.idl.sqlcommon;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleTypes;
import oracle.jpub.runtime.MutableStruct;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.STRUCT;

public class SQLDataUnion  implements ORAData, ORADataFactory {
  public final static String _SQL_NAME = "SYS.SQLDATAUNION";
  public final static int _SQL_TYPECODE = OracleTypes.STRUCT;

  protected MutableStruct _struct;

  /**
   * One type code per attribute; the getters cast each slot to match: index 3 as BigDecimal,
   * indexes 4 and 5 as Double, index 6 as String, and the rest as Integer.
   */
  private static int[] _sqlType =  { 5,5,4,2,6,8,12,5,4 };
  /**
   * Never filled, so every slot stays null and all nine attributes are converted as plain values.
   */
  private static ORADataFactory[] _factory = new ORADataFactory[9];
  protected static final SQLDataUnion _SQLDataUnionFactory =
    new SQLDataUnion(false);

  public static ORADataFactory getORADataFactory()
  { return _SQLDataUnionFactory; }
  /* constructor */
  protected SQLDataUnion(boolean init)
  {
    if(init) _struct = new MutableStruct(new Object[9], _sqlType, _factory);
  }

  public SQLDataUnion()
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

  protected ORAData create(SQLDataUnion o, Datum d, int sqlType)
    throws SQLException
  {
    if (d == null) return null;
    if (o == null) o = new SQLDataUnion(false);
    // The STRUCT cast throws for any other kind of datum; sqlType is unused.
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }
  public Integer getDiscriminator() throws SQLException
  {
    return (Integer)_struct.getAttribute(0);
  }

  public void setDiscriminator(Integer discriminator) throws SQLException
  {
    _struct.setAttribute(0, discriminator);
  }

  public Integer getShortvalue() throws SQLException
  {
    return (Integer)_struct.getAttribute(1);
  }

  public void setShortvalue(Integer shortvalue) throws SQLException
  {
    _struct.setAttribute(1, shortvalue);
  }

  public Integer getLongvalue() throws SQLException
  {
    return (Integer)_struct.getAttribute(2);
  }

  public void setLongvalue(Integer longvalue) throws SQLException
  {
    _struct.setAttribute(2, longvalue);
  }

  public BigDecimal getLonglongvalue() throws SQLException
  {
    return (BigDecimal)_struct.getAttribute(3);
  }

  public void setLonglongvalue(BigDecimal longlongvalue) throws SQLException
  {
    _struct.setAttribute(3, longlongvalue);
  }

  public Double getFloatvalue() throws SQLException
  {
    return (Double)_struct.getAttribute(4);
  }

  public void setFloatvalue(Double floatvalue) throws SQLException
  {
    _struct.setAttribute(4, floatvalue);
  }

  public Double getDoublevalue() throws SQLException
  {
    return (Double)_struct.getAttribute(5);
  }

  public void setDoublevalue(Double doublevalue) throws SQLException
  {
    _struct.setAttribute(5, doublevalue);
  }

  public String getWstringvalue() throws SQLException
  {
    return (String)_struct.getAttribute(6);
  }

  public void setWstringvalue(String wstringvalue) throws SQLException
  {
    _struct.setAttribute(6, wstringvalue);
  }

  /**
   * The boolean attribute is exchanged as an Integer, following type code 5 in slot 7.
   */
  public Integer getBooleanvalue() throws SQLException
  {
    return (Integer)_struct.getAttribute(7);
  }

  public void setBooleanvalue(Integer booleanvalue) throws SQLException
  {
    _struct.setAttribute(7, booleanvalue);
  }

  /**
   * The date attribute is exchanged as an Integer, following type code 4 in slot 8.
   */
  public Integer getDatevalue() throws SQLException
  {
    return (Integer)_struct.getAttribute(8);
  }

  public void setDatevalue(Integer datevalue) throws SQLException
  {
    _struct.setAttribute(8, datevalue);
  }

}
