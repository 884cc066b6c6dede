/*
 * Turns server property bags into one XML string of Mdm elements under an MdmMetadata root.
 * convertPropertyBags gives the inherited writer a fresh string buffer, reads each bag's
 * Mdm.Class, and dispatches to a converter for that kind. Each converter opens its element,
 * appends attributes from id or string properties, lets convertObject close the start tag, writes
 * child reference elements from id lists, and ends the element. Because the start tag is closed
 * inside convertObject, every attribute must be appended before that call and every child after
 * it. The buffer exists only for the duration of convertPropertyBags.
 */
package oracle.olapi.metadata;

import oracle.express.idl.ExpressMdmModule.MetadataPropertyBagUnion;
import oracle.express.idl.ExpressMdmModule.MetadataPropertyStruct;

///////////////////////////////////////////////////////////////////////////////
// Description: A utility to build an XML representation of raw metadata
// objects derived from property bags
final class PropertyBagToXMLConverter extends MetadataXMLWriter
{
	/**
	 * Attributes take the same source attributes as measures, then one DimRef child per Mdm.Inputs
	 * id.
	 */
	private void convertAttribute
		( MetadataPropertyBagUnion propertyBag, String xmlID )
	{
		beginElement( "MdmAttribute" );
		convertDimensionedObject( propertyBag, xmlID);
		endElement( "MdmAttribute" );
	}

	/**
	 * Description attributes go first, because convertSource closes the start tag. AttRef children
	 * follow. Callers must open the element and append their own attributes before calling this.
	 */
	private void convertDimension
		( MetadataPropertyBagUnion propertyBag, String xmlID )
	{
		convertStringAttribute( propertyBag, "Mdm.ShortDescription", "ShortDesc" );
		convertStringAttribute( propertyBag, "Mdm.PluralDescription",
			"PluralDesc" );
		convertStringAttribute( propertyBag, "Mdm.ShortPluralDescription",
			"ShortPluralDesc" );
		convertSource( propertyBag, xmlID);
		convertIDList( propertyBag, "Mdm.Attributes", "AttRef" );
	}

	/**
	 * Shared body for attributes and measures: source attributes, the tag close, then DimRef
	 * children.
	 */
	private void convertDimensionedObject
		( MetadataPropertyBagUnion propertyBag, String xmlID)
	{
		convertSource( propertyBag, xmlID );
		convertIDList( propertyBag, "Mdm.Inputs", "DimRef" );
	}

	/**
	 * Parent and ancestors ids are appended before convertDimension closes the start tag.
	 */
	private void convertHierarchy
		( MetadataPropertyBagUnion propertyBag, String xmlID )
	{
		convertIDAttribute( propertyBag, "Mdm.ParentRelation", "ParentAttribute" );
		convertIDAttribute( propertyBag, "Mdm.AncestorsRelation",
			"AncestorsAttribute" );
		convertDimension( propertyBag, xmlID );
	}

	/**
	 * Writes the property's first id. When the property is missing or holds no ids, the value
	 * passed on is null.
	 */
	private void convertIDAttribute
		( MetadataPropertyBagUnion propertyBag, String propertyID,
		String attributeID )
	{
		appendAttribute( attributeID, getIDPropertyValue( propertyBag,
			propertyID ) );
	}

	/**
	 * Writes one element per id, each carrying that id as its ID attribute. A missing property
	 * writes nothing. Example: ids {"a","b"} with "DimRef" gives two DimRef elements.
	 */
	private void convertIDList( MetadataPropertyBagUnion propertyBag,
		String propertyID, String elementID )
	{
		String[] ids = getIDListPropertyValue( propertyBag, propertyID );

		for ( int i = 0 ; i < ids.length ; i++ )
		{
			beginElement( elementID );
			appendAttribute( "ID", ids[i] );
			endElement();
		}
	}

