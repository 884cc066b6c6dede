/*
 * A Template that wraps a base Source so that each of a set of input Sources is joined onto it
 * through a parameter fed by cursor inputs. The input sources, their types and one
 * CursorInputParameter per type live in a CursorInputTemplateState; setInputSources rebuilds the
 * parameters and stores the new state, and addCursorInputs hands CursorInput values to those
 * parameters. The constructor gives this template to a CursorInputTemplateGenerator when creating
 * its DynamicDefinition, whose Source getSource returns. generateSource turns a state into a
 * Source by chaining JoinDefinitions onto the base.
 */
package oracle.express.olapi.data.full;

import java.util.ArrayList;
import java.util.List;

import oracle.olapi.data.cursor.CursorInput;
import oracle.olapi.data.cursor.SourceType;
import oracle.olapi.data.source.DataProvider;
import oracle.olapi.data.source.DynamicDefinition;
import oracle.olapi.data.source.FundamentalMetadataObject;
import oracle.olapi.data.source.JoinDefinition;
import oracle.olapi.data.source.ParameterizedSourceDefinition;
import oracle.olapi.data.source.Source;
import oracle.olapi.data.source.SourceDefinition;
import oracle.olapi.data.source.Template;
import oracle.olapi.transaction.Transaction;

class CursorInputTemplate extends Template
{
  private DynamicDefinition m_Definition = null;
  private Source m_Base = null;

  CursorInputTemplate( Source base,
                       Source[] inputs,
                       SourceType[] inputTypes,
                       Transaction transaction )
  {
    super( new CursorInputTemplateState(),
           base.getDataProvider(),
           transaction );

    ((CursorInputTemplateState)getCurrentStateForRead()).setInfo
                    (inputs, inputTypes, createParameters(base.getDataProvider(),
                                                          inputTypes));

    m_Base = base;

    m_Definition = createDynamicDefinition( new CursorInputTemplateGenerator( this ),
                                            transaction );
    m_Definition.forceCurrentGenerationForRead( transaction );
  }

  public final DynamicDefinition getDefinition()
  {
    return m_Definition;
  }

  public final Source getSource()
  {
    return m_Definition.getSource();
  }

  public final Source getBase()
  {
    return m_Base;
  }

  public final Source[] getInputSources()
  {
    return ((CursorInputTemplateState)getCurrentState()).getInputSources();
  }

  public final SourceType[] getInputSourceTypes()
  {
    return ((CursorInputTemplateState)getCurrentState()).getInputSourceTypes();
  }

  public final void setInputSources( Source[] inputs, SourceType[] inputTypes )
  {
    // Parameters are created anew, so cursor inputs added to the previous parameters are not
    // carried over.
    CursorInputTemplateState state = (CursorInputTemplateState)getCurrentState();
    state.setInfo( inputs, inputTypes, createParameters(getDataProvider(),inputTypes) );
    setCurrentState( state );
  }

  public final void addCursorInputs( CursorInput[] cursorInputs )
  {
    CursorInputTemplateState state =
            (CursorInputTemplateState)getCurrentStateForRead();
    // Throws when the cursor inputs do not match the parameters in number: two parameters with
    // null inputs, null parameters with one input, or two parameters with three inputs all fail.
    // Null parameters with null or empty inputs pass, as do empty parameters with null inputs.
    if( (state.getParameters() != null
         && state.getParameters().length > 0
         && cursorInputs == null)
        || (state.getParameters() == null && cursorInputs != null
            && cursorInputs.length > 0)
        || (cursorInputs != null && state.getParameters() != null
            && state.getParameters().length != cursorInputs.length ))
    {
      throw new oracle.olapi.UnsupportedOperationException();
    }

    if(cursorInputs != null && cursorInputs.length > 0)
      state.addCursorInputs(cursorInputs);
  }

  /**
   * Returns null for null types, so the state's parameters are null when no types were given;
   * otherwise one fresh parameter per type, in the same order.
   */
  private static final CursorInputParameter[] createParameters( DataProvider dataProvider, SourceType[] inputTypes)
  {
    if( inputTypes == null )
      return null;
    CursorInputParameter[] retval = new CursorInputParameter[inputTypes.length];
    for( int i=0; i<inputTypes.length; i++ )
    {
      retval[i] = new CursorInputParameter( dataProvider, inputTypes[i] );
    }
    return retval;
  }

  /**
   * Copies into a new list, so changing the returned list leaves the state's array alone.
   */
  public final List getParameters()
  {
    CursorInputParameter[] parameters =
           ((CursorInputTemplateState)getCurrentState()).getParameters();
    List retval = new ArrayList();
    for( int i=0; i<parameters.length; i++ )
    {
      retval.add( parameters[i] );
    }
    return retval;
  }

  public final Source generateSource(CursorInputTemplateState state)
  {
    if( !((ExpressDataProvider)getDataProvider()).isServerVersionLaterThan(new int[] {10,0,0,0}) )
    {
      return getBase();
    }
    else if( state.getInputSources() == null )
    {
      return getBase();
    }

    Source currentSource = getBase();
    // Sources, types and parameters are read at the same index, so the three arrays must be
    // equally long; with inputs [s1, s2] the result is the join of s2 onto the join of s1 onto the
    // base.
    for( int i=0; i<state.getInputSources().length; i++ )
    {
      Source cursorInputSource = state.getInputSources()[i];
      SourceType sourceType = state.getInputSourceTypes()[i];
      CursorInputParameter cursorInputParameter = state.getParameters()[i];
      Transaction t = getDataProvider().getTransactionProvider().getCurrentTransaction();
      FundamentalMetadataObject fmo = null;
      // The parameter's data type follows the input's SourceType.
      if( sourceType == SourceType.STRING_SOURCE )
      {
        fmo = getDataProvider().getFundamentalMetadataProvider().getStringDataType();
      }
      else if( sourceType == SourceType.DATE_SOURCE )
      {
        fmo = getDataProvider().getFundamentalMetadataProvider().getDateDataType();
      }
      else if( sourceType == SourceType.BOOLEAN_SOURCE )
      {
        fmo = getDataProvider().getFundamentalMetadataProvider().getBooleanDataType();
      }
      else if( sourceType == SourceType.NUMBER_SOURCE )
      {
        fmo = getDataProvider().getFundamentalMetadataProvider().getNumberDataType();
      }
      // Wraps the parameter in a ParameterizedSourceDefinition over that data type's definition,
      // so the join's comparison takes its value from the parameter.
      SourceDefinition parameterDefinition = new ParameterizedSourceDefinition
                                             ( cursorInputParameter,
                                               fmo._getSourceDefinition(),
                                               t );
      parameterDefinition.findOrCreateSource( t );

      currentSource = new JoinDefinition
          ( currentSource.getDefinition(),
            cursorInputSource.getDefinition(),
            parameterDefinition,
            0,
            false,
            t ).findOrCreateSource( t );
    }
    return currentSource;
  }
}
