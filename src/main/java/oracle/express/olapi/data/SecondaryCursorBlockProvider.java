/*
 * Places a cache of cursor blocks in front of a chained provider and shares that provider's block
 * manager. getCursorBlock returns the first cached block that the cursor tree manager validates
 * against the active dimensions. On a miss it asks the chained provider and stores the result, so
 * a later request that validates against that block is answered from the cache. Reads of the cache
 * are bracketed by _startRead/_endRead and additions by _startWrite/_endWrite. die empties this
 * cache and then passes die on to the chained provider.
 */
package oracle.express.olapi.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

/**
 * A <code>SecondaryCursorBlockProvider</code> is a 
 * <code>CursorBlockProvider</code> that is not directly linked to a
 * <code>CursorTreeManager</code> and therefore cannot clear its
 * <code>CursorBlockCache</code> when that
 * <code>CursorTreeManager's</code> <code>CursorStructureTree</code> changes.
 * However, a <code>SecondaryCursorBlockProvider</code> allows direct
 * configuration of its cache to allow it to have highly specific
 * <code>CursorBlocks</code>.
 **/

final class SecondaryCursorBlockProvider
  extends CursorBlockProvider
{
  private CursorBlockProvider _chainedCursorBlockProvider;
  private CursorBlockCache _cursorBlockCache;

  public SecondaryCursorBlockProvider(CursorBlockCache cursorBlockCache, 
                                      CursorBlockProvider chainedCursorBlockProvider)    
  {
    // The superclass is built with the chained provider's block manager, so both providers report
    // to the same manager.
    super(chainedCursorBlockProvider.getCursorBlockManager());

    _cursorBlockCache = cursorBlockCache;
    _chainedCursorBlockProvider = chainedCursorBlockProvider;
  }

  public SecondaryCursorBlockProvider(CursorBlockCache cursorBlockCache, 
                                      CursorBlockProvider chainedCursorBlockProvider, 
                                      CursorBlock cursorBlock)
  {
    this(cursorBlockCache, chainedCursorBlockProvider);

    // A null block leaves the cache empty.
    if(cursorBlock != null)
      acceptCursorBlock(cursorBlock);
  }

  final public CursorBlock getCursorBlock(CursorTreeManager ctManager, Set activeDimensions)
  {
    CursorBlock cb = null;
    ArrayList blocksNeededForGeneration = new ArrayList();
    
    _startRead();
    
    // The scan stops at the first block that validates, so when several blocks fit, the cache's
    // iteration order decides which one is returned.
    for(Iterator i = _cursorBlockCache.getCacheIterator();
        i.hasNext();)
    {
      cb = (CursorBlock)i.next();
      
      if(ctManager.validateWithBlock(cb, activeDimensions))
      {
        // The read section is closed before the early return, and also on the path below after the
        // loop.
        _endRead();
        return cb;
      }
    }

    _endRead();

    activeDimensions.addAll(blocksNeededForGeneration);

    // The chained provider is asked outside any read or write section. Its block is then added to
    // this cache under the write guard.
    cb = _chainedCursorBlockProvider.getCursorBlock(ctManager, activeDimensions);

    _startWrite();
    _cursorBlockCache.acceptCursorBlock(cb);
    _endWrite();

    return cb;       
  }

  final protected void acceptCursorBlock(CursorBlock cursorBlock)
  {
    _startWrite();
    _cursorBlockCache.acceptCursorBlock(cursorBlock);
    _endWrite();
  }
  
  /**
   * Returns the first cached block, or the chained provider's block when the cache is empty.
   * Unlike getCursorBlock, it does not validate the block and adds nothing to the cache.
   */
  final public CursorBlock getAnyCursorBlock(CursorTreeManager ctManager)
  {
    CursorBlock cb = null;

    _startRead();
    
    Iterator i = _cursorBlockCache.getCacheIterator();

    if(i.hasNext())
      cb = (CursorBlock)i.next();
    else
      cb = _chainedCursorBlockProvider.getAnyCursorBlock(ctManager);

    _endRead();
    
    return cb;
  }

  /**
   * Only this provider's cache is emptied; the chained provider is left as it is.
   */
  final protected void flush()
  {
    _cursorBlockCache.flush();
  }

  /**
   * Replaces the whole cache with the single given block.
   */
  final public void flush(CursorBlock cursorBlock)
  {
    flush();
    acceptCursorBlock(cursorBlock);
  }

  public void die()
  {
    flush();

    _chainedCursorBlockProvider.die();
  }
}
