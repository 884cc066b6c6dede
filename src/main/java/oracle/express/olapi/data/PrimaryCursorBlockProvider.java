/*
 * Supplies CursorBlocks for a cursor tree. It collects the tree's positions and fetch sizes,
 * fetches a block through a CursorBlockFetcher and initializes the block with the block manager.
 * getCursorBlock then validates the new block against the tree and throws
 * PositionOutOfBoundsException if it fails; getAnyCursorBlock returns its block without that
 * check. Once die is called, both methods throw StructureUpdatedException.
 */
package oracle.express.olapi.data;

import java.util.Set;

import oracle.olapi.data.cursor.PositionOutOfBoundsException;
import oracle.olapi.data.cursor.StructureUpdatedException;

final class PrimaryCursorBlockProvider
	extends CursorBlockProvider
{
	private CursorBlockFetcher _cursorBlockFetcher;

	/**
	 * Set by die and never cleared; once true, every request fails.
	 */
	private boolean _dead;
	
	/**
	 * @param cursorBlockFetcher This class implements the concrete mechanism
	 * for fetching CursorBlocks.
	 * @param cbm The CursorBlockManager that initializes fetched CursorBlocks.
	 */
	public PrimaryCursorBlockProvider(
			CursorBlockFetcher cursorBlockFetcher,
			CursorBlockManager cbm)
	{
		super(cbm);
		_cursorBlockFetcher = cursorBlockFetcher;
		_dead = false;
	}

	public final CursorBlock getCursorBlock(CursorTreeManager treeManager, Set blackList)
	{
		if( _dead )
		{
			throw new StructureUpdatedException();			
		}

		// One position per cursor, in cursor id order.
		long[] positions = new long[treeManager.getNumCursors()];

		for( int i = 0; i < treeManager.getNumCursors(); i++ )
		{
			positions[i] = treeManager.getCursor(i).getPositionDirect();
		}

		// Only cursors with a fetch size other than -1 contribute, so fetchSizes can be shorter
		// than positions; for example sizes -1, 10, -1, 5 give [10, 5].
		int nFS = 0;

		for( int i = 0; i < treeManager.getNumCursors(); i++ )
		{
			if( treeManager.getCursor(i).getFetchSizeDirect() != -1)
			{
				nFS++;
			}
		}

		int[] fetchSizes = new int[nFS];

		for( int i = 0, j = 0; i < treeManager.getNumCursors(); i++ )
		{
			int fs = treeManager.getCursor(i).getFetchSizeDirect();
			
			if( fs != -1 )
			{
				fetchSizes[j++] = fs;
			}
		}

		CursorBlock cb = _cursorBlockFetcher.fetchCursorBlock(positions,
			fetchSizes, treeManager.getParameters(), treeManager);

		// Initialization happens before validation, so the checks below see an initialized block.
		getCursorBlockManager().initialize(cb);

		// Passing the caller's blacklist means a fetched block that was already rejected in this
		// pass also fails here.
		if( !treeManager.validateWithBlock(cb, blackList) )
		{
			throw new PositionOutOfBoundsException();
		}
		
		return cb;
	}

	public final CursorBlock getAnyCursorBlock(CursorTreeManager treeManager)
	{
		if( _dead )
		{
			throw new StructureUpdatedException();			
		}

		CursorBlock cb = _cursorBlockFetcher.fetchAnyCursorBlock(
			treeManager.getParameters(), treeManager);

		getCursorBlockManager().initialize(cb);
		
		return cb;
	}

	public void die()
	{
		_dead = true;
	}

}
