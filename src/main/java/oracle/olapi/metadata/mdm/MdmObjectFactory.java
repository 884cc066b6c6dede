package oracle.olapi.metadata.mdm;

import oracle.olapi.metadata.BaseMetadataObjectFactory;

/**
 * A factory class for constructing multidimensional model (MDM) objects.
 * 
 * <p>Objects constructed by this factory are registered with the
 * factory's metadata provider under the given ID.
 */
public final class MdmObjectFactory
    extends BaseMetadataObjectFactory
{
    /**
     * Constructor -- Internal.
     */
    public MdmObjectFactory(MdmMetadataProvider provider)
    { 
        // Every create method builds with this factory's provider, then registers under the given
        // ID before returning.
        super(provider);
    }
    
    /**
     * Constructs an empty attribute.
     *
     * @param id The ID for the new attribute.
     *
     * @return The new attribute.
     */
    public MdmAttribute createAttribute(String id)
    {
        MdmAttribute o = new MdmAttribute(getMdmMetadataProvider());
        // Registration happens right after construction, so the returned object can already be
        // found through the provider's lookups.
        registerObject(o, id);
        return o;
    }
    
    /**
     * Constructs an empty level.
     *
     * @param id The ID for the new level.
     *
     * @return The new level.
     */
    public MdmLevel createLevel(String id)
    {
        MdmLevel o = new MdmLevel(getMdmMetadataProvider());
        registerObject(o, id);
        return o;
    }
    
    /**
     * Constructs an empty level hierarchy.
     *
     * @param id The ID for the new level hierarchy.
     *
     * @return The new level hierarchy.
     */
    public MdmLevelHierarchy createLevelHierarchy(String id)
    {
        MdmLevelHierarchy o = 
            new MdmLevelHierarchy(getMdmMetadataProvider());
        registerObject(o, id);
        return o;
    }
    
    /**
     * Constructs an empty measure.
     *
     * @param id The ID for the new measure.
     *
     * @return The new measure.
     */
    public MdmMeasure createMeasure(String id)
    {
        MdmMeasure o = new MdmMeasure(getMdmMetadataProvider());
        registerObject(o, id);
        return o;
    }
    
    /**
     * Constructs an empty schema.
     *
     * @param id The ID for the new schema.
     *
     * @return The new schema.
     */
    public MdmSchema createSchema(String id)
    {
        MdmSchema o = new MdmSchema(getMdmMetadataProvider());
        registerObject(o, id);
        return o;
    }
    
    /**
     * Constructs an empty value hierarchy.
     *
     * @param id The ID for the new value hierarchy.
     *
     * @return The new value hierarchy.
     */
    public MdmValueHierarchy createValueHierarchy(String id)
    {
        MdmValueHierarchy o = 
            new MdmValueHierarchy(getMdmMetadataProvider());
        registerObject(o, id);
        return o;
    }
    
    /**
     * Returns the metadata provider used by this factory to create objects.
     *
     * @return The metadata provider used by this factory to create objects.
     */
    public MdmMetadataProvider getMdmMetadataProvider()
    {
        // The cast holds because the constructor accepts only an MdmMetadataProvider.
        return (MdmMetadataProvider)getMetadataProvider();
    }    
    
    /**
     * Constructs an empty measure dimension.
     *
     * @param id The ID for the new measure dimension.
     *
     * @return The new measure dimension.
     */
    public MdmMeasureDimension createMeasureDimension(String id)
    {
        MdmMeasureDimension md = 
            new MdmMeasureDimension(getMdmMetadataProvider());
        registerObject(md, id);        
        return md;
    }
    
    /**
     * Constructs an empty standard dimension.
     *
     * @param id The ID for the new standard dimension.
     *
     * @return The new standard dimension.
     */
    public MdmStandardDimension createStandardDimension(String id)
    {
        MdmStandardDimension md = 
            new MdmStandardDimension(getMdmMetadataProvider());
        registerObject(md, id);        
        return md;
    }
    
    /**
     * Constructs an empty time dimension.
     *
     * @param id The ID for the new time dimension.
     *
     * @return The new time dimension.
     */
    public MdmTimeDimension createTimeDimension(String id)
    {
        MdmTimeDimension md = 
            new MdmTimeDimension(getMdmMetadataProvider());
        registerObject(md, id);        
        return md;      
    }
    
    /**
     * Constructs a dimension calculation model.
     *
     * @param id The ID for the new dimension calculation model.
     *
     * @return The new dimension calculation model.
     */
    public MdmDimensionCalculationModel createDimensionCalculationModel(
        String id)
    {
        MdmDimensionCalculationModel m =
            new MdmDimensionCalculationModel(getMdmMetadataProvider());
        registerObject(m, id);    
        return m;           
    }
    
    /**
     * Constructs an attribute model.
     *
     * @param id The ID for the new attribute model.
     *
     * @return The new attribute model.
     */
    public MdmAttributeModel createAttributeModel(String id)
    {
        MdmAttributeModel m =
            new MdmAttributeModel(getMdmMetadataProvider());
        registerObject(m, id);
        return m;
    }
    
    /**
     * Constructs a measure model.
     *
     * @param id The ID for the new measure model.
     *
     * @return The new measure model.
     */
    public MdmMeasureModel createMeasureModel(String id)
    {
        MdmMeasureModel m =
            new MdmMeasureModel(getMdmMetadataProvider());
        // The only documented way to create an MdmMeasureModel. The new model has no measure until
        // setMdmMeasure is called.
        registerObject(m, id);
        return m;
    }
    
    /**
     * Constructs an empty standard member.
     *
     * @param id The ID for the new standard member.
     *
     * @return The new standard member.
     */
    public MdmStandardMember createStandardMember(String id)
    {
        MdmStandardMember m =
            new MdmStandardMember(getMdmMetadataProvider());
        registerObject(m, id);
        return m;
    }
    
    /**
     * Constructs an empty time member.
     *
     * @param id The ID for the new time member.
     *
     * @return The new time member.
     */
    public MdmTimeMember createTimeMember(String id)
    {
        MdmTimeMember m =
            new MdmTimeMember(getMdmMetadataProvider());
        registerObject(m, id);
        return m;        
    }    
}
