/*
 * Wraps a database REF to a SYS.GENDATA2SEQUENCEUNION object. create stores a fetched REF and
 * toDatum returns it unchanged; getValue reads the referenced STRUCT into a GenData2SequenceUnion,
 * and setValue writes one back through the reference.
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

public class GenData2SequenceUnionRef implements ORAData, ORADataFactory
{
	public static final String _SQL_BASETYPE = "SYS.GENDATA2SEQUENCEUNION";
	public static final int _SQL_TYPECODE = OracleTypes.REF;

	REF _ref;
	private static final GenData2SequenceUnionRef _GenData2SequenceUnionRefFactory = new GenData2SequenceUnionRef();

	public static ORADataFactory getORADataFactory()
	{ return _GenData2SequenceUnionRefFactory; }
	public Datum toDatum(Connection c) throws SQLException
	{ return _ref; }
	public ORAData create(Datum d, int sqlType) throws SQLException
	{
	if (d == null) return null;
	GenData2SequenceUnionRef r = new GenData2SequenceUnionRef();
	r._ref = (REF) d;
	return r;
	}
	public static GenData2SequenceUnionRef cast(ORAData o) throws SQLException
	{
		if (o == null) return null;
		// Converts with a null connection and rewraps the result. Any failure, such as a
		// ClassCastException from a non-REF datum, is rethrown as SQLException naming the source
		// class.
		try { return (GenData2SequenceUnionRef) getORADataFactory().create(o.toDatum(null), OracleTypes.REF); }
		catch (Exception exn)
		{ throw new SQLException("Unable to convert "+o.getClass().getName()+" to GenData2SequenceUnionRef: "+
		exn.toString()); }
	}
	public GenData2SequenceUnion getValue() throws SQLException
	{ return (GenData2SequenceUnion)
	GenData2SequenceUnion.getORADataFactory().create(_ref.getSTRUCT(), OracleTypes.REF); }
	/**
	 * Converts c using the connection the REF belongs to before writing it, so c must not be null.
	 */
	public void setValue(GenData2SequenceUnion c) throws SQLException
	{ _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection())); }
}
