/*
 * Defines the distinct values of a base definition: each instance takes a fresh ID from the base's
 * data provider, and inputs, outputs and extract models all come straight from the base, so its
 * dimensions match the base's.
 */
package oracle.olapi.data.source;

import java.util.List;
import java.util.Set;

import oracle.olapi.transaction.Transaction;

/**
 * A <code>DistinctDefinition</code>
 * defines the distinct values of a base definition.
 */
public final class DistinctDefinition
  extends DerivedDefinition
{
  DistinctDefinition(SourceDefinition p_Base, Transaction p_Transaction)
  { 
    // The ID comes from whichever SourceIDProvider the data provider holds now, which
    // _resetSourceIDProvider can replace.
    super(p_Base.getDataProvider()._getSourceIDProvider().createDistinctID(), p_Base, p_Transaction); 
  }

  /**
   * @see SourceDefinition#acceptVisitor
   */
  public final Object acceptVisitor(DataDescriptorDefinitionVisitor p_Visitor, Object p_Arg)
  { return p_Visitor.visitDistinctDefinition(this, p_Arg); }
  
  /**
   * Both flags pass through unchanged, so the same inputs are reported as for the base.
   */
  final void accumulateInputs(Set dest,
                              Transaction tx,
                              boolean wantRegular,
                              boolean wantExtraction)
  { getBase().accumulateInputs(dest, tx, wantRegular, wantExtraction); }
  
  /**
   * @see SourceDefinition#accumulateOutputs
   */
  final void accumulateOutputs(List p_Outputs, Transaction p_Transaction)
  { getBase().accumulateOutputs(p_Outputs, p_Transaction); }
  
  public Model findOrCreateExtractModel(Source extractInput,
                                         Transaction transaction)
  {
    return getBase().findOrCreateExtractModel(extractInput, transaction);
  }
  
}
