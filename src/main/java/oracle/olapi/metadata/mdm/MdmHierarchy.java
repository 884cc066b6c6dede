package oracle.olapi.metadata.mdm;

import oracle.express.mdm.MetadataNotFoundException;

/**
 * Abstract object for a hierarchy of a dimension.
 * This class has the common attributes that hierarchy objects in a dimension
 * will share including:
 * <UL>
 * <LI>parent and ancestors attributes
 * <LI>default member
 * </UL>
 */
public abstract class MdmHierarchy extends MdmSubDimension
{


  protected MdmHierarchy( final MdmMetadataProvider parentProvider )
  {
    super( parentProvider );
  }
  
  public MdmAttribute getAncestorsAttribute()
  throws MetadataNotFoundException
  {
    MdmAttribute result;
    
    // later servers keep this attribute on the primary dimension
    if( isServerVersionLaterThan( new int[]{9, 2, 0, 3, 0} ) )
    {
      result = getPrimaryDimension().getAncestorsAttribute();
    }
    else
    {
      // Older servers store it as an object property here, created in initializeProperty only for
      // those versions.
      result = (MdmAttribute)getPropertyObjectValue(PropertyDefinitions.ANCESTORSATTRIBUTE);
    }
    
    return result;
  }
  
  public MdmAttribute getParentAttribute()
  throws MetadataNotFoundException
  {
    MdmAttribute result;
    // Same version split as getAncestorsAttribute; both must stay in step with initializeProperty.
    if( isServerVersionLaterThan( new int[]{9, 2, 0, 3, 0} ) )
    {
      result = getPrimaryDimension().getParentAttribute();
    }
    else
    {
      result = (MdmAttribute)getPropertyObjectValue(PropertyDefinitions.PARENTATTRIBUTE);
    }
    
    return result;
  }
  
  /**
   * Gets the default member of the hierarchy for the appropriate level.
   * 
   * @return the default member of the hierarchy.
   * 
   * @throws MetadataNotFoundException if the default member has not been 
   *   specified.
   */
  
  public abstract MdmDimensionMemberInfo getDefaultMember()
    throws MetadataNotFoundException;
  
  /**
   * Sets the default member for the hierarchy.
   * 
   * @param newDefaultMember the default member for the hierarchy. 
   * 
   * @throws MetadataNotFoundException if the level does not belong to this hierarchy.
   * @throws MdmInvalidValueException if the member is not valid for this hierarchy.
   */
  
  public abstract void setDefaultMember(final MdmDimensionMemberInfo newDefaultMember)throws MetadataNotFoundException,MdmInvalidValueException;
  
  protected boolean initializeProperty( final String key, final String value )
  {
    // The parent and ancestors properties become object properties only on older servers; on later
    // ones they are passed to the superclass.
    if( !isServerVersionLaterThan( new int[]{9, 2, 0, 3, 0} ) &&
        (key == PropertyDefinitions.PARENTATTRIBUTE ||
        key == PropertyDefinitions.ANCESTORSATTRIBUTE ) )
    {
      createObjectProperty( key, value );
    } 
    else if( key == PropertyDefinitions.DEFAULTMEMBER )
    {
      createStringProperty( key, value );
    }
    else
    {
      return super.initializeProperty( key, value );
    }
    
    return true;
  }

  public final boolean isDefaultHierarchy()
  {
    // Identity comparison: true only when this exact instance is the primary dimension's default
    // hierarchy.
    return this == getPrimaryDimension().getDefaultHierarchy();
  }

 
  
  public MdmDimension getEnclosingDimension()
  {
    return getPrimaryDimension();
  }
  
  private static class PropertyDefinitions
  {
    private PropertyDefinitions(){}
    
    private final static String PARENTATTRIBUTE = "ParentAttribute";
    private final static String ANCESTORSATTRIBUTE = "AncestorsAttribute";
    private final static String DEFAULTMEMBER = "DefaultMember";

  }

}
