/*
 * Holds a mutable String value as a Parameter, set by the constructor and later by setValue.
 * acceptVisitor dispatches to the visitor's string-parameter method and returns its result.
 */
package oracle.olapi.data.source;

public class StringParameter extends Parameter
{
  private String m_Value = null;

  public StringParameter(DataProvider theDataProvider, String theValue)
  {
    super(theDataProvider);
    setValue(theValue);
  }

  public final Object acceptVisitor(ParameterVisitor theVisitor,
                                    Object someObject)
  {
    return theVisitor.visitStringParameter(this, someObject);
  }

  public final String getValue()
  {
    return m_Value;
  }

  public final Object getValueObject()
  {
    return getValue();
  }

  public final void setValue(String newValue)
  {
    m_Value = newValue;
  }
}
