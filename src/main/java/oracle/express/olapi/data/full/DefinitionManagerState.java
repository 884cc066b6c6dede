package oracle.express.olapi.data.full;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.olapi.data.cursor.SourceType;
import oracle.olapi.data.source.BooleanSource;
import oracle.olapi.data.source.DateSource;
import oracle.olapi.data.source.NumberSource;
import oracle.olapi.data.source.Source;
import oracle.olapi.data.source.SourceDefinition;
import oracle.olapi.data.source.StringSource;
import oracle.olapi.transaction.metadataStateManager.MetadataState;

/**
* This class stores the state of the DefinitionManager object. It keeps
* track of the query's input sources.
*
*/
class DefinitionManagerState implements MetadataState
{
  /**
   * This list will contain all the source definitions associated with the
   * query input sources.
   */
  private List fInputSourceDefinitions = null;

  /**
   * This array will store all the source types of the query's input sources
   */
  private SourceType[] fInputSourceTypes = null;

  /**
   * Creates a DefinitionManagerState object using the array of inputSources
   * received.
   *
   * @param arrayOfInputSources  the array of input sources
   */
  public DefinitionManagerState(Source[] arrayOfInputSources)
  {
    // A null array gives an empty list, so the type array has length zero instead of being null.
    List<SourceDefinition> inputSourceDefinitions = new ArrayList<SourceDefinition>();
    if(null != arrayOfInputSources)
    {
      for(int i=0; i < arrayOfInputSources.length; i++)
        inputSourceDefinitions.add(arrayOfInputSources[i].getDefinition());
    }

    // Set variables
    this.setInputSourceDefinitions(inputSourceDefinitions);
    calculateInputSourceTypes();
  }

  /**
   * This private constructor does not compute the input source types.
   *
   * @param inputSourceDefinitions the list of source definitions that
   *        represent the query input sources
   * @param inputSourceTypes contains all the source types of the input sources
   */
  private DefinitionManagerState(final List inputSourceDefinitions,
                                final SourceType[] inputSourceTypes)
  {
    this.setInputSourceDefinitions(inputSourceDefinitions);
    this.setInputSourceTypes(inputSourceTypes);
  }

  /**
   * Create an array filled with the SourceType of each input source
   * definition.
   */
  private final void calculateInputSourceTypes()
  {
    // The type array is indexed by list position, so the types stay aligned with
    // fInputSourceDefinitions.
    SourceType[] inputSourceTypes = new SourceType[getInputSourceDefinitions().size()];
    Source source;
    int counter = 0;
    for(Iterator iterator = getInputSourceDefinitions().iterator();
        iterator.hasNext();)
    {
      source = ((SourceDefinition)iterator.next()).getSource();

      // The order of these checks decides the type. Anything that is not number, string, boolean
      // or date maps to VALUE_SOURCE.
      if(source instanceof NumberSource)
        inputSourceTypes[counter] = SourceType.NUMBER_SOURCE;
      else if(source instanceof StringSource)
        inputSourceTypes[counter] = SourceType.STRING_SOURCE;
      else if(source instanceof BooleanSource)
        inputSourceTypes[counter] = SourceType.BOOLEAN_SOURCE;
      else if(source instanceof DateSource)
        inputSourceTypes[counter] = SourceType.DATE_SOURCE;
      else
        inputSourceTypes[counter] = SourceType.VALUE_SOURCE;

      counter++;
    }

    setInputSourceTypes(inputSourceTypes);
  }

  /**
   * Creates a clone of this DefinitionManagerState object.
   */
  public Object clone()
  {
    // Copies both the type array and the definition list, so later changes to the clone's
    // containers do not affect this state. The definitions themselves are shared.
    SourceType[] inputTypes = null;
    if(this.getInputSourceTypes() != null)
    {
      inputTypes = new SourceType[getInputSourceTypes().length];
      System.arraycopy(this.getInputSourceTypes(), 0, inputTypes, 0,
                       inputTypes.length);
    }
    return new DefinitionManagerState(new ArrayList(
        this.getInputSourceDefinitions()), inputTypes);
  }

  /**
   * Returns the list containing all the source definitions that represent
   * the query input sources.
   *
   * @return the inputSourceDefinitions.
   */
  final List getInputSourceDefinitions()
  {
    return fInputSourceDefinitions;
  }

  /**
   * Returns an array containing all the source types of the query input
   * sources.
   *
   * @return the inputSourceTypes.
   */
  final SourceType[] getInputSourceTypes()
  {
    return fInputSourceTypes;
  }

  /**
   * @param inputSourceDefinitions The inputSourceDefinitions to set.
   */
  private final void setInputSourceDefinitions(List inputSourceDefinitions)
  {
    this.fInputSourceDefinitions = inputSourceDefinitions;
  }

  /**
   * @param inputSourceTypes The inputSourceTypes to set.
   */
  private final void setInputSourceTypes(SourceType[] inputSourceTypes)
  {
    this.fInputSourceTypes = inputSourceTypes;
  }
}//END class DefinitionManagerState
