/*
 * Maps a ten-attribute SQL object type to Java: attribute 0 is an Integer discriminator, and
 * attributes 1 to 9 each hold a typed sequence wrapper for short, long, long long, float, double,
 * wide string, boolean, date or nested union values. Values live in a MutableStruct indexed 0 to
 * 9; _sqlType gives each attribute's type code and _factory gives the wrapper class that converts
 * attributes 1 to 9. create wraps a STRUCT read from the database, toDatum builds one for writing,
 * and each getter and setter pair reaches one index. Nothing here ties the discriminator to a
 * slot; callers read and set it like any other attribute.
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

public class SQLDataSequenceUnion  implements ORAData, ORADataFactory {
  public final static String _SQL_NAME = "SYS.SQLDATASEQUENCEUNION";
  public final static int _SQL_TYPECODE = OracleTypes.STRUCT;

  protected MutableStruct _struct;

  /**
   * Position i here, position i in _factory and the index the accessors use all describe the same
   * attribute, so adding or reordering an attribute means changing all three.
   */
  private static int[] _sqlType =  { 5,2003,2003,2003,2003,2003,2002,2003,2003,2003 };
  private static ORADataFactory[] _factory = new ORADataFactory[10];
  static {
    // Slot 0 keeps a null factory, so the discriminator is converted as a plain value.
    _factory[1] = SQLShortSequence.getORADataFactory();
    _factory[2] = SQLLongSequence.getORADataFactory();
    _factory[3] = SQLLongLongSequence.getORADataFactory();
    _factory[4] = SQLFloatSequence.getORADataFactory();
    _factory[5] = SQLDoubleSequence.getORADataFactory();
    _factory[6] = SQLWstringSequence.getORADataFactory();
    _factory[7] = SQLBooleanSequence.getORADataFactory();
    // Slots 2 and 8 both use SQLLongSequence, so getLongvalues and getDatevalues return the same
    // wrapper class.
    _factory[8] = SQLLongSequence.getORADataFactory();
    // Slot 9 nests a sequence of SQLDataUnion objects inside this type.
    _factory[9] = SQLDataUnionSequence.getORADataFactory();
  }
  protected static final SQLDataSequenceUnion _SQLDataSequenceUnionFactory =
    new SQLDataSequenceUnion(false);

  public static ORADataFactory getORADataFactory()
  { return _SQLDataSequenceUnionFactory; }
  /* constructor */
  protected SQLDataSequenceUnion(boolean init)
  {
    // A new instance starts with ten null attributes until the setters fill them.
    if(init) _struct = new MutableStruct(new Object[10], _sqlType, _factory);
  }

  public SQLDataSequenceUnion()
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

  protected ORAData create(SQLDataSequenceUnion o, Datum d, int sqlType)
    throws SQLException
  {
    if (d == null) return null;
    if (o == null) o = new SQLDataSequenceUnion(false);
    // Any datum that is not a STRUCT throws ClassCastException here, and sqlType is never read.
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

  public SQLShortSequence getShortvalues() throws SQLException
  {
    return (SQLShortSequence)_struct.getAttribute(1);
  }

  public void setShortvalues(SQLShortSequence shortvalues) throws SQLException
  {
    _struct.setAttribute(1, shortvalues);
  }

  public SQLLongSequence getLongvalues() throws SQLException
  {
    return (SQLLongSequence)_struct.getAttribute(2);
  }

  public void setLongvalues(SQLLongSequence longvalues) throws SQLException
  {
    _struct.setAttribute(2, longvalues);
  }

  public SQLLongLongSequence getLonglongvalues() throws SQLException
  {
    return (SQLLongLongSequence)_struct.getAttribute(3);
  }

  public void setLonglongvalues(SQLLongLongSequence longlongvalues) throws SQLException
  {
    _struct.setAttribute(3, longlongvalues);
  }

  public SQLFloatSequence getFloatvalues() throws SQLException
  {
    return (SQLFloatSequence)_struct.getAttribute(4);
  }

  public void setFloatvalues(SQLFloatSequence floatvalues) throws SQLException
  {
    _struct.setAttribute(4, floatvalues);
  }

  public SQLDoubleSequence getDoublevalues() throws SQLException
  {
    return (SQLDoubleSequence)_struct.getAttribute(5);
  }

  public void setDoublevalues(SQLDoubleSequence doublevalues) throws SQLException
  {
    _struct.setAttribute(5, doublevalues);
  }

  public SQLWstringSequence getWstringvalues() throws SQLException
  {
    return (SQLWstringSequence)_struct.getAttribute(6);
  }

  public void setWstringvalues(SQLWstringSequence wstringvalues) throws SQLException
  {
    _struct.setAttribute(6, wstringvalues);
  }

  public SQLBooleanSequence getBooleanvalues() throws SQLException
  {
    return (SQLBooleanSequence)_struct.getAttribute(7);
  }

  public void setBooleanvalues(SQLBooleanSequence booleanvalues) throws SQLException
  {
    _struct.setAttribute(7, booleanvalues);
  }

  public SQLLongSequence getDatevalues() throws SQLException
  {
    return (SQLLongSequence)_struct.getAttribute(8);
  }

  public void setDatevalues(SQLLongSequence datevalues) throws SQLException
  {
    _struct.setAttribute(8, datevalues);
  }

  public SQLDataUnionSequence getDataunionvalues() throws SQLException
  {
    return (SQLDataUnionSequence)_struct.getAttribute(9);
  }

  public void setDataunionvalues(SQLDataUnionSequence dataunionvalues) throws SQLException
  {
    _struct.setAttribute(9, dataunionvalues);
  }

}
