// Stand-in for the outside database driver's oracle.sql.ARRAY: a SQL collection value, kept in
// memory as its descriptor and a typed Java array of its elements (String[], byte[][] for RAW
// elements, Integer[], Double[], ..., or Datum[] for elements of object types).
package oracle.sql;

/**
 * A value of a SQL collection type.
 */
public class ARRAY extends Datum
{
  private ArrayDescriptor _descriptor;
  private Object[] _elements;

  /**
   * Makes the collection described by descriptor holding elements.
   */
  public ARRAY(ArrayDescriptor descriptor, Object[] elements)
  {
    _descriptor = descriptor;
    // Elements are kept as given; the driver's ARRAY converts them to its SQL type.
    _elements = elements;
  }

  /**
   * Returns the description of the collection type.
   */
  public ArrayDescriptor getDescriptor()
  {
    return _descriptor;
  }

  /**
   * Returns a copy of the elements, with the element type they were given in.
   */
  public Object getArray()
  {
    return _elements.clone();
  }
}
