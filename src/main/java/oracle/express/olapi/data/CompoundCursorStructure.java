package oracle.express.olapi.data;

import java.util.List;

import oracle.olapi.data.cursor.SourceIdentifier;

/**
 * The structure of a compound cursor: its outputs' structures, in order, and its value cursor's.
 * The subclasses tell how the compound's position relates to the positions of its interior
 * cursors, the value cursors whose positions make up its tuple.
 */
public abstract class CompoundCursorStructure extends CursorStructure
{
  private ValueCursorStructure _valueCursorStructure;
  /**
   * Kept as passed, not copied, so changes to the caller's list show through here.
   */
  private List _outputs;

  CompoundCursorStructure(int id, SourceIdentifier sourceIdentifier,
                          boolean extentCalculationSpecified,
                          boolean parentStartCalculationSpecified,
                          boolean parentEndCalculationSpecified, int defaultFetchSize,
                          ValueCursorStructure valueCursorStructure, List outputs)
  {
    // The three flags say whether extent, parent start and parent end are calculated; they and the
    // default fetch size belong to CursorStructure.
    super(id, sourceIdentifier, extentCalculationSpecified, parentStartCalculationSpecified,
          parentEndCalculationSpecified, defaultFetchSize);
    _valueCursorStructure = valueCursorStructure;
    _outputs = outputs;
  }

  final List _getOutputs()
  {
    return _outputs;
  }

  /**
   * The compound's own value cursor, kept apart from the outputs.
   */
  final ValueCursorStructure _getValueCursorStructure()
  {
    return _valueCursorStructure;
  }

  /**
   * Records in the context the position that the interior cursors' positions give this cursor.
   */
  protected abstract void aggregatePositionFromInteriorDependencies(CursorValidationContext context);

  /**
   * Records in the context the interior cursors' positions that this cursor's position gives.
   */
  protected abstract void allocatePositionToInteriorDependencies(CursorValidationContext context);
}
