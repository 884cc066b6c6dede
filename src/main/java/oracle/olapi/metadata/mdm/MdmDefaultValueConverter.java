/*
 * Converts between members' local and unique values under the default naming scheme. A level
 * member's unique value is the level hierarchy name, level name and local value joined by the
 * dimension's value separation string. A value hierarchy member's unique value is just the
 * hierarchy name and local value. Parsing runs as a visitor that takes the primary dimension with
 * a member-info context: field 0 selects the hierarchy, field 1 the level, and field 2 becomes the
 * local value written into the member info. Measure dimension values are used unchanged.
 */
package oracle.olapi.metadata.mdm;

import java.util.Iterator;
import java.util.List;

import oracle.express.mdm.MetadataNotFoundException;

class MdmDefaultValueConverter extends MdmBaseObjectVisitor implements MdmValueConverter
{
  public String convertLocalValueToUniqueValue(MdmMetadataProvider mmp, MdmLevel level, String localValue)
  {
    // For levels of the root schema's measure dimension, the local value itself is the unique
    // value.
    if (level.getPrimaryDimension() == mmp.getRootSchema().getMeasureDimension())
    {
      return localValue;
    }
    else
    {
      // With hierarchy "H", level "L", local value "V" and a separator of "::", the result is
      // "H::L::V".
      String sep = level.getPrimaryDimension().getValueSeparationString();
      String levelHierName = level.getLevelHierarchy().getName();
      String levelName = level.getName();
      StringBuffer result = new StringBuffer();
      result.append(levelHierName);
      result.append(sep);
      result.append(levelName);
      result.append(sep);
      result.append(localValue);
      return result.toString();
    }
  }

  public String convertLocalValueToUniqueValue(MdmMetadataProvider mmp, MdmValueHierarchy hier, String localValue)
  {
    // Value hierarchies have no level part, so hierarchy "VH", value "V" and separator "::" give
    // "VH::V".
    String sep = hier.getPrimaryDimension().getValueSeparationString();
    String valueHierName = hier.getName();
    StringBuffer result = new StringBuffer();
    result.append(valueHierName);
    result.append(sep);
    result.append(localValue);
   return result.toString();
  }

  private String getField(String uniqueValue, int depth, MdmDimension dimension)
  {
    // Skips depth separators to reach a zero-based field, then cuts at the next separator or at
    // the end. With "::" and "H::L::V", depth 0 gives "H", depth 1 "L" and depth 2 "V". If a
    // separator before the field is missing, it throws MdmInvalidValueException.
    int pos = 0;
    String sep = dimension.getPrimaryDimension().getValueSeparationString();
    for (int i = 0; i < depth; i++)
    {
      int foundAt = uniqueValue.indexOf(sep, pos);
      if (foundAt == -1)
      {
        throw new MdmInvalidValueException();
      }
      else
      {
        pos = foundAt + sep.length();
      }
    }
    int endAt = uniqueValue.indexOf(sep, pos);
    // Depth 2 is the last field, so a further separator, as in "H::L::V::X", is invalid. At depths
    // 0 and 1, a missing trailing separator just means the field runs to the end.
    if (endAt == -1 || depth == 2)
    {
      if (endAt == -1)
      {
        endAt = uniqueValue.length();
      }
      else
      {
        throw new MdmInvalidValueException();
      }
    }
    return uniqueValue.substring(pos, endAt);
  }

  public void convertUniqueValueToMemberInfo(MdmMetadataProvider mmp, String uniqueValue, MdmDimensionMemberInfo target) throws MdmInvalidValueException, MetadataNotFoundException
  {
    // Always throws, because the default conversion needs the primary dimension to find the
    // separator and the hierarchies.
    throw new MdmInvalidValueException("The default value conversion requires an MdmPrimaryDimension in addition to a unique value.");
  }

  public void convertUniqueValueToMemberInfo(MdmPrimaryDimension dimension, String uniqueValue, MdmDimensionMemberInfo target) throws MdmInvalidValueException, MetadataNotFoundException
  {
    // This is a reference comparison, so the value is set only when the target does not already
    // hold this same string object.
    if (target.getUniqueValue() != uniqueValue)
    {
      target.setUniqueValue(uniqueValue);
    }
    // The visit fills target in place, and its return value is not used here.
    dimension.acceptVisitor(this, target);
  }

