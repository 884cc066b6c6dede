/*
 * Maps a three-attribute database object named by _SQL_NAME to a Java object holding an Integer
 * discriminator, a nested GenMetadataPropertySequence and an Integer notfound, stored by index in
 * a MutableStruct. Only slot 1 has a factory, GenMetadataPropertySequence's, and its code 2003
 * equals that class's _SQL_TYPECODE; slots 0 and 2 share code 5. The shared factory instance
 * builds wrappers from fetched STRUCT values, and toDatum writes the attributes back as _SQL_NAME.
 */
package oracle.express.idl.jpubgen;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jpub.runtime.MutableStruct;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.STRUCT;

public class GenMetadataPropertyBagUnion implements ORAData, ORADataFactory
{
  public final static String _SQL_NAME = "SYS.GENMETADATAPROPERTYBAGUNION";
  public final static int _SQL_TYPECODE = 2002;

  protected MutableStruct _struct;

  /**
   * Slot i matches attribute index i in the accessors; the length must equal the three slots
   * allocated in _init_struct.
   */
  private static int[] _sqlType = { 5, 2003, 5 };
  private static ORADataFactory[] _factory = new ORADataFactory[3];
  /**
   * Runs before the declaration below because static initializers execute in textual order, so
   * slot 1 is set before the shared instance is built. Referencing GenMetadataPropertySequence
   * here also initializes that class.
   */
  static
  {
    _factory[1] = GenMetadataPropertySequence.getORADataFactory();
  }
  /**
   * Must follow _sqlType, _factory and the static block, since its constructor passes both arrays
   * to MutableStruct.
   */
  protected static final GenMetadataPropertyBagUnion _GenMetadataPropertyBagUnionFactory = new GenMetadataPropertyBagUnion();

  public static ORADataFactory getORADataFactory()
  { return _GenMetadataPropertyBagUnionFactory; }

  /* constructor */
  protected void _init_struct(boolean init)
  { if (init) _struct = new MutableStruct(new Object[3], _sqlType, _factory); }

  public GenMetadataPropertyBagUnion()
  { 
    _init_struct(true); 
  }

  public GenMetadataPropertyBagUnion(java.lang.Integer discriminator, 
                                     oracle.express.idl.jpubgen.GenMetadataPropertySequence properties,
                                     java.lang.Integer notfound)
  throws SQLException
  { 
    // The struct must exist before the three setters write into it; a SQLException from any setter
    // aborts construction.
    _init_struct(true); 
    setDiscriminator(discriminator);
    setProperties(properties);
    setNotfound(notfound);
  }
  
  public Datum toDatum(Connection c) throws SQLException
  {
    return _struct.toDatum(c, _SQL_NAME);
  }
  
  public ORAData create(Datum d, int sqlType) throws SQLException
  { 
    return create(null, d, sqlType); 
  }
  
  protected ORAData create(GenMetadataPropertyBagUnion o, Datum d, int sqlType) throws SQLException {
    if (d == null) return null;
    // A null o yields a new instance; otherwise o's _struct is replaced and o is returned. sqlType
    // is unused.
    if (o == null) o = new GenMetadataPropertyBagUnion();
    // The cast throws ClassCastException if d is not a STRUCT.
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }

  /* struct accessor methods */
  public java.lang.Integer getDiscriminator() throws SQLException {
    return (java.lang.Integer) _struct.getAttribute(0);
  }

  public void setDiscriminator(java.lang.Integer discriminator) throws SQLException {
    _struct.setAttribute(0, discriminator);
  }

  public oracle.express.idl.jpubgen.GenMetadataPropertySequence getProperties() throws SQLException {
    // Succeeds only if attribute 1 holds a GenMetadataPropertySequence.
    return (oracle.express.idl.jpubgen.GenMetadataPropertySequence) _struct.getAttribute(1);
  }

  public void setProperties(oracle.express.idl.jpubgen.GenMetadataPropertySequence properties) throws SQLException {
    _struct.setAttribute(1, properties);
  }

  public java.lang.Integer getNotfound() throws SQLException {
    return (java.lang.Integer) _struct.getAttribute(2);
  }

  public void setNotfound(java.lang.Integer notfound) throws SQLException {
    _struct.setAttribute(2, notfound);
  }
}
