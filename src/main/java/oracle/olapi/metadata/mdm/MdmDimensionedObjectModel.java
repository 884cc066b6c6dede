package oracle.olapi.metadata.mdm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.olapi.data.source.Source;

/**
 * This class represents the model of a dimensioned object 
 **/
public abstract class MdmDimensionedObjectModel extends MdmModel
{
  public MdmDimensionedObjectModel( MdmMetadataProvider model )
  {
    super( model );
  }
  
 
  public abstract MdmDimensionedObject getMdmDimensionedObject();
  
  public final MdmSource getMdmSource()
  {
    return getMdmDimensionedObject();
  }
  
  /**
   * Returns the dimensions for this object, in the order they have been
   * defined. 
   * @return the list of dimensions for this object
   **/
  public final List getDimensions()
  {
    return getMdmDimensionedObject().getDimensions();
  }

  /**
   * Delegates to the underlying dimensioned object's Source, so the model adds no typing of its
   * own.
   */
  public final Source getType()
  {
    return getMdmDimensionedObject().getSource().getType();
  }
  
  /**
   * Builds a new list of each dimension's Source, in dimension order; an object with no dimensions
   * yields an empty list.
   */
  public final List getInputs()
  {
    List list = new ArrayList();
    List dims = getDimensions();
    Iterator it = dims.iterator();
    while( it.hasNext() )
    {
      // Every element of the dimension list must be an MdmDimension, or this cast fails.
      list.add( ((MdmDimension)it.next()).getSource() );
    }
    return list;
  }
  
  protected boolean initializeProperty( final String src, final String value )
  {
    return super.initializeProperty( src, value );
  }
  
}
