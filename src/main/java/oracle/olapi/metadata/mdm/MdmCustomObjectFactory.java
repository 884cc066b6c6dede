package oracle.olapi.metadata.mdm;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.express.olapi.data.full.ExpressDataProvider;
import oracle.olapi.data.source.FundamentalMetadataObject;
import oracle.olapi.data.source.FundamentalMetadataProvider;
import oracle.olapi.data.source.Source;
import oracle.olapi.internal.CopyException;
import oracle.olapi.internal.DeepCopyPolicy;
import oracle.olapi.metadata.MetadataFactoryException;
import oracle.olapi.metadata.MetadataObject;
import oracle.olapi.metadata.mtm.MtmAWColumnExpression;
import oracle.olapi.metadata.mtm.MtmBaseCube;
import oracle.olapi.metadata.mtm.MtmColumnExpression;
import oracle.olapi.metadata.mtm.MtmCustomExpression;
import oracle.olapi.metadata.mtm.MtmCustomObjectFactory;
import oracle.olapi.metadata.mtm.MtmDimensionMap;
import oracle.olapi.metadata.mtm.MtmDimensionOrderSpecification;
import oracle.olapi.metadata.mtm.MtmExpression;
import oracle.olapi.metadata.mtm.MtmLevelHierarchyMap;
import oracle.olapi.metadata.mtm.MtmLevelMap;
import oracle.olapi.metadata.mtm.MtmMeasureMap;
import oracle.olapi.metadata.mtm.MtmObjectFactory;
import oracle.olapi.metadata.mtm.MtmPartitionedCube;
import oracle.olapi.metadata.mtm.MtmSolvedLevelHierarchyMap;
import oracle.olapi.metadata.mtm.MtmStoredAttributeMap;
import oracle.olapi.metadata.mtm.MtmTabularSource;
import oracle.olapi.metadata.mtm.MtmUnsolvedLevelHierarchyMap;
import oracle.olapi.metadata.mtm.MtmValueExpression;
import oracle.olapi.metadata.mtm.MtmValueLevelHierarchyMap;

/**
 * This class is used for creating MetadataObjects that a programmer will <b>not</b> find in the Catalog (or, 
 * may find, but wants to <i>customize</i>).  This is typically done this way because there are some 
 * combinatorics that must be taken care of in creating these objects. The caller of the this class can consider 
 * this 'best practice'.
 * 
 * @see oracle.olapi.metadata.mtm.MtmObjectFactory
 */
public final class MdmCustomObjectFactory 
{

    /**
     * Determines whether the source datastore supports custom objects.
     * @return true, if the server version is later than 9.2.0.4.0
     */
	public boolean isCustomObjectFactorySupported()
	{
		// Returns true only when the server version is later than 9.2.0.4.0. The cast assumes the
		// provider's data provider is an ExpressDataProvider.
		return((ExpressDataProvider)getMdmMetadataProvider().
			   getDataProvider()).isServerVersionLaterThan(new int[] {9,2,0,4,0});
	}
	
	/**
	 * Create a NUMBER measure on a mdm based cube.
	 * 
	 * @param nameParam inits the MdmMeasure's name.
	 * @param parentBaseCubeParam the descriptor of the MdmMeasure merge into the cube.
	 * @param calcExpressionParam creates Model tree, based on the MtmFunction.
	 * @return an MdmMeasure added to the provider, and parent MtmCube.
	 */
	public MdmMeasure createNumericMeasure(final String nameParam,
										   final MtmPartitionedCube parentBaseCubeParam,
	                                       final MtmValueExpression calcExpressionParam)
	{
		// The typed wrappers differ only in the fundamental data type they pass. The measure's
		// type comes from the method, not from the expression.
		return createMeasure(nameParam,
						     parentBaseCubeParam,
			                 calcExpressionParam,
			                 getFundamentalMetadataProvider().getNumberDataType());
	}

    /**
     * Create a NUMBER measure on a mdm based cube.
     * 
     * @param nameParam inits the MdmMeasure's name.
     * @param parentBaseCubeParam the descriptor of the MdmMeasure merge into the cube.
     * @param calcExpressionParam creates Model tree, based on the MtmFunction.
     * @return an MdmMeasure added to the provider, and parent MtmCube.
     */
	public MdmMeasure createNumericMeasure(final String nameParam,
				                           final MtmPartitionedCube parentBaseCubeParam,
				                           final String calcExpressionParam)
	{
		FundamentalMetadataObject dataType = 
			getFundamentalMetadataProvider().getNumberDataType();
		// The string is wrapped in a custom expression with the same data type that the measure
		// gets, so expression and measure agree on type.
		return createMeasure(nameParam,
				             parentBaseCubeParam,
				             createCustomExpression(calcExpressionParam, dataType),
				             dataType);
	}

    /**
     * Create a DATE measure on a mdm based cube.
     * 
     * @param nameParam inits the MdmMeasure's name.
     * @param parentBaseCubeParam the descriptor of the MdmMeasure merge into the cube.
     * @param calcExpressionParam creates Model tree, based on the MtmFunction.
     * @return an MdmMeasure added to the provider, and parent MtmCube.
     */
	public MdmMeasure createDateMeasure(final String nameParam,
			                            final MtmPartitionedCube parentBaseCubeParam,
			                            final MtmValueExpression calcExpressionParam)
	{
		return createMeasure(nameParam,
						     parentBaseCubeParam,
			                 calcExpressionParam,
			                 getFundamentalMetadataProvider().getDateDataType());
	}

    /**
     * Create a DATE measure on a mdm based cube.
     *
     * @param nameParam inits the MdmMeasure's name.
     * @param parentBaseCubeParam the descriptor of the MdmMeasure merge into the cube.
     * @param calcExpressionParam creates Model tree, based on the MtmFunction.
     * @return an MdmMeasure added to the provider, and parent MtmCube.
     */
	public MdmMeasure createDateMeasure(final String nameParam,
				                        final MtmPartitionedCube parentBaseCubeParam,
				                        final String calcExpressionParam)
	{
		FundamentalMetadataObject dataType = 
			getFundamentalMetadataProvider().getDateDataType();
		return createMeasure(nameParam,
				             parentBaseCubeParam,
				             createCustomExpression(calcExpressionParam, dataType),
				             dataType);
	}

    /**
     * Create a STRING measure on a mdm based cube.
     * 
     * @param nameParam inits the MdmMeasure's name.
     * @param parentBaseCubeParam the descriptor of the MdmMeasure merge into the cube.
     * @param calcExpressionParam creates Model tree, based on the MtmFunction.
     * @return an MdmMeasure added to the provider, and parent MtmCube.
     */
	public MdmMeasure createStringMeasure(final String nameParam,
			                              final MtmPartitionedCube parentBaseCubeParam,
			                              final MtmValueExpression calcExpressionParam)
	{
		return createMeasure(nameParam,
						     parentBaseCubeParam,
			                 calcExpressionParam,
			                 getFundamentalMetadataProvider().getStringDataType());
	}

    /**
     * Create a STRING measure on a mdm based cube.
     * 
     * @param nameParam inits the MdmMeasure's name.
     * @param parentBaseCubeParam the descriptor of the MdmMeasure merge into the cube.
     * @param calcExpressionParam creates Model tree, based on the MtmFunction.
     * @return an MdmMeasure added to the provider, and parent MtmCube.
     */
	public MdmMeasure createStringMeasure(final String nameParam,
				                          final MtmPartitionedCube parentBaseCubeParam,
				                          final String calcExpressionParam)
	{
		FundamentalMetadataObject dataType = 
			getFundamentalMetadataProvider().getStringDataType();
		return createMeasure(nameParam,
				             parentBaseCubeParam,
				             createCustomExpression(calcExpressionParam, dataType),
				             dataType);
	}

    /**
     * Create a BOOLEAN measure on a mdm based cube.
     * 
     * @param nameParam inits the MdmMeasure's name.
     * @param parentBaseCubeParam the descriptor of the MdmMeasure merge into the cube.
     * @param calcExpressionParam creates Model tree, based on the MtmFunction.
     * @return an MdmMeasure added to the provider, and parent MtmCube.
     */
	public MdmMeasure createBooleanMeasure(final String nameParam,
			                               final MtmPartitionedCube parentBaseCubeParam,
			                               final MtmValueExpression calcExpressionParam)
	{
		return createMeasure(nameParam,
						     parentBaseCubeParam,
			                 calcExpressionParam,
			                 getFundamentalMetadataProvider().getBooleanDataType());
	}

    /**
     * Create a BOOLEAN measure on a mdm based cube.
     * 
     * @param nameParam inits the MdmMeasure's name.
     * @param parentBaseCubeParam the descriptor of the MdmMeasure merge into the cube.
     * @param calcExpressionParam creates Model tree, based on the MtmFunction.
     * @return an MdmMeasure added to the provider, and parent MtmCube.
     */
	public MdmMeasure createBooleanMeasure(final String nameParam,
				                           final MtmPartitionedCube parentBaseCubeParam,
				                           final String calcExpressionParam)
	{
		FundamentalMetadataObject dataType = 
			getFundamentalMetadataProvider().getBooleanDataType();
		return createMeasure(nameParam,
				             parentBaseCubeParam,
				             createCustomExpression(calcExpressionParam, dataType),
				             dataType);
	}

