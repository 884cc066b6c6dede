/*
 * Maps a three-attribute database object type, named by _SQL_NAME, reusing the struct field and
 * the name and description setters inherited from GenOlapiException. Slots 0 and 1 of the
 * inherited MutableStruct _struct are written by setName and setDescription, and slot 2 is a
 * BigDecimal read and written here. When the class loads, its static factory instance is
 * registered under _SQL_NAME in the inherited _map. Both create and createExact build a fresh
 * instance around a STRUCT read from the database.
 */
package oracle.express.idl.jpubgen;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleTypes;
import oracle.jpub.runtime.MutableStruct;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.STRUCT;

public class GenInvalidIndexSpecificationEx extends GenOlapiException implements ORAData, ORADataFactory
{
  public static final String  _SQL_NAME   = "SYS.GENINVALIDINDEXSPECIFICATIONEX";
  public static final int     _SQL_TYPECODE    = OracleTypes.STRUCT;

  /**
   * Three type codes in position order, matching the Object array of size 3 built in _init_struct.
   */
  private static int[] _sqlType =  { 12, 12, 2 };
  /**
   * All three nested factories stay null, since none of the attributes set here is a nested type.
   */
  private static ORADataFactory[] _factory = new ORADataFactory[ 3 ];
  protected static final GenInvalidIndexSpecificationEx _GenInvalidIndexSpecificationExFactory = new GenInvalidIndexSpecificationEx();
  
  public static ORADataFactory
  getORADataFactory()
  { return _GenInvalidIndexSpecificationExFactory; }
  /* constructor */
  protected void _init_struct(boolean init)
  { if (init) _struct = new MutableStruct(new Object[ 3 ], _sqlType, _factory); }
  public GenInvalidIndexSpecificationEx()
  { _init_struct(true); }
  public GenInvalidIndexSpecificationEx(java.lang.String name, java.lang.String description, java.math.BigDecimal dummy) throws SQLException
  { _init_struct(true);
    setName(name);
    setDescription(description);
    setDummy(dummy);
  }
  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  { return _struct.toDatum(c, _SQL_NAME); }
  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  { return create(null, d, sqlType); }
  /**
   * Returns null for a null d. Otherwise it fills o, or a new instance when o is null, with a
   * struct wrapping d, which must be a STRUCT.
   */
  protected ORAData create(GenInvalidIndexSpecificationEx o, Datum d, int sqlType) throws SQLException
  { if (d == null) return null;
    if (o == null) o = new GenInvalidIndexSpecificationEx();
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }  
  /**
   * Behaves like the public create, with no existing instance to reuse.
   */
  protected ORAData createExact(Datum d, int sqlType) throws SQLException
  { return create(null, d, sqlType); }
  public java.math.BigDecimal
  getDummy() throws SQLException
  { return (java.math.BigDecimal) _struct.getAttribute(2); }
  
  public void
  setDummy(java.math.BigDecimal dummy) throws SQLException
  { _struct.setAttribute(2, dummy); }
  
  static {
	  // Static initialisers run in textual order, so the factory field above is already non-null
	  // when it is stored under this type's name.
	  _map.put(_SQL_NAME, _GenInvalidIndexSpecificationExFactory);
  }
}
