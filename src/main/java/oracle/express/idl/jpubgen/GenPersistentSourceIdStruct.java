/*
 * Maps a SQL object type with two VARCHAR attributes, a metadata provider id and a persistent id,
 * to Java. A MutableStruct stores the values, using _sqlType for each slot's type code and the
 * all-null _factory because plain strings need no nested conversion. The static singleton acts as
 * the driver's factory: create wraps an incoming STRUCT, and toDatum builds one under the same SQL
 * type name.
 */
package oracle.express.idl.jpubgen;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jpub.runtime.MutableStruct;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.STRUCT;

public class GenPersistentSourceIdStruct implements ORAData, ORADataFactory
{
    public static final String _SQL_NAME = "SYS.GENPERSISTENTSOURCEIDSTRUCT";
    public static final int _SQL_TYPECODE = 2002;


    protected MutableStruct _struct;

    /**
     * 12 is java.sql.Types.VARCHAR, one code per attribute in column order.
     */
    private static int[] _sqlType =  { 12,12 };
    /**
     * Both slots stay null, as string attributes need no factory.
     */
    private static ORADataFactory[] _factory = new ORADataFactory[2];
    /**
     * Declared after _sqlType and _factory, so those tables are already initialised when this
     * constructor runs.
     */
    protected static final GenPersistentSourceIdStruct _GenPersistentSourceIdStructFactory = new GenPersistentSourceIdStruct();

    public static ORADataFactory getORADataFactory()
    { return _GenPersistentSourceIdStructFactory; }
    /* constructor */
    protected void _init_struct(boolean init)
    {
        // Only true creates the empty two-slot struct; false leaves _struct for the caller to
        // assign.
        if (init)
        _struct = new MutableStruct(new Object[2], _sqlType, _factory);
    }
    public GenPersistentSourceIdStruct() { _init_struct(true); }

    /**
     * Both setters depend on _struct from _init_struct; nulls are stored as given.
     */
    public GenPersistentSourceIdStruct(String metadataproviderid, String persistentid) throws SQLException { _init_struct(true);
        setMetadataproviderid(metadataproviderid);
        setPersistentid(persistentid);
    }
    /* ORAData interface */
    public Datum toDatum(Connection c) throws SQLException
    {
        return _struct.toDatum(c, "SYS.GENPERSISTENTSOURCEIDSTRUCT");
    }
    /* ORADataFactory interface */
    public ORAData create(Datum d, int sqlType) throws SQLException { return create(null, d, sqlType); }
    /**
     * A null o yields a new struct, otherwise o is reused with its contents replaced; a SQL NULL
     * returns null and sqlType is unused.
     */
    protected ORAData create(GenPersistentSourceIdStruct o, Datum d, int sqlType)
           throws SQLException
    {
        if (d == null) return null;
        if (o == null) o = new GenPersistentSourceIdStruct();
        o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
        return o;
    }
  
    /* accessor methods */
    /**
    * Get method for column METADATAPROVIDERID.
    */
    public String getMetadataproviderid() throws SQLException
    {
        // Index 0 is the metadata provider id, the first VARCHAR.
        return (String) _struct.getAttribute(0);
    }  /**
    * Set method for column METADATAPROVIDERID.
    */
    public void setMetadataproviderid(String metadataproviderid) throws SQLException
    {
        _struct.setAttribute(0, metadataproviderid);
    }

    /**
    * Get method for column PERSISTENTID.
    */
    public String getPersistentid() throws SQLException
    {
        // Index 1 is the persistent id, the second VARCHAR.
        return (String) _struct.getAttribute(1);
    }  /**
    * Set method for column PERSISTENTID.
    */
    public void setPersistentid(String persistentid) throws SQLException
    {
        _struct.setAttribute(1, persistentid);
    }


}