    /**
     * Private Method to build a MdmMeasure. Handles default values 
     * of a MtmPartitionedCube.
     * 
     * @param nameParam
     * @param parentBaseCubeParam
     * @param calcExpressionParam
     * @param functionDataType
     * 
     * @return an MdmMeasure.
     */
    private MdmMeasure createMeasure(
        final String nameParam, 
        final MtmPartitionedCube parentBaseCubeParam,
        final MtmValueExpression calcExpressionParam,
        final MetadataObject functionDataType)
    {
        // Make MdmMeasure's Id,
        //  based on the cube and measure's Name.
        String id = getMdmNamingConvention().generateMeasureID(parentBaseCubeParam,nameParam);

        // Make MdmMeasure,
        //  And into provider.
        MdmMeasure mdmMeasureResult = getMdmObjectFactory().createMeasure(id);

        // MdmMeasure Name.
        mdmMeasureResult.setName(nameParam);

        // Set MdmMeasure Type.
        mdmMeasureResult.setType(functionDataType);

        // Make Measure Map.
        MtmMeasureMap mdmMeasureMapResult = getMtmObjectFactory().createMeasureMap();
        // Add MeasureMap to MdmMeasure.
        mdmMeasureResult.setSourceMap(mdmMeasureMapResult);
		
		// If ESE NamingConvention, create a model too.
		Mdm10_1_0_3_NamingConvention eseNamingConvention 
    		= getMdm10_1_0_3_NamingConvention();
		// A measure model is built only when the naming convention is the ESE one and the server
		// is later than 10.1.0.3. Otherwise the measure has no model. The cast requires the
		// provider's data provider to be an ExpressDataProvider.
		if (eseNamingConvention != null &&
			((ExpressDataProvider)getMdmMetadataProvider().
			 getDataProvider()).isServerVersionLaterThan(new int[] {10,1,0,3,0}))
		{
			//create measure model
			String modelName = 
			  eseNamingConvention.generateMeasureModelID(mdmMeasureResult);
			MdmMeasureModel model = getMdmObjectFactory().createMeasureModel(modelName);
        	mdmMeasureResult.setModel(model);
        	// The model and the measure refer to each other, so both directions are set.
        	model.setMdmMeasure(mdmMeasureResult);
		}
 
        // Set the expression on the MeasureMap.
        mdmMeasureMapResult.setDefaultMappedExpression(calcExpressionParam);

        // Add Dimensions of Partitioned Cube to Measure.
        List<MtmDimensionMap> dims = parentBaseCubeParam.getDimensionMaps();
        // The measure takes one dimension per dimension map of the cube, in the cube's map order.
        // Each map's MDM source must be an MdmDimension, or the cast throws ClassCastException.
        for (MtmDimensionMap dim : dims)
            mdmMeasureResult.addDimension((MdmDimension) dim.getMdmSource());

        // MtmMeasureMap added to MtmPartitionedCube.
        parentBaseCubeParam.addMeasureMap(mdmMeasureMapResult);

        return mdmMeasureResult;
    }

    /**
     * Create an attribute on a mdm based dimension.
     * 
     * @param nameParam
     * @param parentDimensionParam
     * @param calcExpressionParam
     * 
     * @return Attribute
     */
	public MdmAttribute createNumericAttribute(
        final String nameParam, 
        final MdmPrimaryDimension parentDimensionParam, 
        final MtmValueExpression    calcExpressionParam)
	{
		return createAttribute(nameParam,
							   parentDimensionParam,
		                       calcExpressionParam,
		                       getFundamentalMetadataProvider().getNumberDataType());
	}

    /**
     * Create an attribute on a mdm based dimension.
     *
     * @param nameParam
     * @param parentDimensionParam
     * @param calcExpressionParam
     * 
     * @return Attribute
     */
	public MdmAttribute createNumericAttribute(
		final String nameParam, 
		final MdmPrimaryDimension parentDimensionParam, 
		final String    calcExpressionParam)
	{
		FundamentalMetadataObject dataType = 
			getFundamentalMetadataProvider().getNumberDataType();
		// The string becomes a custom expression typed like the attribute.
		return createAttribute(nameParam,
				               parentDimensionParam,
				               createCustomExpression(calcExpressionParam, dataType),
				               dataType);
	}

    /**
     * Create an attribute on a mdm based dimension.
     *
     * @param nameParam
     * @param parentDimensionParam
     * @param calcExpressionParam
     * 
     * @return Attribute
     */
	public MdmAttribute createDateAttribute(
        final String nameParam, 
        final MdmPrimaryDimension parentDimensionParam, 
        final MtmValueExpression calcExpressionParam)
	{
		return createAttribute(nameParam,
							   parentDimensionParam,
		                       calcExpressionParam,
		                       getFundamentalMetadataProvider().getDateDataType());
	}

    /**
     * Create an attribute on a mdm based dimension.
     *
     * @param nameParam
     * @param parentDimensionParam
     * @param calcExpressionParam
     * 
     * @return Attribute
     */
	public MdmAttribute createDateAttribute(
        final String nameParam, 
        final MdmPrimaryDimension parentDimensionParam, final String    
        calcExpressionParam)
	{
		FundamentalMetadataObject dataType = 
			getFundamentalMetadataProvider().getDateDataType();
		return createAttribute(nameParam,
				               parentDimensionParam,
				               createCustomExpression(calcExpressionParam, dataType),
				               dataType);
	}

    /**
     * Create an attribute on a mdm based dimension.
     *
     * @param nameParam
     * @param parentDimensionParam
     * @param calcExpressionParam
     * 
     * @return Attribute
     */
	public MdmAttribute createStringAttribute(
        final String nameParam, 
        final MdmPrimaryDimension parentDimensionParam, 
        final MtmValueExpression    calcExpressionParam)
	{
		return createAttribute(nameParam,
							   parentDimensionParam,
		                       calcExpressionParam,
		                       getFundamentalMetadataProvider().getStringDataType());
	}

    /**
     * Create an attribute on a mdm based dimension.
     *
     * @param nameParam
     * @param parentDimensionParam
     * @param calcExpressionParam
     * 
     * @return Attribute
     */
	public MdmAttribute createStringAttribute(
        final String nameParam, 
        final MdmPrimaryDimension parentDimensionParam, 
        final String    calcExpressionParam)
	{
		FundamentalMetadataObject dataType = 
			getFundamentalMetadataProvider().getStringDataType();
		return createAttribute(nameParam,
				               parentDimensionParam,
				               createCustomExpression(calcExpressionParam, dataType),
				               dataType);
	}

    /**
     * Create an attribute on a mdm based dimension.
     *
     * @param nameParam
     * @param parentDimensionParam
     * @param calcExpressionParam
     * 
     * @return Attribute
     */
	public MdmAttribute createBooleanAttribute(
        final String nameParam, 
        final MdmPrimaryDimension parentDimensionParam, 
        final MtmValueExpression calcExpressionParam)
	{
		return createAttribute(nameParam,
							   parentDimensionParam,
		                       calcExpressionParam,
		                       getFundamentalMetadataProvider().getBooleanDataType());
	}

    /**
     * Create an attribute on a mdm based dimension.
     *
     * @param nameParam
     * @param parentDimensionParam
     * @param calcExpressionParam
     * 
     * @return Attribute
     */
	public MdmAttribute createBooleanAttribute(
        final String nameParam,
        final MdmPrimaryDimension parentDimensionParam, 
        final String    calcExpressionParam)
	{
		FundamentalMetadataObject dataType = 
			getFundamentalMetadataProvider().getBooleanDataType();
		return createAttribute(nameParam,
				               parentDimensionParam,
				               createCustomExpression(calcExpressionParam, dataType),
				               dataType);
	}

    /**
     * Private Method to build a MdmAttribute. Handles default values 
     * of a MdmDimension.
     * 
     * @param nameParam
     * @param parentDimensionParam
     * @param calcExpressionParam
     * @param functionDataType
     * 
     * @return MdmAttribute.
     */
	private MdmAttribute createAttribute(
        final String nameParam, 
        final MdmPrimaryDimension parentDimensionParam, 
        final MtmValueExpression calcExpressionParam,
		final MetadataObject functionDataType )
	{
		// Make MdmAttribute's Id,
		//  based on the dimension and Attribute's Name.
		String id = getMdmNamingConvention().generateAttributeID(parentDimensionParam,
                                                         				 nameParam);

		// Make MdmAttribute,
		//  And into provider.
		MdmAttribute mdmAttributeResult = getMdmObjectFactory().createAttribute(id);

        // MdmAttribute Name.
        mdmAttributeResult.setName(nameParam);

		// Set MdmAttribute Data Type.
		mdmAttributeResult.setType(functionDataType);

        // Make MtmStoredAttributeMap.
        MtmStoredAttributeMap mdmSAMResult = getMtmObjectFactory().createStoredAttributeMap();

		// Add MtmStoredAttributeMap to MdmAttribute.
		mdmAttributeResult.setSourceMap(mdmSAMResult);
		
		// If ESE NamingConvention, create a model too.
		Mdm10_1_0_3_NamingConvention eseNamingConvention 
    		= getMdm10_1_0_3_NamingConvention();
		// Same rule as for measures: an attribute model exists only with the ESE naming convention
		// on a server later than 10.1.0.3.
		if (eseNamingConvention != null &&
			((ExpressDataProvider)getMdmMetadataProvider().
			 getDataProvider()).isServerVersionLaterThan(new int[] {10,1,0,3,0}))
		{
			//create attribute model
			String modelName = 
			  eseNamingConvention.generateAttributeModelID(mdmAttributeResult);
			MdmAttributeModel model = getMdmObjectFactory().createAttributeModel(modelName);
        	mdmAttributeResult.setModel(model);
        	// The model and the attribute refer to each other, so both directions are set.
        	model.setMdmAttribute(mdmAttributeResult);
		}
 
		mdmSAMResult.setDefaultMappedExpression(calcExpressionParam);

		// Add MdmAttribute to dimension.
                mdmAttributeResult.addDimension(parentDimensionParam);
                // The attribute and the dimension are linked both ways, attribute to dimension
                // above and dimension to attribute here.
                parentDimensionParam.addAttribute(mdmAttributeResult);

		// Re-set the parent dimension's description after the change.
                parentDimensionParam.setDescription(parentDimensionParam.getDescription());
		return mdmAttributeResult;
	}

