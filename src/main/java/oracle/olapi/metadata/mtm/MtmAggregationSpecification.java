/*
 * Keeps a list of aggregation steps, each tied to one or more dimension maps. Adding a dimension
 * map appends a default step for its hierarchy; removing one shrinks or drops the step that holds
 * it; applyAggregationStep detaches the new step's maps from existing steps before appending it.
 */
package oracle.olapi.metadata.mtm;

import java.util.Iterator;
import java.util.List;

import oracle.olapi.metadata.BaseMetadataProvider;
import oracle.olapi.metadata.mdm.MdmHierarchy;
import oracle.olapi.metadata.mdm.MdmMetadataProvider;

public class MtmAggregationSpecification extends MtmSolveSpecification
{
    MtmAggregationSpecification( BaseMetadataProvider p )
    {
        super( p );
    }

    public Object acceptVisitor( MtmObjectVisitor v, Object obj )
    {
        return v.visitMtmAggregationSpecification( this, obj );
    }

    public void addAggregationStep(MtmAggregationStep stepToAdd)
    {
        this.addToListProperty( "AggrStepRef", stepToAdd );
    }

    public List getAggregationSteps()
    {
        return this.getPropertyListValues( "AggrStepRef" );
    }

    protected String getXMLTagName()
    {
        return "MtmAggregationSpecification";
    }

    protected boolean initializeProperty( String propName, String tagName )
    {
        if( propName == "AggrStepRef" )
        {
            this.createListProperty( propName, tagName );
            return true;
        }
        return super.initializeProperty( propName, tagName );
    }

    /**
     * Linear scan that returns the first step whose map list contains dimensionMap, or null when
     * none does.
     */
    private MtmAggregationStep findAggregationStep(MtmDimensionMap dimensionMap)
    {
        Iterator regularAggrSteps = null;
        for(regularAggrSteps = this.getAggregationSteps().iterator(); regularAggrSteps.hasNext(); )
        {
            MtmAggregationStep eachStep = (MtmAggregationStep)regularAggrSteps.next();
            if(eachStep.getDimensionMaps().contains(dimensionMap))
                return eachStep;
        }
        return null;
    }

    void addDimensionMap(MtmDimensionMap dimensionMap)
    {
        // The map's source must be an MdmHierarchy or the cast fails; the default step is built
        // from that hierarchy by the custom object factory.
        MdmHierarchy mdmHierarchy = (MdmHierarchy)dimensionMap.getMdmSource();
        MtmAggregationStep defaultStep = ((MdmMetadataProvider)this.m_MetadataProvider).getMtmCustomObjectFactory().createDefaultAggregationStep( mdmHierarchy );
        this.addToListProperty( "AggrStepRef", defaultStep );
    }

    void removeDimensionMap(MtmDimensionMap dimensionMap)
    {
        removeAggregationStep(dimensionMap);
    }

    void removeAggregationStep(MtmDimensionMap dimensionMap)
    {
        MtmAggregationStep aggrStep = findAggregationStep(dimensionMap);
        // A step shared by several maps only loses this map; a step with one map is dropped whole.
        // For example, with step S holding maps A and B, removing A leaves S with B, and then
        // removing B removes S.
        if(aggrStep != null)
            if(aggrStep.getDimensionMaps().size() > 1)
            {
                aggrStep.removeDimensionMap(dimensionMap);
            } else
            {
                this.removeFromListProperty( "AggrStepRef", aggrStep );
            }
    }

    void applyAggregationStep(MtmAggregationStep aggrStep)
    {
        MtmDimensionMap assocDim;
        // The update clause runs removeAggregationStep after each map is read, so each map of the
        // incoming step is taken out of the first listed step holding it before the step is
        // appended.
        for(Iterator i = aggrStep.getDimensionMaps().iterator(); i.hasNext(); removeAggregationStep(assocDim))
            assocDim = (MtmDimensionMap)i.next();

        addAggregationStep(aggrStep);
    }

    public final void removeAggregationStep( MtmAggregationStep step )
    {
        removeFromListProperty( "AggrStepRef", step );
    }
}
