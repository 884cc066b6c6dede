/*
 * Maps the database object type SYS.GENCONSTANTLISTVALUESUNION to Java as a three-attribute
 * struct: a SMALLINT discriminator, a GenDataSequenceUnion of literals and a GenShortSequence of
 * sequence indices. All values live in one MutableStruct, and each accessor reads or writes it by
 * a fixed position (0, 1, 2). The static factory singleton turns a database STRUCT into an
 * instance, and toDatum turns an instance back into a STRUCT under _SQL_NAME.
 */
package oracle.express.idl.jpubgen;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jpub.runtime.MutableStruct;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.STRUCT;

public class GenConstantListValuesUnion implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.GENCONSTANTLISTVALUESUNION";
  /**
   * 2002 is the java.sql.Types code for STRUCT.
   */
  public static final int _SQL_TYPECODE = 2002;

  protected MutableStruct _struct;

  /**
   * Attribute type codes by position: 5 is SMALLINT, 2002 is STRUCT and 2003 is ARRAY. This order
   * must match the _factory slots and the accessor indexes.
   */
  private static int[] _sqlType = { 5,2002,2003 };
  private static ORADataFactory[] _factory = new ORADataFactory[3];
  static
  {
    // Slot 0 stays null because the SMALLINT discriminator is a scalar and needs no factory to
    // convert it.
    _factory[1] = GenDataSequenceUnion.getORADataFactory();
    _factory[2] = GenShortSequence.getORADataFactory();
  }
  /**
   * Declared after _sqlType and _factory because static initializers run in textual order, and
   * this constructor reads both arrays through _init_struct.
   */
  protected static final GenConstantListValuesUnion _GenConstantListValuesUnionFactory = new GenConstantListValuesUnion();
  
  public static ORADataFactory getORADataFactory()
  { return _GenConstantListValuesUnionFactory; }
  /* constructor */
  protected void _init_struct(boolean init)
  { if (init) _struct = new MutableStruct(new Object[3], _sqlType, _factory); }
  public GenConstantListValuesUnion()
  { _init_struct(true); }
  public GenConstantListValuesUnion(Integer discriminator, GenDataSequenceUnion literals, GenShortSequence sequenceIndices) throws SQLException
  { _init_struct(true);
    setDiscriminator(discriminator);
    setLiterals(literals);
    setSequenceindices(sequenceIndices);
  }
  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  { return _struct.toDatum(c, _SQL_NAME); }
  public ORAData create(Datum d, int sqlType) throws SQLException
  { return create(null, d, sqlType); }
  /**
   * Fills a caller-supplied instance when o is given, otherwise a new one. A null datum yields
   * null, and sqlType is not used.
   */
  protected ORAData create(GenConstantListValuesUnion o, Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    if (o == null) o = new GenConstantListValuesUnion();
    // Throws ClassCastException if d is not a STRUCT.
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }
  /* accessor methods */
  public Integer getDiscriminator() throws SQLException
  { return (Integer) _struct.getAttribute(0); }

  public void setDiscriminator(Integer discriminator) throws SQLException
  { _struct.setAttribute(0, discriminator); }

  public GenDataSequenceUnion getLiterals() throws SQLException
  { return (GenDataSequenceUnion) _struct.getAttribute(1); }

  public void setLiterals(GenDataSequenceUnion literals) throws SQLException
  { _struct.setAttribute(1, literals); }

  public GenShortSequence getSequenceindices() throws SQLException
  { return (GenShortSequence) _struct.getAttribute(2); }

  public void setSequenceindices(GenShortSequence sequenceIndices) throws SQLException
  { _struct.setAttribute(2, sequenceIndices); }

}
