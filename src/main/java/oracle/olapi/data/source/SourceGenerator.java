package oracle.olapi.data.source;

import oracle.olapi.transaction.metadataStateManager.MetadataState;

/**
 * Generates the current Source of a {@link DynamicDefinition} from the
 * current state of its {@link Template}.
 */
public interface SourceGenerator
{
  /**
   * Returns the Source that the template's state describes.
   *
   * @param state the current state of the template
   */
  Source generateSource(MetadataState state);
}
