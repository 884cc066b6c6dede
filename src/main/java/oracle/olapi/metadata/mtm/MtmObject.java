package oracle.olapi.metadata.mtm;

import oracle.olapi.internal.CopyException;
import oracle.olapi.internal.CopyPolicy;
import oracle.olapi.internal.Copyable;
import oracle.olapi.metadata.BaseMetadataObject;
import oracle.olapi.metadata.BaseMetadataProvider;

/**
 * MtmObject is the base class for all of MTM's metadata objects.
 */
public abstract class MtmObject
  extends BaseMetadataObject
  implements Copyable
{
  /**
   * Protected, so only subclasses and classes in this package construct MTM objects.
   */
  protected MtmObject(BaseMetadataProvider aMetadataProvider)
  {
    super(aMetadataProvider);
  }


  /** 
   * Implements the visitor pattern for MtmObject objects.
   *
   * @param aVisitor an instance of MtmObjectVisitor that will perform some 
   *                 operation on this object
   * @param obj an optional Object that the aVisitor probably needs to perform
   *            its work
   *
   * @see MtmObjectVisitor
   */
  abstract public Object acceptVisitor(MtmObjectVisitor aVisitor, Object obj);

  /**
    * Copies an MTM object based on the supplied CopyPolicy.
    * 
    * @see Copyable
    */
  public Object copyLocal(CopyPolicy policy)
    throws CopyException
  {
    // Copying is delegated to MtmCopyVisitor, which applies the policy; any CopyException it
    // throws propagates to the caller.
    return MtmCopyVisitor.createCopy(this, policy);
  }
          
}
