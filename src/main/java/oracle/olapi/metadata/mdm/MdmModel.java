package oracle.olapi.metadata.mdm;

import java.util.ArrayList;
import java.util.List;

import oracle.olapi.data.source.Assignment;
import oracle.olapi.data.source.Model;
import oracle.olapi.data.source.ModelAssignmentManager;
import oracle.olapi.data.source.Qualification;
import oracle.olapi.data.source.Source;
import oracle.olapi.metadata.MetadataToXMLConverter;
import oracle.olapi.transaction.Transaction;

/**
 * Represents a metadata model. Concrete subclasses may include dimension-dependent
 * models like {@link oracle.olapi.metadata.mdm.MdmDimensionCalculationModel} and
 * dimension-independent models like {@link oracle.olapi.metadata.mdm.MdmAttributeModel}.
 */
public abstract class MdmModel extends MdmObject implements Model
{
    /**
     * Set once in the constructor. getActiveTransaction still checks for null because it may be
     * called while a superclass constructor is running.
     */
    private ModelAssignmentManager m_Manager = null;

    /**
     * Constructs a model (see {@link Model}).
     * 
     * @param provider The metadata provider.
     */
    public MdmModel(MdmMetadataProvider provider)
    {
        super(provider);
        // The manager is built after super(provider), so overrides reached from the MdmObject
        // constructor see a null manager.
        m_Manager = new ModelAssignmentManager(this, 
                                                provider.getDataProvider());

    }
    /**
     * Returns the assignment manager. The Assignment manager contains the list 
     * of all the assignments, the default precedence and information about the 
     * current transaction.
     * 
     * @return The assignment manager. 
     */
    protected ModelAssignmentManager getManager()
    {
        return m_Manager;
    }
    
    /**
     * Returns the {@link MdmSource} object that represents the source that 
     * refers to this model.
     * 
     * @return The {@link MdmSource} object that represents the source that 
     * refers to this model.
     */
    public abstract MdmSource getMdmSource();

    /**
     * Returns the {@link Source} for this Model.
     *
     * @return The source for this model.
     */
    public abstract Source getType();

    /**
     * Returns the list of specifications which are used as input to this model.
     *
     * @return The list of specifications which are used as input to this model.
     */
    public abstract List getInputs();

    /**
     * Returns an empty list, because a model has no outputs.
     *
     * @return An empty list.
     */
    public final List getOutputs()
    {
        // A new empty list on every call, so changes by the caller are not kept.
        return new ArrayList();
    }

    /**
     * Returns the list of parent models.
     * 
     * @return The list of parent models.
     */
    public abstract List getParentModels();

    /**
     * Returns the list of assignments attached to this model. Each entry is of type
     * {@link oracle.olapi.data.source.Assignment}.
     * 
     * @return The list of assignments attached to this model.
     */
    public List getAssignments()
    {
        // Every assignment method delegates to the manager, which keeps the list, the precedence
        // and the transaction state.
        return getManager().getAssignments();
    }
    
    /**
     * Returns the list of assignments attached to this model in the specified 
     * transaction. Each entry is of type
     * {@link oracle.olapi.data.source.Assignment}.
     * 
     * @param txn The specified transaction from which the assignments are to be 
     * extracted. 
     * 
     * @return The list of assignments in the specified transaction.
     */
    public List getAssignments(Transaction txn)
    {
        return getManager().getAssignments(txn);
    }

    /**
     * Adds an assignment to this model.
     * 
     * @param scope The scope of assignment. 
     * @param source The assigning source.
     */
    public void assign(Qualification[] scope, Source source) 
    {
        getManager().assign(scope, source);
    }

    /**
     * Adds an assignment with a specified precedence to this model.
     * 
     * @param scope The scope of the assignment. 
     * @param source The assigning source.
     * @param precedence The precedence of the assignment.
     */
    public void assign(Qualification[] scope, Source source,
                       int precedence)
    {
        getManager().assign(scope, source, precedence);
    }

    /**
     * Adds an assignment that has a scope derived from a specified string.
     * 
     * @param spec The scope specification.
     * @param source The source.
     */
    public void assign(String spec, Source source)
    {
        getManager().assign(spec, source);
    }

    /**
     * Adds an assignment with a scope derived from a specified string and with
     * a specified precedence.
     * 
     * @param spec The scope specification.
     * @param source The source.
     * @param precedence The precedence.
     */
    public void assign(String spec, Source source, int precedence)
    {
        getManager().assign(spec, source, precedence);
    }

    /**
     * Adds an assignment that has a scope derived from a specified array of 
     * strings.
     * 
     * @param spec An array of strings that are valid inputs to 
     *        {@link #assign(String,Source)}
     * @param source The source.
     */
    public void assign(String[] spec, Source source)
    {
        getManager().assign(spec, source);
    }

    /**
     * Adds an assignment that has a scope derived from a specified array of 
     * strings and with a specified precedence.
     * 
     * @param spec An array of strings that are valid inputs to 
     *        {@link #assign(String,Source)}
     * @param source The source.
     * @param precedence The precedence.
     */
    public void assign(String[] spec, Source source, int precedence)
    {
        getManager().assign(spec, source, precedence);
    }

    /**
     * Removes a specified assignment from this model.
     * 
     * @param asn The assignment to remove.
     */
    public void unassign(Assignment asn)
    {
        getManager().unassign(asn);
    }
    
    /**
     * Returns the default precedence of this model.
     * 
     * @return The default precedence of this model.
     */
    public int getDefaultPrecedence()
    {
        return getManager().getDefaultPrecedence();
    }
    
    /**
     * Sets the default precedence for this Model
     */
    public void setDefaultPrecedence(int defaultPrecedence)
    {
        getManager().setDefaultPrecedence(defaultPrecedence);
    }

    protected boolean initializeProperty(String dsdProperty, String value)
    {            
        return super.initializeProperty(dsdProperty,value);
    }

    public void gatherReferencedSources(List v, Transaction txn)
    {
        // Sources from the assignments are gathered before those of the superclass, so they come
        // first in v.
        getManager().gatherReferencedSources(v,txn);
        super.gatherReferencedSources(v, txn);
    }
    
    protected void appendAdditionalXMLSubobjects(MetadataToXMLConverter cw) 
    {
        // Assignment XML is written before the superclass subobjects, so the XML element order
        // depends on this ordering.
        getManager().writeXML(cw.getWriter());
        super.appendAdditionalXMLSubobjects(cw);
    }

    public final Source createSolvedSource()
    {
        return getManager().createSolvedSource();
    }

    public final Source createSolvedSource(Source defaultSource)
    {
        return getManager().createSolvedSource(defaultSource);
    }
    
    protected final boolean isModified(Object key, Object eq,
                                       Transaction txn)
    {
        // The model counts as modified if either its own properties or its assignments changed in
        // txn.
        if (super.isModified(key, eq, txn))
            return true;
        return getManager().isModified(txn);
    }

    public final Transaction getActiveTransaction()
    {
        // Guards calls made before the constructor has assigned the manager.
        if (null==getManager())
            return null;
        return getManager().getActiveTransaction();
    }
    
}
