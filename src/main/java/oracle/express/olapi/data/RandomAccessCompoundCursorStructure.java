/*
 * Maps a compound cursor's single long position to and from the current index of its interior
 * dependency group, using the compound cursor block held for this structure's id. Setting the
 * position and stepping are passed to RandomAccessPositionHelper, along with the extent that
 * _getExtent reads from the block's index block. When the extent group sits at its start index,
 * positions are shifted by the index block's logical offset for the current exterior index and by
 * the interior start index; otherwise a position is simply index + 1.
 * aggregatePositionFromInteriorDependencies derives the position from the interior index, and
 * allocatePositionToInteriorDependencies pushes the stored index back into the interior group and
 * checks that the round trip gives the same position. With no block for this id, the extent is 1,
 * the index is 0 and descendant positions are set to one.
 */
package oracle.express.olapi.data;

import java.util.List;

import oracle.express.idl.ExpressOlapiDataCursorModule.CompoundCursorBlockStruct;
import oracle.olapi.data.cursor.SourceIdentifier;

public final class RandomAccessCompoundCursorStructure
  extends CompoundCursorStructure
{

  /**
   * Passes every argument to the superclass unchanged.
   */
  public RandomAccessCompoundCursorStructure(int id, SourceIdentifier sourceIdentifier,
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

  final void _setPosition(long position,
                          ExpressCursor cursor)
  {
    RandomAccessPositionHelper.setPosition(position, cursor);
  }

  /**
   * The helper gets this structure's id and the extent computed from the current block, so a
   * missing block gives an extent of 1.
   */
  final boolean _next(CursorTreeManager ctManager)
  {
    return RandomAccessPositionHelper.next(_getId(), _getExtent(ctManager), ctManager);
  }

  final boolean _nextOrReset(CursorTreeManager ctManager)
  {
    return RandomAccessPositionHelper.nextOrReset(_getId(),
                                                  _getExtent(ctManager),
                                                  ctManager);
  }

  final boolean _hasNext(CursorTreeManager ctManager)
  {
    return RandomAccessPositionHelper.hasNext(_getId(),
                                              _getExtent(ctManager),
                                              ctManager);
  }
  
  /**
   * With no block for this id the extent is 1, so stepping sees a single position. Otherwise the
   * current index of the extent dependency group, resolved in a new validation context over the
   * current block, selects an entry of the index block's logical extents.
   */
  final long _getExtent(CursorTreeManager ctManager)
  {
    if(!ctManager.getCursorBlockManager().hasBlock(_getId()))
      return 1;

    CompoundCursorBlockStruct compoundCursorBlock =
      ctManager.getCurrentCursorBlock().getCompoundCursorBlock(_getId());

    // just use our index block (exterior)
    int extentIndex =
      DependencyGroupUser.getDependencyGroupIndex(compoundCursorBlock.extentDependencyGroupIndex,
                                                  new CursorValidationContext(ctManager, ctManager.getCurrentCursorBlock()));
                             
    return compoundCursorBlock.indexBlock.logicalExtents[extentIndex];
  }

  /**
   * Converts the cursor's stored position into a zero-based index, returning 0 when no block
   * exists for this id.
   */
  public final int getIndex(CursorValidationContext context)
  {
    if(!context.getCursorTreeManager().getCursorBlockManager().hasBlock(_getId()))
      return 0;
    
    CompoundCursorBlockStruct compoundCursorBlock =
      context.getCursorBlock().getCompoundCursorBlock(_getId());

    long position = context.getCursor(_getId()).getPositionDirect();

    long index = position - 1; // subtract one here so we don't get an off by one error at the end of a result set

    int extentIndex =
      DependencyGroupUser.getDependencyGroupIndex(compoundCursorBlock.extentDependencyGroupIndex,
                                                  context);

    int extentStartIndex = 
      DependencyGroupUser.getDependencyGroupStartIndex(compoundCursorBlock.extentDependencyGroupIndex,
                                                       context);
    
    // Only when the extent group is at its start index is the position translated through the
    // index block. For example, position 7 with logical offset 4 and interior start index 10 gives
    // 6 - 4 + 10 = 12. A position at or below the offset keeps index position - 1.
    if(extentIndex == extentStartIndex)
    {
      // we're using the index block for this one
      int exteriorIndex =
        DependencyGroupUser.getDependencyGroupIndex(compoundCursorBlock.indexBlock.exteriorDependencyGroupIndex,
                                                    context);
      long logicalOffset = compoundCursorBlock.indexBlock.logicalOffsets[exteriorIndex];

      int interiorStartIndex = 
        DependencyGroupUser.getDependencyGroupStartIndex(compoundCursorBlock.interiorDependencyGroupIndex,
                                                         context);

      if(position > logicalOffset)
        index = index - logicalOffset + interiorStartIndex;
    }

    // XXX do something better than throw away the top 32 bits
    return (int)index;
  }

  /**
   * Inverse of the mapping in getIndex. Index 12 with interior start index 10 and logical offset 4
   * gives 13 - 10 + 4 = 7, which getIndex turns back into 12. An index below interiorStartIndex,
   * or any index when the extent group is not at its start, maps to index + 1.
   */
  private static long getPositionFromIndex(int index, int interiorStartIndex,
                                           int extentIndex, int extentStartIndex,
                                           CompoundCursorBlockStruct compoundCursorBlock,
                                           CursorValidationContext context)
  {
    long position = (long)index + 1;
    CursorBlock cursorBlock =  context.getCursorBlock();
    
    if(extentIndex == extentStartIndex)
    {
      // this is right, cause we use the extent dependency group for when we
      // use the index block. Same dependency group, pick one
      int exteriorIndex =
        DependencyGroupUser.getDependencyGroupIndex(compoundCursorBlock.indexBlock.exteriorDependencyGroupIndex,
                                                    context);
      long logicalOffset = compoundCursorBlock.indexBlock.logicalOffsets[exteriorIndex];

      if(index >= interiorStartIndex)
        position = position - interiorStartIndex + logicalOffset;
    }

    return position;
  }

  /**
   * Builds this cursor's position from the interior group's current index and records both the
   * position and the index in the context.
   */
  protected final void aggregatePositionFromInteriorDependencies(CursorValidationContext context)
  {
    // Calculate position
    
    long position;
    int interiorIndex, extentIndex, extentStartIndex, interiorStartIndex = 0;

    CursorTreeManager ctManager = context.getCursorTreeManager();
    
    // Without a block there is nothing to aggregate, so every descendant position is set to one.
    if(!ctManager.getCursorBlockManager().hasBlock(_getId()))
    {
      context.getCursor(_getId()).setDescendantPositionsToOne();
      return;
    }

    CursorBlock cursorBlock = context.getCursorBlock();

    CompoundCursorBlockStruct compoundCursorBlock =
      cursorBlock.getCompoundCursorBlock(_getId());
    
    interiorIndex = 
      DependencyGroupUser.getDependencyGroupIndex(compoundCursorBlock.interiorDependencyGroupIndex,
                                                  context);

    extentIndex =
      DependencyGroupUser.getDependencyGroupIndex(compoundCursorBlock.extentDependencyGroupIndex,
                                                  context);

    extentStartIndex =
      DependencyGroupUser.getDependencyGroupStartIndex(compoundCursorBlock.extentDependencyGroupIndex,
                                                       context);

    // interiorStartIndex is read only in the index-block case; otherwise it stays 0, because
    // getPositionFromIndex then ignores it.
    if(extentIndex == extentStartIndex)
      interiorStartIndex = 
        DependencyGroupUser.getDependencyGroupStartIndex(compoundCursorBlock.interiorDependencyGroupIndex,
                                                         context);
    
    position = getPositionFromIndex(interiorIndex, interiorStartIndex,
                                    extentIndex, extentStartIndex,
                                    compoundCursorBlock,
                                    context);

    context.setNewPositionAndIndex(_getId(), position, interiorIndex);
  }
  
  /**
   * Works in the opposite direction from aggregatePositionFromInteriorDependencies: it takes the
   * position and index already stored in the context for this id and allocates that index to the
   * interior dependency group.
   */
  protected final void allocatePositionToInteriorDependencies(CursorValidationContext context)
  {
    // Allocate position
    
    long position, positionTest;
    int interiorIndex, extentIndex, extentStartIndex, interiorStartIndex = 0;

    CursorTreeManager ctManager = context.getCursorTreeManager();
    CursorBlock cursorBlock;

    if(!ctManager.getCursorBlockManager().hasBlock(_getId()))
    {
      context.getCursor(_getId()).setDescendantPositionsToOne();
      return;
    }

    position = context.getPosition(_getId());
    cursorBlock = context.getCursorBlock();

    CompoundCursorBlockStruct compoundCursorBlock =
      cursorBlock.getCompoundCursorBlock(_getId());
    
    extentIndex =
      DependencyGroupUser.getDependencyGroupIndex(compoundCursorBlock.extentDependencyGroupIndex,
                                                  context);

    extentStartIndex =
      DependencyGroupUser.getDependencyGroupStartIndex(compoundCursorBlock.extentDependencyGroupIndex,
                                                       context);

    if(extentIndex == extentStartIndex)
      interiorStartIndex = 
        DependencyGroupUser.getDependencyGroupStartIndex(compoundCursorBlock.interiorDependencyGroupIndex,
                                                         context);
    
    DependencyGroupUser.allocateDependencyGroupIndex(context.getIndex(_getId()),
                                                     compoundCursorBlock.interiorDependencyGroupIndex,
                                                     context);

    interiorIndex = 
      DependencyGroupUser.getDependencyGroupIndex(compoundCursorBlock.interiorDependencyGroupIndex,
                                                  context);
    
    // The position is recomputed from the interior index actually allocated, so a block that
    // cannot hold the requested index shows up as a different position.
    positionTest = getPositionFromIndex(interiorIndex, interiorStartIndex,
                                        extentIndex, extentStartIndex,
                                        compoundCursorBlock,
                                        context);

    // A mismatch means this block does not represent the stored position, and an
    // InvalidCursorBlockException is thrown.
    if(positionTest != position)
      throw new InvalidCursorBlockException();

    // Runs only after the round trip gives back the same position.
    context.getCursor(_getId()).validateAncestorRequestedLeaves();
 }

  /**
   * Double dispatch, so the visitor receives this structure as the random-access compound kind.
   */
  final Object _acceptVisitor(CursorStructureVisitor visitor, 
                              Object payload)
  {
    return visitor.visitRandomAccessCompoundCursorStructure(this, payload);
  }
  
}
