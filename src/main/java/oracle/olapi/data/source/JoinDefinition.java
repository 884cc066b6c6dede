package oracle.olapi.data.source;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.olapi.transaction.Transaction;

/**
 * A kind of source-definition that joins a base definition with
 * another definition, using a comparison definition and rule.
 */
public final
class JoinDefinition
extends DerivedDefinition
{

	public
    JoinDefinition
	(
      SourceDefinition  base,
	  SourceDefinition  joined,
	  SourceDefinition  comparison,
	  int               comparisonRule,
      boolean       visible,
      Transaction txn
	) {
        // The join ID is drawn from the base's data provider.
        super(base.getDataProvider()._getSourceIDProvider().createJoinID(), base, txn);
        setJoined( joined );
        setComparison( comparison );
        setComparisonRule( comparisonRule );
        setVisible( visible );
	}
 
    public final Object acceptVisitor(DataDescriptorDefinitionVisitor visitor, Object additionalInfo) 
	{
		return visitor.visitJoinDefinition(this, additionalInfo);
	}
	/**
	 * @see SourceDefinition#accumulateInputs(Set, Transaction, boolean, boolean)
	 */
    final void accumulateInputs
	(
	  Set             sources,
	  Transaction     txn,
	  boolean         regular, 
	  boolean         extract
	) {
		//  Inputs of base and joined that are not matched by
		//  the other side pass through.
        accumulateUnmatchedInputs(getBase(),getJoined(),
                            sources,regular, extract, txn);

        // Called in both directions: first base inputs not matched by the joined side, then joined
        // inputs not matched by the base. A regular input matched by the other side is dropped.
        accumulateUnmatchedInputs(getJoined(),getBase(),
                             sources, regular, extract, txn);

        //
        //  The comparison's inputs all pass through.
        //

		getComparison().accumulateInputs (
		  sources, txn, regular, extract);
    }
	/**
	 * @see SourceDefinition#accumulateOutputs(List, Transaction)
	 */
    final void accumulateOutputs(
	  List        sources,
      Transaction txn
	) {
		//  The joined source is an output if visible, followed by
		//  the outputs of the base.
		
		if (isVisible())
			sources.add (getJoined().findOrCreateSource(txn));
		// Output order is the joined source first when visible, then the base's outputs.
		getBase().accumulateOutputs(sources, txn);
    }

    /**
     * Given two SourceDefinitions which comprise the Join, 
     * adds the inputs of the first one that are not matched
     * by the second one.  Extraction inputs are always added
     * and must not be matched; regular inputs are added only
     * if wanted.
     * 
     * @param base the side whose inputs are accumulated
     * @param join the side against which they are matched
     * @param sources the set that we should add 'unmatched' inputs to
     * @param regular if you want regular inputs in the set
     * @param extract not used
     * @param txn the transaction context
     */
    private void accumulateUnmatchedInputs(SourceDefinition base,
                                           SourceDefinition join,
                                   Set      sources,
                                   boolean  regular, 
                                   boolean  extract,
                                   Transaction txn)
    {
        // Extraction inputs are collected whatever the extract flag says. Regular inputs are
        // collected only when regular is true.
        final Set inputs = new HashSet();
        base.accumulateInputs(inputs, txn, false, true);
        Iterator i = inputs.iterator();
        while (i.hasNext())
        {
            final Source src = (Source) i.next();
            // An extraction input matched by the other side aborts with
            // UnsupportedOperationException. Inputs already added to sources stay there.
            if ( null != join.findMatchFor(src.getDefinition(), txn) )
                //  an extraction input must not be matched
                throw new oracle.olapi.UnsupportedOperationException
                  ("Extraction input matched");
            else
                sources.add (src);
        }
        if (!regular)
            return;
        // The same scratch set is reused for the regular inputs after clearing.
        inputs.clear();
        base.accumulateInputs(inputs, txn, true, false);
        Iterator i1 = inputs.iterator();
        while (i1.hasNext())
        {
            final Source src = (Source) i1.next();
            //  Matched regular inputs are dropped.
            if ( null != join.findMatchFor(src.getDefinition(), txn) )
                ;
            else
                sources.add (src);
        }
        
    }
	/**
	 * Delegates to the base definition.
	 * @param src the DerivedSource that wants the ExtractModel
	 * @param txn the transaction in which the request is being made
	 * @return a Model, if it can be determined
	 */
    public Model findOrCreateExtractModel(Source src,Transaction txn) 
    {
        // The extract model comes from the base alone; the joined and comparison sides are not
        // consulted.
        return getBase().findOrCreateExtractModel(src,txn);
    }
    public final SourceDefinition getComparison()
    {
		return m_Comparison;
    }
    public final int getComparisonRule()
    {
		return m_ComparisonRule;
    }
    public final SourceDefinition getJoined()
    {
		return m_Joined;
    }

    public final boolean isVisible()
    {
        return m_Visible;
    }

	private void matchInputsToOutputs(SourceDefinition base,SourceDefinition joined,Transaction txn)
	{
		for (Source baseInput : (Set<Source>) base.getInputs())
		{
		}
	}
	private void setComparison( SourceDefinition  comparison )
	{
		m_Comparison = comparison;
	}
	private void setComparisonRule( int comparisonRule )
	{
		m_ComparisonRule = comparisonRule;
	}
	private void setJoined (SourceDefinition joined)
	{	
		m_Joined = joined;
	}

    private void setVisible(boolean v )
    {
        m_Visible = v;
    }
    
	private SourceDefinition m_Joined = null;
	private SourceDefinition m_Comparison = null; 
	private int m_ComparisonRule = 0;
    /**
     * The constructor always overwrites this default.
     */
    private boolean m_Visible = true;
}


/* end JoinDefinition.java */
