/*
 * Maps one SYS.GENDATA2SEQUENCEUNION database object to Java as a discriminator plus nine typed
 * sequence attributes, all held by position in a single MutableStruct. The static _sqlType and
 * _factory tables use that same position, so struct slot k, _sqlType[k], _factory[k] and the
 * getter/setter pair for slot k must stay aligned. A shared static instance acts as the factory.
 * Its create method wraps a fetched STRUCT in a new object, and toDatum turns the held values back
 * into a STRUCT under _SQL_NAME for the caller's connection.
 */
package oracle.express.idl.jpubgen;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleTypes;
import oracle.jpub.runtime.MutableStruct;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.STRUCT;

public class GenData2SequenceUnion implements ORAData, ORADataFactory
{
	/**
	 * Type name handed to MutableStruct.toDatum; its attribute order is the order the slot indexes
	 * below follow.
	 */
	public static final String _SQL_NAME = "SYS.GENDATA2SEQUENCEUNION";
	public static final int _SQL_TYPECODE = OracleTypes.STRUCT;

	/**
	 * Holds every attribute value. _init_struct and create each replace it whole, so getters and
	 * setters act on whichever struct was installed last.
	 */
	protected MutableStruct _struct;

	/**
	 * One SQL type code per slot, ten in all. Slot 0 carries a different code from slots 1 to 9,
	 * which are the slots given element factories below.
	 */
	private static int[] _sqlType =  { 5,2003,2003,2003,2003,2003,2003,2003,2003,2003 };
	/**
	 * Slot 0 stays null because the discriminator is read as a plain Integer. Slots 1 to 9 receive
	 * the factory of the sequence class that the matching getter casts to.
	 */
	private static ORADataFactory[] _factory = new ORADataFactory[10];
	/**
	 * Must run before the singleton field below is initialised, because static initialisers
	 * execute in textual order and the singleton's constructor already passes _factory to a
	 * MutableStruct.
	 */
	static
	{
		_factory[1] = oracle.express.idl.jpubgen.GenShortSequence.getORADataFactory();
		_factory[2] = oracle.express.idl.jpubgen.GenLongSequence.getORADataFactory();
		_factory[3] = oracle.express.idl.jpubgen.GenLongLongSequence.getORADataFactory();
		_factory[4] = oracle.express.idl.jpubgen.GenFloatSequence.getORADataFactory();
		_factory[5] = oracle.express.idl.jpubgen.GenDoubleSequence.getORADataFactory();
		_factory[6] = oracle.express.idl.jpubgen.GenWstringSequence.getORADataFactory();
		_factory[7] = oracle.express.idl.jpubgen.GenBooleanSequence.getORADataFactory();
		_factory[8] = oracle.express.idl.jpubgen.GenDateSequence.getORADataFactory();
		_factory[9] = oracle.express.idl.jpubgen.GenData2UnionSequence.getORADataFactory();
	}
	/**
	 * Instance returned by getORADataFactory; it gets its own empty struct from the constructor
	 * but is used for its create method.
	 */
	protected static final GenData2SequenceUnion _GenData2SequenceUnionFactory = new GenData2SequenceUnion();

