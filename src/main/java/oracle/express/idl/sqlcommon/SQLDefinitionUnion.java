/*
 * Maps a database object type of thirteen attributes to Java: an Integer discriminator, a string,
 * then eleven nested definition structs. A MutableStruct holds the attribute values. The parallel
 * _sqlType and _factory tables tell it each attribute's SQL type and, for object attributes, which
 * factory converts it. Each getter and setter reads or writes one slot by fixed index. The shared
 * factory instance builds wrappers from fetched STRUCT values through create, and toDatum turns
 * the struct back into a database value.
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

public class SQLDefinitionUnion implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.SQLDEFINITIONUNION";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;

  protected MutableStruct _struct;

  /**
   * One JDBC type code per attribute, in attribute order. 5 and 12 are SMALLINT and VARCHAR, used
   * for the discriminator and the string. 2002 is STRUCT, used for the eleven nested definitions.
   * The length must stay 13 to match new Object[13] and the factory table.
   */
  private static int[] _sqlType =  { 5,12,2002,2002,2002,2002,2002,2002,2002,2002,2002,2002,2002 };
  /**
   * Indexed like _sqlType. Slots 0 and 1 stay null because those attributes are scalars. Each
   * STRUCT slot holds the factory for the class its getter casts to, so several slots share one
   * factory.
   */
  private static ORADataFactory[] _factory = new ORADataFactory[13];
  static
  {
    // Calling the other wrappers' getORADataFactory here loads and initialises those classes the
    // first time this class is initialised.
    _factory[2] = SQLMetadataDefinitionStruct.getORADataFactory();
    _factory[3] = SQLMetadataDefinitionStruct.getORADataFactory();
    _factory[4] = SQLConstantListDefinitionStruc.getORADataFactory();
    _factory[5] = SQLRangeDefinitionStruct.getORADataFactory();
    _factory[6] = SQLBaseOnlyDefinitionStruct.getORADataFactory();
    _factory[7] = SQLBaseOnlyDefinitionStruct.getORADataFactory();
    _factory[8] = SQLJoinDefinitionStruct.getORADataFactory();
    _factory[9] = SQLBaseOnlyDefinitionStruct.getORADataFactory();
    _factory[10] = SQLBaseOnlyDefinitionStruct.getORADataFactory();
    _factory[11] = SQLValueDefinitionStruct.getORADataFactory();
    _factory[12] = SQLDynamicDefinitionStruct.getORADataFactory();
  };
  /**
   * Built with init false, so it carries no struct of its own and serves only as the factory
   * returned by getORADataFactory.
   */
  protected static final SQLDefinitionUnion _SQLDefinitionUnionFactory = new SQLDefinitionUnion(false);

  public static ORADataFactory getORADataFactory()
  { return _SQLDefinitionUnionFactory; }

  /* constructor */
  protected SQLDefinitionUnion(boolean init)
  {
    // With init false, _struct stays null until create assigns one. Calling toDatum or any
    // accessor on such an instance throws NullPointerException.
    if (init)
      _struct = new MutableStruct(new Object[13], _sqlType, _factory);
  }

  public SQLDefinitionUnion()
  {
    // A new value starts with thirteen empty attributes, which the setters then fill.
    this(true);
  }

  public Datum toDatum(Connection c) throws SQLException
  {
    return _struct.toDatum(c, _SQL_NAME);
  }

  public ORAData create(Datum d, int sqlType) throws SQLException
  { 
    // Passing null makes the protected overload build a fresh wrapper; that overload can instead
    // fill a given instance.
    return create(null, d, sqlType);
  }

  protected ORAData create(SQLDefinitionUnion o, Datum d, int sqlType) throws SQLException 
  {
    if (d == null) return null;
    // When o is supplied, its previous _struct is replaced outright, not merged.
    if (o == null) o = new SQLDefinitionUnion(false);
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }

  public Integer getDiscriminator() throws SQLException
  {
    // Slot 0. The getters cast without checking, so a slot holding another type raises
    // ClassCastException.
    return (Integer) _struct.getAttribute(0);
  }

  public void setDiscriminator(Integer discriminator) throws SQLException
  {
    _struct.setAttribute(0, discriminator);
  }

  public String getIdonly() throws SQLException
  {
    return (String) _struct.getAttribute(1);
  }

  public void setIdonly(String idonly) throws SQLException
  {
    _struct.setAttribute(1, idonly);
  }

  public SQLMetadataDefinitionStruct getHiddendefinition() throws SQLException
  {
    return (SQLMetadataDefinitionStruct) _struct.getAttribute(2);
  }

  public void setHiddendefinition(SQLMetadataDefinitionStruct hiddendefinition) throws SQLException
  {
    _struct.setAttribute(2, hiddendefinition);
  }

  public SQLMetadataDefinitionStruct getMetadatapropertydefinition() throws SQLException
  {
    return (SQLMetadataDefinitionStruct) _struct.getAttribute(3);
  }

  public void setMetadatapropertydefinition(SQLMetadataDefinitionStruct metadatapropertydefinition) throws SQLException
  {
    _struct.setAttribute(3, metadatapropertydefinition);
  }

  public SQLConstantListDefinitionStruc getConstantlistdefinition() throws SQLException
  {
    return (SQLConstantListDefinitionStruc) _struct.getAttribute(4);
  }

  public void setConstantlistdefinition(SQLConstantListDefinitionStruc constantlistdefinition) throws SQLException
  {
    _struct.setAttribute(4, constantlistdefinition);
  }

  public SQLRangeDefinitionStruct getRangedefinition() throws SQLException
  {
    return (SQLRangeDefinitionStruct) _struct.getAttribute(5);
  }

  public void setRangedefinition(SQLRangeDefinitionStruct rangedefinition) throws SQLException
  {
    _struct.setAttribute(5, rangedefinition);
  }

  /**
   * Slots 6, 7, 9 and 10 all hold SQLBaseOnlyDefinitionStruct, so only the slot index tells these
   * attributes apart.
   */
  public SQLBaseOnlyDefinitionStruct getAliasdefinition() throws SQLException
  {
    return (SQLBaseOnlyDefinitionStruct) _struct.getAttribute(6);
  }

  public void setAliasdefinition(SQLBaseOnlyDefinitionStruct aliasdefinition) throws SQLException
  {
    _struct.setAttribute(6, aliasdefinition);
  }

  public SQLBaseOnlyDefinitionStruct getDistinctdefinition() throws SQLException
  {
    return (SQLBaseOnlyDefinitionStruct) _struct.getAttribute(7);
  }

  public void setDistinctdefinition(SQLBaseOnlyDefinitionStruct distinctdefinition) throws SQLException
  {
    _struct.setAttribute(7, distinctdefinition);
  }

  public SQLJoinDefinitionStruct getJoindefinition() throws SQLException
  {
    return (SQLJoinDefinitionStruct) _struct.getAttribute(8);
  }

  public void setJoindefinition(SQLJoinDefinitionStruct joindefinition) throws SQLException
  {
    _struct.setAttribute(8, joindefinition);
  }

  public SQLBaseOnlyDefinitionStruct getExtractdefinition() throws SQLException
  {
    return (SQLBaseOnlyDefinitionStruct) _struct.getAttribute(9);
  }

  public void setExtractdefinition(SQLBaseOnlyDefinitionStruct extractdefinition) throws SQLException
  {
    _struct.setAttribute(9, extractdefinition);
  }

  public SQLBaseOnlyDefinitionStruct getPositiondefinition() throws SQLException
  {
    return (SQLBaseOnlyDefinitionStruct) _struct.getAttribute(10);
  }

  public void setPositiondefinition(SQLBaseOnlyDefinitionStruct positiondefinition) throws SQLException
  {
    _struct.setAttribute(10, positiondefinition);
  }

  public SQLValueDefinitionStruct getValuedefinition() throws SQLException
  {
    return (SQLValueDefinitionStruct) _struct.getAttribute(11);
  }

  public void setValuedefinition(SQLValueDefinitionStruct valuedefinition) throws SQLException
  {
    _struct.setAttribute(11, valuedefinition);
  }

  public SQLDynamicDefinitionStruct getDynamicdefinition() throws SQLException
  {
    return (SQLDynamicDefinitionStruct) _struct.getAttribute(12);
  }

  public void setDynamicdefinition(SQLDynamicDefinitionStruct dynamicdefinition) throws SQLException
  {
    _struct.setAttribute(12, dynamicdefinition);
  }
}
