/*
 * Describes a fundamental definition built from a metadata provider, an id, a wrapped definition
 * and a data provider, which reports no inputs of any kind.
 */
package oracle.olapi.data.source;

import java.util.Collections;
import java.util.Set;

final class ParameterDefinition extends FundamentalDefinition
{
  ParameterDefinition(
    FundamentalMetadataProvider    rdp,
    String                         id,
    SourceDefinition                        definition,
    DataProvider                   dataProvider
  )
  {
    super(rdp, id, definition, dataProvider);
  }

  // SourceDefinition implementation.
  protected final Set getExtractionInputDefinitions()
  {
    // The shared empty set ends any walk over inputs here; callers must not add to it, because
    // that set rejects changes.
    return Collections.EMPTY_SET;
  }

  protected final Set getInputDefinitions()
  {
    return Collections.EMPTY_SET;
  }

  protected final Set getRegularInputDefinitions()
  {
    return Collections.EMPTY_SET;
  }

}
