package oracle.express.olapi.data.full;

import oracle.olapi.data.source.Source;
import oracle.olapi.data.source.SourceGenerator;
import oracle.olapi.transaction.metadataStateManager.MetadataState;

/**
 * Generates the Source of a CursorInputTemplate's dynamic definition from the template's state.
 */
final class CursorInputTemplateGenerator implements SourceGenerator
{
  private CursorInputTemplate m_Template;

  CursorInputTemplateGenerator(CursorInputTemplate template)
  {
    m_Template = template;
  }

  public final Source generateSource(MetadataState state)
  {
    // The cast requires the template's own state type; any other MetadataState throws
    // ClassCastException.
    return m_Template.generateSource((CursorInputTemplateState)state);
  }
}
