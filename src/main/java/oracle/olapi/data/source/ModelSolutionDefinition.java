/*
 * Defines a solution Source by pairing a model with a definition of default values, taking its ID
 * from the data provider's source ID provider. Its inputs are the model's inputs plus those the
 * default-values definition gathers. Its outputs are the model's outputs, and its type is the
 * definition of the model's type. Visitors are dispatched to visitModelSolutionDefinition.
 */
package oracle.olapi.data.source;

import java.util.List;
import java.util.Set;

import oracle.olapi.transaction.Transaction;

/**
 * ModelSolutionDefinition is a source definition that defines a solution based on a model.
 */
public final class ModelSolutionDefinition extends ImmutableDefinition {
  private Model m_Model = null;
  private SourceDefinition m_DefaultValues = null;
  
  ModelSolutionDefinition(Model model, SourceDefinition defaultValuesDefinition, Transaction transaction) {
    super(
      defaultValuesDefinition.getDataProvider()._getSourceIDProvider().createModelSolutionID(), 
      defaultValuesDefinition.getDataProvider(), 
      transaction);
    m_Model = model;
    m_DefaultValues = defaultValuesDefinition;
  }

  public final Object acceptVisitor(
    DataDescriptorDefinitionVisitor visitor,
    Object arg) {
    return visitor.visitModelSolutionDefinition(this, arg);
  }

  final void accumulateInputs(Set inputs, Transaction transaction, boolean regularInputs, boolean extractionInputs) {
    for (Source input : (List<Source>) getModel().getInputs()) {
      inputs.add(input);
    }
    // The default-values definition adds its inputs to the same set after the model's own, so an
    // input both of them hold appears only once.
    getDefaultValuesDefinition().accumulateInputs(inputs, transaction, regularInputs, extractionInputs);
  }
  
  final void accumulateOutputs(List outputs, Transaction transaction) {
	for (Source type : (List<Source>) getModel().getOutputs())
    {
      outputs.add(type);
    }
  }

  protected SourceDefinition getType() {
    return getModel().getType().getDefinition();
  }

  /**
   * Creates a new model for the qualified source with this model's type. For each assignment of
   * this model, it asks the assigned source's definition for that source's extract model, and each
   * of those assignments assigns itself onto the new model. A new model is created on every call.
   */
  public Model findOrCreateExtractModel(Source qualifiedSource, Transaction transaction) {
    CustomModel model = 
    	getDataProvider().createModel(qualifiedSource, getModel().getType());

   for (Assignment assignment : (List<Assignment>)getModel().getAssignments()) 
    {
      for (Assignment existing : 
             (List<Assignment>)assignment.getAssignedSource().getDefinition().findOrCreateExtractModel(qualifiedSource, transaction).getAssignments()) 
      {
        existing.assign(model, assignment.getAssignedSource(), qualifiedSource);
      }
    }
    
    return model;
  }

  public final Model getModel() {
    return m_Model;
  }

  public final SourceDefinition getDefaultValuesDefinition() {
    return m_DefaultValues;
  }
}
