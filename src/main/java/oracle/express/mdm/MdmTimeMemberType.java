package oracle.express.mdm;

import oracle.olapi.metadata.mdm.MdmTimeDimension;

/**
 * This class represents the dimension that exists as the Time Dimension in this
 * Schema.
 */
public class MdmTimeMemberType extends MdmDimensionMemberType 
{

  /**
   * Returns the Attribute that represents the end date value for Time
   * elements/members.
   * 
   * @return the end date Attribute
   */
  public final MdmAttribute getEndDate()
  {
    // Assumes this member type wraps a metadata MdmTimeDimension, otherwise the cast throws
    // ClassCastException. getTimeSpan repeats the same cast.
    return convert(((MdmTimeDimension)getNewMdmPrimaryDimension()).getEndDateAttribute());
  }

  /**
   * Returns the Attribute that represents the time span value for Time
   * elements/members.
   * 
   * @return the time span Attribute
   */
  public final MdmAttribute getTimeSpan()
  {
    return convert(((MdmTimeDimension)getNewMdmPrimaryDimension()).getTimeSpanAttribute());
  }

  public Object acceptVisitor(final MdmDimensionMemberTypeVisitor visitor, final Object state)
  {
    return visitor.visitMdmTimeMemberType(this, state);
  }

}
