/*
 * Builds a copy of an MtmObject graph by double dispatch: createCopy hands the shared visitor to
 * the object's acceptVisitor, and the matching visit method asks the factory of the input's own
 * metadata provider for a blank object of the same kind, then fills it through a chain of private
 * helpers. Each helper layer copies the properties its kind adds, as external or up references,
 * then reaches copyMtmObject, which copies MdmSource, records the original-to-copy pair in the
 * CopyPolicy and copies all properties as down references. Dimension maps and base cubes then also
 * copy their per-object mapped expressions. The visitor keeps no per-copy state; everything about
 * one copy lives in the CopyPolicy passed through as an Object.
 */
package oracle.olapi.metadata.mtm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.olapi.internal.CopyPolicy;
import oracle.olapi.metadata.mdm.MdmAttribute;
import oracle.olapi.metadata.mdm.MdmDimension;
import oracle.olapi.metadata.mdm.MdmMetadataProvider;

/**
 * Visitor implementation for copying MtmObjects.
 */
class MtmCopyVisitor
  implements MtmObjectVisitor
{
  // The single shared instance of this copy visitor.
  private static MtmCopyVisitor sInstance = new MtmCopyVisitor();

  /**
   * Private so that only the shared instance exists; the class has no instance fields, so that one
   * instance can serve every copy, with all state carried in the CopyPolicy argument.
   */
  private MtmCopyVisitor()
  {
  }

  private static MtmCopyVisitor getInstance()
  {
    return sInstance;
  }

  /**
   * Create a copy of the input given MtmObject
   */
  public static MtmObject createCopy(MtmObject input, CopyPolicy copyPolicy)
  {
    // acceptVisitor picks the visit method for the runtime class of input, so the kind of copy
    // follows the input's concrete class; copyPolicy must be a CopyPolicy because the helpers cast
    // it back, and a null input throws NullPointerException here.
    Object copy = input.acceptVisitor(getInstance(), copyPolicy);
    // The cast holds because every visit method in this class returns the copy it created.
    return (MtmObject) copy;
  }

  /**
   * Copy an object, its external properties, and all its down references.
   */
  private MtmObject copyMtmObject(MtmObject copy, MtmObject original,
      Object copyPolicy)
  {
    copyExternalProperty(copy, original, copyPolicy, "MdmSource");
    // This step ends every helper chain, so once copyMtmObject returns, the copy is registered
    // with the policy and its down references have been copied; callers such as copyDimensionMap
    // and copyBaseCube rely on that before attaching mapped expressions.
    copyRemainingProperties(copy, original, copyPolicy);
    return copy;
  }

  public Object visitMtmStoredAttributeMap(MtmStoredAttributeMap input,
      Object copyPolicy)
  {
    // Each visit method has this shape: a blank object from the factory of the input's provider,
    // so the copy belongs to the same provider as the original, then one copy helper chosen by
    // kind; stored and derived attribute maps need only the base copy.
    MtmStoredAttributeMap am = getMtmObjectFactory(input).
        createStoredAttributeMap();
    return copyMtmObject(am, input, copyPolicy);
  }

  public Object visitMtmDerivedAttributeMap(MtmDerivedAttributeMap input,
      Object copyPolicy)
  {
    MtmDerivedAttributeMap am = getMtmObjectFactory(input).
        createDerivedAttributeMap();
    return copyMtmObject(am, input, copyPolicy);
  }

  public Object visitMtmMeasureMap(MtmMeasureMap input,
      Object copyPolicy)
  {
    MtmMeasureMap copy = getMtmObjectFactory(input).createMeasureMap();
    // A measure map also copies its Cube property as an external reference before the base copy.
    copyExternalProperty(copy, input, copyPolicy,
        "Cube");
    return copyMtmObject(copy, input, copyPolicy);
  }

  private MtmDimensionMap copyDimensionMap(MtmDimensionMap copy,
      MtmDimensionMap original, Object copyPolicy)
  {
    // The base copy runs first so the copy already holds its properties and is registered with the
    // policy before the per-attribute expressions are attached to it.
    MtmDimensionMap rv = (MtmDimensionMap) copyMtmObject(copy, original,
        copyPolicy);
    // copyMtmObject returns the same object it was given, so copy and rv are one object here.
    copyAttributeMappings(copy, original, copyPolicy);
    return rv;
  }

  public Object visitMtmSolvedLevelHierarchyMap(MtmSolvedLevelHierarchyMap input,
      Object copyPolicy)
  {
    MtmSolvedLevelHierarchyMap copy = getMtmObjectFactory(input).
        createSolvedLevelHierarchyMap();
    // The five dimension-map kinds visited in this class all share copyDimensionMap, so each one
    // also gets its attribute mappings copied.
    return copyDimensionMap(copy, input, copyPolicy);
  }

  public Object visitMtmUnsolvedLevelHierarchyMap(MtmUnsolvedLevelHierarchyMap
      input, Object copyPolicy)
  {
    MtmUnsolvedLevelHierarchyMap copy = getMtmObjectFactory(input).
        createUnsolvedLevelHierarchyMap();
    return copyDimensionMap(copy, input, copyPolicy);
  }

  public Object visitMtmLevelMap(MtmLevelMap input,
      Object copyPolicy)
  {
    MtmLevelMap copy = getMtmObjectFactory(input).createLevelMap();
    return copyDimensionMap(copy, input, copyPolicy);
  }

  public Object visitMtmValueLevelHierarchyMap(MtmValueLevelHierarchyMap input,
      Object copyPolicy)
  {
    MtmValueLevelHierarchyMap copy =
        getMtmObjectFactory(input).createValueLevelHierarchyMap();
    return copyDimensionMap(copy, input, copyPolicy);
  }

  public Object visitMtmPrimaryDimensionMap(MtmPrimaryDimensionMap input,
      Object copyPolicy)
  {
    MtmPrimaryDimensionMap copy =
            getMtmObjectFactory(input).createPrimaryDimensionMap();
    return copyDimensionMap(copy, input, copyPolicy);
  }

  private MtmCube copyCube(MtmCube copy, MtmCube original, Object copyPolicy)
  {
    // DimMapRef and MeasMapRef are the cube's dimension-map and measure-map lists (see MtmCube);
    // both are copied as external references before the base copy.
    copyExternalProperty(copy, original, copyPolicy,
        "DimMapRef");
    copyExternalProperty(copy, original, copyPolicy,
        "MeasMapRef");
    return (MtmCube) copyMtmObject(copy, original, copyPolicy);
  }

  private MtmBaseCube copyBaseCube(MtmBaseCube copy, MtmBaseCube original,
      Object copyPolicy)
  {
    // Base cubes also copy their PartitionedCube link, as an up reference, before the cube-level
    // properties.
    copyUpProperty(copy, original, copyPolicy,
        "PartitionedCube");
    MtmBaseCube rv = (MtmBaseCube) copyCube(copy, original, copyPolicy);
    // Measure mappings are copied only after copyCube has finished, so the copied cube is already
    // registered and can serve as the key for the copied expressions.
    copyMeasureMappings(copy, original, copyPolicy);
    return rv;
  }

  public Object visitMtmSolvedCube(MtmSolvedCube input, Object copyPolicy)
  {
    MtmSolvedCube copy = getMtmObjectFactory(input).createSolvedCube();
    return copyBaseCube(copy, input, copyPolicy);
  }

  public Object visitMtmUnsolvedCube(MtmUnsolvedCube input, Object copyPolicy)
  {
    MtmUnsolvedCube copy = getMtmObjectFactory(input).createUnsolvedCube();
    return copyBaseCube(copy, input, copyPolicy);
  }

  public Object visitMtmPartitionedCube(MtmPartitionedCube input,
      Object copyPolicy)
  {
    MtmPartitionedCube copy = getMtmObjectFactory(input).
        createPartitionedCube();
    // A partitioned cube goes through copyCube only, so unlike solved and unsolved cubes it gets
    // no PartitionedCube up reference and no measure-mapping copy.
    return copyCube(copy, input, copyPolicy);
  }

  private MtmCubeDimensionality copyCubeDimensionality(MtmCubeDimensionality
      copy, MtmCubeDimensionality original, Object copyPolicy)
  {
    // Every cube dimensionality kind copies its DimMap as an external reference, then takes the
    // base copy.
    copyExternalProperty(copy, original, copyPolicy,
        "DimMap");
    return (MtmCubeDimensionality) copyMtmObject(copy, original, copyPolicy);
  }

  public Object visitMtmUnsolvedCubeDimensionality(MtmUnsolvedCubeDimensionality
      input, Object copyPolicy)
  {
    MtmUnsolvedCubeDimensionality
        copy = getMtmObjectFactory(input).createUnsolvedCubeDimensionality();
    return copyCubeDimensionality(copy, input, copyPolicy);
  }

  public Object visitMtmSolvedETCubeDimensionality(MtmSolvedETCubeDimensionality
      input, Object copyPolicy)
  {
    MtmSolvedETCubeDimensionality
        copy = getMtmObjectFactory(input).createSolvedETCubeDimensionality();
    return copyCubeDimensionality(copy, input, copyPolicy);
  }

  public Object visitMtmSolvedGroupingSetCubeDimensionality(
      MtmSolvedGroupingSetCubeDimensionality input, Object copyPolicy)
  {
    MtmSolvedGroupingSetCubeDimensionality copy = getMtmObjectFactory(input).
        createSolvedGroupingSetCubeDimensionality();
    return copyCubeDimensionality(copy, input, copyPolicy);
  }

  public Object visitMtmSolvedRollupCubeDimensionality(
      MtmSolvedRollupCubeDimensionality input, Object copyPolicy)
  {
    MtmSolvedRollupCubeDimensionality copy = getMtmObjectFactory(input).
        createSolvedRollupCubeDimensionality();
    return copyCubeDimensionality(copy, input, copyPolicy);
  }

  private MtmAggregationStep copyAggregationStep(MtmAggregationStep copy,
      MtmAggregationStep original, Object copyPolicy)
  {
    // Aggregation steps copy their DimMapRef list as an external reference the same way, then take
    // the base copy.
    copyExternalProperty(copy, original, copyPolicy,
        "DimMapRef");
    return (MtmAggregationStep) copyMtmObject(copy, original, copyPolicy);
  }

  public Object visitMtmNoAggregationStep(MtmNoAggregationStep input,
      Object copyPolicy)
  {
    MtmNoAggregationStep copy = getMtmObjectFactory(input).
        createNoAggregationStep();
    return copyAggregationStep(copy, input, copyPolicy);
  }

  public Object visitMtmSimpleAggregationStep(MtmSimpleAggregationStep input,
      Object copyPolicy)
  {
    MtmSimpleAggregationStep copy = getMtmObjectFactory(input).
        createSimpleAggregationStep();
    return copyAggregationStep(copy, input, copyPolicy);
  }

  public Object visitMtmWeightedAverageAggregationStep(
      MtmWeightedAverageAggregationStep input, Object copyPolicy)
  {
    MtmWeightedAverageAggregationStep copy =
        getMtmObjectFactory(input).createWeightedAverageAggregationStep();
    return copyAggregationStep(copy, input, copyPolicy);
  }

  public Object visitMtmFirstLastAggregationStep(MtmFirstLastAggregationStep
      input, Object copyPolicy)
  {
    MtmFirstLastAggregationStep copy =
        getMtmObjectFactory(input).createFirstLastAggregationStep();
    return copyAggregationStep(copy, input, copyPolicy);
  }

  public Object visitMtmAggregationSpecification(
      MtmAggregationSpecification input,
      Object copyPolicy)
  {
    MtmAggregationSpecification
        copy = getMtmObjectFactory(input).createAggregationSpecification();
    // Aggregation specifications, expressions, tables, select statements and views need only the
    // base copy.
    return copyMtmObject(copy, input, copyPolicy);
  }

  public Object visitMtmRDBMSColumnExpression(MtmRDBMSColumnExpression input,
      Object copyPolicy)
  {
    MtmRDBMSColumnExpression copy = getMtmObjectFactory(input).
        createRDBMSColumnExpression();
    return copyMtmObject(copy, input, copyPolicy);
  }

  public Object visitMtmAWColumnExpression(MtmAWColumnExpression input,
      Object copyPolicy)
  {
    MtmAWColumnExpression copy = getMtmObjectFactory(input).
        createAWColumnExpression();
    return copyMtmObject(copy, input, copyPolicy);
  }

  public Object visitMtmCompoundExpression(MtmCompoundExpression input,
      Object copyPolicy)
  {
    MtmCompoundExpression copy = getMtmObjectFactory(input).
        createCompoundExpression();
    return copyMtmObject(copy, input, copyPolicy);
  }

  public Object visitMtmLiteralExpression(MtmLiteralExpression input,
      Object copyPolicy)
  {
    MtmLiteralExpression copy = getMtmObjectFactory(input).
        createLiteralExpression();
    return copyMtmObject(copy, input, copyPolicy);
  }

  public Object visitMtmCompoundTable(MtmCompoundTable input,
      Object copyPolicy)
  {
    MtmCompoundTable copy = getMtmObjectFactory(input).
        createCompoundTable();
    return copyMtmObject(copy, input, copyPolicy);
  }

  public Object visitMtmSelectStatement(MtmSelectStatement input,
      Object copyPolicy)
  {
    MtmSelectStatement copy = getMtmObjectFactory(input).
        createSelectStatement();
    return copyMtmObject(copy, input, copyPolicy);
  }

  public Object visitMtmAWView(MtmAWView input,
      Object copyPolicy)
  {
    MtmAWView copy = getMtmObjectFactory(input).
        createAWView();
    return copyMtmObject(copy, input, copyPolicy);
  }

  public Object visitMtmRdbmsTableOrView(MtmRdbmsTableOrView input,
      Object copyPolicy)
  {
    MtmRdbmsTableOrView copy = getMtmObjectFactory(input).
        createRdbmsTableOrView();
    return copyMtmObject(copy, input, copyPolicy);
  }

  public Object visitMtmCustomExpression(MtmCustomExpression input,
      Object copyPolicy)
  {
    MtmCustomExpression copy = getMtmObjectFactory(input).createCustomExpression();
    return copyMtmObject(copy, input, copyPolicy);
  }

  public Object visitMtmDimensionOrderSpecification(MtmDimensionOrderSpecification input,
      Object copyPolicy)
  {
    MtmDimensionOrderSpecification copy = getMtmObjectFactory(input).createDimensionOrderSpecification();
    return copyMtmObject(copy, input, copyPolicy);
  }

  // Helper methods---------------------------------------------------

  /**
   * Copies the specified external property from original object to the copy.
   * Assumes the copy implements the same interface as the original object.
   * @param copy
   * @param original
   * @param propertyName
   */
  private void copyExternalProperty(MtmObject copy, MtmObject original,
      Object copyPolicy, String propertyName)
  {
    // copyPolicy travels as Object through the visitor interface and is cast back here; any other
    // object throws ClassCastException.
    original.copyPropertyTo(copy, propertyName, (CopyPolicy) copyPolicy,
                            CopyPolicy.EXTERNAL_REFERENCE_TYPE);
  }

  /**
   * Copies the specified up property from original object to the copy.
   * Assumes the copy implements the same interface as the original object.
   * @param copy
   * @param original
   * @param propertyName
   */
  private void copyUpProperty(MtmObject copy, MtmObject original,
      Object copyPolicy, String propertyName)
  {
    // Same as copyExternalProperty but with UP_REFERENCE_TYPE; in this class it is used only for a
    // base cube's PartitionedCube link.
    original.copyPropertyTo(copy, propertyName, (CopyPolicy) copyPolicy,
                            CopyPolicy.UP_REFERENCE_TYPE);
  }

  /**
   * Copies all properties from original object to the copy which are not
   * explicitly copied. Assumes the copy implements the same interface as the
   * original object.
   * @param copy
   * @param original
   */
  private void copyRemainingProperties(MtmObject copy, MtmObject original,
      Object copyPolicy)
  {
    CopyPolicy policy = (CopyPolicy) copyPolicy;
    // The pairing is recorded before copyAllPropertiesTo runs, so it is already in the policy
    // while the down references are copied, and later getCopy lookups can find it.
    policy.registerCopy(original, copy);
    original.copyAllPropertiesTo(copy, policy,
                                 CopyPolicy.DOWN_REFERENCE_TYPE);
  }

  /**
   * Copies the measure mappings from the original to copy.
   * @param copy
   * @param original
   */
  private void copyMeasureMappings(MtmBaseCube copy,
      MtmBaseCube original, Object copyPolicy)
  {
    CopyPolicy policy = (CopyPolicy) copyPolicy;
    List measureMaps = original.getMeasureMaps();
    // An empty list falls back to the partitioned cube's measure maps, when the cube belongs to
    // one.
    if (measureMaps.isEmpty() && original.getPartitionedCube() != null)
    {
      // The cube had no measure maps in its own MeasureMaps property.
      // Get them from its partitioned cube instead.
      measureMaps = original.getPartitionedCube().getMeasureMaps();
    }
    // For a cube with no measure maps of its own that sits in a partitioned cube P, the loop walks
    // P's maps; a cube with neither finds an empty list and copies nothing.
    for (Iterator i = measureMaps.iterator(); i.hasNext();)
    {
      MtmMeasureMap originalMeasureMap = (MtmMeasureMap) i.next();
      // The policy must already hold a copy of each measure map, because the result is cast and
      // used directly.
      MtmMeasureMap copyMeasureMap =
          (MtmMeasureMap) policy.getCopy(originalMeasureMap);
      // A measure map keeps a mapped expression per cube, looked up here by the original cube; a
      // map with no expression for this cube is skipped.
      MtmValueExpression originalMappedExpr =
          originalMeasureMap.getMappedExpression(original);
      if (originalMappedExpr != null)
      {
        // The expression is copied as a down reference and stored on the copied map, keyed by the
        // copied cube.
        copyMeasureMap.setMappedExpression(copy,
            (MtmValueExpression) policy.copyDownReference(originalMappedExpr));
      }
    }
  }

  /**
   * Copies the attribute mappings from the original to copy.
   * @param copy
   * @param original
   */
  private void copyAttributeMappings(MtmDimensionMap copy,
      MtmDimensionMap original, Object copyPolicy)
  {
    CopyPolicy policy = (CopyPolicy) copyPolicy;
    // The map's MdmSource must be an MdmDimension, or the cast throws ClassCastException.
    MdmDimension originalDimension = (MdmDimension) original.getMdmSource();

    // create a list of all attributes of the original dimension
    originalDimension.getPrimaryDimension();
    List originalAttributes = new ArrayList();
    MdmDimension dimension = originalDimension;
    // The do-while always includes the starting dimension, then each enclosing dimension outward
    // until getEnclosingDimension returns null; for a dimension D enclosed by E, which has no
    // enclosing dimension, the list holds D's attributes followed by E's.
    do
    {
      originalAttributes.addAll(dimension.getAttributes());
      dimension = dimension.getEnclosingDimension();
    }
    while (dimension != null);

    // copy the attribute mappings (if any)
    for (Iterator i = originalAttributes.iterator(); i.hasNext();)
    {
      MdmAttribute originalAttribute = (MdmAttribute) i.next();
      // derived attribute maps and attributes without a map are skipped
      if (originalAttribute.getAttributeMap() == null
          || originalAttribute.getAttributeMap() instanceof
          MtmDerivedAttributeMap)
        continue;

      // Get the attribute map.
      MtmStoredAttributeMap originalAttributeMap =
          (MtmStoredAttributeMap) originalAttribute.getAttributeMap();

      // Get the copied attribute map.
      MtmStoredAttributeMap copyAttributeMap =
          (MtmStoredAttributeMap) policy.getCopy(originalAttributeMap);

      // copy the mapped expression
      MtmValueExpression originalMappedExpr =
          originalAttributeMap.getMappedExpression(original);
      // Attribute maps are keyed by dimension map the way measure maps are keyed by cube: the
      // expression is read with the original dimension map and written on the copied attribute map
      // with the copied dimension map.
      if (originalMappedExpr != null)
        copyAttributeMap.setMappedExpression(copy,
                                          (MtmValueExpression) policy
                                          .copyDownReference(originalMappedExpr));
    }
  }

  private MtmObjectFactory getMtmObjectFactory(MtmObject obj)
  {
    // m_MetadataProvider must be an MdmMetadataProvider for the cast to succeed; the factory is
    // fetched again for every object created.
    return ((MdmMetadataProvider) obj.m_MetadataProvider)
        .getMtmObjectFactory();
  }
}
