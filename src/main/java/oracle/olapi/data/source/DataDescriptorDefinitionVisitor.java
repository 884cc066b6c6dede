/*
 * A base visitor over the kinds of source definition, in which each visit method by default passes
 * to the method for its parent kind, ending at visitSourceDefinition. A subclass overrides only
 * the kinds it handles and gets that fallback for the rest, and p is passed along unchanged.
 */
package oracle.olapi.data.source;

/**
 * Visitor over the kinds of SourceDefinition.
 */
public abstract class DataDescriptorDefinitionVisitor 
{
  
  protected DataDescriptorDefinitionVisitor() { }

  /**
   * Every fallback chain ends here, so a visitor that overrides nothing returns null for any
   * definition.
   */
  public Object visitSourceDefinition(SourceDefinition d, Object p) { return null; }

  public Object visitHiddenDefinition(HiddenDefinition d, Object p) { return visitSourceDefinition(d, p); }

  public Object visitDynamicDefinition(DynamicDefinition d, Object p) { return visitSourceDefinition(d, p); }

  /**
   * Overriding this one method covers each immutable kind below that is not itself overridden.
   */
  public Object visitImmutableDefinition(ImmutableDefinition d, Object p) { return visitSourceDefinition(d, p); }

  public Object visitConstantListDefinition(ConstantListDefinition d, Object p) { return visitImmutableDefinition(d, p); }

  public Object visitRangeDefinition(RangeDefinition d, Object p) { return visitImmutableDefinition(d, p); }

  public Object visitValueDefinition(ValueDefinition d, Object p) { return visitImmutableDefinition(d, p); }

  public Object visitAliasDefinition(AliasDefinition d, Object p) { return visitImmutableDefinition(d, p); }

  public Object visitDistinctDefinition(DistinctDefinition d, Object p) { return visitImmutableDefinition(d, p); }

  public Object visitJoinDefinition(JoinDefinition d, Object p) { return visitImmutableDefinition(d, p); }

  public Object visitExtractDefinition(ExtractDefinition d, Object p) { return visitImmutableDefinition(d, p); }

  public Object visitPositionDefinition(PositionDefinition d, Object p) { return visitImmutableDefinition(d, p); }

  public Object visitRecursiveJoinDefinition(RecursiveJoinDefinition d, Object p) { return visitImmutableDefinition(d, p); }
  
  public Object visitParameterizedSourceDefinition(ParameterizedSourceDefinition d, Object p) { return visitImmutableDefinition(d, p); }
  
  public Object visitNullDefinition(NullSourceDefinition d, Object p) { return visitImmutableDefinition(d, p); }

  /**
   * A visitor that overrides only visitImmutableDefinition gets that result for a
   * ModelSolutionDefinition, because this call routes there.
   */
  public Object visitModelSolutionDefinition(ModelSolutionDefinition d, Object p) { return visitImmutableDefinition(d, p); }
}
