package oracle.olapi.metadata.mdm;

import java.util.List;

/**
 * Abstract class for a dimensioned object within a schema.
 * This class has the common attributes for objects with a type including:
 * <UL>
 * <LI>List of dimensions
 * </UL>
 **/
public abstract class MdmDimensionedObject extends MdmSource
{   
  /**
   * Returns the dimensions for this object, in the order they have been
   * defined. 
   * @return the list of dimensions for this object
   **/
  public List getDimensions()
  {
    return getPropertyListValues( "DimRef" );
  }

  protected boolean initializeProperty( final String src, final String value )
  {
    // Keys are compared with ==, so only the interned constant from PropertyDefinitions is
    // matched; an equal string built at run time falls through to the superclass.
    if (src == MdmDimensionedObject.PropertyDefinitions.DIMREF)
    {
      // Dimension references form an ordered list, which is the order getDimensions returns.
      createListProperty( src, value );
    }
    else
    {
      return super.initializeProperty( src, value );
    }
    return true;
  }

  MdmDimensionedObject( MdmMetadataProvider mp )
  {
    super( mp );
  }

  void addDimension( MdmDimension dimension )
  {
    // The literal must match PropertyDefinitions.DIMREF, or added dimensions would land in a list
    // that getDimensions never reads.
    addToListProperty( "DimRef", dimension );
  }
  

  static class PropertyDefinitions
  {
    private PropertyDefinitions() { }
    
    /**
     * Name of property for getting the list of dimensions for this object. 
     */
    private static final String DIMREF = "DimRef";
  }  
}
