/*
 * Read-side transaction kind. It acts as its own data-read transaction, its subtransactions are
 * further read transactions, and a metadata-write request gets a new metadata-write child whose
 * parent is this one. It reports false for data writes and holds a definition manager that starts
 * null until a caller sets it.
 */
package oracle.express.olapi.transaction;

import oracle.express.olapi.data.full.DefinitionManager;

/**
 * This is the OLAP API transaction used for reading data. Metadata writes are done in an
 * ExpressMetadataWriteTransaction created as a subtransaction.
 *
 *
 */

public class ExpressDataReadTransaction extends ExpressTransaction
{

  private DefinitionManager _definitionManager;

  ExpressDataReadTransaction(ExpressTransaction parent,
                             ExpressTransactionProvider transactionProvider)
  {
    super(parent, transactionProvider);
    _definitionManager = null;
  }

  final ExpressTransaction
  _createSubtransaction()
  {
    return new ExpressDataReadTransaction(this, _getExpressTransactionProvider());
  }

  final ExpressTransaction
  _getTransactionForMetadataWrite()
  {
    // A new child is built on each call, and the constructor registers it in this transaction's
    // active subtransactions. Until that child commits or rolls back, this transaction cannot
    // prepare or roll back.
    return new ExpressMetadataWriteTransaction(this,
                                               _getExpressTransactionProvider());
  }

  final ExpressTransaction
  _getTransactionForDataRead()
  {
    return this;
  }

  public final DefinitionManager
  getDefinitionManager()
  {
    return _definitionManager;
  }

  public final void
  setDefinitionManager(DefinitionManager value)
  {
    _definitionManager = value;
  }

  public final boolean
  isTransactionForDataWrite()
  {
    return false;
  }

}
