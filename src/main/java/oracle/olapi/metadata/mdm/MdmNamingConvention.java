package oracle.olapi.metadata.mdm;

import oracle.olapi.metadata.mtm.MtmPartitionedCube;

/**
 * Gives the IDs of the MDM objects that the custom object factory creates. Each ID must be unique
 * within the metadata provider.
 *
 * @see MdmMetadataProvider#setMdmNamingConvention
 */
public interface MdmNamingConvention
{
  /** The ID of a new standard or time dimension with the given name. */
  String generatePrimaryDimensionID(String name);

  /** The ID of a new measure dimension. */
  String generateMeasureDimensionID();

  /** The ID of a new schema with the given name. */
  String generateSchemaID(String name);

  /** The ID of a new hierarchy with the given name in the given dimension. */
  String generateHierarchyID(MdmPrimaryDimension dimension, String name);

  /** The ID of a new level with the given name in the given level hierarchy. */
  String generateLevelID(MdmLevelHierarchy hierarchy, String name);

  /** The ID of a new attribute with the given name of the given dimension. */
  String generateAttributeID(MdmPrimaryDimension dimension, String name);

  /**
   * The ID of the derived attribute of the given type (one of MtmXMLTags.DERIVED_ATTRIBUTE_TYPES)
   * of the given dimension.
   */
  String generateDerivedAttributeID(MdmPrimaryDimension dimension, String derivedAttributeType);

  /** The ID of a new measure with the given name in the given cube. */
  String generateMeasureID(MtmPartitionedCube cube, String name);

  /** The ID of a new copy of the given object. */
  String generateCloneID(MdmObject object);
}
