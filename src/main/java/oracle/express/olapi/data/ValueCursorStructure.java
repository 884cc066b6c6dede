/*
 * Maps one value cursor's position onto the value arrays of a server-sent cursor block and reads
 * the typed value stored there. validateWithBlock checks the dependency-group index against the
 * data block's length and stores it as the cursor's new data index. getIndex turns a 1-based
 * logical position into a physical array index using the block's extents, starts and offsets.
 * Navigation goes through RandomAccessPositionHelper with an extent taken from the current block.
 * The value getters read the index held by the ExpressValueCursor and choose an array by the
 * block's union discriminators, throwing IncorrectDataTypeException when the stored type differs
 * from the one asked for.
 */
package oracle.express.olapi.data;

import java.util.Date;

import oracle.express.idl.ExpressOlapiDataCursorModule.DataBlock2Struct;
import oracle.express.idl.ExpressOlapiDataCursorModule.PersistentSourceIdStruct;
import oracle.express.idl.ExpressOlapiDataCursorModule.ValueCursorBlockStruct;
import oracle.express.idl.ExpressOlapiModule.Data2Union;
import oracle.olapi.data.cursor.IncorrectDataTypeException;
import oracle.olapi.data.cursor.SourceIdentifier;

public final class ValueCursorStructure extends CursorStructure
{
  /**
   * Discriminator values of the literal union that selects the typed array; _INVALID is also
   * matched on the outer values union in _getLength.
   */
  private static final int _INVALID = -1;
  private static final int _SHORT = 0;
  private static final int _LONG = 1;
  private static final int _LONGLONG = 2;
  private static final int _FLOAT = 3;
  private static final int _DOUBLE = 4;
  private static final int _WSTRING = 5;
  private static final int _BOOLEAN = 6;
  private static final int _DATE = 7;
  private static final int _UNION = 8;

  /**
   * Discriminator values of the outer values union: literal data, or identifiers of transient or
   * persistent sources.
   */
  private static final int _LITERALS = 0;
  private static final int _TRANSIENT_SOURCES = 1;
  private static final int _PERSISTENT_SOURCES = 2;

  public ValueCursorStructure(int id, SourceIdentifier dimensionId, boolean isExpressionCursor, boolean isMaterialized, boolean isCoordinate, int dataTypeHint)
  {
    super(id, dimensionId, isExpressionCursor, isMaterialized, isCoordinate, dataTypeHint);
  }

  /**
   * Returns true only when the superclass accepts the context and the dependency-group index lies
   * in [0, length); for a data block of 5 values, index 5 fails and index 4 passes.
   */
  final boolean validateWithBlock(CursorValidationContext context)
  {
    if(!super.validateWithBlock(context))
    {
      return false;
    }
    DataBlock2Struct dataBlock = context.getCursorBlock().getDataBlock(_getId());
    int newIndex = DependencyGroupUser.getDependencyGroupIndex(dataBlock.exteriorDependencyGroupIndex, context, true);
    // _getLength gives -1 for an unrecognised discriminator, so such a block never validates,
    // since no index is both >= 0 and < -1.
    long extent = _getLength(dataBlock);
    boolean hasValue = newIndex >= 0 && newIndex < extent;
    if(hasValue)
    {
      // The index is recorded only on success, so a failed validation leaves the context's data
      // index for this cursor unchanged.
      context.setNewDataIndex(_getId(),  newIndex);
    }
    return hasValue;
  }

  final void _setPosition(long newPosition, ExpressCursor valueCursor)
  {
    RandomAccessPositionHelper.setPosition(newPosition, valueCursor);
  }

  final boolean _next(CursorTreeManager context)
  {
    return RandomAccessPositionHelper.next(_getId(), _getExtent(context), context);
  }

  final boolean _nextOrReset(CursorTreeManager context)
  {
    return RandomAccessPositionHelper.nextOrReset(_getId(), _getExtent(context), context);
  }

  final boolean _hasNext(CursorTreeManager context)
  {
    return RandomAccessPositionHelper.hasNext(_getId(), _getExtent(context), context);
  }