  public MdmDimensionMemberInfo convertUniqueValueToMemberInfo(MdmDimension dimension, String uniqueValue) throws MdmInvalidValueException, MetadataNotFoundException
  {
    MdmDimensionMemberInfo result = new MdmDimensionMemberInfo(dimension.getPrimaryDimension(), uniqueValue);
    convertUniqueValueToMemberInfo(dimension.getPrimaryDimension(), uniqueValue, result);
    return result;
  }

  public Object visitMdmMeasureDimension(MdmMeasureDimension measure, Object o)
  {
    MdmDimensionMemberInfo context = (MdmDimensionMemberInfo)o;
    String uniqueValue = context.getUniqueValue();
    Object result = null;
    MdmHierarchy defaultHier = measure.getDefaultHierarchy();
    MdmObject valueSource;
    if (defaultHier instanceof MdmLevelHierarchy)
    {
      // The measure member is attributed to the first level of a default level hierarchy, or
      // otherwise to the default hierarchy itself. The whole unique value serves as the local
      // value.
      valueSource = (MdmObject)((MdmLevelHierarchy)defaultHier).getLevels().get(0);
    }
    else
    {
      valueSource = defaultHier;
    }
    context.populate(valueSource, uniqueValue, uniqueValue);
    result = context;
    return result;
  }

  public Object visitMdmPrimaryDimension(MdmPrimaryDimension object, Object o)
  {
    MdmDimensionMemberInfo context = (MdmDimensionMemberInfo)o;
    String uniqueValue = context.getUniqueValue();
    String hierName = getField(uniqueValue, 0, object);
    Object result = null;
    List hierList = object.getHierarchies();
    // A dimension without hierarchies uses the whole unique value as both the local and the unique
    // value.
    if(hierList.isEmpty()){
      context.populate(object, uniqueValue, uniqueValue);
      return context;
    }
    else
    {
      for (Iterator it = hierList.iterator(); it.hasNext();)
      {
        MdmSubDimension currHier = (MdmSubDimension)it.next();
        if (hierName.equals(currHier.getName()))
        {
          // The matching hierarchy continues the parse through its own acceptVisitor, with the
          // same member info as context.
          result = currHier.acceptVisitor(this, context);
          return result;
        }
      }
      throw new MetadataNotFoundException("Could not find a level hierarchy named '" + hierName + "' in union hierarchy '" + object.getName() + "' while processing value '" + context.getUniqueValue() + "'.");
    }
  }

  public Object visitMdmHierarchy(MdmHierarchy object, Object o)
  {
    MdmDimensionMemberInfo context = (MdmDimensionMemberInfo)o;
    String uniqueValue = context.getUniqueValue();
    Object result = null;
    if (object instanceof MdmLevelHierarchy)
    {
      MdmLevelHierarchy levelHier = (MdmLevelHierarchy)object;
      String levelName = getField(uniqueValue, 1, object);
      for (Iterator it = ((MdmLevelHierarchy)object).getLevels().iterator(); it.hasNext();)
      {
        MdmLevel currLevel = (MdmLevel)it.next();
        if (levelName.equals(currLevel.getName()))
        {
          // visitMdmLevel is called directly, and it reads all three fields again.
          result = visitMdmLevel(currLevel, context);
          return result;
        }
      }
      throw new MetadataNotFoundException("Could not find a level named '" + levelName + "' in level hierarchy '" + levelHier.getName() + "' while processing value '" + context.getUniqueValue() + "'.");
    }
    else
    {
      // Only level hierarchies are parsed; value hierarchies are rejected.
      throw new MdmInvalidValueException("Unique values unsupported for value hierarchies.");
    }
  }

  public Object visitMdmLevel(MdmLevel object, Object o)
  {
    MdmDimensionMemberInfo context = (MdmDimensionMemberInfo)o;
    String uniqueValue = context.getUniqueValue();
    String localValue = getField(uniqueValue, 2, object);
    // Fields 1 and 0 must name this level and its level hierarchy. Field 2 is read first, so a
    // value with an extra trailing field fails before the names are compared.
    if (object.getName().equals(getField(uniqueValue, 1, object)) && object.getLevelHierarchy().getName().equals(getField(uniqueValue, 0, object)))
    {
      context.populate(object, localValue, uniqueValue);
      return context;
    }
    else
    {
      throw new MdmInvalidValueException("Value '" + uniqueValue + "' is not contained in level '" + object.getName() + "' in level hierarchy '" + object.getLevelHierarchy().getName() + "'.");
    }
  }
}
