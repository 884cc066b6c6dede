package oracle.express.mdm;

import com.sun.java.util.collections.List;

import oracle.olapi.metadata.mdm.MdmMeasureDimension;

/**
 * This class represents the dimension that represents the members in a Measure
 * Dimension.
 * 
 * @.group mdm
 */
public class MdmMeasureMemberType extends MdmDimensionMemberType
{

  /**
   * Returns a list of measures contained in this dimension.
   * 
   * @return the list of MdmMeasure objects
   */
  public final List getMeasures()
  {
    // The cast assumes this member type wraps a metadata MdmMeasureDimension. Any other primary
    // dimension here throws ClassCastException.
    final java.util.List measures = ((MdmMeasureDimension)getNewMdmPrimaryDimension()).getMeasures();
    // The owning dimension's provider wraps each metadata measure.
    return getDimension().getMetadataProvider().convertMetadataObjects(measures);
  }
  
  /**
   * Returns the format mask that would be applied to the value for this
   * measure when displayed in a user interface.
   * 
   * @return the format mask
   * @throws MetadataNotFoundException
   *           if the property is not defined on the metadata object
   */
  String getValueFormat() throws MetadataNotFoundException
  {
    return "";
  }
  
  public Object acceptVisitor(final MdmDimensionMemberTypeVisitor visitor, final Object state)
  {
    return visitor.visitMdmMeasureMemberType(this, state);
  }
}