	private void convertLevel
		( MetadataPropertyBagUnion propertyBag, String xmlID )
	{
		beginElement( "MdmLevel" );
		convertDimension( propertyBag, xmlID );
		endElement( "MdmLevel" );
	}

	/**
	 * Level and depth ids are appended before convertHierarchy closes the start tag. LevelRef
	 * children come after the AttRef children that convertDimension writes.
	 */
	private void convertLevelHierarchy
		( MetadataPropertyBagUnion propertyBag, String xmlID )
	{
		beginElement( "MdmLevelHierarchy" );
		convertIDAttribute( propertyBag, "Mdm.LevelRelation", "LevelAttribute" );
		convertIDAttribute( propertyBag, "Mdm.ValueLevelDepth",
			"LevelDepthAttribute" );
		convertHierarchy( propertyBag, xmlID );
		convertIDList( propertyBag, "Mdm.Levels", "LevelRef" );
		endElement( "MdmLevelHierarchy" );
	}

	/**
	 * List dimensions carry their date, timespan and value description ids as attributes; they
	 * have no hierarchy children.
	 */
	private void convertListDimension
		( MetadataPropertyBagUnion propertyBag, String xmlID )
	{
		beginElement( "MdmListDimension" );
		convertIDAttribute( propertyBag, "Mdm.EnddateAttr", "EndDate" );
		convertIDAttribute( propertyBag, "Mdm.TimespanAttr", "Timespan" );
		convertIDAttribute( propertyBag, "Mdm.ValueDescription", "LongValueDesc" );
		convertIDAttribute( propertyBag, "Mdm.ShortValueDescription", 
			"ValueDesc" );
		convertDimension( propertyBag, xmlID );
		endElement( "MdmListDimension" );
	}

	/**
	 * ShortDesc must be appended here because convertDimensionedObject, unlike convertDimension,
	 * adds no description attributes.
	 */
	private void convertMeasure
		( MetadataPropertyBagUnion propertyBag, String xmlID )
	{
		beginElement( "MdmMeasure" );
		convertStringAttribute( propertyBag, "Mdm.ShortDescription",
			"ShortDesc" );
		convertDimensionedObject( propertyBag, xmlID );
		endElement( "MdmMeasure" );
	}

	/**
	 * Value description ids are attributes written before the tag closes. MeasRef children follow
	 * the AttRef children.
	 */
	private void convertMeasureDimension
		( MetadataPropertyBagUnion propertyBag, String xmlID )
	{
		beginElement( "MdmMeasureDimension" );
		convertIDAttribute( propertyBag, "Mdm.ValueDescription", "LongValueDesc" );
		convertIDAttribute( propertyBag, "Mdm.ShortValueDescription",
			"ValueDesc" );
		convertDimension( propertyBag, xmlID );
		convertIDList( propertyBag, "Mdm.Measures", "MeasRef" );
		endElement( "MdmMeasureDimension" );
	}

	/**
	 * Final step of every start tag: MdmID comes from the caller's xmlID, then name and
	 * description, then the tag is closed.
	 */
	private void convertObject( MetadataPropertyBagUnion propertyBag,
		String xmlID )
	{
		appendAttribute( "MdmID", xmlID );
		convertStringAttribute( propertyBag, "Mdm.Name", "Name" );
		convertStringAttribute( propertyBag, "Mdm.Description", "Description" );
		closeTag();
	}

	/**
	 * Shared by standard and time dimensions. After the dimension content, it adds one SubDimRef
	 * child per Mdm.Hierarchies id.
	 */
	private void convertPrimaryDimension
		( MetadataPropertyBagUnion propertyBag, String xmlID )
	{
		convertIDAttribute( propertyBag, "Mdm.DefaultHierarchy", "DefaultComp" );
		convertIDAttribute( propertyBag, "Mdm.ValueDescription", "LongValueDesc" );
		convertIDAttribute( propertyBag, "Mdm.ShortValueDescription", "ValueDesc" );
		convertDimension( propertyBag, xmlID );
		convertIDList( propertyBag, "Mdm.Hierarchies", "SubDimRef" );
	}

