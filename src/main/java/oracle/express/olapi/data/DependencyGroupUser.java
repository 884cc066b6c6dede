package oracle.express.olapi.data;

import oracle.express.idl.ExpressOlapiDataCursorModule.DependencyBlockStruct;
import oracle.express.idl.ExpressOlapiDataCursorModule.DependencyBlockUnion;
import oracle.express.idl.ExpressOlapiDataCursorModule.IncludedDependencyBlockStruct;
import oracle.express.idl.ExpressOlapiDataCursorModule.ValueCursorBlockStruct;

/**
 * Reads the dependency groups of a cursor block. A group lists the value cursors that select an
 * entry of a block: a value in a data block, a start and offset in an index block, a tuple of a
 * compound cursor. Group index -1 means no group, whose index is always 0.
 * <p>
 * Only included dependency blocks count. An included block whose dependentIndex names another
 * block of the group has that block's cursor nested in its own: the dependent's value cursor block
 * groups its values by this block's cursor index. Following dependentIndex from a block that no
 * other block names gives a chain; its spans (see CursorBlock) map each value group of the chain's
 * head to the range of indexes of the chain's end. A chain's index is the end cursor's index less
 * the start of the range of the head's current value group (the value group is the index of the
 * cursor the head's block depends on, or 0), and its size is that range's length. The group's
 * index combines the chains in order, the last varying fastest.
 * </p>
 */
final class DependencyGroupUser
{
  private DependencyGroupUser()
  {
  }

  static int getDependencyGroupIndex(int dependencyGroupIndex, CursorValidationContext context)
  {
    return getDependencyGroupIndex(dependencyGroupIndex, context, false);
  }

  /**
   * Returns the group's index for the context's cursor indexes.
   *
   * @param negativeIfAbsent whether to return -1, rather than throw InvalidCursorBlockException,
   * when a cursor's index lies outside its chain's range
   */
  static int getDependencyGroupIndex(int dependencyGroupIndex, CursorValidationContext context,
                                     boolean negativeIfAbsent)
  {
    if(dependencyGroupIndex == -1)
      return 0;

    CursorBlock cb = context.getCursorBlock();
    DependencyBlockUnion[] group = cb.getDependencyGroups()[dependencyGroupIndex];
    int index = 0;

    for(int j = 0; j < group.length; j++)
    {
      // Each chain is counted once, at its head; the other blocks of a chain are reached through
      // it.
      if(!isChainHead(group, j))
        continue;

      IncludedDependencyBlockStruct head = group[j].includedDependencyBlock();
      int valueGroup = getValueGroupIndex(getValueCursorBlock(cb, head.dependencyBlock), context);
      // spans has one entry more than there are value groups; entries vg and vg + 1 bound the
      // chain end's indexes.
      int start = head.spans[valueGroup];
      int end = head.spans[valueGroup + 1];
      int endIndex = context.getIndex(getValueCursorBlock(cb, getChainEnd(group, j)).indexBlock.id);

      // Outside that range the block holds no entry for this combination of positions.
      if(endIndex < start || endIndex >= end)
      {
        if(negativeIfAbsent)
          return -1;
        throw new InvalidCursorBlockException();
      }

      // Mixed radix, last chain fastest: with sizes 3 then 4 and offsets 2 then 1, the index is 2
      // * 4 + 1 = 9.
      index = index * (end - start) + endIndex - start;
    }

    return index;
  }

  /**
   * Returns the group's index where each chain's head is at the start of its run (the entry of its
   * block's starts for its exterior group, if that lies in its current value group, else the
   * group's first index) and each cursor after it at the first index under that.
   */
  static int getDependencyGroupStartIndex(int dependencyGroupIndex,
                                          CursorValidationContext context)
  {
    if(dependencyGroupIndex == -1)
      return 0;

    CursorBlock cb = context.getCursorBlock();
    DependencyBlockUnion[] group = cb.getDependencyGroups()[dependencyGroupIndex];
    int index = 0;

    for(int j = 0; j < group.length; j++)
    {
      if(!isChainHead(group, j))
        continue;

      IncludedDependencyBlockStruct head = group[j].includedDependencyBlock();
      ValueCursorBlockStruct headBlock = getValueCursorBlock(cb, head.dependencyBlock);
      int valueGroup = getValueGroupIndex(headBlock, context);
      int[] extents = headBlock.indexBlock.physicalExtents;
      // The head's run for its exterior group, whose index is worked out first through the same
      // context.
      int runStart =
        headBlock.starts[getDependencyGroupIndex(headBlock.indexBlock.exteriorDependencyGroupIndex,
                                                 context)];

      // A run start outside the current value group falls back to that group's first physical
      // index.
      if(runStart < extents[valueGroup] || runStart >= extents[valueGroup + 1])
        runStart = extents[valueGroup];

      // Each dependent's extents map a value of the cursor above it to its first index under that
      // value, ending on the chain end's index.
      for(int k = head.dependencyBlock.dependentIndex; k >= 0;
          k = group[k].includedDependencyBlock().dependencyBlock.dependentIndex)
        runStart = getValueCursorBlock(cb, group[k].includedDependencyBlock().dependencyBlock)
          .indexBlock.physicalExtents[runStart];

      int start = head.spans[valueGroup];
      index = index * (head.spans[valueGroup + 1] - start) + runStart - start;
    }

    return index;
  }

