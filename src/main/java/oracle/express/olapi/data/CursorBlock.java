/*
 * Wraps one block of cursor data received in either the older CursorBlockStruct layout or the
 * CursorBlock2Struct layout, and presents it only through the CursorBlock2Struct types, with
 * lookup by id of value cursor, compound cursor, data and parent start/end blocks. Both
 * constructors size the lookup tables from the largest data block id. When that size is nonzero
 * they build the tables through initializeLookupTables, which first converts an old-format block's
 * data and parent blocks, turning seconds-based dates into Date objects, and then precomputes the
 * spans of every included dependency block. The id getters throw NoDataAvailableException until
 * those tables exist. matchesParameterValues compares the parameter values the block carries
 * against the current values of Parameter objects.
 */
package oracle.express.olapi.data;

import java.util.Date;

import oracle.express.idl.ExpressOlapiDataCursorModule.CompoundCursorBlockStruct;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorBlock2Struct;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorBlockStruct;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorValue2Union;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorValueUnion;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorValues2Union;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorValuesUnion;
import oracle.express.idl.ExpressOlapiDataCursorModule.DataBlock2Struct;
import oracle.express.idl.ExpressOlapiDataCursorModule.DataBlockStruct;
import oracle.express.idl.ExpressOlapiDataCursorModule.DependencyBlockUnion;
import oracle.express.idl.ExpressOlapiDataCursorModule.IncludedDependencyBlockStruct;
import oracle.express.idl.ExpressOlapiDataCursorModule.ParentStartEndBlock2Union;
import oracle.express.idl.ExpressOlapiDataCursorModule.ParentStartEndBlockUnion;
import oracle.express.idl.ExpressOlapiDataCursorModule.ValueCursorBlockStruct;
import oracle.express.idl.ExpressOlapiModule.Data2SequenceUnion;
import oracle.express.idl.ExpressOlapiModule.Data2Union;
import oracle.express.idl.ExpressOlapiModule.DataSequenceUnion;
import oracle.express.idl.ExpressOlapiModule.DataUnion;
import oracle.olapi.data.cursor.NoDataAvailableException;
import oracle.olapi.data.source.Parameter;

public final class CursorBlock
{
  /**
   * Old-format block as received by the first constructor; its data and parent blocks are
   * converted into _new only when the lookup tables are built.
   */
  private CursorBlockStruct _old;
  /**
   * Old-format parameter values; the first constructor converts each into _paramValues so that
   * matching only deals with the new layout.
   */
  private CursorValueUnion[] _oldParamValues;
  /**
   * Block in the new layout: passed in directly by the second constructor, or assembled from _old
   * in initializeLookupTables; the array getters read from it.
   */
  private CursorBlock2Struct _new;

  /**
   * Lookup tables indexed by block id, each _idTableSize long; an id with no block of that kind
   * maps to null.
   */
  private ValueCursorBlockStruct[] _idToValueCursorBlockTable;
  private CompoundCursorBlockStruct[] _idToCompoundCursorBlockTable;
  private DataBlock2Struct[] _idToDataBlockTable;
  private ParentStartEndBlock2Union[] _idToParentStartBlockTable;
  private ParentStartEndBlock2Union[] _idToParentEndBlockTable;
  /**
   * One more than the largest data block id, or 0 when there are no data blocks; every block id
   * stored into the lookup tables must be below it, or the store throws
   * ArrayIndexOutOfBoundsException.
   */
  private int _idTableSize;

  private CursorValue2Union[] _paramValues;

  /**
   * Set only when the lookup tables are built; the id getters refuse to answer before that.
   */
  private boolean _initialized = false;

  public CursorBlock(CursorBlockStruct old, CursorValueUnion[] pv)
  {
    _old = old;
    _oldParamValues = pv;
    // A null pv leaves _paramValues null, which matchesParameterValues treats like an empty list
    // when no parameters are given.
    if (_oldParamValues != null)
    {
      _paramValues = new CursorValue2Union[_oldParamValues.length];
      for (int i = 0; i < _paramValues.length; i++)
        _paramValues[i] = convert(_oldParamValues[i]);
    }

    // Table size comes from the data block ids alone: ids 0, 4 and 2 give a size of 5. Ids are
    // shorts, so the size is at most 32768.
    _idTableSize = 0;
    DataBlockStruct[] dblocks = old.dataBlocks;
    for (int i = 0; i < dblocks.length; i++)
    {
      short id = dblocks[i].id;
      if (id >= _idTableSize)
        _idTableSize = id + 1;
    }
    // With no data blocks the tables stay unbuilt, so isEmpty reports true and the id getters
    // throw NoDataAvailableException.
    if (_idTableSize > 0)
      initializeLookupTables(false);
  }  

