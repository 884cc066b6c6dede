/*
 * Abstract column expression naming a column and the tabular source it belongs to, which also
 * records at construction whether the server is new enough for subclass-specific XML tags.
 */
package oracle.olapi.metadata.mtm;

import oracle.express.olapi.data.full.ExpressDataProvider;
import oracle.olapi.metadata.BaseMetadataProvider;

public abstract class MtmColumnExpression extends MtmValueExpression
{
    MtmColumnExpression( BaseMetadataProvider P )
    {
        super( P );
        // Field initializers run after super returns and before this line, so the version result
        // replaces the true default of m_useNewXMLTag.
        determineVersion(P);
    }

    public String getColumnName()
    {
        return this.getPropertyStringValue( "ColName" );
    }

    public MtmTabularSource getTable()
    {
        return (MtmTabularSource)this.getPropertyObjectValue( "Table" );
    }

    protected String getXMLTagName()
    {
        return "MtmColumnExpression";
    }

    protected boolean initializeProperty( String propName, String tagName )
    {
        if ( propName == "ColName" )
        {
            this.createStringProperty( propName, tagName );
            return true;
        }
        if ( propName == "Table" )
        {
            this.createObjectProperty( propName, tagName );
            return true;
        }
        return super.initializeProperty( propName, tagName );
    }

    public void setColumnName( String columnName )
    {
        this.setPropertyStringValue( "ColName", columnName );
    }

    public void setTable( MtmTabularSource table )
    {
        this.setPropertyObjectValue( "Table", table );
    }
    /**
     * Here we use safe XML tag for older versions.
     * We switch to use the new XML tag when the minimum version which supports new tags is reached.
     */
    protected boolean isNewTagSupported()
    {
        return m_useNewXMLTag;
    }

    /**
     * The provider's data provider must be an ExpressDataProvider or the cast fails; the flag is
     * true only for servers later than NEW_TAG_SERVER_VERSION, so a subclass such as
     * MtmAWColumnExpression uses its own tag only there.
     */
    private void determineVersion(BaseMetadataProvider baseMetadataProvider)
    {
        ExpressDataProvider edp = (ExpressDataProvider)baseMetadataProvider.getDataProvider();
        m_useNewXMLTag = edp.isServerVersionLaterThan(NEW_TAG_SERVER_VERSION);
    }

    private boolean m_useNewXMLTag = true;
    private static final int[] NEW_TAG_SERVER_VERSION = new int[] {9, 2, 0, 4};
}
