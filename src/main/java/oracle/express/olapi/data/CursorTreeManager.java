/*
 * Holds the state shared by all cursors of one tree and decides which CursorBlock answers their
 * queries. A tree starts invalid. Revalidate keeps the current block if it still matches the
 * parameters and every cursor's position; otherwise it asks the provider for a new block and
 * blacklists the one that failed. Validating a block builds a CursorValidationContext, runs each
 * registered cursor against it and commits its state only when all pass. Static helpers convert
 * parameter values into the union types sent with a fetch.
 */
package oracle.express.olapi.data;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import oracle.express.idl.ExpressOlapiDataCursorModule.CursorValue2Union;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorValueUnion;
import oracle.express.idl.ExpressOlapiModule.Data2Union;
import oracle.express.idl.ExpressOlapiModule.DataUnion;
import oracle.express.olapi.data.full.CursorInputParameter;
import oracle.olapi.data.cursor.NoDataAvailableException;
import oracle.olapi.data.source.Parameter;

/**
 * Holds the state shared by the cursors of one cursor tree: the cursor
 * table, the parameters and the current CursorBlock.
 */
public class CursorTreeManager
{
	/**
	 * Indexed by cursor id; validateWithBlock calls a method on every entry, so each slot must be
	 * registered before validation runs.
	 */
	private ExpressCursor[] _idToCursorTable;
	private CursorBlockProvider _cursorBlockProvider;
	private CursorBlock _currentCursorBlock;
	private boolean _valid;
	private Parameter[] _parameters;
	/**
	 * Reused across calls to revalidate and cleared at the start of each, so it lists only blocks
	 * rejected in the current pass.
	 */
	private Set _invalidBlocks;
	
	public CursorTreeManager(int numCursors,
			CursorBlockProvider cursorBlockProvider,
			Parameter[] parameters)
	{
		_idToCursorTable = new ExpressCursor[numCursors];
		_cursorBlockProvider = cursorBlockProvider;
		_currentCursorBlock = null;
		_parameters = parameters;
		_invalidBlocks = new HashSet();
		// Starting invalid makes the first revalidate fetch a block, since there is no current
		// block to keep.
		setInvalid();
	}

	private Set getInvalidBlocks()
	{
		return _invalidBlocks;
	}
	
	private ExpressCursor[] getCursorTable()
	{
		return _idToCursorTable;
	}

	public final Parameter[] getParameters()
	{
		return _parameters;
	}

	public final void registerCursor(int cursorId, ExpressCursor cursor)
	{
		getCursorTable()[cursorId] = cursor;
	}

	public final ExpressCursor getCursor(int cursorId)
	{
		return getCursorTable()[cursorId];
	}

	public final int getNumCursors()
	{
		return getCursorTable().length;
	}

	/**
	 * Return true if the tree managed by this object has been validated
	 * and not invalidated since.
	 */
	public final boolean isValid()
	{
		return _valid;
	}

	public final void setInvalid()
	{
		_valid = false;
	}

	private void setValid()
	{
		_valid = true;
	}

	public final CursorBlock getCurrentCursorBlock()
	{
		return _currentCursorBlock;
	}

	private void setCurrentCursorBlock(CursorBlock cb)
	{
		_currentCursorBlock = cb;
	}

	public final CursorBlockProvider getCursorBlockProvider()
	{
		return _cursorBlockProvider;
	}

	public final CursorBlockManager getCursorBlockManager()
	{
		return getCursorBlockProvider().getCursorBlockManager();
	}
	
	/**
	 * Revalidate the tree, if necessary.
	 */
	public final void revalidate()
	{
		// Once validated, the tree keeps its block until setInvalid is called, for example by
		// checkEmpty.
		if( isValid() )
		{
			return;
		}

		Set blacklist = getInvalidBlocks();

		blacklist.clear();

		if( getCurrentCursorBlock() != null )
		{
			if( validateWithBlock(getCurrentCursorBlock(), blacklist) )
			{
				// Existing CursorBlock still works.
				setValid();
				return;
			}
			else
			{
				// Blacklist culprit CursorBlock.
				blacklist.add(getCurrentCursorBlock());
			}
		}

		// The provider gets the blacklist, so a returned block that has just failed here is
		// rejected rather than reused.
		setCurrentCursorBlock(getCursorBlockProvider()
			.getCursorBlock(this, blacklist));

		setValid();

		// Runs after setValid, so an empty matching block raises NoDataAvailableException, and a
		// block that no longer matches the parameters sets the tree back to invalid.
		checkEmpty();
	}

	/**
	 * This validates this cursor tree with respect to a CursorBlock.
	 *
	 * @param blacklist The set of blacklisted CursorBlocks.  A candidate
	 * CursorBlock that exists in here automatically fails.
	 */
	public final boolean validateWithBlock(CursorBlock cb,
			Set blacklist)
	{
		// Checked first, so a blacklisted block fails without its parameters or positions being
		// compared.
		if( blacklist.contains(cb) )
		{
			return false;
		}

		if( !cb.matchesParameterValues(this, getParameters()) )
		{
			return false;
		}

		// An empty block that matches the parameters is accepted without checking cursor
		// positions; checkEmpty later reports it as NoDataAvailableException.
		if( cb.isEmpty() )
		{
			return true;
		}

		CursorValidationContext range = new CursorValidationContext(this, cb);

		for( int i = 0; i < getCursorTable().length; i++ )
		{
			ExpressCursor rc = getCursorTable()[i];

			boolean validation = false;

			try
			{
				// An InvalidCursorBlockException leaves validation false, so it counts as an
				// ordinary failure instead of propagating.
				validation = rc.validateWithBlock(range);
			}
			catch( InvalidCursorBlockException icbe )
			{
			}

			if( !validation )
			{
				return false;
			}
		}

		// Reached only after every cursor has passed; a failing block returns before its state is
		// committed.
		range.commitState();

		return true;
	}

