/*
 * Base cube that ties measures and dimensions to one tabular source. Dimensions are tracked twice,
 * as cube dimensionality objects in DimlRef and as their dimension maps in DimMapRef, and the add
 * and remove methods change both lists together; measures are tracked as their measure maps in
 * MeasMapRef. It also holds a table and a partitioned cube that are set only from within the
 * package.
 */
package oracle.olapi.metadata.mtm;

import java.util.Iterator;
import java.util.List;

import oracle.olapi.metadata.BaseMetadataProvider;
import oracle.olapi.metadata.mdm.MdmDimension;
import oracle.olapi.metadata.mdm.MdmMeasure;

public abstract class MtmBaseCube extends MtmCube
{
    MtmBaseCube( BaseMetadataProvider p )
    {
        super( p );
    }

    public List getDimensionality()
    {
        return this.getPropertyListValues( "DimlRef" );
    }

    public MtmTabularSource getTable()
    {
        return (MtmTabularSource)this.getPropertyObjectValue( "Table" );
    }

    protected boolean initializeProperty( String propName, String tagName )
    {
        if ( propName == "PartitionedCube" )
        {
            this.createObjectProperty( propName, tagName );
            return true;
        }
        if ( propName == "Table" )
        {
            this.createObjectProperty( propName, tagName );
            return true;
        }
        if ( propName == "DimlRef" )
        {
            this.createListProperty( propName, tagName );
            return true;
        }
        return super.initializeProperty( propName, tagName );
    }

    void setTable( MtmTabularSource table )
    {
        this.setPropertyObjectValue( "Table", table );
    }

    /**
     * The measure's own map is listed on the cube; when an expression is given it is recorded on
     * that map for this cube, and when it is null the map is listed with no expression set here.
     */
    public void addMeasure( MdmMeasure measure, MtmValueExpression expression )
    {
        this.addToListProperty( "MeasMapRef", measure.getMeasureMap() );
        if ( expression != null )
        {
            measure.getMeasureMap().setMappedExpression( this, expression );
        }
    }

    public void removeMeasure( MdmMeasure measure )
    {
        this.removeFromListProperty( "MeasMapRef", measure.getMeasureMap() );
    }

    /**
     * Adding a dimensionality also lists its dimension map, so removal should go through
     * removeDimensionality to drop both entries.
     */
    public void addDimensionality( MtmCubeDimensionality dimensionality )
    {
        this.addToListProperty( "DimlRef", dimensionality );
        this.addToListProperty( "DimMapRef", dimensionality.getDimensionMap() );
    }

    public void removeDimensionality( MtmCubeDimensionality dimensionality )
    {
        this.removeFromListProperty( "DimlRef", dimensionality );
        this.removeFromListProperty( "DimMapRef", dimensionality.getDimensionMap() );
    }

    /**
     * Matches by identity: returns the first dimensionality whose map's MdmSource is the very same
     * dimension object, or null.
     */
    private MtmCubeDimensionality getDimensionalityForDimension( MdmDimension dimension )
    {
        for ( Iterator i = this.getDimensionality().iterator(); i.hasNext(); )
        {
            MtmCubeDimensionality dimensionality = (MtmCubeDimensionality)i.next();
            if ( dimensionality.getDimensionMap().getMdmSource() == dimension )
                return dimensionality;
        }
        return null;
    }

    public void removeDimension( MdmDimension dimension )
    {
        MtmCubeDimensionality dimensionality = getDimensionalityForDimension( dimension );
        if ( dimensionality != null )
        {
            removeDimensionality( dimensionality );
        }
        // Runs even when no dimensionality matched, so a dimension map listed without a
        // dimensionality is still removed; the source map must be an MtmDimensionMap or the cast
        // fails.
        this.removeFromListProperty( "DimMapRef", (MtmDimensionMap)dimension.getSourceMap() );
    }

    public MtmPartitionedCube getPartitionedCube()
    {
        return (MtmPartitionedCube)this.getPropertyObjectValue( "PartitionedCube" );
    }

    void setPartitionedCube( MtmPartitionedCube pcube )
    {
        this.setPropertyObjectValue( "PartitionedCube", pcube );
    }
}
