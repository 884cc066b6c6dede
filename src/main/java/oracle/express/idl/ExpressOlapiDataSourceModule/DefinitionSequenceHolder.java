/*
 * Holds a DefinitionUnion array in a public, reassignable value field; the no-argument constructor
 * leaves it null.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

/**
 * Holder class for : DefinitionSequence
 */
public class DefinitionSequenceHolder {
    public DefinitionUnion[] value;
    
    public DefinitionSequenceHolder() {
    }
    
    public DefinitionSequenceHolder(DefinitionUnion[] value) {
        this.value = value;
    }
    
}
