package oracle.olapi.data.source;

import java.util.List;
import java.util.Set;

import oracle.olapi.transaction.Transaction;
import oracle.olapi.transaction.TransactionalObjectInvalidException;
import oracle.olapi.transaction.metadataStateManager.MetadataStateManager;

/**
 * A kind of source-definition that computes its current definition
 * on demand, by applying a {@link SourceGenerator} to the current
 * state of a {@link Template}.
 * <p>
 * The generated definition is cached in the transactional state
 * and is discarded when the template's state changes, so that it
 * is generated again on the next access.
 * </p>
 *
 * @see     SourceDefinition
 * @see     SourceGenerator
 * @see     Template
 */
public final
class DynamicDefinition
extends SourceDefinition
{
/**
 * Instantiates a DynamicDefinition tied to a parent template and having the
 * specified source-generator, in the current transaction for metadata writes.
 *
 * @param   parent       the template to which this dynamic definition is
 *                       attached
 * @param   generator    code that can generate a SourceDefinition for this
 *                       definition, based on the current state of its template
 * @param   dp           the data provider in which this runs
 */
DynamicDefinition
(   Template          parent,
    SourceGenerator   generator,
    DataProvider      dp
)
{
    // The initial state is created in the data provider's current transaction for metadata writes.
    // Use the four-argument constructor to pick another transaction.
    this(parent, generator, dp, dp.getTransactionProvider().getCurrentTransactionForMetadataWrite());
}

/**
 * Instantiates a DynamicDefinition tied to a parent template and having the
 * specified source-generator.  Part of the constructor's job is to connect
 * this object to the parent template.
 *
 * @param   parent       the template to which this dynamic definition is
 *                       attached
 * @param   generator    code that can generate a SourceDefinition for this
 *                       definition, based on the current state of its template
 * @param   dp           the data provider in which this runs
 * @param   activetxn    the transaction in which the initial state is created
 */
DynamicDefinition
(   Template          parent,
    SourceGenerator   generator,
    DataProvider      dp,
    Transaction       activetxn
)
{   super(dp._getSourceIDProvider().createDynamicID(), dp);

    // Template and generator are stored before this object is registered with the template below,
    // so the object the template receives already has both.
    setTemplate(parent);

    setSourceGenerator(generator);

    //
    //  Creates the initial, empty state in the given transaction.
    //
    
    setStateManager
        (new MetadataStateManager(new DynamicDefinitionState(),activetxn));

    //
    //  Registers this DynamicDefinition with the Template.
    //
    parent._registerDynamicDefinition(this);
	
	
    //
    //  Registers a participant with the state manager.
    //
    getStateManager().registerParticipant(new SourceDefinitionParticipantAdaptor(this));
}

/**
 * The visitor receives this dynamic definition itself, not its generated current definition.
 */
public Object acceptVisitor(DataDescriptorDefinitionVisitor visitor, Object additionalInfo) 
{
    return visitor.visitDynamicDefinition(this, additionalInfo);
}
/**
 * Accumulates the inputs of the current definition.
 *
 * @param    sources  a set to which to add elements
 * @param   txn      the current transaction
 * @param   regular  if you want regular inputs in the set
 * @param   extract  if you want extraction inputs in the set
 */
final 
void accumulateInputs
(   Set         sources,
    Transaction txn,
    boolean     regular,
    boolean     extract
)
{   getCurrent(txn)
    .accumulateInputs (sources, txn, regular, extract);
}
/**
 * Accumulates the outputs of the current definition.
 *
 * @param    sources  a list to which to add elements
 * @param   txn      the current transaction
 */
final 
void accumulateOutputs
(   List        sources,
    Transaction txn
)
{
    // Outputs come from the current definition. If this transaction's state has none cached, it is
    // generated and cached first.
    getCurrent(txn).accumulateOutputs(sources, txn); 
}
/**
 * Throws an exception if the state manager has no current
 * state for the given transaction.
 *
 * @param    txn   the transaction to check
 * @exception   TransactionalObjectInvalidException
 *                   if there is no current state
 */
final void checkValidity(Transaction txn)
throws TransactionalObjectInvalidException
{   if (!getStateManager().hasCurrentState(txn))
	throw new TransactionalObjectInvalidException();
}
/**
 * Delegates to the current definition.
 * @param src the source that wants the extract model
 * @param txn the transaction in which the request is being made
 * @return a Model, if it can be determined
 */
public
Model findOrCreateExtractModel
(   Source     src,
    Transaction txn
)
{   return getCurrent().findOrCreateExtractModel (src, txn);
}
/**
 * Returns the current source-definition for the current transaction.
 *
 * @return    the current definition, generated if necessary
 */
public final
SourceDefinition getCurrent()
{   return getCurrent(getCurrentTransaction());
}
/**
 * Returns the current source-definition for the given transaction.
 * If none is cached, it is generated from the template's current
 * state and stored in a new state for that transaction.
 *
 * @param    txn   the transaction in which to read
 * @return    the current definition, regenerating it if necessary
 */
public final
SourceDefinition getCurrent
(   Transaction txn
)
{
	// The cached definition lives in the transaction's read state. A null there means it was never
	// generated, or templateStateChanged dropped it.
	DynamicDefinitionState inStateManager
		= (DynamicDefinitionState)
			getStateManager().getCurrentStateForRead(txn);

	SourceDefinition result = inStateManager.getCurrentDefinition();
	if (null != result)
		return result;

	// Generation reads the template's getCurrentState(). forceCurrentGenerationForRead reads the
	// template's state for read instead.
	result = getSourceGenerator().generateSource(
		getTemplate().getCurrentState()).getDefinition();

	// A new state object is built rather than writing into the read state. It carries over the
	// materialization flag, so caching a definition does not reset that flag.
	DynamicDefinitionState stateForWrite = new DynamicDefinitionState(result,
		inStateManager.isMaterializationRecommended() );
	
	// Stores the new state for the given transaction, so later calls in that transaction return
	// the cached definition without regenerating it.
	getStateManager().setCurrentState(stateForWrite, txn);
	
	return result;
}
/**
 * Generates the current definition from the template's current
 * read state and caches it in the read state, if that state
 * has none yet.
 *
 * @param     txn  the transaction in which you ask
 */
public final void forceCurrentGenerationForRead(Transaction txn)
{
	// Unlike getCurrent, this writes into the read state object in place and installs no new
	// state. It does nothing if a definition is already cached.
	DynamicDefinitionState inStateManager
		= (DynamicDefinitionState)
			getStateManager().getCurrentStateForRead(txn);

	if (null != inStateManager.getCurrentDefinition())
		return;
		
	SourceDefinition result = getSourceGenerator().generateSource(
		getTemplate().getCurrentStateForRead()).getDefinition();

	inStateManager.setCurrentDefinition(result);
}
/**
 * Returns the source-generator which produces the current
 * definition of this object.
 *
 * @return    a reference to a source-generator
 */
public final SourceGenerator getSourceGenerator()
{   return m_SourceGenerator;
}
/**
 * Returns the metadata-state manager for this definition.
 */
private final MetadataStateManager getStateManager()
{   return m_StateManager;
}
/**
 * Returns the parent template to which this dynamic definition
 * is tied.
 * @return    a link to the owning parent template.
 */
public final Template getTemplate()
{   return m_Template;
}
/**
 * Returns the same value as {@link #getCurrent(Transaction)}.
 *	
 * @param txn the current transaction
 */
 
final
SourceDefinition getType(Transaction txn)
{   return getCurrent(txn);
}
/**
 * Returns the element-type of the current definition.
 *
 * @param     txn    the current transaction
 * @return            the element-type definition of this object
 */
final
SourceDefinition getElementType(Transaction txn)
{   return getCurrent(txn).getElementType(txn);
}
/**
 * Forces generation of the current definition in the current
 * transaction; the given transaction is not used.
 */
final
void prepare(Transaction txn)
{   getCurrent(getCurrentTransaction());
}
/**
 * Attaches a source-generator to this object.  This is
 * only called from the constructor.
 */
private
void setSourceGenerator
(   SourceGenerator generator
)
{   m_SourceGenerator = generator;
}
/**
 * Sets the state-manager.
 * @param   mstatemgr  a metadata state-manager
 */
private
void setStateManager
(   MetadataStateManager mstatemgr
)
{   m_StateManager = mstatemgr;
}
/**
 * Sets the template pointer.  This is only called from
 * the constructor.
 * @param	templ	a template
 */
private
void setTemplate
(   Template templ
)
{   m_Template = templ;
}
/**
 * Forgets the previously computed current definition in the
 * state of the given transaction, so that it is generated
 * again on the next access.  This is called when the parent
 * template's state changes.
 *
 * @param    txn   the current transaction
 */
final
void templateStateChanged(Transaction txn)
{
    // Only the cached definition is cleared; the materialization flag in the same state is kept.
    // The state is then set back for this transaction.
    DynamicDefinitionState stateForWrite
        = (DynamicDefinitionState)
            getStateManager().getCurrentState(txn);

    stateForWrite.templateStateChanged();

    getStateManager().setCurrentState(stateForWrite, txn);
}
/**
 * Returns true if the state manager reports changes
 * in the given transaction.
 */
public final
boolean isModified
(   Transaction txn
)
{   return getStateManager()
		.isModified(txn);
}
/**
 * Returns the active transaction of the state manager.
 *
 * @see   Transaction
 */
public final
Transaction getActiveTransaction()
{   return getStateManager().getActiveTransaction();
}
/**
 * Returns the state for read in the given transaction.
 */
public
Object getTransactionalState(Transaction txn)
{   return getStateManager().getCurrentStateForRead(txn);
}
/**
 * Returns whether materialization is recommended for this
 * source, as read in the current transaction for metadata reads.
 *
 * @return   true if materialization is recommended
 */
public final boolean isMaterializationRecommended()
{
	// Reads use the metadata-read transaction, while setMaterializationRecommended writes in the
	// metadata-write transaction.
	Transaction txn = getDataProvider().getTransactionProvider().
		getCurrentTransactionForMetadataRead();
		
	DynamicDefinitionState inStateManager
		= (DynamicDefinitionState)
			getStateManager().getCurrentStateForRead(txn);

	return inStateManager.isMaterializationRecommended();
}
/**
 * Sets whether materialization is recommended for this source,
 * in the current transaction for metadata writes.  Does nothing
 * if the value is unchanged.
 *
 * @param	mats	a boolean flag that indicates whether
 *                  materialization is recommended
 */
public final void setMaterializationRecommended
(   boolean mats
)
{
	// The value is compared as read in the metadata-read transaction. An unchanged value returns
	// before any write state is created.
	if (mats == isMaterializationRecommended())
		return;

	Transaction txn = getDataProvider().
		getTransactionProvider().getCurrentTransactionForMetadataWrite();
					
	// Creates a write state for this transaction if it has none. The flag is changed on that state
	// only.
	DynamicDefinitionState outStateManager
		= (DynamicDefinitionState)
			getStateManager().findOrCreateCurrentStateForWrite(txn);

	outStateManager.setMaterializationRecommended(mats);
}
/**
 * These three fields are assigned only during construction.
 */
private Template m_Template;
private SourceGenerator m_SourceGenerator;
private MetadataStateManager m_StateManager;
}


/* end DynamicDefinition.java */
