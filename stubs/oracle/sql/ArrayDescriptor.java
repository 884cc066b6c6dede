// Stand-in for the outside database driver's oracle.sql.ArrayDescriptor: names a SQL collection
// type and the type code of its elements.
package oracle.sql;

/**
 * The description of a SQL collection type.
 */
public class ArrayDescriptor
{
  private String _name;
  private int _baseType;

  /**
   * Describes the collection type name whose elements have the JDBC type code baseType.
   */
  public ArrayDescriptor(String name, int baseType)
  {
    _name = name;
    _baseType = baseType;
  }

  /**
   * Returns the schema-qualified name of the collection type.
   */
  public String getName()
  {
    return _name;
  }

  /**
   * Returns the JDBC type code of the elements.
   */
  public int getBaseType()
  {
    return _baseType;
  }
}