  /**
   * Without a block for this cursor the extent is 1, so it acts as a single position. Otherwise
   * the extent depends on where the parent value cursor stands: with the parent at direct index 2
   * the result is logicalExtents[2], and with no parent it is logicalExtents[0].
   */
  final long _getExtent(CursorTreeManager context)
  {
    if(!context.getCursorBlockManager().hasBlock(_getId()))
    {
      return 1;
    }
    ValueCursorBlockStruct valueCursorBlock = context.getCurrentCursorBlock().getValueCursorBlock(_getId());
    int parentExtent = 0;
    // -1 means the block has no parent value cursor block
    if(valueCursorBlock.dependencyValueCursorBlockIndex != -1)
    {
      ValueCursorBlockStruct parentValueCursorBlock = context.getCurrentCursorBlock().getValueCursorBlocks()[valueCursorBlock.dependencyValueCursorBlockIndex];
      // The parent's current direct index picks which of this block's extents applies.
      parentExtent = context.getCursor(parentValueCursorBlock.indexBlock.id).getIndexDirect();
    }

    return valueCursorBlock.indexBlock.logicalExtents[parentExtent];
  }

  /**
   * Converts the 1-based position in the validation context into a physical index into the block's
   * value arrays, or returns 0 when the cursor has no block. The parent's index selects a value
   * group whose values occupy [physicalExtents[g], physicalExtents[g+1]). starts and
   * logicalOffsets, taken at the exterior dependency group, say where the values held for that
   * group begin physically and logically.
   */
  public final int  getIndex(CursorValidationContext validationContext)
  {
    if(!validationContext.getCursorTreeManager().getCursorBlockManager().hasBlock(_getId()))
    {
      return 0;
    }
    CursorBlock cursorBlock = validationContext.getCursorBlock();
    ValueCursorBlockStruct valueCursorBlock = cursorBlock.getValueCursorBlock(_getId());
    // The position comes from the validation context under check, not from the cursor's live
    // state.
    long position = validationContext.getPosition(_getId());
    int valueGroupIndex = 0;
    if(valueCursorBlock.dependencyValueCursorBlockIndex != -1)
    {
      ValueCursorBlockStruct parentValueCursorBlock = cursorBlock.getValueCursorBlocks()[valueCursorBlock.dependencyValueCursorBlockIndex];
      // With no parent the value group is 0, so the bounds are physicalExtents[0] and
      // physicalExtents[1].
      valueGroupIndex = validationContext.getIndex(parentValueCursorBlock.indexBlock.id);

    }
    int physicalStartIndex = valueCursorBlock.indexBlock.physicalExtents[valueGroupIndex];
    int physicalEndIndex = valueCursorBlock.indexBlock.physicalExtents[valueGroupIndex + 1];


    int valueIndex;
    int groupIndex = DependencyGroupUser.getDependencyGroupIndex(valueCursorBlock.indexBlock.exteriorDependencyGroupIndex, validationContext);

    int physicalStartValueIndex = valueCursorBlock.starts[groupIndex];
    long logicalStart = valueCursorBlock.indexBlock.logicalOffsets[groupIndex];

    // Example with range [10, 20), start 14 and logicalStart 4: position 6 gives 6 - 4 + 14 - 1 =
    // 17. Position 3 gives 3 + 10 - 1 = 12, which must stay below 14. When the start lies outside
    // the range, position 3 gives 12, which must stay below 20.
    if((physicalStartValueIndex >= physicalStartIndex) && (physicalStartValueIndex < physicalEndIndex))
    {
      if(position > logicalStart)
      {
        valueIndex = (int) (position - logicalStart) + physicalStartValueIndex - 1;

        if(valueIndex >= physicalEndIndex)
        {
          // Each branch throws InvalidCursorBlockException once the computed index passes its
          // upper bound; no lower bound is checked.
          throw new InvalidCursorBlockException();
        }
      }
      else
      {
        valueIndex = (int) position + physicalStartIndex - 1;
        if(valueIndex >= physicalStartValueIndex)
        {
          throw new InvalidCursorBlockException();
        }
      }
    }
    else
    {
      valueIndex = (int) position + physicalStartIndex - 1;
      if(valueIndex >= physicalEndIndex)
      {
        throw new InvalidCursorBlockException();
      }
    }
    return valueIndex;
  }

  final DataBlock2Struct _getDataBlock(CursorTreeManager context)
  {
    return context.getCurrentCursorBlock().getDataBlock(_getId());
  }

