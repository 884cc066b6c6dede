package oracle.olapi.data.source;

import java.util.List;

/**
 * This exception is thrown when some inputs
 * are not matched out when recomputing data from a Cursor.
 */
public class UnmatchedInputsException extends RuntimeException
{
  /**
   * Holds the list given to the constructor; the list is not copied.
   */
  private List _unmatchedInputIDs;
  
  /**
   * Construct the exception.
   * @param unmatchedInputIDs
   */
  public UnmatchedInputsException(
    final List unmatchedInputIDs)
  {
    _unmatchedInputIDs = unmatchedInputIDs;
  }
  
  /**
   * Return the list of uniquified input IDs that used to create this.
   * @return <code>List</code> unmatched inputs.
   */
  public List getUnmatchedInputIDs()
  {
    return _unmatchedInputIDs;
  }
}
