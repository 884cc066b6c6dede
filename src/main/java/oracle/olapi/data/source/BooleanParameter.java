package oracle.olapi.data.source;

/**
 * Represents a Boolean parameter.
 * <p>
 * BooleanParameter objects representing null are allowed.
 */
public class BooleanParameter extends Parameter
{
  /**
   * Null is a legal value here, standing for a null Boolean parameter.
   */
  private Boolean m_Value = null;

  /**
   * Creates a Boolean parameter.
   */
  public BooleanParameter(DataProvider dataProvider, Boolean value)
  {
    super(dataProvider);
    setValue(value);
  }

  /**
   * Creates a Boolean parameter.
   */
  public BooleanParameter(DataProvider dataProvider, boolean value)
  {
    super(dataProvider);
    setValue(value);
  }

  public final Object acceptVisitor(ParameterVisitor v, Object p)
  {
    return v.visitBooleanParameter(this, p);
  }

  /**
   * Gets the value of this <code>BooleanParameter</code>.
   * @return Value of this <code>BooleanParameter</code>.
   */
  public final Boolean getValue()
  {
    return m_Value;
  }

  /**
   * Gets the value of this parameter as an Object.
   * @return The Boolean value of this parameter.
   * @see #getValue()
   */
  public final Object getValueObject()
  {
    return getValue();
  }

  /**
   * Sets the value of this <code>BooleanParameter</code>.
   * @param  newValue   Value of this BooleanParameter.
   */
  public final void setValue(Boolean newValue)
  {
    m_Value = newValue;
  }

  /**
   * Sets the value of this BooleanParameter.
   * @param  newValue   Value of this BooleanParameter.
   */
  public final void setValue(boolean newValue)
  {
    // Always boxes to a fresh Boolean object instead of a shared constant, so identity comparison
    // of values is unreliable.
    setValue(new Boolean(newValue));
  }
}
