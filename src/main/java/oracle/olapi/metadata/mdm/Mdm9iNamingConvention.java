package oracle.olapi.metadata.mdm;

import oracle.olapi.metadata.mtm.MtmPartitionedCube;

/**
 * The default naming convention. Top-level objects are named under the owner and other objects
 * under the ID of the object that holds them, with the kind of object between the two, so that
 * objects of different kinds never share an ID: a level LEVEL1 of hierarchy HIER1 of dimension
 * DIM1 of owner TRANSIENT gets TRANSIENT.DIMENSION.DIM1.HIERARCHY.HIER1.LEVEL.LEVEL1.
 */
public class Mdm9iNamingConvention implements MdmNamingConvention
{
  private String m_Owner = null;

  /**
   * @param owner the name under which top-level objects are named.
   */
  public Mdm9iNamingConvention(String owner)
  {
    m_Owner = owner;
  }

  public String generatePrimaryDimensionID(String name)
  {
    // With owner TRANSIENT and name DIM1: TRANSIENT.DIMENSION.DIM1.
    return generateID(m_Owner, "DIMENSION", name);
  }

  /**
   * Every measure dimension of the owner gets the same ID, so the owner has only one.
   */
  public String generateMeasureDimensionID()
  {
    // No name or kind is appended; with owner TRANSIENT this is always TRANSIENT.MEASUREDIMENSION.
    return m_Owner + ".MEASUREDIMENSION";
  }

  public String generateSchemaID(String name)
  {
    return generateID(m_Owner, "SCHEMA", name);
  }

  public String generateHierarchyID(MdmPrimaryDimension dimension, String name)
  {
    // Built on the dimension's ID, so DIM1's hierarchy HIER1 gets
    // TRANSIENT.DIMENSION.DIM1.HIERARCHY.HIER1.
    return generateID(dimension.getID(), "HIERARCHY", name);
  }

  public String generateLevelID(MdmLevelHierarchy hierarchy, String name)
  {
    return generateID(hierarchy.getID(), "LEVEL", name);
  }

  public String generateAttributeID(MdmPrimaryDimension dimension, String name)
  {
    return generateID(dimension.getID(), "ATTRIBUTE", name);
  }

  public String generateDerivedAttributeID(MdmPrimaryDimension dimension, String derivedAttributeType)
  {
    return generateID(dimension.getID(), "DERIVED", derivedAttributeType);
  }

  public String generateMeasureID(MtmPartitionedCube cube, String name)
  {
    // Named under the cube, not under the measure dimension.
    return generateID(cube.getID(), "MEASURE", name);
  }

  /**
   * The ID of the object followed by a number its provider has not given out before.
   */
  public String generateCloneID(MdmObject object)
  {
    // For example, TRANSIENT.DIMENSION.DIM1.COPY.7; each clone differs only through the provider's
    // number.
    return generateID(object.getID(), "COPY", object.getMetadataProvider().getUniqueNumberString());
  }

  private String generateID(String parentID, String kind, String name)
  {
    return parentID + "." + kind + "." + name;
  }
}
