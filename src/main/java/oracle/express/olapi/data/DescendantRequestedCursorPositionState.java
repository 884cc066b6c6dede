package oracle.express.olapi.data;

/**
 * A descendant of the cursor was positioned, so the cursor's position follows from its interior
 * cursors' positions.
 */
final class DescendantRequestedCursorPositionState extends CursorPositionState
{
  /**
   * The sole instance; ExpressCursor compares states with ==.
   */
  static final DescendantRequestedCursorPositionState INSTANCE =
    new DescendantRequestedCursorPositionState();

  private DescendantRequestedCursorPositionState()
  {
  }
}