    /**
     * Private Method to build a derived MdmAttribute. Handles default values
     * of a MdmDimension.
     *
     * @param nameParam (full name)
     * @param parentDimensionParam
     * @param derivedAttributeType
     * @param derivedMapType
     * @param functionDataType
     *
     * @return MdmAttribute.
     */
        private MdmAttribute createDerivedAttribute(
        final String nameParam,
        final MdmPrimaryDimension parentDimensionParam,
        final String derivedAttributeType,
        final String derivedMapType,
                final MetadataObject functionDataType )
        {
                // Make MdmAttribute's Id,
                //  based on the dimension and Attribute's Type.
                String id = getMdmNamingConvention().generateDerivedAttributeID(parentDimensionParam,
                                                         derivedMapType);

                // Make MdmAttribute,
                //  And into provider.
                MdmAttribute mdmAttributeResult = getMdmObjectFactory().createAttribute(id);

        // MdmAttribute Name.
        mdmAttributeResult.setName(nameParam);

                // Set MdmAttribute Data Type.
                mdmAttributeResult.setType(functionDataType);

                // Make derived attribute map and add it to MdmAttribute.
                mdmAttributeResult.setSourceMap(getMtmObjectFactory().createDerivedAttributeMap(derivedMapType));

                // If ESE NamingConvention, create a model too.
                Mdm10_1_0_3_NamingConvention eseNamingConvention
                = getMdm10_1_0_3_NamingConvention();
                // Same version and naming-convention rule as for ordinary attributes.
                if (eseNamingConvention != null &&
                        ((ExpressDataProvider)getMdmMetadataProvider().
                         getDataProvider()).isServerVersionLaterThan(new int[] {10,1,0,3,0}))
                {
                        //create attribute model
                        String modelName =
                          eseNamingConvention.generateAttributeModelID(mdmAttributeResult);
                        MdmAttributeModel model = getMdmObjectFactory().createAttributeModel(modelName);
                mdmAttributeResult.setModel(model);
                model.setMdmAttribute(mdmAttributeResult);
                }

                // Add MdmAttribute to dimension.
                mdmAttributeResult.addDimension(parentDimensionParam);
                // The attribute is registered under derivedAttributeType as the dimension's
                // derived attribute of that kind, not through addAttribute.
                parentDimensionParam.setDerivedAttribute(derivedAttributeType, mdmAttributeResult);

                // Re-set the parent dimension's description after the change.
                parentDimensionParam.setDescription(parentDimensionParam.getDescription());
                return mdmAttributeResult;
        }

        /**
	 * Sets the end date attribute for the time dimension.
	 * 
	 * @param dimension
	 * @param dateTimetExpression
	 * @return created attribute
	 */
	public MdmAttribute createEndDateAttribute(MdmTimeDimension dimension,
			MtmValueExpression dateTimetExpression) {
		// The expression's SQL data type must be exactly "DATE", compared case-sensitively with
		// String.equals. Otherwise nothing is created and MetadataFactoryException is thrown. The
		// attribute always gets the fixed name END_DATE.
		if( dateTimetExpression.getDataType().getSqlDataType().equals("DATE")) {

			MdmAttribute endDateMAttribute = createDateAttribute(
					"END_DATE", dimension, dateTimetExpression);
			// createDateAttribute has already added the attribute to the dimension as an ordinary
			// attribute. Here it is also registered as the end date attribute.
			dimension.setEndDateAttribute(endDateMAttribute);
			return endDateMAttribute;
		} else {
			throw new MetadataFactoryException("EndDateBadDatatype");
		}
	}

	/**
	 * Sets the time span attribute for the time dimension.
	 * 
	 * @param dimension
	 * @param timeSpanExpression
	 * @return created time span attribute
	 */
	public MdmAttribute createTimeSpanAttribute(MdmTimeDimension dimension,
			MtmValueExpression timeSpanExpression) {
		// The SQL data type must be exactly "NUMBER". Otherwise nothing is created and
		// MetadataFactoryException is thrown. The attribute always gets the fixed name TIMESPAN.
		if( timeSpanExpression.getDataType().getSqlDataType().equals("NUMBER")) {

			MdmAttribute timeSpanMAttribute = createNumericAttribute(
					"TIMESPAN", dimension, timeSpanExpression);
			// The attribute is already an ordinary dimension attribute and is also registered as
			// the time span attribute.
			dimension.setTimeSpanAttribute(timeSpanMAttribute);
			return timeSpanMAttribute;
		} else {
			throw new MetadataFactoryException("TimeSpanBadDatatype");
		}
	}

    /**
	 * Utility method for creating a MdmLevel of type
	 * NUMBER.
	 * 
	 * @param name
	 * @param parentMdmHierarchy
	 * @param calcExpression
	 * @param placement the position at which the MdmLevel is placed
	 *		in the hierarchy's levels.
	 *
     * @return MdmLevel
	 */
	public MdmLevel createNumericLevel(final String name, 
                               		   final MdmLevelHierarchy parentMdmHierarchy,
                                       final MtmValueExpression calcExpression,
                                       final int placement)
	{
    		return createLevel(name,
    				           parentMdmHierarchy,
                               calcExpression,
                               getFundamentalMetadataProvider().getNumberDataType(),
                               placement);
	}

    /**
	 * Utility method for creating a MdmLevel of type
	 * NUMBER.
	 * 
	 * @param name
	 * @param parentMdmHierarchy
	 * @param calcExpression
	 * @param placement the position at which the MdmLevel is placed
	 *		in the hierarchy's levels.
	 *
     * @return MdmLevel
	 */
	public MdmLevel createNumericLevel(final String name, 
        		                       final MdmLevelHierarchy parentMdmHierarchy,
        		                       final String calcExpression,
        		                       final int placement)
	{
        FundamentalMetadataObject dataType = getFundamentalMetadataProvider().getNumberDataType();
		// The string becomes a custom expression typed like the data type passed for the level.
		return createLevel(name,
				           parentMdmHierarchy,
                		   createCustomExpression(calcExpression, dataType),
                		   dataType,
                		   placement);
	}
	
	/**
	 * Utility method for creating a MdmLevel of type
	 * NUMBER.
	 * 
	 * @param name
	 * @param parentMdmHierarchy
	 * @param calcExpression
	 * @param insertAfter New MdmLevel is placed after MdmLevel provided.
	 *      NULL means insert at front.
	 *
     * @return MdmLevel
	 */
	public MdmLevel createNumericLevel(final String name, 
                               		   final MdmLevelHierarchy parentMdmHierarchy,
                               		   final MtmValueExpression calcExpression,
                               		   final MdmLevel insertAfter) 
	{
		return createLevel(name,
			               parentMdmHierarchy,
                           calcExpression,
                           getFundamentalMetadataProvider().getNumberDataType(),
                           insertAfter);
	}
	
	/**
	 * Utility method for creating a MdmLevel of type
	 * NUMBER.
	 * 
	 * @param name
	 * @param parentMdmHierarchy
	 * @param calcExpression
	 * @param insertAfter New MdmLevel is placed after MdmLevel provided.
	 *      NULL means insert at front.
	 *
     * @return MdmLevel
	 */
	public MdmLevel createNumericLevel(final String name, 
        		                       final MdmLevelHierarchy parentMdmHierarchy,
        		                       final String calcExpression,
        		                       final MdmLevel insertAfter)
	{
        FundamentalMetadataObject dataType = getFundamentalMetadataProvider().getNumberDataType();
		return createLevel(name,
				           parentMdmHierarchy,
                		   createCustomExpression(calcExpression, dataType),
                		   dataType,
                		   insertAfter);
	}

    /**
	 * Utility method for creating a MdmLevel of type
	 * STRING.
	 * 
	 * @param name
	 * @param parentMdmHierarchy
	 * @param calcExpression
	 * @param placement the position at which the MdmLevel is placed
	 *		in the hierarchy's levels.
	 *
     * @return MdmLevel
	 */
	public MdmLevel createStringLevel(final String name, 
                               		  final MdmLevelHierarchy parentMdmHierarchy,
                               		  final MtmValueExpression calcExpression,
                               		  final int placement)
	{
		return createLevel(name,
					  	   parentMdmHierarchy,
		                   calcExpression,
                		   getFundamentalMetadataProvider().getStringDataType(),
                		   placement);
	}

    /**
	 * Utility method for creating a MdmLevel of type
	 * STRING.
	 * 
	 * @param name
	 * @param parentMdmHierarchy
	 * @param calcExpression
	 * @param placement the position at which the MdmLevel is placed
	 *		in the hierarchy's levels.
	 *
     * @return MdmLevel
	 */
	public MdmLevel createStringLevel(final String name, 
				                      final MdmLevelHierarchy parentMdmHierarchy,
				                      final String calcExpression,
				                      final int placement)
	{
        FundamentalMetadataObject dataType = getFundamentalMetadataProvider().getStringDataType();
		return createLevel(name,
						   parentMdmHierarchy,
                		   createCustomExpression(calcExpression, dataType),
                		   dataType,
                		   placement);
	}
	
	/**
	 * Utility method for creating a MdmLevel of type
	 * STRING.
	 * 
	 * @param name
	 * @param parentMdmHierarchy
	 * @param calcExpression
	 * @param insertAfter New MdmLevel is placed after MdmLevel provided.
	 *      NULL means insert at front.
	 *
     * @return MdmLevel
	 */
	public MdmLevel createStringLevel(final String name, 
                               		  final MdmLevelHierarchy parentMdmHierarchy,
                               		  final MtmValueExpression calcExpression,
                               		  final MdmLevel insertAfter) 
	{
		return createLevel(name,
				           parentMdmHierarchy,
                		   calcExpression,
                		   getFundamentalMetadataProvider().getStringDataType(),
                		   insertAfter);
	}
	
	/**
	 * Utility method for creating a MdmLevel of type
	 * STRING.
	 * 
	 * @param name
	 * @param parentMdmHierarchy
	 * @param calcExpression
	 * @param insertAfter New MdmLevel is placed after MdmLevel provided.
	 *      NULL means insert at front.
	 *
     * @return MdmLevel
	 */
	public MdmLevel createStringLevel(final String name, 
        		                      final MdmLevelHierarchy parentMdmHierarchy,
        		                      final String calcExpression,
        		                      final MdmLevel insertAfter)
	{
        FundamentalMetadataObject dataType = getFundamentalMetadataProvider().getStringDataType();
		return createLevel(name,
						   parentMdmHierarchy,
                		   createCustomExpression(calcExpression, dataType),
                		   dataType,
                		   insertAfter);
	}

