package oracle.olapi.data.source;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.olapi.transaction.Transaction;

/**
 * <p>
 * Internal OLAPI class serving as part of the implementation of OLAPI SourceDefinition.
 * </p>
 */
public final class RecursiveJoinDefinition
  extends DerivedDefinition
{
  /**
   * The constructor always overwrites this and every other field initializer below.
   */
  private SourceDefinition                m_Joined                    = null;
  private SourceDefinition                m_Comparison                = null;
  private SourceDefinition                m_Parent                    = null;
  /**
   * 0 equals Source.COMPARISON_RULE_SELECT.
   */
  private int                             m_ComparisonRule            = 0;
  private boolean                         m_Visible                   = true;
  private boolean                         m_ParentsFirst              = true;
  private boolean                         m_ParentsRestrictedToBase   = true;
  /**
   * The constructor always replaces this value; the shorter Source.recursiveJoin overloads pass
   * 10.
   */
  private int                             m_MaxRecursions             = -1;
  /**
   *  Constructs a recursive join definition on the given base definition.
   */
  RecursiveJoinDefinition( final SourceDefinition base,
                    final SourceDefinition joined,
                    final SourceDefinition comparison, 
                    final SourceDefinition parent, 
                    final int parameter,
                    final boolean parentsFirst,
                    final boolean parentsRestrictedToBase,
                    final int maxRecursions,
                    final boolean visible,
                    final Transaction transaction
                  )
  {
    super(base.getDataProvider()
          ._getSourceIDProvider()
          .createJoinID(),
          base, transaction);
    // Source.recursiveJoin passes pruneRoot as parentsFirst, forceJoin as parentsRestrictedToBase,
    // treeExtract as visible, and the already normalized comparison rule as parameter.
    setJoined(joined);
    setComparison(comparison);
    setParent(parent);
    setParentsFirst(parentsFirst);
    setParentsRestrictedToBase(parentsRestrictedToBase);
    setMaxRecursions(maxRecursions);
    setComparisonRule(parameter);
    setVisible(visible);
  }
  /**
   *  
   *  @see SourceDefinition
   *   #acceptVisitor(DataDescriptorDefinitionVisitor, java.lang.Object)
   */
  public final Object acceptVisitor( final DataDescriptorDefinitionVisitor visitor,
                               final Object data 
                             )
  {
    // Double dispatch: the visitor's recursive-join handler receives this definition and the
    // caller's data unchanged.
    return visitor.visitRecursiveJoinDefinition(this, data); 
  }
  /**
   *  
   *  @see DerivedDefinition#accumulateInputs(java.util.Set, Transaction, boolean, boolean)
   */
  final void accumulateInputs( final Set inputs,
                                   final Transaction transaction,
                                   final boolean regularSet,
                                   final boolean extractionSet
                                 )
  {
    // The base always contributes with regularSet false and extractionSet true, whatever flags the
    // caller passed; only the comparison receives the caller's flags.
    getBase().accumulateInputs(inputs, transaction, false, true);
    // The joined definition contributes only those inputs the base cannot match.
    accumulateUnmatchedInputs(getJoined(), getBase(), inputs, regularSet, extractionSet, transaction);
    getComparison().accumulateInputs(inputs, transaction, regularSet, extractionSet);
  }
  /**
   *  
   *  @see DerivedDefinition#accumulateOutputs(java.util.List, Transaction)
   */
  final void accumulateOutputs( final List outputs,
                                    final Transaction transaction
                                  )
  {
    // When visible, the joined source is added before the base outputs, so it comes first in the
    // list.
    if (isVisible()) outputs.add(getJoined().findOrCreateSource(transaction));
    getBase().accumulateOutputs(outputs, transaction);
  }
  /**
   *  Adds the inputs of the given outputs definition which have no match in the given inputs definition.
   */
  private void accumulateUnmatchedInputs( final SourceDefinition outputs,
                                          final SourceDefinition inputs,
                                         final Set unmatchedInputs,
                                         final boolean regularSet,
                                         final boolean extractionSet,
                                         final Transaction transaction
                                        )
  {
    final Set outputInputs = new HashSet();
    outputs.accumulateInputs(outputInputs, transaction, false, true);
    for (Iterator ii = outputInputs.iterator(); ii.hasNext();) {
      final Source input = (Source) ii.next();
      // An extraction input of the outputs definition that the inputs definition can match is
      // rejected with UnsupportedOperationException, so every extraction input that passes this
      // check is added.
      if (inputs.findMatchFor(input.getDefinition(), transaction) != null) throw new oracle.olapi.UnsupportedOperationException("Extraction input matched");
      unmatchedInputs.add(input);
    }
    // The regular pass runs only when the caller asked for regular inputs.
    if (regularSet) {
      // The set is reused for the regular pass; clearing it keeps first-pass extraction inputs out
      // of the test below.
      outputInputs.clear();
      outputs.accumulateInputs(outputInputs, transaction, true, false);
      for (Iterator ii = outputInputs.iterator(); ii.hasNext();) {
        final Source input = (Source) ii.next();
        // A regular input is added only when the inputs definition has no match for it; matched
        // ones are left out. Adding to a Set drops duplicates.
        if (inputs.findMatchFor(input.getDefinition(), transaction) == null) unmatchedInputs.add(input);
      }
    }
  }
  /**
   * @see #setComparison(SourceDefinition)
   */
  public final SourceDefinition getComparison()
  {
    return m_Comparison;
  }
  /**
   * @see #setComparisonRule(int)
   */
  public final int getComparisonRule()
  {
    return m_ComparisonRule;
  }
  /**
   * @see #setJoined(SourceDefinition)
   */
  public final SourceDefinition getJoined()
  {
    return m_Joined;
  }
  /**
   * @see #setVisible(boolean)
   */
  public final boolean isVisible()
  {
    return m_Visible;
  }
  
  /**
  * Gets the parent definition.
  * @return the parent definition
  */
  public SourceDefinition getParent()
  {
    return m_Parent;
  }
  
  /**
   * Checks if parents first.
   * @return the parents first flag.
   */
  public boolean isParentsFirst()
  {
    return m_ParentsFirst;
  }
  
  /**
   * Checks if parents restricted to base.
   * @return the parents restricted to base flag.
   */
  public boolean isParentsRestrictedToBase()
  {
    return m_ParentsRestrictedToBase;
  }
  
  /**
   * Gets the maximum number of recursions.
   * @return the maximum number of recursions.
   */
  public int getMaxRecursions()
  {
    return m_MaxRecursions;
  }
  
  /**
   *  Iterates over the inputs of the given definition without matching them.
   */
  private void matchInputsToOutputs( final SourceDefinition inputs,
                                    final SourceDefinition outputs,
                                    final Transaction transaction
                                  )
  {
    
    final Set<Source> subInputs = (Set<Source>) inputs.getInputs();
    for (Source subInput : subInputs) {
    
    }
  }
  /**
   * @see #getComparison()
   */
  private  final void  setComparison( final SourceDefinition  source ) { m_Comparison = source; }
  /**
   * @see #getComparisonRule()
   */
  private  final void  setComparisonRule( final int  source ) { m_ComparisonRule = source; }
  /**
   * @see #getJoined()
   */
  private  final void  setJoined( final SourceDefinition  source ) { m_Joined = source; }
  /**
   * @see #isVisible()
   */
  private  final void  setVisible( final boolean  source ) { m_Visible = source; }
 
  /**
   * Sets the parent source definition.
   * @see #getParent()
   */
  private  final void  setParent( final SourceDefinition  source ) { m_Parent = source; }
 
  /**
   * Sets the parents first flag.
   * @see #isParentsFirst()
   */
  private  final void  setParentsFirst( final boolean  source ) { m_ParentsFirst = source; }
  
  /**
   * Sets the parents restricted to base flag.
   * @see #isParentsRestrictedToBase()
   */
  private  final void  setParentsRestrictedToBase( final boolean  source ) { m_ParentsRestrictedToBase = source; }
  
  /**
   * Sets the maximum number of recursive joins.
   * @see #getMaxRecursions()
   */
  private  final void  setMaxRecursions( final int  source ) { m_MaxRecursions = source; } 
}
