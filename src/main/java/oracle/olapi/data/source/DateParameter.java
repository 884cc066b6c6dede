package oracle.olapi.data.source;

/** <code>DateParameter</code> represents a date parameter in a parameterized
 * query.
 */
public class DateParameter extends Parameter
{
  /**
   * Holds value of property value.
   */
  private java.util.Date m_Value = null;
  
  /**
   * Creates a <code>DateParameter</code> object with a specified 
   * value.
   *
   * @param p_Provider the data provider
   * @param p_Value the value of the new parameter
   */
  public DateParameter(DataProvider p_Provider, java.util.Date p_Value)
  {
    // The value goes through setValue, so construction and later updates follow the same path.
    super(p_Provider);
    setValue(p_Value);
  }


  /**
   * Calls <code>ParameterVisitor.visitDateParameter</code>.
   */
  public final Object acceptVisitor(ParameterVisitor p_Visitor, Object p_Arg)
  {
    // Double dispatch: the visitor's date method gets this parameter and the caller's argument.
    return p_Visitor.visitDateParameter(this, p_Arg);
  }


  /**
   * Getter for property value.
   * @return Value of property value.
   */
  public final java.util.Date getValue()
  {
    return m_Value;
  }
  
  /**
   * This returns the value as an <code>Object</code>.
   * @return the value as an object
   * @see #getValue
   */
  public final java.lang.Object getValueObject()
  {  
     // Gives the date as an Object, so code that only knows Parameter can read the value.
     return getValue(); 
  }

  /**
   * Setter for property value.
   * @param p_Value New value of property p_Value.
   */
  public final void setValue(java.util.Date p_Value)
  {
    m_Value = p_Value;
  }
  
}
