package oracle.olapi.metadata.mdm;

import oracle.olapi.data.source.FundamentalMetadataObject;
import oracle.olapi.data.source.Source;

/**
 * A member that a dimension holds as a metadata object: a measure of a measure dimension or a
 * custom member. The models build their automatic assignments from these properties.
 */
public interface MdmMember
{
  /** The unique value of this member. */
  String getValue();

  /** The local value of this member. */
  String getLocalValue();

  /** The description of this member. */
  String getDescription();

  /** The short description of this member. */
  String getShortDescription();

  /** The level of this member, or null if it has none. */
  MdmLevel getLevel();

  /** The depth of the level of this member, or 0 if it has no level. */
  int getLevelDepth();

  /** The unique value of the parent of this member, or null if it has none. */
  String getParentValue();

  /** The precedence of this member among members with the same value. */
  int getPrecedence();

  /** The fundamental data type of this member. */
  FundamentalMetadataObject getDataType();

  /** The Source of the values of this member. */
  Source getSource();
}
