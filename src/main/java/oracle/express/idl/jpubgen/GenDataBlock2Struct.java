/*
 * Maps one SYS.GENDATABLOCK2STRUCT database object to Java as an Integer id, a nested
 * GenCursorValues2Union, a GenLongSequence and a trailing Integer, held by position in a four-slot
 * MutableStruct. Slots 1 and 2 are decoded and encoded through the factories registered in
 * _factory. Slots 0 and 3 have no factory and stay plain values. The static singleton is the
 * factory: create wraps a fetched STRUCT, and toDatum rebuilds one under _SQL_NAME.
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

public class GenDataBlock2Struct implements ORAData, ORADataFactory
{
	public static final String _SQL_NAME = "SYS.GENDATABLOCK2STRUCT";
	public static final int _SQL_TYPECODE = OracleTypes.STRUCT;

	protected MutableStruct _struct;

	/**
	 * Four SQL type codes, one per slot, each at the index its getter and setter use.
	 */
	private static int[] _sqlType =  { 5,2002,2003,5 };
	/**
	 * Entries 0 and 3 are left null; only the two nested-value slots get factories.
	 */
	private static ORADataFactory[] _factory = new ORADataFactory[4];
	/**
	 * Must run before the singleton below is built, since its constructor passes _factory to a new
	 * MutableStruct and static fields initialise in textual order.
	 */
	static
	{
		_factory[1] = oracle.express.idl.jpubgen.GenCursorValues2Union.getORADataFactory();
		_factory[2] = oracle.express.idl.jpubgen.GenLongSequence.getORADataFactory();
	}
	protected static final GenDataBlock2Struct _GenDataBlock2StructFactory = new GenDataBlock2Struct();

	public static ORADataFactory getORADataFactory()
	{ return _GenDataBlock2StructFactory; }
	/* constructor */
	protected void _init_struct(boolean init)
	{ if (init) _struct = new MutableStruct(new Object[4], _sqlType, _factory); }
	public GenDataBlock2Struct() {
		_init_struct(true);
	}
	/**
	 * Creates a fresh struct and then fills slots 0 to 3 through the setters.
	 */
	public GenDataBlock2Struct( Integer id, oracle.express.idl.jpubgen.GenCursorValues2Union propvalues, oracle.express.idl.jpubgen.GenLongSequence namask, Integer exteriordependencygroupindex ) throws SQLException { 		_init_struct(true);
		 
		setId(  id ); 
		setPropvalues(  propvalues ); 
		setNamask(  namask ); 
		setExteriordependencygroupindex(  exteriordependencygroupindex ); 
	}
	/* ORAData interface */
	public Datum toDatum(Connection c) throws SQLException
	{
		return _struct.toDatum(c, _SQL_NAME);
	}
	/* ORADataFactory interface */
	public ORAData create(Datum d, int sqlType) throws SQLException
	{ return create(null, d, sqlType); }
	/**
	 * A null datum gives null. Otherwise the target, a new instance when o is null, has its struct
	 * replaced by one wrapping d; d must be a STRUCT and sqlType is ignored.
	 */
	protected ORAData create(GenDataBlock2Struct o, Datum d, int sqlType) throws SQLException
	{
		if (d == null) return null;
		if (o == null) o = new GenDataBlock2Struct();
		o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
		return o;
	}
	public Integer getId() throws SQLException
	{
		return (Integer) _struct.getAttribute(0);
	}
	public void setId(Integer id) throws SQLException
	{
		_struct.setAttribute(0, id);
	}
	public oracle.express.idl.jpubgen.GenCursorValues2Union getPropvalues() throws SQLException
	{
		// Slot 1 holds whatever GenCursorValues2Union's factory produced when the struct was read,
		// so this cast matches the object registered in _factory[1].
		return (oracle.express.idl.jpubgen.GenCursorValues2Union) _struct.getAttribute(1);
	}
	public void setPropvalues(oracle.express.idl.jpubgen.GenCursorValues2Union propvalues) throws SQLException
	{
		_struct.setAttribute(1, propvalues);
	}
	public oracle.express.idl.jpubgen.GenLongSequence getNamask() throws SQLException
	{
		return (oracle.express.idl.jpubgen.GenLongSequence) _struct.getAttribute(2);
	}
	public void setNamask(oracle.express.idl.jpubgen.GenLongSequence namask) throws SQLException
	{
		_struct.setAttribute(2, namask);
	}
	public Integer getExteriordependencygroupindex() throws SQLException
	{
		return (Integer) _struct.getAttribute(3);
	}
	public void setExteriordependencygroupindex(Integer exteriordependencygroupindex) throws SQLException
	{
		_struct.setAttribute(3, exteriordependencygroupindex);
	}
}