	public static ORADataFactory getORADataFactory()
	{ return _GenData2SequenceUnionFactory; }
	/* constructor */
	protected void _init_struct(boolean init)
	{ if (init) _struct = new MutableStruct(new Object[10], _sqlType, _factory); }
	/**
	 * Starts with a struct of ten empty slots built from the shared tables.
	 */
	public GenData2SequenceUnion() {
		_init_struct(true);
	}
	/**
	 * Builds a fresh struct and then fills it through the public setters, so each value lands at
	 * the same index its getter reads.
	 */
	public GenData2SequenceUnion( Integer discriminator, oracle.express.idl.jpubgen.GenShortSequence shortvalues, oracle.express.idl.jpubgen.GenLongSequence longvalues, oracle.express.idl.jpubgen.GenLongLongSequence longlongvalues, oracle.express.idl.jpubgen.GenFloatSequence floatvalues, oracle.express.idl.jpubgen.GenDoubleSequence doublevalues, oracle.express.idl.jpubgen.GenWstringSequence wstringvalues, oracle.express.idl.jpubgen.GenBooleanSequence booleanvalues, oracle.express.idl.jpubgen.GenDateSequence datevalues, oracle.express.idl.jpubgen.GenData2UnionSequence dataunionvalues ) throws SQLException { 		_init_struct(true);
		 
		setDiscriminator(  discriminator ); 
		setShortvalues(  shortvalues ); 
		setLongvalues(  longvalues ); 
		setLonglongvalues(  longlongvalues ); 
		setFloatvalues(  floatvalues ); 
		setDoublevalues(  doublevalues ); 
		setWstringvalues(  wstringvalues ); 
		setBooleanvalues(  booleanvalues ); 
		setDatevalues(  datevalues ); 
		setDataunionvalues(  dataunionvalues ); 
	}
	/* ORAData interface */
	public Datum toDatum(Connection c) throws SQLException
	{
		// Builds the database STRUCT from the current slot values under _SQL_NAME, using the
		// connection the caller supplies.
		return _struct.toDatum(c, _SQL_NAME);
	}
	/* ORADataFactory interface */
	public ORAData create(Datum d, int sqlType) throws SQLException
	{ return create(null, d, sqlType); }
	/**
	 * A null datum yields null rather than an empty object. When o is null a new instance is made;
	 * its empty constructor-built struct is then discarded and replaced by one wrapping d. A
	 * supplied o has its struct replaced in place. d must be a STRUCT for the cast to succeed, and
	 * sqlType is never consulted.
	 */
	protected ORAData create(GenData2SequenceUnion o, Datum d, int sqlType) throws SQLException
	{
		if (d == null) return null;
		if (o == null) o = new GenData2SequenceUnion();
		o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
		return o;
	}
	public Integer getDiscriminator() throws SQLException
	{
		// Each getter casts its slot to the declared Java type, so a value of another type stored
		// in that slot raises ClassCastException here.
		return (Integer) _struct.getAttribute(0);
	}
	public void setDiscriminator(Integer discriminator) throws SQLException
	{
		_struct.setAttribute(0, discriminator);
	}
	public oracle.express.idl.jpubgen.GenShortSequence getShortvalues() throws SQLException
	{
		return (oracle.express.idl.jpubgen.GenShortSequence) _struct.getAttribute(1);
	}
	public void setShortvalues(oracle.express.idl.jpubgen.GenShortSequence shortvalues) throws SQLException
	{
		_struct.setAttribute(1, shortvalues);
	}
	public oracle.express.idl.jpubgen.GenLongSequence getLongvalues() throws SQLException
	{
		return (oracle.express.idl.jpubgen.GenLongSequence) _struct.getAttribute(2);
	}
	public void setLongvalues(oracle.express.idl.jpubgen.GenLongSequence longvalues) throws SQLException
	{
		_struct.setAttribute(2, longvalues);
	}
	public oracle.express.idl.jpubgen.GenLongLongSequence getLonglongvalues() throws SQLException
	{
		return (oracle.express.idl.jpubgen.GenLongLongSequence) _struct.getAttribute(3);
	}
	public void setLonglongvalues(oracle.express.idl.jpubgen.GenLongLongSequence longlongvalues) throws SQLException
	{
		_struct.setAttribute(3, longlongvalues);
	}
	public oracle.express.idl.jpubgen.GenFloatSequence getFloatvalues() throws SQLException
	{
		return (oracle.express.idl.jpubgen.GenFloatSequence) _struct.getAttribute(4);
	}
	public void setFloatvalues(oracle.express.idl.jpubgen.GenFloatSequence floatvalues) throws SQLException
	{
		_struct.setAttribute(4, floatvalues);
	}
	public oracle.express.idl.jpubgen.GenDoubleSequence getDoublevalues() throws SQLException
	{
		return (oracle.express.idl.jpubgen.GenDoubleSequence) _struct.getAttribute(5);
	}
	public void setDoublevalues(oracle.express.idl.jpubgen.GenDoubleSequence doublevalues) throws SQLException
	{
		_struct.setAttribute(5, doublevalues);
	}
	public oracle.express.idl.jpubgen.GenWstringSequence getWstringvalues() throws SQLException
	{
		return (oracle.express.idl.jpubgen.GenWstringSequence) _struct.getAttribute(6);
	}
	public void setWstringvalues(oracle.express.idl.jpubgen.GenWstringSequence wstringvalues) throws SQLException
	{
		_struct.setAttribute(6, wstringvalues);
	}
	public oracle.express.idl.jpubgen.GenBooleanSequence getBooleanvalues() throws SQLException
	{
		return (oracle.express.idl.jpubgen.GenBooleanSequence) _struct.getAttribute(7);
	}
	public void setBooleanvalues(oracle.express.idl.jpubgen.GenBooleanSequence booleanvalues) throws SQLException
	{
		_struct.setAttribute(7, booleanvalues);
	}
	public oracle.express.idl.jpubgen.GenDateSequence getDatevalues() throws SQLException
	{
		return (oracle.express.idl.jpubgen.GenDateSequence) _struct.getAttribute(8);
	}
	public void setDatevalues(oracle.express.idl.jpubgen.GenDateSequence datevalues) throws SQLException
	{
		_struct.setAttribute(8, datevalues);
	}
	public oracle.express.idl.jpubgen.GenData2UnionSequence getDataunionvalues() throws SQLException
	{
		return (oracle.express.idl.jpubgen.GenData2UnionSequence) _struct.getAttribute(9);
	}
	public void setDataunionvalues(oracle.express.idl.jpubgen.GenData2UnionSequence dataunionvalues) throws SQLException
	{
		_struct.setAttribute(9, dataunionvalues);
	}
}
