/*
 * Defines a Source holding only null values for a type, with that type's definition as its base
 * and an ID from the provider's null-ID factory. Inputs and extract models are taken from the
 * base.
 */
package oracle.olapi.data.source;

import java.util.List;
import java.util.Set;

import oracle.olapi.transaction.Transaction;

/**
 * Represents a derived <CODE>SourceDefinition</CODE> that represents all null values for a given type.
 */
public final class NullSourceDefinition extends DerivedDefinition {

  NullSourceDefinition(
    SourceDefinition type,
    Transaction transaction) {
    super(type.getDataProvider()._getSourceIDProvider().createNullID(), type, transaction);
  }

  public final Object acceptVisitor(
    DataDescriptorDefinitionVisitor visitor,
    Object arg) {
    return visitor.visitNullDefinition(this, arg);
  }

  final void accumulateInputs(Set inputs, Transaction transaction, boolean regularInputs, boolean extractionInputs) {
    getBase().accumulateInputs(inputs, transaction, regularInputs, extractionInputs);
  }

  /**
   * Adds no outputs, so the list is left as it was passed in.
   */
  final void accumulateOutputs(List outputs, Transaction transaction) {
  }
  
  public Model findOrCreateExtractModel(Source qualifiedSource, Transaction transaction) {
    return getBase().findOrCreateExtractModel(qualifiedSource, transaction);
  }
}
