package oracle.olapi.data.cursor;

import java.util.EventObject;

/**
 * Tells a CursorManagerUpdateListener what changed in a CursorManager, its source.
 */
public class CursorManagerUpdateEvent extends EventObject
{
  private int _type;

  /**
   * @param cursorManager the CursorManager that changed
   * @param type 0 for data, 1 for structure, 2 for specification
   */
  public CursorManagerUpdateEvent(CursorManager cursorManager, int type)
  {
    super(cursorManager);
    // Any int is kept as it is; only 0, 1 and 2 have a meaning.
    _type = type;
  }

  /**
   * Returns 0 for a data update, 1 for a structure update, 2 for a specification update.
   */
  public final int getType()
  {
    return _type;
  }
}
