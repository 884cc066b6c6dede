/*
 * Abstract base for cube dimensionality metadata that keeps a DimMap object reference and a
 * DimIsDense boolean in named properties. Both DimIsDense accessors first call
 * isServerVersionLaterThan with the same version array and throw UnsupportedOperationException
 * when it returns false.
 */
package oracle.olapi.metadata.mtm;

import oracle.olapi.metadata.BaseMetadataProvider;

public abstract class MtmCubeDimensionality
  extends MtmObject

{
  /**
   * Constructor
   */
  MtmCubeDimensionality(
    BaseMetadataProvider mpr)
  {
    super(mpr);
  }

  // Methods -----------------------------------------------

  /**
   * Getter method.
   */
  public MtmDimensionMap getDimensionMap()
  {
    return (MtmDimensionMap)
      getPropertyObjectValue("DimMap");
  }

  public boolean getDimensionIsDense()            
  {
    if(!isServerVersionLaterThan(new int[]{9, 2, 0, 4, 0}))
      throw new oracle.olapi.UnsupportedOperationException();

    return getPropertyBooleanValue("DimIsDense");
  }


  /**
   * initialize property.
   */
  protected boolean initializeProperty(String propertyName, String value)
  {
    // Claims DimMap and DimIsDense; any other name falls through to the superclass.
    if (propertyName == "DimMap")
    {
      createObjectProperty(propertyName, value);
      return true;
    }
    else if (propertyName == "DimIsDense")
    {
      createBooleanProperty(propertyName, value);
      return true;
    }
    else
      return super.initializeProperty(propertyName, value);
  }


  /**
   * Setter method.
   * @param dimensionMap
   */
  public void setDimensionMap(MtmDimensionMap dimensionMap)
  {
    setPropertyObjectValue("DimMap", dimensionMap);
  }

  /**
   * The check comes before the write, so when it fails the property is left unchanged.
   */
  public void setDimensionIsDense(boolean isDense)
  {
    if(!isServerVersionLaterThan(new int[]{9, 2, 0, 4, 0}))
      throw new oracle.olapi.UnsupportedOperationException();

    setPropertyBooleanValue("DimIsDense", isDense);
  }
}
