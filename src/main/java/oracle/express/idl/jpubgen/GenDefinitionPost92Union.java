/*
 * Maps a database object type with 14 attributes to Java, keeping the values in a MutableStruct.
 * Slot 0 is an Integer discriminator, slot 1 a String, and slots 2 to 13 each hold one kind of
 * definition object. Two static tables, _sqlType and _factory, share those slot positions and are
 * handed to every MutableStruct, so a fetched STRUCT converts each object slot through the right
 * generated class. The shared factory's create wraps a fetched datum, toDatum writes the current
 * values back under _SQL_NAME, and each getter or setter reads or writes one fixed slot index.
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

public class GenDefinitionPost92Union implements ORAData, ORADataFactory
{
  public final static String _SQL_NAME = "SYS.GENDEFINITIONPOST92UNION";
  public final static int _SQL_TYPECODE = OracleTypes.STRUCT;

  protected MutableStruct _struct;

  /**
   * Per-slot JDBC type codes in attribute order: 5 (SMALLINT) for the discriminator, 12 (VARCHAR)
   * for idonly and 2002 (STRUCT) for slots 2 to 13. For example, slot 8 pairs 2002 with the
   * GenJoinDefinitionStruct factory, which is why getJoindefinition can cast to that class.
   */
  private static int [] _sqlType =  { 5,12,2002,2002,2002,2002,2002,2002,2002,2002,2002,2002,2002,2002 };
  /**
   * Slots 0 and 1 hold scalar values, so they stay null and need no factory. The length of 14 must
   * match _sqlType and the Object array made in _init_struct.
   */
  private static ORADataFactory [] _factory = new ORADataFactory [14];
  static
  {
      // Several slots share a factory. Slots 2 and 3 both use GenMetadataDefinitionStruct, and
      // slots 6, 7, 9 and 10 all use GenBaseOnlyDefinitionStruct, so only the index tells them
      // apart.
      _factory[2] = GenMetadataDefinitionStruct.getORADataFactory();
      _factory[3] = GenMetadataDefinitionStruct.getORADataFactory();
      _factory[4] = GenConstantListDefinitionStruc.getORADataFactory();
      _factory[5] = GenRangeDefinitionStruct.getORADataFactory();
      _factory[6] = GenBaseOnlyDefinitionStruct.getORADataFactory();
      _factory[7] = GenBaseOnlyDefinitionStruct.getORADataFactory();
      _factory[8] = GenJoinDefinitionStruct.getORADataFactory();
      _factory[9] = GenBaseOnlyDefinitionStruct.getORADataFactory();
      _factory[10] = GenBaseOnlyDefinitionStruct.getORADataFactory();
      _factory[11] = GenValueDefinitionStruct.getORADataFactory();
      _factory[12] = GenDynamicDefinitionStruct.getORADataFactory();
      _factory[13] = GenRecursiveJoinDefinitionStru.getORADataFactory();
  };
  /**
   * This is declared after the static block, so by textual initialization order _sqlType and
   * _factory are already filled when this instance's constructor passes them to MutableStruct.
   */
  protected static final GenDefinitionPost92Union _GenDefinitionPost92UnionFactory = new GenDefinitionPost92Union();

  public static ORADataFactory
  getORADataFactory()
  { return _GenDefinitionPost92UnionFactory; }
  /* constructors */
  protected void _init_struct(boolean init)
  {
    // With false, no struct is made and _struct keeps its current value; every call shown passes
    // true.
    if (init)
      _struct = new MutableStruct(new Object[14], _sqlType, _factory);
  }
  public GenDefinitionPost92Union()
  {
    _init_struct(true);
  }
  /**
   * Sets all 14 slots in position order, starting with the discriminator. Branches the caller
   * passes as null stay null in the struct.
   */
  public GenDefinitionPost92Union(Integer discriminator, String idonly, GenMetadataDefinitionStruct hiddendefinition, GenMetadataDefinitionStruct metadatapropertydefinition, GenConstantListDefinitionStruc constantlistdefinition, GenRangeDefinitionStruct rangedefinition, GenBaseOnlyDefinitionStruct aliasdefinition, GenBaseOnlyDefinitionStruct distinctdefinition, GenJoinDefinitionStruct joindefinition, GenBaseOnlyDefinitionStruct extractdefinition, GenBaseOnlyDefinitionStruct positiondefinition, GenValueDefinitionStruct valuedefinition, GenDynamicDefinitionStruct dynamicdefinition, GenRecursiveJoinDefinitionStru recursivejoindefinition) throws SQLException
  {
    _init_struct(true);
    setDiscriminator(discriminator);
    setIdonly(idonly);
    setHiddendefinition(hiddendefinition);
    setMetadatapropertydefinition(metadatapropertydefinition);
    setConstantlistdefinition(constantlistdefinition);
    setRangedefinition(rangedefinition);
    setAliasdefinition(aliasdefinition);
    setDistinctdefinition(distinctdefinition);
    setJoindefinition(joindefinition);
    setExtractdefinition(extractdefinition);
    setPositiondefinition(positiondefinition);
    setValuedefinition(valuedefinition);
    setDynamicdefinition(dynamicdefinition);
    setRecursivejoindefinition(recursivejoindefinition);
  }
  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  {
    return _struct.toDatum(c, _SQL_NAME);
  }
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    // Passing null makes the overload below create a fresh instance.
    return create(null, d, sqlType);
  }
  /**
   * A caller may pass an existing instance to be filled instead of having a new one created.
   */
  protected ORAData create(GenDefinitionPost92Union o, Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    // A new instance first gets an empty 14-slot struct from its constructor, which the next line
    // replaces.
    if (o == null) o = new GenDefinitionPost92Union();
    // The fetched STRUCT is wrapped with the same type and factory tables, so slots 2 to 13 come
    // back as their generated classes when read.
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }
  /* accessor methods */
  public Integer getDiscriminator() throws SQLException
  { return (Integer) _struct.getAttribute(0); }

  /**
   * Each setter writes only its own slot; nothing here ties the discriminator to which branch slot
   * holds a value.
   */
  public void setDiscriminator(Integer discriminator) throws SQLException
  { _struct.setAttribute(0, discriminator); }

  /**
   * Slot 1 is typed VARCHAR in _sqlType, so it is read back as a String.
   */
  public String getIdonly() throws SQLException
  { return (String) _struct.getAttribute(1); }

  public void setIdonly(String idonly) throws SQLException
  { _struct.setAttribute(1, idonly); }

  public GenMetadataDefinitionStruct getHiddendefinition() throws SQLException
  { return (GenMetadataDefinitionStruct) _struct.getAttribute(2); }

  public void setHiddendefinition(GenMetadataDefinitionStruct hiddendefinition) throws SQLException
  { _struct.setAttribute(2, hiddendefinition); }

  public GenMetadataDefinitionStruct getMetadatapropertydefinition() throws SQLException
  { return (GenMetadataDefinitionStruct) _struct.getAttribute(3); }

  public void setMetadatapropertydefinition(GenMetadataDefinitionStruct metadatapropertydefinition) throws SQLException
  { _struct.setAttribute(3, metadatapropertydefinition); }

  public GenConstantListDefinitionStruc getConstantlistdefinition() throws SQLException
  { return (GenConstantListDefinitionStruc) _struct.getAttribute(4); }

  public void setConstantlistdefinition(GenConstantListDefinitionStruc constantlistdefinition) throws SQLException
  { _struct.setAttribute(4, constantlistdefinition); }

  public GenRangeDefinitionStruct getRangedefinition() throws SQLException
  { return (GenRangeDefinitionStruct) _struct.getAttribute(5); }

  public void setRangedefinition(GenRangeDefinitionStruct rangedefinition) throws SQLException
  { _struct.setAttribute(5, rangedefinition); }

  public GenBaseOnlyDefinitionStruct getAliasdefinition() throws SQLException
  { return (GenBaseOnlyDefinitionStruct) _struct.getAttribute(6); }

  public void setAliasdefinition(GenBaseOnlyDefinitionStruct aliasdefinition) throws SQLException
  { _struct.setAttribute(6, aliasdefinition); }

  public GenBaseOnlyDefinitionStruct getDistinctdefinition() throws SQLException
  { return (GenBaseOnlyDefinitionStruct) _struct.getAttribute(7); }

  public void setDistinctdefinition(GenBaseOnlyDefinitionStruct distinctdefinition) throws SQLException
  { _struct.setAttribute(7, distinctdefinition); }

  public GenJoinDefinitionStruct getJoindefinition() throws SQLException
  { return (GenJoinDefinitionStruct) _struct.getAttribute(8); }

  public void setJoindefinition(GenJoinDefinitionStruct joindefinition) throws SQLException
  { _struct.setAttribute(8, joindefinition); }

  public GenBaseOnlyDefinitionStruct getExtractdefinition() throws SQLException
  { return (GenBaseOnlyDefinitionStruct) _struct.getAttribute(9); }

  public void setExtractdefinition(GenBaseOnlyDefinitionStruct extractdefinition) throws SQLException
  { _struct.setAttribute(9, extractdefinition); }

  public GenBaseOnlyDefinitionStruct getPositiondefinition() throws SQLException
  { return (GenBaseOnlyDefinitionStruct) _struct.getAttribute(10); }

  public void setPositiondefinition(GenBaseOnlyDefinitionStruct positiondefinition) throws SQLException
  { _struct.setAttribute(10, positiondefinition); }

  public GenValueDefinitionStruct getValuedefinition() throws SQLException
  { return (GenValueDefinitionStruct) _struct.getAttribute(11); }

  public void setValuedefinition(GenValueDefinitionStruct valuedefinition) throws SQLException
  { _struct.setAttribute(11, valuedefinition); }

  public GenDynamicDefinitionStruct getDynamicdefinition() throws SQLException
  { return (GenDynamicDefinitionStruct) _struct.getAttribute(12); }

  public void setDynamicdefinition(GenDynamicDefinitionStruct dynamicdefinition) throws SQLException
  { _struct.setAttribute(12, dynamicdefinition); }

  /**
   * Slot 13 is the last one; any index used must stay below 14, the size of both type tables.
   */
  public GenRecursiveJoinDefinitionStru getRecursivejoindefinition() throws SQLException
  { return (GenRecursiveJoinDefinitionStru) _struct.getAttribute(13); }

  public void setRecursivejoindefinition(GenRecursiveJoinDefinitionStru recursivejoindefinition) throws SQLException
  { _struct.setAttribute(13, recursivejoindefinition); }

}
