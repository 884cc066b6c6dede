/*
 * Maps SYS.GENDEPENDENCYBLOCKUNION to Java: a SMALLINT discriminator plus two nested objects, an
 * excluded block held as a GenDependencyBlockStruct and an included block held as a
 * GenIncludedDependencyBlockStru. These objects are the elements of GenDependencyBlockSequence,
 * whose array uses this class's factory to decode each element STRUCT. The nested STRUCTs are
 * decoded by the factories registered per slot in the static block.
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

public class GenDependencyBlockUnion implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.GENDEPENDENCYBLOCKUNION";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;

  protected MutableStruct _struct;

  /**
   * Codes in java.sql.Types terms: 5 is SMALLINT at slot 0, and 2002 is STRUCT at slots 1 and 2.
   * These positions must match the getter and setter indices.
   */
  private static int[] _sqlType =
  {
    5, 2002, 2002
  };
  
  private static ORADataFactory[] _factory = new ORADataFactory[3];
  /**
   * Slot 0 keeps a null factory because it holds a scalar. Because Java initializes statics in
   * source order, this block runs before the singleton below builds its MutableStruct from these
   * arrays.
   */
  static
  {
    _factory[1] = oracle.express.idl.jpubgen.GenDependencyBlockStruct.getORADataFactory();
    _factory[2] = oracle.express.idl.jpubgen.GenIncludedDependencyBlockStru.getORADataFactory();
  }
  
  public static ORADataFactory getORADataFactory()
  {
    return _GenDependencyBlockUnionFactory;
  }
  protected static final GenDependencyBlockUnion _GenDependencyBlockUnionFactory = new GenDependencyBlockUnion();

  protected void _init_struct(boolean init)
  {
    if(init) _struct = new MutableStruct(new Object[3], _sqlType, _factory);
  }

  public GenDependencyBlockUnion()
  {
    this._init_struct(true);
  }
  /**
   * Sets all three slots as given. No check ties the discriminator to which of the two blocks is
   * non-null, so a caller may fill both or neither.
   */
  public GenDependencyBlockUnion(
    Integer discriminator,
    oracle.express.idl.jpubgen.GenDependencyBlockStruct excludeddependencyblock,
    oracle.express.idl.jpubgen.GenIncludedDependencyBlockStru includeddependencyblock
  ) throws SQLException
  {
    this._init_struct(true);
    this.setDiscriminator(discriminator);
    this.setExcludeddependencyblock(excludeddependencyblock);
    this.setIncludeddependencyblock(includeddependencyblock);
  }

  public Datum toDatum(Connection c) throws SQLException
  {
    return _struct.toDatum(c, _SQL_NAME);
  }

  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    return create(null, d, sqlType);
  }

  /**
   * sqlType is ignored. When o is given, its _struct is replaced; otherwise a new instance is
   * made. A null d yields null, and a Datum that is not a STRUCT fails the cast with
   * ClassCastException.
   */
  protected ORAData create(GenDependencyBlockUnion o, Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    if (o == null) o = new GenDependencyBlockUnion();
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }

  public Integer getDiscriminator() throws SQLException
  {
    // Returns null when the discriminator attribute is null.
    return (Integer) _struct.getAttribute(0);
  }

  public void setDiscriminator(Integer discriminator) throws SQLException
  {
    _struct.setAttribute(0, discriminator);
  }

  public oracle.express.idl.jpubgen.GenDependencyBlockStruct getExcludeddependencyblock() throws SQLException
  {
    return (oracle.express.idl.jpubgen.GenDependencyBlockStruct) _struct.getAttribute(1);
  }

  public void setExcludeddependencyblock(oracle.express.idl.jpubgen.GenDependencyBlockStruct excludeddependencyblock) throws SQLException
  {
    _struct.setAttribute(1, excludeddependencyblock);
  }

  public oracle.express.idl.jpubgen.GenIncludedDependencyBlockStru getIncludeddependencyblock() throws SQLException
  {
    return (oracle.express.idl.jpubgen.GenIncludedDependencyBlockStru) _struct.getAttribute(2);
  }

  public void setIncludeddependencyblock(oracle.express.idl.jpubgen.GenIncludedDependencyBlockStru includeddependencyblock) throws SQLException
  {
    _struct.setAttribute(2, includeddependencyblock);
  }
}
