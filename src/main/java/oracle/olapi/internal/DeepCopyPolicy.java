package oracle.olapi.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * This class implements a simple deep copy policy.  It should 
 * be subclassed if other behavior is required. For example, if any object 
 * requires no copy, the subclass should not create the copy, 
 * but instead, return the original reference.
 */
public class DeepCopyPolicy
  implements CopyPolicy
{
  private HashMap _copyMap;
  

  /**
   * Instantiates a new deep copy policy with an empty copy map.
   */
  public DeepCopyPolicy()
  {
    super();
    _copyMap = new HashMap();  
  }


  /**
   *
   * @param copyMap
   */
  public DeepCopyPolicy(
    final Map copyMap
  )
  {
    super();

    // The map passed in is copied, so later copying does not change the caller's map.
    _copyMap = new HashMap(copyMap);
    
  }

  
  /**
   * Create a deepcopy of 'input'.
   *
   * @param input
   * @return the deep copy of 'input'
   * @exception CopyException
   */
  public Object deepCopy(
    final Copyable input
  ) throws CopyException
  {
    return copyDownReference((Object)input);
  }


  /**
   * 
   * 
   * @param input
   * @return 
   * @exception CopyException
   */
  public Object copyDownReference(
    final Object input
  ) throws CopyException
  {
    Object copy;
    
    // A key that maps to null marks an object whose copy is still being made. Meeting it again
    // means a cycle.
    if (_copyMap.containsKey(input))
    {
      copy = _copyMap.get(input);
      
      if (copy != null)
      {
        return copy;
      }
      else
      {
        throw new CopyException("Copy Error: Circular reference to object '" + 
          input.toString() + "'!");
      }    
    }
    
    // default to return the original input (covers any immutable objects)
    copy = input;
    
    if (input instanceof Copyable)
    {
      // The null entry is put in before copyLocal so that recursion back to this object can be
      // detected. copyLocal may replace it through registerCopy.
      _copyMap.put(input, null);
      copy = ((Copyable) input).copyLocal(this);
      // The final copy overwrites any entry registered during copyLocal.
      _copyMap.put(input, copy);
    }
    
    return copy;
  }


  /**
   * @param input
   * @return 
   * @exception CopyException
   */
  public Object copyUpReference(
    final Object input
  ) throws CopyException
  {
    Object copy = null;
    
    if (!_copyMap.containsKey(input))
    {
      // this is bad.
      // the nested logic should register the input object with the copy policy
      // immediately on entering copyLocal(), so the copy map, even when
      // null'ed for a circular copy, will have the input already in it.
     
      return input;
    }
    
    copy = _copyMap.get(input);
    if (copy != null)
    {
      return copy;
    }

    // throw a circular copy exception
    throw new CopyException("Copy Error: Circular reference to object '" + 
      input.toString() + "':\n" +
      "Trying to copy a reference to an object which is still being copied.\n" +
      "You must restructure the object's copyLocal() method so that it \n" +
      "registers the object's copy using CopyPolicy.registerCopy()\n" +
      "before the nested copy gets this far.");
  }


  /**
   * @param input
   * @return 
   * @exception CopyException
   */
  public Object copyExternalReference(
    final Object input
  ) throws CopyException
  {
    return copyUpReference(input);
  }


  /**
   * Normally this would be called on the parent before creating copy.
   * @param original The original object to lookup
   * @return the copy of the original given as input.
   */
  public Object getCopy(
    final Object original
  )
  {
    Object copy = _copyMap.get(original);
    
    // An object that has no copy, or is still in progress, maps to itself.
    if (copy == null)
    {
      return original;
    }

    return copy;
  }
  

  /**
   * @param original
   * @param copy
   */
  public void registerCopy(
    final Object original,
    final Object copy
  )
  {
    _copyMap.put(original, copy);
  }
  

  /**
   * @param input
   * @param type
   * @return 
   * @exception CopyException
   */
  public Object copyReference(
    final Object input,
    final CopyPolicy.CopyReferenceType type
  ) throws CopyException
  {
    if (type == CopyPolicy.UP_REFERENCE_TYPE)
    {
      return copyUpReference(input);
    }
    
    if (type == CopyPolicy.DOWN_REFERENCE_TYPE)
    {
      return copyDownReference(input);
    }
    
    if (type == CopyPolicy.EXTERNAL_REFERENCE_TYPE)
    {
      return copyExternalReference(input);
    }

    // Any type other than the three known constants is rejected.
    throw new CopyException("Invalid copyMode: " + type.getName());
  }
}
