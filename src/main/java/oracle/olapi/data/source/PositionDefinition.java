/*
 * Describes the positions of a base definition's values. Its type is always the integer data type
 * from the fundamental metadata provider, and its only input is the base source. A flag records
 * whether positions count from zero.
 */
package oracle.olapi.data.source;

import java.util.List;
import java.util.Set;

import oracle.olapi.transaction.Transaction;

public final class PositionDefinition extends DerivedDefinition
{
  /**
   * Stays false unless the three-argument constructor sets it, so the two-argument constructor
   * gives positions that are not zero-based.
   */
  private boolean    m_IsZeroBased = false;

  PositionDefinition(
    SourceDefinition                       base,
    Transaction                  t
  )
  {
    super(
      base.getDataProvider()._getSourceIDProvider().createPositionID(),
      base, t
    );
  }

  PositionDefinition(
    SourceDefinition                       base,
    boolean                      zeroBased,
    Transaction                  t
  )
  {
    super(
      base.getDataProvider()._getSourceIDProvider().createPositionID(),
      base, t
    );

    m_IsZeroBased = zeroBased;
  }

  public final Object acceptVisitor(
    DataDescriptorDefinitionVisitor v, Object param
  )
  {
    return v.visitPositionDefinition(this, param);
  }

  final void accumulateInputs(
    Set                           inputs,
    Transaction                         t,
    boolean                             regularInputs,
    boolean                             extractionInputs
  )
  {
    // A request for extraction inputs alone adds nothing; findOrCreateSource turns the base
    // definition into a source for transaction t.
    if(regularInputs)
      inputs.add(getBase().findOrCreateSource(t));
  }

  final void accumulateOutputs(
    List                              outputs,
    Transaction                             t
  )
  { }

  // DerivedDefinition implementation.
  protected final SourceDefinition getType()
  { return getDataProvider().getFundamentalMetadataProvider().getIntegerDataType()._getSourceDefinition();
  }

  public final boolean isZeroBased() { return m_IsZeroBased; }
}
