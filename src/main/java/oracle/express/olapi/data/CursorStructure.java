/*
 * Holds the description shared by compound and value structures: an id, a source and which
 * optional calculations were requested. Parent start and end values are read from the tree
 * manager's current CursorBlock, keyed by this structure's id. Each value comes either from a
 * literal array of longs or from a linear factor and offset, indexed by the exterior dependency
 * group. The validate methods check that such an index falls inside the literal array before a
 * block is adopted. Fetch size is stored on the cursor registered under this id, not here.
 */
package oracle.express.olapi.data;

import oracle.express.idl.ExpressOlapiDataCursorModule.DataBlock2Struct;
import oracle.express.idl.ExpressOlapiDataCursorModule.MultiplierBlockStruct;
import oracle.express.idl.ExpressOlapiDataCursorModule.ParentStartEndBlock2Union;
import oracle.olapi.data.cursor.NotSpecifiedException;
import oracle.olapi.data.cursor.SourceIdentifier;

/**
 * This abstract class is extended by CompoundCursorStructure and
 * ValueCursorStructure.  Methods that must be implemented in each subclass
 * are declared here as abstract, so they can be accessed polymorphically
 * without a type test.
 */
public abstract class CursorStructure
{
	/**
	 * Index of this structure's cursor in the tree manager's cursor table, and key for its parent
	 * start and end blocks in a CursorBlock.
	 */
	private int _id;

	private SourceIdentifier _sourceIdentifier;

	private boolean _extentCalculationSpecified;

	private boolean _parentStartCalculationSpecified;

	private boolean _parentEndCalculationSpecified;

	/**
	 * -1 means no fetch size was specified, which makes _getFetchSize and _setFetchSize throw
	 * NotSpecifiedException.
	 */
	private int _defaultFetchSize;

	CursorStructure(int id, SourceIdentifier sourceIdentifier,
		boolean extentCalculationSpecified,
		boolean parentStartCalculationSpecified,
		boolean parentEndCalculationSpecified, int defaultFetchSize)
	{
		_id = id;
		_sourceIdentifier = sourceIdentifier;
		_extentCalculationSpecified = extentCalculationSpecified;
		_parentStartCalculationSpecified = parentStartCalculationSpecified;
		_parentEndCalculationSpecified = parentEndCalculationSpecified;
		_defaultFetchSize = defaultFetchSize;
	}

	protected final int _getId()
	{
		return _id;
	}

	final SourceIdentifier _getSourceIdentifier()
	{
		return _sourceIdentifier;
	}

	/** Returns the default fetch size.  The returned value may be -1 if the
	 * default fetch size is unspecified.
	 */
	/*package*/ final int _getDefaultFetchSize()
	{
		return _defaultFetchSize;
	}

	/**
	 * @param cursor The cursor that is being positioned.
	 */
	abstract void _setPosition(long position, ExpressCursor cursor);

	abstract boolean _next(CursorTreeManager ctm);

	abstract boolean _nextOrReset(CursorTreeManager ctm);

	abstract boolean _hasNext(CursorTreeManager ctm);

	abstract long _getExtent(CursorTreeManager ctm);

	private int getIndexForParentStartEnd(ParentStartEndBlock2Union psef,
		CursorValidationContext context)
	{
		int depGrpIdx = -1;

		short dgi;

		// Discriminator 0 selects the literal data block form; any other value selects the
		// multiplier form.
		if( psef.discriminator() == 0 )
		{
			dgi = psef.dataBlock().exteriorDependencyGroupIndex;
		}
		else
		{
			dgi = psef.multiplierBlock().exteriorDependencyGroupIndex;
		}

		// Maps the block's exterior dependency group index to a current index through the
		// validation context.
		return DependencyGroupUser.getDependencyGroupIndex(dgi, context, true);
	}

	private long _getParentStartEndValue(ParentStartEndBlock2Union psef,
		CursorTreeManager ctm)
	{
		// A fresh context over the current block is built for each read, so the index is taken
		// from the block the tree last adopted.
		CursorValidationContext context = new CursorValidationContext(ctm,
			ctm.getCurrentCursorBlock());

		int dgi = getIndexForParentStartEnd(psef, context);

		long result = -1;

		if( psef.discriminator() == 0 )
		{
			result = _getParentStartEndValue(psef.dataBlock(), dgi);
		}
		else
		{
			result = _getParentStartEndValue(psef.multiplierBlock(), dgi);
		}

		return result;
	}

