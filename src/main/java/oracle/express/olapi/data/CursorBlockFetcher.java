package oracle.express.olapi.data;

import oracle.olapi.data.source.Parameter;

/**
 * Fetches cursor blocks from the server for a PrimaryCursorBlockProvider.
 */
public interface CursorBlockFetcher
{
  /**
   * Fetches a block holding the given positions, one per cursor id (0 where a position follows
   * from a relative's), with the fetch sizes of the cursors that have one, in id order.
   */
  CursorBlock fetchCursorBlock(long[] positions, int[] fetchSizes, Parameter[] parameters,
                               CursorTreeManager cursorTreeManager);

  /**
   * Fetches the server's initial block, whatever the positions.
   */
  CursorBlock fetchAnyCursorBlock(Parameter[] parameters, CursorTreeManager cursorTreeManager);
}