	/**
	 * A Hierarchy with an Mdm.LevelRelation id becomes a level hierarchy, otherwise a value
	 * hierarchy. A Dimension with no Mdm.Hierarchies ids becomes a list dimension. With
	 * hierarchies, an Mdm.EnddateAttr id makes it a time dimension, else a standard one. Any other
	 * class writes nothing.
	 */
	private void convertPropertyBag
		( MetadataPropertyBagUnion propertyBag, String xmlID )
	{
		// Each bag must carry Mdm.Class. Without it this is null, and the first equals call below
		// throws NullPointerException.
		String propertyBagClass = getStringPropertyValue( propertyBag,
			"Mdm.Class" );

		if ( propertyBagClass.equals( "Measure" ) )
		{
			convertMeasure( propertyBag, xmlID );
		}
		else if ( propertyBagClass.equals( "SCHEMA" ) )
		{
			convertSchema( propertyBag, xmlID );
		}
		else if ( propertyBagClass.equals( "Attribute" ) )
		{
			convertAttribute( propertyBag, xmlID );
		}
		else if ( propertyBagClass.equals( "Hierarchy" ) )
		{
			if ( null != getIDPropertyValue( propertyBag, "Mdm.LevelRelation" ) )
			{
				convertLevelHierarchy( propertyBag, xmlID );
			}
			else
			{
				convertValueHierarchy( propertyBag, xmlID );
			}
		}
		else if ( propertyBagClass.equals( "Level" ) )
		{
			convertLevel( propertyBag, xmlID );
		}
		else if ( propertyBagClass.equals( "Dimension" ) )
		{
			if ( 0 == getIDListPropertyValue( propertyBag, "Mdm.Hierarchies" )
				.length )
			{
				convertListDimension( propertyBag, xmlID );
			}
			else
			{
				if ( null != getIDPropertyValue( propertyBag, "Mdm.EnddateAttr" ) )
				{
					convertTimeDimension( propertyBag, xmlID );
				}
				else
				{
					convertStandardDimension( propertyBag, xmlID );
				}
			}
		}
		else if ( propertyBagClass.equals( "MeasureDimension" ) )
		{
			convertMeasureDimension( propertyBag, xmlID );
		}
	}

	/**
	 * xmlIDs must run parallel to propertyBags with at least as many entries, since xmlIDs[i]
	 * becomes the MdmID of bag i.
	 */
	public String convertPropertyBags( MetadataPropertyBagUnion[] propertyBags,
		String[] xmlIDs )
	{
		// A fresh buffer per call keeps output from an earlier call out of this result.
		setStringBuffer( new StringBuffer() );

		beginElement( "MdmMetadata" );
		closeTag();

		for ( int i = 0 ; i < propertyBags.length ; i++ )
		{
			convertPropertyBag( propertyBags[i], xmlIDs[i] );

			if (i != propertyBags.length)
			{
				newLine();
			}
		}

		endElement( "MdmMetadata" );

		String result = getStringBuffer().toString();

		// The buffer is dropped once the string is taken, so the element helpers have no buffer
		// outside this method.
		setStringBuffer( null );

		return result;
	}
	
	/**
	 * The MeasDimRef attribute precedes the tag close. Schemas skip convertSource, so they get no
	 * MdmType. Measure, dimension and sub-schema references follow as children.
	 */
	private void convertSchema( MetadataPropertyBagUnion propertyBag,
		String xmlID )
	{
		beginElement( "MdmSchema" );
		convertIDAttribute( propertyBag, "Mdm.MeasureDimension",
			"MeasDimRef" );
		convertObject( propertyBag, xmlID );
		convertIDList( propertyBag, "Mdm.Measures", "MeasRef" );
		convertIDList( propertyBag, "Mdm.Dimensions", "DimRef" );
		convertIDList( propertyBag, "Mdm.SubSchemas", "SchemaRef" );
		endElement( "MdmSchema" );
	}

