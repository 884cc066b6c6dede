/*
 * Maps the SYS.GENDATABLOCK2SEQUENCE database collection to Java as a MutableArray whose elements
 * are built and converted by GenDataBlock2Struct's factory. The static singleton is the factory:
 * create wraps a fetched ARRAY, and toDatum rebuilds an ARRAY under _SQL_NAME. The accessors read
 * or replace the whole collection, a slice or a single element.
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

public class GenDataBlock2Sequence implements ORAData, ORADataFactory
{
	public static final String _SQL_NAME = "SYS.GENDATABLOCK2SEQUENCE";
	public static final int _SQL_TYPECODE = OracleTypes.ARRAY;

	MutableArray _array;

	private static final GenDataBlock2Sequence _GenDataBlock2SequenceFactory = new GenDataBlock2Sequence();

	public static ORADataFactory getORADataFactory()
	{ return _GenDataBlock2SequenceFactory; }
	/* constructors */
	public GenDataBlock2Sequence()
	{
		this((GenDataBlock2Struct[]) null);
	}
	public GenDataBlock2Sequence(GenDataBlock2Struct[] a)
	{
		// 2002 is the element type code given to MutableArray, and each element is produced or
		// encoded through GenDataBlock2Struct's factory.
		_array = new MutableArray(2002, a, GenDataBlock2Struct.getORADataFactory()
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
		// This instance's constructor-built MutableArray is discarded at once and replaced by one
		// wrapping d, which must be an ARRAY for the cast to succeed.
		GenDataBlock2Sequence a = new GenDataBlock2Sequence();
		a._array = new MutableArray(2002, (ARRAY) d, GenDataBlock2Struct.getORADataFactory()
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
	public GenDataBlock2Struct[] getArray() throws SQLException
	{
		// Sizes the typed result array from length() before passing it in, so every element is
		// included.
		return (GenDataBlock2Struct[]) _array.getObjectArray(
		new GenDataBlock2Struct[_array.length()]);
	}
	public GenDataBlock2Struct[] getArray(long index, int count) throws SQLException
	{
		// The slice array is sized by sliceLength(index, count), not by count directly.
		return (GenDataBlock2Struct[]) _array.getObjectArray(index,
		new GenDataBlock2Struct[_array.sliceLength(index, count)]);
	}
	public void setArray(GenDataBlock2Struct[] a) throws SQLException
	{
		_array.setObjectArray(a);
	}
	public void setArray(GenDataBlock2Struct[] a, long index) throws SQLException
	{
		_array.setObjectArray(a, index);
	}
	public GenDataBlock2Struct getElement(long index) throws SQLException
	{
		return (GenDataBlock2Struct) _array.getObjectElement(index);
	}
	public void setElement(GenDataBlock2Struct a, long index) throws SQLException
	{
		_array.setObjectElement(a, index);
	}
}
