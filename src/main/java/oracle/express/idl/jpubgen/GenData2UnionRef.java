/*
 * Wraps a database REF to a SYS.GENDATA2UNION object. toDatum returns the stored REF without using
 * the connection; getValue dereferences it into a GenData2Union, and setValue writes a
 * GenData2Union back through it using the REF's own connection.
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

public class GenData2UnionRef implements ORAData, ORADataFactory
{
	public static final String _SQL_BASETYPE = "SYS.GENDATA2UNION";
	public static final int _SQL_TYPECODE = OracleTypes.REF;

	REF _ref;
	private static final GenData2UnionRef _GenData2UnionRefFactory = new GenData2UnionRef();

	public static ORADataFactory getORADataFactory()
	{ return _GenData2UnionRefFactory; }
	public Datum toDatum(Connection c) throws SQLException
	{ return _ref; }
	public ORAData create(Datum d, int sqlType) throws SQLException
	{
	if (d == null) return null;
	GenData2UnionRef r = new GenData2UnionRef();
	r._ref = (REF) d;
	return r;
	}
	public static GenData2UnionRef cast(ORAData o) throws SQLException
	{
		if (o == null) return null;
		// Converts any ORAData with a null connection and rewraps the result. Every failure, such
		// as a non-REF datum, surfaces as SQLException naming the source class.
		try { return (GenData2UnionRef) getORADataFactory().create(o.toDatum(null), OracleTypes.REF); }
		catch (Exception exn)
		{ throw new SQLException("Unable to convert "+o.getClass().getName()+" to GenData2UnionRef: "+
		exn.toString()); }
	}
	public GenData2Union getValue() throws SQLException
	{ return (GenData2Union)
	GenData2Union.getORADataFactory().create(_ref.getSTRUCT(), OracleTypes.REF); }
	public void setValue(GenData2Union c) throws SQLException
	{ _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection())); }
}
