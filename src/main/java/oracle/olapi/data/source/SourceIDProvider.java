package oracle.olapi.data.source;

/**
 * A class that provides source ID creation functions. Each ID is
 * built from a prefix for the definition type, a separator and
 * either a running count or the given names.
 */
public final class SourceIDProvider 
{
  /**
   * Synchronized so two threads never read the same count; each call increments the count, giving
   * IDs such as "Alias.0" and then "Alias.1".
   */
  public final synchronized String createAliasID()
  {
    return new StringBuffer()
      .append(_ALIAS_PREFIX)
      .append(_ID_SEPARATOR)
      .append(String.valueOf(_aliasCount ++))
      .toString();
  }
  
  public final synchronized String createConstantListID()
  {
    // Each kind has its own counter, so "ConstantList.0" and "Alias.0" can exist together;
    // uniqueness holds only within a prefix and within one provider instance.
    return new StringBuffer()
      .append(_CONSTANT_LIST_PREFIX)
      .append(_ID_SEPARATOR)
      .append(String.valueOf(_constantListCount ++))
      .toString();
  }

  /**
   * Creates a new source ID for custom models.
   * @return Generates a new name for the custom model.
   */
  public final synchronized String createCustomModelID()
  {
    return new StringBuffer()
      .append(_CUSTOM_MODEL_PREFIX)
      .append(_ID_SEPARATOR)
      .append(String.valueOf(_customModelCount ++))
      .toString();
  }

  /**
   * Creates a new ID for a distinct definition.
   * @return The identifier used for the distinct ID.
   */
  public final synchronized String createDistinctID()
  {
    return new StringBuffer()
      .append(_DISTINCT_PREFIX)
      .append(_ID_SEPARATOR)
      .append(String.valueOf(_distinctCount ++))
      .toString();
  }

  public final synchronized String createDynamicID()
  {
    return new StringBuffer()
      .append( _DYNAMIC_PREFIX)
      .append( _ID_SEPARATOR )
      .append(String.valueOf(_dynamicCount ++) )
      .toString();
  }

  public final synchronized String createExtractionID()
  {
    return new StringBuffer()
      .append(_EXTRACTION_PREFIX)
      .append(_ID_SEPARATOR)
      .append(String.valueOf(_extractionCount ++))
      .toString(); 
  }
  
  /**
   * Builds a hidden definition name from an owner and name.
   * @param _owner The owner of the hidden definition.
   * @param _name The name of a dimension.
   * @return The name.
   */
  public final synchronized String createHiddenID(String _owner, String _name)
  {
    // No counter: the same owner and name always give the same ID, for example owner X and name Y
    // give "Hidden.X.Y".
    return new StringBuffer()
      .append(_HIDDEN_PREFIX)
      .append(_ID_SEPARATOR)
      .append(_owner)
      .append(_ID_SEPARATOR)
      .append(_name)
      .toString(); 
  }
  
  /**
   * Builds a hidden definition name from an owner and name.
   * @param _owner The owner of the hidden definition.
   * @param _name The name of a dimension.
   * @param _dp  the DataProvider to be used to determine host mode.
   * @return The name.
   */
  public final synchronized String createHiddenID(String _owner, String _name, DataProvider _dp)
  {
    // The string literal is on the left, so a null property returns false instead of throwing.
    if( "YES".equals( _dp.getProperty( "ODBOMode" ) ) )
    {
      // In ODBO mode the name is used unchanged.
      return _name;
    }
    
    // Outside ODBO mode the ID follows the prefixed form, owner and name as in the two-argument
    // method.
    return createHiddenID(_owner, _name);
  }
  
  public final synchronized String createJoinID()
  {
    return new StringBuffer()
      .append(_JOIN_PREFIX)
      .append(_ID_SEPARATOR)
      .append(String.valueOf(_joinCount ++))
      .toString();
  }
  
  /**
   * Builds a metadata property ID from a model ID and a property ID.
   * @param modelID
   * @param propertyID
   * @return semblance of a metadata property ID
   */
  public final synchronized String createMetadataPropertyID(String modelID, String propertyID)
  {
    // Deterministic like the hidden ID; a model ID and property ID that themselves contain dots
    // can make two different pairs give the same string.
    return new StringBuffer()
      .append(_METADATA_PROPERTY_PREFIX)
      .append(_ID_SEPARATOR)
      .append(modelID)
      .append(_ID_SEPARATOR)
      .append(propertyID)
      .toString(); 
  }
  