    /**
	 * Utility method for creating a MdmLevel of type
	 * DATE.
	 * 
	 * @param name
	 * @param parentMdmHierarchy
	 * @param calcExpression
	 * @param placement the position at which the MdmLevel is placed
	 *		in the hierarchy's levels.
	 *
     * @return MdmLevel
	 */
	public MdmLevel createDateLevel(final String name, 
                               		final MdmLevelHierarchy parentMdmHierarchy,
                               		final MtmValueExpression calcExpression,
                               		final int placement)
	{
		return createLevel(name,
					  	   parentMdmHierarchy,
		                   calcExpression,
                		   getFundamentalMetadataProvider().getDateDataType(),
                		   placement);
	}

    /**
	 * Utility method for creating a MdmLevel of type
	 * DATE.
	 * 
	 * @param name
	 * @param parentMdmHierarchy
	 * @param calcExpression
	 * @param placement the position at which the MdmLevel is placed
	 *		in the hierarchy's levels.
	 *
     * @return MdmLevel
	 */
	public MdmLevel createDateLevel(final String name, 
				                    final MdmLevelHierarchy parentMdmHierarchy,
				                    final String calcExpression,
				                    final int placement)
	{
        FundamentalMetadataObject dataType = getFundamentalMetadataProvider().getDateDataType();
		return createLevel(name,
						   parentMdmHierarchy,
                		   createCustomExpression(calcExpression, dataType),
                		   dataType,
                		   placement);
	}
	
	/**
	 * Utility method for creating a MdmLevel of type
	 * DATE.
	 * 
	 * @param name
	 * @param parentMdmHierarchy
	 * @param calcExpression
	 * @param insertAfter New MdmLevel is placed after MdmLevel provided.
	 *      NULL means insert at front.
	 *
     * @return MdmLevel
	 */
	public MdmLevel createDateLevel(final String name, 
                               		final MdmLevelHierarchy parentMdmHierarchy,
                               		final MtmValueExpression calcExpression,
                               		final MdmLevel insertAfter) 
	{
		return createLevel(name,
				           parentMdmHierarchy,
                		   calcExpression,
                		   getFundamentalMetadataProvider().getDateDataType(),
                		   insertAfter);
	}
	
	/**
	 * Utility method for creating a MdmLevel of type
	 * DATE.
	 * 
	 * @param name
	 * @param parentMdmHierarchy
	 * @param calcExpression
	 * @param insertAfter New MdmLevel is placed after MdmLevel provided.
	 *      NULL means insert at front.
	 *
     * @return MdmLevel
	 */
	public MdmLevel createDateLevel(final String name, 
        		                    final MdmLevelHierarchy parentMdmHierarchy,
        		                    final String calcExpression,
        		                    final MdmLevel insertAfter)
	{
        FundamentalMetadataObject dataType = getFundamentalMetadataProvider().getDateDataType();
		return createLevel(name,
						   parentMdmHierarchy,
                		   createCustomExpression(calcExpression, dataType),
                		   dataType,
                		   insertAfter);
	}
    /**
	 * Utility method for creating a MdmLevel of type
	 * BOOLEAN.
	 * 
	 * @param name
	 * @param parentMdmHierarchy
	 * @param calcExpression
	 * @param placement the position at which the MdmLevel is placed
	 *		in the hierarchy's levels.
	 *
     * @return MdmLevel
	 */
	public MdmLevel createBooleanLevel(final String name, 
                                       final MdmLevelHierarchy parentMdmHierarchy,
                                       final MtmValueExpression calcExpression,
                                       final int placement)
	{
    	return createLevel(name,
		           		   parentMdmHierarchy,
		           		   calcExpression,
		           		   getFundamentalMetadataProvider().getBooleanDataType(),  
		           		   placement);
	}

    /**
	 * Utility method for creating a MdmLevel of type
	 * BOOLEAN.
	 * 
	 * @param name
	 * @param parentMdmHierarchy
	 * @param calcExpression
	 * @param placement the position at which the MdmLevel is placed
	 *		in the hierarchy's levels.
	 *
     * @return MdmLevel
	 */
	public MdmLevel createBooleanLevel(final String name, 
				                       final MdmLevelHierarchy parentMdmHierarchy,
				                       final String calcExpression,
				                       final int placement)
	{
        FundamentalMetadataObject dataType = getFundamentalMetadataProvider().getBooleanDataType();
		return createLevel(name,
						   parentMdmHierarchy,
                		   createCustomExpression(calcExpression, dataType),
                		   dataType,
                		   placement);
	}
	
	/**
	 * Utility method for creating a MdmLevel of type
	 * BOOLEAN.
	 * 
	 * @param name
	 * @param parentMdmHierarchy
	 * @param calcExpression
	 * @param insertAfter New MdmLevel is placed after MdmLevel provided.
	 *      NULL means insert at front.
	 *
     * @return MdmLevel
	 */
	public MdmLevel createBooleanLevel(final String name, 
                                       final MdmLevelHierarchy parentMdmHierarchy,
                                       final MtmValueExpression calcExpression,
                                       final MdmLevel insertAfter) 
	{
    	return createLevel(name,
		       		   	   parentMdmHierarchy,
		       		   	   calcExpression,
		       		   	   getFundamentalMetadataProvider().getBooleanDataType(),
		       		   	   insertAfter);
	}
	
	/**
	 * Utility method for creating a MdmLevel of type
	 * BOOLEAN.
	 * 
	 * @param name
	 * @param parentMdmHierarchy
	 * @param calcExpression
	 * @param insertAfter New MdmLevel is placed after MdmLevel provided.
	 *      NULL means insert at front.
	 *
     * @return MdmLevel
	 */
	public MdmLevel createBooleanLevel(final String name, 
                                       final MdmLevelHierarchy parentMdmHierarchy,
                                       final String calcExpression,
                                       final MdmLevel insertAfter)
	{
        FundamentalMetadataObject dataType = getFundamentalMetadataProvider().getBooleanDataType();
		return createLevel(name,
					   	   parentMdmHierarchy,
                		   createCustomExpression(calcExpression, dataType),
                		   dataType,
                		   insertAfter);
	}
	
	/**
	 * Private method for creating a MdmLevel
	 * while dependencies are put in place.
	 * 
	 * @param nameParam
	 * @param mdmHierarchyParam
	 * @param mtmCalcExpressionParam
	 * @param dataType
	 * @param placement the position at which the MdmLevel is placed
	 *		in the hierarchy's levels.
	 *
     * @return MdmLevel
	 */
	private MdmLevel createLevel(	
        final String nameParam, 
      	final MdmLevelHierarchy mdmHierarchyParam,
        final MtmValueExpression mtmCalcExpressionParam,
        final MetadataObject dataType,
        final int placement)
	{  
		String id = getMdmNamingConvention().generateLevelID(mdmHierarchyParam, nameParam);
		MdmLevel mdmLevelResult = getMdmObjectFactory().createLevel(id);

        // Add MDM place holders in MdmLevel
        mdmLevelResult.setName(nameParam);
        // A level's type is its hierarchy, and its primary dimension is taken from the hierarchy.
        mdmLevelResult.setType(mdmHierarchyParam);
        mdmLevelResult.setLevelHierarchy(mdmHierarchyParam);
        mdmLevelResult.setPrimaryDimension(mdmHierarchyParam.getPrimaryDimension());
        // All four descriptions default to the level name.
        mdmLevelResult.setDescription(nameParam);
        mdmLevelResult.setShortDescription(nameParam);
        mdmLevelResult.setPluralDescription(nameParam);
        mdmLevelResult.setShortPluralDescription(nameParam);
        
        // Make MtmLevelMap and add it to MdmLevel.
        MtmLevelMap mtmLevelMapResult = getMtmObjectFactory().createLevelMap();
        // The level expression goes on the level map, and that map becomes the level's source map.
        mtmLevelMapResult.setLevelExpression(mtmCalcExpressionParam);
        mdmLevelResult.setSourceMap(mtmLevelMapResult);

        // Add MdmLevel to the hierarchy.
        mdmHierarchyParam.addLevel(mdmLevelResult, placement);

        return mdmLevelResult;
	}
	
	/**
	 * Private method for creating a MdmLevel
	 * while dependencies are put in place.
	 * 
	 * @param nameParam
	 * @param mdmHierarchyParam
	 * @param mtmCalcExpressionParam
	 * @param dataType
	 * @param insertAfter New MdmLevel is placed after MdmLevel provided.
	 *      NULL means insert at front.
	 *
     * @return MdmLevel
	 */
	private MdmLevel createLevel(	
        final String nameParam, 
        final MdmLevelHierarchy mdmHierarchyParam,
        final MtmValueExpression mtmCalcExpressionParam,
        final MetadataObject dataType,
        final MdmLevel insertAfter)
	{
		// Placement 0 puts the new level at the front, which is what a null insertAfter means.
		int placement = 0;
		// Without insertAfter, placement stays 0.
		if (insertAfter != null) 
		{
			List<MdmLevel> mdmLevels = mdmHierarchyParam.getLevels();
			int insertAfterPlacement = mdmLevels.indexOf(insertAfter);
			// A level that is not in this hierarchy raises an error instead of being treated as an
			// insert at the front. The message names both the level and the hierarchy.
			if (insertAfterPlacement < 0)
			{
				throw new MetadataFactoryException("LevelNotFound_2", insertAfter.getName(),
                                                   mdmHierarchyParam.getName());
			}
			// The new level goes directly after insertAfter. With levels [A, B, C] and insertAfter
			// B, indexOf gives 1 and placement is 2, so the hierarchy becomes [A, B, new, C].
			placement = insertAfterPlacement + 1;
		}
		return createLevel(nameParam,
                           mdmHierarchyParam,
                           mtmCalcExpressionParam,
                           dataType,
                           placement);
	}

