// Stand-in for the outside database driver's oracle.sql.REF: a reference to a SQL object, kept in
// memory as the object it points to and the connection it belongs to.
package oracle.sql;

import java.sql.Connection;

/**
 * A reference to a SQL object value.
 */
public class REF extends Datum
{
  private STRUCT _value;
  private Connection _connection;

  /**
   * Makes a reference to value, on the given connection.
   */
  public REF(STRUCT value, Connection connection)
  {
    _value = value;
    _connection = connection;
  }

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
   * Returns the connection of this reference.
   */
  public Connection getJavaSqlConnection()
  {
    return _connection;
  }
}