  public CursorBlock(CursorBlock2Struct nw, CursorValue2Union[] pv)
  {
    _new = nw;
    // Unlike the first constructor, pv is kept as given with no conversion.
    _paramValues = pv;

    _idTableSize = 0;
    DataBlock2Struct[] dblocks = nw.dataBlocks;
    for (int i = 0; i < dblocks.length; i++)
    {
      short id = dblocks[i].id;
      if (id >= _idTableSize)
        _idTableSize = id + 1;
    }
    if (_idTableSize > 0)
      initializeLookupTables(true);
  }

  /**
   * Copies an old data block into the new layout; the id, NA mask and exterior dependency group
   * index carry over unchanged, and only date literals change representation.
   */
  private DataBlock2Struct convert(DataBlockStruct oldBlock)
  {
    DataBlock2Struct block = new DataBlock2Struct();
    block.id = oldBlock.id;
    CursorValuesUnion oldValues = oldBlock.values;
    CursorValues2Union values = new CursorValues2Union();
    // Discriminator 0 holds literal values, 1 transient source ids and 2 persistent source ids;
    // any other value leaves the new values union unset.
    switch (oldValues.discriminator())
    {
      case 0:
      {
        DataSequenceUnion oldLiterals = oldValues.literals();
        Data2SequenceUnion literals = new Data2SequenceUnion();
        switch (oldLiterals.discriminator())
        {
          case 0:
            literals.shortValues(oldLiterals.shortValues());
            break;
          case 1:
            literals.longValues(oldLiterals.longValues());
            break;
          case 2:
            literals.longlongValues(oldLiterals.longlongValues());
            break;
          case 3:
            literals.floatValues(oldLiterals.floatValues());
            break;
          case 4:
            literals.doubleValues(oldLiterals.doubleValues());
            break;
          case 5:
            literals.wstringValues(oldLiterals.wstringValues());
            break;
          case 6:
            literals.booleanValues(oldLiterals.booleanValues());
            break;
          case 7:
          {
            // old dates are seconds since the epoch
            int[] seconds = oldLiterals.dateValues();
            Date[] dates = new Date[seconds.length];
            for (int i = 0; i < seconds.length; i++)
              dates[i] = new Date(seconds[i] * 1000L);
            literals.dateValues(dates);
            break;
          }
          case 8:
          {
            // Mixed-type sequence: each element is converted by its own discriminator, applying
            // the same seconds-to-milliseconds rule to dates.
            DataUnion[] oldData = oldLiterals.dataUnionValues();
            Data2Union[] data = new Data2Union[oldData.length];
            for (int i = 0; i < oldData.length; i++)
            {
              data[i] = new Data2Union();
              switch (oldData[i].discriminator())
              {
                case 0:
                  data[i].shortValue(oldData[i].shortValue());
                  break;
                case 1:
                  data[i].longValue(oldData[i].longValue());
                  break;
                case 2:
                  data[i].longlongValue(oldData[i].longlongValue());
                  break;
                case 3:
                  data[i].floatValue(oldData[i].floatValue());
                  break;
                case 4:
                  data[i].doubleValue(oldData[i].doubleValue());
                  break;
                case 5:
                  data[i].wstringValue(oldData[i].wstringValue());
                  break;
                case 6:
                  data[i].booleanValue(oldData[i].booleanValue());
                  break;
                case 7:
                  data[i].dateValue(new Date(oldData[i].dateValue() * 1000L));
                  break;
                default:
                  break;
              }
            }
            literals.dataUnionValues(data);
            break;
          }
          default:
            break;
        }
        values.literals(literals);
        break;
      }
      case 1:
        values.transientSourceIds(oldValues.transientSourceIds());
        break;
      case 2:
        values.persistentSourceIds(oldValues.persistentSourceIds());
        break;
      default:
        break;
    }
    block.values = values;
    block.naMask = oldBlock.naMask;
    block.exteriorDependencyGroupIndex = oldBlock.exteriorDependencyGroupIndex;
    return block;
  }

