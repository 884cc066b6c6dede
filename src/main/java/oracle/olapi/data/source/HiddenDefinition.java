package oracle.olapi.data.source;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.olapi.metadata.MetadataProvider;
import oracle.olapi.transaction.Transaction;
import oracle.olapi.transaction.TransactionalObjectInvalidException;

/**
 * A hidden-definition is a source-definition owned by a metadata
 * provider and identified by a persistent ID.  Its inputs, outputs
 * and type are given by its subclasses.
 */
public abstract
class HiddenDefinition
extends SourceDefinition
{
/**
 * persistentID is kept apart from id, which goes to the superclass.
 */
protected HiddenDefinition(MetadataProvider owningProvider,
						String persistentID,
						String id,
                        DataProvider dp)
{
	super(id, dp);
	// Provider and persistent ID are set only after the superclass constructor has run.
	setMetadataProvider(owningProvider);
	setPersistentID(persistentID);
}
/**
 * Just calls this class's method on the visitor.
 * @param visitor a visitor
 * @param additionalInfo additional visitor info
 * @return return value from visitor
 */
public final Object acceptVisitor(DataDescriptorDefinitionVisitor visitor, Object additionalInfo) 
{
	// This method is final, so every subclass, fundamental and function definitions included, is
	// visited as a hidden definition.
	return visitor.visitHiddenDefinition(this, additionalInfo);
}
/**
 * Adds the sources of the regular and/or extraction input
 * definitions to the set.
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
	boolean		extract
)
{
    // Regular inputs are added before extraction inputs. Because sources is a set, a source that
    // is both is held once. With both flags false, nothing is added.
    Iterator inputs = null;
	if (regular)
	{
		inputs = getRegularInputDefinitions().iterator();   
		
		while (inputs.hasNext())
	   		sources.add (((SourceDefinition) inputs.next()).findOrCreateSource(txn));  
	}
	if (extract)
	{
		inputs = getExtractionInputDefinitions().iterator();
		while (inputs.hasNext())
	   		sources.add (((SourceDefinition) inputs.next()).findOrCreateSource(txn));  
	}
}
/**
 * Adds the sources of the output definitions to the list.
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
    // Outputs keep the order of getOutputDefinitions, and duplicates are kept because the target
    // is a list. For fundamental definitions the list is empty, so nothing is added.
    Iterator outputs = getOutputDefinitions().iterator();
    
    while(outputs.hasNext())
	    sources.add((((SourceDefinition) outputs.next()).findOrCreateSource(txn)));  
}
/**
 * A hidden-definition is always valid.
 * @param    txn   the current transaction
 */
final
void checkValidity
(   Transaction txn
)
throws TransactionalObjectInvalidException
{
}
/**
 * Returns the hidden-definition.
 * @param  txn  the current transaction.
 */
final HiddenDefinition getHiddenType
(   Transaction txn
)
{   return this;
}
/**
 * Returns the set of extraction input definitions for this source
 * definition.
 *
 * @return the set of extraction inputs for the source
 */
protected abstract Set getExtractionInputDefinitions();
/**
 * Returns the set of all input definitions for this source definition.
 *
 * @return the set of inputs for the source
 */
protected abstract Set getInputDefinitions();
/**
 * Returns the output definitions of this source-definition.
 * @return   a list of SourceDefinition objects
 */
protected abstract List getOutputDefinitions();
/**
 * Returns the set of regular input definitions for this source
 * definition.
 */
protected abstract Set getRegularInputDefinitions();
/**
 * Returns the type definition.
 * @param  txn   the current transaction
 */
final SourceDefinition getType
(   Transaction txn
)
{   return getTypeDefinition();
}
/**
 * Returns the same definition as {@link #getType}.
 * @param    txn  current transaction
 */
SourceDefinition getElementType(Transaction txn)
{   return getType(txn);
}
/**
 * Returns the source-definition for the type of this definition.
 * @return a definition specifying the type for the collection of objects
 *			described by this definition
 */
protected abstract SourceDefinition getTypeDefinition();
}


/* end HiddenDefinition.java */
