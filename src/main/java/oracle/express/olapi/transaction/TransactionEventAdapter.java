/*
 * Callback that the provider's event firing uses to call one listener method on each listener with
 * a shared event.
 */
package oracle.express.olapi.transaction;

import oracle.olapi.transaction.TransactionEvent;
import oracle.olapi.transaction.TransactionListener;

interface TransactionEventAdapter
{
  void execute(TransactionListener listener, TransactionEvent event);
}
