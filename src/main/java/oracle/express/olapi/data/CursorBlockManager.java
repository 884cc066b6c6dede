/*
 * Derives facts by id from a CursorBlock: whether a compound or value cursor block exists for each
 * id, and which data block ids depend on each value or compound cursor id through exterior
 * dependency groups. The constructor wraps a PrimaryCursorBlockProvider, built on the fetcher, in
 * a SecondaryCursorBlockProvider over the cache and first block, then derives the tables from the
 * first block if it is non-null and non-empty. dataUpdated with a block flushes the provider and
 * rebuilds from that block. Without a block it flushes and drops the dependents table, which
 * _getExteriorDependentIds rebuilds on demand from any block the provider returns.
 */
package oracle.express.olapi.data;

import java.util.Set;

import oracle.express.idl.ExpressOlapiDataCursorModule.CompoundCursorBlockStruct;
import oracle.express.idl.ExpressOlapiDataCursorModule.DataBlock2Struct;
import oracle.express.idl.ExpressOlapiDataCursorModule.DependencyBlockUnion;
import oracle.express.idl.ExpressOlapiDataCursorModule.IncludedDependencyBlockStruct;
import oracle.express.idl.ExpressOlapiDataCursorModule.ValueCursorBlockStruct;
import oracle.olapi.ArraySet;
import oracle.olapi.data.cursor.NoDataAvailableException;

public final class CursorBlockManager
{
  private SourceIdentifierProvider _sourceIdentifierProvider;
  private SecondaryCursorBlockProvider _cursorBlockProvider;
  /**
   * Per id: true when the block has a compound cursor block or a value cursor block for that id.
   */
  private boolean[] _idToHasBlockTable;
  /**
   * Per id, the ids of data blocks that depend on it through an exterior dependency group; null
   * after dataUpdated() until it is rebuilt.
   */
  private Set[] _idToExteriorDependentIdsTable;
  private boolean _initialized = false;
  
  final CursorBlockProvider _getCursorBlockProvider()
  {
    return _cursorBlockProvider;
  }
  
  final SourceIdentifierProvider _getSourceIdentifierProvider()
  {
    return _sourceIdentifierProvider;
  }
  
  final Set _getExteriorDependentIds(int id,CursorTreeManager manager)
  {
    // Lazy rebuild after dataUpdated() cleared the table; if the block obtained is empty, nothing
    // is built.
    if(_idToExteriorDependentIdsTable == null)
      _createHandlers(_cursorBlockProvider.getAnyCursorBlock(manager));
    
    if(isInitialized())
      return _idToExteriorDependentIdsTable[id];
    else
      throw new NoDataAvailableException();
  }

