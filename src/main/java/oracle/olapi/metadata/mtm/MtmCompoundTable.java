/*
 * Tabular source made of a left-hand and a right-hand side, each a tabular source paired with an
 * expression; the four parts are object properties with public getters and setters private to this
 * class.
 */
package oracle.olapi.metadata.mtm;

import oracle.olapi.metadata.BaseMetadataProvider;

public class MtmCompoundTable extends MtmTabularSource
{
    MtmCompoundTable( BaseMetadataProvider p )
    {
        super( p );
    }

    public Object acceptVisitor( MtmObjectVisitor v, Object obj )
    {
        return v.visitMtmCompoundTable( this, obj );
    }

    public MtmExpression getLHSExpression()
    {
        return (MtmExpression)this.getPropertyObjectValue( "LHSExpr" );
    }

    public MtmTabularSource getLHSTabularSource()
    {
        return (MtmTabularSource)this.getPropertyObjectValue( "LHSTable" );
    }

    public MtmExpression getRHSExpression()
    {
        return (MtmExpression)this.getPropertyObjectValue( "RHSExpr" );
    }

    public MtmTabularSource getRHSTabularSource()
    {
        return (MtmTabularSource)this.getPropertyObjectValue( "RHSTable" );
    }

    protected String getXMLTagName()
    {
        return "MtmCompoundTable";
    }

    protected boolean initializeProperty( String propName, String tagName )
    {
        // All four side properties are created as object properties under the tag passed in; any
        // other name, such as those of the parent tabular source, goes to the parent.
        if ( propName == "LHSExpr" || propName == "LHSTable" || propName == "RHSExpr" || propName == "RHSTable" )
        {
            this.createObjectProperty( propName, tagName );
            return true;
        }
        return super.initializeProperty( propName, tagName );
    }

    /**
     * The setters are private, so the left and right parts can be set only from code inside this
     * class.
     */
    private void setLHSExpression( MtmExpression lhsExpression )
    {
        this.setPropertyObjectValue( "LHSExpr", lhsExpression );
    }

    private void setLHSTabularSource( MtmTabularSource lhsTable )
    {
        this.setPropertyObjectValue( "LHSTable", lhsTable );
    }

    private void setRHSExpression( MtmExpression rhsExpression )
    {
        this.setPropertyObjectValue( "RHSExpr", rhsExpression );
    }

    private void setRHSTabularSource( MtmTabularSource rhsTable )
    {
        this.setPropertyObjectValue( "RHSTable", rhsTable );
    }

}
