package oracle.express.mdm;

/**
 * This class represents a dimension's standard members.
 * 
 * @.group mdm
 */
public final class MdmStandardMemberType extends MdmDimensionMemberType
{
  /**
   * Dispatches to the visitor's standard-member callback with the caller's state.
   */
  public Object acceptVisitor(final MdmDimensionMemberTypeVisitor visitor, final Object state)
  {
    return visitor.visitMdmStandardMemberType(this, state);
  }

}
