package oracle.express.olapi.data;

/**
 * A counter handed along a walk, so each visited node can draw the next number.
 */
public final class CountHolder
{
  /**
   * Starts at 0, so the numbers handed out run 0, 1, 2 without gaps.
   */
  private int _count = 0;

  /**
   * Returns the count before the increment, so the first call gives 0.
   */
  public final int incrementCount()
  {
    return _count++;
  }

  /**
   * Returns the number of increments so far.
   */
  public final int getCount()
  {
    return _count;
  }
}
