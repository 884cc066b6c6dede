/*
 * Specifies a value cursor over one SourceDefinition; visitors are dispatched to their
 * value-cursor handler.
 */
package oracle.olapi.data.source;

import oracle.olapi.transaction.Transaction;

public final class ValueCursorSpecification
  extends CursorSpecification
  implements ValueCursorInfoSpecification
{
  ValueCursorSpecification(
    final SourceDefinition sourceDefinition
  )
  {
    super(sourceDefinition);
  }
  
  public final Object acceptVisitor(
    final CursorSpecificationVisitor visitor,
    final Object p
  )
  {
    return visitor.visitValueCursorSpecification(this, p);
  }
  
  final boolean isExpired(
    final SourceDefinition sourceDefinition,
    final Transaction transaction
  )
  {
    // Expiry compares definition references only; the transaction is ignored.
    return (_getSourceDefinition() != sourceDefinition);
  }

}
