package oracle.olapi.metadata.mtm;

import java.util.List;

import oracle.olapi.metadata.BaseMetadataProvider;
import oracle.olapi.metadata.mdm.MdmCustomObjectFactory;
import oracle.olapi.metadata.mdm.MdmDimension;
import oracle.olapi.metadata.mdm.MdmMeasure;
import oracle.olapi.metadata.mdm.MdmMetadataProvider;

/**
 * An object model base class describing a Partitioned Cube.
 */
public class MtmPartitionedCube extends MtmCube
{
  /**
   * Package-private, so instances are made only from within this package, each bound to the given
   * metadata provider.
   */
  MtmPartitionedCube(BaseMetadataProvider mp)
  {
    super(mp);
  }

  /**
   * Double dispatch: hands this object to the visitor's partitioned-cube handler and returns
   * whatever that handler returns.
   */
  public Object acceptVisitor(MtmObjectVisitor visitor, Object param)
  {
    return visitor.visitMtmPartitionedCube(this, param);
  }  

    /**
     * Returns the base cubes held under the CubeRef list property, in the order they were added.
     */
    public List getBaseCubes()
    {
        return getPropertyListValues("CubeRef");
    }

    public String getCubeName()
    {
        return getPropertyStringValue("CubeID");
    }

    /**
     * Returns null when no default base cube has been set; the cast fails if the stored object is
     * not an MtmBaseCube.
     */
    public MtmBaseCube getDefaultBaseCube()
    {
         return (MtmBaseCube)getPropertyObjectValue("DefaultBaseCube");
    }

      
    public String getDescription()
    {
        return getPropertyStringValue("Description");
    }

    public void setDescription(String s)
    {
        setPropertyStringValue("Description", s);
    }

     //serialization methods
    protected String getXMLTagName()
    {
        return "MtmPartitionedCube";
    }

    /**
     * Declares the property kinds this class serializes: CubeRef is a list, CubeID and Description
     * are strings, DefaultBaseCube is an object. Any other name is passed to the superclass.
     */
    protected boolean initializeProperty(String property, String properyElement)
    {
        if(property == "CubeRef")
        {
            createListProperty(property, properyElement);
            return true;
        }
        else
        {
            if(property == "CubeID" || property == "Description")
            {
                createStringProperty(property, properyElement);
                return true;
            }
            else if (property == "DefaultBaseCube")
          {
                createObjectProperty(property, properyElement);
                return true;
            }
          else
          {
                return super.initializeProperty(property, properyElement);
            }
        }
    }


    /**
     * Package-private; the cube name is stored under the CubeID property, the same one getCubeName
     * reads.
     */
    void setCubeNAME(String s)
    {
        setPropertyStringValue("CubeID", s);
    }

    /**
     * Default base cube for partitioned cube.
     * Throws UnsupportedOperationException unless the server version
     * is later than 10.2.0.0.
     */
    public void setDefaultBaseCube(MtmBaseCube mtmbasecube)
    {
        if (!isServerVersionLaterThan(new int[]{10,2,0,0}))
            throw new oracle.olapi.UnsupportedOperationException();
        setPropertyObjectValue("DefaultBaseCube", mtmbasecube);
        // Links the base cube back to this cube so both sides agree; a null argument fails here
        // after the property has already been stored.
        mtmbasecube.setPartitionedCube(this);
    }

    /**
     * Add a base cube to this partitioned cube
     * @param mtmbasecube a reference to the base cube
     */
    public void addBaseCube(MtmBaseCube mtmbasecube)
    {
        addToListProperty("CubeRef", mtmbasecube);
        // The back-reference is set after the cube joins the list; adding the same cube twice
        // relies on addToListProperty for duplicate handling.
        mtmbasecube.setPartitionedCube(this);
    }

    /**
     * Removes a base cube from this partitioned cube
     * @param mtmbasecube a reference to the base cube
     */
    public void removeBaseCube(MtmBaseCube mtmbasecube)
    {
        // Only the list entry is removed; the base cube's own partitioned-cube reference is not
        // changed here.
        removeFromListProperty("CubeRef", mtmbasecube);
    }

    /**
     * Add a dimension to this partitioned cube
     * @param dim a reference to an Mdm Dimension
     *
     */
    public void addDimension(MdmDimension dim)
    {
        // Stores the dimension's source map, not the dimension itself, so removeDimension must
        // pass the same dimension to find the same map.
        addToListProperty("DimMapRef", dim.getSourceMap());
    }

    /**
     * Removes a dimension from this partitioned cube
     * @param dim a reference to an Mdm Dimension
     *
     */
    public void removeDimension(MdmDimension dim)
    {
        // Removes the dimension map from this cube first, then from every base cube, so the
        // dimension leaves the whole partition.
        removeFromListProperty("DimMapRef", dim.getSourceMap());

        // An empty base-cube list makes the loop do nothing.
        List basecubes = getBaseCubes();
        int i = 0;
        for(i =0; i< basecubes.size(); i++)
        {
            ((MtmBaseCube)basecubes.get(i)).removeDimension(dim);
        }
    }

    /**
     * Add a measure map to this partitioned cube
     * @param mtmmeasuremap a reference to a measure map
     */
    public void addMeasureMap(MtmMeasureMap mtmmeasuremap)
    {
        // The measure map joins the MeasMapRef list and is then pointed at this cube.
        addToListProperty("MeasMapRef", mtmmeasuremap);
        mtmmeasuremap.setCube(this);
    }

