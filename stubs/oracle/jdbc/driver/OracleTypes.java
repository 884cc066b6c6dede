// Stand-in for the outside database driver's oracle.jdbc.driver.OracleTypes, the older home of
// the SQL type codes; the library names only STRUCT from it.
package oracle.jdbc.driver;

/**
 * SQL type codes.
 */
public class OracleTypes
{
  public static final int STRUCT = java.sql.Types.STRUCT;
}
