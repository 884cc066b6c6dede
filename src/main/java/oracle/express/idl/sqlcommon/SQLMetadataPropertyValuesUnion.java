/*
 * Wraps a five-attribute database object type in a jpub MutableStruct: an Integer discriminator at
 * index 0, a SQLDataSequenceUnion of literals at index 1, and at indexes 2 to 4 the three
 * SQLWstringSequence attributes behind getMdmobjects, getMdmproperties and
 * getFundamentalmetadataobjects. The shared factory's create wraps a fetched STRUCT, and toDatum
 * rebuilds the object named by _SQL_NAME. Each getter and setter addresses one fixed index, so
 * _sqlType, _factory and the accessors must stay aligned if an attribute is added or moved.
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

public class SQLMetadataPropertyValuesUnion implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.SQLMETADATAPROPERTYVALUESUNION";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;

  protected MutableStruct _struct;

  /**
   * Five entries, one per attribute, in the same order as the _factory slots and the accessor
   * indexes.
   */
  private static int[] _sqlType =  { 5,2002,2002,2002,2002 };
  private static ORADataFactory[] _factory = new ORADataFactory[5];
  static
  {
    // Slot 0 is left null, so getDiscriminator casts the raw attribute to Integer. Indexes 2 to 4
    // share the same SQLWstringSequence factory instance.
    _factory[1] = oracle.express.idl.sqlcommon.SQLDataSequenceUnion.getORADataFactory();
    _factory[2] = oracle.express.idl.sqlcommon.SQLWstringSequence.getORADataFactory();
    _factory[3] = oracle.express.idl.sqlcommon.SQLWstringSequence.getORADataFactory();
    _factory[4] = oracle.express.idl.sqlcommon.SQLWstringSequence.getORADataFactory();
  }
  /**
   * A factory-only instance made with init false, so it carries no MutableStruct.
   */
  protected static final oracle.express.idl.sqlcommon.SQLMetadataPropertyValuesUnion _SQLMetadataPropertyValuesUnionFactory = new oracle.express.idl.sqlcommon.SQLMetadataPropertyValuesUnion(false);

  public static ORADataFactory getORADataFactory()
  { return _SQLMetadataPropertyValuesUnionFactory; }

  /* constructors */
  protected SQLMetadataPropertyValuesUnion(boolean init)
  { if (init) { _struct = new MutableStruct(new Object[5], _sqlType, _factory); } }

  /**
   * init true allocates a five-slot struct with every attribute null.
   */
  public SQLMetadataPropertyValuesUnion()
  {
    this(true);
  }

  public Datum toDatum(Connection c) throws SQLException
  {
    return _struct.toDatum(c, _SQL_NAME);
  }

  public ORAData create(Datum d, int sqlType) throws SQLException
  { return create(null, d, sqlType); }

  protected ORAData create(oracle.express.idl.sqlcommon.SQLMetadataPropertyValuesUnion union, Datum d, int sqlType) throws SQLException
  {
    // Null in, null out. sqlType is not consulted, and a non-STRUCT Datum throws
    // ClassCastException on the cast below.
    if (d == null) return null;
    // The one-argument create passes null here, so a fresh factory-style instance is made and then
    // given its struct.
    if (union == null) union = new oracle.express.idl.sqlcommon.SQLMetadataPropertyValuesUnion(false);
    union._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return union;
  }

  /* accessor methods */
  public Integer getDiscriminator() throws SQLException
  { return (Integer) _struct.getAttribute(0); }

  public void setDiscriminator(Integer discriminator) throws SQLException
  { _struct.setAttribute(0, discriminator); }

  public oracle.express.idl.sqlcommon.SQLDataSequenceUnion getLiterals() throws SQLException
  { return (oracle.express.idl.sqlcommon.SQLDataSequenceUnion) _struct.getAttribute(1); }

  public void setLiterals(oracle.express.idl.sqlcommon.SQLDataSequenceUnion literals) throws SQLException
  { _struct.setAttribute(1, literals); }

  public oracle.express.idl.sqlcommon.SQLWstringSequence getMdmobjects() throws SQLException
  { return (oracle.express.idl.sqlcommon.SQLWstringSequence) _struct.getAttribute(2); }

  public void setMdmobjects(oracle.express.idl.sqlcommon.SQLWstringSequence mdmobjects) throws SQLException
  { _struct.setAttribute(2, mdmobjects); }

  public oracle.express.idl.sqlcommon.SQLWstringSequence getMdmproperties() throws SQLException
  { return (oracle.express.idl.sqlcommon.SQLWstringSequence) _struct.getAttribute(3); }

  public void setMdmproperties(oracle.express.idl.sqlcommon.SQLWstringSequence mdmproperties) throws SQLException
  { _struct.setAttribute(3, mdmproperties); }

  public oracle.express.idl.sqlcommon.SQLWstringSequence getFundamentalmetadataobjects() throws SQLException
  { return (oracle.express.idl.sqlcommon.SQLWstringSequence) _struct.getAttribute(4); }

  public void setFundamentalmetadataobjects(oracle.express.idl.sqlcommon.SQLWstringSequence fundamentalmetadataobjects) throws SQLException
  { _struct.setAttribute(4, fundamentalmetadataobjects); }

}
