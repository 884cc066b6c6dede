// Stand-in for the outside database driver's oracle.sql.ORAData: a Java object that can turn
// itself into a SQL value.
package oracle.sql;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * A Java object with a SQL form.
 */
public interface ORAData
{
  /**
   * Returns the SQL value of this object.
   */
  Datum toDatum(Connection c) throws SQLException;
}
