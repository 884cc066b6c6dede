package oracle.olapi.data.source;

import java.util.List;
import java.util.Set;

import oracle.olapi.transaction.Transaction;

/**
 * A kind of source-definition that wraps another source-definition,
 * its base, with a new identity.
 * <p>
 * An extraction-definition's type is the element-type of its base.
 * Its only input is the source of its base, as an extraction input.
 * </p>
 * @see	SourceDefinition
 */
public final
class ExtractDefinition
extends DerivedDefinition
{
/**
 * Instantiates an extract-definition on the given base.
 * @param   base    the base underlying this definition
 * @param   txn     the transaction in which this is created
 */
ExtractDefinition
(   SourceDefinition base,
    Transaction      txn
)
{   super(
			base.getDataProvider()._getSourceIDProvider().createExtractionID(),
			base,
			txn);
}
/**
 * Just calls this class's method on the visitor.
 * @param      visitor  a visitor
 * @param argument additional visitor info
 * @return return value from visitor
 */
public final
Object acceptVisitor
(   DataDescriptorDefinitionVisitor  visitor,
    Object argument
)
{   return visitor.visitExtractDefinition(this, argument);
}
/**
 * Adds the source of the base to the set, if extraction inputs
 * are wanted.
 * @param    sources  a set to which to add elements
 * @param   txn      the current transaction
 * @param   regular  if you want regular inputs in the set
 * @param   extract  if you want extraction inputs in the set
 */
final 
void accumulateInputs
(   Set         sources,
		  Transaction txn, 
		  boolean regular,
		  boolean extract
)
{   if (extract)
        sources.add(getBase().findOrCreateSource(txn));
}

/**
 * Accumulates the element outputs of the base.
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
    // The outputs are the base's element outputs, consistent with getType returning the base's
    // element-type. Inputs, by contrast, are only the base's own source, and only when extraction
    // inputs are wanted. A request for regular inputs alone adds nothing.
    getBase().accumulateElementOutputs(sources, txn); 
}
/**
 * Returns the type for this extraction, which is the element-type
 * of its base.
 * @return   the element-type of the base
 */
protected
SourceDefinition getType()
{   return getBase().getElementType(getCurrentTransaction());
}
}


/* end ExtractDefinition.java */
