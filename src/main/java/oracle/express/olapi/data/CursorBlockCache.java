package oracle.express.olapi.data;

import java.util.Iterator;

/**
 * The cursor blocks a SecondaryCursorBlockProvider keeps to try before fetching.
 */
public interface CursorBlockCache
{
  /**
   * Iterates over the kept blocks, the most recently accepted first.
   */
  Iterator getCacheIterator();

  /**
   * Keeps the block, dropping others as the cache's policy says.
   */
  void acceptCursorBlock(CursorBlock cursorBlock);

  /**
   * Drops every kept block.
   */
  void flush();
}