  /**
   * Converts one old parameter value with the same discriminator mapping as the data block
   * conversion, so a seconds-based date literal becomes a Date.
   */
  private CursorValue2Union convert(CursorValueUnion oldValue)
  {
    CursorValue2Union value = new CursorValue2Union();
    switch (oldValue.discriminator())
    {
      case 0:
      {
        DataUnion oldLiteral = oldValue.literal();
        Data2Union literal = new Data2Union();
        switch (oldLiteral.discriminator())
        {
          case 0:
            literal.shortValue(oldLiteral.shortValue());
            break;
          case 1:
            literal.longValue(oldLiteral.longValue());
            break;
          case 2:
            literal.longlongValue(oldLiteral.longlongValue());
            break;
          case 3:
            literal.floatValue(oldLiteral.floatValue());
            break;
          case 4:
            literal.doubleValue(oldLiteral.doubleValue());
            break;
          case 5:
            literal.wstringValue(oldLiteral.wstringValue());
            break;
          case 6:
            literal.booleanValue(oldLiteral.booleanValue());
            break;
          case 7:
            literal.dateValue(new Date(oldLiteral.dateValue() * 1000L));
            break;
          default:
            break;
        }
        value.literal(literal);
        break;
      }
      case 1:
        value.transientSourceId(oldValue.transientSourceId());
        break;
      case 2:
        value.persistentSourceId(oldValue.persistentSourceId());
        break;
      default:
        break;
    }
    return value;
  }

