package oracle.olapi.data.source;

import java.util.Collections;
import java.util.List;

import oracle.olapi.transaction.Transaction;

/**
 * <p>
 * A fundamental-definition represents some entity in the metadata
 * of a fundamental-metadata-provider, and is paired with a
 * fundamental-metadata-object.
 * </p>
 */
abstract
class FundamentalDefinition
extends HiddenDefinition
{
/**
 * Initializes the fundamental definition and creates its
 * fundamental-metadata-object.
 * @param   schema           the owning metadata provider
 * @param   fundamentalName  the name of this definition
 * @param   typeDefinition   the definition of the type
 * @param   dp               the data provider
 */
FundamentalDefinition
(   FundamentalMetadataProvider schema,
    String                      fundamentalName,
    SourceDefinition            typeDefinition,
	DataProvider				dp
)
{   super(schema, fundamentalName, 	dp._getSourceIDProvider().createHiddenID
			(schema.getID(), fundamentalName), dp);
    // The paired metadata object is created here and receives this definition before any subclass
    // constructor body has run.
    _fundamentalMetadataObject
        = new FundamentalMetadataObject(fundamentalName, this, schema);
    // Stored as given. HiddenDefinition returns it from both getType and getElementType. A
    // fundamental definition has no outputs and no active transaction, and is its own
    // transactional state.
    _typeDefinition = typeDefinition;
}
/**
 * Returns the fundamental-metadata-object paired with this
 * definition.
 * @return the contained object
 */
final FundamentalMetadataObject _getFundamentalMetadataObject()
{   return _fundamentalMetadataObject;
}
/**
 * Returns an empty list.
 */
protected final List getOutputDefinitions()
{   return Collections.EMPTY_LIST;
}
/**
 * Returns the source-definition for the type of this
 * fundamental source.
 */
protected final SourceDefinition getTypeDefinition()
{   return _typeDefinition;
}
/**
 * Fundamental definitions have no active transaction.
 */
public final Transaction getActiveTransaction()
{   return null;
}
/**
 * Returns this object as its own transactional state.
 */
public Object getTransactionalState(Transaction txn)
{   return this;
}
/**
 * The definition of the type.
 */
private SourceDefinition _typeDefinition;
/**
 * The paired fundamental-metadata-object.
 */
private FundamentalMetadataObject _fundamentalMetadataObject;
}


/* end class FundamentalDefinition */
