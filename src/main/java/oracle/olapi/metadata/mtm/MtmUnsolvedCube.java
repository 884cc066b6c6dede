package oracle.olapi.metadata.mtm;

import java.util.Iterator;

import oracle.olapi.metadata.BaseMetadataProvider;
import oracle.olapi.metadata.MetadataFactoryException;
import oracle.olapi.metadata.MetadataObject;
import oracle.olapi.metadata.mdm.MdmHierarchy;
import oracle.olapi.metadata.mdm.MdmMetadataProvider;

/**
 * Cube whose values are computed from a solve specification, most often an aggregation
 * specification, rather than stored already solved.
 */
public class MtmUnsolvedCube extends MtmBaseCube
{
  MtmUnsolvedCube(BaseMetadataProvider provProvider)
  {
    super(provProvider);
  }

  public Object acceptVisitor(MtmObjectVisitor mtmObjectVisitor,
                              Object oArg)
  {
    Object oState = mtmObjectVisitor.visitMtmUnsolvedCube(this, oArg);
    return oState;
  }

  /**
   * Return the aggregation form.
   */
  public String getAggregationForm()
  {   
    return getPropertyStringValue(MtmXMLTags.AGGREGATION_FORM);
  }

  /**
   * Return the solve spec.
   */
  public MtmSolveSpecification getSolveSpecification()
  {   
    MetadataObject mtmSolveSpecification = getPropertyObjectValue(MtmXMLTags.SOLVE_SPEC);
    if (mtmSolveSpecification == null)
      return null;
    
    return (MtmSolveSpecification)mtmSolveSpecification;
  }

  /**
   * Return the SQL hint.
   */
  public String getSQLHint()
  {   
    return getPropertyStringValue(MtmXMLTags.SQL_HINT);
  }

  protected String getXMLTagName()
  {
    return MtmXMLTags.UNSOLVED_CUBE_TAG;
  }
    
  protected boolean initializeProperty(String strPropertyName, String strPropertyValue)
  {         
    // Names are compared with ==, so this relies on the caller passing the interned MtmXMLTags
    // constants; an equal but distinct string falls through to the superclass.
    if (strPropertyName == MtmXMLTags.AGGREGATION_FORM ||
        strPropertyName == MtmXMLTags.SQL_HINT) 
    {
      createStringProperty(strPropertyName, strPropertyValue);
      return true;
    }
    else if (strPropertyName == MtmXMLTags.SOLVE_SPEC)
    {
      createObjectProperty(strPropertyName, strPropertyValue);
      return true;
    }
    else
      return super.initializeProperty(strPropertyName, strPropertyValue);
  }

  /**
   * Set the aggregation form property of this cube to the provided value.
   */
  public void setAggregationForm(String strAggregationForm)
  {
    setPropertyStringValue(MtmXMLTags.AGGREGATION_FORM, strAggregationForm);
  }

  /**
   * Set the solve specification of this cube to the provided value.
   */
  public void setSolveSpecification(MtmSolveSpecification mtmSolveSpecification)
  {
	   // Setting a solve specification is refused with UnsupportedOperationException unless the
	   // server is later than the version given by this array.
	   if (!isServerVersionLaterThan(new int[]{9, 2, 0, 4, 0}))
	      throw new oracle.olapi.UnsupportedOperationException();
	   
    setPropertyObjectValue(MtmXMLTags.SOLVE_SPEC, mtmSolveSpecification);
  }

  /**
   * Set the SQL hint property of this cube to the provided value.
   */
  public void setSQLHint(String strSQLHint)
  {
    setPropertyStringValue(MtmXMLTags.SQL_HINT, strSQLHint);
  }  

  /**
   * Adds a dimensionality to this cube and its dimension map to the
   * aggregation specification.
   */
  public void addDimensionality(MtmCubeDimensionality mtmCubeDimensionality)
  {    
	  // The superclass adds the dimensionality first; its dimension map is then mirrored into the
	  // aggregation specification, if one is set, so the two stay in step.
	  super.addDimensionality(mtmCubeDimensionality);
	  
	  // With no solve specification, or one that is not an aggregation specification, only the
	  // cube's own dimensionality changes.
	  if (getSolveSpecification() instanceof MtmAggregationSpecification)
	  {
		  MtmAggregationSpecification mtmAggregationSpec = (MtmAggregationSpecification) getSolveSpecification();
		  mtmAggregationSpec.addDimensionMap(mtmCubeDimensionality.getDimensionMap());
	  }
  }
  /**
   * Removes the dimensionality from this cube.
   */
  public void removeDimensionality(MtmCubeDimensionality mtmCubeDimensionality)
  {
    // Same mirroring as addDimensionality: remove from the cube first, then drop the matching
    // dimension map from the aggregation specification.
    super.removeDimensionality(mtmCubeDimensionality);  

	  // Remove the dimension map of the removed dimensionality from the aggregation specification.
	  if (getSolveSpecification() instanceof MtmAggregationSpecification)
	  {
		  MtmAggregationSpecification mtmAggregationSpec = (MtmAggregationSpecification) getSolveSpecification();
		  mtmAggregationSpec.removeDimensionMap(mtmCubeDimensionality.getDimensionMap());
	  }
  }  
 
