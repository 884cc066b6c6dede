/*
 * Maps SYS.SQLDEPENDENCYBLOCKUNION, a three-attribute object type, to Java through a
 * MutableStruct. Attribute 0 is a small integer called the discriminator. Attributes 1 and 2 hold
 * nested SQLDependencyBlockStruct and SQLIncludedDependencyBlockStru objects. Those objects are
 * converted by the factories registered in the static block. Values come in through create over a
 * STRUCT and go out through toDatum on a given connection.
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

public class SQLDependencyBlockUnion implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.SQLDEPENDENCYBLOCKUNION";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;

  protected MutableStruct _struct;

  /**
   * Attribute 0 uses JDBC code 5 (SMALLINT) and is read as Integer. Attributes 1 and 2 are nested
   * object types.
   */
  private static int[] _sqlType =  { 5,OracleTypes.STRUCT,OracleTypes.STRUCT };
  private static ORADataFactory[] _factory = new ORADataFactory[3];
  /**
   * Places the nested factories at positions 1 and 2 so MutableStruct turns those attributes into
   * the wrapper classes the getters cast to. Position 0 stays null because a plain number needs no
   * factory.
   */
  static
  {
    _factory[1] = SQLDependencyBlockStruct.getORADataFactory();
    _factory[2] = SQLIncludedDependencyBlockStru.getORADataFactory();
  }
  protected static final SQLDependencyBlockUnion _SQLDependencyBlockUnionFactory = 
      new SQLDependencyBlockUnion(false);

  public static ORADataFactory getORADataFactory()
  { return _SQLDependencyBlockUnionFactory; }

  /* constructor */
  protected SQLDependencyBlockUnion(boolean init)
  {
    // Only the public constructor passes true and gets three null attributes. The singleton and
    // create pass false and leave _struct unset.
    if(init)
      _struct = new MutableStruct(new Object[3], _sqlType, _factory);
  }

  public SQLDependencyBlockUnion()
  {
    this(true);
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
   * Fills o if supplied, else a new bare instance, with a struct over d. A null datum yields null,
   * and sqlType is unused.
   */
  protected ORAData create(SQLDependencyBlockUnion o, 
                                      Datum d,
                                      int sqlType) throws SQLException
  {
    if (d == null) return null;
    if (o == null)  o = new SQLDependencyBlockUnion(false);
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }

  /**
   * Nothing here ties the discriminator to which block attribute is set; all three attributes are
   * read and written independently.
   */
  public Integer getDiscriminator() throws SQLException
  {
    return (Integer) _struct.getAttribute(0);
  }

   public void setDiscriminator(Integer discriminator) throws SQLException
  {
     _struct.setAttribute(0, discriminator);
  }

  /**
   * Returns the nested wrapper built by SQLDependencyBlockStruct's factory, or null when the
   * attribute is unset.
   */
  public SQLDependencyBlockStruct getExcludeddependencyblock() throws SQLException
  {
    return (SQLDependencyBlockStruct) _struct.getAttribute(1);
  }

   public void setExcludeddependencyblock(SQLDependencyBlockStruct excludeddependencyblock) throws SQLException
  {
     _struct.setAttribute(1, excludeddependencyblock);
  }

  public SQLIncludedDependencyBlockStru getIncludeddependencyblock() throws SQLException
  {
    return (SQLIncludedDependencyBlockStru) _struct.getAttribute(2);
  }

   public void setIncludeddependencyblock(SQLIncludedDependencyBlockStru includeddependencyblock) throws SQLException
  {
     _struct.setAttribute(2, includeddependencyblock);
  }
}
