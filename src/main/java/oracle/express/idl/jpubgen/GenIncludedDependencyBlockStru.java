/*
 * Maps the SYS.GENINCLUDEDDEPENDENCYBLOCKSTRU object type: a nested dependency-block struct at
 * attribute 0 and a long sequence of spans at attribute 1. A static block wires the factories that
 * turn those two attributes into GenDependencyBlockStruct and GenLongSequence objects. The values
 * live in a MutableStruct that _init_struct creates empty or create rebuilds from a fetched
 * STRUCT. The typed getters and setters read and write it by position, and toDatum converts it
 * back under the SQL name.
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

public class GenIncludedDependencyBlockStru implements ORAData, ORADataFactory
{
	public static final String _SQL_NAME = "SYS.GENINCLUDEDDEPENDENCYBLOCKSTRU";
	public static final int _SQL_TYPECODE = OracleTypes.STRUCT;
	protected MutableStruct _struct;

	private static int[] _sqlType =  {
		OracleTypes.STRUCT,
		OracleTypes.ARRAY
	};
	/**
	 * Slot indexes must match the attribute positions in _sqlType, or a nested value is built with
	 * the wrong type.
	 */
	private static ORADataFactory[] _factory = new ORADataFactory[2];
	/**
	 * Placed before the shared instance so that instance's struct sees both factories filled in.
	 */
	static
	{
		_factory[0] = GenDependencyBlockStruct.getORADataFactory();
		_factory[1] = GenLongSequence.getORADataFactory();
	}
	protected static final GenIncludedDependencyBlockStru _GenIncludedDependencyBlockStruFactory =
		new GenIncludedDependencyBlockStru();

	public static ORADataFactory getORADataFactory() {return _GenIncludedDependencyBlockStruFactory;}

	/* constructors */
	protected void _init_struct(boolean init) {if (init) _struct = new MutableStruct(new Object[2], _sqlType,  _factory);}

	public GenIncludedDependencyBlockStru() {_init_struct(true);}

	/**
	 * Setters run in attribute order. A failing setter throws after earlier slots are already set.
	 */
	public GenIncludedDependencyBlockStru(GenDependencyBlockStruct dependencyblock, GenLongSequence spans)
		throws SQLException
	{
		_init_struct(true);
		setDependencyblock(dependencyblock);
		setSpans(spans);
	}
	/* ORAData interface */
	public Datum toDatum(Connection c) throws SQLException {return _struct.toDatum(c, _SQL_NAME);}

	/* ORADataFactory interface */
	public ORAData create(Datum d, int sqlType) throws SQLException
	{return create(null, d, sqlType);}

	protected ORAData create(GenIncludedDependencyBlockStru o, Datum d, int sqlType)
		throws SQLException
	{
		if (d == null) return null;
		if (o == null) o = new GenIncludedDependencyBlockStru();
		// Drops the empty struct from o's constructor in favour of one backed by the fetched
		// STRUCT. A non-STRUCT datum throws ClassCastException.
		o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
		return o;
	}

	public GenDependencyBlockStruct getDependencyblock() throws SQLException
	{return (GenDependencyBlockStruct) _struct.getAttribute(0);}

	public void setDependencyblock(GenDependencyBlockStruct dependencyblock) throws SQLException
	{_struct.setAttribute(0, dependencyblock);}

	/**
	 * Attribute 1 is produced by the GenLongSequence factory in _factory[1], which matches this
	 * cast.
	 */
	public GenLongSequence getSpans() throws SQLException
	{return (GenLongSequence) _struct.getAttribute(1);}

	public void setSpans(GenLongSequence spans) throws SQLException
	{_struct.setAttribute(1, spans);}
}
