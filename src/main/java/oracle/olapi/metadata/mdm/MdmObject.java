package oracle.olapi.metadata.mdm;

import oracle.express.mdm.MetadataNotFoundException;
import oracle.olapi.internal.CopyException;
import oracle.olapi.internal.CopyPolicy;
import oracle.olapi.internal.Copyable;
import oracle.olapi.metadata.BaseMetadataObject;

/**
 * Represents MDM objects and provides access to 
 * properties common to all MDM objects.
 * 
 * <p>This class is abstract and must be extended by concrete subclasses.
 */
public abstract class MdmObject
    extends BaseMetadataObject implements Copyable
{
    /**
     * Accepts a visitor for this object.
     */
    public abstract Object acceptVisitor(MdmObjectVisitor visitor, Object arg);
    
    /**
     * Returns the description of this object. 
     * 
     * @return The description of this object. 
     * 
     * @throws MetadataNotFoundException The object has no description.
     */
    public final String getDescription() throws  MetadataNotFoundException
    {
        return getPropertyStringValue("Description");
    }
    
    /**
     * Returns the metadata provider associated with this object. 
     * 
     * @return The metadata provider associated with this object. 
     */
    public MdmMetadataProvider getMetadataProvider()
    {
        return (MdmMetadataProvider)m_MetadataProvider;
    }
    
    /**
     * Returns the name of this object. 
     *
     * <p>Names are not guaranteed to be unique; to identify an object, use
     * {@link #getID()}.
     *
     * @return The name of this object. 
     * 
     * @throws MetadataNotFoundException The object has no name.
     */
    public final String getName() throws  MetadataNotFoundException
    {
        return getPropertyStringValue("Name");
    }
    
    /**
     * Returns the short description of this object. 
     *
     * @return The short description of this object. 
     * 
     * @throws MetadataNotFoundException The object has no short description. 
     */
    public String getShortDescription() throws  MetadataNotFoundException
    {
        return getPropertyStringValue("ShortDesc");
    }
    
    protected boolean initializeProperty(String dsdProperty, String value)
    {
        // Compared with == rather than equals, so only interned literal property names are
        // recognized. Any other name goes to the superclass.
        if (dsdProperty == "Name" || 
            dsdProperty == "Description" ||
            dsdProperty == "ShortDesc" )
        {
            // Properties not recognized here are passed to super.initializeProperty, so subclasses
            // must chain to this method to keep these three.
            createStringProperty(dsdProperty,value);
            return true;
        }
        else
            return super.initializeProperty(dsdProperty,value);
    }
    
    public final void setDescription(String value)
    {
        setPropertyStringValue("Description",value);
    }
    
    public final void setName(String value)
    {
        setPropertyStringValue("Name",value);
    }
    
    /**
     * Sets a new short description for this object. 
     * 
     * @param value The new short description for this object. 
     * 
     * @throws MetadataNotFoundException The object has no short description. 
     */
    public void setShortDescription(String value) throws
                                  MetadataNotFoundException
    {
           // Writes the same "ShortDesc" property that initializeProperty creates.
           setPropertyStringValue("ShortDesc",value);
    }

    protected MdmObject(MdmMetadataProvider provider)
    {
        super(provider);
    }
    
    public Object copyLocal(CopyPolicy policy)
        throws  CopyException
    {
        // Copying goes through MdmCopyVisitor, so each subclass's acceptVisitor decides how it is
        // copied.
        return MdmCopyVisitor.createCopy(this,policy);
    }

}
