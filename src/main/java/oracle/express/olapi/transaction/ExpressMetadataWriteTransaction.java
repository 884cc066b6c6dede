/*
 * Metadata-write transaction kind. It is its own metadata-write transaction and its
 * subtransactions are also metadata-write transactions, but any request for a data-read
 * transaction throws TransactionTypeUnavailableException. It reports true for data writes.
 */
package oracle.express.olapi.transaction;

import oracle.olapi.transaction.TransactionTypeUnavailableException;

/**
 * This is the default OLAP API implementation of ExpressMetadataWriteTransaction
 *
 *
 */

class ExpressMetadataWriteTransaction extends ExpressTransaction
{
  ExpressMetadataWriteTransaction(ExpressTransaction parent,
                                  ExpressTransactionProvider transactionProvider)
  {
    super(parent, transactionProvider);
  }

  final ExpressTransaction
  _createSubtransaction()
  {
    return new ExpressMetadataWriteTransaction(ExpressMetadataWriteTransaction.this,
                                               _getExpressTransactionProvider());
  }

  final ExpressTransaction
  _getTransactionForMetadataWrite()
  {
    return this;
  }

  final ExpressTransaction
  _getTransactionForDataRead()
  {
    throw new TransactionTypeUnavailableException();
  }

  /*
   * @return 'true'
   */
  public final boolean
  isTransactionForDataWrite()
  {
    return true;
  }
}