    /**
     * A deep copy policy which does not copy down expressions or tabular sources.
     */
    private static class DeepCopyNoExpressionsPolicy extends DeepCopyPolicy
    {
        /**
         * When the deep copy reaches an expression or a tabular source, the copy keeps a reference
         * to the existing object instead of cloning it. A copied hierarchy or base cube therefore
         * reads the same columns and tables as the one it came from. Every other referenced object
         * falls through to the default deep copy.
         */
        public Object copyDownReference(Object o) throws CopyException
        {
            // Both types are tested with instanceof, so every subclass of them, column and custom
            // expressions included, is shared rather than copied.
            if (o instanceof MtmExpression || o instanceof MtmTabularSource)
            {
                return copyExternalReference(o);
            } 
            else
            {
                return super.copyDownReference(o);
            }
        }
    }
	
	/**
	 * Utility method for creating a MdmLevelHierarchy as an independent
	 * entity on a MdmDimension.  This enables MDM users to have multiple
	 * hierarchies associated with a single MtmTabularSource.
	 * 
	 * @param name the name of the new hierarchy
	 * @param dimension the target dimension
	 * @param hierarchy the source hierarchy (must be unsolved)
	 *
     * @return MdmLevelHierarchy
	 */
	public MdmLevelHierarchy createLevelHierarchy(final String name,
		final MdmPrimaryDimension dimension, final MdmLevelHierarchy hierarchy) 
	{
		// validate parameters
		if (hierarchy.getPrimaryDimension() != dimension)
		{
			throw new MetadataFactoryException("HierarchyNotFound_2", hierarchy.getName(),
				dimension.getName());
		}
		MtmLevelHierarchyMap hierarchyMap = hierarchy.getLevelHierarchyMap();
		// Only an unsolved hierarchy can be copied. A solved map is rejected before anything is
		// copied or added, so on this error the provider is left unchanged.
		if (hierarchyMap instanceof MtmSolvedLevelHierarchyMap)
		{
			throw new MetadataFactoryException("HierarchyNotUnsolvedForCopy_1", 
				hierarchy.getName());
		}
		// Make a deep copy of the existing hierarchy metadata
		DeepCopyPolicy copyPolicy = new DeepCopyNoExpressionsPolicy();
		MdmLevelHierarchy hier = 
			(MdmLevelHierarchy) copyPolicy.deepCopy(hierarchy);
		// Fix up the copied attributes
		hier.setName(name);
		// The copy is retyped to the target dimension, which the check above has proven is the
		// source hierarchy's own dimension.
		hier.setType(dimension);
		hier.setDescription(name);
		hier.setShortDescription(name);
		hier.setPluralDescription(name);
		hier.setShortPluralDescription(name);
		// append deep copy of existing base cubes associated with hierarchy
		Iterator cit = getMdmMetadataProvider().getPartitionedCubes().iterator();
		while (cit.hasNext())
		{
			MtmPartitionedCube cube = (MtmPartitionedCube) cit.next();
			// Only partitioned cubes whose dimension maps include this dimension's source map are
			// searched for base cubes to copy.
			if (cube.getDimensionMaps().contains(dimension.getSourceMap()))
			{
				Iterator it = cube.getBaseCubes().iterator();
				while (it.hasNext())
				{
                    MtmBaseCube bc = (MtmBaseCube) it.next();
                    // A base cube is copied only when its own dimension maps include the source
                    // hierarchy's map. The copy is appended to the same partitioned cube, so
                    // afterwards that cube holds both the original base cube and its copy.
                    if (bc.getDimensionMaps().contains(hierarchyMap))
                    {
                    	// The base cube is copied with the same policy instance that copied the
                    	// hierarchy, so expressions and tabular sources inside it stay shared too.
                    	MtmBaseCube newBaseCube = (MtmBaseCube) copyPolicy.deepCopy(bc);
						cube.addBaseCube(newBaseCube);
                    }
				}
			}
		}
		// The copy joins the dimension last, after every matching base cube has been copied and
		// appended.
		dimension.addHierarchy(hier);
		return hier;
	}

    /**
     * Utility method for creating an 'Un-Solved' Level Hierarchy.
     * 
     * @param hierarchyNameParam
     * @param dimension
     * @param sourceLogicalEntity the table of the hierarchy map
     *
     * @return an un-solved MdmLevelHierarchy.
     */
	public MdmLevelHierarchy createUnsolvedLevelHierarchy(final String hierarchyNameParam,
			final MdmPrimaryDimension dimension, final MtmTabularSource sourceLogicalEntity) 
	{ 
		String id = getMdmNamingConvention().generateHierarchyID(dimension, hierarchyNameParam);
		MdmLevelHierarchy mdmHierarchy = getMdmObjectFactory().createLevelHierarchy(id);
		mdmHierarchy.setName(hierarchyNameParam);
		mdmHierarchy.setType(dimension);
		mdmHierarchy.setDescription(hierarchyNameParam);
		mdmHierarchy.setShortDescription(hierarchyNameParam);
		mdmHierarchy.setPluralDescription(hierarchyNameParam);
		mdmHierarchy.setShortPluralDescription(hierarchyNameParam);

        // Build hierarchy map with provided information.
        MtmUnsolvedLevelHierarchyMap mapResult = 
        	getMtmObjectFactory().createUnsolvedLevelHierarchyMap();
        // The table is the only content of an unsolved map set here.
        mapResult.setTable(sourceLogicalEntity);
        mdmHierarchy.setSourceMap(mapResult);

        // The hierarchy is added to the dimension only after its map is attached.
        dimension.addHierarchy(mdmHierarchy);
		return mdmHierarchy;
	}
	
	/**
     * Utility method for creating an 'Solved' Level Hierarchy.
     * 
     * @param hierarchyNameParam
     * @param dimension
     * @param mtmTabularSource
     * @param groupingIDExpression
     * @param etExpression
     * @param parentGroupingIDExpression
     * @param parentETExpression
     * 
     * @return a solved MdmLevelHierarchy.
     */
	public MdmLevelHierarchy createSolvedLevelHierarchy(final String hierarchyNameParam,
        final MdmPrimaryDimension dimension,
        final MtmTabularSource mtmTabularSource,
        final MtmValueExpression groupingIDExpression,
        final MtmValueExpression etExpression,
        final MtmValueExpression parentGroupingIDExpression,
        final MtmValueExpression parentETExpression) 
	{
		String id = getMdmNamingConvention().generateHierarchyID(dimension, hierarchyNameParam);
		MdmLevelHierarchy mdmHierarchy = getMdmObjectFactory().createLevelHierarchy(id);
		mdmHierarchy.setName(hierarchyNameParam);
		mdmHierarchy.setType(dimension);
		mdmHierarchy.setDescription(hierarchyNameParam);
		mdmHierarchy.setShortDescription(hierarchyNameParam);
		mdmHierarchy.setPluralDescription(hierarchyNameParam);
		mdmHierarchy.setShortPluralDescription(hierarchyNameParam);

        // Build hierarchy map with provided information.
        MtmSolvedLevelHierarchyMap mapResult = 
        	getMtmObjectFactory().createSolvedLevelHierarchyMap();
        mapResult.setTable(mtmTabularSource);
        // A solved map carries grouping ID and ET expressions for both the member and its parent.
        mapResult.setGroupingIDExpression(groupingIDExpression);
        mapResult.setETExpression(etExpression);
        mapResult.setParentGroupingIDExpression(parentGroupingIDExpression);
        mapResult.setParentETExpression(parentETExpression);
        mdmHierarchy.setSourceMap(mapResult);

        // The hierarchy is added to the dimension only after its solved map is complete.
        dimension.addHierarchy(mdmHierarchy);
		return mdmHierarchy;
	}

    /**
     * Create a Value hierarchy on a mdm based Dimension,
     * based on a solved level hierarchy of that dimension.
     * 
     * @param idParam
     * @param dimensionParam
     * @param levelHierarchyParam
     *
     * @return a MdmValueHierarchy.
     */
	public MdmValueHierarchy createValueHierarchy(final String idParam,
        					                      final MdmPrimaryDimension dimensionParam, 
        					                      final MdmLevelHierarchy levelHierarchyParam)
	{
        // Check MdmLevelHierarchy is on MdmDimension.
        if (levelHierarchyParam.getPrimaryDimension() != dimensionParam)
        {
            // Unlike createLevelHierarchy, this error message uses IDs rather than names.
            throw new MetadataFactoryException("HierarchyNotFound_2", levelHierarchyParam.getID(),
            		dimensionParam.getID());
        }
        // A value hierarchy can be built only on a solved level hierarchy. An unsolved one is
        // rejected before anything is created.
        if (!(levelHierarchyParam.getLevelHierarchyMap() instanceof MtmSolvedLevelHierarchyMap))
        {
            throw new MetadataFactoryException("HierarchyNotSolvedForValueHierarchy_1", 
            		levelHierarchyParam.getID());
        }

        // Add MtmSolvedLevelHierarchyMap to MtmValueLevelHierarchyMap.
        MtmSolvedLevelHierarchyMap h = 
        	(MtmSolvedLevelHierarchyMap) levelHierarchyParam.getLevelHierarchyMap();
        
        // Deep copy the solved map, sharing its expressions and tables.
        MtmSolvedLevelHierarchyMap newHierarchyMap = 
        	(MtmSolvedLevelHierarchyMap) new DeepCopyNoExpressionsPolicy().deepCopy(h);
        
        MtmValueLevelHierarchyMap mapResult = 
        	getMtmObjectFactory().createValueLevelHierarchyMap();
        mapResult.setSolvedLevelHierarchyMap(newHierarchyMap);

        // Place all MtmDimensionOrderSpecifications into MtmValueLevelHierarchyMap.
        List<MtmDimensionOrderSpecification> list = h.getOrderSpecifications();
        // Order specifications are read from the original map, not from the copy, and added to the
        // value map in list order.
        for (MtmDimensionOrderSpecification o:list)
            mapResult.addOrderSpecification(o);

        // Create MdmValueHierarchy.
        // Make MdmValueHierarchy,
        String id = getMdmNamingConvention().generateHierarchyID(dimensionParam, idParam);
        // The ID comes from the dimension and idParam. idParam also becomes the name and all four
        // descriptions.
        MdmValueHierarchy result = getMdmObjectFactory().createValueHierarchy(id);
        result.setSourceMap(mapResult);
        result.setName(idParam);
        result.setType(dimensionParam);
		result.setDescription(idParam);
		result.setShortDescription(idParam);
		result.setPluralDescription(idParam);
		result.setShortPluralDescription(idParam);

        dimensionParam.addHierarchy(result);
        return result;
	}
	
