/*
 * Maps an XML element tag to a new MTM metadata object and registers it under the given XML id
 * with one shared MtmObjectFactory. The constructor builds that factory for the metadata provider
 * and sets its persistence type once. createMetadataObject then tests the tag against each known
 * name in turn and calls the matching factory method. For a tag it does not know it returns null
 * and registers nothing, so callers must treat null as "not an MTM element".
 */
package oracle.olapi.metadata;

import oracle.olapi.metadata.mtm.MtmObject;
import oracle.olapi.metadata.mtm.MtmObjectFactory;

///////////////////////////////////////////////////////////////////////////////
// Description: Metadata XML object factory to create MTM objects
final class MtmXMLReaderObjectFactory extends MetadataXMLReaderFactory
{
	/**
	 * Built in the constructor; every creation and registration in this class goes through this
	 * one factory.
	 */
	private MtmObjectFactory m_MtmObjectFactory = null;
	
	/**
	 * The factory is created before the persistence type is set on it, and the cast assumes
	 * MtmObjectFactory is a BaseMetadataObjectFactory.
	 */
	public MtmXMLReaderObjectFactory( BaseMetadataProvider mp, short persistenceType )
	{	
		setMtmObjectFactory(new MtmObjectFactory( mp ));
		( ( BaseMetadataObjectFactory ) getMtmObjectFactory() )
			.setPersistenceType( persistenceType );
	}

	/**
	 * The first tag test that matches picks the factory method. Example: tag "MtmMeasureMap" with
	 * id "m1" creates a measure map and registers it as "m1".
	 */
	public BaseMetadataObject createMetadataObject( String tag, String id )
	{
		MtmObject mtmObject = null;

		if ( tag == "MtmSolvedCube" )
		{
			mtmObject = getMtmObjectFactory().createSolvedCube();
		}
		else if ( tag == "MtmUnsolvedCube" )
		{
			mtmObject = getMtmObjectFactory().createUnsolvedCube();
		}
		else if ( tag == "MtmUnsolvedCubeDimensionality" )
		{
			mtmObject =
				getMtmObjectFactory().createUnsolvedCubeDimensionality();
		}
		else if ( tag == "MtmPartitionedCube" )
		{
			mtmObject = getMtmObjectFactory().createPartitionedCube();
		}
		else if ( tag == "MtmDimensionOrderSpecification" )
		{
			mtmObject =
				getMtmObjectFactory().createDimensionOrderSpecification();
		}
		else if ( tag == "MtmCompoundExpression" )
		{
			mtmObject = getMtmObjectFactory().createCompoundExpression();
		}
		else if ( tag == "MtmSolvedETCubeDimensionality" )
		{
			mtmObject =
				getMtmObjectFactory().createSolvedETCubeDimensionality();
		}
		else if ( tag == "MtmSolvedGroupingSetCubeDimensionality" )
		{
			mtmObject =
				getMtmObjectFactory().createSolvedGroupingSetCubeDimensionality();
		}
		else if ( tag == "MtmSolvedRollupCubeDimensionality" )
		{
			mtmObject =
				getMtmObjectFactory().createSolvedRollupCubeDimensionality();
		}
		else if ( "MtmColumnExpression".equals( tag ) ||
			"MtmRDBMSColumnExpression".equals( tag ) )
		{
			// Both the generic column expression tag and the RDBMS column expression tag produce
			// the same RDBMS column expression object.
			mtmObject = getMtmObjectFactory().createRDBMSColumnExpression();
		}
		else if ( "MtmAWColumnExpression".equals( tag ) )
		{
			// AW column expressions get their own factory method, separate from the RDBMS case
			// above.
			mtmObject = getMtmObjectFactory().createAWColumnExpression();
		}
		else if ( tag == "MtmLiteralExpression" )
		{
			mtmObject = getMtmObjectFactory().createLiteralExpression();
		}
		else if ( tag == "MtmCustomExpression" )
		{
			mtmObject = getMtmObjectFactory().createCustomExpression();
		}
		else if ( tag == "MtmCompoundTable" )
		{
			mtmObject = getMtmObjectFactory().createCompoundTable();
		}
		else if ( tag == "MtmSelectStatement" )
		{
			mtmObject = getMtmObjectFactory().createSelectStatement();
		}
		else if ( tag == "MtmRdbmsTableOrView" )
		{
			mtmObject = getMtmObjectFactory().createRdbmsTableOrView();
		}
		else if ( tag == "MtmAWView" )
		{
			mtmObject = getMtmObjectFactory().createAWView();
		}
		else if ( tag == "MtmMeasureMap" )
		{
			mtmObject = getMtmObjectFactory().createMeasureMap();
		}
		else if ( tag == "MtmLevelMap" )
		{
			mtmObject = getMtmObjectFactory().createLevelMap();
		}
		else if ( tag == "MtmValueLevelHierarchyMap" )
		{
			mtmObject = getMtmObjectFactory().createValueLevelHierarchyMap();
		}
		else if ( tag == "MtmPrimaryDimensionMap" )
		{
			mtmObject = getMtmObjectFactory().createPrimaryDimensionMap();
		}
		else if ( tag == "MtmUnsolvedLevelHierarchyMap" )
		{
			mtmObject = getMtmObjectFactory().createUnsolvedLevelHierarchyMap();
		}
		else if ( tag == "MtmSolvedLevelHierarchyMap" )
		{
			mtmObject = getMtmObjectFactory().createSolvedLevelHierarchyMap();
		}
		else if ( tag == "MtmDerivedAttributeMap" )
		{
			mtmObject = getMtmObjectFactory().createDerivedAttributeMap();
		}
		else if ( tag == "MtmStoredAttributeMap" )
		{
			mtmObject = getMtmObjectFactory().createStoredAttributeMap();
		}
		else if ( tag == "MtmAggregationSpecification" )
		{
			mtmObject = getMtmObjectFactory().createAggregationSpecification();
		}
		else if ( tag == "MtmNoAggregationStep" )
		{
			mtmObject = getMtmObjectFactory().createNoAggregationStep();
		}
		else if ( tag == "MtmSimpleAggregationStep" )
		{
			mtmObject = getMtmObjectFactory().createSimpleAggregationStep();
		}
		else if ( tag == "MtmWeightedAverageAggregationStep" )
		{
			mtmObject =
				getMtmObjectFactory().createWeightedAverageAggregationStep();
		}
		else if ( tag == "MtmFirstLastAggregationStep" )
		{
			mtmObject = getMtmObjectFactory().createFirstLastAggregationStep();
		}

		// An unrecognized tag ends here, so nothing is registered for it.
		if ( null == mtmObject )
		{
			return null;
		}

		// Only objects that were actually created reach the factory's registry, each under the id
		// taken from the XML.
		getMtmObjectFactory().registerObject( mtmObject, id );

		return mtmObject;
	}

	/**
	 * Used by every branch above, so it must not be called before the constructor has set the
	 * factory.
	 */
	private MtmObjectFactory getMtmObjectFactory()
	{
		return m_MtmObjectFactory;
	}

	private void setMtmObjectFactory( MtmObjectFactory newMtmObjectFactory )
	{
		m_MtmObjectFactory = newMtmObjectFactory;
	}
}