  /**
   * Creates a new source ID for model solutions.
   * @return Generates a new name for the model solution.
   */
  public final synchronized String createModelSolutionID()
  {
    return new StringBuffer()
      .append(_MODEL_SOLUTION_PREFIX)
      .append(_ID_SEPARATOR)
      .append(String.valueOf(_modelSolutionCount ++))
      .toString();
  }
  
  /**
   * Creates a new ID for a null definition.
   * @return The identifier used for the null ID.
   */
  public final synchronized String createNullID()
  {
    return new StringBuffer()
      .append(_NULL_PREFIX)
      .append(_ID_SEPARATOR)
      .append(String.valueOf(_nullCount ++))
      .toString();
  }
  
  /**
   * Creates a new ID for a parameter.
   * @return The identifier used for the parameter ID.
   */
  public final synchronized String createParameterID()
  {
    return new StringBuffer()
      .append(_PARAMETER_PREFIX)
      .append(_ID_SEPARATOR)
      .append(String.valueOf(_parameterCount ++))
      .toString();
  }
  
  /**
   * Creates a new source ID for a parameterized source.
   * @return Generates a new name for the parameterized source.
   */
  public final synchronized String createParameterizedSourceID()
  {
    return new StringBuffer()
      .append( _PARAMETERIZED_PREFIX)
      .append( _ID_SEPARATOR )
      .append(String.valueOf(_parameterizedCount ++) )
      .toString();
  }

  /**
   * Creates an ID for a <i>position</i> definition.
   */
  public final synchronized String createPositionID()
  {
    return new StringBuffer()
      .append(_POSITION_PREFIX)
      .append(_ID_SEPARATOR)
      .append(String.valueOf(_positionCount ++))
      .toString();
  }
  
  public final synchronized String createRangeID()
  {
    return new StringBuffer()
      .append(_RANGE_PREFIX)
      .append(_ID_SEPARATOR)
      .append(String.valueOf(_rangeCount ++))
      .toString();
  }
  
  public final synchronized String createValueID()
  {
    return new StringBuffer()
      .append(_VALUE_PREFIX)
      .append(_ID_SEPARATOR)
      .append(String.valueOf(_valueCount ++))
      .toString();
  }
  
  //------------------------------------------------------------------------------------------

  /**
   * Each definition type should have a set of prefixed 
   * identifiers.
   */
  private static final String _ID_SEPARATOR = ".";
  /**
   * The prefixes of different kinds must stay different, or counted IDs from two kinds could
   * collide.
   */
  private static final String _ALIAS_PREFIX = "Alias";
  private static final String _CONSTANT_LIST_PREFIX = "ConstantList";
  private static final String _DISTINCT_PREFIX = "Distinct";
  private static final String _DYNAMIC_PREFIX = "Dynamic";
  private static final String _EXTRACTION_PREFIX = "Extract";
  private static final String _HIDDEN_PREFIX = "Hidden";
  private static final String _JOIN_PREFIX = "Join";
  private static final String _METADATA_PROPERTY_PREFIX = "MetadataProperty";
  private static final String _POSITION_PREFIX = "Position";
  private static final String _RANGE_PREFIX = "Range";
  private static final String _VALUE_PREFIX = "Value";
  private static final String _PARAMETERIZED_PREFIX = "Parameterized";
  /**
   * "Parameter" is a prefix of "Parameterized", but the separator follows right after, so
   * "Parameter.1" and "Parameterized.1" stay distinct.
   */
  private static final String _PARAMETER_PREFIX = "Parameter";
  private static final String _NULL_PREFIX = "Null";
  private static final String _CUSTOM_MODEL_PREFIX = "CustomModel";
  private static final String _MODEL_SOLUTION_PREFIX = "ModelSolution";
    
  /**
   * Keeps track of the number of each of the different source
   * definition types.
   */
  private int _aliasCount = 0;
  /**
   * The counters are ints and wrap to negative after overflow, which would repeat earlier IDs.
   */
  private int _constantListCount = 0;
  private int _distinctCount = 0;
  private int _dynamicCount = 0;
  private int _extractionCount = 0;
  private int _joinCount = 0;
  private int _positionCount = 0;
  private int _rangeCount = 0;
  private int _valueCount = 0;
  private int _parameterizedCount = 0;
  private int _parameterCount = 0;
  private int _nullCount = 0;
  private int _customModelCount = 0;
  private int _modelSolutionCount = 0;
}
