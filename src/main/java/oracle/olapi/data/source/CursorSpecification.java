package oracle.olapi.data.source;

import oracle.olapi.transaction.Transaction;

/**
 * The specification of the cursor of one Source definition. A compound
 * cursor has one for each output and one for its values.
 */
public abstract class CursorSpecification implements CursorInfoSpecification
{
  private SourceDefinition m_SourceDefinition;
  /**
   * The constructor takes no transaction, so this stays null until setTransaction is called.
   */
  private Transaction m_Transaction = null;
  /**
   * -1 means that no default fetch size is given.
   */
  private int m_DefaultFetchSize = -1;
  /**
   * All three calculations are off until a setter turns them on.
   */
  private boolean m_ExtentCalculationSpecified = false;
  private boolean m_ParentStartCalculationSpecified = false;
  private boolean m_ParentEndCalculationSpecified = false;

  CursorSpecification(SourceDefinition sourceDefinition)
  {
    m_SourceDefinition = sourceDefinition;
  }

  /**
   * Calls the visitor's method for the kind of this specification.
   */
  public abstract Object acceptVisitor(CursorSpecificationVisitor visitor, Object arg);

  /**
   * Tells whether this specification no longer matches the given definition
   * and its outputs in the given transaction.
   */
  abstract boolean isExpired(SourceDefinition definition, Transaction transaction);

  /**
   * Package-private so CursorManagerSpecification can pass the root definition to isExpired.
   */
  final SourceDefinition _getSourceDefinition()
  {
    return m_SourceDefinition;
  }

  /**
   * Returns the Source whose cursor this specification describes.
   */
  public final Source getSource()
  {
    return m_SourceDefinition.getSource();
  }

  public final Transaction getTransaction()
  {
    return m_Transaction;
  }

  public final void setTransaction(Transaction transaction)
  {
    m_Transaction = transaction;
  }

  /**
   * Returns the default fetch size, or -1 if none is given.
   */
  public final int getDefaultFetchSize()
  {
    return m_DefaultFetchSize;
  }

  /**
   * Sets the default fetch size.
   */
  public final void setDefaultFetchSize(int fetchSize)
  {
    // There is no range check: any int is stored, including -1, which reads back as no default.
    _setDefaultFetchSize(fetchSize);
  }

  final void _setDefaultFetchSize(int fetchSize)
  {
    m_DefaultFetchSize = fetchSize;
  }

  public final boolean isExtentCalculationSpecified()
  {
    return m_ExtentCalculationSpecified;
  }

  public final void setExtentCalculationSpecified(boolean specified)
  {
    m_ExtentCalculationSpecified = specified;
  }

  public final boolean isParentStartCalculationSpecified()
  {
    return m_ParentStartCalculationSpecified;
  }

  public final void setParentStartCalculationSpecified(boolean specified)
  {
    m_ParentStartCalculationSpecified = specified;
  }

  public final boolean isParentEndCalculationSpecified()
  {
    return m_ParentEndCalculationSpecified;
  }

  public final void setParentEndCalculationSpecified(boolean specified)
  {
    m_ParentEndCalculationSpecified = specified;
  }
}
