package oracle.olapi.metadata.mdm;

/**
 * Visitor of MDM objects: one visit method per concrete MDM class, called by that class's
 * acceptVisitor with the visitor argument passed through. The classes added in 10.1.0.3 are
 * visited through {@link Mdm10_1_0_3_ObjectVisitor}.
 *
 * @see MdmObject#acceptVisitor
 */
public interface MdmObjectVisitor
{
  /** Visits an MdmAttribute. */
  Object visitMdmAttribute(MdmAttribute object, Object arg);

  /** Visits an MdmLevel. */
  Object visitMdmLevel(MdmLevel object, Object arg);

  /** Visits an MdmLevelHierarchy. */
  Object visitMdmLevelHierarchy(MdmLevelHierarchy object, Object arg);

  /** Visits an MdmMeasure. */
  Object visitMdmMeasure(MdmMeasure object, Object arg);

  /** Visits an MdmMeasureDimension. */
  Object visitMdmMeasureDimension(MdmMeasureDimension object, Object arg);

  /** Visits an MdmSchema. */
  Object visitMdmSchema(MdmSchema object, Object arg);

  /** Visits an MdmStandardDimension. */
  Object visitMdmStandardDimension(MdmStandardDimension object, Object arg);

  /** Visits an MdmTimeDimension. */
  Object visitMdmTimeDimension(MdmTimeDimension object, Object arg);

  /** Visits an MdmValueHierarchy. */
  Object visitMdmValueHierarchy(MdmValueHierarchy object, Object arg);
}
