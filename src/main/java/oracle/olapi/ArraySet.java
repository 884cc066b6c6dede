package oracle.olapi;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A Set kept in a list: small, and iterated in the order its elements were first added.
 */
public class ArraySet extends AbstractSet
{
  private ArrayList _elements;

  /**
   * Creates an empty set.
   */
  public ArraySet()
  {
    _elements = new ArrayList();
  }

  /**
   * Creates an empty set with room for the given number of elements.
   */
  public ArraySet(int initialCapacity)
  {
    _elements = new ArrayList(initialCapacity);
  }

  /**
   * Adds the element unless an equal one is already held.
   */
  public boolean add(Object element)
  {
    // contains scans the list with equals, so each add takes time in proportion to the size; this
    // suits small sets only.
    if (_elements.contains(element))
      return false;
    return _elements.add(element);
  }

  public Iterator iterator()
  {
    return _elements.iterator();
  }

  public int size()
  {
    return _elements.size();
  }
}