	/**
	 * Add derived attributes for the standard dimension attributes for an existing dimension
	 * @param dim
	 */
	private void populateDimensionAttributes(MdmPrimaryDimension dim) {

        // Each name is the dimension name plus a fixed suffix; a dimension named PRODUCT gets
        // PRODUCT.ANCESTORS. The ancestors and parent attributes use the dimension's own data
        // type.
        createDerivedAttribute(dim.getName()+".ANCESTORS",dim,"AncestorsAttribute","Ancestors",dim.getDataType());
        createDerivedAttribute(dim.getName()+".PARENT",dim,"ParentAttribute","Parent",dim.getDataType());
        // The level and local-value attributes are strings and the level depth is a number.
        createDerivedAttribute(dim.getName()+".LEVEL_ATTRIBUTE",dim,"LevelAttribute","Level",
                getFundamentalMetadataProvider().getStringDataType());
        createDerivedAttribute(dim.getName()+".LEVEL_DEPTH",dim,"LevelDepthAttribute","LevelDepth",
                getFundamentalMetadataProvider().getNumberDataType());
        createDerivedAttribute(dim.getName()+".LOCAL_VALUE",dim,"LocalValueAttribute","LocalValue",
                getFundamentalMetadataProvider().getStringDataType());
        // The value lineage attribute is created only on servers later than 10.2.
        if (((ExpressDataProvider)getMdmMetadataProvider().
        	getDataProvider()).isServerVersionLaterThan(new int[] {10,2,0,0}))
        {
	       createDerivedAttribute(dim.getName()+".VALUE_LINEAGE",dim,"ValueLineageAttribute","ValueLineage",
	                getFundamentalMetadataProvider().getStringDataType());
        }
		
	}
	
	/**
	 * Populates a new dimension with its calculation models.
	 * @param dim
	 */
	private void populateDimCalcModels(MdmPrimaryDimension dim) {
		
		Mdm10_1_0_3_NamingConvention eseNamingConvention =
		    getMdm10_1_0_3_NamingConvention();
				
		// Model creation is skipped when no ESE naming convention is present.
		if (eseNamingConvention == null)
		{
			return;
		}

		// One calculation model is made per data type, Boolean, String, Date and Number. Each is
		// linked to the dimension and registered on it through the matching setter.
		String name = eseNamingConvention.generateDimensionCalculationModelID(dim,"Boolean");
		MdmDimensionCalculationModel model = 
		    getMdmObjectFactory().createDimensionCalculationModel(name);
		model.setMdmDimension(dim);
		model.setDataType(getFundamentalMetadataProvider().getBooleanDataType());
		dim.setBooleanCalcModel(model);
		
		name = eseNamingConvention.generateDimensionCalculationModelID(dim,"String");
		model =	getMdmObjectFactory().createDimensionCalculationModel(name);
		model.setMdmDimension(dim);
		model.setDataType(getFundamentalMetadataProvider().getStringDataType());
		dim.setStringCalcModel(model);
		
		name = eseNamingConvention.generateDimensionCalculationModelID(dim,"Date");
		model =	getMdmObjectFactory().createDimensionCalculationModel(name);
		model.setMdmDimension(dim);
		model.setDataType(getFundamentalMetadataProvider().getDateDataType());
		dim.setDateCalcModel(model);
		
		name = eseNamingConvention.generateDimensionCalculationModelID(dim,"Number");
		model =	getMdmObjectFactory().createDimensionCalculationModel(name);
		model.setMdmDimension(dim);
		model.setDataType(getFundamentalMetadataProvider().getNumberDataType());
		dim.setNumberCalcModel(model);

		// A measure dimension also gets a fifth model, typed with the value data type.
		if (dim instanceof MdmMeasureDimension) {
			MdmMeasureDimension mdim = (MdmMeasureDimension)dim;
			name = eseNamingConvention.generateDimensionCalculationModelID(dim,"Value");
			model =	getMdmObjectFactory().createDimensionCalculationModel(name);
			model.setMdmDimension(dim);
			model.setDataType(getFundamentalMetadataProvider().getValueDataType());
			mdim.setValueCalcModel(model);
		}

	}
	
    /**
     * This method creates a new standard dimension in the metadata provider
     * with the provided name.  The data type of the dimension members will
     * default to STRING.
     *
     * @param name the dimension name
     * @return the new dimension
     */
	public MdmStandardDimension createStandardDimension(String name) {
		String dimId = getMdmNamingConvention().generatePrimaryDimensionID(name);
		MdmStandardDimension newDim = getMdmObjectFactory().createStandardDimension(dimId);
		newDim.setName(name);
		newDim.setType(getFundamentalMetadataProvider().getStringDataType());
		newDim.setDescription(name);
		newDim.setShortDescription(name);
		newDim.setPluralDescription(name);
		newDim.setShortPluralDescription(name);
		newDim.setSourceMap(getMtmObjectFactory().createPrimaryDimensionMap());
		// The derived attributes are named from the dimension name, so setName must run before
		// this call. The calculation models are added after the attributes.
		populateDimensionAttributes(newDim);
		populateDimCalcModels(newDim);
		return newDim;
	}

    /**
     * This method creates a new time dimension in the metadata provider
     * with the provided name.  The data type of the dimension members will
     * default to STRING.
     *
     * @param name the dimension name
     * @return the new time dimension
     */
	public MdmTimeDimension createTimeDimension(String name) {
		String dimId = getMdmNamingConvention().generatePrimaryDimensionID(name);
		MdmTimeDimension newDim = getMdmObjectFactory().createTimeDimension(dimId);
		newDim.setName(name);
		newDim.setType(getFundamentalMetadataProvider().getStringDataType());
		newDim.setDescription(name);
		newDim.setShortDescription(name);
		newDim.setPluralDescription(name);
		newDim.setShortPluralDescription(name);
		newDim.setSourceMap(getMtmObjectFactory().createPrimaryDimensionMap());
		// As for standard dimensions, the name must be set before the derived attributes are built
		// from it.
		populateDimensionAttributes(newDim);
		populateDimCalcModels(newDim);
		return newDim;
	}
	
    /**
     * This method creates a new measure dimension in the metadata provider
     * with the provided name.  The data type of the dimension members will
     * default to STRING.
     *
     * @param name the dimension name
     * @return the new dimension
     */
	public MdmMeasureDimension createMeasureDimension(String name) {
		// The measure dimension's ID does not depend on the name. The name only becomes its name
		// and descriptions.
		String dimId = getMdmNamingConvention().generateMeasureDimensionID();
		MdmMeasureDimension newDim = getMdmObjectFactory().createMeasureDimension(dimId);
		newDim.setName(name);
		newDim.setType(getFundamentalMetadataProvider().getStringDataType());
		newDim.setDescription(name);
		newDim.setShortDescription(name);
		newDim.setPluralDescription(name);
		newDim.setShortPluralDescription(name);
		newDim.setSourceMap(getMtmObjectFactory().createPrimaryDimensionMap());
		populateDimensionAttributes(newDim);
		populateDimCalcModels(newDim);
		return newDim;
	}

    /**
     * Given a Source, determine the MDM data type corresponding to
     * the underlying database type.
     *
     * @param source the Source
     * @return the MDM data type
     */
    private FundamentalMetadataObject findDataType(Source source)
    {
        Source rawDataType = source.getDataType();
        FundamentalMetadataProvider fmdp = getFundamentalMetadataProvider();

        // The value data type is the result for any raw type that none of the comparisons below
        // match.
        FundamentalMetadataObject dataType = fmdp.getValueDataType();
        // Matching is by reference. The Source's data type must be the very Source object of one
        // of this provider's fundamental types, not merely an equal one.
        if (rawDataType == fmdp.getNumberDataType().getSource())
            dataType = fmdp.getNumberDataType();
        else if (rawDataType == fmdp.getShortDataType().getSource())
            dataType = fmdp.getShortDataType();
        else if (rawDataType == fmdp.getIntegerDataType().getSource())
            dataType = fmdp.getIntegerDataType();
        else if (rawDataType == fmdp.getFloatDataType().getSource())
            dataType = fmdp.getFloatDataType();
        else if (rawDataType == fmdp.getDoubleDataType().getSource())
            dataType = fmdp.getDoubleDataType();
        else if (rawDataType == fmdp.getStringDataType().getSource())
            dataType = fmdp.getStringDataType();
        else if (rawDataType == fmdp.getDateDataType().getSource())
            dataType = fmdp.getDateDataType();
        else if (rawDataType == fmdp.getBooleanDataType().getSource())
            dataType = fmdp.getBooleanDataType();
        return dataType;
    }

