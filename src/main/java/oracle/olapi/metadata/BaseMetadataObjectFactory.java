package oracle.olapi.metadata;

/**
 * Base class for factories creating <code>MetadataObject</code> subclasses.
 */
public abstract class BaseMetadataObjectFactory
{
    private BaseMetadataProvider m_MetadataProvider = null;
    /**
     * Copied onto each registered object; zero makes non-persistent objects.
     */
    private short m_PersistenceType = 0;

    public BaseMetadataObjectFactory(BaseMetadataProvider BaseMetadataProvider)
    {
        setMetadataProvider(BaseMetadataProvider);
    }//BaseMetadataObjectFactory

    /**
     * This provides the class with access to the MetadataProvider.
     */
    public final BaseMetadataProvider getMetadataProvider()
    {
        return m_MetadataProvider;
    }

    /**
     * getPersistenceType
     *
     * @return short
     */
    final short getPersistenceType() {
        return m_PersistenceType;
    }//getPersistenceType

    /**
     * isPersistentObjectFactory
     *
     * @return boolean
     */
    protected final boolean isPersistentObjectFactory() {
        return (0 != m_PersistenceType);
    }//isPersistentObjectFactory


    /**
     * Sets the persistence type and ID on the object and registers it
     * with the metadata provider.
     *
     * Throws MetadataUpdateNotSupportedException if the persistence type
     * is not 1 and the provider does not support metadata updates.
     */
    protected final void registerObject(BaseMetadataObject obj, String id)
    {
        // Type 1 registers even on read-only providers, while every other type needs update
        // support.
        if (m_PersistenceType != 1
            && !m_MetadataProvider.supportsMetadataUpdate())
        {
            throw new MetadataUpdateNotSupportedException();
        }

        // The persistence type is set before the ID and registration, so the persistent state
        // exists before the provider can hand the object out.
        obj.setPersistenceType(m_PersistenceType);
        obj.setID(id);
        getMetadataProvider().registerMetadataObject(id, obj);
    }

    /**
     * Does nothing.
     *
     * @param id
     * @param obj
     */
    protected final void setID(String id, BaseMetadataObject obj)
    {
    }

    /**
     * setMetadataProvider
     *
     * @param MetadataProvider
     */
    private final void setMetadataProvider(BaseMetadataProvider MetadataProvider) {
        m_MetadataProvider = MetadataProvider;
    }//setMetadataProvider

    /**
     * setPersistenceType
     *
     * @param PersistenceType
     */
    final void setPersistenceType(short PersistenceType) {
        m_PersistenceType = PersistenceType;
    }//setPersistenceType
}//BaseMetadataObjectFactory
