/*
 * Keeps the array of input Sources for a cursor manager as a MetadataState; clone builds a new
 * state around a fresh copy of that array.
 */
package oracle.express.olapi.data.full;

import oracle.olapi.data.source.Source;
import oracle.olapi.transaction.metadataStateManager.MetadataState;

class CursorManagerState implements MetadataState
{
  private Source[] m_InputSources = null;

  CursorManagerState(Source[] inputSources)
  {
    setInputSources(inputSources);
  }

  public Object clone()
  {
    return new CursorManagerState(getInputSourceClone());
  }

  /**
   * Returns null when there are no inputs; otherwise a new array holding the same Source objects,
   * so changing the copy's slots leaves this state's array alone.
   */
  public Source[] getInputSourceClone()
  {
    if(null == getInputSources())
      return null;

    Source[] clone = new Source[getInputSources().length];

    System.arraycopy(getInputSources(), 0, clone, 0, clone.length);

    return clone;
  }

  public Source[] getInputSources()
  {
    return m_InputSources;
  }

  private void setInputSources(Source[] inputSources)
  {
    m_InputSources = inputSources;
  }
}
