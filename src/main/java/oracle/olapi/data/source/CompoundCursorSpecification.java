package oracle.olapi.data.source;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import oracle.olapi.transaction.Transaction;

/**
 * A CompoundCursorSpecification holds the specification of a compound cursor:
 * one CursorSpecification for each output, plus a ValueCursorSpecification.
 */
public final class CompoundCursorSpecification extends CursorSpecification
                                               implements CompoundCursorInfoSpecification
{
  /**
   * Create a CompoundCursorSpecification for the given source definition and outputs.
   * @param definition SourceDefinition the CompoundCursorSpecification's source is instantiated from.
   * @param outputs List of CursorSpecification outputs.
   */
  CompoundCursorSpecification(SourceDefinition definition, List outputs)
  {
    super(definition);
    // The caller's list is wrapped, not copied, so later changes through the caller's reference
    // still show through this view.
    _outputs = Collections.unmodifiableList(outputs);
    // The value specification is built from the same definition as the compound one.
    _valueCursorSpecification = new ValueCursorSpecification(definition);
  }
  
  public final Object acceptVisitor(CursorSpecificationVisitor v, Object p)
  {
    return v.visitCompoundCursorSpecification(this,p);
  }
  
  /**
   * Get the outputs from the CursorSpecification. The children of a CompoundCursorSpecification, 
   * if any, are all of type CursorSpecification.
   * @return an unmodifiable List of CursorSpecifications
   */
  public final List getOutputs()
  {
    return _outputs;
  }
   
  /**
   * Get the ValueCursorSpecification of this CompoundCursorSpecification
   * @return the ValueCursorSpecification
   */
  public final ValueCursorSpecification getValueCursorSpecification()
  {
    return _valueCursorSpecification;
  }

  /**
   * Get the ValueCursorSpecification of this CompoundCursorSpecification
   * @return the ValueCursorSpecification
   */
  public final ValueCursorInfoSpecification getValue()
  {
    return getValueCursorSpecification();
  }
  
  
  /**
   * Return whether the specification is expired when compared to the given definition
   * and its outputs in the given transaction.
   * @return boolean
   */
  final boolean isExpired(SourceDefinition definition,Transaction transaction)
  {
    // A different definition object means the specification no longer matches, whatever its
    // outputs.
    if (this._getSourceDefinition() != definition)
      return true;
    List outputs = new ArrayList();
    this._getSourceDefinition().accumulateOutputs(outputs,transaction);
    // A change in output count also means expiry, and this check keeps the paired walk below in
    // range.
    if (outputs.size() != this.getOutputs().size()) return true;
    Iterator it = outputs.iterator();
    // Outputs are compared by position: the i-th child specification against the i-th current
    // output's definition.
    for (Iterator it2 = getOutputs().iterator(); it2.hasNext(); )
    {
      if (((CursorSpecification)(it2.next())).isExpired(((Source)(it.next())).getDefinition(),transaction))
      {
        return true;
      }
    }
    return false;
  }
  
  public final void specifyDefaultFetchSizeOnChildren() 
  {
    specifyDefaultFetchSizeOnChildren(getDefaultFetchSize());
  }

  public final void specifyDefaultFetchSizeOnChildren(int requestSize)
  {
    boolean doingWork;
    synchronized(this)
    {
      // The value -1 marks that defaults were already handed to the children, so a second call
      // throws IllegalStateException.
      doingWork = getDefaultFetchSize() != -1;
      if (doingWork)
        _setDefaultFetchSize(-1);
      else
        throw new IllegalStateException();
    }
    // The children are updated outside the lock; only the claim of the parent's default is done
    // under synchronization.
    for (Iterator it = _outputs.iterator(); it.hasNext();)
      ((CursorSpecification)it.next())._setDefaultFetchSize(requestSize);
  }

  private ValueCursorSpecification _valueCursorSpecification;

  private List _outputs;

}
