package oracle.olapi.data.cursor;

import java.util.List;

/**
 * A Cursor over the tuples of a Source with outputs: each position pairs a position of every
 * output Cursor with a position of the value Cursor.
 */
public interface CompoundCursor extends Cursor
{
  /**
   * Returns the Cursor over the values of the Source.
   */
  ValueCursor getValueCursor();

  /**
   * Returns the Cursors over the outputs of the Source, in order; the list cannot be changed.
   */
  List getOutputs();
}
