package oracle.olapi.data.source;

import java.util.List;

/**
 * The specification of a compound cursor: one specification for each
 * output and one for the values.
 */
public interface CompoundCursorInfoSpecification extends CursorInfoSpecification
{
  /**
   * Returns the specifications of the outputs, in output order.
   */
  List getOutputs();

  /**
   * Returns the specification of the values.
   */
  ValueCursorInfoSpecification getValue();
}
