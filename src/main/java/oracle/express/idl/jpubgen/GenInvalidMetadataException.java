/*
 * Maps a five-attribute database object type, named by _SQL_NAME, on top of the struct storage and
 * name and description setters inherited from GenOlapiException. Slots 0 and 1 of the inherited
 * _struct are set through setName and setDescription, slots 2 and 3 hold GenWstringSequence
 * collections, and slot 4 holds an Integer. The static blocks first fill the nested factories,
 * then create the shared factory instance and register it under _SQL_NAME in the inherited _map.
 * create and createExact wrap a STRUCT read from the database in a new instance.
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

public class GenInvalidMetadataException extends GenOlapiException implements ORAData, ORADataFactory {
  public static final String  _SQL_NAME   = "SYS.GENINVALIDMETADATAEXCEPTION";
  public static final int     _SQL_TYPECODE    = OracleTypes.STRUCT;

  /**
   * Five type codes in position order; the Object array in _init_struct has the same length.
   */
  private static int[] _sqlType =  { 12, 12, 2003, 2003, 5 };
  private static ORADataFactory[] _factory = new ORADataFactory[ 5 ];
  static {
    // Slots 2 and 3 need GenWstringSequence's factory so MutableStruct can build the
    // GenWstringSequence objects their getters cast to. The other slots stay null.
    _factory[2] = GenWstringSequence.getORADataFactory();
    _factory[3] = GenWstringSequence.getORADataFactory();
  }
  /**
   * Created after _sqlType and _factory are initialised, since static initialisers run in textual
   * order, and before the block below registers it.
   */
  protected static final GenInvalidMetadataException _GenInvalidMetadataExceptionFactory = new GenInvalidMetadataException();
  static {
    _map.put(_SQL_NAME, _GenInvalidMetadataExceptionFactory);
  }
  
  public static ORADataFactory
  getORADataFactory()
  { return _GenInvalidMetadataExceptionFactory; }
  /* constructor */
  protected void _init_struct(boolean init)
  { if (init) _struct = new MutableStruct(new Object[ 5 ], _sqlType, _factory); }
  public GenInvalidMetadataException()
  { _init_struct(true); }
  /**
   * _init_struct runs before the setters, which write into the struct it creates.
   */
  public GenInvalidMetadataException(java.lang.String name, java.lang.String description, GenWstringSequence errorobjects, GenWstringSequence errormessages, Integer hasmoreerrors) throws SQLException
  { _init_struct(true);
    setName(name);
    setDescription(description);
    setErrorobjects(errorobjects);
    setErrormessages(errormessages);
    setHasmoreerrors(hasmoreerrors);
  }
  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  { return _struct.toDatum(c, _SQL_NAME); }
  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  { return create(null, d, sqlType); }
  /**
   * Returns null for a null d. Otherwise it fills o, or a new instance when o is null, with a
   * struct wrapping d, which must be a STRUCT; sqlType is unused.
   */
  protected ORAData create(GenInvalidMetadataException o, Datum d, int sqlType) throws SQLException
  { if (d == null) return null;
    if (o == null) o = new GenInvalidMetadataException();
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }  
  protected ORAData createExact(Datum d, int sqlType) throws SQLException
  { return create(null, d, sqlType); }
  public GenWstringSequence
  getErrorobjects() throws SQLException
  { return (GenWstringSequence) _struct.getAttribute(2); }
  
  public void
  setErrorobjects(GenWstringSequence errorobjects) throws SQLException
  { _struct.setAttribute(2, errorobjects); }
  
  public GenWstringSequence
  getErrormessages() throws SQLException
  { return (GenWstringSequence) _struct.getAttribute(3); }
  
  public void
  setErrormessages(GenWstringSequence errormessages) throws SQLException
  { _struct.setAttribute(3, errormessages); }
  
  /**
   * Casts slot 4 to Integer, so it relies on MutableStruct producing an Integer for that
   * position's type code.
   */
  public Integer
  getHasmoreerrors() throws SQLException
  { return (Integer) _struct.getAttribute(4); }
  
  public void
  setHasmoreerrors(Integer hasmoreerrors) throws SQLException
  { _struct.setAttribute(4, hasmoreerrors); }
  }