  /**
   * Assumes the cursor registered under this id is an ExpressValueCursor; its data index was set
   * during validation and selects the element in each array below.
   */
  final int _getCursorDataIndex(CursorTreeManager context)
  {
    return ((ExpressValueCursor) context.getCursor(_getId())).getDataIndex();
  }

  /**
   * The NA mask packs one bit per value in 32-bit words: index 37 reads bit 5 of word 1. A set bit
   * means no value, so the method returns false.
   */
  final boolean _hasCurrentValue(CursorTreeManager context)
  {
    DataBlock2Struct dataBlock = _getDataBlock(context);
    int i = _getCursorDataIndex(context);
    return ((dataBlock.naMask[i/32] >> (i % 32)) & 1) == 0;
  }

  /**
   * Counts the entries in whichever array the discriminators select. Any other discriminator,
   * including _INVALID at either level, falls through to -1.
   */
  final long _getLength(DataBlock2Struct dataBlock)
  {
    switch(dataBlock.values.discriminator())
    {
      case _INVALID:
        break;
      case _LITERALS:
        switch(dataBlock.values.literals().discriminator())
        {
          case _INVALID:
            break;
          case _SHORT:
            return (long) dataBlock.values.literals().shortValues().length;
          case _LONG:
            return (long) dataBlock.values.literals().longValues().length;
          case _FLOAT:
            return (long) dataBlock.values.literals().floatValues().length;
          case _DOUBLE:
            return (long) dataBlock.values.literals().doubleValues().length;
          case _WSTRING:
            return (long) dataBlock.values.literals().wstringValues().length;
          case _BOOLEAN:
            return (long) dataBlock.values.literals().booleanValues().length;
          case _DATE:
            return (long) dataBlock.values.literals().dateValues().length;
          case _UNION:
            return (long) dataBlock.values.literals().dataUnionValues().length;
        }
        break;
      case _TRANSIENT_SOURCES:
        return (long) dataBlock.values.transientSourceIds().length;
      case _PERSISTENT_SOURCES:
        return (long) dataBlock.values.persistentSourceIds().length;
    }
    return -1;
  }

  /**
   * Boxes the current value by its type. For a union array the element's own discriminator picks
   * the type, so one block can mix types. Non-literal blocks yield a SourceIdentifier, and a
   * discriminator with no case here leaves the result null.
   */
  final Object _getCurrentValue(CursorTreeManager context)
  {
    Object retnVal = null;
    DataBlock2Struct dataBlock = _getDataBlock(context);

    int i = _getCursorDataIndex(context);
    if(dataBlock.values.discriminator() == _LITERALS)
    {
      short discrim = dataBlock.values.literals().discriminator();
      if (discrim == _UNION)
      {
        discrim = dataBlock.values.literals().dataUnionValues()[i].discriminator();
      }
      switch(discrim)
      {
        case _SHORT:
          // The typed getters re-read the discriminators and accept this same type, so they do not
          // throw on this path.
          retnVal = new Short(_getCurrentShort(dataBlock, i));
          break;
        case _LONG:
          retnVal = new Integer(_getCurrentInteger(dataBlock, i));
          break;
        case _FLOAT:
          retnVal = new Float(_getCurrentFloat(dataBlock, i));;
          break;
        case _DOUBLE:
          retnVal = new Double(_getCurrentDouble(dataBlock, i));
          break;
        case _WSTRING:
          retnVal = _getCurrentString(dataBlock, i);
          break;
        case _BOOLEAN:
          retnVal = new Boolean(_getCurrentBoolean(dataBlock, i));
          break;
        case _DATE:
          retnVal = _getCurrentDate(dataBlock, i);
          break;
        case _UNION:
//        NOTE:  the 2nd-level case, not yet exposed.
      }
    }
    else
    {
      retnVal = _getCurrentSource(dataBlock, i, context);
    }
    return retnVal;
  }

  final boolean _getCurrentBoolean(CursorTreeManager context)
  {
    return _getCurrentBoolean(_getDataBlock(context), _getCursorDataIndex(context));
  }

