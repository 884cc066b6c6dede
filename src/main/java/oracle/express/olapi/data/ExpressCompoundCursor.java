/*
 * Builds and holds one compound node of a cursor tree: its output cursors and the value cursor for
 * its own values, each created with this cursor as parent and the same tree manager. Position
 * requests travel both ways. descendantRequested marks this cursor and notifies its ancestors,
 * while broadcastPositionRequestToDescendants notifies every output and the value cursor. Interior
 * dependency work is delegated to the CompoundCursorStructure. The recursive methods visit the
 * outputs first, then the value cursor.
 */
package oracle.express.olapi.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import oracle.olapi.data.cursor.CompoundCursor;
import oracle.olapi.data.cursor.ValueCursor;

/*package*/class ExpressCompoundCursor
	extends ExpressCursor
	implements CompoundCursor
{
	private ExpressValueCursor _valueCursor;

	private List _outputs;

	public ExpressCompoundCursor(CompoundCursorStructure csCS,
			ExpressCompoundCursor parentCursor, CursorTreeManager ctm)
	{
		// The superclass constructor runs first, so this cursor exists before its children are
		// created with it as their parent.
		super(csCS, parentCursor, ctm);

		List outs = csCS._getOutputs();

		_outputs = new ArrayList(outs.size());

		for( Iterator i = outs.iterator(); i.hasNext(); )
		{
			// Each output goes through CursorFactory, which picks a compound or value cursor by
			// structure type, so nested compounds build their own subtrees here.
			_outputs.add(CursorFactory._createExpressCursor(
					(CursorStructure)i.next(), this, ctm));
		}

		// Wrapped after filling, so callers of getOutputs cannot change the list.
		_outputs = Collections.unmodifiableList(_outputs);

		_valueCursor = new ExpressValueCursor(csCS
				._getValueCursorStructure(), this, ctm);
	}

	public final ValueCursor getValueCursor()
	{
		return _valueCursor;
	}

	public final List getOutputs()
	{
		return _outputs;
	}
	
	public final void descendantRequested()
	{
		// Marks this position as waiting on a descendant before passing the request up the tree.
		setPositionToInvalid(DescendantRequestedCursorPositionState.INSTANCE);

		broadcastPositionRequestToAncestors();
	}

	/*package*/protected final void broadcastPositionRequestToDescendants()
	{
		for( Iterator i = getOutputs().iterator(); i.hasNext(); )
		{
			((ExpressCursor)i.next()).ancestorRequested();
		}

		((ExpressValueCursor)getValueCursor()).ancestorRequested();
	}

	/*package*/protected final void aggregatePositionFromInteriorDependencies(
			CursorValidationContext cvc)
	{
		((CompoundCursorStructure)getCursorStructure())
				.aggregatePositionFromInteriorDependencies(cvc);
	}

	/*package*/protected final void allocatePositionToInteriorDependencies(
			CursorValidationContext cvc)
	{
		((CompoundCursorStructure)getCursorStructure())
				.allocatePositionToInteriorDependencies(cvc);
	}

	/*package*/public final void setDescendantPositionsToOne()
	{
		// Sets this cursor to position 1 and then recurses, so after the call every cursor in the
		// subtree is at position 1.
		setPositionToValid(1L, -1, -1);

		for( Iterator i = _outputs.iterator(); i.hasNext(); )
		{
			((ExpressCursor)i.next()).setDescendantPositionsToOne();
		}

		_valueCursor.setDescendantPositionsToOne();
	}

	public void validateAncestorRequestedLeaves()
	{
		for( Iterator i = _outputs.iterator(); i.hasNext(); )
		{
			((ExpressCursor)i.next()).validateAncestorRequestedLeaves();
		}

		_valueCursor.validateAncestorRequestedLeaves();
	}
}
