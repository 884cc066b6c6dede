// Stand-in for the outside database driver's oracle.sql.Datum: the common type of the SQL values
// (STRUCT, ARRAY, REF, RAW, NUMBER, CLOB) that ORAData objects turn into and are made from.
package oracle.sql;

/**
 * A SQL value as the driver hands it over.
 */
public abstract class Datum
{
}
