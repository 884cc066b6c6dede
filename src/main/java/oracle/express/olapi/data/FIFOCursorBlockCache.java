package oracle.express.olapi.data;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Keeps at most a given number of cursor blocks, dropping the one accepted first when full.
 */
final class FIFOCursorBlockCache implements CursorBlockCache
{
  private int _size;
  private LinkedList _blocks = new LinkedList();

  FIFOCursorBlockCache(int size)
  {
    _size = size;
  }

  public final Iterator getCacheIterator()
  {
    return _blocks.iterator();
  }

  public final void acceptCursorBlock(CursorBlock cursorBlock)
  {
    _blocks.addFirst(cursorBlock);
    // The newest block goes first, so removeLast always drops the oldest one; a size of 0 keeps no
    // block at all.
    while(_blocks.size() > _size)
      _blocks.removeLast();
  }

  public final void flush()
  {
    _blocks.clear();
  }
}
