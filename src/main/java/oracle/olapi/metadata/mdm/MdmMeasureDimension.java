package oracle.olapi.metadata.mdm;

import java.util.Iterator;
import java.util.List;

import oracle.olapi.data.source.FundamentalMetadataObject;
import oracle.olapi.data.source.Source;
import oracle.olapi.data.source.SourceDefinition;
import oracle.olapi.transaction.Transaction;

/**
 * Object for a special dimension that is defined for all measures in a schema.
 * Its members are the measures.
 * The MdmMeasureDimension can also store a value calculation model that
 * determines how to calculate the values of the measures.
 * <P>
 *
 */
public final class MdmMeasureDimension extends MdmPrimaryDimension
{
  public Object acceptVisitor( final MdmObjectVisitor visitor, 
                               final Object context )
  {
    return visitor.visitMdmMeasureDimension( this, context );
  }

  MdmMeasureDimension( final MdmMetadataProvider metadataProvider)
  {
    super( metadataProvider );
  }

  /**
   * @return the list of MDM Measures.
   */
  public final List getMeasures()
  {
    return getPropertyListValues( PropertyDefinitions.MEASREF );
  }

  final List getMembers()
  {
    return getMeasures();
  }

  protected String getXMLTagName()
  {
    return "MdmMeasureDimension";
  }
  

  protected boolean initializeProperty( final String src, final String value )
  {
    if (src == PropertyDefinitions.MEASREF )
    {
      createListProperty( src, value );
    }
    else if(src == PropertyDefinitions.VALUECALCMODEL)
    {
      createObjectProperty( src, value );
    }
    else
    {
      return super.initializeProperty( src, value );
    }
    return true;
  }

  public void addMeasure( final MdmMeasure measure )
  {
     addToListProperty( PropertyDefinitions.MEASREF, measure );
  }

  public void removeMeasure( final MdmMeasure measure )
  {
    removeFromListProperty( PropertyDefinitions.MEASREF, measure );
  }

  /**
   * Method to get a Common type between the element types in this 
   * dimension.  
   * @param tran the transaction to use when traversing the sources looking for the type.
   * @return the CommonType for the elements in this dimension or null if there
   * are no measures.
   */
  final SourceDefinition getElementType(Transaction tran)
  {
    // Folds each measure's source definition into one common type; no measures leaves null.
    List members = this.getMembers();
    Iterator it = members.iterator();
    SourceDefinition commonType = null;

    while(it.hasNext())
    {
      MdmMeasure measure = (MdmMeasure)it.next();
      SourceDefinition newType = 
          ((FundamentalMetadataObject)measure.getType()).
            getSource().getDefinition();
      
      // The first type seeds the fold; each later one is widened through getCommonType in the
      // given transaction.
      if( commonType == null )
        commonType = newType;
      else
        commonType = commonType.getCommonType( newType, tran );                
    }
    
    return commonType;
  }
  
  /**
   * @return the dimension calculation model that is describing
   * how to calculate the Basic valued measures for this dimension.
   */
  public final MdmDimensionCalculationModel getValueCalcModel()
  {
    return (MdmDimensionCalculationModel)getPropertyObjectValue(PropertyDefinitions.VALUECALCMODEL);
  }
  
  /**
   * @param valueCalculation the dimension calculation model that is describing
   * how to calculate the Basic valued measures for this dimension.
   */
  public final void setValueCalcModel(final MdmDimensionCalculationModel valueCalculation)
  {
    setPropertyObjectValue( PropertyDefinitions.VALUECALCMODEL, valueCalculation );
  }
  
  /**
   * Creates a new Measure object and adds it to this dimensions list of 
   * measures.
   * @param newName the name of the new measure.
   * @param source the source expression to use for this measures extract.
   * @param position the index to use for the position. 
   * @return the new measure instance.
   */
  public MdmMeasure createCustomMeasure( final String newName, final Source source, final int position )
  {
    return ((MdmMetadataProvider)this.m_MetadataProvider).getMdmCustomObjectFactory().createCustomMeasure( newName, this, source, position );
  }
  
  /**
   * Creates a new Measure object and adds it to this dimensions list of 
   * measures.
   * @param newName the name of the new measure.
   * @param source the source expression to use for this measures extract.
   * @param schema the new schema that this object belongs to.
   * @param position the index to use for the position. 
   * @return the new measure instance.
   */
  public MdmMeasure createCustomMeasure( final String newName, final MdmSchema schema, final Source source, final int position )
  {
    return ((MdmMetadataProvider)this.m_MetadataProvider).getMdmCustomObjectFactory().createCustomMeasure( newName, this, schema, source, position );
  }
  
  /**
   * Method to get the calculation model to use to extract measure values from the
   * provider.
   * @return the calculation model that would work for all the calculations in this dimension
   * when creating source extracts. 
   */
  final MdmDimensionCalculationModel getExtractModel()
  {
    // At most one typed model may hold assignments; once a second one does, the general value
    // model is returned instead.
    MdmDimensionCalculationModel result = null;
    MdmDimensionCalculationModel numberCalcModel = 
      getNumberCalcModel();
    
    // A model counts as in use if it has explicit or automatic assignments.
    if( numberCalcModel.getAssignments().size() > 0 ||
        numberCalcModel.getAutoAssignments().size() > 0)
    {
      result = numberCalcModel;
    }
    
    MdmDimensionCalculationModel stringCalcModel = 
            getStringCalcModel();
    
    if( stringCalcModel.getAssignments().size() > 0 ||
        stringCalcModel.getAutoAssignments().size() > 0)
    {
      if( result != null )
      {
        return getValueCalcModel(); 
      }
      else
      {
        result = stringCalcModel;
      }
      
    }
    
    MdmDimensionCalculationModel dateCalcModel = 
      getDateCalcModel();
    
    if( dateCalcModel.getAssignments().size() > 0  ||
        dateCalcModel.getAutoAssignments().size() > 0)
    {
      if( result != null )
      {
        return getValueCalcModel(); 
      }
      else
      {
        result = dateCalcModel;
      }
    }
    
    MdmDimensionCalculationModel booleanCalcModel = 
      getBooleanCalcModel();
    
    if( booleanCalcModel.getAssignments().size() > 0  ||
        booleanCalcModel.getAutoAssignments().size() > 0)
    {
      if( result != null )
      {
        return getValueCalcModel(); 
      }
      else
      {
        result = booleanCalcModel;
      }
    }
    // When no typed model has assignments, the value model is used, which may itself be null.
    if( null == result )
      result = getValueCalcModel();
    return result; 
  }
  
  static class PropertyDefinitions
  {
    private PropertyDefinitions(){}
    
    /**
     * The members of this dimension are the measures in the MeasRef list, so getMembers and
     * getMeasures return the same list.
     */
    static final String MEASREF = "MeasRef";
    static final String VALUECALCMODEL = "ValueCalcModel";
  }   
}
