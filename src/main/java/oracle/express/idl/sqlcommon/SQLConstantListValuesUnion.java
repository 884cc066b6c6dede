/*
 * Maps a three-attribute database object to a Java object backed by a MutableStruct: an Integer
 * discriminator at index 0, a literal-data sequence at index 1 and an index sequence at index 2.
 * Both sequences are converted through their own factories, which the static block registers
 * before the shared factory exists. Instances are built with setters and sent with toDatum, or
 * produced by the shared factory's create from a STRUCT. The class stores whatever each setter is
 * given and does not compare the discriminator with which payload is set.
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

public class SQLConstantListValuesUnion
               implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.SQLCONSTANTLISTVALUESUNION";
  public static final int    _SQL_TYPECODE = OracleTypes.STRUCT;

  protected MutableStruct _struct;

  /**
   * Type codes for the three indices, in accessor order. Index 1 holds a nested object and index 2
   * a collection, matching the factories registered below.
   */
  private static int[] _sqlType =  { 5,2002,2003 };
  private static ORADataFactory[] _factory = new ORADataFactory[3];
  static
  {
    // Slot 0 stays null because the discriminator needs no custom converter.
    _factory[1] = SQLDataSequenceUnion.getORADataFactory();
    _factory[2] = SQLShortSequence.getORADataFactory();
  }
  /**
   * Has no _struct of its own; it is used only as the create target.
   */
  protected static final SQLConstantListValuesUnion _SQLConstantListValuesUnionFactory = new SQLConstantListValuesUnion(false);

  public static ORADataFactory getORADataFactory()
  { return _SQLConstantListValuesUnionFactory; }
  /* constructor */
  protected SQLConstantListValuesUnion(boolean init)
  { if (init) _struct = new MutableStruct(new Object[3], _sqlType, _factory); }

  public SQLConstantListValuesUnion()
  { this(true); }

  public Datum toDatum(Connection c) throws SQLException
  { return _struct.toDatum(c, _SQL_NAME); }

  public ORAData create(Datum d, int sqlType) throws SQLException
  { return create(null, d, sqlType); }

  protected ORAData create(SQLConstantListValuesUnion o, Datum d, int sqlType) throws SQLException
  {
    // A SQL NULL object maps to Java null rather than to an instance with all-null attributes.
    if (d == null) return null;
    if (o == null) o = new SQLConstantListValuesUnion(false);
    // Reuses the shared type and factory tables so the wrapped STRUCT is read by the same indices
    // as a new instance.
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }

  public Integer getDiscriminator() throws SQLException
  { return (Integer) _struct.getAttribute(0); }

  public void setDiscriminator(Integer discriminator) throws SQLException
  { 
    _struct.setAttribute(0, discriminator); 
  }

  public SQLDataSequenceUnion getSqlliterals() throws SQLException
  { return (SQLDataSequenceUnion) _struct.getAttribute(1); }

  public void setSqlliterals(SQLDataSequenceUnion sqlliterals) throws SQLException
  { 
    _struct.setAttribute(1, sqlliterals); 
  }

  /**
   * The cast depends on slot 2 of _factory turning this position into a SQLShortSequence.
   */
  public SQLShortSequence getSequenceindices() throws SQLException
  { return (SQLShortSequence) _struct.getAttribute(2); }

  public void setSequenceindices(SQLShortSequence sequenceindices) throws SQLException
  { 
    _struct.setAttribute(2, sequenceindices); 
  }

}
