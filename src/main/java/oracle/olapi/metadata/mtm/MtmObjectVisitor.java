package oracle.olapi.metadata.mtm;

/**
 * Visitor of MTM objects: one visit method per concrete MTM class, called by that class's
 * acceptVisitor with the visitor argument passed through.
 *
 * @see MtmObject#acceptVisitor
 */
public interface MtmObjectVisitor
{
  /** Visits an MtmAggregationSpecification. */
  Object visitMtmAggregationSpecification(MtmAggregationSpecification object, Object arg);

  /** Visits an MtmAWColumnExpression. */
  Object visitMtmAWColumnExpression(MtmAWColumnExpression object, Object arg);

  /** Visits an MtmAWView. */
  Object visitMtmAWView(MtmAWView object, Object arg);

  /** Visits an MtmCompoundExpression. */
  Object visitMtmCompoundExpression(MtmCompoundExpression object, Object arg);

  /** Visits an MtmCompoundTable. */
  Object visitMtmCompoundTable(MtmCompoundTable object, Object arg);

  /** Visits an MtmCustomExpression. */
  Object visitMtmCustomExpression(MtmCustomExpression object, Object arg);

  /** Visits an MtmDerivedAttributeMap. */
  Object visitMtmDerivedAttributeMap(MtmDerivedAttributeMap object, Object arg);

  /** Visits an MtmDimensionOrderSpecification. */
  Object visitMtmDimensionOrderSpecification(MtmDimensionOrderSpecification object, Object arg);

  /** Visits an MtmFirstLastAggregationStep. */
  Object visitMtmFirstLastAggregationStep(MtmFirstLastAggregationStep object, Object arg);

  /** Visits an MtmLevelMap. */
  Object visitMtmLevelMap(MtmLevelMap object, Object arg);

  /** Visits an MtmLiteralExpression. */
  Object visitMtmLiteralExpression(MtmLiteralExpression object, Object arg);

  /** Visits an MtmMeasureMap. */
  Object visitMtmMeasureMap(MtmMeasureMap object, Object arg);

  /** Visits an MtmNoAggregationStep. */
  Object visitMtmNoAggregationStep(MtmNoAggregationStep object, Object arg);

  /** Visits an MtmPartitionedCube. */
  Object visitMtmPartitionedCube(MtmPartitionedCube object, Object arg);

  /** Visits an MtmPrimaryDimensionMap. */
  Object visitMtmPrimaryDimensionMap(MtmPrimaryDimensionMap object, Object arg);

  /** Visits an MtmRDBMSColumnExpression. */
  Object visitMtmRDBMSColumnExpression(MtmRDBMSColumnExpression object, Object arg);

  /** Visits an MtmRdbmsTableOrView. */
  Object visitMtmRdbmsTableOrView(MtmRdbmsTableOrView object, Object arg);

  /** Visits an MtmSelectStatement. */
  Object visitMtmSelectStatement(MtmSelectStatement object, Object arg);

  /** Visits an MtmSimpleAggregationStep. */
  Object visitMtmSimpleAggregationStep(MtmSimpleAggregationStep object, Object arg);

  /** Visits an MtmSolvedCube. */
  Object visitMtmSolvedCube(MtmSolvedCube object, Object arg);

  /** Visits an MtmSolvedETCubeDimensionality. */
  Object visitMtmSolvedETCubeDimensionality(MtmSolvedETCubeDimensionality object, Object arg);

  /** Visits an MtmSolvedGroupingSetCubeDimensionality. */
  Object visitMtmSolvedGroupingSetCubeDimensionality(MtmSolvedGroupingSetCubeDimensionality object, Object arg);

  /** Visits an MtmSolvedLevelHierarchyMap. */
  Object visitMtmSolvedLevelHierarchyMap(MtmSolvedLevelHierarchyMap object, Object arg);

  /** Visits an MtmSolvedRollupCubeDimensionality. */
  Object visitMtmSolvedRollupCubeDimensionality(MtmSolvedRollupCubeDimensionality object, Object arg);

  /** Visits an MtmStoredAttributeMap. */
  Object visitMtmStoredAttributeMap(MtmStoredAttributeMap object, Object arg);

  /** Visits an MtmUnsolvedCube. */
  Object visitMtmUnsolvedCube(MtmUnsolvedCube object, Object arg);

  /** Visits an MtmUnsolvedCubeDimensionality. */
  Object visitMtmUnsolvedCubeDimensionality(MtmUnsolvedCubeDimensionality object, Object arg);

  /** Visits an MtmUnsolvedLevelHierarchyMap. */
  Object visitMtmUnsolvedLevelHierarchyMap(MtmUnsolvedLevelHierarchyMap object, Object arg);

  /** Visits an MtmValueLevelHierarchyMap. */
  Object visitMtmValueLevelHierarchyMap(MtmValueLevelHierarchyMap object, Object arg);

  /** Visits an MtmWeightedAverageAggregationStep. */
  Object visitMtmWeightedAverageAggregationStep(MtmWeightedAverageAggregationStep object, Object arg);
}
