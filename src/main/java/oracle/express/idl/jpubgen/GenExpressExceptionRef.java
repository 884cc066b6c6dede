/*
 * Wraps a database REF to a SYS.GENEXPRESSEXCEPTION object so the referenced exception struct can
 * be read or replaced as a GenExpressException. The shared factory hands out a new wrapper per REF
 * datum through create, and cast funnels any ORAData through it. getValue and setValue dereference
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

public class GenExpressExceptionRef implements ORAData, ORADataFactory
{
	public static final String _SQL_BASETYPE = "SYS.GENEXPRESSEXCEPTION";
	public static final int _SQL_TYPECODE = OracleTypes.REF;

	/**
	 * Null for the shared factory and for wrappers built with the no-argument constructor.
	 */
	REF _ref;

	private static final GenExpressExceptionRef _GenExpressExceptionRefFactory = new GenExpressExceptionRef();

	public static ORADataFactory getORADataFactory()
	{
		return _GenExpressExceptionRefFactory;
	}

	/* constructor */
	public GenExpressExceptionRef()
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
		GenExpressExceptionRef r = new GenExpressExceptionRef();
		r._ref = (REF) d;
		return r;
	}

	public static GenExpressExceptionRef cast(ORAData o) throws SQLException
	{
		if (o == null) return null;
		// Passing null to toDatum means o must be able to produce its datum without a connection.
		// Any exception on the way is rethrown as SQLException.
		try { return (GenExpressExceptionRef) getORADataFactory().create(o.toDatum(null), _SQL_TYPECODE);}
		catch (Exception exn)
		{ throw new SQLException("Unable to convert "+o.getClass().getName()+" to GenExpressExceptionRef: "+exn.toString()); }
	}

	public GenExpressException getValue() throws SQLException
	{
		// Builds a fresh GenExpressException from the fetched STRUCT on each call.
		return (GenExpressException) GenExpressException.getORADataFactory().create(_ref.getSTRUCT(), _SQL_TYPECODE);
	}

	public void setValue(GenExpressException c) throws SQLException
	{
		// Uses the REF's connection for the conversion so the new struct is bound to the same
		// session as the REF.
		_ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection()));
	}
}
