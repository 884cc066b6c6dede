package oracle.express.olapi.data;

/**
 * Visits the kinds of CursorStructure; the two kinds of compound structure are visited as
 * compound structures unless a visitor tells them apart.
 */
abstract class CursorStructureVisitor
{
  /**
   * Visits a value cursor structure.
   */
  public abstract Object visitValueCursorStructure(ValueCursorStructure structure, Object context);

  /**
   * Visits a compound cursor structure.
   */
  public abstract Object visitCompoundCursorStructure(CompoundCursorStructure structure,
                                                      Object context);

  /**
   * Visits a compound cursor structure with random access.
   */
  public Object visitRandomAccessCompoundCursorStructure(
    RandomAccessCompoundCursorStructure structure, Object context)
  {
    // By default both compound kinds reach visitCompoundCursorStructure, so a visitor that treats
    // them alike overrides only that.
    return visitCompoundCursorStructure(structure, context);
  }

  /**
   * Visits a compound cursor structure without random access.
   */
  public Object visitSequentialAccessCompoundCursorStructure(
    SequentialAccessCompoundCursorStructure structure, Object context)
  {
    // Overriding this alone changes only the sequential kind; the random access kind still falls
    // through.
    return visitCompoundCursorStructure(structure, context);
  }
}
