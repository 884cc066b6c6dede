/*
 * Maps a four-attribute database object type to Java: a message and a source as strings, then a
 * domain and an error type that are themselves mapped objects. Values live in a MutableStruct,
 * built empty by the public constructor or from a fetched STRUCT in create, and accessors read and
 * write by attribute position 0 to 3. The static _sqlType and _factory arrays are shared by all
 * instances and must stay in attribute order.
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

/*
** File Name  : SQLErrorDescriptionStruct.java
** 
** Description: Java mapping of SYS.SQLERRORDESCRIPTIONSTRUCT
*/

public class SQLErrorDescriptionStruct implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.SQLERRORDESCRIPTIONSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;
  protected MutableStruct _struct;

  /**
   * One type code per attribute, in attribute order; entries 2 and 3 share the code 2002 and are
   * the two slots that get nested factories.
   */
  private static int[] _sqlType =
  { 12,12,2002,2002 };
  /**
   * Slots 0 and 1 stay null because the string attributes need no factory; the static block fills
   * slots 2 and 3.
   */
  private static ORADataFactory[] _factory = new ORADataFactory[4];
  /**
   * Created with init false, so it carries no struct and is used only as the factory.
   */
  protected static final SQLErrorDescriptionStruct _SQLErrorDescriptionStructFactory =
    new SQLErrorDescriptionStruct(false);

  static
  {
    // These indexes must match the positions that getDomain and getErrortype read, or the casts
    // there would not hold.
    _factory[2] = SQLDomainEnum.getORADataFactory();
    _factory[3] = SQLErrorTypeEnum.getORADataFactory();
  }

  public static ORADataFactory getORADataFactory()
  { return _SQLErrorDescriptionStructFactory; }
  /* constructors */
  protected SQLErrorDescriptionStruct(boolean init)
  {
    // With init false _struct stays null, so toDatum or any accessor throws NullPointerException
    // until create assigns a struct.
    if(init)
      _struct = new MutableStruct(new Object[4], _sqlType, _factory);
  }
  public SQLErrorDescriptionStruct()
  { this(true); }

  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  { return _struct.toDatum(c, _SQL_NAME); }

  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  { return create(null, d, sqlType); }

  /**
   * Fills o when one is supplied; the public create passes null, so each call returns a new
   * object. The sqlType argument is not used.
   */
  protected ORAData create(SQLErrorDescriptionStruct o, Datum d, int sqlType)
    throws SQLException
  {
    if (d == null) return null;
    if (o == null) o = new SQLErrorDescriptionStruct(false);
    // Wraps the fetched STRUCT with the shared type codes and factories; any other Datum subtype
    // fails the cast.
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);

    return o;
  }

  /* accessor methods */
  public String getMessage() throws SQLException
  { return (String) _struct.getAttribute(0); }
  public void setMessage(String a) throws SQLException
  { _struct.setAttribute(0, a); }

  public String getSource() throws SQLException
  { return (String) _struct.getAttribute(1); }
  public void setSource(String a) throws SQLException
  { _struct.setAttribute(1, a); }

  /**
   * The cast depends on _factory[2] being SQLDomainEnum's factory.
   */
  public SQLDomainEnum getDomain() throws SQLException
  { return (SQLDomainEnum) _struct.getAttribute(2); }
  public void setDomain(SQLDomainEnum a) throws SQLException
  { _struct.setAttribute(2, a); }

  /**
   * The cast depends on _factory[3] being SQLErrorTypeEnum's factory.
   */
  public SQLErrorTypeEnum getErrortype() throws SQLException
  { return (SQLErrorTypeEnum) _struct.getAttribute(3); }
  public void setErrortype(SQLErrorTypeEnum a) throws SQLException
  { _struct.setAttribute(3, a); }

}
