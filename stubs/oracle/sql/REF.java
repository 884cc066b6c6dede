// Stand-in for the outside database driver's oracle.sql.REF: a reference to a SQL object, kept in
// memory as the object it points to; it belongs to no connection.
package oracle.sql;

import java.sql.Connection;

/**
 * A reference to a SQL object value.
 */
public class REF extends Datum
{
  private STRUCT _value;

  /**
   * Returns the object referred to.
   */
  public STRUCT getSTRUCT()
  {
    return _value;
  }

  /**
   * Replaces the object referred to.
   */
  public void setValue(STRUCT value)
  {
    _value = value;
  }

  /**
   * Returns the connection of this reference: null, as it belongs to none.
   */
  public Connection getJavaSqlConnection()
  {
    // Null here, unlike the driver's REF.
    return null;
  }
}