  /**
   * Builds every id lookup table from _new, converting an old-format block first, then fills in
   * the spans of included dependency blocks; the constructors call it only when _idTableSize is
   * positive.
   */
  private void initializeLookupTables(boolean newFormat)
  {
    _initialized = true;

    if (!newFormat)
    {
      // data and parent blocks of the old format are converted below
      _new = new CursorBlock2Struct();
      _new.valueCursorBlocks = _old.valueCursorBlocks;
      _new.compoundCursorBlocks = _old.compoundCursorBlocks;
      _new.dependencyGroups = _old.dependencyGroups;
    }

    // In each table, a later block with the same id overwrites an earlier one.
    _idToValueCursorBlockTable = new ValueCursorBlockStruct[_idTableSize];
    ValueCursorBlockStruct[] vcblocks = _new.valueCursorBlocks;
    for (int i = 0; i < vcblocks.length; i++)
    {
      ValueCursorBlockStruct block = vcblocks[i];
      _idToValueCursorBlockTable[block.indexBlock.id] = block;
    }

    _idToCompoundCursorBlockTable = new CompoundCursorBlockStruct[_idTableSize];
    CompoundCursorBlockStruct[] ccblocks = _new.compoundCursorBlocks;
    for (int i = 0; i < ccblocks.length; i++)
    {
      CompoundCursorBlockStruct block = ccblocks[i];
      _idToCompoundCursorBlockTable[block.indexBlock.id] = block;
    }

    _idToDataBlockTable = new DataBlock2Struct[_idTableSize];
    DataBlock2Struct[] dbs;
    if (newFormat)
      dbs = _new.dataBlocks;
    else
    {
      DataBlockStruct[] oldDbs = _old.dataBlocks;
      dbs = new DataBlock2Struct[oldDbs.length];
      for (int i = 0; i < dbs.length; i++)
        dbs[i] = convert(oldDbs[i]);
      // Stored back so that getDataBlocks returns the converted blocks.
      _new.dataBlocks = dbs;
    }
    for (int i = 0; i < dbs.length; i++)
    {
      DataBlock2Struct block = dbs[i];
      _idToDataBlockTable[block.id] = block;
    }
    
    _idToParentStartBlockTable = new ParentStartEndBlock2Union[_idTableSize];
    ParentStartEndBlock2Union[] psbs;
    if (newFormat)
      psbs = _new.parentStartBlocks;
    else
    {
      ParentStartEndBlockUnion[] oldPsbs = _old.parentStartBlocks;
      psbs = new ParentStartEndBlock2Union[oldPsbs.length];
      for (int i = 0; i < psbs.length; i++)
      {
        ParentStartEndBlockUnion oldBlock = oldPsbs[i];
        ParentStartEndBlock2Union block = new ParentStartEndBlock2Union();
        // Discriminator 0 wraps a data block, which needs converting; 1 wraps a multiplier block,
        // which is copied as is.
        switch(oldBlock.discriminator())
        {
          case 0:
            block.dataBlock(convert(oldBlock.dataBlock()));
            break;
          case 1:
            block.multiplierBlock(oldBlock.multiplierBlock());
            break;
          default:
            break;
        }
        psbs[i] = block;
      }
    }
    // Each parent block is filed under the id of whichever block it wraps.
    for (int i = 0; i < psbs.length; i++)
    {
      ParentStartEndBlock2Union block = psbs[i];
      switch(block.discriminator())
      {
        case 0:
          _idToParentStartBlockTable[block.dataBlock().id] = block;
          break;
        case 1:
          _idToParentStartBlockTable[block.multiplierBlock().id] = block;
          break;
        default:
          break;
      }  
    }
    
    _idToParentEndBlockTable = new ParentStartEndBlock2Union[_idTableSize];
    ParentStartEndBlock2Union[] pebs;
    if (newFormat)
      pebs = _new.parentEndBlocks;
    else
    {
      ParentStartEndBlockUnion[] oldPebs = _old.parentEndBlocks;
      pebs = new ParentStartEndBlock2Union[oldPebs.length];
      for (int i = 0; i < pebs.length; i++)
      {
        ParentStartEndBlockUnion oldBlock = oldPebs[i];
        ParentStartEndBlock2Union block = new ParentStartEndBlock2Union();
        switch(oldBlock.discriminator())
        {
          case 0:
            block.dataBlock(convert(oldBlock.dataBlock()));
            break;
          case 1:
            block.multiplierBlock(oldBlock.multiplierBlock());
            break;
          default:
            break;
        }
        pebs[i] = block;
      }
    }
    for (int i = 0; i < pebs.length; i++)
    {
      ParentStartEndBlock2Union block = pebs[i];
      switch(block.discriminator())
      {
        case 0:
          _idToParentEndBlockTable[block.dataBlock().id] = block;
          break;
        case 1:
          _idToParentEndBlockTable[block.multiplierBlock().id] = block;
          break;
        default:
          break;
      }  
    }
    
    // Precompute spans for each included dependency block (discriminator 1) in every dependency
    // group.
    DependencyBlockUnion[][] dgs = _new.dependencyGroups;
    for (int i = 0; i < dgs.length; i++)
    {
      DependencyBlockUnion[] dg = dgs[i];
      for (int j = 0; j < dg.length; j++)
      {
        if (dg[j].discriminator() == 1)
        {
          //
          // build up spans array
          //
          IncludedDependencyBlockStruct idb = dg[j].includedDependencyBlock();
          // Spans start as the identity over the physical extents of this entry's own value cursor
          // block, so a block with 3 extents starts from [0, 1, 2].
          int[] spans = new int[getValueCursorBlocks()[idb.dependencyBlock.valueCursorBlockIndex].indexBlock.physicalExtents.length];
          for (int k = 0; k < spans.length; k++)
            spans[k] = k;
          // spans is attached to idb before the loop below mutates that same array, so idb ends up
          // holding the final mapped values.
          idb.spans = spans;
          IncludedDependencyBlockStruct dependent;
          // Follows the dependentIndex chain from entry j until a negative index, replacing each
          // span with the extent it names in that block; every link must be an included block.
          // With own extents [1, 3] and a dependent whose extents are [0, 0, 4, 7], spans go [0,
          // 1] to [1, 3] to [0, 7].
          for (int k = j; k >= 0; k = dependent.dependencyBlock.dependentIndex)
          {
            dependent = dg[k].includedDependencyBlock();
            ValueCursorBlockStruct vcb = getValueCursorBlocks()[dependent.dependencyBlock.valueCursorBlockIndex];
            for (int m = 0; m < spans.length; m++)
              spans[m] = vcb.indexBlock.physicalExtents[spans[m]];  
          }
        }
      }
    }

  }

  /**
   * Returns the value cursor block with this id, or null if there is none; the id must be below
   * getIdTableSize.
   */
  public final ValueCursorBlockStruct getValueCursorBlock(int id)
  {
    if(isInitialized())
      return  _idToValueCursorBlockTable[id];
    else
      throw new NoDataAvailableException();
  }

