// Stand-in for the outside database driver's oracle.sql.ArrayDescriptor: the description of a SQL
// collection type, which the library only names as the type of a collection's descriptor.
package oracle.sql;

/**
 * The description of a SQL collection type.
 */
public class ArrayDescriptor
{
}
