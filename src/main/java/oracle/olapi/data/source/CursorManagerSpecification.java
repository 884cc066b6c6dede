package oracle.olapi.data.source;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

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
  private SourceDefinition m_SourceDefinition;
  private Transaction m_Transaction;
  private CursorSpecification m_RootCursorSpecification;

  CursorManagerSpecification(SourceDefinition sourceDefinition, Transaction transaction)
  {
    m_SourceDefinition = sourceDefinition;
    m_Transaction = transaction;
    m_RootCursorSpecification = createCursorSpecification(sourceDefinition, transaction);
  }

  /**
   * A definition without outputs gets a value specification, any other a
   * compound one with a specification for each output, in output order.
   */
  private static CursorSpecification createCursorSpecification(SourceDefinition definition,
                                                               Transaction transaction)
  {
    List outputs = new ArrayList();
    definition.accumulateOutputs(outputs, transaction);
    if (outputs.isEmpty())
      return new ValueCursorSpecification(definition);
    List specifications = new ArrayList(outputs.size());
    for (Iterator it = outputs.iterator(); it.hasNext(); )
      specifications.add(
        createCursorSpecification(((Source)it.next()).getDefinition(), transaction));
    return new CompoundCursorSpecification(definition, specifications);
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
    return m_RootCursorSpecification.isExpired(m_SourceDefinition, m_Transaction);
  }
}
