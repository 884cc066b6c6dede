package oracle.express.olapi.data;

import java.util.Set;

/**
 * Gives a CursorTreeManager a cursor block that holds its cursors' positions. The cursor trees of
 * one CursorBlockManager share its providers, so what a provider keeps is guarded by a read-write
 * lock on the provider's monitor.
 */
public abstract class CursorBlockProvider
{
  private CursorBlockManager _cursorBlockManager;
  /** The number of read locks held, and whether the write lock is held. */
  private int _readers;
  private boolean _writing;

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
   * Takes the read lock, waiting while a writer holds the write lock; _endRead releases it.
   */
  protected final synchronized void _startRead()
  {
    boolean interrupted = false;
    // A loop, not one wait: notifyAll wakes every waiter, and another may take the write lock
    // first.
    while (_writing)
      interrupted |= _waitForLock();
    _readers++;
    _keepInterrupt(interrupted);
  }

  protected final synchronized void _endRead()
  {
    _readers--;
    // Wakes every waiter, since writers wait for the reader count to reach 0.
    notifyAll();
  }

  /**
   * Takes the write lock, waiting while it or a read lock is held; _endWrite releases it.
   */
  protected final synchronized void _startWrite()
  {
    boolean interrupted = false;
    while (_writing || _readers > 0)
      interrupted |= _waitForLock();
    _writing = true;
    // The interrupt status is set again only once the lock is held.
    _keepInterrupt(interrupted);
  }

  protected final synchronized void _endWrite()
  {
    _writing = false;
    notifyAll();
  }

  /**
   * Waits on this provider until a lock is released, and returns whether the thread was
   * interrupted meanwhile (an interrupt does not end the wait for a lock).
   */
  private boolean _waitForLock()
  {
    try
    {
      // wait gives up the monitor that the synchronized callers hold, so other threads can release
      // their locks meanwhile.
      wait();
      return false;
    }
    catch (InterruptedException e)
    {
      // Not rethrown: the interrupt is only noted, and the lock is still awaited.
      return true;
    }
  }

  /**
   * Sets the thread's interrupt status again where it was interrupted while waiting for a lock.
   */
  private static void _keepInterrupt(boolean interrupted)
  {
    if (interrupted)
      Thread.currentThread().interrupt();
  }
}
