/*
 * Maps a database object type with one integer attribute to a Java object for the Oracle JDBC
 * custom-type interfaces. The value sits at position 0 of a MutableStruct. The constructors build
 * an empty struct, the factory singleton's create wraps a STRUCT read from the database, and
 * toDatum converts the struct back under _SQL_NAME.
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

public class GenComparisonRuleEnum implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.GENCOMPARISONRULEENUM";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;

  protected MutableStruct _struct;

  /**
   * Holds one type code because the struct has exactly one attribute; it must keep the same length
   * as the Object[1] in _init_struct.
   */
  private static int[] _sqlType =  { 5 };
  private static ORADataFactory[] _factory = new ORADataFactory[1];
  /**
   * Created after the arrays above, so they are already set when its constructor passes them to
   * MutableStruct.
   */
  protected static final GenComparisonRuleEnum _GenComparisonRuleEnumFactory = new GenComparisonRuleEnum();
  
  public static ORADataFactory getORADataFactory()
  { return _GenComparisonRuleEnumFactory; }
  // constructor
  protected void _init_struct(boolean init)
  { if (init) _struct = new MutableStruct(new Object[1], _sqlType, _factory); }
  public GenComparisonRuleEnum()
  { _init_struct(true); }
  /**
   * _init_struct must run before setValue, because setValue writes into _struct.
   */
  public GenComparisonRuleEnum(Integer value) throws SQLException
  { _init_struct(true);
    setValue(value); 
  }
  // ORAData interface
  
  public Datum toDatum(Connection c) throws SQLException
  { return _struct.toDatum(c, _SQL_NAME); }
  public ORAData create(Datum d, int sqlType) throws SQLException
  { return create(null, d, sqlType); }
  /**
   * Returns null for a null datum; otherwise fills o, or a new instance, with a struct wrapping d,
   * which must be a STRUCT.
   */
  protected ORAData create(GenComparisonRuleEnum o, Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    if (o == null) o = new GenComparisonRuleEnum();
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }
  
  // accessor methods
  public Integer getValue() throws SQLException
  { return (Integer) _struct.getAttribute(0); }

  public void setValue(Integer value) throws SQLException
  { _struct.setAttribute(0, value); }
}
