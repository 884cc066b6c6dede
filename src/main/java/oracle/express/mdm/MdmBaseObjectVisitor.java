package oracle.express.mdm;

/**
 * Base for visitors that treat objects alike: each visit method calls
 * {@link #visitMdmObject}, so a subclass overrides only the visits it treats apart.
 * 
 * @.group mdm
 */
public abstract class MdmBaseObjectVisitor implements MdmObjectVisitor
{
  /**
   * Visits any object; every visit method that is not overridden ends here.
   */
  public abstract Object visitMdmObject(MdmObject object, Object state);

  /** Calls visitMdmObject. */
  public Object visitMdmAttribute(final MdmAttribute attribute, final Object state)
  {
    // State passes through unchanged, and the result of visitMdmObject is the result of the visit.
    return visitMdmObject(attribute, state);
  }

  /** Calls visitMdmObject. */
  public Object visitMdmHierarchy(final MdmHierarchy hierarchy, final Object state)
  {
    return visitMdmObject(hierarchy, state);
  }

  /** Calls visitMdmObject. */
  public Object visitMdmLevel(final MdmLevel level, final Object state)
  {
    return visitMdmObject(level, state);
  }

  /** Calls visitMdmObject. */
  public Object visitMdmListDimension(final MdmListDimension dimension, final Object state)
  {
    // List dimensions also go straight to visitMdmObject; override this to tell them from other
    // dimensions.
    return visitMdmObject(dimension, state);
  }

  /** Calls visitMdmObject. */
  public Object visitMdmMeasure(final MdmMeasure measure, final Object state)
  {
    return visitMdmObject(measure, state);
  }

  /** Calls visitMdmObject. */
  public Object visitMdmSchema(final MdmSchema schema, final Object state)
  {
    // Schemas too; a subclass that overrides nothing treats every object alike.
    return visitMdmObject(schema, state);
  }
}
