package oracle.olapi.data.source;

import java.util.Set;

import oracle.olapi.ArraySet;

/**
 * A function-definition is informed of the SourceDefinition returned by a
 * function in a particular schema.
 */
final
class FunctionDefinition
extends FundamentalDefinition
{

FunctionDefinition(FundamentalMetadataProvider schema, String id,
                   SourceDefinition returnType, Set regularInputs,  
                   Set extractInputs, DataProvider dp)
{
    super(schema, id, returnType, dp);
    
    // The given sets are kept as passed, not copied. Later changes to them show through these
    // getters, but not in the combined set built below.
    m_RegularInputDefinitions   = regularInputs;
    m_ExtractionInputDefinitions = extractInputs;
	// The capacity is the sum of both sizes; for example, 2 regular and 3 extraction inputs give
	// 5. Regular inputs are added first, and a definition in both sets is held once.
	m_InputDefinitions = new ArraySet(regularInputs.size() + extractInputs.size());
	m_InputDefinitions.addAll(regularInputs);
	m_InputDefinitions.addAll(extractInputs);
}

/**
 * Returns the extraction input definitions for this function definition.
 */
protected final Set getExtractionInputDefinitions()
{
	return m_ExtractionInputDefinitions;
}

protected final Set getInputDefinitions()
{
   return m_InputDefinitions;
}

protected final Set getRegularInputDefinitions()
{
    return m_RegularInputDefinitions;
}

private Set m_RegularInputDefinitions;
private Set m_ExtractionInputDefinitions;
private Set m_InputDefinitions;

}


/* end class FunctionDefinition */
