package oracle.olapi.data.source;

import oracle.olapi.transaction.Transaction;

/**
 * The specification of a cursor manager: the tree of cursor specifications
 * for a Source, as its outputs were in the transaction the specification
 * was made in.
 *
 * @see DataProvider#createCursorManagerSpecification
 */
public final class CursorManagerSpecification
{
  private Transaction m_Transaction;
  private CursorSpecification m_RootCursorSpecification;

  CursorManagerSpecification(SourceDefinition sourceDefinition, Transaction transaction)
  {
    m_Transaction = transaction;
    // The data provider builds the root specification in the given transaction; the cast requires
    // it to return a CursorSpecification.
    m_RootCursorSpecification = (CursorSpecification) sourceDefinition.getDataProvider()
      .createCursorInfoSpecification(sourceDefinition.getSource(), transaction);
  }

  /**
   * Returns the specification of the cursor of the root Source.
   */
  public final CursorSpecification getRootCursorSpecification()
  {
    return m_RootCursorSpecification;
  }

  /**
   * Returns the transaction the specification was made in.
   */
  public final Transaction getTransaction()
  {
    return m_Transaction;
  }

  /**
   * Tells whether the outputs of the Source, as they are now in the
   * specification's transaction, differ from those it was made for.
   */
  public final boolean isExpired()
  {
    // Compared in the transaction the specification was made in, not in whichever transaction is
    // current.
    return m_RootCursorSpecification.isExpired(m_RootCursorSpecification._getSourceDefinition(),
                                               m_Transaction);
  }
}
