/*
 * Builds preconfigured Mtm objects for an MdmMetadataProvider: each create method takes a blank
 * object from the provider's MtmObjectFactory and sets the properties a caller would otherwise set
 * by hand, mostly wiring in the dimension map found as a hierarchy's source map. The constructor
 * registers a default MtmDataType for eight fundamental data types, keyed by their IDs, and
 * createCustomExpression uses that table to type expressions built for a data type object. The
 * aggregation-step methods build on one another, so createDefaultAggregationStep goes through
 * createSumAggregationStep to createSimpleAggregationStep with a weight of "1".
 */
package oracle.olapi.metadata.mtm;

import java.util.HashMap;

import oracle.olapi.data.source.FundamentalMetadataProvider;
import oracle.olapi.metadata.MetadataObject;
import oracle.olapi.metadata.mdm.MdmHierarchy;
import oracle.olapi.metadata.mdm.MdmMetadataProvider;

public class MtmCustomObjectFactory
{
  /**
   * Set once by the constructor; the data-type setup and every factory call go through it, so it
   * must not be null.
   */
  private MdmMetadataProvider _metadataProvider = null;

  /**
   * Maps a MetadataObject ID to its default MtmDataType; a later setDefaultMtmDataType with the
   * same ID replaces a constructor default.
   */
  private HashMap _defaultDataTypesMap = new HashMap(8);

  public MtmCustomObjectFactory(MdmMetadataProvider mdmMetadataProvider)
  {
    // Assigned before the setup below, which reads it back through getMdmMetadataProvider.
    _metadataProvider = mdmMetadataProvider;
    
    FundamentalMetadataProvider f =
        getMdmMetadataProvider().getDataProvider().
        getFundamentalMetadataProvider();
    // The short and boolean types get equal defaults, as do the float, double and number types,
    // but each call builds its own MtmDataType object.
    setDefaultMtmDataType(f.getShortDataType(),
        new MtmDataType("NUMBER", 0, 5, true));
    setDefaultMtmDataType(f.getIntegerDataType(),
        new MtmDataType("NUMBER", 0, 10, true));
    setDefaultMtmDataType(f.getFloatDataType(),
        new MtmDataType("NUMBER", 0, 0, true));
    setDefaultMtmDataType(f.getDoubleDataType(),
        new MtmDataType("NUMBER", 0, 0, true));
    setDefaultMtmDataType(f.getNumberDataType(),
        new MtmDataType("NUMBER", 0, 0, true));
    setDefaultMtmDataType(f.getBooleanDataType(),
        new MtmDataType("NUMBER", 0, 5, true));
    setDefaultMtmDataType(f.getDateDataType(),
        new MtmDataType("DATE", 0, 0, true));
    setDefaultMtmDataType(f.getStringDataType(),
        new MtmDataType("VARCHAR2", 127, 0, true));
  }

  /**
   * Returns the default MtmDataType registered for the ID of the given
   * MetadataObject.
   * @param obj The data type object to look up.
   * @return The default MtmDataType, or null if none is registered.
   */
  public MtmDataType getDefaultMtmDataType(MetadataObject obj)
  {
    // Lookup is by ID, so any MetadataObject carrying the ID of a registered type finds its
    // default; an unregistered ID yields null.
    return (MtmDataType) _defaultDataTypesMap.get(obj.getID());
  }
  
  /**
   * Sets the default MtmDataType for the ID of the given MetadataObject.
   * @param obj The data type object to register.
   * @param dataType The default MtmDataType for obj.
   */
  public void setDefaultMtmDataType(MetadataObject obj, MtmDataType dataType)
  {
    _defaultDataTypesMap.put(obj.getID(), dataType);
  }
  
  public MtmCustomExpression createCustomExpression(
    String customString, MetadataObject associatedObj)
  {
    MtmDataType d = null;
    // A null associated object means no data type is set; a non-null one must have a registered
    // default or MtmInvalidMetadataException is thrown. For example, the fundamental string type
    // resolves to the VARCHAR2 default registered in the constructor.
    if (associatedObj != null)
    {
      d = getDefaultMtmDataType(associatedObj);
      if (d == null)
        throw new MtmInvalidMetadataException();
    }
    return createCustomExpression(customString, d);
  }
  
  public MtmCustomExpression createCustomExpression(
    String customString, MtmDataType dataType)
  {
    MtmCustomExpression rv =
        getMtmObjectFactory().createCustomExpression();
    rv.setExpressionString(customString);
    // With a null data type, setDataType is skipped.
    if (dataType != null)
      rv.setDataType(dataType);
    return rv;
  }

