package oracle.olapi.metadata.mdm;

/**
 * A naming convention that also names the models, custom members and custom measures of
 * 10.1.0.3 and later servers. The custom object factory creates those objects only when the
 * provider's naming convention implements this interface.
 */
public interface Mdm10_1_0_3_NamingConvention extends MdmNamingConvention
{
  /** The ID of the model of the given measure. */
  String generateMeasureModelID(MdmMeasure measure);

  /** The ID of the model of the given attribute. */
  String generateAttributeModelID(MdmAttribute attribute);

  /**
   * The ID of the calculation model of the given dimension for the given data type name
   * ("Boolean", "String", "Date", "Number" or "Value").
   */
  String generateDimensionCalculationModelID(MdmPrimaryDimension dimension, String dataTypeName);

  /** The ID of a new custom member with the given name in the given level. */
  String generateCustomMemberID(MdmLevel level, String name);

  /** The ID of a new custom member with the given name in the given value hierarchy. */
  String generateCustomMemberID(MdmValueHierarchy hierarchy, String name);

  /** The ID of a new custom measure with the given name in the given measure dimension. */
  String generateCustomMeasureID(MdmMeasureDimension measureDimension, String name);
}
