package oracle.olapi.data.source;

import java.util.Collections;
import java.util.Set;

/**
 * <code>DataTypeDefinition</code> encapsulates the definition of a fundamental
 * data type. It has no inputs.
 */
final class DataTypeDefinition extends FundamentalDefinition
{

  /**
   * Creates a <code>DataTypeDefinition</code>.
   *
   * @param p_Type the fundamental metadata provider
   * @param p_PresentationText the name of the data type
   * @param outputType the type definition
   * @param p_DataProvider the data provider
   */
  DataTypeDefinition(FundamentalMetadataProvider p_Type, String p_PresentationText,
                     SourceDefinition outputType,
                     DataProvider p_DataProvider)
  {
    super(p_Type, p_PresentationText, outputType, p_DataProvider);
  }

  /**
   * A fundamental data type has no inputs of any kind, so each input set is the shared empty set.
   */
  protected final Set getExtractionInputDefinitions()
  { return Collections.EMPTY_SET; }

  protected final Set getInputDefinitions()
  { return Collections.EMPTY_SET; }

  protected final Set getRegularInputDefinitions()
  { return Collections.EMPTY_SET; }
}
