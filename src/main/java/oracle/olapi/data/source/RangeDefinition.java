/*
 * Describes a range between a bottom and a top definition as an immutable definition with integer
 * type. Its inputs are those of both ends, gathered by delegating to each, and it adds no outputs.
 */
package oracle.olapi.data.source;

import java.util.List;
import java.util.Set;

import oracle.olapi.transaction.Transaction;

public final class RangeDefinition extends ImmutableDefinition
{
  private SourceDefinition          m_Bottom;
  private SourceDefinition          m_Top;

  RangeDefinition(
    SourceDefinition                       bottom,
    SourceDefinition                       top,
    Transaction                  t
  )
  {
    // bottom supplies both the id and the data provider, so it must be non-null; the data provider
    // of top is not consulted.
    super(
      bottom.getDataProvider()._getSourceIDProvider().createRangeID(),
      bottom.getDataProvider(), t
    );
    m_Bottom = bottom;
    m_Top = top;
  }

  public final Object acceptVisitor(
    DataDescriptorDefinitionVisitor v, Object param
  )
  {
    return v.visitRangeDefinition(this, param);
  }

  final void accumulateInputs(
    Set                           inputs,
    Transaction                         t,
    boolean                             regularInputs,
    boolean                             extractionInputs
  )
  {
    // Both ends add to the same inputs set, so a source reached through bottom and top is held
    // once, since a Set keeps no duplicates.
    getBottom().accumulateInputs(inputs, t, regularInputs, extractionInputs);
    getTop().accumulateInputs(inputs, t, regularInputs, extractionInputs);
  }

  final void accumulateOutputs(
    List                              outputs,
    Transaction                             t
  )
  { }

  public final SourceDefinition getBottom()
  { return m_Bottom;
  }

  public final SourceDefinition getTop()
  { return m_Top;
  }

  /**
   * The type is the integer data type whatever the types of bottom and top are.
   */
  protected final SourceDefinition getType()
  { return getDataProvider().getFundamentalMetadataProvider().getIntegerDataType()._getSourceDefinition();
  }

}