  public MtmUnsolvedCubeDimensionality createUnsolvedCubeDimensionality(
      MdmHierarchy hierarchy, MtmExpression dataExpression,
      MtmExpression dimensionExpression)
  {
    MtmUnsolvedCubeDimensionality rv =
      getMtmObjectFactory().createUnsolvedCubeDimensionality();
    rv.setDimensionExpression(dimensionExpression);
    rv.setLocalExpression(dataExpression);
    // The hierarchy's source map must be an MtmDimensionMap or the cast throws ClassCastException;
    // the same holds in every method here that takes a hierarchy.
    MtmDimensionMap dimMap = (MtmDimensionMap)hierarchy.getSourceMap();
    rv.setDimensionMap(dimMap);
    return rv;
  }

  public MtmSolvedETCubeDimensionality createSolvedETCubeDimensionality(
      MdmHierarchy hierarchy, 
      MtmValueExpression dimensionLevelExpression,
      MtmValueExpression dimensionValueExpression)
  {
    MtmSolvedETCubeDimensionality rv =
        getMtmObjectFactory().createSolvedETCubeDimensionality();
    rv.setLevelExpression(dimensionLevelExpression);
    rv.setValueExpression(dimensionValueExpression);
    MtmDimensionMap dimMap = (MtmDimensionMap)hierarchy.getSourceMap();
    rv.setDimensionMap(dimMap);
    return rv;
  }

  public MtmSolvedRollupCubeDimensionality createSolvedRollupCubeDimensionality(
      MdmHierarchy hierarchy, MtmValueExpression solvedExpression,
      MtmExpression levelExpressions[])
  {
    MtmSolvedRollupCubeDimensionality rv =
        getMtmObjectFactory().createSolvedRollupCubeDimensionality();
    rv.setGroupingIDExpression(solvedExpression);
    // Level expressions are added in array order; an empty array adds none and a null array throws
    // NullPointerException.
    for (int i = 0 ; i < levelExpressions.length ; i++)
    {
      rv.addLevelExpression(levelExpressions[i]);
    }
    MtmDimensionMap dimMap = (MtmDimensionMap)hierarchy.getSourceMap();
    rv.setDimensionMap(dimMap);
    return rv;
  }

  public MtmSolvedGroupingSetCubeDimensionality
      createSolvedGroupingSetCubeDimensionality(
      MdmHierarchy hierarchy, MtmValueExpression solvedExpression,
      MtmExpression levelExpressions[])
  {
    MtmSolvedGroupingSetCubeDimensionality rv =
        getMtmObjectFactory().createSolvedGroupingSetCubeDimensionality();
    rv.setGroupingIDExpression(solvedExpression);
    for (int i = 0 ; i < levelExpressions.length ; i++)
    {
      rv.addLevelExpression(levelExpressions[i]);
    }
    MtmDimensionMap dimMap = (MtmDimensionMap)hierarchy.getSourceMap();
    rv.setDimensionMap(dimMap);
    return rv;
  }

  public MtmAggregationStep createSimpleAggregationStep(MdmHierarchy hierarchy,
      String function, MtmValueExpression weight)
  {
    MtmAggregationStep step = null;
    // A null weight becomes the custom expression "1", typed with the default registered for the
    // short data type; step and s below are the same object, with s giving access to the
    // simple-step setters.
    if (weight == null)
    {
      // Create a default weight of 1
      weight = createCustomExpression("1",
          getMdmMetadataProvider().getDataProvider().
          getFundamentalMetadataProvider().getShortDataType());
    }
    MtmSimpleAggregationStep s =
        getMtmObjectFactory().createSimpleAggregationStep();
    // Add the dimension map
    step = s;
    MtmDimensionMap dimMap = (MtmDimensionMap)hierarchy.getSourceMap();
    step.addDimensionMap(dimMap);
    // Set the function and weight on the step.
    s.setFunction(function);
    s.setWeight(weight);
    return step;
  }

  /**
   * Package-private worker behind createFirstAggregationStep and createLastAggregationStep, which
   * differ only in passing aggregation type 0 or 1.
   */
  MtmAggregationStep createFirstLastAggregationStep(MdmHierarchy hierarchy, 
                                                    int aggregationType, 
                                                    boolean isHierarchical)
  {
    MtmAggregationStep step = null;
    MtmFirstLastAggregationStep s =
        getMtmObjectFactory().createFirstLastAggregationStep();
    // Add the dimension map
    step = s;
    MtmDimensionMap dimMap = (MtmDimensionMap)hierarchy.getSourceMap();
    step.addDimensionMap(dimMap);
    // Set the aggregationType and isHierarchical properties
    s.setAggregationType(aggregationType);
    s.setIsHierarchical(isHierarchical);
    return step;
  }
  
