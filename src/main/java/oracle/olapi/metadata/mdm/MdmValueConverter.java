package oracle.olapi.metadata.mdm;

import oracle.express.mdm.MetadataNotFoundException;

/**
 * Converts between the local values of dimension members and their unique values. The metadata
 * provider chooses one by its ODBOMode property.
 *
 * @see MdmDefaultValueConverter
 * @see MdmODBOValueConverter
 */
interface MdmValueConverter
{
  /**
   * Returns the unique value of the member of the given level with the given local value.
   */
  String convertLocalValueToUniqueValue(MdmMetadataProvider mmp, MdmLevel level, String localValue);

  /**
   * Returns the unique value of the member of the given value hierarchy with the given local
   * value.
   */
  String convertLocalValueToUniqueValue(MdmMetadataProvider mmp, MdmValueHierarchy hier, String localValue);

  /**
   * Fills target with the level or hierarchy and the local value of the given unique value.
   */
  void convertUniqueValueToMemberInfo(MdmMetadataProvider mmp, String uniqueValue, MdmDimensionMemberInfo target)
    throws MdmInvalidValueException, MetadataNotFoundException;

  /**
   * Fills target with the level or hierarchy and the local value of the given unique value of a
   * member of the given dimension.
   */
  void convertUniqueValueToMemberInfo(MdmPrimaryDimension dimension, String uniqueValue, MdmDimensionMemberInfo target)
    throws MdmInvalidValueException, MetadataNotFoundException;

  /**
   * Returns the member information of the given unique value of a member of the given dimension.
   */
  MdmDimensionMemberInfo convertUniqueValueToMemberInfo(MdmDimension dimension, String uniqueValue)
    throws MdmInvalidValueException, MetadataNotFoundException;
}
