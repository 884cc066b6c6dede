package oracle.express.mdm;

import com.sun.java.util.collections.List;

/**
 * This class represents the schema in a multidimensional data model. The schema
 * contains the metadata elements that define the multidimensional cube,
 * including dimensions, hierarchies, levels, attributes, and measures.
 * 
 * @.group mdm
 */
public class MdmSchema extends MdmObject
{
  /**
   * Returns the list of dimensions directly defined in this schema.
   * 
   * @return the list of MdmDimensions
   */
  public final List getDimensions()
  {
    // Covers only the dimensions the wrapped schema reports directly. Sub-schemas are reached
    // separately through getSubSchemas.
    return getMetadataProvider().convertMetadataObjects(getNewMdmSchema().getDimensions());
  }

  /**
   * Returns the Dimension that represents the Measures for this Schema.
   * 
   * @return the Measure Dimension
   * 
   * @throws MetadataNotFoundException
   */
  public final MdmDimension getMeasureDimension() throws MetadataNotFoundException
  {
    // Converts the single metadata measure dimension. The cast requires the provider to return an
    // MdmDimension for it.
    return (MdmDimension)getMetadataProvider().convertMdmObject(getNewMdmSchema().getMeasureDimension()); 
  }

  /**
   * Returns the Measures as a convenient mechanism for accessing a list of all
   * of the Measures found in the SubSchemas and in this Schema.
   * 
   * @return the list of MdmMeasures in this Schema
   */
  public final List getMeasures()
  {
    return getMetadataProvider().convertMetadataObjects(getNewMdmSchema().getMeasures());
  }


  /**
   * Returns a list of sub-schemas for this Schema.
   * 
   * @return the list of sub-schemas.
   */
  public final List getSubSchemas()
  {
    // Sub-schemas come back through the same provider as this schema's other members.
    return getMetadataProvider().convertMetadataObjects(getNewMdmSchema().getSubSchemas());
  }

  /**
   * The default constructor.
   * 
   * @param newMdmSchema
   * @param parent
   */
  MdmSchema(final oracle.olapi.metadata.mdm.MdmSchema newMdmSchema, 
            final MdmMetadataProvider parent)
  {
    super(newMdmSchema, parent);
  }

  private oracle.olapi.metadata.mdm.MdmSchema getNewMdmSchema()
  {
    // The constructor accepts only a metadata MdmSchema, so this cast holds.
    return (oracle.olapi.metadata.mdm.MdmSchema)getNewMdmObject(); 
  }
  
  public Object acceptVisitor(final MdmObjectVisitor visitor, final Object state)
  {
    return visitor.visitMdmSchema(this, state);
  }
}