  public MtmAggregationStep createFirstAggregationStep(MdmHierarchy hierarchy, 
                                                       boolean isHierarchical)
  {
    return createFirstLastAggregationStep(hierarchy, 
                                          0, 
                                          isHierarchical);
  }

  public MtmAggregationStep createLastAggregationStep(MdmHierarchy hierarchy, 
                                                      boolean isHierarchical)
  {
    return createFirstLastAggregationStep(hierarchy, 
                                          1, 
                                          isHierarchical);
  }

  public MtmAggregationStep createWeightedAverageAggregationStep(
                                              MdmHierarchy hierarchy,
                                              MtmValueExpression weight, 
                                              boolean isHierarchical)
  {
    MtmAggregationStep step = null;
    MtmWeightedAverageAggregationStep s =
      getMtmObjectFactory().createWeightedAverageAggregationStep();
    // Add the dimension map
    step = s;
    MtmDimensionMap dimMap = (MtmDimensionMap)hierarchy.getSourceMap();
    step.addDimensionMap(dimMap);
    // Set the weight and isHierarchical properties on the step.
    s.setWeight(weight);
    s.setIsHierarchical(isHierarchical);
    return step;
  }

  public MtmAggregationStep createNoAggregationStep(MdmHierarchy hierarchy)
  {
    MtmAggregationStep step = null;
    MtmNoAggregationStep s =
        getMtmObjectFactory().createNoAggregationStep();
    // Add the dimension map
    step = s;
    MtmDimensionMap dimMap = (MtmDimensionMap)hierarchy.getSourceMap();
    step.addDimensionMap(dimMap);
    // There is nothing else on the NoAggregationStep.
    return step;
  }

  public MtmAggregationStep createSumAggregationStep(MdmHierarchy hierarchy)
  {
    // With the null weight, the SUM step is weighted by the "1" expression built in
    // createSimpleAggregationStep.
    return createSimpleAggregationStep(hierarchy, "SUM", null);
  }

  /**
   * Creates the default aggregation step for an MdmHierarchy.
   *
   * <p><b>Current implementation: SUM</b><p>
   * 
   * @param hierarchy The MdmHierarchy for which the AggregationStep is
   *                  needed.
   * @return MtmAggregationStep
   */
  public MtmAggregationStep createDefaultAggregationStep(
      MdmHierarchy hierarchy)
  {
    // SUM will be the default aggregation.
    return createSumAggregationStep(hierarchy);
  }
  
  public MtmUnsolvedCube createUnsolvedCube(MtmPartitionedCube partitionedCube, 
    MtmTabularSource source, String cubeDefinitionString)
  {
    // The cube gets its table and aggregation form, is added to the partitioned cube, then gets a
    // fresh AggregationSpecification as its solve specification; createSolvedCube does the same
    // without the form and the specification.
    MtmUnsolvedCube rv = getMtmObjectFactory().createUnsolvedCube();
    rv.setTable(source); 
    rv.setAggregationForm(cubeDefinitionString);
    partitionedCube.addBaseCube(rv);  
    MtmAggregationSpecification spec =
      getMtmObjectFactory().createAggregationSpecification();
    rv.setSolveSpecification(spec);
    return rv;
  }
  
  public MtmSolvedCube createSolvedCube(MtmPartitionedCube partitionedCube, 
    MtmTabularSource source)
  {
    MtmSolvedCube rv = getMtmObjectFactory().createSolvedCube();
    rv.setTable(source);
    partitionedCube.addBaseCube(rv);
    return rv;
  }
  
  public MtmPartitionedCube createPartitionedCube(String name)
  {
    MtmPartitionedCube rv = getMtmObjectFactory().createPartitionedCube();
    // The name is written twice, through setCubeNAME and through setName, which stores it as the
    // CubeID property.
    rv.setCubeNAME(name);
    rv.setName(name);
    return rv;
  }
  
  private MdmMetadataProvider getMdmMetadataProvider()
  {
    return _metadataProvider;
  }

  private MtmObjectFactory getMtmObjectFactory()
  {
    // The object factory is asked of the provider on each call rather than kept in a field.
    return _metadataProvider.getMtmObjectFactory();
  }
}
