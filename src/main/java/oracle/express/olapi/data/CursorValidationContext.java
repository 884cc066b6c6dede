package oracle.express.olapi.data;

/**
 * The positions and indexes a cursor tree would have in one cursor block, worked out while the
 * tree is validated against it and given to the cursors by commitState only if every cursor
 * accepts the block. A position not yet worked out is read lazily: first the known compound
 * ancestors of its cursor place their interiors, outermost first; a cursor they do not place
 * keeps its own position, or 1 if it has none.
 */
public final class CursorValidationContext
{
  private CursorTreeManager _cursorTreeManager;
  private CursorBlock _cursorBlock;

  /**
   * By cursor id; 0 where no position is worked out yet.
   */
  private long[] _positions;
  private int[] _indexes;
  private boolean[] _hasIndex;

  /**
   * By cursor id; -1 where no data index is worked out.
   */
  private int[] _dataIndexes;

  /**
   * By cursor id: the compound cursors that have placed their interiors.
   */
  private boolean[] _allocated;

  public CursorValidationContext(CursorTreeManager cursorTreeManager, CursorBlock cursorBlock)
  {
    _cursorTreeManager = cursorTreeManager;
    _cursorBlock = cursorBlock;

    int n = cursorTreeManager.getNumCursors();
    _positions = new long[n];
    _indexes = new int[n];
    _hasIndex = new boolean[n];
    _dataIndexes = new int[n];
    _allocated = new boolean[n];

    // -1 marks no data index, since 0 is a valid index; commitState passes it on unchanged.
    for(int i = 0; i < n; i++)
      _dataIndexes[i] = -1;
  }

  /**
   * Returns the tree being validated.
   */
  public final CursorTreeManager getCursorTreeManager()
  {
    return _cursorTreeManager;
  }

  /**
   * Returns the block the tree is validated against.
   */
  public final CursorBlock getCursorBlock()
  {
    return _cursorBlock;
  }

  final ExpressCursor getCursor(int id)
  {
    return _cursorTreeManager.getCursor(id);
  }

  /**
   * Returns the position the cursor of the given id has in this block.
   */
  public final long getPosition(int id)
  {
    // Positions are 1-based, so 0 can mark one not yet worked out.
    if(_positions[id] == 0)
    {
      ExpressCursor cursor = getCursor(id);

      // Known ancestors place their interiors first, outermost first, and may set this entry.
      allocatePositions(cursor.getParentCursor());

      if(_positions[id] == 0)
        _positions[id] = cursor.isPositionValid() ? cursor.getPositionDirect() : 1;
    }

    return _positions[id];
  }

  /**
   * Returns the index of the cursor's position in the block, as its structure maps it.
   */
  public final int getIndex(int id)
  {
    if(!_hasIndex[id])
      setNewIndex(id, getCursor(id).getCursorStructure().getIndex(this));

    return _indexes[id];
  }

  /**
   * Records the position and the index in the block that the cursor of the given id takes.
   */
  public final void setNewPositionAndIndex(int id, long position, int index)
  {
    _positions[id] = position;
    setNewIndex(id, index);
  }

  final void setNewIndex(int id, int index)
  {
    _indexes[id] = index;
    _hasIndex[id] = true;
  }

  /**
   * Records the index of the value cursor's current value in its data block.
   */
  public final void setNewDataIndex(int id, int dataIndex)
  {
    _dataIndexes[id] = dataIndex;
  }

  /**
   * Lets the cursor, if its position is known, place its interior cursors; once per context.
   */
  final void allocatePosition(ExpressCursor cursor)
  {
    int id = cursor.getCursorStructure()._getId();

    if(!_allocated[id])
    {
      // Set before the call, so a re-entry during the interiors' placement stops here.
      _allocated[id] = true;
      cursor.allocatePositionToInteriorDependencies(this);
    }
  }

  private void allocatePositions(ExpressCursor cursor)
  {
    if(cursor != null)
    {
      // Recursing first makes the outermost ancestor place its interiors before any inner one.
      allocatePositions(cursor.getParentCursor());

      // An ancestor without a known position places nothing.
      if(cursor.isPositionValid())
        allocatePosition(cursor);
    }
  }

  /**
   * Gives every cursor with a worked-out position that position, its index and its data index.
   */
  public final void commitState()
  {
    for(int id = 0; id < _positions.length; id++)
    {
      // Untouched cursors keep their state; the rest are committed together, only after the tree
      // accepted this block.
      if(_positions[id] != 0)
        getCursor(id).setPositionToValid(_positions[id], _hasIndex[id] ? _indexes[id] : -1,
                                         _dataIndexes[id]);
    }
  }
}
