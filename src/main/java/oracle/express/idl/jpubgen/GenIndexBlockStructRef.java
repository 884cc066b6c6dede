/*
 * Wraps a database REF to a SYS.GENINDEXBLOCKSTRUCT object so the referenced index block can be
 * read or replaced as a GenIndexBlockStruct. The shared factory produces a new wrapper per REF
 * datum through create, and cast routes any ORAData through it. getValue and setValue dereference
 * the held REF.
 */
package oracle.express.idl.jpubgen;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleTypes;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.REF;
import oracle.sql.STRUCT;

public class GenIndexBlockStructRef implements ORAData, ORADataFactory
{
	public static final String _SQL_BASETYPE = "SYS.GENINDEXBLOCKSTRUCT";
	public static final int _SQL_TYPECODE = OracleTypes.REF;

	/**
	 * Null for the shared factory and for default-constructed wrappers, so toDatum returns null
	 * and the value accessors throw there.
	 */
	REF _ref;

	private static final GenIndexBlockStructRef _GenIndexBlockStructRefFactory = new GenIndexBlockStructRef();

	public static ORADataFactory getORADataFactory()
	{
		return _GenIndexBlockStructRefFactory;
	}

	/* constructor */
	public GenIndexBlockStructRef()
	{
	}

	/* ORAData interface */
	public Datum toDatum(Connection c) throws SQLException
	{
		return _ref;
	}

	/* ORADataFactory interface */
	public ORAData create(Datum d, int sqlType) throws SQLException
	{
		if (d == null) return null;
		GenIndexBlockStructRef r = new GenIndexBlockStructRef();
		r._ref = (REF) d;
		return r;
	}

	public static GenIndexBlockStructRef cast(ORAData o) throws SQLException
	{
		if (o == null) return null;
		// toDatum is called with a null connection. A null result gives null, and any exception is
		// rethrown as SQLException naming o's class.
		try { return (GenIndexBlockStructRef) getORADataFactory().create(o.toDatum(null), _SQL_TYPECODE);}
		catch (Exception exn)
		{ throw new SQLException("Unable to convert "+o.getClass().getName()+" to GenIndexBlockStructRef: "+exn.toString()); }
	}

	public GenIndexBlockStruct getValue() throws SQLException
	{
		// Fetches the referenced STRUCT and builds a new GenIndexBlockStruct from it on every
		// call.
		return (GenIndexBlockStruct) GenIndexBlockStruct.getORADataFactory().create(_ref.getSTRUCT(), _SQL_TYPECODE);
	}

	public void setValue(GenIndexBlockStruct c) throws SQLException
	{
		// Converts c with the REF's connection and writes the result back through the REF. A null
		// c throws NullPointerException.
		_ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection()));
	}
}
