package oracle.express.olapi.data;

import oracle.olapi.data.cursor.PositionOutOfBoundsException;

/**
 * Moves a cursor that has a position of its own: a value cursor, or a compound cursor with random
 * access. Positions are 1-based and run up to the extent.
 */
final class RandomAccessPositionHelper
{
  private RandomAccessPositionHelper()
  {
  }

  /**
   * Gives the cursor the position and marks what follows from it: the descendants take their
   * positions from it, the ancestors from their interiors. The tree is validated again on its next
   * read.
   */
  static void setPosition(long position, ExpressCursor cursor)
  {
    // Only the lower bound is checked here; a position past the extent is left to fail on the next
    // read.
    if(position < 1)
      throw new PositionOutOfBoundsException();

    // An ancestor positioned since the last validation has not yet placed this cursor's siblings;
    // they are placed now, before the ancestor's position gives way to this one.
    CursorTreeManager ctm = cursor.getCursorTreeManager();
    for(ExpressCursor a = cursor.getParentCursor(); a != null && !ctm.isValid(); a = a.getParentCursor())
    {
      if(a.isPositionValid())
      {
        ctm.checkEmpty();
        ctm.revalidate();
      }
    }

    cursor.setPositionToValid(position, -1, -1);
    cursor.broadcastPositionRequestToDescendants();
    cursor.broadcastPositionRequestToAncestors();
    // Marked invalid last, after both broadcasts, so the next setPosition or read revalidates the
    // tree before using it.
    ctm.setInvalid();
  }

  /**
   * Moves the cursor to its next position, unless it is at the extent.
   */
  static boolean next(int id, long extent, CursorTreeManager ctm)
  {
    ExpressCursor cursor = ctm.getCursor(id);
    long position = cursor.getPositionDirect();

    // At or past the extent the cursor stays where it is and false is returned.
    if(position >= extent)
      return false;

    // Goes through setPosition so that descendants and ancestors are marked as well.
    setPosition(position + 1, cursor);
    return true;
  }

  /**
   * Moves the cursor to its next position, or back to 1 from the extent; returns false when it
   * went back.
   */
  static boolean nextOrReset(int id, long extent, CursorTreeManager ctm)
  {
    if(next(id, extent, ctm))
      return true;

    // Wraps round: with an extent of 5, a cursor at 5 goes back to 1.
    setPosition(1, ctm.getCursor(id));
    return false;
  }

  static boolean hasNext(int id, long extent, CursorTreeManager ctm)
  {
    return ctm.getCursor(id).getPositionDirect() < extent;
  }
}
