/*
 * Turns XML element type names into new metadata objects by calling the matching MdmObjectFactory
 * method with the element's ID. Each type name is compared exactly and case-sensitively. A name
 * that matches none of the branches returns null, so callers must handle null for unrecognised
 * types. The persistence type given at construction is handed to the factory once.
 */
package oracle.olapi.metadata;

import oracle.olapi.metadata.mdm.MdmMetadataProvider;
import oracle.olapi.metadata.mdm.MdmObjectFactory;

final class MdmXMLReaderObjectFactory
    extends MetadataXMLReaderFactory
{
    public MdmXMLReaderObjectFactory( MdmMetadataProvider provider,
                                      short persistenceType)
    {
        // The factory has to exist before the cast on the next line can pass the persistence type
        // to it.
        setMdmObjectFactory( new MdmObjectFactory( provider));
        ((BaseMetadataObjectFactory)getMdmObjectFactory()).setPersistenceType( persistenceType);
    }

    BaseMetadataObject createMetadataObject( String type,
                                             String id)
    {
        BaseMetadataObject mdo = null;
        if ( type.equals( "MdmSchema"))
        {

            mdo = getMdmObjectFactory().createSchema( id);
        }
        else if ( type.equals( "MdmMeasure"))
        {

            mdo = getMdmObjectFactory().createMeasure( id);
        }
        else if ( type.equals( "MdmAttribute"))
        {

            mdo = getMdmObjectFactory().createAttribute( id);
        }
        else if ( type.equals( "MdmLevelHierarchy"))
        {

            mdo = getMdmObjectFactory().createLevelHierarchy( id);
        }
        else if ( type.equals( "MdmValueHierarchy"))
        {

            mdo = getMdmObjectFactory().createValueHierarchy( id);
        }
        else if ( type.equals( "MdmTimeDimension"))
        {

            mdo = getMdmObjectFactory().createTimeDimension( id);
        }
        else if ( type.equals( "MdmStandardDimension"))
        {

            mdo = getMdmObjectFactory().createStandardDimension( id);
        }
        else if ( type.equals( "MdmMeasureDimension"))
        {

            mdo = getMdmObjectFactory().createMeasureDimension( id);
        }
        else if ( type.equals( "MdmLevel"))
        {

            mdo = getMdmObjectFactory().createLevel( id);
        }
        else if ( type.equals( "MdmDimensionCalculationModel"))
        {

            mdo = getMdmObjectFactory().createDimensionCalculationModel( id);
        }
        else if ( type.equals( "MdmAttributeModel"))
        {

            mdo = getMdmObjectFactory().createAttributeModel( id);
        }
        else if ( type.equals( "MdmMeasureModel"))
        {

            mdo = getMdmObjectFactory().createMeasureModel( id);
        }
        else if ( type.equals( "MdmListDimension"))
        {

            // A list dimension has no factory method of its own. It is built as a standard
            // dimension and marked by setting the Is92ListDimension property to True.
            mdo = getMdmObjectFactory().createStandardDimension( id);
            mdo.initializeProperty( "Is92ListDimension", "True" );
        }

        return mdo;
    }

    private MdmObjectFactory m_MdmObjectFactory = null;

    private MdmObjectFactory getMdmObjectFactory()
    {
        return m_MdmObjectFactory;
    }

    private void setMdmObjectFactory( MdmObjectFactory factory)
    {
        m_MdmObjectFactory = factory;
    }
}
