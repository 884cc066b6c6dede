package oracle.olapi.metadata.mdm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.olapi.data.source.FundamentalMetadataObject;
import oracle.olapi.data.source.FundamentalMetadataProvider;

/**
 * A MDM model object that provides the calculation models for a 
 * measure against its dimension models.
 *  
 * <B>Warning - factory required for creation</b><p>
 * 
 * This class must not be instantiated directly.  Obtain instances of this 
 * class via a factory.
 */
public class MdmMeasureModel extends MdmDimensionedObjectModel
{

    /**
     * Constructor -- Internal. Use
     * {@link MdmObjectFactory#createMeasureModel(String)} instead.
     * 
     * @param provider The metadata provider.
     */
    public MdmMeasureModel(MdmMetadataProvider provider)
    {
        // Instances are registered under an ID only by MdmObjectFactory.createMeasureModel, so a
        // model built here directly has no ID in the provider.
        super(provider);
    }

    protected String getXMLTagName()
    {
        return "MdmMeasureModel";
    }

    /**
     * Overrides {@link MdmObject#acceptVisitor(MdmObjectVisitor,Object)}.
     * 
     * <p> 
     * The actual type of <code>visitor</code> must be 
     * <code>Mdm10_1_0_3_ObjectVisitor</code>; otherwise <code>null</code>
     * is returned.
     */
    public Object acceptVisitor(MdmObjectVisitor visitor, Object value)
    {
        // A visitor of any other type gets null rather than an exception, so callers must handle a
        // null result.
        Mdm10_1_0_3_ObjectVisitor v = null;
        try
        {
            v = (Mdm10_1_0_3_ObjectVisitor) visitor;
        }
        catch (ClassCastException e)
        {
            return null;
        }

        return v.visitMdmMeasureModel(this, value);
    }

    /**
     * Returns the measure associated with this model.
     *
     * @return The measure associated with this model.
     */
    public final MdmMeasure getMdmMeasure()
    {
        // Null until setMdmMeasure has been called or the "MeasRef" property has been initialized.
        return (MdmMeasure) getPropertyObjectValue("MeasRef");
    }

    /**
     * Returns the dimensioned object associated with this measure model.
     *
     * @return The dimensioned object associated with this measure model.
     */
    public final MdmDimensionedObject getMdmDimensionedObject()
    {
        // The measure is also the dimensioned object, so both getters read the same "MeasRef"
        // property.
        return (MdmDimensionedObject) getMdmMeasure();
    }

    /**
     * Returns the auto-assignments of this model. A measure model has no
     * automatic assignments, so this method returns an empty list.
     * 
     * @return An empty list. 
     */
    public List getAutoAssignments()
    {
        // A new list on every call, so a caller that adds to it changes nothing in this model.
        ArrayList l = new ArrayList();
        return l;
    }

    /**
     * Returns the list of parent dimension calculation models.
     *
     * @return The list of parent dimension calculation models.
     */
    public final List getParentModels()
    {
    	// Throws NullPointerException if no measure is set yet.
    	MdmMeasure mm = getMdmMeasure();
    	
    	// Figure out which type the measure is
    	FundamentalMetadataObject type = mm.getDataType();
    	// Data types are compared by identity with the provider's singletons, so an equal but
    	// distinct type object falls through to the number model.
    	FundamentalMetadataProvider provider = getType().getDataProvider().getFundamentalMetadataProvider();
    	int tp = 0;
        if (type == provider.getBooleanDataType()) {
        	tp = 1;
        } else if (type == provider.getStringDataType()) {
        	tp = 2;
        } else if (type == provider.getDateDataType()) {
        	tp = 3;
        } else {
        	// Every type other than boolean, string or date, including any unknown one, maps to
        	// the number calculation model.
        	tp = 4;
        }
    	
    	// The result has one entry per dimension, in the same order as getDimensions, and each
    	// entry may be null if a dimension lacks a model for the type.
    	List m = getDimensions();
    	Iterator it = m.iterator();
    	ArrayList l = new ArrayList();
    	
    	while(it.hasNext())
    	{
    		MdmDimensionCalculationModel dm = null;
    		// Each dimension must be an MdmPrimaryDimension, or this throws ClassCastException.
    		MdmPrimaryDimension next = (MdmPrimaryDimension) it.next();
    		
    		switch (tp) {
    		case 1: dm = next.getBooleanCalcModel(); break;
    		case 2: dm = next.getStringCalcModel(); break;
    		case 3: dm = next.getDateCalcModel(); break;
    		case 4: dm = next.getNumberCalcModel(); break;
    		}
    		
    		l.add(dm);
    	}
        return l;
    }
    
    /**
     * Associate a measure with this MdmMeasureModel object.
     * 
     * @param m The measure to associate with this MdmMeasureModel object.
     */
    public final void setMdmMeasure(MdmMeasure m)
    {
        setPropertyObjectValue("MeasRef", m);
    }

    protected boolean initializeProperty(String dsdProperty, String value)
    {
        // Compared with == rather than equals, so this only matches when the caller passes the
        // interned literal.
        if (dsdProperty == "MeasRef")
        {
            createObjectProperty(dsdProperty,value);
            return true;
        }
        else
            return super.initializeProperty(dsdProperty,value);
    }
}
