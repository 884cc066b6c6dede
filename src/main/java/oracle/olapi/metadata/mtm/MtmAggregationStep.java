/*
 * Abstract base for an aggregation step that keeps the dimension maps it applies to in the
 * DimMapRef list, which MtmAggregationSpecification reads to find, shrink or drop steps.
 */
package oracle.olapi.metadata.mtm;

import java.util.List;

import oracle.olapi.metadata.BaseMetadataProvider;

public abstract class MtmAggregationStep extends MtmObject
{
    MtmAggregationStep( BaseMetadataProvider p )
    {
        super( p );
    }

    public final void addDimensionMap( MtmDimensionMap dm )
    {
        this.addToListProperty( "DimMapRef", dm );
    }

    public List getDimensionMaps()
    {
        return this.getPropertyListValues( "DimMapRef" );
    }

    protected boolean initializeProperty( String propName, String tagName )
    {
        if ( propName == "DimMapRef" )
        {
            this.createListProperty( propName, tagName );
            return true;
        }
        return super.initializeProperty( propName, tagName );
    }

    /**
     * Removing only detaches the map from this step; the step stays in any specification that
     * lists it.
     */
    public final void removeDimensionMap( MtmDimensionMap dm )
    {
        removeFromListProperty( "DimMapRef", dm );
    }
}
