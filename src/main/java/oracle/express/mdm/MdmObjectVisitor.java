package oracle.express.mdm;

/**
 * Visitor of the metadata objects of this API: one method per class whose acceptVisitor calls
 * it. Level, union and value hierarchies are all visited as hierarchies.
 * 
 * @.group mdm
 */
public interface MdmObjectVisitor
{
  /** Visits an attribute. */
  Object visitMdmAttribute(MdmAttribute attribute, Object state);

  /** Visits a hierarchy. */
  Object visitMdmHierarchy(MdmHierarchy hierarchy, Object state);

  /** Visits a level. */
  Object visitMdmLevel(MdmLevel level, Object state);

  /** Visits a list dimension. */
  Object visitMdmListDimension(MdmListDimension dimension, Object state);

  /** Visits a measure. */
  Object visitMdmMeasure(MdmMeasure measure, Object state);

  /** Visits a schema. */
  Object visitMdmSchema(MdmSchema schema, Object state);
}
