/*
 * Maps the SYS.GENDATA2UNIONSEQUENCE database collection to Java as a MutableArray whose elements
 * are built and converted by GenData2Union's factory. The static singleton is the factory: create
 * wraps a fetched ARRAY, and toDatum rebuilds an ARRAY under _SQL_NAME. The accessors read or
 * replace the whole collection, a slice or a single element.
 */
package oracle.express.idl.jpubgen;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleTypes;
import oracle.jpub.runtime.MutableArray;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;

public class GenData2UnionSequence implements ORAData, ORADataFactory
{
	public static final String _SQL_NAME = "SYS.GENDATA2UNIONSEQUENCE";
	public static final int _SQL_TYPECODE = OracleTypes.ARRAY;

	MutableArray _array;

	private static final GenData2UnionSequence _GenData2UnionSequenceFactory = new GenData2UnionSequence();

	public static ORADataFactory getORADataFactory()
	{ return _GenData2UnionSequenceFactory; }
	/* constructors */
	public GenData2UnionSequence()
	{
		this((GenData2Union[]) null);
	}
	public GenData2UnionSequence(GenData2Union[] a)
	{
		// 2002 is the element type code given to MutableArray, and every element passes through
		// GenData2Union's factory in both directions.
		_array = new MutableArray(2002, a, GenData2Union.getORADataFactory()
		);
	}
	/* ORAData interface */
	public Datum toDatum(Connection c) throws SQLException
	{
		return _array.toDatum(c, _SQL_NAME);
	}
	/* ORADataFactory interface */
	public ORAData create(Datum d, int sqlType) throws SQLException
	{
		if (d == null) return null;
		// The new instance first builds a MutableArray from null, which the next statement
		// replaces with one wrapping d; d must be an ARRAY.
		GenData2UnionSequence a = new GenData2UnionSequence();
		a._array = new MutableArray(2002, (ARRAY) d, GenData2Union.getORADataFactory()
		);
		return a;
	}
	public int length() throws SQLException
	{
		return _array.length();
	}
	public int getBaseType() throws SQLException
	{
		return _array.getBaseType();
	}
	public String getBaseTypeName() throws SQLException
	{
		return _array.getBaseTypeName();
	}
	public ArrayDescriptor getDescriptor() throws SQLException
	{
		return _array.getDescriptor();
	}
	/* array accessor methods */
	public GenData2Union[] getArray() throws SQLException
	{
		// The typed result array is sized from length() before it is passed in, so it covers the
		// whole collection.
		return (GenData2Union[]) _array.getObjectArray(
		new GenData2Union[_array.length()]);
	}
	public GenData2Union[] getArray(long index, int count) throws SQLException
	{
		// Sizes the result with sliceLength(index, count) rather than with count itself.
		return (GenData2Union[]) _array.getObjectArray(index,
		new GenData2Union[_array.sliceLength(index, count)]);
	}
	public void setArray(GenData2Union[] a) throws SQLException
	{
		_array.setObjectArray(a);
	}
	public void setArray(GenData2Union[] a, long index) throws SQLException
	{
		_array.setObjectArray(a, index);
	}
	public GenData2Union getElement(long index) throws SQLException
	{
		return (GenData2Union) _array.getObjectElement(index);
	}
	public void setElement(GenData2Union a, long index) throws SQLException
	{
		_array.setObjectElement(a, index);
	}
}
