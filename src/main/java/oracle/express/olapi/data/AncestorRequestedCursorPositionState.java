package oracle.express.olapi.data;

/**
 * An ancestor of the cursor was positioned, or the cursor is new: its position follows from the
 * nearest ancestor whose position is known, or is 1 where that ancestor does not place it.
 */
final class AncestorRequestedCursorPositionState extends CursorPositionState
{
  /**
   * The sole instance; states are compared with ==, so no other may exist.
   */
  static final AncestorRequestedCursorPositionState INSTANCE =
    new AncestorRequestedCursorPositionState();

  private AncestorRequestedCursorPositionState()
  {
  }
}
