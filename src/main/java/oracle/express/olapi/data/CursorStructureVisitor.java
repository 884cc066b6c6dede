package oracle.express.olapi.data;

/**
 * Visits the kinds of CursorStructure; the two kinds of compound structure are visited as
 * compound structures unless a visitor tells them apart.
 */
abstract class CursorStructureVisitor
{
  public abstract Object visitValueCursorStructure(ValueCursorStructure structure, Object context);

  public abstract Object visitCompoundCursorStructure(CompoundCursorStructure structure,
                                                      Object context);

  public Object visitRandomAccessCompoundCursorStructure(
    RandomAccessCompoundCursorStructure structure, Object context)
  {
    return visitCompoundCursorStructure(structure, context);
  }

  public Object visitSequentialAccessCompoundCursorStructure(
    SequentialAccessCompoundCursorStructure structure, Object context)
  {
    return visitCompoundCursorStructure(structure, context);
  }
}