  /**
   * Returns the blocks in received order; unlike the id getters, it does not check whether the
   * tables were built.
   */
  public final ValueCursorBlockStruct[] getValueCursorBlocks()
  {
    return _new.valueCursorBlocks;
  }

  public final CompoundCursorBlockStruct getCompoundCursorBlock(int id)
  {
      if(isInitialized())
       return _idToCompoundCursorBlockTable[id];
    else
      throw new NoDataAvailableException();

  }

  public final CompoundCursorBlockStruct[] getCompoundCursorBlocks()
  {
    return _new.compoundCursorBlocks;
  }

  public final DataBlock2Struct getDataBlock(int id)
  {
    if(isInitialized())
      return _idToDataBlockTable[id];
    else
      throw new NoDataAvailableException();
  }

  public final DataBlock2Struct[] getDataBlocks()
  {
    return _new.dataBlocks;
  }

  public final ParentStartEndBlock2Union getParentStartBlock(int id)
  {
    if(isInitialized())
      return _idToParentStartBlockTable[id];
    else
      throw new NoDataAvailableException();
  }

  public final ParentStartEndBlock2Union getParentEndBlock(int id)
  {
    if(isInitialized())
      return _idToParentEndBlockTable[id];
    else
      throw new NoDataAvailableException();
  }

  public final DependencyBlockUnion[][] getDependencyGroups()
  {
    return _new.dependencyGroups;
  }

  /**
   * One more than the largest data block id; 0 marks a block with no data.
   */
  public final int getIdTableSize()
  {
    return _idTableSize;
  }

  public final boolean isEmpty()
  {
    return getIdTableSize() == 0;
  }

  /**
   * True when the block's stored parameter values equal the current values of the given
   * Parameters, position by position.
   */
  public final boolean matchesParameterValues(CursorTreeManager manager, Parameter[] parameters)
  {
    // && binds tighter than ||, so null parameters match either a null or an empty stored list.
    if (parameters == null && _paramValues == null || parameters == null && 0 == _paramValues.length)
      return true;
    // At most one side is null here; the result is true only for an empty parameters array against
    // no stored values, because null parameters that reach this line face a nonempty stored list.
    if (parameters == null || _paramValues == null)
      return parameters != null && 0 == parameters.length;
    if (parameters.length != _paramValues.length)
      return false;
    try
    {
      for (int i = 0; i < parameters.length; i++)
      {
        if (!isEqual(manager, parameters[i], _paramValues[i]))
          return false;
      }
      return true;
    }
    catch (ClassCastException e)
    {
      return false;
    }
  }

  /**
   * Reads the parameter's current value through CursorTreeManager and casts it to the boxed type
   * that matches the literal's discriminator; a wrong type throws ClassCastException for the
   * caller to handle.
   */
  private static boolean isEqual(CursorTreeManager manager, Parameter parameter, CursorValue2Union value)
  {
    Data2Union literal = value.literal();
    Object parameterValue = CursorTreeManager.getParameterValueObject(manager, parameter);
    switch (literal.discriminator())
    {
      case 0:
        return ((Short) parameterValue).shortValue() == literal.shortValue();
      case 1:
        // The literal's longValue pairs with Integer, and longlongValue with Long.
        return ((Integer) parameterValue).intValue() == literal.longValue();
      case 2:
        return ((Long) parameterValue).longValue() == literal.longlongValue();
      case 3:
        // Floating-point values compare with ==, so NaN never matches and 0.0 matches -0.0.
        return ((Float) parameterValue).floatValue() == literal.floatValue();
      case 4:
        return ((Double) parameterValue).doubleValue() == literal.doubleValue();
      case 5:
        // Only the string case accepts a null parameter value, and it matches only a null stored
        // string.
        return parameterValue == null ? literal.wstringValue() == null
            : ((String) parameterValue).equals(literal.wstringValue());
      case 6:
        return ((Boolean) parameterValue).booleanValue() == literal.booleanValue();
      case 7:
        // Dates must match to the millisecond.
        return ((Date) parameterValue).getTime() == literal.dateValue().getTime();
      default:
        return false;
    }
  }
  
  private boolean isInitialized()
  {
    return _initialized;
  }

}
