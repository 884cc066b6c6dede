package oracle.express.olapi.data;

import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Gives a CursorTreeManager a cursor block that holds its cursors' positions. The cursor trees of
 * one CursorBlockManager share its providers, so what a provider keeps is guarded by a read-write
 * lock.
 */
public abstract class CursorBlockProvider
{
  private CursorBlockManager _cursorBlockManager;
  private ReentrantReadWriteLock _lock = new ReentrantReadWriteLock();

  CursorBlockProvider(CursorBlockManager cursorBlockManager)
  {
    _cursorBlockManager = cursorBlockManager;
  }

  public final CursorBlockManager getCursorBlockManager()
  {
    return _cursorBlockManager;
  }

  /**
   * Returns a block that validates with the tree and is not in the blacklist; the tree's
   * positions are committed by that validation.
   */
  public abstract CursorBlock getCursorBlock(CursorTreeManager treeManager, Set blackList);

  /**
   * Returns any block, whatever the positions.
   */
  public abstract CursorBlock getAnyCursorBlock(CursorTreeManager treeManager);

  /**
   * Ends the provider: later requests throw StructureUpdatedException.
   */
  public abstract void die();

  /**
   * Takes the read lock; _endRead releases it. _startWrite and _endWrite do the same for the write lock.
   */
  protected final void _startRead()
  {
    _lock.readLock().lock();
  }

  protected final void _endRead()
  {
    _lock.readLock().unlock();
  }

  protected final void _startWrite()
  {
    _lock.writeLock().lock();
  }

  protected final void _endWrite()
  {
    _lock.writeLock().unlock();
  }
}
