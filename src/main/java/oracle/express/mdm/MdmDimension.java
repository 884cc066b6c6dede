package oracle.express.mdm;

/**
 * This is the abstract base class of dimensions in a multidimensional data model. A dimension
 * has a definition, telling how its members are made, and a member type, telling what its
 * members are; the member type is shared by the dimensions that wrap one primary dimension and
 * its hierarchies and levels.
 * 
 * @.group mdm
 */
public abstract class MdmDimension extends MdmObject
{
  private MdmDimensionDefinition _definition;

  private MdmDimensionMemberType _memberType;

  /**
   * The default constructor.
   * 
   * @param newDimension the wrapped dimension
   * @param def the definition of this dimension only
   * @param type the member type
   * @param parent
   */
  MdmDimension(final oracle.olapi.metadata.mdm.MdmDimension newDimension,
               final MdmDimensionDefinition def,
               final MdmDimensionMemberType type,
               final MdmMetadataProvider parent)
  {
    super(newDimension, parent);
    _definition = def;
    // Links the definition back here, so one definition must not serve two dimensions:
    // getDimension() would return only the last one. A null def throws NullPointerException.
    _definition.setDimension(this);
    // The type is not linked back here; the provider links it only to the wrapper of the primary
    // dimension.
    _memberType = type;
  }

  /**
   * Returns the definition of this dimension.
   */
  public final MdmDimensionDefinition getDefinition()
  {
    return _definition;
  }

  /**
   * Returns the type of the members of this dimension.
   */
  public final MdmDimensionMemberType getMemberType()
  {
    return _memberType;
  }

  final oracle.olapi.metadata.mdm.MdmDimension getNewMdmDimension()
  {
    // The constructor accepts only a metadata MdmDimension, so this cast holds.
    return (oracle.olapi.metadata.mdm.MdmDimension)getNewMdmObject();
  }
}
