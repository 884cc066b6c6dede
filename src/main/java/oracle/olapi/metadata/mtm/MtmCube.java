/*
 * Abstract base for cube metadata that keeps a CubeID string and two reference lists, DimMapRef
 * and MeasMapRef, in named properties. getName and setName read and write CubeID, and
 * initializeProperty creates the right property type for each of these three names and passes any
 * other name to the superclass.
 */
package oracle.olapi.metadata.mtm;

import java.util.List;

import oracle.olapi.metadata.BaseMetadataProvider;

public abstract class MtmCube
  extends MtmObject

{
  /**
   * Constructor
   */
  MtmCube(
    BaseMetadataProvider mpr)
  {
    super(mpr);
  }

  // Methods -----------------------------------------------

  public String getName()
  {
    return getPropertyStringValue("CubeID");
  }

  /**
   * Getter method.
   */
  public List getDimensionMaps()
  {
    return getPropertyListValues("DimMapRef");
  }

  /**
   * Getter method.
   */
  public List getMeasureMaps()
  {
    return getPropertyListValues("MeasMapRef");
  }


  /**
   * initialize property.
   */
  protected boolean initializeProperty(String propertyName, String value)
  {
    // Returns true only for names this class creates a property for.
    if (propertyName == "DimMapRef" ||
        propertyName == "MeasMapRef")
    {
      createListProperty(propertyName, value);
      return true;
    }
    else if (propertyName == "CubeID")
    {
      createStringProperty(propertyName, value);
      return true;
    }
    else
      return super.initializeProperty(propertyName, value);
  }

  /**
   * Setter method.
   * @param cubeName
   */
  public void setName(String cubeName)
  {
    setPropertyStringValue("CubeID", cubeName);
  }

}
