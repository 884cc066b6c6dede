// Stand-in for the outside database driver's oracle.jdbc.OracleCallableStatement: a JDBC callable
// statement that also binds and reads the driver's NUMBER and CLOB values.
package oracle.jdbc;

import java.sql.CallableStatement;
import java.sql.SQLException;

import oracle.sql.CLOB;
import oracle.sql.NUMBER;

/**
 * A callable statement of the database's JDBC driver.
 */
public interface OracleCallableStatement extends CallableStatement
{
  /**
   * Binds the NUMBER x to parameter index (from 1).
   */
  void setNUMBER(int index, NUMBER x) throws SQLException;

  /**
   * Returns the NUMBER value of out parameter index (from 1).
   */
  NUMBER getNUMBER(int index) throws SQLException;

  /**
   * Binds the CLOB x to parameter index (from 1).
   */
  void setCLOB(int index, CLOB x) throws SQLException;

  /**
   * Returns the CLOB value of out parameter index (from 1).
   */
  CLOB getCLOB(int index) throws SQLException;
}
