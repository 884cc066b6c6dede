/*
 * Holds, per transaction, the cached generated definition and the materialization flag of a
 * dynamic definition; a null definition means it must be generated again on next access.
 */
package oracle.olapi.data.source;

import oracle.olapi.transaction.metadataStateManager.MetadataState;

/**
 * The internal state for a dynamic definition.
 */
class DynamicDefinitionState
implements Cloneable,MetadataState
{
DynamicDefinitionState()
{
	m_CurrentDefinition = null;
	m_MaterializationRecommended = false;
}

DynamicDefinitionState(SourceDefinition def,boolean recommended)
{
	m_CurrentDefinition = def;
	m_MaterializationRecommended = recommended;
}

/**
 * The copy shares the same SourceDefinition reference and flag value.
 */
public Object clone()
{
	return new DynamicDefinitionState(
		getCurrentDefinition(), isMaterializationRecommended() );
}
 
SourceDefinition getCurrentDefinition()
{
	return m_CurrentDefinition;
}

void setCurrentDefinition(SourceDefinition def)
{
	m_CurrentDefinition = def;
}

boolean isMaterializationRecommended()
{
	return m_MaterializationRecommended;
}

void setMaterializationRecommended(boolean mats)
{
	m_MaterializationRecommended = mats;
}

/**
 * Only the cached definition is cleared; the materialization flag is kept.
 */
void templateStateChanged()
{
	setCurrentDefinition(null);
}

private SourceDefinition m_CurrentDefinition;

private boolean m_MaterializationRecommended;
}


/* end DynamicDefinitionState.java */
