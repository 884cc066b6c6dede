package oracle.olapi.data.source;

import oracle.olapi.transaction.Transaction;
import oracle.olapi.transaction.TransactionalObjectInvalidException;

/**
 * A kind of source-definition that never changes.  It keeps the
 * transaction in which it is active and becomes invalid once
 * rolled back.
 */

public abstract
class ImmutableDefinition
extends SourceDefinition
{

    //
    //  Flags indicating the current status of this object.
    // 
    private boolean			m_RolledBack = false;
    /**
     * A null active transaction makes checkValidity skip the ancestry test, leaving only the
     * rolled-back check.
     */
    private Transaction		m_ActiveTransaction = null;

    /**
    * Constructor.  Registers a participant with the given transaction.
    */    
    ImmutableDefinition(String id,DataProvider dp, Transaction curr)
    {   
        super( id, dp);
        
        // The active transaction is the one passed in until commit replaces it.
        setActiveTransaction(curr);
        final SourceDefinitionParticipantAdaptor tp
            = new SourceDefinitionParticipantAdaptor(this);
        // The participant is registered with the creating transaction, not with any transaction
        // set later by commit.
        curr.registerParticipant(tp);
    }
       
    /**
    * Throws an exception if this object was rolled back or its
    * active transaction isn't an ancestor of the given one.
    *
    * @param txn - current transaction
    * @exception TransactionalObjectInvalidException
    */
    final void checkValidity (Transaction txn)  
    throws TransactionalObjectInvalidException
    {
        // Invalid if we were rolled back.
        if (isRolledBack())
            throw new TransactionalObjectInvalidException();
       
        // Invalid if the active transaction isn't an
        // ancestor of the current transaction.        
        Transaction active = getActiveTransaction();
        // With no active transaction, any transaction passes this check.
        if ( null != active )
        {
            if ( !active.isAncestorOf(txn) )
                throw new TransactionalObjectInvalidException();
        }
    }
    /**
    * Sets the active transaction to the given one.
    */
    final void commit (Transaction txn) 
    {
        // Commit only rebinds the active transaction. It does not clear the rolled-back flag.
        setActiveTransaction(txn);
    }
    
    public final Transaction getActiveTransaction() 
    {
        return m_ActiveTransaction;
    }
    
    /**
    * Protected method to be called to return a SourceDefinition which
    * corresponds to the current state of the ImmutableDefinition.
    */
    abstract protected SourceDefinition getType();
    
    /**
    * Protected method to be called to return a SourceDefinition which
    * corresponds to the element-type of the current state of the
    * ImmutableDefinition.
    */
    protected SourceDefinition getElementType()
    {
        // By default the element-type is the type itself. The transaction-taking forms below
        // ignore their argument.
        return getType();
    }
    
    /**
    * Returns a SourceDefinition which corresponds to the current
    * state of the ImmutableDefinition.
    */
    SourceDefinition getType(Transaction currentTxn)
    {
        return getType();
    }
    
    /**
    * Returns a SourceDefinition which corresponds to the element-type
    * of the current state of the ImmutableDefinition.
    */
    SourceDefinition getElementType(Transaction currentTxn)
    {
        return getElementType();
    }
    
	private final boolean isRolledBack()
	{
	    return m_RolledBack;
	}
	
	/**
	* Marks this object as rolled back.
	*/
	
	final void rollback()
	{  
	    // Nothing clears this flag, so a rolled-back definition fails checkValidity for every
	    // transaction.
	    setRolledBack(true);
	}
	
	private final void setActiveTransaction(Transaction atxn)
	{
	    m_ActiveTransaction = atxn;
	}
	
	private final void setRolledBack(boolean val)
	{
	    m_RolledBack = val;
	}
    
	/**
	* The implementation just returns <b>this</b>.
	* 
	* @param t  the transaction that would like to see this
	*           in transactional form
	*/
    public Object getTransactionalState(Transaction t)
    {
        // Having no changing state, the object is its own state for every transaction.
        return this;
    }
}


/* end ImmutableDefinition.java */
