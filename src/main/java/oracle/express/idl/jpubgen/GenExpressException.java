/*
 * Maps the SYS.GENEXPRESSEXCEPTION object type onto a subclass of GenOlapiException with four
 * attributes. The inherited name and description accessors cover two VARCHARs, and this class adds
 * an error-description array and an error-class struct. Static blocks fill the factory slots for
 * the two nested attributes and register this class's factory in the inherited _map under the SQL
 * name. Values live in a MutableStruct that _init_struct creates empty or create rebuilds from a
 * fetched STRUCT, and toDatum converts it back for binding.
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

public class GenExpressException extends GenOlapiException implements ORAData, ORADataFactory
{
	public static final String _SQL_NAME = "SYS.GENEXPRESSEXCEPTION";
	public static final int _SQL_TYPECODE = OracleTypes.STRUCT;
	
	private static int[] _sqlType =  { OracleTypes.VARCHAR,
		OracleTypes.VARCHAR,
		OracleTypes.ARRAY,
		OracleTypes.STRUCT };
	/**
	 * Indexes follow _sqlType. Slots 0 and 1 stay null for the VARCHAR attributes, and slots 2 and
	 * 3 build the nested sequence and enum values.
	 */
	private static ORADataFactory[] _factory = new ORADataFactory[4]; 
	/**
	 * Textually precedes the shared instance below, so that instance's MutableStruct receives the
	 * already-filled factory array.
	 */
	static
	{
		_factory[2] = GenErrorDescriptionSequence.getORADataFactory();
		_factory[3] = GenErrorClassEnum.getORADataFactory();
	}
	
  protected static final GenExpressException _GenExpressExceptionFactory =
  	new GenExpressException();
  
  static { _map.put(_SQL_NAME, _GenExpressExceptionFactory); }

  public static ORADataFactory getORADataFactory()
  { return _GenExpressExceptionFactory; }

  /* constructors */
  protected void _init_struct(boolean init)
  { if (init) _struct = new MutableStruct(new Object[4], _sqlType,  _factory); }
  public GenExpressException()
  {
    super();
    // Runs after super() returns, so the four-attribute struct built here is the one this object
    // keeps.
    _init_struct(true);
  }

  public GenExpressException(String name, String description,
  	GenErrorDescriptionSequence errordescriptions,
  	GenErrorClassEnum errorclass) throws SQLException
  {
    // The no-argument superclass constructor runs implicitly first. The setters then fill
    // attribute slots 0 through 3 in order.
    _init_struct(true);
  	setName(name);
  	setDescription(description);
  	setErrordescriptions(errordescriptions);
  	setErrorclass(errorclass);
  }

  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  { return _struct.toDatum(c, _SQL_NAME); }

  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  { return create(null, d, sqlType); }
  protected ORAData create(GenExpressException o, Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    if (o == null) o = new GenExpressException();
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }

	/**
	 * Always produces a GenExpressException through the same path as create, with no existing
	 * instance to fill.
	 */
	protected ORAData createExact(Datum d, int sqlType) throws SQLException
	{
		return create(null, d, sqlType);
	}

	/* accessor methods */
	//name inherited
	//description inherited

	public GenErrorDescriptionSequence getErrordescriptions() throws SQLException
	{
    // Attribute 2 is built by the GenErrorDescriptionSequence factory in _factory[2], which
    // matches this cast.
    return (GenErrorDescriptionSequence) _struct.getAttribute(2);
	}
	
  public void setErrordescriptions(GenErrorDescriptionSequence errordescriptions) throws SQLException
  {
		_struct.setAttribute(2, errordescriptions);
  }

  public GenErrorClassEnum getErrorclass() throws SQLException
  {
    return (GenErrorClassEnum) _struct.getAttribute(3);
  }
  
  public void setErrorclass(GenErrorClassEnum errorclass) throws SQLException
  {
  	_struct.setAttribute(3, errorclass);
  }
}
