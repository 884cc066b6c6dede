package oracle.express.mdm;

/**
 * A tag that marks a metadata object with a property of its own, such as being the default
 * hierarchy. Tags are constants and are compared by identity.
 * 
 * @.group mdm
 */
public final class MdmTag
{
  private final String _name;

  MdmTag(final String name)
  {
    _name = name;
  }

  /**
   * Returns the name of this tag.
   */
  public String getName()
  {
    return _name;
  }
}