  /**
   * Applies an aggregation step to the aggregation specification.
   */
  public void applyAggregationStep(MtmAggregationStep mtmAggregationStep)
  {    
	  // populate all dimension maps in the step if none are provided
	  if (mtmAggregationStep.getDimensionMaps().isEmpty())
	  {
		  // An empty step is filled with every dimension map of the cube, so a step that names no
		  // maps applies to all dimensions. Note this changes the caller's step object.
		  Iterator iterator = getDimensionMaps().iterator();	  
		  while (iterator.hasNext())
			  mtmAggregationStep.addDimensionMap((MtmDimensionMap)iterator.next());
	  }
	  
	  // validate that all dimension maps in the step are in the cube.
	  Iterator iterator = mtmAggregationStep.getDimensionMaps().iterator();
	  // Every map in the step must belong to this cube; the first one that does not aborts with
	  // AggregationDimensionNotInCube_2 before anything is applied.
	  while (iterator.hasNext())
	  {
		  MtmDimensionMap mtmDimensionMap = (MtmDimensionMap)iterator.next();
		  if (!getDimensionMaps().contains(mtmDimensionMap))
			  throw new MetadataFactoryException("AggregationDimensionNotInCube_2",  //$NON-NLS-1$
				          mtmDimensionMap.getMdmSource().getID(), getID());		  
	  }
	  
	  // apply the aggregation step
	  if (getSolveSpecification() instanceof MtmAggregationSpecification)
	  {
		  // The step is applied only after validation passes; without an aggregation specification
		  // the call fails with AggregationSpecificationNotFound_1 instead of being ignored.
		  MtmAggregationSpecification mtmAggregationSpec = (MtmAggregationSpecification) getSolveSpecification();
		  mtmAggregationSpec.applyAggregationStep(mtmAggregationStep);
	  }
	  else
	    throw new MetadataFactoryException("AggregationSpecificationNotFound_1", //$NON-NLS-1$
	          getID());		  
  }

  /**
   * Create an aggregation step with a simple aggregation expression.
   */
  public void aggregateSimple(MdmHierarchy mdmHierarchy, 
		  						                          String             strAggregationRule,
		  						                          MtmValueExpression aggregatableExpression)
  {
	  // The helpers below all assume m_MetadataProvider is an MdmMetadataProvider; any other
	  // provider fails the cast. Each builds one step and hands it to applyAggregationStep, so the
	  // same validation applies.
	  MtmCustomObjectFactory objectFactory = 
		  ((MdmMetadataProvider)m_MetadataProvider).getMtmCustomObjectFactory();
	  MtmAggregationStep mtmAggregationStep = 
		  objectFactory.createSimpleAggregationStep(mdmHierarchy, 
				                                        strAggregationRule, 
				                                        aggregatableExpression);
	  applyAggregationStep(mtmAggregationStep);
  }  

  /**
   * Create an aggregation step with sum aggregation.
   */
  public void aggregateSum(MdmHierarchy mdmHierarchy)
  {
	  MtmCustomObjectFactory objectFactory = 
		  ((MdmMetadataProvider)m_MetadataProvider).getMtmCustomObjectFactory();
	  MtmAggregationStep mtmAggregationStep = 
		  objectFactory.createSumAggregationStep(mdmHierarchy);
	  applyAggregationStep(mtmAggregationStep);
  }  

  /**
   * Create an aggregation step with first aggregation.
   */
  public void aggregateFirst(MdmHierarchy mdmHierarchy, boolean blIsSkip)
  {
	  MtmCustomObjectFactory objectFactory = 
		  ((MdmMetadataProvider)m_MetadataProvider).getMtmCustomObjectFactory();
	  MtmAggregationStep mtmAggregationStep = 
		  objectFactory.createFirstAggregationStep(mdmHierarchy, blIsSkip);
	  applyAggregationStep(mtmAggregationStep);
  }

  /**
   * Create an aggregation step with last aggregation.
   */
  public void aggregateLast(MdmHierarchy mdmHierarchy, boolean blIsSkip)
  {
	  MtmCustomObjectFactory objectFactory = 
		  ((MdmMetadataProvider)m_MetadataProvider).getMtmCustomObjectFactory();
	  MtmAggregationStep mtmAggregationStep = 
		  objectFactory.createLastAggregationStep(mdmHierarchy, blIsSkip);
	  applyAggregationStep(mtmAggregationStep);
  }
  
  /**
   * Create an aggregation step with weighted average aggregation.
   */
  public void aggregateWeightedAverage(MdmHierarchy mdmHierarchy, 
		                               MtmValueExpression weight,
		                               boolean blIsHierarchical)
  {
	  MtmCustomObjectFactory objectFactory = 
		  ((MdmMetadataProvider)m_MetadataProvider).getMtmCustomObjectFactory();
	  MtmAggregationStep mtmAggregationStep = 
		  objectFactory.createWeightedAverageAggregationStep(mdmHierarchy, weight, blIsHierarchical);
	  applyAggregationStep(mtmAggregationStep);
  }  
  
  /**
   * Create an aggregation step with no aggregation.
   */
  public void removeAggregation(MdmHierarchy mdmHierarchy)
  {
	  // Builds a step with no aggregation for the hierarchy; it is applied like any other step
	  // rather than removing an existing one.
	  MtmCustomObjectFactory objectFactory = 
		  ((MdmMetadataProvider)m_MetadataProvider).getMtmCustomObjectFactory();
	  MtmAggregationStep mtmAggregationStep = 
		  objectFactory.createNoAggregationStep(mdmHierarchy);
	  applyAggregationStep(mtmAggregationStep);
  }  
  
}
