package oracle.olapi.data.source;

/**
 * Visitor over the kinds of {@link CursorSpecification}.
 */
public abstract class CursorSpecificationVisitor
{
  /**
   * Visits the specification of a compound cursor.
   */
  public abstract Object visitCompoundCursorSpecification(CompoundCursorSpecification specification, Object arg);

  /**
   * Visits the specification of a value cursor.
   */
  public abstract Object visitValueCursorSpecification(ValueCursorSpecification specification, Object arg);
}
