package oracle.olapi.data.source;

import java.util.List;
import java.util.Set;

import oracle.olapi.transaction.Transaction;

/**
 * A ValueDefinition represents a Source associated with a single value such as updates.
 *
 */
public final class ValueDefinition extends DerivedDefinition
{
  /**
   * The data input into this Cursor.
   */
  private SourceDefinition m_Input = null;
  
  /**
   * Creates a new DataDescriptorDefinition that is an update of the base.
   *
   * @param base The SourceDefinition this is a value of.
   * @param input The SourceDefinition is the value of the Transform.
   * @param buildingTransaction The Transaction in which this DataDescriptorDefinition is a valid value.
   */
  ValueDefinition(
    final SourceDefinition base, 
    final SourceDefinition input, 
    final Transaction buildingTransaction)
  {
    // Each ValueDefinition gets a new value ID from the base's data provider.
    super((base.getDataProvider()._getSourceIDProvider().createValueID()), base, buildingTransaction);
    
    setInput(input);
  }
  
  /**
   * Implements {@link DataDescriptorDefinition#acceptVisitor}.
   */
  public final Object acceptVisitor(
    final DataDescriptorDefinitionVisitor visitor, final Object p)
  {
    return visitor.visitValueDefinition(this, p);
  }
  
  final void accumulateInputs(
    final Set inputs, final Transaction transaction, 
    final boolean regularInputs, final boolean extractionInputs
  )
  {
    // The base Source counts as an input only when regular inputs are asked for. The value input is
    // never added here.
    if (regularInputs)
    {
      // the value is a dependent of the source
      inputs.add(getBase().findOrCreateSource(transaction));
    }
  }
  
  final void accumulateOutputs(final List outputs, final Transaction transaction )
  {
    // Outputs are exactly the base's outputs.
    getBase().accumulateOutputs(outputs, transaction );
  }
  
  /**
   * Gets the input SourceDefinition to be transformed.
   *
   * @return SourceDefinition The input data as Business model description.
   */
  public final SourceDefinition getInput()
  {
    return m_Input;
  }
  
  private void setInput(
    final SourceDefinition input
  )
  {
    m_Input = input;
  }
  
}