  /**
   * Accepts either a boolean literal array or a union element tagged boolean. Every other case
   * throws IncorrectDataTypeException, including source blocks and other literal types; no
   * conversion between types is tried. The string, short, integer, float, double and date getters
   * below follow the same pattern.
   */
  final boolean _getCurrentBoolean(DataBlock2Struct dataBlock, int i)
  {
    boolean didCast = false;
    boolean retnVal = false;

    if(dataBlock.values.discriminator() == _LITERALS)
    {
      switch(dataBlock.values.literals().discriminator())
      {
        case _BOOLEAN:
          retnVal = dataBlock.values.literals().booleanValues()[i];
          didCast = true;
          break;
        case _UNION:
          Data2Union u = dataBlock.values.literals().dataUnionValues()[i];
          if (u.discriminator() == _BOOLEAN)
          {
            retnVal = u.booleanValue();
            didCast = true;
          }
          break;
      }
    }
    if(!didCast)
    {
      throw new IncorrectDataTypeException();
    }
    return retnVal;
  }

  final String _getCurrentString(CursorTreeManager context)
  {
    return _getCurrentString(_getDataBlock(context), _getCursorDataIndex(context));
  }

  /**
   * IDL wstring values map to Java String; a stored null string is returned as null without
   * throwing, since didCast is still set.
   */
  final String _getCurrentString(DataBlock2Struct dataBlock, int i)
  {
    boolean didCast = false;
    String retnVal = null;

    if(dataBlock.values.discriminator() == _LITERALS)
    {
      switch(dataBlock.values.literals().discriminator())
      {
        case _WSTRING:
          retnVal = dataBlock.values.literals().wstringValues()[i];
          didCast = true;
          break;
        case _UNION:
          Data2Union u = dataBlock.values.literals().dataUnionValues()[i];
          if (u.discriminator() == _WSTRING)
          {
            retnVal = u.wstringValue();
            didCast = true;
          }
          break;
      }
    }
    if(!didCast)
    {
      throw new IncorrectDataTypeException();
    }
    return retnVal;
  }

  final short _getCurrentShort(CursorTreeManager context)
  {
    return _getCurrentShort(_getDataBlock(context), _getCursorDataIndex(context));
  }

  /**
   * Reads from the IDL short array; a long or union-of-long value is not narrowed and throws
   * instead.
   */
  final short _getCurrentShort(DataBlock2Struct dataBlock, int i)
  {
    boolean didCast = false;
    short retnVal = 0;

    if(dataBlock.values.discriminator() == _LITERALS)
    {
      switch(dataBlock.values.literals().discriminator())
      {
        case _SHORT:
          retnVal = dataBlock.values.literals().shortValues()[i];
          didCast = true;
          break;
        case _UNION:
          Data2Union u = dataBlock.values.literals().dataUnionValues()[i];
          if (u.discriminator() == _SHORT)
          {
            retnVal = u.shortValue();
            didCast = true;
          }
          break;
      }
    }
    if(!didCast)
    {
      throw new IncorrectDataTypeException();
    }
    return retnVal;
  }

  final int _getCurrentInteger(CursorTreeManager context)
  {
    return _getCurrentInteger(_getDataBlock(context), _getCursorDataIndex(context));
  }

  /**
   * The _LONG tag is IDL long, which the standard IDL-to-Java mapping makes a 32-bit Java int; the
   * array and the union accessor are both named longValue(s).
   */
  final int _getCurrentInteger(DataBlock2Struct dataBlock, int i)
  {
    boolean didCast = false;
    int retnVal = 0;

    if(dataBlock.values.discriminator() == _LITERALS)
    {
      switch(dataBlock.values.literals().discriminator())
      {
        case _LONG:
          retnVal = dataBlock.values.literals().longValues()[i];
          didCast = true;
          break;
        case _UNION:
          Data2Union u = dataBlock.values.literals().dataUnionValues()[i];
          if (u.discriminator() == _LONG)
          {
            retnVal = u.longValue();
            didCast = true;
          }
          break;
      }
    }
    if(!didCast)
    {
      throw new IncorrectDataTypeException();
    }
    return retnVal;
  }


  final float _getCurrentFloat(CursorTreeManager context)
  {
    return _getCurrentFloat(_getDataBlock(context), _getCursorDataIndex(context));
  }