    /**
     * This method is for creating a custom member of a standard dimension
     * based upon the provided information, with the given parent level.
     * This method only works if the
     * metadata provider uses unique values, otherwise it throws an exception.
     *
     * @param name the member name
     * @param dim the standard dimension on which to place the member
     * @param level the level in which the new member appears
     * @param parentLocalValue the local value of the parent of this member
     * @param parentLevel the level of the parent member
     * @param dataSource the Source representing the data origin
     * @param precedence the precedence
     */
    public MdmStandardMember createStandardCustomMember(String name,
                                                        MdmStandardDimension dim,
                                                        MdmLevel level,
                                                        String parentLocalValue,
                                                        MdmLevel parentLevel,
                                                        Source dataSource,
                                                        int precedence)
    {
        // The null fills the value-hierarchy slot, so this call resolves to the private worker and
        // the member is placed on a level only.
        return createStandardCustomMember(name,dim,level,null,
                                          parentLocalValue,parentLevel,dataSource,precedence);
    }
    /**
    * This method is for creating a custom member of a standard dimension
    * based upon the provided information, where the parent is in the level
    * directly above the member's level.  This method only works if
    * the metadata provider uses unique values, otherwise it throws an
    * exception.
    *
    * @param name the member name
    * @param dim the standard dimension on which to place the member
    * @param level the level in which the new member appears
    * @param parentLocalValue the local value of the parent of this member; ignored for a top level member.
    * @param dataSource the Source representing the data origin
    * @param precedence the precedence
    */
   public MdmStandardMember createStandardCustomMember(String name,
                                                       MdmStandardDimension dim,
                                                       MdmLevel level,
                                                       String parentLocalValue,
                                                       Source dataSource,
                                                       int precedence)
   {
        // The parent is in the level directly above, if there is one.
        MdmLevel parent = null;
        String nonSharedParentLocalValue = null;
        // A top-level member (depth 0) gets no parent level and a null parent local value,
        // whatever parentLocalValue the caller passed.
        if(level.getLevelDepth() > 0)
        {
          // The parent level is found by position. A level at depth d gets the level at index d -
          // 1 of its own hierarchy's level list, so depth 2 gives the level at index 1. This
          // relies on that list being ordered by depth.
          parent = (MdmLevel)level.getLevelHierarchy().getLevels().get(level.getLevelDepth() - 1);
          nonSharedParentLocalValue = parentLocalValue;
        }

      return createStandardCustomMember(name,dim,level,nonSharedParentLocalValue,parent,dataSource,precedence);

   }
  /**
     * This method is for creating a custom member of a standard dimension
     * on a value hierarchy.  This method only works if
     * the metadata provider uses unique values, otherwise it throws an
     * exception.
     *
     * @param name the member name
     * @param dim the standard dimension on which to place the member
     * @param parentValueHierarchy the value hierarchy to place the member on.
     * @param src the Source representing the data origin
     * @param precedence the precedence
     */
	public MdmStandardMember createStandardCustomMember(String name,
														MdmStandardDimension dim, 
														MdmValueHierarchy parentValueHierarchy,
													    Source src,
													    int precedence)
	{
		// Level, parent local value and parent level are all null, so the member is identified and
		// placed through the value hierarchy alone.
		return createStandardCustomMember(name, dim, null, parentValueHierarchy, null, null, src, precedence);
	}
	
	/**
	 * Worker method for creating a custom member of a standard dimension
	 * based upon the provided information.
	 * 
	 * @param name the member name
	 * @param dim the standard dimension on which to place the member
	 * @param mdmLevel the level in which the new member appears
	 * @param valueHierarchy the value hierarchy in which the new member appears
	 * @param parentLocalValue the local value of the parent of this member
	 * @param parentLevel the level of the parent member
	 * @param dataSource the Source representing the data origin
	 * @param precedence the precedence
     */
	private MdmStandardMember createStandardCustomMember(String name, MdmStandardDimension dim, MdmLevel mdmLevel, MdmValueHierarchy valueHierarchy, 
														String parentLocalValue, MdmLevel parentLevel, Source dataSource, int precedence)
	{
		// This check runs before anything is created, so a provider without unique values is left
		// untouched when the exception is thrown.
		if (!getMdmMetadataProvider().usingUniqueValues())
		{
			throw new MetadataFactoryException("CustMembNoLocal");
		}
		
		// Custom members are named by the ESE NamingConvention.
		Mdm10_1_0_3_NamingConvention eseNamingConvention 
    		= getMdm10_1_0_3_NamingConvention();
			
		if (eseNamingConvention == null)
		{
			return null;
		}
	
		String id = null;
		// The ID comes from the level when one is given and from the value hierarchy otherwise, so
		// callers must supply at least one of the two.
		if ( mdmLevel != null) {			
			id = eseNamingConvention.generateCustomMemberID(mdmLevel, name);
		} else {
			id = eseNamingConvention.generateCustomMemberID(valueHierarchy, name);
		}
		MdmStandardMember member = getMdmObjectFactory().createStandardMember(id);
		
		member.setName(name);
		if (mdmLevel != null) {
			member.setLevel(mdmLevel);
		}
		if (valueHierarchy != null)
		{
			member.setValueHierarchy(valueHierarchy);
		}
		// The parent local value is set even when it is null, while the parent level is set only
		// when one is present.
		member.setParentLocalValue(parentLocalValue);
		if (parentLevel != null)
			member.setParentLevel(parentLevel);
		// dataSource must not be null. Only its definition is kept on the member, and its data
		// type decides the member's type below.
		member.setSourceDefinition(dataSource.getDefinition());
		member.setPrecedence(precedence);
		member.setDescription(name);
		member.setShortDescription(name);

		// The member type follows the Source's data type. It falls back to the value data type
		// when that matches none of the fundamental types.
		FundamentalMetadataObject dataType = findDataType(dataSource);
		member.setType(dataType);
		
		// The member is added to the dimension only after every property, its type included, has
		// been set.
		dim.addCustomMember(member);
		
		return member;
	}
	
	
	public MdmTimeMember createTimeCustomMember(String name, 
				                                     MdmTimeDimension dim,
								     MdmLevel level,
								     String parentLocalValue,
								     Date endDate,
								     int timeSpan,
								     Source dataSource,
								     int precedence)
	{
		// The parent is in the level directly above, if there is one.
		MdmLevel parent = null;
		String nonSharedParentLocalValue = null;
		// Same rule as for standard members: the parent is the level at index depth - 1, and a
		// top-level member keeps neither parent level nor parent local value.
		if(level.getLevelDepth() > 0)
		{
			// The parent level is looked up by position in the level's own hierarchy, which must
			// be ordered by depth.
			parent = (MdmLevel)level.getLevelHierarchy().getLevels().get(level.getLevelDepth() - 1);
			nonSharedParentLocalValue = parentLocalValue;
		}

		return createTimeCustomMember(name,dim,level,nonSharedParentLocalValue,parent,endDate,timeSpan,dataSource,precedence);
	
	}
	
	
    /**
     * This method is for creating a custom member of a time dimension
     * based upon the provided information.  This method only works if the
     * metadata provider uses unique values, otherwise it throws an exception.
     *
     * @param name the member name
     * @param dim the time dimension on which to palce the member
     * @param dataSource the Source representing the data origin
     * @param precedence the precedence
     **/
	public MdmTimeMember createTimeCustomMember(String name,
												MdmTimeDimension dim, 
												MdmLevel level,
												String parentLocalValue,
												MdmLevel parent, 
							    					Date endDate,
							    					int timespan,
												Source dataSource, 
												int precedence) 
	{
		 // The null fills the value-hierarchy slot, so the time member is placed on a level only.
		 return createTimeCustomMember(name,
							dim, 
							level, 
							null,  
						    parentLocalValue, 
							parent, 
							endDate, 
							timespan,
							dataSource,
							precedence);
	}
	

    /**
	 * This method is for creating a custom member of a time dimension
	 * based upon the provided information.  This method only works if the
	 * metadata provider uses unique values, otherwise it throws an exception.
	 *
	 * @param name the member name
	 * @param dim the time dimension on which to palce the member
	 * @param hierachy the value hierarchy in which the MdmTimeMember is created.
	 * @param endDate the end date
	 * @param timeSpan the time span
	 * @param dataSource the Source representing the data origin
	 * @param precedence the precedence
   **/
	public MdmTimeMember createTimeCustomMember(String name,
			                                    MdmTimeDimension dim, 
												MdmValueHierarchy hierachy,
												Date endDate,
												int timeSpan,
												Source dataSource,
												int precedence)
	{
		// Level, parent local value and parent level are null, so the time member is identified
		// and placed through the value hierarchy.
		return createTimeCustomMember(name,
				                      dim, 
				                      null, 
				                      hierachy,
				                      null, 
				                      null, 
				                      endDate, 
				                      timeSpan,
				                      dataSource,
				                      precedence);
	}
	
	private MdmTimeMember createTimeCustomMember(String name, 
			                                     MdmTimeDimension dim,
				                                     MdmLevel level, 
				                                     MdmValueHierarchy hierachy,
				                                     String parentLocalValue,
				                                     MdmLevel parent,
				                                     Date endDate,
				                                     int timespan,
				                                     Source dataSource, 
				                                     int precedence)

	{
		// Same precondition as for standard members. It is checked before any object is created.
		if (!getMdmMetadataProvider().usingUniqueValues())
		{
			throw new MetadataFactoryException("CustMembNoLocal");
		}
		
		// Custom members are named by the ESE NamingConvention.
		Mdm10_1_0_3_NamingConvention eseNamingConvention = getMdm10_1_0_3_NamingConvention();

		// As for standard members, this case creates nothing and returns null.
		if (eseNamingConvention == null)
		{
			return null;
		}
	
		String id = null;
		// The ID comes from the level when one is given and from the value hierarchy otherwise.
		if ( level != null )
		{
			id = eseNamingConvention.generateCustomMemberID(level, name);
		} else {
			id = eseNamingConvention.generateCustomMemberID(hierachy, name);
		}
		
		MdmTimeMember member = getMdmObjectFactory().createTimeMember(id);
		
		member.setName(name);
		if (level != null)
			member.setLevel(level);
		if ( hierachy != null)
		{
			member.setValueHierarchy(hierachy);
		}
		member.setParentLocalValue(parentLocalValue);
		if (parent != null)
			member.setParentLevel(parent);
		// The end date and time span are stored as passed in, without any check on their values.
		member.setEndDate(endDate);
		member.setTimeSpan(timespan);
		member.setSourceDefinition(dataSource.getDefinition());
		member.setPrecedence(precedence);
		member.setDescription(name);
		member.setShortDescription(name);

		FundamentalMetadataObject dataType = findDataType(dataSource);
		member.setType(dataType);
		
		dim.addCustomMember(member);
		
		return member;
	}
	
	
	/**
	 * This method is for creating a custom measure based on existing source
	 * objects and calculations; the measure is added to the root schema's
	 * measure dimension and root schema.  This method only works if
	 * the metadata provider uses unique values, otherwise it throws an
	 * exception.
	 * 
	 * @param name the measure name
	 * @param dataSource the Source representing the data origin of the measure
	 * @param precedence the precedence
	 * @return the newly-created MdmMeasure
	 */
	public MdmMeasure createCustomMeasure(String name, 
										  Source dataSource,
										  int precedence)
	{
		return createCustomMeasure(name,getMdmMetadataProvider().getRootSchema().getMeasureDimension(),dataSource,precedence);
	}
	
