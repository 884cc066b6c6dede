/*
 * Supplies the value of a parameter from CursorInput objects, paired by position with
 * CursorTreeManager entries added through addCursorInput and addCursorTreeManager. getValueObject
 * reads the first input, getValueForCursor picks the input that belongs to a given tree manager,
 * and both fall back to a default chosen by the SourceType when no input applies.
 * clearCursorInputs empties both lists together so their positions stay aligned.
 */
package oracle.express.olapi.data.full;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import oracle.express.olapi.data.CursorTreeManager;
import oracle.olapi.data.cursor.CursorInput;
import oracle.olapi.data.cursor.SourceType;
import oracle.olapi.data.source.DataProvider;
import oracle.olapi.data.source.Parameter;
import oracle.olapi.data.source.ParameterVisitor;

public class CursorInputParameter extends Parameter
{

  /**
   * The input at index i belongs to the tree manager at index i of m_CursorTreeManagers, apart
   * from the extra trailing input case handled in getValueForCursor.
   */
  private List m_CursorInputs = null;
  private List m_CursorTreeManagers = null;

  /** The <Code>SourceType</Code> of the values of this parameter.
   */
  private SourceType m_SourceType = null;

  CursorInputParameter( DataProvider dataProvider, SourceType type)
  {
    super( dataProvider );
    m_SourceType = type;
    m_CursorInputs = new ArrayList();
    m_CursorTreeManagers = new ArrayList();
  }

  public final Object acceptVisitor( ParameterVisitor visitor, Object input )
  {
    return null;
  }

  public final List getCursorInputs()
  {
    return m_CursorInputs;
  }

  public final List getCursorTreeManagers()
  {
    return m_CursorTreeManagers;
  }

  /**
   * Defaults by type: a short zero for numbers, the current date and time for dates, false for
   * booleans, an empty string for strings, and null for any other type.
   */
  private final Object getDefaultValue()
  {
    if( getSourceType() == SourceType.NUMBER_SOURCE )
    {
      return new java.lang.Short( (short)0 );
    }
    else if( getSourceType() == SourceType.DATE_SOURCE )
    {
      return new Date();
    }
    else if( getSourceType() == SourceType.BOOLEAN_SOURCE )
    {
      return new java.lang.Boolean( false );
    }
    else if( getSourceType() == SourceType.STRING_SOURCE )
    {
      return new String( "" );
    }
    else
    {
      return null;
    }
  }

  public final SourceType getSourceType()
  {
    return m_SourceType;
  }

  public final Object getValueObject()
  {
    // With no inputs yet, the typed default is returned.
    if( getCursorInputs().size() > 0 )
    {
      return ((CursorInput)getCursorInputs().get(0)).getCurrentValue();
    }
    else
    {
      return getDefaultValue();
    }
  }

  public final Object getValueForCursor( CursorTreeManager cursorTreeManager )
  {
    CursorInput input = null;

    // With exactly one more input than cursor tree managers, the last input
    // is taken; otherwise the input at the manager's position is used.
    if( getCursorInputs().size() != getCursorTreeManagers().size() + 1 )
    {
      // Managers are matched by identity, not equals; with managers [A, B] and inputs [x, y],
      // manager B gets y.
      for( int i=0; i<getCursorTreeManagers().size(); i++ )
      {
        if( getCursorTreeManagers().get(i) == cursorTreeManager )
        {
          input = (CursorInput)getCursorInputs().get(i);
          break;
        }
      }
    }
    else
    {
      // With inputs [x, y, z] and managers [A, B], every caller gets z, even a manager that is not
      // in the list.
      input = (CursorInput)getCursorInputs().get( getCursorInputs().size()-1);
    }

    // A manager with no matching position falls back to the typed default.
    if( input != null )
    {
      return input.getCurrentValue();
    }
    else
    {
      return getDefaultValue();
    }
  }
  public final void addCursorInput( CursorInput cursorInput )
  {
    m_CursorInputs.add( cursorInput );
  }

  public final void addCursorTreeManager(CursorTreeManager cursorTreeManager)
  {
    m_CursorTreeManagers.add( cursorTreeManager );
  }

  public final void clearCursorInputs()
  {
    m_CursorInputs.clear();
    m_CursorTreeManagers.clear();
  }
}
