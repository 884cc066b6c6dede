package oracle.olapi.metadata.mdm;

/**
 * Visitor of all MDM objects, including the models and custom members added in 10.1.0.3. Those
 * classes return null from acceptVisitor for a visitor that does not implement this interface.
 */
public interface Mdm10_1_0_3_ObjectVisitor extends MdmObjectVisitor
{
  /** Visits an MdmAttributeModel. */
  Object visitMdmAttributeModel(MdmAttributeModel object, Object arg);

  /** Visits an MdmDimensionCalculationModel. */
  Object visitMdmDimensionCalculationModel(MdmDimensionCalculationModel object, Object arg);

  /** Visits an MdmMeasureModel. */
  Object visitMdmMeasureModel(MdmMeasureModel object, Object arg);

  /** Visits an MdmStandardMember. */
  Object visitMdmStandardMember(MdmStandardMember object, Object arg);

  /** Visits an MdmTimeMember. */
  Object visitMdmTimeMember(MdmTimeMember object, Object arg);
}
