/*
 * A source definition that passes its input, output and extract-model queries to its base
 * definition, and gets its own identifier from the base's data provider as an alias ID.
 */
package oracle.olapi.data.source;

import java.util.List;
import java.util.Set;

import oracle.olapi.transaction.Transaction;

public final class AliasDefinition extends DerivedDefinition
{
  final void accumulateInputs(Set inputs, Transaction transaction, boolean regularInputs, boolean extractionInputs)
  {
    getBase().accumulateInputs(inputs, transaction, regularInputs, extractionInputs);
  }

  final void accumulateOutputs(List list, Transaction transaction)
  {
    getBase().accumulateOutputs(list, transaction);
  }

  public Model findOrCreateExtractModel(Source coordinatedInput, Transaction transaction)
  {
    return getBase().findOrCreateExtractModel(coordinatedInput, transaction);
  }

  public final Object acceptVisitor(DataDescriptorDefinitionVisitor v, Object p)
  {
    // Visitors that do not override visitAliasDefinition treat this as an immutable definition.
    return v.visitAliasDefinition(this, p);
  }

  AliasDefinition(SourceDefinition base, Transaction transaction)
  {
    // The ID has to be built inside the super call, since Java requires that call first.
    super(base.getDataProvider()._getSourceIDProvider().createAliasID(), base, transaction);
  }
}
