// Stand-in for the outside database driver's oracle.jdbc.OracleConnection: the library only uses
// the java.sql.Connection members of it; a connection to the database implements this type.
package oracle.jdbc;

import java.sql.Connection;

/**
 * A JDBC connection to the database.
 */
public interface OracleConnection extends Connection
{
}
