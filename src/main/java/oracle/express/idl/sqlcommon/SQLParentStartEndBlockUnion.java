/*
 * Maps a three-slot database object type to Java: a SMALLINT discriminator in slot 0, a nested
 * SQLDataBlockStruct in slot 1 and a nested SQLMultiplierBlockStruct in slot 2. The static factory
 * array lets the MutableStruct turn the nested STRUCT attributes into those mapped classes when
 * read, and back into database values on toDatum. Nothing here ties the discriminator to which
 * nested slot is filled; each accessor reads or writes its own slot on its own.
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

public class SQLParentStartEndBlockUnion implements ORAData, ORADataFactory
{
  /**
   * The name of the Oracle Database type that maps to this class:
   * "SYS.SQLPARENTSTARTENDBLOCKUNION"
   */
  public static final String _SQL_NAME = "SYS.SQLPARENTSTARTENDBLOCKUNION";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;
  protected MutableStruct _struct;
  
  private static int[] _sqlType =  { OracleTypes.SMALLINT, OracleTypes.STRUCT, OracleTypes.STRUCT };
  /**
   * Only slots 1 and 2 get factories, set in the static block, because they are nested object
   * types; slot 0 is a number and needs none.
   */
  private static ORADataFactory[] _factory = new ORADataFactory[3];
  static {
    _factory[1] = SQLDataBlockStruct.getORADataFactory();
    _factory[2] = SQLMultiplierBlockStruct.getORADataFactory();
  }
    
  /**
   * Built with init false, so it holds no struct and should only receive create calls, never
   * accessor or toDatum calls.
   */
  protected static final SQLParentStartEndBlockUnion _SQLParentStartEndBlockUnionFactory = new SQLParentStartEndBlockUnion(false);
    
  public static ORADataFactory getORADataFactory()
  { return _SQLParentStartEndBlockUnionFactory; }
    
  /* constructor */
  protected SQLParentStartEndBlockUnion(boolean init) { if (init) _struct = new MutableStruct(new Object[3], _sqlType, _factory); }
  public SQLParentStartEndBlockUnion() { this(true);}
  
  public Datum toDatum(Connection c) throws SQLException
  { return _struct.toDatum(c, _SQL_NAME); }


  public ORAData create(Datum d, int sqlType) throws SQLException
  { return create(null, d, sqlType); }

  protected ORAData create(SQLParentStartEndBlockUnion o, Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    // A null datum yields null; otherwise a new uninitialised object receives a MutableStruct over
    // the fetched STRUCT using the shared type and factory arrays.
    if (o == null) o = new SQLParentStartEndBlockUnion(false);
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }

  public Integer
    getDiscriminator()
    throws SQLException
  {
    return (Integer)
      _struct.getAttribute(0);
  }

  public void
    setDiscriminator(
      Integer discriminator)
    throws SQLException
  {                      
    _struct.setAttribute(0, discriminator);
  }
  
  public SQLDataBlockStruct
    getDatablock()
    throws SQLException
  {
    // The cast holds because slot 1 was given the SQLDataBlockStruct factory, so the nested STRUCT
    // is read as that class.
    return (SQLDataBlockStruct)
      _struct.getAttribute(1);
  }

  public void
    setDatablock(
      SQLDataBlockStruct datablock)
    throws SQLException
  {               
    _struct.setAttribute(1, datablock);
  }
  
  public SQLMultiplierBlockStruct
    getMultiplierblock()
    throws SQLException
  {
    // Slot 2 uses the SQLMultiplierBlockStruct factory, which is what makes this cast valid.
    return (SQLMultiplierBlockStruct)
      _struct.getAttribute(2);
  }

  public void
    setMultiplierblock(
      SQLMultiplierBlockStruct multiplierblock)
    throws SQLException
  {                       
    _struct.setAttribute(2, multiplierblock);
  }
}
