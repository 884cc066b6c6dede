/*
 * Expression built from sub-expressions held in the ColumnRef list together with a concatenation
 * string; it is serialized under the MtmCompoundExpression tag and handed to visitors through
 * visitMtmCompoundExpression.
 */
package oracle.olapi.metadata.mtm;

import java.util.List;

import oracle.olapi.metadata.BaseMetadataProvider;

public class MtmCompoundExpression extends MtmExpression
{
    MtmCompoundExpression( BaseMetadataProvider p )
    {
        super( p );
    }

    public Object acceptVisitor( MtmObjectVisitor v, Object obj )
    {
        return v.visitMtmCompoundExpression( this, obj );
    }

    public String getConcatenationString()
    {
        return this.getPropertyStringValue( "ConcatString" );
    }

    /**
     * Returns the list stored under the ColumnRef property, the same property name MtmAWView uses
     * for its columns.
     */
    public List getSubExpressions()
    {
        return this.getPropertyListValues( "ColumnRef" );
    }

    protected String getXMLTagName()
    {
        return "MtmCompoundExpression";
    }

    protected boolean initializeProperty( String propName, String tagName )
    {
        // ConcatString is a string property and ColumnRef a list; other names go to the parent.
        if ( propName == "ConcatString" )
        {
            this.createStringProperty( propName, tagName );
            return true;
        }
        if ( propName == "ColumnRef" )
        {
            this.createListProperty( propName, tagName );
            return true;
        }
        return super.initializeProperty( propName, tagName );
    }

    public void setConcatenationString( String concatenationString )
    {
        this.setPropertyStringValue( "ConcatString", concatenationString );
    }

}
