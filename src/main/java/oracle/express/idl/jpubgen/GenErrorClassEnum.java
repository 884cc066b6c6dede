/*
 * Maps the one-attribute SQL object SYS.GENERRORCLASSENUM to Java, with its Integer held in slot 0
 * of a MutableStruct. Instances are built by the constructors or by the shared factory from a
 * fetched STRUCT, and toDatum sends them back on a given connection. getValue and setValue touch
 * only that single slot.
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

/** An enumeration of Error Classes */

public class GenErrorClassEnum implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.GENERRORCLASSENUM";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;
 
  protected MutableStruct _struct;

  /**
   * One type code for the single attribute, at index 0.
   */
  private static int[] _sqlType =  { 5 };
  /**
   * The lone slot stays empty since the attribute is not a nested object.
   */
  private static ORADataFactory[] _factory = new ORADataFactory[1];
  /**
   * Comes after _sqlType and _factory in declaration order, so its constructor finds them
   * initialized.
   */
  protected static final GenErrorClassEnum _GenErrorClassEnumFactory = new GenErrorClassEnum();
    
  public static ORADataFactory getORADataFactory()
  { return _GenErrorClassEnumFactory; }
  /* constructor */
  protected void _init_struct(boolean init)
  { if (init) _struct = new MutableStruct(new Object[1], _sqlType, _factory); }
  public GenErrorClassEnum()
  { _init_struct(true); }
  /**
   * Creates the empty struct first, because setValue writes into it.
   */
  public GenErrorClassEnum(Integer value) throws SQLException
  {
    _init_struct(true);
    setValue(value);
  }
  public Datum toDatum(Connection c) throws SQLException
  {
    return _struct.toDatum(c, _SQL_NAME);
  }
  public ORAData create(Datum d, int sqlType) throws SQLException
  { return create(null, d, sqlType); }
  /**
   * Uses o, or a new instance when o is null, to hold the result; sqlType plays no part.
   */
  protected ORAData create(GenErrorClassEnum o, Datum d, int sqlType) throws SQLException
  { 
    if (d == null) return null;
    if (o == null) o = new GenErrorClassEnum();
    // Swaps in a struct backed by the database value; a non-STRUCT datum throws
    // ClassCastException.
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }
  public Integer getValue() throws SQLException { 
    return (Integer) _struct.getAttribute(0); 
  }
  public void setValue(Integer value) throws SQLException { 
    _struct.setAttribute(0, value); 
  } 
}
