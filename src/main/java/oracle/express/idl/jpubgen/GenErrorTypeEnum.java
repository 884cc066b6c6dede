/*
 * Maps the SYS.GENERRORTYPEENUM object type, a struct with a single SMALLINT attribute, to a Java
 * object that exposes that attribute as an Integer. Each instance keeps the attribute in a
 * MutableStruct. _init_struct builds it empty, or create rebuilds it from a fetched STRUCT, and
 * toDatum turns it back into a datum under the SQL name for binding.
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

public class GenErrorTypeEnum implements ORAData, ORADataFactory
{
	public static final String _SQL_NAME = "SYS.GENERRORTYPEENUM";
	public static final int _SQL_TYPECODE = OracleTypes.STRUCT;
	protected MutableStruct _struct;

	private static int[] _sqlType =  { OracleTypes.SMALLINT };
	/**
	 * One slot per attribute, left null because the SMALLINT attribute has no nested ORAData type
	 * to build.
	 */
	private static ORADataFactory[] _factory = new ORADataFactory[1];
	
	/**
	 * Built during class initialisation after _sqlType and _factory, which its constructor's
	 * _init_struct reads.
	 */
	protected static final GenErrorTypeEnum _GenErrorTypeEnumFactory = new GenErrorTypeEnum();
	
	public static ORADataFactory getORADataFactory()
	{ return _GenErrorTypeEnumFactory; }
	/* constructors */
	protected void _init_struct(boolean init)
	{ if (init) _struct = new MutableStruct(new Object[1], _sqlType,  _factory); }
	public GenErrorTypeEnum()
	{
		_init_struct(true);
	}
	public GenErrorTypeEnum(Integer value) throws SQLException
	{
		_init_struct(true);
		setValue(value);
	}
	/* ORAData interface */
	public Datum toDatum(Connection c) throws SQLException
	{
		return _struct.toDatum(c, _SQL_NAME);
	}
	/* ORADataFactory interface */
	public ORAData create(Datum d, int sqlType) throws SQLException
	{ return create(null, d, sqlType); }
	protected ORAData create(GenErrorTypeEnum o, Datum d, int sqlType) throws SQLException
	{
		if (d == null) return null;
		if (o == null) o = new GenErrorTypeEnum();
		// Replaces the empty struct that the no-argument constructor gave o. A datum that is not a
		// STRUCT throws ClassCastException here.
		o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
		return o;
	}

	public Integer getValue() throws SQLException
	{
		// Cast to Integer, so any other object stored at attribute 0 throws ClassCastException.
		return (Integer) _struct.getAttribute(0);
	}
	public void setValue(Integer value) throws SQLException
	{
		_struct.setAttribute(0, value);
	}
}
