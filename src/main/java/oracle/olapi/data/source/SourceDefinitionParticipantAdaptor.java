package oracle.olapi.data.source;

import oracle.olapi.transaction.Participant;
import oracle.olapi.transaction.Transaction;

/**
 * Allows SourceDefinitions to take part in transactions by
 * delegating the participant calls to the definition.
 * 
 */
final class SourceDefinitionParticipantAdaptor implements Participant
{
  /**
   * The adaptor keeps one fixed definition; there is no public setter, but the package-visible
   * field can still be reassigned.
   */
  public SourceDefinitionParticipantAdaptor(SourceDefinition _sourceDefinition)
  {
    setSourceDefinition( _sourceDefinition );
  }
  
  /**
   * Commit the transaction. The implementation of this method 
   * activates the default behavior of its associated SourceDefinition.
   * 
   * 
   * @param _tx the Transaction being committed.
   */
  public void commit( Transaction _tx )
  {
    // Every participant call is passed on unchanged, so transaction behaviour is whatever the
    // definition implements; the base class does nothing.
    getSourceDefinition().commit( _tx );
  }

  /**
   * @return the SourceDefinition controlling this adaptor's core behavior.
   */
  public SourceDefinition getSourceDefinition()
  {
    return m_SourceDefinition;
  }
  
  /**
   * Prepare to commit the transaction. The implementation of this method 
   * activates the default prepare behavior of its associated SourceDefinition.
   * 
   * 
   * @param _tx the Transaction being prepared.
   */
  public void prepare( Transaction _tx )
  {
    // Runs before commit, so the definition can prepare state with the transaction that is about
    // to be committed.
    getSourceDefinition().prepare( _tx );
  }
  
  /**
   * Rollback the updates on the top level transaction. The implementation
   * of this method activates the default rollback behavior of its associated
   * SourceDefinition.
   * 
   */
  public void rollback()
  {
    // No transaction is passed on rollback, matching the definition's rollback signature.
    getSourceDefinition().rollback();
  }
    
  private void setSourceDefinition( SourceDefinition _sourceDefinition )
  {
    m_SourceDefinition = _sourceDefinition;
  }
  
  /**
   * Package-visible, not private, so classes in the same package can read or replace it without
   * the getter.
   */
  SourceDefinition m_SourceDefinition = null;
}
