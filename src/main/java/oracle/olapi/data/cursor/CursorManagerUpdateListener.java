package oracle.olapi.data.cursor;

import java.util.EventListener;

/**
 * Told of changes to what a CursorManager's cursors give.
 */
public interface CursorManagerUpdateListener extends EventListener
{
  /**
   * The data changed; the cursors stay usable.
   */
  void cursorManagerDataUpdated(CursorManagerUpdateEvent event);

  /**
   * The structure changed: the cursors are no longer usable and the specification must be
   * updated.
   */
  void cursorManagerStructureUpdated(CursorManagerUpdateEvent event);

  /**
   * The specification was updated: cursors created before are no longer usable.
   */
  void cursorManagerSpecificationUpdated(CursorManagerUpdateEvent event);
}
