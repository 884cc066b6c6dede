/*
 * A compound cursor structure without random access. Getting or setting a position, the extent and
 * allocating a position all throw NotSpecifiedException, getIndex returns -1 and aggregation does
 * nothing. Stepping works like an odometer over the structures from _getOutputs followed by the
 * value cursor structure. Later entries in that order are tried first, and an earlier one advances
 * only when every later one returns false.
 */
package oracle.express.olapi.data;

import java.util.Iterator;
import java.util.List;

import oracle.olapi.data.cursor.NotSpecifiedException;
import oracle.olapi.data.cursor.SourceIdentifier;

/**
 * A <code>SequentialAccessCompoundCursorStructure</code> represents a cursor at dimension
 * that is not at random access level. Queries of an instance of
 * this class are IndeterminateCursorResults.
 */
public final class SequentialAccessCompoundCursorStructure
  extends CompoundCursorStructure
{

  public SequentialAccessCompoundCursorStructure(int id,
                                                 SourceIdentifier sourceIdentifier,
                                                 boolean interiorDependencyGroupAffectsOutput, 
                                                 boolean exteriorDependencyGroupAffectsExtent, 
                                                 boolean extentDependencyGroupAffectsInterior,
                                                 int dimensionality,
                                                 ValueCursorStructure valueCursorStructure,
                                                 List compoundLeafListDimensionality)
  {
    super(id, sourceIdentifier, interiorDependencyGroupAffectsOutput,
          exteriorDependencyGroupAffectsExtent,
          extentDependencyGroupAffectsInterior,
          dimensionality, 
          valueCursorStructure,
          compoundLeafListDimensionality);
  }

  final long _getPosition(ExpressCursor cursor)
  {
    throw new NotSpecifiedException();
  }
  
  final void _setPosition(long position, ExpressCursor cursor)
  {
    throw new NotSpecifiedException();
  }

  /**
   * The walk starts at the first output, with the value cursor structure as the final digit.
   */
  final boolean _next(CursorTreeManager ctManager)
  {
    return _nextHelper(_getOutputs().iterator(),ctManager);
  }

  /**
   * Outputs that have no next value are passed over, so the walk looks for the first one that can
   * still move. For outputs A and B, if A can move, then the value cursor is reset or advanced
   * first, then B, and A's _next is called only if both return false.
   */
  final private boolean _nextHelper(Iterator list, CursorTreeManager ctManager)
  {
    if(!list.hasNext())
     return _getValueCursorStructure()._next(ctManager);

    CursorStructure cs = (CursorStructure)list.next();

    if(cs._hasNext(ctManager))
    {
      // first try resetting all the sons before this one.
      // if that fails, next this one.
      return (_nextOrResetHelper(list, ctManager) || cs._next(ctManager));
    }
    else
      return _nextHelper(list, ctManager);
  }

  final boolean _nextOrReset(CursorTreeManager ctManager)
  {
    return _nextOrResetHelper(_getOutputs().iterator(),ctManager);
  }

  /**
   * Recurses to the end of the list before acting, so the value cursor structure is tried first
   * and each earlier output is tried only when everything after it returns false.
   */
  final private boolean _nextOrResetHelper(Iterator list, CursorTreeManager ctManager)
  {
    if(!list.hasNext())
     return _getValueCursorStructure()._nextOrReset(ctManager);

    CursorStructure cs = (CursorStructure)list.next();
      
    return (_nextOrResetHelper(list, ctManager) || cs._nextOrReset(ctManager));
  }

  /**
   * True if any output has a next value. The value cursor structure is not asked.
   */
  final boolean _hasNext(CursorTreeManager ctManager)
  {
    for(Iterator i = _getOutputs().iterator(); i.hasNext(); )
    {
      CursorStructure cs = (CursorStructure)i.next();
      if(cs._hasNext(ctManager))
        return true;
    }
    
    return false;
  }

  final long _getExtent(CursorTreeManager ctManager)
  {
    throw new NotSpecifiedException();
  }
  
  public final int getIndex(CursorValidationContext context)
  {
    return -1;
  }

  protected final void aggregatePositionFromInteriorDependencies(CursorValidationContext context)
  {
  }
  
  protected final void allocatePositionToInteriorDependencies(CursorValidationContext context)
  {
    throw new NotSpecifiedException();
  }

  final Object _acceptVisitor(CursorStructureVisitor visitor,
                              Object payload)
  {
    return visitor.visitSequentialAccessCompoundCursorStructure(this, payload);
  }
  
}
