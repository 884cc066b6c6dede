package oracle.olapi.data.cursor;

import oracle.olapi.data.source.CursorInfoSpecification;
import oracle.olapi.data.source.Source;

/**
 * Creates the Cursors over the values of one Source and keeps the server's side of them.
 *
 * @see oracle.olapi.data.source.DataProvider#createCursorManager(Source)
 */
public interface CursorManager
{
  /**
   * Creates a Cursor over the values of the Source, at position 1.
   *
   * @throws SpecificationUpdateNeededException if the structure changed since the specification
   * was last updated
   */
  Cursor createCursor();

  /**
   * Creates a Cursor whose input Sources take their values from the given inputs.
   */
  Cursor createCursor(CursorInput[] inputs);

  /**
   * Replaces the specification of the Cursors.
   */
  void updateSpecification(CursorInfoSpecification specification);

  /**
   * Returns the fetch size given to the Cursors.
   */
  int getFetchSize();

  /**
   * Sets the fetch size given to the Cursors.
   */
  void setFetchSize(int fetchSize);

  /**
   * Returns the Sources whose values are the inputs of the Cursors.
   */
  Source[] getInputSources();

  /**
   * Returns true when the specification must be updated before a Cursor can be created.
   */
  boolean isSpecificationUpdateNeeded();

  /**
   * Adds a listener to be told of updates.
   */
  void addCursorManagerUpdateListener(CursorManagerUpdateListener listener);

  /**
   * Removes a listener added before.
   */
  void removeCursorManagerUpdateListener(CursorManagerUpdateListener listener);

  /**
   * Releases the server's side; the Cursors are no longer usable.
   */
  void close();

  /**
   * Returns false once the CursorManager or its definition manager is closed.
   */
  boolean isOpen();

  /**
   * Returns the Source whose values the Cursors give.
   */
  Source getSource();
}
