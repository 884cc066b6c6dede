/*
 * Wraps a database REF to a SYS.GENINCLUDEDDEPENDENCYBLOCKSTRU object so the referenced struct can
 * be loaded or stored as a GenIncludedDependencyBlockStru. create wraps each REF datum in a new
 * wrapper, cast routes any ORAData through create, and getValue and setValue work through the held
 * REF.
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

public class GenIncludedDependencyBlockStruRef implements ORAData, ORADataFactory
{
	public static final String _SQL_BASETYPE = "SYS.GENINCLUDEDDEPENDENCYBLOCKSTRU";
	public static final int _SQL_TYPECODE = OracleTypes.REF;

	/**
	 * Unset on the shared factory and on default-constructed wrappers, where toDatum returns null
	 * and getValue or setValue throw.
	 */
	REF _ref;

	private static final GenIncludedDependencyBlockStruRef _GenIncludedDependencyBlockStruRefFactory =
		new GenIncludedDependencyBlockStruRef();
    
	public static ORADataFactory getORADataFactory()
	{return _GenIncludedDependencyBlockStruRefFactory;}

	/* constructor */
	public GenIncludedDependencyBlockStruRef() {}

	/* ORAData interface */
	public Datum toDatum(Connection c) throws SQLException {return _ref;}

	/* ORADataFactory interface */
	public ORAData create(Datum d, int sqlType) throws SQLException
	{
		// A null datum maps to null instead of a wrapper around a null REF.
		if (d == null) return null;
		GenIncludedDependencyBlockStruRef r = new GenIncludedDependencyBlockStruRef();
		r._ref = (REF) d;
		return r;
	}

	public static GenIncludedDependencyBlockStruRef cast(ORAData o) throws SQLException
	{
		if (o == null) return null;
		try
		{return (GenIncludedDependencyBlockStruRef) getORADataFactory().create(o.toDatum(null), _SQL_TYPECODE);}
		catch (Exception exn)
		{
			// Wraps any failure, such as a non-REF datum rejected by create, with the source class
			// name for context.
			throw new SQLException("Unable to convert "+o.getClass().getName()+
				" to GenIncludedDependencyBlockStruRef: "+exn.toString());
		}
	}

	public GenIncludedDependencyBlockStru getValue() throws SQLException
	{
		// Returns a new struct object per call, built from the STRUCT the REF currently points at.
		return (GenIncludedDependencyBlockStru)
			GenIncludedDependencyBlockStru.getORADataFactory().create(_ref.getSTRUCT(), _SQL_TYPECODE);
	}

	public void setValue(GenIncludedDependencyBlockStru c) throws SQLException
	{_ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection()));}
}
