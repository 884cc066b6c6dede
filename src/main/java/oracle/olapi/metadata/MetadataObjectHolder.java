/*
 * Pairs a metadata object ID with an optional resolved object, so a reference can be kept by ID
 * and filled in later through setMetadataObject.
 */
package oracle.olapi.metadata;

final class MetadataObjectHolder
{

    /**
     * Starts unresolved, with no object attached.
     */
    public MetadataObjectHolder(String objectID)
    {
        this(objectID, null);
    }

    public MetadataObjectHolder(String objectID, MetadataObject obj)
    {
        m_ObjectID = objectID;
        m_MetadataObject = obj;
    }

    MetadataObject getMetadataObject()
    {
        return m_MetadataObject;
    }

    String getObjectID()
    {
        return m_ObjectID;
    }

    void setMetadataObject(MetadataObject obj)
    {
        m_MetadataObject = obj;
    }

    private void setObjectID(String id)
    {
        m_ObjectID = id;
    }

    private String m_ObjectID = null;

    private MetadataObject m_MetadataObject = null;

}
