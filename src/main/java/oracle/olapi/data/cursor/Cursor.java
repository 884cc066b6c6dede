package oracle.olapi.data.cursor;

/**
 * A position over the values that a Source specifies. Positions are 1-based: a new Cursor is at
 * position 1, and the last position equals the extent.
 *
 * @see ValueCursor
 * @see CompoundCursor
 */
public interface Cursor
{
  /**
   * Returns the current position.
   *
   * @throws NotSpecifiedException if the Cursor has no position, as a CompoundCursor without
   * random access has not
   */
  long getPosition();

  /**
   * Moves to the given position. A position below 1 throws PositionOutOfBoundsException; one past
   * the extent throws it when the Cursor is next read.
   */
  void setPosition(long position);

  /**
   * Moves to the next position, if there is one.
   *
   * @return false, leaving the position as it was, if the Cursor is at its extent
   */
  boolean next();

  /**
   * Returns the number of positions, within the current position of the parent Cursor.
   */
  long getExtent();

  /**
   * Returns the position of the parent Cursor at which the current value of this Cursor starts.
   *
   * @throws NotSpecifiedException if its calculation was not specified
   */
  long getParentStart();

  /**
   * Returns the position of the parent Cursor at which the current value of this Cursor ends.
   *
   * @throws NotSpecifiedException if its calculation was not specified
   */
  long getParentEnd();

  /**
   * Returns the number of positions fetched at a time.
   *
   * @throws NotSpecifiedException if no default fetch size was specified
   */
  int getFetchSize();

  /**
   * Sets the number of positions fetched at a time.
   *
   * @throws NotSpecifiedException if no default fetch size was specified
   */
  void setFetchSize(int fetchSize);

  /**
   * Returns the identifier of the Source whose values this Cursor gives.
   */
  SourceIdentifier getSourceIdentifier();
}