	/**
	 * MdmType comes from the first Mdm.Type id; convertObject then finishes the start tag.
	 */
	private void convertSource( MetadataPropertyBagUnion propertyBag,
		String xmlID )
	{
		convertIDAttribute( propertyBag, "Mdm.Type", "MdmType" );
		convertObject( propertyBag, xmlID);
	}

	private void convertStandardDimension
		( MetadataPropertyBagUnion propertyBag, String xmlID )
	{
		beginElement( "MdmStandardDimension" );
		convertPrimaryDimension( propertyBag, xmlID );
		endElement( "MdmStandardDimension" );
	}

	private void convertStringAttribute
		( MetadataPropertyBagUnion propertyBag, String propertyID,
		String attributeID )
	{
		appendAttribute( attributeID, getStringPropertyValue( propertyBag,
			propertyID ) );
	}

	/**
	 * EndDate and Timespan are appended before convertPrimaryDimension adds its own attributes and
	 * closes the tag.
	 */
	private void convertTimeDimension( MetadataPropertyBagUnion propertyBag,
		String xmlID )
	{
		beginElement( "MdmTimeDimension" );
		convertIDAttribute( propertyBag, "Mdm.EnddateAttr", "EndDate" );
		convertIDAttribute( propertyBag, "Mdm.TimespanAttr", "Timespan" );
		convertPrimaryDimension( propertyBag, xmlID );
		endElement( "MdmTimeDimension" );
	}

	private void convertValueHierarchy
		( MetadataPropertyBagUnion propertyBag, String xmlID )
	{
		beginElement( "MdmValueHierarchy" );
		convertHierarchy( propertyBag, xmlID );
		endElement( "MdmValueHierarchy" );
	}

	/**
	 * Returns ids only when the values union has discriminator 1 or 3. A missing property or any
	 * other discriminator gives an empty array, so callers can loop without a null check.
	 */
	private static String[] getIDListPropertyValue
		( MetadataPropertyBagUnion propertyBag, String propertyID )
	{
		MetadataPropertyStruct property = getMetadataPropertyStruct( propertyBag,
			propertyID );

		if ( null == property )
		{
			return new String[0];
		}

		switch ( property.values.discriminator() )
		{
			// mdmObjects
			case 1:
				return property.values.mdmObjects();

			// fundamentalMetadataObjects
			case 3:
				return property.values.fundamentalMetadataObjects();

			default:
				return new String[0];
		}
	}

	/**
	 * Returns the first id or null. convertPropertyBag also uses the null result as a presence
	 * test.
	 */
	private static String getIDPropertyValue(
		MetadataPropertyBagUnion propertyBag, String propertyID )
	{
		String[] ids = getIDListPropertyValue( propertyBag, propertyID );

		if ( 0 == ids.length )
		{
			return null;
		}
		else
		{
			return ids[0];
		}
	}

    /**
     * Linear scan in which the first property with a matching id wins. Later duplicates are
     * ignored, and null means no match.
     */
    private static MetadataPropertyStruct
		getMetadataPropertyStruct
		( MetadataPropertyBagUnion propertyBag, String propertyID )
	{
		MetadataPropertyStruct[] properties = propertyBag.properties();
		MetadataPropertyStruct property = null;

		for ( int i = 0 ; i < properties.length ; i++ )
		{
			if ( propertyID.equals( properties[i].id ) )
			{
				property = properties[i];
				break;
			}
		}

		return property;
	}
   
	/**
	 * Returns the first wide string of the literal values, so the property must hold literals with
	 * at least one string. A missing property gives null.
	 */
	private static String getStringPropertyValue
		( MetadataPropertyBagUnion propertyBag, String propertyID )
	{
		MetadataPropertyStruct property = getMetadataPropertyStruct( propertyBag,
			propertyID );

		if ( null == property )
		{
			return null;
		}

		return property.values.literals().wstringValues()[0];
	}
}
