// Stand-in for the outside database driver's oracle.sql.RAW: a SQL binary value.
package oracle.sql;

/**
 * A SQL RAW value.
 */
public class RAW extends Datum
{
  private byte[] _bytes;

  /**
   * Makes the value holding bytes.
   */
  public RAW(byte[] bytes)
  {
    _bytes = bytes;
  }

  /**
   * Returns the bytes of the value.
   */
  public byte[] getBytes()
  {
    return _bytes;
  }
}
