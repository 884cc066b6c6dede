/*
 * Maps a two-attribute database object to a Java object backed by a MutableStruct: an identifier
 * string at index 0 and a nested list-values object at index 1. New instances are filled through
 * the setters and turned into a database STRUCT by toDatum. The shared factory's create instead
 * wraps a STRUCT read from the database. Index 1 is converted through SQLConstantListValuesUnion's
 * factory, which the static block registers before the shared factory is built.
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

public class SQLConstantListDefinitionStruc
               implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.SQLCONSTANTLISTDEFINITIONSTRUC";
  public static final int    _SQL_TYPECODE = OracleTypes.STRUCT;

  protected MutableStruct _struct;

  /**
   * Type codes for indices 0 and 1. The length must stay equal to the Object and factory arrays,
   * which are both sized 2.
   */
  private static int[] _sqlType =  { 12,2002 };
  private static ORADataFactory[] _factory = new ORADataFactory[2];
  static
  {
    _factory[1] = SQLConstantListValuesUnion.getORADataFactory();
  }
  /**
   * Has no _struct, so it is used only to call create.
   */
  protected static final SQLConstantListDefinitionStruc _SQLConstantListDefinitionStrucFactory = new SQLConstantListDefinitionStruc(false);

  public static ORADataFactory getORADataFactory()
  { return _SQLConstantListDefinitionStrucFactory; }
  /* constructor */
  protected SQLConstantListDefinitionStruc(boolean init)
  { if (init) _struct = new MutableStruct(new Object[2], _sqlType, _factory); }

  public SQLConstantListDefinitionStruc()
  { this(true); }

  public Datum toDatum(Connection c) throws SQLException
  { return _struct.toDatum(c, _SQL_NAME); }

  public ORAData create(Datum d, int sqlType) throws SQLException
  { return create(null, d, sqlType); }

  protected ORAData create(SQLConstantListDefinitionStruc o, Datum d, int sqlType) throws SQLException
  {
    // A SQL NULL object maps to Java null.
    if (d == null) return null;
    if (o == null) o = new SQLConstantListDefinitionStruc(false);
    // The cast fails with ClassCastException for a non-STRUCT Datum.
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }

  public String getId() throws SQLException
  { return (String) _struct.getAttribute(0); }

  public void setId(String id) throws SQLException
  { 
    _struct.setAttribute(0, id); 
  }

  /**
   * Returns the value that the index-1 factory produced, cast to the nested union class.
   */
  public SQLConstantListValuesUnion getListvalues() throws SQLException
  { return (SQLConstantListValuesUnion) _struct.getAttribute(1); }

  public void setListvalues(SQLConstantListValuesUnion listvalues) throws SQLException
  { 
    _struct.setAttribute(1, listvalues); 
  }

}
