/*
 * Maps a three-attribute SQL object type to Java: a SMALLINT discriminator followed by two nested
 * objects, a data block and a multiplier block. Values live in a MutableStruct, which reads the
 * parallel _sqlType and _factory tables to learn each slot's SQL type and how to build nested
 * objects. The static singleton is the factory the driver calls; create wraps an incoming STRUCT,
 * and toDatum rebuilds one under the same SQL type name.
 */
package oracle.express.idl.jpubgen;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jpub.runtime.MutableStruct;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.STRUCT;

public class GenParentStartEndBlock2Union implements ORAData, ORADataFactory
{
    public static final String _SQL_NAME = "SYS.GENPARENTSTARTENDBLOCK2UNION";
    public static final int _SQL_TYPECODE = 2002;


    protected MutableStruct _struct;

    /**
     * JDBC type codes in attribute order: 5 is SMALLINT for the discriminator, 2002 is STRUCT for
     * the two nested objects.
     */
    private static int[] _sqlType =  { 5,2002,2002 };
    /**
     * Slot 0 stays null because a SMALLINT needs no factory; slots 1 and 2 are filled in the
     * static block.
     */
    private static ORADataFactory[] _factory = new ORADataFactory[3];
    protected static final GenParentStartEndBlock2Union _GenParentStartEndBlock2UnionFactory;

    static
    {
        // These entries let attributes 1 and 2 read from the database come back as
        // GenDataBlock2Struct and GenMultiplierBlockStruct objects.
        _factory[1] = GenDataBlock2Struct.getORADataFactory();
        _factory[2] = GenMultiplierBlockStruct.getORADataFactory();
        _GenParentStartEndBlock2UnionFactory = new GenParentStartEndBlock2Union();
    }

    public static ORADataFactory getORADataFactory()
    { return _GenParentStartEndBlock2UnionFactory; }
    /* constructor */
    protected void _init_struct(boolean init)
    {
        // Only true builds the empty three-slot struct; with false, _struct is left unset until
        // something such as create assigns it.
        if (init)
        _struct = new MutableStruct(new Object[3], _sqlType, _factory);
    }
    public GenParentStartEndBlock2Union() { _init_struct(true); }

    /**
     * The setters run after _init_struct because each writes into _struct; null arguments are
     * passed to the struct as given.
     */
    public GenParentStartEndBlock2Union(Integer discriminator, GenDataBlock2Struct datablock, GenMultiplierBlockStruct multiplierblock) throws SQLException { _init_struct(true);
        setDiscriminator(discriminator);
        setDatablock(datablock);
        setMultiplierblock(multiplierblock);
    }
    /* ORAData interface */
    public Datum toDatum(Connection c) throws SQLException
    {
        return _struct.toDatum(c, "SYS.GENPARENTSTARTENDBLOCK2UNION");
    }
    /* ORADataFactory interface */
    public ORAData create(Datum d, int sqlType) throws SQLException { return create(null, d, sqlType); }
    /**
     * A null o gets a fresh union, otherwise o is reused and its contents replaced; a SQL NULL
     * yields null and sqlType is ignored.
     */
    protected ORAData create(GenParentStartEndBlock2Union o, Datum d, int sqlType)
           throws SQLException
    {
        if (d == null) return null;
        if (o == null) o = new GenParentStartEndBlock2Union();
        o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
        return o;
    }
  
    /* accessor methods */
    /**
    * Get method for column DISCRIMINATOR.
    */
    public Integer getDiscriminator() throws SQLException
    {
        // Index 0 matches the first _sqlType entry, the SMALLINT discriminator.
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
    public GenDataBlock2Struct getDatablock() throws SQLException
    {
        // Index 1 pairs with _factory[1], which converts the nested STRUCT to GenDataBlock2Struct.
        return (GenDataBlock2Struct) _struct.getAttribute(1);
    }  /**
    * Set method for column DATABLOCK.
    */
    public void setDatablock(GenDataBlock2Struct datablock) throws SQLException
    {
        _struct.setAttribute(1, datablock);
    }

    /**
    * Get method for column MULTIPLIERBLOCK.
    */
    public GenMultiplierBlockStruct getMultiplierblock() throws SQLException
    {
        // Index 2 pairs with _factory[2] for the multiplier block.
        return (GenMultiplierBlockStruct) _struct.getAttribute(2);
    }  /**
    * Set method for column MULTIPLIERBLOCK.
    */
    public void setMultiplierblock(GenMultiplierBlockStruct multiplierblock) throws SQLException
    {
        _struct.setAttribute(2, multiplierblock);
    }


}
