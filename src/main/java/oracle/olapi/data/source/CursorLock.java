package oracle.olapi.data.source;

import oracle.olapi.transaction.Transaction;

/**
 * A lock held on the templates of the dynamic definitions that a cursor
 * depends on. While a template holds the lock, only the lock's transaction
 * and its descendants may change the template's state.
 *
 * @see Template#addCursorLock
 */
public interface CursorLock
{
  /**
   * Returns the transaction in which the lock is held, or null if the lock
   * never blocks.
   */
  Transaction getTransaction();
}
