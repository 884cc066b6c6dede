package oracle.olapi.data.source;

import oracle.olapi.transaction.Transaction;

/**
 * Describes how the cursor of a Source is to be built: its default fetch
 * size and which of extent, parent start and parent end it calculates.
 *
 * @see DataProvider#createCursorInfoSpecification
 */
public interface CursorInfoSpecification
{
  /**
   * Returns the transaction the specification was made in.
   */
  Transaction getTransaction();

  /**
   * Sets the transaction the specification was made in.
   */
  void setTransaction(Transaction transaction);

  /**
   * Tells whether the cursor calculates its extent.
   */
  boolean isExtentCalculationSpecified();

  /**
   * Sets whether the cursor calculates its extent.
   */
  void setExtentCalculationSpecified(boolean specified);

  /**
   * Tells whether the cursor calculates the start of its parent.
   */
  boolean isParentStartCalculationSpecified();

  /**
   * Sets whether the cursor calculates the start of its parent.
   */
  void setParentStartCalculationSpecified(boolean specified);

  /**
   * Tells whether the cursor calculates the end of its parent.
   */
  boolean isParentEndCalculationSpecified();

  /**
   * Sets whether the cursor calculates the end of its parent.
   */
  void setParentEndCalculationSpecified(boolean specified);
}
