/*
 * Maps the SQL object type SYS.GENDEFINITIONUNION to a Java object that Oracle JDBC can read and
 * write. All thirteen attributes live in one MutableStruct: a discriminator, an id string and
 * eleven nested definition objects, and each one is read and written by its position through a
 * getter/setter pair. Reading goes through the shared factory's create, which wraps a fetched
 * STRUCT. Writing goes through toDatum, which builds a STRUCT of the named type on a connection.
 * Each nested attribute is decoded by the factory registered for its slot in the static block.
 */
package oracle.express.idl.jpubgen;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleTypes;
import oracle.jpub.runtime.MutableStruct;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.STRUCT;

/**
 * Nothing in this class compares the discriminator with the branch attributes. The full
 * constructor and every setter store whatever they are given, so which branches are filled, and
 * whether that agrees with the discriminator, is up to callers.
 */
public class GenDefinitionUnion implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.GENDEFINITIONUNION";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;

  /**
   * Holds every attribute value. create replaces it outright, so any values set on an instance
   * before it is passed to create are discarded.
   */
  protected MutableStruct _struct;

  /**
   * JDBC type code for each attribute position, in java.sql.Types terms: 5 is SMALLINT for the
   * discriminator, 12 is VARCHAR for idonly, and 2002 is STRUCT for the eleven nested definitions.
   * The order must match the indices used by the getters and setters below.
   */
  private static int[] _sqlType =
  {
    5, 12, 2002, 2002, 2002, 2002, 2002, 2002, 
    2002, 2002, 2002, 2002, 2002
  };
  
  /**
   * One factory per attribute position. Positions 0 and 1 stay null because they hold scalars,
   * while each STRUCT slot needs its Java class's factory so MutableStruct can turn the nested
   * STRUCT into that class.
   */
  private static ORADataFactory[] _factory = new ORADataFactory[13];
  /**
   * Java runs static initializers in source order, so this block and the arrays above are set
   * before the singleton further down is constructed. If that singleton were declared above
   * _sqlType, its constructor would build a MutableStruct from null arrays. Slots 2 and 3 share
   * one factory, and slots 6, 7, 9 and 10 share another.
   */
  static
  {
    _factory[2] = oracle.express.idl.jpubgen.GenMetadataDefinitionStruct.getORADataFactory();
    _factory[3] = oracle.express.idl.jpubgen.GenMetadataDefinitionStruct.getORADataFactory();
    _factory[4] = oracle.express.idl.jpubgen.GenConstantListDefinitionStruc.getORADataFactory();
    _factory[5] = oracle.express.idl.jpubgen.GenRangeDefinitionStruct.getORADataFactory();
    _factory[6] = oracle.express.idl.jpubgen.GenBaseOnlyDefinitionStruct.getORADataFactory();
    _factory[7] = oracle.express.idl.jpubgen.GenBaseOnlyDefinitionStruct.getORADataFactory();
    _factory[8] = oracle.express.idl.jpubgen.GenJoinDefinitionStruct.getORADataFactory();
    _factory[9] = oracle.express.idl.jpubgen.GenBaseOnlyDefinitionStruct.getORADataFactory();
    _factory[10] = oracle.express.idl.jpubgen.GenBaseOnlyDefinitionStruct.getORADataFactory();
    _factory[11] = oracle.express.idl.jpubgen.GenValueDefinitionStruct.getORADataFactory();
    _factory[12] = oracle.express.idl.jpubgen.GenDynamicDefinitionStruct.getORADataFactory();
  }
  
  /**
   * Returns one shared instance that serves only as a factory; create(Datum, int) never reads its
   * attributes and always builds a fresh object.
   */
  public static ORADataFactory getORADataFactory()
  {
    return _GenDefinitionUnionFactory;
  }
  protected static final GenDefinitionUnion _GenDefinitionUnionFactory = new GenDefinitionUnion();

  /**
   * With false nothing is allocated and _struct keeps its current value. Both constructors here
   * pass true, which starts the object with thirteen null attributes.
   */
  protected void _init_struct(boolean init)
  {
    if(init) _struct = new MutableStruct(new Object[13], _sqlType, _factory);
  }

  public GenDefinitionUnion()
  {
    this._init_struct(true);
  }
  /**
   * Stores each argument in its slot through the setters, in attribute order 0 to 12; a null
   * argument leaves that attribute null.
   */
  public GenDefinitionUnion(
    Integer discriminator,
    String idonly,
    oracle.express.idl.jpubgen.GenMetadataDefinitionStruct hiddendefinition,
    oracle.express.idl.jpubgen.GenMetadataDefinitionStruct metadatapropertydefinition,
    oracle.express.idl.jpubgen.GenConstantListDefinitionStruc constantlistdefinition,
    oracle.express.idl.jpubgen.GenRangeDefinitionStruct rangedefinition,
    oracle.express.idl.jpubgen.GenBaseOnlyDefinitionStruct aliasdefinition,
    oracle.express.idl.jpubgen.GenBaseOnlyDefinitionStruct distinctdefinition,
    oracle.express.idl.jpubgen.GenJoinDefinitionStruct joindefinition,
    oracle.express.idl.jpubgen.GenBaseOnlyDefinitionStruct extractdefinition,
    oracle.express.idl.jpubgen.GenBaseOnlyDefinitionStruct positiondefinition,
    oracle.express.idl.jpubgen.GenValueDefinitionStruct valuedefinition,
    oracle.express.idl.jpubgen.GenDynamicDefinitionStruct dynamicdefinition
  ) throws SQLException
  {
    this._init_struct(true);
    this.setDiscriminator(discriminator);
    this.setIdonly(idonly);
    this.setHiddendefinition(hiddendefinition);
    this.setMetadatapropertydefinition(metadatapropertydefinition);
    this.setConstantlistdefinition(constantlistdefinition);
    this.setRangedefinition(rangedefinition);
    this.setAliasdefinition(aliasdefinition);
    this.setDistinctdefinition(distinctdefinition);
    this.setJoindefinition(joindefinition);
    this.setExtractdefinition(extractdefinition);
    this.setPositiondefinition(positiondefinition);
    this.setValuedefinition(valuedefinition);
    this.setDynamicdefinition(dynamicdefinition);
  }

  public Datum toDatum(Connection c) throws SQLException
  {
    // Builds a STRUCT of type _SQL_NAME on the given connection from the current attribute values.
    return _struct.toDatum(c, _SQL_NAME);
  }

  /**
   * Entry point used when a value of this type is read. sqlType is ignored, and a null Datum
   * yields null rather than an empty object.
   */
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    return create(null, d, sqlType);
  }

  /**
   * When o is given, its _struct is replaced in place; otherwise a new instance is made. d must be
   * a STRUCT, since any other Datum fails the cast with ClassCastException. Example: create(null,
   * s, OracleTypes.STRUCT) returns a new GenDefinitionUnion whose getters read from s.
   */
  protected ORAData create(GenDefinitionUnion o, Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    if (o == null) o = new GenDefinitionUnion();
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }

  public Integer getDiscriminator() throws SQLException
  {
    // Returns null when the attribute is null.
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

  /**
   * Slots 2 and 3 hold the same Java type, so only the index tells the hidden definition apart
   * from the metadata-property definition. Passing a value to the wrong one of these two setters
   * compiles and is stored without complaint.
   */
  public oracle.express.idl.jpubgen.GenMetadataDefinitionStruct getHiddendefinition() throws SQLException
  {
    return (oracle.express.idl.jpubgen.GenMetadataDefinitionStruct) _struct.getAttribute(2);
  }

  public void setHiddendefinition(oracle.express.idl.jpubgen.GenMetadataDefinitionStruct hiddendefinition) throws SQLException
  {
    _struct.setAttribute(2, hiddendefinition);
  }

  public oracle.express.idl.jpubgen.GenMetadataDefinitionStruct getMetadatapropertydefinition() throws SQLException
  {
    return (oracle.express.idl.jpubgen.GenMetadataDefinitionStruct) _struct.getAttribute(3);
  }

  public void setMetadatapropertydefinition(oracle.express.idl.jpubgen.GenMetadataDefinitionStruct metadatapropertydefinition) throws SQLException
  {
    _struct.setAttribute(3, metadatapropertydefinition);
  }

  public oracle.express.idl.jpubgen.GenConstantListDefinitionStruc getConstantlistdefinition() throws SQLException
  {
    return (oracle.express.idl.jpubgen.GenConstantListDefinitionStruc) _struct.getAttribute(4);
  }

  public void setConstantlistdefinition(oracle.express.idl.jpubgen.GenConstantListDefinitionStruc constantlistdefinition) throws SQLException
  {
    _struct.setAttribute(4, constantlistdefinition);
  }

  public oracle.express.idl.jpubgen.GenRangeDefinitionStruct getRangedefinition() throws SQLException
  {
    return (oracle.express.idl.jpubgen.GenRangeDefinitionStruct) _struct.getAttribute(5);
  }

  public void setRangedefinition(oracle.express.idl.jpubgen.GenRangeDefinitionStruct rangedefinition) throws SQLException
  {
    _struct.setAttribute(5, rangedefinition);
  }

  /**
   * Slots 6, 7, 9 and 10 all hold GenBaseOnlyDefinitionStruct. The slot index is the only thing
   * that separates alias, distinct, extract and position definitions, so mixing up their setters
   * is not caught at compile time.
   */
  public oracle.express.idl.jpubgen.GenBaseOnlyDefinitionStruct getAliasdefinition() throws SQLException
  {
    return (oracle.express.idl.jpubgen.GenBaseOnlyDefinitionStruct) _struct.getAttribute(6);
  }

  public void setAliasdefinition(oracle.express.idl.jpubgen.GenBaseOnlyDefinitionStruct aliasdefinition) throws SQLException
  {
    _struct.setAttribute(6, aliasdefinition);
  }

  public oracle.express.idl.jpubgen.GenBaseOnlyDefinitionStruct getDistinctdefinition() throws SQLException
  {
    return (oracle.express.idl.jpubgen.GenBaseOnlyDefinitionStruct) _struct.getAttribute(7);
  }

  public void setDistinctdefinition(oracle.express.idl.jpubgen.GenBaseOnlyDefinitionStruct distinctdefinition) throws SQLException
  {
    _struct.setAttribute(7, distinctdefinition);
  }

  public oracle.express.idl.jpubgen.GenJoinDefinitionStruct getJoindefinition() throws SQLException
  {
    return (oracle.express.idl.jpubgen.GenJoinDefinitionStruct) _struct.getAttribute(8);
  }

  public void setJoindefinition(oracle.express.idl.jpubgen.GenJoinDefinitionStruct joindefinition) throws SQLException
  {
    _struct.setAttribute(8, joindefinition);
  }

  public oracle.express.idl.jpubgen.GenBaseOnlyDefinitionStruct getExtractdefinition() throws SQLException
  {
    return (oracle.express.idl.jpubgen.GenBaseOnlyDefinitionStruct) _struct.getAttribute(9);
  }

  public void setExtractdefinition(oracle.express.idl.jpubgen.GenBaseOnlyDefinitionStruct extractdefinition) throws SQLException
  {
    _struct.setAttribute(9, extractdefinition);
  }

  public oracle.express.idl.jpubgen.GenBaseOnlyDefinitionStruct getPositiondefinition() throws SQLException
  {
    return (oracle.express.idl.jpubgen.GenBaseOnlyDefinitionStruct) _struct.getAttribute(10);
  }

  public void setPositiondefinition(oracle.express.idl.jpubgen.GenBaseOnlyDefinitionStruct positiondefinition) throws SQLException
  {
    _struct.setAttribute(10, positiondefinition);
  }

  public oracle.express.idl.jpubgen.GenValueDefinitionStruct getValuedefinition() throws SQLException
  {
    return (oracle.express.idl.jpubgen.GenValueDefinitionStruct) _struct.getAttribute(11);
  }

  public void setValuedefinition(oracle.express.idl.jpubgen.GenValueDefinitionStruct valuedefinition) throws SQLException
  {
    _struct.setAttribute(11, valuedefinition);
  }

  public oracle.express.idl.jpubgen.GenDynamicDefinitionStruct getDynamicdefinition() throws SQLException
  {
    return (oracle.express.idl.jpubgen.GenDynamicDefinitionStruct) _struct.getAttribute(12);
  }

  public void setDynamicdefinition(oracle.express.idl.jpubgen.GenDynamicDefinitionStruct dynamicdefinition) throws SQLException
  {
    _struct.setAttribute(12, dynamicdefinition);
  }
}