    /**
     * Removes a measure map from this partitioned cube
     * @param mtmmeasuremap a reference to a measure map
     */
    public void removeMeasureMap(MtmMeasureMap mtmmeasuremap)
    {
        removeFromListProperty("MeasMapRef", mtmmeasuremap);
        // Clears the back-reference so the removed map no longer names this cube.
        mtmmeasuremap.setCube(null);
    }

    /**
     * Add a numeric measure to this partitioned cube.
     * @param name - name of the new measure
     * @param mtmExpression - Mtm Expression used to compute the measure
     */
    public MdmMeasure createNumericMeasure(String name, 
                                         MtmValueExpression mtmExpression)
    {
        //get the custom object factory
        MdmCustomObjectFactory factory = ((MdmMetadataProvider)m_MetadataProvider).getMdmCustomObjectFactory();
        // Creation is delegated to the provider's custom object factory with this cube as owner;
        // the provider must be an MdmMetadataProvider or the cast fails.
        return factory.createNumericMeasure(name, this, 
                                                        mtmExpression);
    }

    /**
     * Add a numeric measure to this partitioned cube.
     * @param name - name of the measure
     * @param mtmValue - MTM expression string used to compute the measure
     */
    public MdmMeasure createNumericMeasure(String name, 
                                           String mtmValue)
    {
        //get the custom object factory
        MdmCustomObjectFactory factory = ((MdmMetadataProvider)m_MetadataProvider).getMdmCustomObjectFactory();
        // Same as the expression overload, but the measure is defined by an expression string.
        return factory.createNumericMeasure(name, this, mtmValue);    
    }
  
    /**
     * Add a boolean measure to this partitioned cube.
     * @param name - name of the new measure
     * @param mtmExpression - Mtm Expression used to compute the measure
     */
    public MdmMeasure createBooleanMeasure(String name, 
                                             MtmValueExpression mtmExpression)
    {
        //get the custom object factory
        MdmCustomObjectFactory factory = ((MdmMetadataProvider)m_MetadataProvider).getMdmCustomObjectFactory();
        // Boolean measures follow the same delegation to the custom object factory.
        return factory.createBooleanMeasure(name, this, mtmExpression);
    }

    /**
     * Add a boolean measure to this partitioned cube.
     * @param name - name of the measure
     * @param mtmValue - MTM expression string used to compute the measure
     */
    public MdmMeasure createBooleanMeasure(String name, 
                                           String mtmValue)
    {
        //get the custom object factory
        MdmCustomObjectFactory factory = ((MdmMetadataProvider)m_MetadataProvider).getMdmCustomObjectFactory();
        // String-expression variant of the boolean measure factory call.
        return factory.createBooleanMeasure(name, this, mtmValue);   
    }

    /**
     * Add a string measure to this partitioned cube.
     * @param name - name of the new measure
     * @param mtmExpression - Mtm Expression used to compute the measure
     */
    public MdmMeasure createStringMeasure(String name, 
                                             MtmValueExpression mtmExpression)
    {
        //get the custom object factory
        MdmCustomObjectFactory factory = ((MdmMetadataProvider)m_MetadataProvider).getMdmCustomObjectFactory();
        // String measures are created by the factory with this cube as owner.
        return factory.createStringMeasure(name, this, mtmExpression);
    }

    /**
     * Add a string measure to this partitioned cube.
     * @param name - name of the measure
     * @param mtmValue - MTM expression string used to compute the measure
     */
    public MdmMeasure createStringMeasure(String name, 
                                           String mtmValue)
    {
        //get the custom object factory
        MdmCustomObjectFactory factory = ((MdmMetadataProvider)m_MetadataProvider).getMdmCustomObjectFactory();
        // String-expression variant of the string measure factory call.
        return factory.createStringMeasure(name, this, mtmValue);    
    }

    /**
     * Add a date measure to this partitioned cube.
     * @param name - name of the new measure
     * @param mtmExpression - Mtm Expression used to compute the measure
     */
    public MdmMeasure createDateMeasure(String name, 
                                         MtmValueExpression mtmExpression)
    {
        //get the custom object factory
        MdmCustomObjectFactory factory = ((MdmMetadataProvider)m_MetadataProvider).getMdmCustomObjectFactory();
        // Date measures are created by the factory with this cube as owner.
        return factory.createDateMeasure(name, this, mtmExpression);
    }

    /**
     * Add a date measure to this partitioned cube.
     * @param name - name of the measure
     * @param mtmValue - MTM expression string used to compute the measure
     */
    public MdmMeasure createDateMeasure(String name, 
                                         String mtmValue)
    {
        //get the custom object factory
        MdmCustomObjectFactory factory = ((MdmMetadataProvider)m_MetadataProvider).getMdmCustomObjectFactory();
        // String-expression variant of the date measure factory call.
        return factory.createDateMeasure(name, this, mtmValue);
    }

    /**
     * Remove a measure from this cube
     * @param mdmMeasure - Measure object to be removed
     */
    public void removeMeasure(MdmMeasure mdmMeasure)
    {
        // A measure is removed through its source map, which must be an MtmMeasureMap or the cast
        // fails.
        removeMeasureMap((MtmMeasureMap)mdmMeasure.getSourceMap());
    }

}
