// Stand-in for the outside database driver's oracle.sql.ORADataFactory: builds the Java object
// for a SQL value.
package oracle.sql;

import java.sql.SQLException;

/**
 * Makes ORAData objects from SQL values.
 */
public interface ORADataFactory
{
  /**
   * Returns the Java object for the SQL value d of SQL type sqlType, or null for a null value.
   */
  ORAData create(Datum d, int sqlType) throws SQLException;
}
