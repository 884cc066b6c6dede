/*
 * Wraps a database REF to a SYS.GENERRORDESCRIPTIONSTRUCT object so JDBC code can load and store
 * the referenced struct as a GenErrorDescriptionStruct. The shared factory instance turns each
 * incoming REF datum into a new wrapper through create. cast reuses that path for any other
 * ORAData. getValue and setValue dereference the held REF to read or write the struct.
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

public class GenErrorDescriptionStructRef implements ORAData, ORADataFactory
{
	public static final String _SQL_BASETYPE = "SYS.GENERRORDESCRIPTIONSTRUCT";
	public static final int _SQL_TYPECODE = OracleTypes.REF;

	/**
	 * Null in the shared factory and in default-constructed wrappers, so toDatum then returns null
	 * and getValue or setValue throw NullPointerException.
	 */
	REF _ref;

	private static final GenErrorDescriptionStructRef _GenErrorDescriptionStructRefFactory = new GenErrorDescriptionStructRef();

	public static ORADataFactory getORADataFactory()
	{
		return _GenErrorDescriptionStructRefFactory;
	}

	/* constructor */
	public GenErrorDescriptionStructRef()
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
		GenErrorDescriptionStructRef r = new GenErrorDescriptionStructRef();
		r._ref = (REF) d;
		return r;
	}

	public static GenErrorDescriptionStructRef cast(ORAData o) throws SQLException
	{
		if (o == null) return null;
		// A null datum from o makes create return null. A datum that is not a REF fails the cast
		// inside create and comes back as the SQLException below.
		try { return (GenErrorDescriptionStructRef) getORADataFactory().create(o.toDatum(null), _SQL_TYPECODE);}
		catch (Exception exn)
		{ throw new SQLException("Unable to convert "+o.getClass().getName()+" to GenErrorDescriptionStructRef: "+exn.toString()); }
	}

	public GenErrorDescriptionStruct getValue() throws SQLException
	{
		return (GenErrorDescriptionStruct) GenErrorDescriptionStruct.getORADataFactory().create(_ref.getSTRUCT(), _SQL_TYPECODE);
	}

	public void setValue(GenErrorDescriptionStruct c) throws SQLException
	{
		// Converts c with the REF's own connection and then writes it through the REF. A null c
		// throws NullPointerException.
		_ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection()));
	}
}
