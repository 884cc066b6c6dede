package oracle.olapi.internal;

/**
 * Decides how the references met while copying a graph of Copyable objects are copied, and keeps
 * the map from each original to its copy. DeepCopyPolicy is the standard one.
 */
public interface CopyPolicy
{
  /**
   * A reference to an object the copied object owns: the object is copied as well.
   */
  public static final CopyReferenceType DOWN_REFERENCE_TYPE = new CopyReferenceType("Down");

  /**
   * A reference back to an object that is being copied higher up: it points to that copy.
   */
  public static final CopyReferenceType UP_REFERENCE_TYPE = new CopyReferenceType("Up");

  /**
   * A reference to an object outside the copied graph.
   */
  public static final CopyReferenceType EXTERNAL_REFERENCE_TYPE = new CopyReferenceType("External");

  /**
   * Returns the copy of an object the copied object owns, copying it if needed.
   */
  public Object copyDownReference(Object input) throws CopyException;

  /**
   * Returns the copy already registered for an object higher up in the copy.
   */
  public Object copyUpReference(Object input) throws CopyException;

  /**
   * Returns what a reference to an object outside the copied graph becomes.
   */
  public Object copyExternalReference(Object input) throws CopyException;

  /**
   * Returns the copy of the original, or the original if it has none.
   */
  public Object getCopy(Object original);

  /**
   * Records the copy of an original, so references met later resolve to it.
   */
  public void registerCopy(Object original, Object copy);

  /**
   * Copies a reference according to its type.
   */
  public Object copyReference(Object input, CopyReferenceType type) throws CopyException;

  /**
   * The kind of a reference met while copying; the three instances are the constants above.
   */
  public static final class CopyReferenceType
  {
    /**
     * Set only by the constructor, so a type's name never changes.
     */
    private String _name;

    /**
     * The constructor is private, so the three constants in CopyPolicy are the only instances.
     * Reference types can therefore be compared with ==.
     */
    private CopyReferenceType(String name)
    {
      _name = name;
    }

    /**
     * Returns the name of this reference type.
     */
    public String getName()
    {
      return _name;
    }
  }
}
