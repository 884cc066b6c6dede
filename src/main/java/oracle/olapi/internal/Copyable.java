package oracle.olapi.internal;

/**
 * An object that can copy itself, handing the references it holds to a CopyPolicy.
 */
public interface Copyable
{
  /**
   * Returns a copy of this object made under the given policy.
   */
  public Object copyLocal(CopyPolicy policy) throws CopyException;
}
