package oracle.express.olapi.data;

import oracle.olapi.data.cursor.Cursor;
import oracle.olapi.data.cursor.NotSpecifiedException;
import oracle.olapi.data.cursor.SourceIdentifier;

/**
 * A cursor of a cursor tree. It keeps its 1-based position, its index in the tree's current
 * cursor block and its fetch size; the CursorTreeManager keeps the block. A position is either
 * known, or not known for the reason a CursorPositionState gives, and is settled when the tree is
 * validated against a block: a known compound position places the interior cursors, an unknown
 * one is taken from them.
 */
abstract class ExpressCursor
  implements Cursor
{
  private CursorStructure _cursorStructure;
  private ExpressCompoundCursor _parentCursor;
  private CursorTreeManager _cursorTreeManager;

  /**
   * The position, or 0 while it is not known; a fetch sends it as it is.
   */
  private long _position;

  /**
   * The index in the current cursor block, or -1 while it is not known.
   */
  private int _index;

  private int _fetchSize;

  /**
   * Null while the position is known.
   */
  private CursorPositionState _positionState;

  /**
   * A new cursor starts as if an ancestor had been positioned: at 1 unless an ancestor places it.
   */
  ExpressCursor(CursorStructure cs, ExpressCompoundCursor parentCursor, CursorTreeManager ctm)
  {
    _cursorStructure = cs;
    _parentCursor = parentCursor;
    _cursorTreeManager = ctm;
    _fetchSize = cs._getDefaultFetchSize();
    setPositionToInvalid(AncestorRequestedCursorPositionState.INSTANCE);
    // Registered under its structure id, by which CursorValidationContext looks cursors up, so the
    // id must be below the tree's cursor count.
    ctm.registerCursor(cs._getId(), this);
  }

  final CursorStructure getCursorStructure()
  {
    return _cursorStructure;
  }

  final ExpressCompoundCursor getParentCursor()
  {
    return _parentCursor;
  }

  final CursorTreeManager getCursorTreeManager()
  {
    return _cursorTreeManager;
  }

  /**
   * Brings the tree to a block that holds the positions, as the value reads do.
   */
  private void revalidate()
  {
    getCursorTreeManager().checkEmpty();
    getCursorTreeManager().revalidate();
  }

  public final long getPosition()
  {
    // Reads lock the tree manager, so the revalidation and the value read after it happen
    // together.
    synchronized( getCursorTreeManager() )
    {
      revalidate();

      // Only a compound cursor without random access is left without a position.
      if( !isPositionValid() )
      {
        throw new NotSpecifiedException();
      }

      return _position;
    }
  }

  public final void setPosition(long position)
  {
    synchronized( getCursorTreeManager() )
    {
      // No revalidation here: the structure decides how a new position spreads to relatives.
      _cursorStructure._setPosition(position, this);
    }
  }

  public final boolean next()
  {
    synchronized( getCursorTreeManager() )
    {
      revalidate();

      return _cursorStructure._next(getCursorTreeManager());
    }
  }

  public final long getExtent()
  {
    synchronized( getCursorTreeManager() )
    {
      revalidate();

      return _cursorStructure._getExtent(getCursorTreeManager());
    }
  }

  public final long getParentStart()
  {
    synchronized( getCursorTreeManager() )
    {
      revalidate();

      return _cursorStructure._getParentStart(getCursorTreeManager());
    }
  }

  public final long getParentEnd()
  {
    synchronized( getCursorTreeManager() )
    {
      revalidate();

      return _cursorStructure._getParentEnd(getCursorTreeManager());
    }
  }

  public final int getFetchSize()
  {
    // Unlike the value reads, the fetch size calls neither lock the tree manager nor revalidate.
    return _cursorStructure._getFetchSize(getCursorTreeManager());
  }

  public final void setFetchSize(int fetchSize)
  {
    _cursorStructure._setFetchSize(fetchSize, getCursorTreeManager());
  }

  public final SourceIdentifier getSourceIdentifier()
  {
    return _cursorStructure._getSourceIdentifier();
  }

  final long getPositionDirect()
  {
    return _position;
  }

  final int getIndexDirect()
  {
    return _index;
  }

  final int getFetchSizeDirect()
  {
    return _fetchSize;
  }

  final void setFetchSizeDirect(int fetchSize)
  {
    _fetchSize = fetchSize;
  }

  final boolean isPositionValid()
  {
    return _positionState == null;
  }

  /**
   * Makes the position known; -1 for an index not known yet. The data index is kept by a value
   * cursor only.
   */
  final void setPositionToValid(long position, int index, int dataIndex)
  {
    _positionState = null;
    _position = position;
    _index = index;

    // A compound cursor ignores the data index.
    if( this instanceof ExpressValueCursor )
    {
      ((ExpressValueCursor)this).setDataIndex(dataIndex);
    }
  }

  final void setPositionToInvalid(CursorPositionState state)
  {
    _positionState = state;
    // 0 and -1 are the marks CursorValidationContext also reads as a position not worked out and a
    // missing index.
    _position = 0;
    _index = -1;
  }

  /**
   * An ancestor was positioned: this cursor and its descendants follow from it.
   */
  final void ancestorRequested()
  {
    setPositionToInvalid(AncestorRequestedCursorPositionState.INSTANCE);

    broadcastPositionRequestToDescendants();
  }

  final void broadcastPositionRequestToAncestors()
  {
    if( _parentCursor != null )
    {
      _parentCursor.descendantRequested();
    }
  }

  /**
   * Gives position 1 to a cursor that an ancestor was to place but did not.
   */
  final void setPositionToOneIfAncestorRequested()
  {
    // By identity: a cursor not known for another reason keeps its state.
    if( _positionState == AncestorRequestedCursorPositionState.INSTANCE )
    {
      // -1 for index and data index, as no block has placed it.
      setPositionToValid(1L, -1, -1);
    }
  }

  /**
   * Settles this cursor's position in the context and asks its structure whether the block holds
   * it. A compound cursor with a known position places its interior cursors, one without takes
   * its position from them; a value cursor takes its position and its index in the block.
   */
  final boolean validateWithBlock(CursorValidationContext context)
  {
    if( isPositionValid() )
    {
      // Once per context, however often this cursor is reached.
      context.allocatePosition(this);
    }
    else
    {
      // Known positions flow down and unknown ones up, so a compound without one takes it from its
      // interiors.
      aggregatePositionFromInteriorDependencies(context);
    }

    if( _cursorStructure instanceof ValueCursorStructure )
    {
      // Read for their effect: a value cursor's position and index are settled in the context
      // before its structure checks the block.
      context.getPosition(_cursorStructure._getId());
      context.getIndex(_cursorStructure._getId());
    }

    // Nothing is committed to the cursor here; that waits for commitState.
    return _cursorStructure.validateWithBlock(context);
  }

  protected abstract void broadcastPositionRequestToDescendants();

  protected abstract void aggregatePositionFromInteriorDependencies(CursorValidationContext cvc);

  protected abstract void allocatePositionToInteriorDependencies(CursorValidationContext cvc);

  /**
   * Puts this cursor and its descendants at position 1.
   */
  public abstract void setDescendantPositionsToOne();

  /**
   * Gives position 1 to the value cursors at or below this one that an ancestor was to place but
   * did not.
   */
  public abstract void validateAncestorRequestedLeaves();
}
