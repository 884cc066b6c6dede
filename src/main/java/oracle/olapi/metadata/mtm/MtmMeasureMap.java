package oracle.olapi.metadata.mtm;

import oracle.olapi.metadata.BaseMetadataProvider;
import oracle.olapi.metadata.mdm.MdmMetadataProvider;

/**
 * The mapping from a measure in a logical cube to cubes or expressions
 * in the physical model.
 */
public class MtmMeasureMap extends MtmSourceMap
{
  MtmMeasureMap(BaseMetadataProvider aMetadataProvider)
  {
    super(aMetadataProvider);
  }

  /**
   * Implements the visitor pattern for Mtm objects.
   *
   * @param aVisitor an instance of MtmObjectVisitor that will perform some
   *                 operation on this object
   * @param obj an optional Object that the aVisitor probably needs to perform
   *            its work
   * @see oracle.olapi.metadata.mtm.MtmObjectVisitor
   */
  public Object acceptVisitor(MtmObjectVisitor aVisitor, Object obj)
  {
    return aVisitor.visitMtmMeasureMap(this, obj);
  }

  /**
   * Returns the (physical) cube referenced by this measure map.
   */
  public MtmCube getCube()
  {
    return (MtmCube)getPropertyObjectValue("Cube");
  }

  /**
   * Returns a MtmValueExpression object that contains an expression that
   * computes the value of the source measure referenced by this map, for the
   * supplied cube.
   */
  public MtmValueExpression getMappedExpression(MtmBaseCube baseCube)
  {
    // Each base cube maps to its own expression in CubeExprPair; the default expression is held
    // separately under DefaultExpr.
    return (MtmValueExpression)getMappedObject("CubeExprPair", baseCube);
  }

  /**
   * Returns the XML element name that needs to be used to represent
   * this Object in the serialized XML representation of Mtm objects.
   */
  protected String getXMLTagName()
  {
    return "MtmMeasureMap";
  }

  /**
   * Declaring CubeExprPair as a pair property makes it load through initializePairProperty instead
   * of initializeProperty.
   */
  protected boolean hasPairProperty(String name)
  {
    if(name.equals("CubeExprPair"))
    {
      return true;
    }
    else
    {
      return super.hasPairProperty(name);
    }
  }

  protected boolean initializePairProperty(String name, String valueOneString, String valueTwoString)
  {
    // Property names are compared by reference.
    if(name == "CubeExprPair")
    {
      createMapProperty(name, valueOneString, valueTwoString);
      return true;
    }
    else
    {
      return super.initializePairProperty(name, valueOneString, valueTwoString);
    }
  }

  protected boolean initializeProperty(String name, String value)
  {
    // Property names are compared by reference.
    if((name == "Cube") ||
       (name == "DefaultExpr"))
    {
      // Cube and DefaultExpr are both object references, read back with casts in getCube and
      // getDefaultMappedExpression.
      createObjectProperty(name, value);
      return true;
    }
    else
    {
      return super.initializeProperty(name, value);
    }
  }

  /**
   * Sets the cube referenced by this measure map.
   */
  void setCube(MtmCube cube)
  {
    setPropertyObjectValue("Cube", cube);
  }

  /**
   * Sets a MtmValueExpression object that contains an expression that
   * computes the value of the source measure referenced by this map, for the
   * supplied cube.
   */
  public void setMappedExpression(MtmBaseCube baseCube, MtmValueExpression vExp)
  {
    // Unlike setDefaultMappedExpression, this setter makes no custom-object-factory check.
    mapObject("CubeExprPair", baseCube, vExp);
  }

  /**
   * Returns a MtmValueExpression object that contains an "default" expression
   * that computes the value of the source measure referenced by this map.
   */
  public MtmValueExpression getDefaultMappedExpression()
  {
    return (MtmValueExpression)
           getPropertyObjectValue("DefaultExpr");
  }

  /**
   * Sets a MtmValueExpression object that contains an "default" expression
   * that computes the value of the source measure referenced by this map.
   *
   * @throws oracle.olapi.UnsupportedOperationException if the metadata
   * provider does not support custom object factories.
   */
  public void setDefaultMappedExpression(MtmValueExpression defaultMappedExpression)
  {
    // The cast throws ClassCastException if this map's provider is not an MdmMetadataProvider.
    MdmMetadataProvider provider = (MdmMetadataProvider)m_MetadataProvider;
    // The check runs before the property is set, so a refused call leaves the default expression
    // unchanged.
    if(!provider.getMdmCustomObjectFactory().isCustomObjectFactorySupported())
    {
      throw new oracle.olapi.UnsupportedOperationException();
    }

    setPropertyObjectValue("DefaultExpr", defaultMappedExpression);
  }
}
