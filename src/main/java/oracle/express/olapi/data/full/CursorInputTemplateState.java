/*
 * Holds the three parallel arrays behind a CursorInputTemplate, namely input sources, their
 * SourceTypes and the parameters built for them, as a cloneable MetadataState. setInfo replaces
 * all three together, and addCursorInputs passes the i-th CursorInput to the i-th parameter.
 */
package oracle.express.olapi.data.full;

import oracle.olapi.data.cursor.CursorInput;
import oracle.olapi.data.cursor.SourceType;
import oracle.olapi.data.source.Source;
import oracle.olapi.transaction.metadataStateManager.MetadataState;

class CursorInputTemplateState implements Cloneable, MetadataState
{
  private Source[] m_InputSources = null;
  private SourceType[] m_InputSourceTypes = null;
  private CursorInputParameter[] m_Parameters = null;

  CursorInputTemplateState()
  {
    super();
  }

  public final void setInfo
                     ( Source[] inputSources,
                       SourceType[] inputTypes,
                       CursorInputParameter[] parameters )
  {
    m_InputSources = inputSources;
    m_InputSourceTypes = inputTypes;
    m_Parameters = parameters;
  }

  /**
   * Requires parameters to exist with at least as many entries as cursorInputs;
   * CursorInputTemplate.addCursorInputs checks that the counts match before calling.
   */
  public final void addCursorInputs( CursorInput[] cursorInputs )
  {
    if( cursorInputs == null )
      return;

    for( int i=0; i<cursorInputs.length; i++ )
    {
      getParameters()[i].addCursorInput( cursorInputs[i] );
    }
  }

  public final Source[] getInputSources()
  {
    return m_InputSources;
  }

  public final SourceType[] getInputSourceTypes()
  {
    return m_InputSourceTypes;
  }

  public final CursorInputParameter[] getParameters()
  {
    return m_Parameters;
  }

  /**
   * The arrays are copied but not their elements, so a clone shares the same Source and
   * CursorInputParameter objects, and inputs added through either reach the same parameters.
   */
  public final Object clone()
  {
    CursorInputTemplateState clone = null;
    try{
      clone = (CursorInputTemplateState)super.clone();
      clone.m_InputSources = m_InputSources.clone();
      clone.m_InputSourceTypes = m_InputSourceTypes.clone();
      clone.m_Parameters = m_Parameters.clone();
    }catch(java.lang.CloneNotSupportedException ex)
    {
    }
    return clone;
  }
}