  /**
   * Derives both tables from one block; an empty block returns at once, leaving existing tables
   * and _initialized as they were.
   */
  private void _createHandlers(CursorBlock cbu)
  {
    int idTableSize = cbu.getIdTableSize();
    if(idTableSize == 0)
      return;

    _initialized = true;
    _idToExteriorDependentIdsTable = new Set[idTableSize];
    for(int i = 0; i < idTableSize; i++)
      _idToExteriorDependentIdsTable[i] = new ArraySet();

    //walk data blocks to find those that have exterior dependencies
    DataBlock2Struct[] dblocks = cbu.getDataBlocks();
    for(int i=0;i<dblocks.length;i++)
    {
      DataBlock2Struct datab = dblocks[i];
      // -1 marks a data block with no exterior dependency group.
      if(datab.exteriorDependencyGroupIndex != -1)
      {
        DependencyBlockUnion[] dep = cbu.getDependencyGroups()[datab.exteriorDependencyGroupIndex];
        for(int j=0;j<dep.length;j++)
        {
          DependencyBlockUnion dbu = dep[j];
          if (dbu.discriminator() == 1)
          {
            IncludedDependencyBlockStruct idb = dbu.includedDependencyBlock();
            ValueCursorBlockStruct vcb = cbu.getValueCursorBlocks()[idb.dependencyBlock.valueCursorBlockIndex];
            // A data block is never recorded as its own dependent.
            if(vcb.indexBlock.id != datab.id)
              _idToExteriorDependentIdsTable[vcb.indexBlock.id].add(new Integer(datab.id)); 
          }
        }      
      }
    }

    //walk compound cursor blocks to add the dependents of their interior blocks
    CompoundCursorBlockStruct[] cblocks = cbu.getCompoundCursorBlocks();
    // A compound cursor inherits the dependents of the value cursors in its interior group, minus
    // the ids of those interior cursors themselves.
    for(int i=0;i<cblocks.length;i++)
    {
      CompoundCursorBlockStruct ccb = cblocks[i];
      DependencyBlockUnion[] dep = cbu.getDependencyGroups()[ccb.interiorDependencyGroupIndex];
      for(int j=0;j<dep.length;j++)
      {
        IncludedDependencyBlockStruct idb = dep[j].includedDependencyBlock();
        ValueCursorBlockStruct vcb = cbu.getValueCursorBlocks()[idb.dependencyBlock.valueCursorBlockIndex];
        _idToExteriorDependentIdsTable[ccb.indexBlock.id].addAll(_idToExteriorDependentIdsTable[vcb.indexBlock.id]);
      }

      // Removal runs only after every union, so an interior id brought in by any interior block's
      // set is dropped whatever the order: starting empty, interior ids 2 and 3 with sets {5, 3}
      // and {6} give {5, 3, 6}, then {5, 6}.
      for(int j=0;j<dep.length;j++)
      {    
        IncludedDependencyBlockStruct idb = dep[j].includedDependencyBlock();
        ValueCursorBlockStruct vcb = cbu.getValueCursorBlocks()[idb.dependencyBlock.valueCursorBlockIndex];
        _idToExteriorDependentIdsTable[ccb.indexBlock.id].remove(new Integer(vcb.indexBlock.id)); 
      }
      
    }

    //we also determine whether this cursor block has interior
    //blocks for the id in question
    _idToHasBlockTable = new boolean[idTableSize];
    for(int i = 0; i < idTableSize; i++)
    {
      boolean hasBlock = true;
      // idTableSize > 0 means the block built its lookup tables, so these id getters do not throw
      // here.
      if(cbu.getCompoundCursorBlock(i) == null)
        hasBlock = cbu.getValueCursorBlock(i) != null;

      _idToHasBlockTable[i] = hasBlock;
    }
  }
  
  public CursorBlockManager(SourceIdentifierProvider sip, CursorBlockFetcher cbf, CursorBlock firstCB, CursorBlockCache cbc)
  {
    _sourceIdentifierProvider = sip;
    // The primary provider fetches through cbf and is handed this manager; the secondary provider
    // puts the cache and firstCB in front of it.
    _cursorBlockProvider = createCursorBlockProvider(cbf,firstCB,cbc);
    initialize(firstCB);
  }

  public void initialize(CursorBlock newCursorBlock)
  {
    // Only the first non-empty block builds the tables; later calls do nothing once the tables are
    // built.
    if (!isInitialized() && newCursorBlock != null)
      _createHandlers(newCursorBlock);
  }

  public boolean isInitialized()
  {
    return _initialized;
  }
  
  /**
   * Uses a FIFOCursorBlockCache created with cacheSize.
   */
  public CursorBlockManager(SourceIdentifierProvider sip, CursorBlockFetcher cbf, CursorBlock firstCB, int cacheSize)
  {
    this(sip,cbf,firstCB,new FIFOCursorBlockCache(cacheSize));
  }

  private SecondaryCursorBlockProvider createCursorBlockProvider(CursorBlockFetcher cbf, CursorBlock firstCB, CursorBlockCache cbc)
  {
    PrimaryCursorBlockProvider pcbp = new PrimaryCursorBlockProvider(cbf,this);
    return new SecondaryCursorBlockProvider(cbc,pcbp,firstCB);
  }
  

  public boolean hasBlock(int id)
  {
    // Throws NoDataAvailableException until a non-empty block has been seen.
    if(isInitialized())
      return _idToHasBlockTable[id];
    else
      throw new NoDataAvailableException();
  }

  public void die()
  {
    _cursorBlockProvider.die();
  }

  public void dataUpdated(CursorBlock cb)
  {
    if(cb == null)
      dataUpdated();
    else {
      _cursorBlockProvider.flush(cb);
      // An empty cb leaves the previous tables in place after the flush.
      _createHandlers(cb);
    }
  }
    
  public void dataUpdated()
  {
    _cursorBlockProvider.flush();
    // Only the dependents table is dropped; hasBlock keeps answering from the previous table until
    // a block rebuilds it.
    _idToExteriorDependentIdsTable = null;
  }
  
}