  /**
   * A double value is not narrowed to float; only float arrays or union elements tagged float
   * succeed.
   */
  final float _getCurrentFloat(DataBlock2Struct dataBlock, int i)
  {
    boolean didCast = false;
    float retnVal = 0;

    if(dataBlock.values.discriminator() == _LITERALS)
    {
      switch(dataBlock.values.literals().discriminator())
      {
        case _FLOAT:
          retnVal = dataBlock.values.literals().floatValues()[i];
          didCast = true;
          break;
        case _UNION:
          Data2Union u = dataBlock.values.literals().dataUnionValues()[i];
          if (u.discriminator() == _FLOAT)
          {
            retnVal = u.floatValue();
            didCast = true;
          }
          break;
      }
    }
    if(!didCast)
    {
      throw new IncorrectDataTypeException();
    }
    return retnVal;
  }

  final double _getCurrentDouble(CursorTreeManager context)
  {
    return _getCurrentDouble(_getDataBlock(context), _getCursorDataIndex(context));
  }

  /**
   * A float value is not widened to double; only double arrays or union elements tagged double
   * succeed.
   */
  final double _getCurrentDouble(DataBlock2Struct dataBlock, int i)
  {
    boolean didCast = false;
    double retnVal = 0;

    if(dataBlock.values.discriminator() == _LITERALS)
    {
      switch(dataBlock.values.literals().discriminator())
      {
        case _DOUBLE:
          retnVal = dataBlock.values.literals().doubleValues()[i];
          didCast = true;
          break;
        case _UNION:
          Data2Union u = dataBlock.values.literals().dataUnionValues()[i];
          if (u.discriminator() == _DOUBLE)
          {
            retnVal = u.doubleValue();
            didCast = true;
          }
          break;
      }
    }
    if(!didCast)
    {
      throw new IncorrectDataTypeException();
    }
    return retnVal;
  }

  final Date _getCurrentDate(CursorTreeManager context)
  {
    return _getCurrentDate(_getDataBlock(context), _getCursorDataIndex(context));
  }

  /**
   * Returns the Date held in the block as is; a null element is passed through as null.
   */
  final Date _getCurrentDate(DataBlock2Struct dataBlock, int i)
  {
    boolean didCast = false;
    Date retnVal = null;

    if(dataBlock.values.discriminator() == _LITERALS)
    {
      switch(dataBlock.values.literals().discriminator())
      {
        case _DATE:
          retnVal = dataBlock.values.literals().dateValues()[i];
          didCast = true;
          break;
        case _UNION:
          Data2Union u = dataBlock.values.literals().dataUnionValues()[i];
          if (u.discriminator() == _DATE)
          {
            retnVal = u.dateValue();
            didCast = true;
          }
          break;
      }
    }
    if(!didCast)
    {
      throw new IncorrectDataTypeException();
    }
    return retnVal;
  }

  final SourceIdentifier _getCurrentSource(CursorTreeManager context)
  {
    return _getCurrentSource(_getDataBlock(context), _getCursorDataIndex(context), context);
  }

  /**
   * Literal blocks throw IncorrectDataTypeException. A transient id is resolved directly by the
   * block manager's provider, while a persistent id is resolved from its metadata provider id plus
   * persistent id. An outer discriminator that is neither kind returns null.
   */
  final SourceIdentifier _getCurrentSource(DataBlock2Struct dataBlock, int i, CursorTreeManager context)
  {
    SourceIdentifier retnVal = null;

    if(dataBlock.values.discriminator() == _LITERALS)
    {
      throw new IncorrectDataTypeException();
    }
    else
    {
      SourceIdentifierProvider sourceIdProvider = context.getCursorBlockManager()._getSourceIdentifierProvider();
      switch(dataBlock.values.discriminator())
      {
        case _TRANSIENT_SOURCES:
          retnVal = sourceIdProvider.getSourceIdentifier(dataBlock.values.transientSourceIds()[i]);
          break;
        case _PERSISTENT_SOURCES:
          PersistentSourceIdStruct persistentSourceStruct = dataBlock.values.persistentSourceIds()[i];
          retnVal = sourceIdProvider.getSourceIdentifier(persistentSourceStruct.metadataProviderId, persistentSourceStruct.persistentId);
          break;
      }
    }
    return retnVal;
  }

  /**
   * Double dispatch: the visitor's value-cursor method receives this structure and the caller's
   * argument, and its result is returned unchanged.
   */
  final Object _acceptVisitor(CursorStructureVisitor visitor, Object argument)
  {
    return visitor.visitValueCursorStructure(this, argument);
  }
}
