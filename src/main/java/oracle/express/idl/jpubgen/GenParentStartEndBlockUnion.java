/*
 * Maps a three-attribute SQL object type to Java: a SMALLINT discriminator plus nested data-block
 * and multiplier-block objects. A MutableStruct holds the values and reads the parallel _sqlType
 * and _factory tables for each slot's SQL type and nested factory. The static singleton serves as
 * the driver's factory, with create wrapping an incoming STRUCT and toDatum producing one under
 * the same type name.
 */
package oracle.express.idl.jpubgen;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jpub.runtime.MutableStruct;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.STRUCT;

public class GenParentStartEndBlockUnion implements ORAData, ORADataFactory
{
    public static final String _SQL_NAME = "SYS.GENPARENTSTARTENDBLOCKUNION";
    public static final int _SQL_TYPECODE = 2002;


    protected MutableStruct _struct;

    /**
     * Type codes in attribute order: 5 is SMALLINT, and 2002 is STRUCT for both nested objects.
     */
    private static int[] _sqlType =  { 5,2002,2002 };
    /**
     * Slot 0 remains null since the SMALLINT needs no factory; the static block fills slots 1 and
     * 2.
     */
    private static ORADataFactory[] _factory = new ORADataFactory[3];
    protected static final GenParentStartEndBlockUnion _GenParentStartEndBlockUnionFactory;

    static
    {
        // With these set, attributes 1 and 2 read from the database become GenDataBlockStruct and
        // GenMultiplierBlockStruct objects.
        _factory[1] = GenDataBlockStruct.getORADataFactory();
        _factory[2] = GenMultiplierBlockStruct.getORADataFactory();
        _GenParentStartEndBlockUnionFactory = new GenParentStartEndBlockUnion();
    }

    public static ORADataFactory getORADataFactory()
    { return _GenParentStartEndBlockUnionFactory; }
    /* constructor */
    protected void _init_struct(boolean init)
    {
        // Only true creates the empty three-slot struct; false leaves _struct unset for the caller
        // to assign, as create does.
        if (init)
        _struct = new MutableStruct(new Object[3], _sqlType, _factory);
    }
    public GenParentStartEndBlockUnion() { _init_struct(true); }

    /**
     * _init_struct must come first, since every setter writes into _struct; null arguments are
     * stored as given.
     */
    public GenParentStartEndBlockUnion(Integer discriminator, GenDataBlockStruct datablock, GenMultiplierBlockStruct multiplierblock) throws SQLException { _init_struct(true);
        setDiscriminator(discriminator);
        setDatablock(datablock);
        setMultiplierblock(multiplierblock);
    }
    /* ORAData interface */
    public Datum toDatum(Connection c) throws SQLException
    {
        return _struct.toDatum(c, "SYS.GENPARENTSTARTENDBLOCKUNION");
    }
    /* ORADataFactory interface */
    public ORAData create(Datum d, int sqlType) throws SQLException { return create(null, d, sqlType); }
    /**
     * A null o is replaced by a new union, otherwise o is reused with its contents overwritten; a
     * SQL NULL returns null and sqlType is unused.
     */
    protected ORAData create(GenParentStartEndBlockUnion o, Datum d, int sqlType)
           throws SQLException
    {
        if (d == null) return null;
        if (o == null) o = new GenParentStartEndBlockUnion();
        o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
        return o;
    }
  
    /* accessor methods */
    /**
    * Get method for column DISCRIMINATOR.
    */
    public Integer getDiscriminator() throws SQLException
    {
        // Index 0 is the SMALLINT discriminator, the first _sqlType entry.
        return (Integer) _struct.getAttribute(0);
    }  /**
    * Set method for column DISCRIMINATOR.
    */
    public void setDiscriminator(Integer discriminator) throws SQLException
    {
        _struct.setAttribute(0, discriminator);
    }

    /**
    * Get method for column DATABLOCK.
    */
    public GenDataBlockStruct getDatablock() throws SQLException
    {
        // Index 1 uses _factory[1] to produce GenDataBlockStruct.
        return (GenDataBlockStruct) _struct.getAttribute(1);
    }  /**
    * Set method for column DATABLOCK.
    */
    public void setDatablock(GenDataBlockStruct datablock) throws SQLException
    {
        _struct.setAttribute(1, datablock);
    }

    /**
    * Get method for column MULTIPLIERBLOCK.
    */
    public GenMultiplierBlockStruct getMultiplierblock() throws SQLException
    {
        // Index 2 uses _factory[2] for the multiplier block.
        return (GenMultiplierBlockStruct) _struct.getAttribute(2);
    }  /**
    * Set method for column MULTIPLIERBLOCK.
    */
    public void setMultiplierblock(GenMultiplierBlockStruct multiplierblock) throws SQLException
    {
        _struct.setAttribute(2, multiplierblock);
    }


}
