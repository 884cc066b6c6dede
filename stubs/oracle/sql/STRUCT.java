// Stand-in for the outside database driver's oracle.sql.STRUCT: a SQL object value, kept in
// memory as its type name and its attribute values.
package oracle.sql;

/**
 * A value of a SQL object type.
 */
public class STRUCT extends Datum
{
  private String _sqlTypeName;
  private Object[] _attributes;

  /**
   * Makes the value of the type sqlTypeName with the given attributes, in attribute order;
   * attributes of object types are Datums.
   */
  public STRUCT(String sqlTypeName, Object[] attributes)
  {
    _sqlTypeName = sqlTypeName;
    _attributes = attributes;
  }

  /**
   * Returns the schema-qualified name of the SQL type.
   */
  public String getSQLTypeName()
  {
    return _sqlTypeName;
  }

  /**
   * Returns a copy of the attribute values.
   */
  public Object[] getAttributes()
  {
    return _attributes.clone();
  }
}