	public final static Object getParameterValueObject(
		CursorTreeManager cursorTreeManager, Parameter p)
	{
		Object value = null;

		// Cursor input parameters resolve their value against this tree; other parameters, or any
		// parameter when no tree is given, use their own value object.
		if( (p instanceof CursorInputParameter) && (cursorTreeManager != null) )
		{
			value = ((CursorInputParameter)p)
				.getValueForCursor(cursorTreeManager);
		}
		else
		{
			value = p.getValueObject();
		}

		return value;
	}

	/**
	 * Get the values of parameters for this
	 * cursor.
	 */
	public final static CursorValueUnion[] getParameterValues(
		CursorTreeManager cursorTreeManager, Parameter[] parameters)
	{
		// A null parameter array yields an empty array rather than null.
		if( parameters == null )
		{
			return new CursorValueUnion[0];
		}

		CursorValueUnion[] results = new CursorValueUnion[parameters.length];

		for( int i = 0; i < parameters.length; i++ )
		{
			Object value = getParameterValueObject(cursorTreeManager,
				parameters[i]);

			DataUnion p = new DataUnion();

			if( value instanceof String )
			{
				p.wstringValue((String)value);
			}
			else if( value instanceof Boolean )
			{
				p.booleanValue(((Boolean)value).booleanValue());
			}
			else if( value instanceof Short )
			{
				p.shortValue(((Short)value).shortValue());
			}
			else if( value instanceof Integer )
			{
				// Integer goes into the union's longValue branch, and Long into longlongValue.
				p.longValue(((Integer)value).intValue());
			}
			else if( value instanceof Long )
			{
				p.longlongValue(((Long)value).longValue());
			}
			else if( value instanceof Float )
			{
				p.floatValue(((Float)value).floatValue());
			}
			else if( value instanceof Double )
			{
				p.doubleValue(((Double)value).doubleValue());
			}
			else
			{
				// Any other value, including null, is cast to Date and sent as whole seconds since
				// the epoch; for example 1500000000999 ms becomes 1500000000.
				p.dateValue((int)(((Date)value).getTime() / 1000L));
			}

			CursorValueUnion cvu2 = new CursorValueUnion();
			cvu2.literal(p);
			results[i] = cvu2;
		}

		return results;
	}

	/**
	 * Get the values of parameters for this
	 * cursor.
	 */
	public final static CursorValue2Union[] getParameterValues2(
		CursorTreeManager cursorTreeManager, Parameter[] parameters)
	{
		if( parameters == null )
		{
			return new CursorValue2Union[0];
		}

		CursorValue2Union[] results = new CursorValue2Union[parameters.length];

		for( int i = 0; i < parameters.length; i++ )
		{
			Object value = getParameterValueObject(cursorTreeManager,
				parameters[i]);

			Data2Union p = new Data2Union();

			if( value instanceof String )
			{
				p.wstringValue((String)value);
			}
			else if( value instanceof Boolean )
			{
				p.booleanValue(((Boolean)value).booleanValue());
			}
			else if( value instanceof Short )
			{
				p.shortValue(((Short)value).shortValue());
			}
			else if( value instanceof Integer )
			{
				p.longValue(((Integer)value).intValue());
			}
			else if( value instanceof Long )
			{
				p.longlongValue(((Long)value).longValue());
			}
			else if( value instanceof Float )
			{
				p.floatValue(((Float)value).floatValue());
			}
			else if( value instanceof Double )
			{
				p.doubleValue(((Double)value).doubleValue());
			}
			else
			{
				// Unlike getParameterValues, the Date is passed whole rather than converted to
				// seconds.
				p.dateValue((Date)value);
			}

			CursorValue2Union cvu2 = new CursorValue2Union();
			cvu2.literal(p);
			results[i] = cvu2;
		}

		return results;
	}
	
	/**
	 * Returns whether the current block matches the parameter values; a missing block counts as
	 * not matching.
	 */
	public boolean checkEmpty()
	{
		boolean cCBMatches = true;

		if( getCurrentCursorBlock() == null )
		{
			cCBMatches = false;
		}
		else
		{
			cCBMatches = getCurrentCursorBlock().matchesParameterValues(this,
					getParameters());
		}

		// A matching but empty block means the query has no data, so this throws instead of
		// returning.
		if( cCBMatches && getCurrentCursorBlock().isEmpty() )
		{
			throw new NoDataAvailableException();
		}

		// A mismatch marks the tree invalid, so the next revalidate replaces the block.
		if( !cCBMatches )
		{
			setInvalid();
		}
		
		return cCBMatches;
		
	}
}
