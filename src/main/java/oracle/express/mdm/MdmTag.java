package oracle.express.mdm;

/**
 * A tag that marks a metadata object with a property of its own, such as being the default
 * hierarchy. Tags are constants and are compared by identity.
 * 
 * @.group mdm
 */
public final class MdmTag
{
  /**
   * Tags are made only in this package.
   */
  MdmTag()
  {
  }
}
