/*
 * Maps one SYS.GENDATA2UNION database object to Java as a discriminator followed by eight scalar
 * attributes of mixed Java types (Integer, BigDecimal, Double, String, Timestamp), each stored by
 * position in one MutableStruct. _sqlType lists nine codes in slot order. None of the nine
 * _factory entries is ever set, so no slot is built through a nested factory. The static singleton
 * is the factory: create wraps a fetched STRUCT, and toDatum builds one from the current values
 * under _SQL_NAME.
 */
package oracle.express.idl.jpubgen;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;

import oracle.jdbc.OracleTypes;
import oracle.jpub.runtime.MutableStruct;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.STRUCT;

public class GenData2Union implements ORAData, ORADataFactory
{
	public static final String _SQL_NAME = "SYS.GENDATA2UNION";
	public static final int _SQL_TYPECODE = OracleTypes.STRUCT;

	protected MutableStruct _struct;

	/**
	 * Entry k is the SQL type code for slot k. Keep it in step with the getter/setter pair that
	 * reads slot k and with the nine-slot arrays used below.
	 */
	private static int[] _sqlType =  { 5,5,4,2,6,8,12,5,91 };
	/**
	 * All nine entries stay null, so every slot is read and written as a plain value.
	 */
	private static ORADataFactory[] _factory = new ORADataFactory[9];
	/**
	 * Declared after _sqlType and _factory, so static initialisation has already set both before
	 * this instance's constructor builds its struct.
	 */
	protected static final GenData2Union _GenData2UnionFactory = new GenData2Union();

	public static ORADataFactory getORADataFactory()
	{ return _GenData2UnionFactory; }
	/* constructor */
	protected void _init_struct(boolean init)
	{ if (init) _struct = new MutableStruct(new Object[9], _sqlType, _factory); }
	public GenData2Union() {
		_init_struct(true);
	}
	/**
	 * Each argument passes through its setter, so the slot it lands in is fixed by the setter
	 * rather than by the argument's position.
	 */
	public GenData2Union( Integer discriminator, Integer shortvalue, Integer longvalue, BigDecimal longlongvalue, Double floatvalue, Double doublevalue, String wstringvalue, Integer booleanvalue, Timestamp datevalue ) throws SQLException { 		_init_struct(true);
		 
		setDiscriminator(  discriminator ); 
		setShortvalue(  shortvalue ); 
		setLongvalue(  longvalue ); 
		setLonglongvalue(  longlongvalue ); 
		setFloatvalue(  floatvalue ); 
		setDoublevalue(  doublevalue ); 
		setWstringvalue(  wstringvalue ); 
		setBooleanvalue(  booleanvalue ); 
		setDatevalue(  datevalue ); 
	}
	/* ORAData interface */
	public Datum toDatum(Connection c) throws SQLException
	{
		return _struct.toDatum(c, _SQL_NAME);
	}
	/* ORADataFactory interface */
	public ORAData create(Datum d, int sqlType) throws SQLException
	{ return create(null, d, sqlType); }
	/**
	 * A null datum gives null. Otherwise the target, a new instance when o is null, receives a
	 * struct wrapping d, which must be a STRUCT. sqlType is unused.
	 */
	protected ORAData create(GenData2Union o, Datum d, int sqlType) throws SQLException
	{
		if (d == null) return null;
		if (o == null) o = new GenData2Union();
		o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
		return o;
	}
	public Integer getDiscriminator() throws SQLException
	{
		return (Integer) _struct.getAttribute(0);
	}
	public void setDiscriminator(Integer discriminator) throws SQLException
	{
		_struct.setAttribute(0, discriminator);
	}
	public Integer getShortvalue() throws SQLException
	{
		return (Integer) _struct.getAttribute(1);
	}
	public void setShortvalue(Integer shortvalue) throws SQLException
	{
		_struct.setAttribute(1, shortvalue);
	}
	public Integer getLongvalue() throws SQLException
	{
		return (Integer) _struct.getAttribute(2);
	}
	public void setLongvalue(Integer longvalue) throws SQLException
	{
		_struct.setAttribute(2, longvalue);
	}
	public BigDecimal getLonglongvalue() throws SQLException
	{
		// Slot 3 is cast to BigDecimal, unlike the Integer slots around it.
		return (BigDecimal) _struct.getAttribute(3);
	}
	public void setLonglongvalue(BigDecimal longlongvalue) throws SQLException
	{
		_struct.setAttribute(3, longlongvalue);
	}
	public Double getFloatvalue() throws SQLException
	{
		return (Double) _struct.getAttribute(4);
	}
	public void setFloatvalue(Double floatvalue) throws SQLException
	{
		_struct.setAttribute(4, floatvalue);
	}
	public Double getDoublevalue() throws SQLException
	{
		return (Double) _struct.getAttribute(5);
	}
	public void setDoublevalue(Double doublevalue) throws SQLException
	{
		_struct.setAttribute(5, doublevalue);
	}
	public String getWstringvalue() throws SQLException
	{
		return (String) _struct.getAttribute(6);
	}
	public void setWstringvalue(String wstringvalue) throws SQLException
	{
		_struct.setAttribute(6, wstringvalue);
	}
	public Integer getBooleanvalue() throws SQLException
	{
		return (Integer) _struct.getAttribute(7);
	}
	public void setBooleanvalue(Integer booleanvalue) throws SQLException
	{
		_struct.setAttribute(7, booleanvalue);
	}
	public Timestamp getDatevalue() throws SQLException
	{
		// Slot 8 is read as a Timestamp; any other value stored there fails this cast.
		return (Timestamp) _struct.getAttribute(8);
	}
	public void setDatevalue(Timestamp datevalue) throws SQLException
	{
		_struct.setAttribute(8, datevalue);
	}
}
