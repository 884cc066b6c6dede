// Stand-in for the outside database driver's oracle.jdbc.OracleTypes: the SQL type codes the
// library names, with the values of java.sql.Types.
package oracle.jdbc;

import java.sql.Types;

/**
 * SQL type codes.
 */
public class OracleTypes
{
  public static final int CHAR = Types.CHAR;
  public static final int NUMBER = Types.NUMERIC;
  public static final int INTEGER = Types.INTEGER;
  public static final int SMALLINT = Types.SMALLINT;
  public static final int DOUBLE = Types.DOUBLE;
  public static final int VARCHAR = Types.VARCHAR;
  public static final int STRUCT = Types.STRUCT;
  public static final int ARRAY = Types.ARRAY;
  public static final int CLOB = Types.CLOB;
  public static final int REF = Types.REF;
}
