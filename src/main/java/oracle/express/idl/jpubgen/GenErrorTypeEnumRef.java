/*
 * Wraps a database REF to a SYS.GENERRORTYPEENUM object so its single value can be fetched or
 * stored as a GenErrorTypeEnum. create wraps each incoming REF datum in a fresh wrapper, and cast
 * runs any ORAData through that same path. getValue and setValue go through the held REF to reach
 * the referenced struct.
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

public class GenErrorTypeEnumRef implements ORAData, ORADataFactory
{
	public static final String _SQL_BASETYPE = "SYS.GENERRORTYPEENUM";
	public static final int _SQL_TYPECODE = OracleTypes.REF;

	/**
	 * Stays null for the shared factory and for default-constructed wrappers. On those, toDatum
	 * returns null and the value accessors throw.
	 */
	REF _ref;

	private static final GenErrorTypeEnumRef _GenErrorTypeEnumRefFactory = new GenErrorTypeEnumRef();

	public static ORADataFactory getORADataFactory()
	{
		return _GenErrorTypeEnumRefFactory;
	}

	/* constructor */
	public GenErrorTypeEnumRef()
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
		// A null datum gives a null wrapper rather than one holding a null REF.
		if (d == null) return null;
		GenErrorTypeEnumRef r = new GenErrorTypeEnumRef();
		r._ref = (REF) d;
		return r;
	}

	public static GenErrorTypeEnumRef cast(ORAData o) throws SQLException
	{
		if (o == null) return null;
		// Any failure, including a non-REF datum rejected by create's cast, is rethrown as
		// SQLException with both class names in the message.
		try { return (GenErrorTypeEnumRef) getORADataFactory().create(o.toDatum(null), _SQL_TYPECODE);}
		catch (Exception exn)
		{ throw new SQLException("Unable to convert "+o.getClass().getName()+" to GenErrorTypeEnumRef: "+exn.toString()); }
	}

	public GenErrorTypeEnum getValue() throws SQLException
	{
		// Fetches the referenced STRUCT and builds a new GenErrorTypeEnum from it on every call,
		// so changes to the returned object stay local until setValue.
		return (GenErrorTypeEnum) GenErrorTypeEnum.getORADataFactory().create(_ref.getSTRUCT(), _SQL_TYPECODE);
	}

	public void setValue(GenErrorTypeEnum c) throws SQLException
	{
		_ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection()));
	}
}
