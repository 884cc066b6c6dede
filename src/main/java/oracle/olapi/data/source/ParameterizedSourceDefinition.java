/*
 * Binds a Parameter to a type definition as an immutable definition, so visitors reach it through
 * visitParameterizedSourceDefinition. It reports no inputs and no outputs, and its type is simply
 * the definition it was given.
 */
package oracle.olapi.data.source;

import java.util.List;
import java.util.Set;

import oracle.olapi.transaction.Transaction;

public final class ParameterizedSourceDefinition
  extends ImmutableDefinition
{
  private SourceDefinition   m_Type = null;
  private Parameter       m_Parameter = null;

  public ParameterizedSourceDefinition(
    Parameter  p,
    SourceDefinition    type,
    Transaction               t
  )
  {
    // The id and the data provider both come from type, so type must be non-null; the parameter
    // and type are stored only after the base constructor has run.
    super(type.getDataProvider()._getSourceIDProvider().createParameterizedSourceID(), type.getDataProvider(), t);
    setParameter(p);
    setType(type);
  }

  public final Object acceptVisitor(
    DataDescriptorDefinitionVisitor v, Object param
  )
  {
    return v.visitParameterizedSourceDefinition(this, param);
  }

  /**
   * Left empty: the bound parameter does not add anything to the inputs set, whichever kinds of
   * input are requested.
   */
  final void accumulateInputs(
    Set                           inputs,
    Transaction                         t,
    boolean                             regularInputs,
    boolean                             extractionInputs
  )
  { }

  final void accumulateOutputs(
    List                              outputs,
    Transaction                             t
  )
  { }

  public final Parameter getParameter()
  { return m_Parameter;
  }

  protected final SourceDefinition getType()
  { return m_Type;
  }

  private final void setParameter(Parameter p)
  { m_Parameter = p;
  }

  private final void setType(SourceDefinition d)
  { m_Type = d;
  }

}
