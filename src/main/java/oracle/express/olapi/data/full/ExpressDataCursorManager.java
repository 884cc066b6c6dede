/*
 * Cursor manager driven by a CursorInfoSpecification and a fetch size, both set at construction.
 * createCursor refuses to run while a specification update is pending, prepares the manager once
 * from the stored specification, and then builds a cursor from the root cursor structure, the
 * block manager and the current parameters. updateSpecification swaps in a new specification from
 * the same transaction and passes it on as a cursor specifier sequence. Only the no-argument
 * createCursor is supported.
 */
package oracle.express.olapi.data.full;

import java.util.List;

import oracle.express.idl.ExpressOlapiDataCursorModule.CursorManagerInterface;
import oracle.express.olapi.data.CursorFactory;
import oracle.express.olapi.replay.ExceptionDefinitionWriter;
import oracle.olapi.data.cursor.Cursor;
import oracle.olapi.data.cursor.CursorInput;
import oracle.olapi.data.cursor.SpecificationUpdateNeededException;
import oracle.olapi.data.source.CursorInfoSpecification;
import oracle.olapi.data.source.CursorSpecification;
import oracle.olapi.data.source.Parameter;
import oracle.olapi.data.source.Source;

public class ExpressDataCursorManager extends DataCursorManager {
	/**
	 * Holds -1 until the constructor stores the fetch size it was given; setFetchSize may change
	 * it afterwards.
	 */
	private int m_FetchSize = -1;
	private CursorInfoSpecification m_CursorInfoSpec = null;

	ExpressDataCursorManager(
		Source theSource,
		int theFetchSize,
		CursorInfoSpecification theCursorInfoSpec,
		CursorManagerInterface cursorManagerInterface,
		long cursorManagerID,
		DefinitionManager definitionManager,
		List parameters) {
		super(theSource, cursorManagerInterface, cursorManagerID, definitionManager, parameters);
		// Starts with no pending specification update, so createCursor can run straight away.
		setNeedsSpecificationUpdate(false);
		setCursorInfoSpecification(theCursorInfoSpec);
		setFetchSize(theFetchSize);
	}

	private void setCursorInfoSpecification(CursorInfoSpecification theCursorInfoSpec) {
		m_CursorInfoSpec = theCursorInfoSpec;
	}

	CursorInfoSpecification getCursorInfoSpecification() {
		return m_CursorInfoSpec;
	}

	public final synchronized Cursor createCursor()
		throws SpecificationUpdateNeededException {
		try {
			if (isSpecificationUpdateNeeded()) {
				throw new SpecificationUpdateNeededException();
			}

			// Preparation happens on the first call only. Only a CursorSpecification can be
			// prepared, so any other CursorInfoSpecification fails the cast and is reported as
			// UnsupportedOperationException.
			if (!isPreparedForOpenCursor()) {
				CursorSpecification oldCursorInfoSpec = null;

				try {
					oldCursorInfoSpec = (CursorSpecification) getCursorInfoSpecification();
				} catch (ClassCastException e) {
					throw new oracle.olapi.UnsupportedOperationException();
				}

				prepareForOpenCursor(oldCursorInfoSpec, null);
			}
			// Copies the parameter list into an array sized from the list, keeping its order.
			Parameter[] parameters = new Parameter[getParameters().size()];
			getParameters().toArray(parameters);
			return CursorFactory.createCursor(
				getRootCursorStructure(),
				getNumCursorStructures(),
				getCursorBlockManager(),
				parameters);
		} catch (RuntimeException re) {
			// Any runtime failure is handed to ExceptionDefinitionWriter with this manager's
			// source, then rethrown unchanged.
			ExceptionDefinitionWriter.dispatch(this.getSource(), re);
			throw re;
		}

	}
	
	/**
	 * @see oracle.olapi.data.source.CursorManager#updateSpecification(oracle.olapi.data.source.CursorInfoSpecification)
	 */
	public final void updateSpecification(CursorInfoSpecification theCursorInfoSpec)
		throws IllegalArgumentException {
			
		// A null spec fails here with NullPointerException. The transaction check runs before the
		// spec is stored, but the cast runs after, so a spec of another type still replaces the
		// stored one before UnsupportedOperationException is thrown.
		if (!getTransaction().equals(theCursorInfoSpec.getTransaction()))
			throw new IllegalArgumentException();

		setCursorInfoSpecification(theCursorInfoSpec);
		
		CursorSpecification cursorSpecification = null;

		try {
			cursorSpecification = (CursorSpecification) theCursorInfoSpec;
		} catch (ClassCastException e) {
			throw new oracle.olapi.UnsupportedOperationException();
		}
		
		updateSpecification(
			DefinitionManager._cursorSpecificationToCursorSpecifierSequence(
				cursorSpecification));
	}

	/**
	 * @see oracle.olapi.data.source.CursorManager#getFetchSize()
	 */
	public final int getFetchSize() {
		return m_FetchSize;
	}

	/**
	 * Sets the fetch size
	 *
	 * @param theFetchSize   The fetch size
	 */
	public final void setFetchSize(int theFetchSize) {
		m_FetchSize = theFetchSize;
	}

	/**
	 * @see oracle.olapi.data.source.CursorManager#createCursor(CursorInput[])
	 */
	public final Cursor createCursor(CursorInput[] theInputs) {
		throw new oracle.olapi.UnsupportedOperationException();
	}
}
