package oracle.olapi.metadata.mdm;

import oracle.express.mdm.MetadataNotFoundException;
import oracle.olapi.metadata.mtm.MtmMeasureMap;

/**
 * Objects of this class represent a measure in the MDM metadata specification.
 * This object combines a source from a data provider with the definition of how
 * to compute the measure data along all dimensions. 
 *
 *
 */
public class MdmMeasure extends MdmDimensionedObject
                     implements MdmMember
{

  protected String getXMLTagName()
  {
    return "MdmMeasure";
  }
  
  /**
   * Constructor.
   * @param mp the MdmMetadataProvider that contains this object.
   */
  MdmMeasure( final MdmMetadataProvider mp )
  {
    super(mp);
  }
  
  /**
   * Gets the value for the MdmMeasure.
   * @return the value. Calls <CODE>getSource().getID()</CODE> when a source
   * map is set, otherwise creates a hidden ID.
   */
  public String getValue()
  {
    // Without a source map there is no Source, so an ID is built from the provider and this
    // measure's IDs instead.
    if(getSourceMap() != null)
    {
      return getSource().getID();
    }
    else
    {
      return getMetadataProvider().getDataProvider()._getSourceIDProvider().createHiddenID(getMetadataProvider().getID(), getID(), getMetadataProvider().getDataProvider());
    }
  }

  /**
   * Gets the local value for the MdmMeasure.
   * @return the value.  Calls <CODE>getName()</CODE>
   */
  public String getLocalValue()
  {
    return getName();
  }

  /**
   * Gets the dimension of the MdmMeasure.
   * @return the dimension. Calls <CODE>getMeasureDimension()</CODE>
   */
  public MdmPrimaryDimension getOwnerDimension()
  {
    return getMeasureDimension();
  }
  
  /**
   * Gets the MeasureDimension of a MdmMeasure
   * @return the dimension.
   */
  
  public MdmMeasureDimension getMeasureDimension()
  {
    // The measure dimension is taken from the root schema, not from whichever schema holds this
    // measure.
    return getMetadataProvider().getRootSchema().getMeasureDimension();
  }
  
  /**
   * Gets the MdmLevel of a MdmMeasure
   * @return the MdmLevel.  This object will return the first
   * level in the first hierarchy in the MeasureDimension. This
   * is interpreted as the defining level.
   */
  public MdmLevel getLevel()
  {
    MdmMeasureDimension measureDim = getMeasureDimension();
    // Assumes at least one hierarchy whose first entry is a level hierarchy with at least one
    // level; otherwise get(0) or the cast throws.
    MdmHierarchy hier = (MdmHierarchy)measureDim.getHierarchies().get( 0 );
    MdmLevel anchorLevel = (MdmLevel)((MdmLevelHierarchy)hier).getLevels().get( 0 );
    return anchorLevel;
  }
  
  /**
   * Gets the level depth of a measure.
   * @return <CODE>0</CODE>
   */
  
  public int getLevelDepth()
  {
    // Measures are flat members with no parent, so depth is fixed at 0 and the parent methods
    // return null.
    return 0;
  }
  
 /**
  * Gets the parent value
  * @return <CODE>null</CODE>
  */
  
  public String getParentValue()
  {
    return null;
  }
  
  /**
   * Gets the parent local value.
   * @return <CODE>null</CODE>
   */
  
  public String getParentLocalValue()
  {
    return null;
  }
  
  /**
   * Gets the Parent level of the MdmMeasure.
   * @return <CODE>null</CODE>
   */
  
  public MdmLevel getParentLevel()
  {
    return null;
  }
  
  public int getPrecedence()
  {
    // Defaults to 0 when no precedence is stored.
    return getPropertyIntegerValue( PropertyDefinitions.PRECEDENCE, 
                                    0 );
  }

  public String getValueFormat()
  {
    return getPropertyStringValue( PropertyDefinitions.FORMATSTRING );
  }

  public void setValueFormat( final String valueFormat )
  {
    setPropertyStringValue( PropertyDefinitions.FORMATSTRING, 
                            valueFormat );
    
  }

  public String getUnits()
  {
    String value = getPropertyStringValue( 
                     PropertyDefinitions.MEASUREUNITS );
    // Missing units become the empty string, never null.
    return ( value == null ) ? "" : value;
  }

  /**
   * @param units
   *  units to set
   */
  public void setUnits( final String units )
  {
    setPropertyStringValue( PropertyDefinitions.MEASUREUNITS, 
                            units );
  }
  
  public void setPrecedence( final int newValue )
  {
    setPropertyIntegerValue( PropertyDefinitions.PRECEDENCE, 
                             newValue );
  }

  
  protected boolean initializeProperty( final String src, final String value )
  {
    if ( src == PropertyDefinitions.MEASUREUNITS || 
         src == PropertyDefinitions.FORMATSTRING )
    {
      createStringProperty( src, value );
    }
    else if( src == PropertyDefinitions.PRECEDENCE )
    {
      createIntegerProperty(src, value);
    }
    else
    {
      return super.initializeProperty( src, value );
    }
    return true;
  }
  
  public Object acceptVisitor( final MdmObjectVisitor visitor, 
                               final Object context )
  {
    return visitor.visitMdmMeasure( this, context );
  }


  
  private static class PropertyDefinitions
  {
    private PropertyDefinitions()
    {
    }
    private static final String PRECEDENCE = "Precedence";
    
    private static final String MEASUREUNITS = "MeasureUnits";
    private static final String FORMATSTRING = "MeasureFormat";
  }


  public MtmMeasureMap getMeasureMap()
    throws MetadataNotFoundException
  {
  	return (MtmMeasureMap)getSourceMap();
  }
}