  /**
   * Splits the group index into the chains' indexes, from the last chain, and records in the
   * context the index and position each cursor of the group has for it.
   */
  static void allocateDependencyGroupIndex(int index, int dependencyGroupIndex,
                                           CursorValidationContext context)
  {
    if(dependencyGroupIndex == -1)
      return;

    CursorBlock cb = context.getCursorBlock();
    DependencyBlockUnion[] group = cb.getDependencyGroups()[dependencyGroupIndex];

    // From the last chain, the fastest: its offset is index % size, and index / size goes on;
    // index 9 with sizes 3 then 4 gives 1, then 2.
    for(int j = group.length - 1; j >= 0; j--)
    {
      if(!isChainHead(group, j))
        continue;

      IncludedDependencyBlockStruct head = group[j].includedDependencyBlock();
      int valueGroup = getValueGroupIndex(getValueCursorBlock(cb, head.dependencyBlock), context);
      int start = head.spans[valueGroup];
      int size = head.spans[valueGroup + 1] - start;

      // A chain with no indexes under the head's value cannot hold any position.
      if(size == 0)
        throw new InvalidCursorBlockException();

      // start plus the offset is the chain end's index; allocateChain works back up to the head.
      allocateChain(group, j, start + index % size, context);
      index = index / size;
    }

    // The positions are worked out once every index is in, as a cursor's exterior group may hold
    // other cursors of this group.
    for(int j = 0; j < group.length; j++)
    {
      if(group[j].discriminator() != 1)
        continue;

      ValueCursorBlockStruct block =
        getValueCursorBlock(cb, group[j].includedDependencyBlock().dependencyBlock);
      int id = block.indexBlock.id;
      // For a block on a chain this reads the index allocateChain recorded rather than asking the
      // structure.
      int blockIndex = context.getIndex(id);

      context.setNewPositionAndIndex(id, getPositionFromIndex(block, blockIndex, context),
                                     blockIndex);
    }
  }

  /**
   * Records the index of the cursor of block j, and of those after it in its chain, given the
   * index of the chain's end; returns block j's index.
   */
  private static int allocateChain(DependencyBlockUnion[] group, int j, int endIndex,
                                   CursorValidationContext context)
  {
    CursorBlock cb = context.getCursorBlock();
    DependencyBlockStruct block = group[j].includedDependencyBlock().dependencyBlock;
    int index = endIndex;

    if(block.dependentIndex >= 0)
    {
      // The chain end is done first, since each cursor's index follows from its dependent's.
      int dependentIndex = allocateChain(group, block.dependentIndex, endIndex, context);
      int[] extents = getValueCursorBlock(cb, group[block.dependentIndex]
                                                .includedDependencyBlock().dependencyBlock)
        .indexBlock.physicalExtents;

      // The dependent's value group that holds its index is this cursor's index.
      index = 0;
      // The first value group whose extents hold the dependent's index: extents {0, 2, 5} and
      // index 3 give 1. The index must lie below the last extent.
      while(extents[index + 1] <= dependentIndex)
        index++;
    }

    context.setNewIndex(getValueCursorBlock(cb, block).indexBlock.id, index);
    return index;
  }

  /**
   * The inverse of ValueCursorStructure.getIndex: an index in the run of the exterior group counts
   * on from its logical offset, any other from the start of the value group.
   */
  private static long getPositionFromIndex(ValueCursorBlockStruct block, int index,
                                           CursorValidationContext context)
  {
    int valueGroup = getValueGroupIndex(block, context);
    int groupStart = block.indexBlock.physicalExtents[valueGroup];
    int groupEnd = block.indexBlock.physicalExtents[valueGroup + 1];
    int exteriorIndex = getDependencyGroupIndex(block.indexBlock.exteriorDependencyGroupIndex,
                                                context);
    int runStart = block.starts[exteriorIndex];

    // Within the exterior group's run the count goes on from its logical offset, 1-based: run
    // start 10, offset 40, index 12 gives 12 - 10 + 40 + 1 = 43.
    if(runStart >= groupStart && runStart < groupEnd && index >= runStart)
      return index - runStart + block.indexBlock.logicalOffsets[exteriorIndex] + 1;

    // Otherwise counted from the value group's start: index 7 in a group starting at 5 is position
    // 3.
    return index - groupStart + 1;
  }

  /**
   * The index of the cursor whose values group this block's values, or 0 if there is none.
   */
  private static int getValueGroupIndex(ValueCursorBlockStruct block,
                                        CursorValidationContext context)
  {
    if(block.dependencyValueCursorBlockIndex == -1)
      return 0;

    return context.getIndex(context.getCursorBlock().getValueCursorBlocks()
                              [block.dependencyValueCursorBlockIndex].indexBlock.id);
  }

  private static ValueCursorBlockStruct getValueCursorBlock(CursorBlock cb,
                                                            DependencyBlockStruct block)
  {
    return cb.getValueCursorBlocks()[block.valueCursorBlockIndex];
  }

  /**
   * An included block that no included block of the group names as its dependent.
   */
  private static boolean isChainHead(DependencyBlockUnion[] group, int j)
  {
    // Only included blocks, discriminator 1, take part.
    if(group[j].discriminator() != 1)
      return false;

    for(int k = 0; k < group.length; k++)
    {
      if(group[k].discriminator() == 1
         && group[k].includedDependencyBlock().dependencyBlock.dependentIndex == j)
        return false;
    }

    return true;
  }

  private static DependencyBlockStruct getChainEnd(DependencyBlockUnion[] group, int j)
  {
    DependencyBlockStruct block = group[j].includedDependencyBlock().dependencyBlock;

    // A negative dependentIndex ends the chain, so the dependentIndex links must not form a cycle.
    while(block.dependentIndex >= 0)
      block = group[block.dependentIndex].includedDependencyBlock().dependencyBlock;

    return block;
  }
}
