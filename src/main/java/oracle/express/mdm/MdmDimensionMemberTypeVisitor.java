package oracle.express.mdm;

/**
 * Visitor of dimension member types: one method per member type class.
 * 
 * @.group mdm
 */
public interface MdmDimensionMemberTypeVisitor
{
  /** Visits the member type of a measure dimension. */
  Object visitMdmMeasureMemberType(MdmMeasureMemberType type, Object state);

  /** Visits the member type of a standard dimension. */
  Object visitMdmStandardMemberType(MdmStandardMemberType type, Object state);

  /** Visits the member type of a time dimension. */
  Object visitMdmTimeMemberType(MdmTimeMemberType type, Object state);
}