	private long _getParentStartEndValue(DataBlock2Struct dataBlock, int idx)
	{
		// Assumes idx lies within the literal array, which validateParentStartEnd checks before
		// the block is accepted.
		return dataBlock.values.literals().longValues()[idx];
	}

	private long _getParentStartEndValue(MultiplierBlockStruct mbs, int idx)
	{
		// Linear mapping; for example index 3 with factor 2 and offset 5 gives 3 * 2 + 5 = 11.
		return idx * mbs.factor + mbs.offset;
	}

	/**
	 * Throws NotSpecifiedException when no parent start calculation was requested, before the
	 * current block is touched.
	 */
	final long _getParentStart(CursorTreeManager ctm)
	{
		if( !_parentStartCalculationSpecified )
		{
			throw new NotSpecifiedException();
		}

		return _getParentStartEndValue(
			ctm.getCurrentCursorBlock().getParentStartBlock(_getId()), ctm);
	}

	final long _getParentEnd(CursorTreeManager ctm)
	{
		if( !_parentEndCalculationSpecified )
		{
			throw new NotSpecifiedException();
		}

		return _getParentStartEndValue(
			ctm.getCurrentCursorBlock().getParentEndBlock(_getId()), ctm);
	}

	private boolean validateParentStartEnd(ParentStartEndBlock2Union psef,
		CursorValidationContext context)
	{
		int depGrpIdx = getIndexForParentStartEnd(psef, context);

		boolean result = true;

		// Only the literal form can be out of range; the multiplier form computes a value for any
		// index, so it passes.
		if( psef.discriminator() == 0 )
		{
			result = (depGrpIdx >= 0 && (depGrpIdx < psef.dataBlock().values
				.literals().longValues().length));
		}

		return result;
	}

	private boolean validateParentStart(CursorValidationContext context)
	{
		if( !_parentStartCalculationSpecified )
		{
			// trivially satisfied
			return true;
		}

		return validateParentStartEnd(context.getCursorBlock().getParentStartBlock(
			_getId()), context);
	}

	private boolean validateParentEnd(CursorValidationContext context)
	{
		if( !_parentEndCalculationSpecified )
		{
			// trivially satisfied
			return true;
		}

		return validateParentStartEnd(context.getCursorBlock().getParentEndBlock(
			_getId()), context);
	}

	/**
	 * Returns false as soon as parent start fails, so parent end is checked only when start is in
	 * range or unspecified.
	 */
	boolean validateWithBlock(CursorValidationContext context)
	{
		if( !validateParentStart(context) )
		{
			return false;
		}

		if( !validateParentEnd(context) )
		{
			return false;
		}

		return true;
	}


	public abstract int getIndex(CursorValidationContext context);

	/**
	 * Return the current fetch size.
	 *
	 * @throws NotSpecifiedException Thrown if a default fetch size was not
	 * specified
	 */
	final int _getFetchSize(CursorTreeManager ctm) throws NotSpecifiedException
	{
		if( _defaultFetchSize == -1 )
		{
			throw new NotSpecifiedException();
		}

		// The live fetch size is read from the cursor registered under this id, so the structure's
		// default only decides whether the call is allowed.
		return ctm.getCursor(_getId()).getFetchSizeDirect();
	}

	/**
	 * Set the current fetch size.
	 *
	 * @throws NotSpecifiedException Thrown if a default fetch size was not
	 * specified
	 */
	final void _setFetchSize(int fetchSize, CursorTreeManager ctm)
		throws NotSpecifiedException
	{
		if( _defaultFetchSize == -1 )
		{
			throw new NotSpecifiedException();
		}

		// Writes to the registered cursor, which PrimaryCursorBlockProvider reads when it builds
		// the next fetch.
		ctm.getCursor(_getId()).setFetchSizeDirect(fetchSize);
	}

	abstract Object _acceptVisitor(CursorStructureVisitor visitor,
		Object context);

}
