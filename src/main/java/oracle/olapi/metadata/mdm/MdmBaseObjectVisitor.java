package oracle.olapi.metadata.mdm;

/**
 * Base for MDM visitors. Standard and time dimensions are routed to
 * {@link #visitMdmPrimaryDimension}, level and value hierarchies to {@link #visitMdmHierarchy};
 * a visit that a subclass does not override returns null.
 */
public abstract class MdmBaseObjectVisitor implements MdmObjectVisitor
{
  /** Visits any primary dimension; returns null unless overridden. */
  public Object visitMdmPrimaryDimension(MdmPrimaryDimension object, Object arg)
  {
    // Overriding this one method covers both standard and time dimensions; override a specific
    // visit to treat one kind apart.
    return null;
  }

  /** Visits any hierarchy; returns null unless overridden. */
  public Object visitMdmHierarchy(MdmHierarchy object, Object arg)
  {
    // Overriding this one method covers both level and value hierarchies.
    return null;
  }

  /** Routes to visitMdmPrimaryDimension. */
  public Object visitMdmStandardDimension(MdmStandardDimension object, Object arg)
  {
    return visitMdmPrimaryDimension(object, arg);
  }

  /** Routes to visitMdmPrimaryDimension. */
  public Object visitMdmTimeDimension(MdmTimeDimension object, Object arg)
  {
    return visitMdmPrimaryDimension(object, arg);
  }

  /** Routes to visitMdmHierarchy. */
  public Object visitMdmLevelHierarchy(MdmLevelHierarchy object, Object arg)
  {
    return visitMdmHierarchy(object, arg);
  }

  /** Routes to visitMdmHierarchy. */
  public Object visitMdmValueHierarchy(MdmValueHierarchy object, Object arg)
  {
    return visitMdmHierarchy(object, arg);
  }

  /** Returns null unless overridden. */
  public Object visitMdmMeasureDimension(MdmMeasureDimension object, Object arg)
  {
    // A measure dimension is not routed to visitMdmPrimaryDimension. This class does not implement
    // Mdm10_1_0_3_ObjectVisitor, so models and custom members return null for its subclasses
    // unless they do.
    return null;
  }

  /** Returns null unless overridden. */
  public Object visitMdmAttribute(MdmAttribute object, Object arg)
  {
    return null;
  }

  /** Returns null unless overridden. */
  public Object visitMdmLevel(MdmLevel object, Object arg)
  {
    return null;
  }

  /** Returns null unless overridden. */
  public Object visitMdmMeasure(MdmMeasure object, Object arg)
  {
    return null;
  }

  /** Returns null unless overridden. */
  public Object visitMdmSchema(MdmSchema object, Object arg)
  {
    return null;
  }
}
