/*
 * Maps one database object of five positional attributes to Java and back: an Integer
 * discriminator, a nested GenDataSequenceUnion and three GenWstringSequence collections. All state
 * lives in one MutableStruct. The constructors build it empty, and create wraps it around a
 * fetched STRUCT. Each getter and setter then reads or writes one fixed index of it. toDatum turns
 * it back into a database value under _SQL_NAME, and the singleton from getORADataFactory is the
 * factory used to build instances when reading.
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

/** Maps SQL type SYS.GENMETADATAPROPERTYVALUESUNION with the attributes
  * discriminator, literals, mdmObjects, mdmProperties and fundamentalMetadataObjects.
  */
public class GenMetadataPropertyValuesUnion implements ORAData, ORADataFactory {
  public static final String _SQL_NAME = "SYS.GENMETADATAPROPERTYVALUESUNION" ;
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT ;

  protected MutableStruct _struct;

  /**
   * JDBC type code per attribute, in attribute order. Index i here must match index i of _factory
   * and the index used by the accessors below, or a value is converted as the wrong type.
   */
  private static int[] _sqlType =  { 5,2002,2003,2003,2003 };
  /**
   * Factories for the nested attributes. Slot 0 stays null because the discriminator is a plain
   * Integer, and slots 2 to 4 share the same sequence factory.
   */
  private static ORADataFactory[] _factory = new ORADataFactory[5];
  static {
    _factory[1] = GenDataSequenceUnion.getORADataFactory();
    _factory[2] = GenWstringSequence.getORADataFactory();
    _factory[3] = GenWstringSequence.getORADataFactory();
    _factory[4] = GenWstringSequence.getORADataFactory();
  }
  /**
   * Static initializers run top to bottom, so _factory is already filled by the block above when
   * this singleton's constructor builds its struct.
   */
  protected static final GenMetadataPropertyValuesUnion _GenMetadataPropertyValuesUnionFactory = new GenMetadataPropertyValuesUnion();

  public static ORADataFactory getORADataFactory() { return _GenMetadataPropertyValuesUnionFactory; }
  /* constructor */
  protected void _init_struct(boolean init) { if (init) _struct = new MutableStruct(new Object[5], _sqlType, _factory); }
  public GenMetadataPropertyValuesUnion() { _init_struct(true); }
  public GenMetadataPropertyValuesUnion(Integer discriminator, GenDataSequenceUnion literals, GenWstringSequence mdmObjects, GenWstringSequence mdmProperties, GenWstringSequence fundamentalMetadataObjects) throws SQLException { _init_struct(true); 
	setDiscriminator(discriminator);
	setLiterals(literals);
	setMdmobjects(mdmObjects);
	setMdmproperties(mdmProperties);
	setFundamentalmetadataobjects(fundamentalMetadataObjects);
  }
  /** Create a datum of type GenMetadataPropertyValuesUnion
    * @param c the connection object
    */
  public Datum toDatum(Connection c) throws SQLException {
    return _struct.toDatum(c, _SQL_NAME);
  }
  /** Create a GenMetadataPropertyValuesUnion
    * @param d the oracle.sql.STRUCT value
    * @param sqlType the type code
    */
  public ORAData create(Datum d, int sqlType) throws SQLException { return create(null, d, sqlType); }
  /**
   * A null datum gives null. With no target object, a fresh instance is made, and its empty struct
   * is replaced at once by one wrapping the fetched STRUCT.
   */
  protected ORAData create(GenMetadataPropertyValuesUnion o, Datum d, int sqlType) throws SQLException {
    if (d == null) return null;
    if (o == null) o = new GenMetadataPropertyValuesUnion();
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }

  public Integer getDiscriminator() throws SQLException { return (Integer)_struct.getAttribute(0); }
  public void setDiscriminator(Integer disc) throws SQLException { _struct.setAttribute(0, disc); }

  public GenDataSequenceUnion getLiterals() throws SQLException { return (GenDataSequenceUnion)_struct.getAttribute(1); }
  public void setLiterals(GenDataSequenceUnion literals) throws SQLException { _struct.setAttribute(1, literals); }

  public GenWstringSequence getMdmobjects() throws SQLException { return (GenWstringSequence)_struct.getAttribute(2); }
  public void setMdmobjects(GenWstringSequence mdmObjects) throws SQLException { _struct.setAttribute(2, mdmObjects); }

  public GenWstringSequence getMdmproperties() throws SQLException { return (GenWstringSequence)_struct.getAttribute(3); }
  public void setMdmproperties(GenWstringSequence mdmProperties) throws SQLException { _struct.setAttribute(3, mdmProperties); }

  public GenWstringSequence getFundamentalmetadataobjects() throws SQLException { return (GenWstringSequence)_struct.getAttribute(4); }
  public void setFundamentalmetadataobjects(GenWstringSequence fundamentalMetadataObjects) throws SQLException { _struct.setAttribute(4, fundamentalMetadataObjects); }

}
