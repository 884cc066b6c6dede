package oracle.olapi.data.source;

/**
 * Base of the visitors that walk whole definition trees, such as
 * {@link SourceDefinitionTraverser}.
 */
public abstract class SourceDefinitionVisitor extends DataDescriptorDefinitionVisitor
{
}