	/**
	 * This method is for creating a custom measure based on existing source
	 * objects and calculations; the measure is added to the given measure dimension
	 * and root schema.  This method only works if
	 * the metadata provider uses unique values, otherwise it throws an
	 * exception.
	 * 
	 * @param name the measure name
	 * @param measureDimension the measure dimension
	 * @param dataSource the Source representing the data origin of the measure
	 * @param precedence the precedence
	 * @return the newly-created MdmMeasure
	 */
	public MdmMeasure createCustomMeasure(String name, 
										  MdmMeasureDimension measureDimension,
										  Source dataSource,
										  int precedence)
	{
		return createCustomMeasure(name,measureDimension,getMdmMetadataProvider().getRootSchema(),dataSource,precedence);
	}
	
	/**
     * This method is for creating a custom measure based on existing source
     * objects and calculations; the measure is added to the given measure dimension
     * (unless it is the schema's own measure dimension) and schema.  This method only works if
     * the metadata provider uses unique values, otherwise it throws an
     * exception.
     * 
     * @param name the measure name
     * @param measureDimension the measure dimension
     * @param schema the schema on which to place the measure
     * @param dataSource the Source representing the data origin of the measure
     * @param precedence the precedence
     * @return the newly-created MdmMeasure
     */
	public MdmMeasure createCustomMeasure(String name, 
                                          MdmMeasureDimension measureDimension, 
                                          MdmSchema schema, 
                                          Source dataSource, 
                                          int precedence)
	{
		// Custom measures share the unique-values precondition and the error key with custom
		// members. The check comes before anything is created.
		if (!getMdmMetadataProvider().usingUniqueValues())
		{
			throw new MetadataFactoryException("CustMembNoLocal");
		}
		
		// Custom measures are named by the ESE NamingConvention.
		Mdm10_1_0_3_NamingConvention eseNamingConvention 
    		= getMdm10_1_0_3_NamingConvention();
			
		if (eseNamingConvention == null)
		{
			return null;
		}
			
		// The ID is generated from the measure dimension and the name, whether or not the measure
		// is later added to that dimension.
		String id = eseNamingConvention.generateCustomMeasureID(measureDimension, name);
		MdmMeasure measure = getMdmObjectFactory().createMeasure(id);
        measure.setName(name);
        measure.setSourceDefinition(dataSource.getDefinition());
        measure.setPrecedence(precedence);
        
        FundamentalMetadataObject dataType = findDataType(dataSource);
        measure.setType(dataType);
		  //create measure model
		  String modelName = 
			  eseNamingConvention.generateMeasureModelID(measure);
		  // Unlike createMeasure, this path always builds a measure model, with no server-version
		  // check.
		  MdmMeasureModel model = getMdmObjectFactory().createMeasureModel(modelName);
          measure.setModel(model);
          model.setMdmMeasure(measure);
        
        // Add needed dimensions
        Set inputs = dataSource.getInputs();
        Iterator iter = inputs.iterator();
        // The measure's dimensions come from the Source's inputs. Each input whose definition is
        // an MdmSourceDefinition for an MdmDimension is added, and all other inputs are ignored.
        // Dimensions are added in the Set's iteration order.
        while (iter.hasNext())
        {
        	Source s = (Source) iter.next();
        	if (s.getDefinition() instanceof MdmSourceDefinition)
        	{
        		MdmSourceDefinition msd = (MdmSourceDefinition) s.getDefinition();
        		if (msd.getMdmSource() instanceof MdmDimension)
        		{
                    measure.addDimension((MdmDimension) msd.getMdmSource());
                }
            }
        }
        
        // The measure is added to the given measure dimension only when that is not the schema's
        // own measure dimension. schema.addMeasure below runs in every case.
        if (measureDimension != schema.getMeasureDimension())
        	measureDimension.addMeasure(measure);
        schema.addMeasure(measure);

		return measure;
	}
	
	/**
	 * Create and return a new MdmSchema.
	 * @param name name for the new schema
	 * @return the new schema
	 */
	public MdmSchema createSchema(String name)
	{
		String id = getMdmNamingConvention().generateSchemaID(name);
		// Only the name is set on the new schema. Its ID comes from the naming convention.
		MdmSchema schema = getMdmObjectFactory().createSchema(id);
		schema.setName(name);
		return schema;
	}
	
	/**
	 * Create a column-based MtmValueExpression. The caller must set column attributes
	 * to define the column's datatype in the underlying schema.
	 * 
	 * @param columnName The name of the column in a RDBMS.
	 * @return a MtmColumnExpression
	 */
	public MtmColumnExpression createColumnExpression(String columnName)
	{
    	MtmColumnExpression column = getMtmObjectFactory().createRDBMSColumnExpression();
		column.setColumnName(columnName);
		return(column);
	}
	
	/**
	 * Create a column-based MtmValueExpression. The caller must set column attributes
	 * to define the column's datatype in the underlying analytic workspace.
	 * 
	 * @param columnName The name of the column in an analytic workspace.
	 * @param awObjectName The name of the object in an analytic workspace.
	 * @return a MtmAWColumnExpression
	 */
	public MtmAWColumnExpression createAWColumnExpression(String columnName, String awObjectName)
	{
    	MtmAWColumnExpression column = getMtmObjectFactory().createAWColumnExpression();
		column.setColumnName(columnName);
		column.setAWObjectName(awObjectName);
		return(column);
	}
	
	  /**
     * Create a custom expression.
     * 
     * @param	expression -	The expression.
     * @param	mdmType -	The data type of the expression.
     * This method creates a custom expression.
     * 
     * @return MtmCustomExpression
     */
    public MtmCustomExpression createCustomExpression(final String expression, 
    	final MetadataObject mdmType)
    {
        // Creation is delegated to the provider's MtmCustomObjectFactory.
        return getMtmCustomObjectFactory().createCustomExpression(expression, mdmType);
    }

    /**
     * Create a custom expression.
     * 
     * @param	expression -	The expression.
     * This method creates a custom expression.
     * 
     * @return MtmCustomExpression
     */
    public MtmCustomExpression createCustomExpression(final String expression)
    {
        // The expression is created with a null data type.
        return createCustomExpression(expression, null);
    }
	
	/**
	 * Retrieves the MdmMetadataProvider associated with this Factory. 
	 * 
	 * @returns the Factory's MdmMetadataProvider
	 */
	public final MdmMetadataProvider getMdmMetadataProvider()
	{
		// The provider is set once, by the constructor, through a private setter.
		return m_MdmMetadataProvider;
	}
	
	public final MdmNamingConvention getMdmNamingConvention()
	{
		return getMdmMetadataProvider().getMdmNamingConvention();
	}
	
	/**
     * Get the MdmMetadataProvider's naming convention as an
     * ESE naming convention.
     * A ClassCastException is caught when the naming
     * convention is not an ESE naming convention.
	 *
     * @return Mdm10_1_0_3_NamingConvention, or null
     *
     */ 
    private Mdm10_1_0_3_NamingConvention getMdm10_1_0_3_NamingConvention()
    {
    	Mdm10_1_0_3_NamingConvention eseNC = null;
    	
    	try
    	{
    		 // A null naming convention casts without error, so null is returned both for a
    		 // non-ESE convention and for a missing one.
    		 eseNC = (Mdm10_1_0_3_NamingConvention) getMdmNamingConvention();
    	} 
    	catch (ClassCastException cce)
    	{
    		/* 
    		 * Not an ESE naming convention; null is returned.
    		 */
    	}
    	
    	return eseNC;
    }
	
	private MdmObjectFactory getMdmObjectFactory()
	{
		return getMdmMetadataProvider().getMdmObjectFactory();
	}
	
	private MtmObjectFactory getMtmObjectFactory()
	{
		return getMdmMetadataProvider().getMtmObjectFactory();
	}
	
	private MtmCustomObjectFactory getMtmCustomObjectFactory()
	{
		return getMdmMetadataProvider().getMtmCustomObjectFactory();
	}
	
	/**
	 * Basic class constructor. Requires a MdmMetadataProvider.
	 * 
	 * @param mdmMetadataProviderParam The MdmMetadataProvider .
	 */
	public MdmCustomObjectFactory(final MdmMetadataProvider mdmMetadataProviderParam)
	{
		super();
		// Every other method reaches the provider through getMdmMetadataProvider, so it must be
		// set here before any use.
		setMdmMetadataProvider(mdmMetadataProviderParam);
	}
	
	private void setMdmMetadataProvider(final MdmMetadataProvider mdmMetadataProviderParam)
   	{
		m_MdmMetadataProvider = mdmMetadataProviderParam;
	}

	private FundamentalMetadataProvider getFundamentalMetadataProvider()
	{
		// The fundamental metadata provider is looked up through the data provider on every call,
		// not held in this factory.
		return getMdmMetadataProvider().getDataProvider() .getFundamentalMetadataProvider();
	}
	
	
	private MdmMetadataProvider m_MdmMetadataProvider = null;

}
