/*
 * Groups dimensions, measures and nested schemas under one schema as reference lists, along with
 * an optional measure dimension. Stored metadata fills these slots through initializeProperty, and
 * the add and remove methods edit the lists. Measure changes are also forwarded to the measure
 * dimension when one is set, which keeps the two in step.
 */
package oracle.olapi.metadata.mdm;

import java.util.List;

import oracle.express.mdm.MetadataNotFoundException;

public class MdmSchema extends MdmObject
{
  /**
   * Double dispatch: the visitor's schema-specific method receives this object and the caller's
   * parameter.
   */
  public Object acceptVisitor(final MdmObjectVisitor visitor, final Object parameter)
  {
    return visitor.visitMdmSchema(this, parameter);
  }

  public List getDimensions()
  {
    return this.getPropertyListValues("DimRef");
  }

  public MdmMeasureDimension getMeasureDimension()
    throws MetadataNotFoundException
  {
    return (MdmMeasureDimension)this.getPropertyObjectValue("MeasDimRef");
  }

  public List getMeasures()
  {
    return this.getPropertyListValues("MeasRef");
  }

  public List getSubSchemas()
  {
    return this.getPropertyListValues("SchemaRef");
  }

  protected String getXMLTagName()
  {
    return "MdmSchema";
  }

  /**
   * The result starts as true, so any name handled here reports success; only names unknown here
   * take their result from MdmObject.
   */
  protected boolean initializeProperty(final String propertyName, final String propertyValue)
  {
    boolean retVal = true;
    if ((propertyName == "DimRef") || (propertyName == "MeasRef") || (propertyName == "SchemaRef"))
      this.createListProperty(propertyName, propertyValue);
    else
      if (propertyName == "MeasDimRef")
        this.createObjectProperty(propertyName, propertyValue);
    else
      retVal = super.initializeProperty(propertyName, propertyValue);
    return retVal;
  }

  protected MdmSchema(final MdmMetadataProvider metadataProvider)
  {
    super(metadataProvider);
  }

  static final String ROOT_SCHEMA_ID = "RootSchema";

  /**
   * The measure goes into MeasRef first and then into the measure dimension if one exists; without
   * a measure dimension only the schema list changes.
   */
  public final void addMeasure(final MdmMeasure m)
  {
    this.addToListProperty("MeasRef", m);

    if (this.getMeasureDimension() != null)
      this.getMeasureDimension().addMeasure(m);
  }

  /**
   * Removal mirrors addMeasure, taking the measure out of the list and, when present, the measure
   * dimension.
   */
  public final void removeMeasure(final MdmMeasure m)
  {
    this.removeFromListProperty("MeasRef", m);

    if (this.getMeasureDimension() != null)
      this.getMeasureDimension().removeMeasure(m);
  }

  /**
   * Dimensions and sub-schemas are only listed here; no back reference is set on the added object.
   */
  public final void addDimension(final MdmPrimaryDimension d)
  {
    this.addToListProperty("DimRef", d);
  }

  public final void removeDimension(final MdmPrimaryDimension d)
  {
    this.removeFromListProperty("DimRef", d);
  }

  public final void addSubSchema(final MdmSchema subSchema)
  {
    this.addToListProperty("SchemaRef", subSchema);
  }

  public final void removeSubSchema(final MdmSchema subSchema)
  {
    this.removeFromListProperty("SchemaRef", subSchema);
  }

  void setMeasureDimension(final MdmMeasureDimension measureDimension)
  {
    this.setPropertyObjectValue("MeasDimRef", measureDimension);
  }
}
