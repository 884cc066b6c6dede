/*
 * Leaf cursor that returns the value at the current position of a cursor tree. Each getter locks
 * the shared tree manager, calls checkEmpty and then revalidate, and asks the ValueCursorStructure
 * for the value through the manager. The tree-walking hooks are empty because a value cursor has
 * no children and no interior dependencies. The recursive reset and ancestor-request methods stop
 * here.
 */
package oracle.express.olapi.data;

import java.util.Date;

import oracle.olapi.data.cursor.SourceIdentifier;
import oracle.olapi.data.cursor.ValueCursor;

/*package*/class ExpressValueCursor
	extends ExpressCursor
	implements ValueCursor
{
	private ValueCursorStructure _valueCursorStructure;

	/**
	 * Only its two accessors read or write it; nothing else in this class uses it.
	 */
	private int _dataIndex;

	public ExpressValueCursor(ValueCursorStructure vcs,
			ExpressCompoundCursor parentCursor, CursorTreeManager ctm)
	{
		super(vcs, parentCursor, ctm);
		_valueCursorStructure = vcs;
	}


	public final void setDataIndex(int dataIndex)
	{
		_dataIndex = dataIndex;
	}

	public final int getDataIndex()
	{
		return _dataIndex;
	}

	/**
	 * A ValueCursor has no descendants.
	 */
	/*package*/protected final void broadcastPositionRequestToDescendants()
	{
	}

	/**
	 * A ValueCursor has no interior dependencies.
	 */
	/*package*/protected final void aggregatePositionFromInteriorDependencies(
			CursorValidationContext cvc)
	{
	}

	/**
	 * A ValueCursor has no interior dependencies.
	 */
	/*package*/protected final void allocatePositionToInteriorDependencies(
			CursorValidationContext cvc)
	{
	}

	public final boolean hasCurrentValue()
	{
		// Locking the tree manager serializes reads with the other cursors of the same tree, since
		// revalidate may replace the shared current block.
		synchronized( getCursorTreeManager() )
		{
			// checkEmpty runs before revalidate, so an empty matching block throws
			// NoDataAvailableException, and a stale block marks the tree invalid for revalidate to
			// replace.
			getCursorTreeManager().checkEmpty();
			getCursorTreeManager().revalidate();

			return _valueCursorStructure._hasCurrentValue(getCursorTreeManager());
		}
	}

	public final Object getCurrentValue()
	{
		synchronized( getCursorTreeManager() )
		{
			getCursorTreeManager().checkEmpty();
			getCursorTreeManager().revalidate();

			return _valueCursorStructure._getCurrentValue(getCursorTreeManager());
		}
	}

	public final boolean getCurrentBoolean()
	{
		synchronized( getCursorTreeManager() )
		{
			getCursorTreeManager().checkEmpty();
			getCursorTreeManager().revalidate();

			return _valueCursorStructure._getCurrentBoolean(getCursorTreeManager());
		}
	}

	public final String getCurrentString()
	{
		synchronized( getCursorTreeManager() )
		{
			getCursorTreeManager().checkEmpty();
			getCursorTreeManager().revalidate();

			return _valueCursorStructure._getCurrentString(getCursorTreeManager());
		}
	}

	public final short getCurrentShort()
	{
		synchronized( getCursorTreeManager() )
		{
			getCursorTreeManager().checkEmpty();
			getCursorTreeManager().revalidate();

			return _valueCursorStructure._getCurrentShort(getCursorTreeManager());
		}
	}

	public final int getCurrentInteger()
	{
		synchronized( getCursorTreeManager() )
		{
			getCursorTreeManager().checkEmpty();
			getCursorTreeManager().revalidate();

			return _valueCursorStructure._getCurrentInteger(getCursorTreeManager());
		}
	}

	public final float getCurrentFloat()
	{
		synchronized( getCursorTreeManager() )
		{
			getCursorTreeManager().checkEmpty();
			getCursorTreeManager().revalidate();

			return _valueCursorStructure._getCurrentFloat(getCursorTreeManager());
		}
	}

	public final double getCurrentDouble()
	{
		synchronized( getCursorTreeManager() )
		{
			getCursorTreeManager().checkEmpty();
			getCursorTreeManager().revalidate();

			return _valueCursorStructure._getCurrentDouble(getCursorTreeManager());
		}
	}

	public final Date getCurrentDate()
	{
		synchronized( getCursorTreeManager() )
		{
			getCursorTreeManager().checkEmpty();
			getCursorTreeManager().revalidate();

			return _valueCursorStructure._getCurrentDate(getCursorTreeManager());
		}
	}

	public final SourceIdentifier getCurrentSource()
	{
		synchronized( getCursorTreeManager() )
		{
			getCursorTreeManager().checkEmpty();
			getCursorTreeManager().revalidate();

			return _valueCursorStructure._getCurrentSource(getCursorTreeManager());
		}
	}

	/*package*/public final void setDescendantPositionsToOne()
	{
		// A leaf has nothing to recurse into, so only its own position is set to 1.
		setPositionToValid(1L, -1, -1);
	}

	public final void validateAncestorRequestedLeaves()
	{
		// Ends the recursion started by ExpressCompoundCursor.validateAncestorRequestedLeaves.
		setPositionToOneIfAncestorRequested();
	}
}
