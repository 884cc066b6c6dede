/*
 * Builds a tree of cursors from a tree of cursor structures by double dispatch. Each structure
 * accepts one shared visitor, which turns a compound structure into an ExpressCompoundCursor and a
 * value structure into an ExpressValueCursor. It hands each new cursor the parent cursor and tree
 * manager carried in a Context. Because the ExpressCompoundCursor constructor calls
 * _createExpressCursor for each of its outputs, creating the root builds the whole tree
 * recursively. The public methods first make a CursorTreeManager over a block manager's provider,
 * then create the root cursor with a null parent.
 */
package oracle.express.olapi.data;

import oracle.olapi.data.cursor.Cursor;
import oracle.olapi.data.source.Parameter;

public final class CursorFactory
{
	private CursorFactory()
	{
	}

	/**
	 * The cast holds because both visit methods of the visitor return a new ExpressCursor
	 * subclass.
	 */
	static final ExpressCursor _createExpressCursor(CursorStructure structure,
			ExpressCompoundCursor parentCursor,
			CursorTreeManager cm)
	{
		return(ExpressCursor)structure._acceptVisitor(
			CursorFactoryCursorStructureVisitor.getInstance(),
			new CursorFactoryCursorStructureVisitor.Context(parentCursor, cm));
	}

	private static final class CursorFactoryCursorStructureVisitor
		extends CursorStructureVisitor

	{
		private static CursorFactoryCursorStructureVisitor _sInstance;

		public static final class Context
		{
			private ExpressCompoundCursor _parentCursor;
			private CursorTreeManager _cursorTreeManager;

			public Context(ExpressCompoundCursor parentCursor,
					CursorTreeManager cursorTreeManager)
			{
				_parentCursor = parentCursor;
				_cursorTreeManager = cursorTreeManager;
			}

			public final ExpressCompoundCursor getParentCursor()
			{
				return _parentCursor;
			}

			public final CursorTreeManager getCursorTreeManager()
			{
				return _cursorTreeManager;
			}
		}

		/**
		 * The visitor keeps no state of its own, so the instance made on the first call is reused
		 * by every later call.
		 */
		public static CursorFactoryCursorStructureVisitor getInstance()
		{
			if( _sInstance == null )
			{
				_sInstance = new CursorFactoryCursorStructureVisitor();
			}

			return _sInstance;
		}

		public final Object visitCompoundCursorStructure(
			CompoundCursorStructure cs,
			Object context)
		{
			Context c = (Context)context;

			return new ExpressCompoundCursor(cs, c.getParentCursor(),
				c.getCursorTreeManager());
		}

		public final Object visitValueCursorStructure(
			ValueCursorStructure cs,
			Object context)
		{
			Context c = (Context)context;

			return new ExpressValueCursor(cs, c.getParentCursor(),
				c.getCursorTreeManager());
		}
	}


	/**
	 *
	 * Get a CursorTreeManager to manage a new cursor tree.
	 */
	public final static CursorTreeManager createCursorTreeManager(
		int numCursors, CursorBlockManager cm, Parameter[] parameters)
	{
		return new CursorTreeManager(numCursors,
			cm._getCursorBlockProvider(), parameters);
	}

	/**
	 *
	 * Get the root cursor for the cursor tree described by a
	 * CursorStructure.
	 */
	public final static Cursor createCursor(CursorStructure cs,
		CursorTreeManager ctm)
	{
		// A null parent marks the returned cursor as the root of its tree.
		return _createExpressCursor(cs, null, ctm);
	}

	/**
	 *
	 * This is a convenience method that creates a cursor atop a new
	 * CursorTreeManager.
	 *
	 * Get the root cursor for the cursor tree described by a
	 * CursorStructure.
	 */
	public final static Cursor createCursor(CursorStructure cs,
		int numCursors, CursorBlockManager cm, Parameter[] parameters)
	{
		// Each call makes a new CursorTreeManager, so cursors created this way never share tree
		// state with one another.
		return createCursor(cs, 
			createCursorTreeManager(numCursors, cm, parameters));
	}
}
