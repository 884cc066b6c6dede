package oracle.express.mdm;

import java.util.HashMap;
import java.util.Iterator;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.List;

import oracle.olapi.data.source.Source;
import oracle.olapi.metadata.MetadataObject;
import oracle.olapi.metadata.MetadataProvider;
import oracle.olapi.metadata.mdm.MdmMeasureDimension;
import oracle.olapi.metadata.mdm.MdmPrimaryDimension;
import oracle.olapi.metadata.mdm.MdmTimeDimension;

/**
 * The metadata provider of this API. It wraps a metadata provider of oracle.olapi.metadata.mdm
 * and hands out one wrapper per wrapped object: a schema, measure, attribute, level or hierarchy
 * as the like object of this API, a primary dimension as a union hierarchy of its hierarchies,
 * or as a list dimension if it was a 9.2 list dimension. Objects with no counterpart here, such as
 * models and custom members, convert to null.
 * 
 * @.group mdm
 */
public class MdmMetadataProvider implements MetadataProvider
{
  /**
   * The tag of the default hierarchy of each dimension.
   */
  public static final MdmTag DEFAULT_HIERARCHY_TAG = new MdmTag();

  private oracle.olapi.metadata.mdm.MdmMetadataProvider _newMdmMetadataProvider;

  /**
   * Maps each wrapped object to its wrapper.
   */
  private HashMap _wrapperMap = new HashMap();

  /**
   * Creates the provider that wraps the given provider.
   */
  public MdmMetadataProvider(final oracle.olapi.metadata.mdm.MdmMetadataProvider newMdmMetadataProvider)
  {
    _newMdmMetadataProvider = newMdmMetadataProvider;
  }

  /**
   * Returns the wrapped provider.
   */
  public final oracle.olapi.metadata.mdm.MdmMetadataProvider getNewMdmMetadataProvider()
  {
    return _newMdmMetadataProvider;
  }

  /**
   * Returns the ID of the wrapped provider.
   */
  public final String getID()
  {
    return _newMdmMetadataProvider.getID();
  }

  /**
   * Returns the object with the given ID, or null if it has no counterpart in this API.
   */
  public final MdmObject getMetadataObject(final String id)
  {
    return convertMdmObject(_newMdmMetadataProvider.getMetadataObject(id));
  }

  /**
   * Returns the Source of the object with the given ID, as the wrapped provider gives it.
   */
  public final Source getSource(final String id)
  {
    return _newMdmMetadataProvider.getSource(id);
  }

  /**
   * Returns the wrapper of the given object, made on the first call; null for null and for an
   * object with no counterpart in this API.
   */
  final synchronized MdmObject convertMdmObject(final oracle.olapi.metadata.mdm.MdmObject object)
  {
    if (null == object)
      return null;
    // Keys are the wrapped objects, so lookups depend on their equals and hashCode; one wrapper
    // per wrapped object follows from this cache.
    MdmObject wrapper = (MdmObject)_wrapperMap.get(object);
    if (null == wrapper)
    {
      // The visit may reenter this method on the same thread (a level or hierarchy first wraps its
      // primary dimension); the monitor is reentrant, so this does not block.
      wrapper = (MdmObject)object.acceptVisitor(new WrapperFactory(), null);
      // Null results are not cached, so an object with no counterpart is visited again on every
      // call.
      if (null != wrapper)
        _wrapperMap.put(object, wrapper);
    }
    return wrapper;
  }

  /**
   * Returns the wrapper of the given MDM object, as convertMdmObject does.
   */
  final MetadataObject convertMetadataObject(final MetadataObject object)
  {
    // Throws ClassCastException for an object that is not an MDM object.
    return convertMdmObject((oracle.olapi.metadata.mdm.MdmObject)object);
  }

  /**
   * Returns a new list of the converted objects, in the same order.
   */
  final List convertMetadataObjects(final java.util.List objects)
  {
    final List result = new ArrayList();
    // A null or unconvertible element becomes a null entry, so indexes match the input list.
    for (Iterator it = objects.iterator(); it.hasNext();)
      result.add(convertMetadataObject((MetadataObject)it.next()));
    return result;
  }

  /**
   * Returns the member type shared by the wrappers of the given primary dimension and of its
   * hierarchies and levels.
   */
  private MdmDimensionMemberType getMemberType(final MdmPrimaryDimension dimension)
  {
    // Both wrappers made for a primary dimension are MdmDimension, so this cast holds; converting
    // here also caches the primary dimension's wrapper before the level's.
    return ((MdmDimension)convertMdmObject(dimension)).getMemberType();
  }

  /**
   * Makes the wrapper of the object it visits.
   */
  private final class WrapperFactory extends oracle.olapi.metadata.mdm.MdmBaseObjectVisitor
  {
    public Object visitMdmSchema(final oracle.olapi.metadata.mdm.MdmSchema object, final Object arg)
    {
      return new MdmSchema(object, MdmMetadataProvider.this);
    }

    public Object visitMdmMeasure(final oracle.olapi.metadata.mdm.MdmMeasure object, final Object arg)
    {
      return new MdmMeasure(object, MdmMetadataProvider.this);
    }

    public Object visitMdmAttribute(final oracle.olapi.metadata.mdm.MdmAttribute object, final Object arg)
    {
      return new MdmAttribute(object, MdmMetadataProvider.this);
    }

    public Object visitMdmLevel(final oracle.olapi.metadata.mdm.MdmLevel object, final Object arg)
    {
      return new MdmLevel(object, getMemberType(object.getPrimaryDimension()), MdmMetadataProvider.this);
    }

    public Object visitMdmLevelHierarchy(final oracle.olapi.metadata.mdm.MdmLevelHierarchy object, final Object arg)
    {
      return new MdmLevelHierarchy(object, getMemberType(object.getPrimaryDimension()), MdmMetadataProvider.this);
    }

    public Object visitMdmValueHierarchy(final oracle.olapi.metadata.mdm.MdmValueHierarchy object, final Object arg)
    {
      return new MdmValueHierarchy(object, getMemberType(object.getPrimaryDimension()), MdmMetadataProvider.this);
    }

    public Object visitMdmMeasureDimension(final MdmMeasureDimension object, final Object arg)
    {
      return wrapPrimaryDimension(object, new MdmMeasureMemberType());
    }

    public Object visitMdmPrimaryDimension(final MdmPrimaryDimension object, final Object arg)
    {
      // Time dimensions come through this visit, so instanceof picks their member type; measure
      // dimensions have their own visit above.
      if (object instanceof MdmTimeDimension)
        return wrapPrimaryDimension(object, new MdmTimeMemberType());
      return wrapPrimaryDimension(object, new MdmStandardMemberType());
    }

    private MdmDimension wrapPrimaryDimension(final MdmPrimaryDimension object, final MdmDimensionMemberType type)
    {
      final MdmDimension dimension;
      if (object.is92ListDimension())
        dimension = new MdmListDimension(object, type, MdmMetadataProvider.this);
      else
        dimension = new MdmUnionHierarchy(object, type, MdmMetadataProvider.this);
      // The wrapper is built before its type knows it; until this runs, getNewMdmPrimaryDimension
      // on the type throws NullPointerException.
      type.setDimension(dimension);
      return dimension;
    }
  }
}
