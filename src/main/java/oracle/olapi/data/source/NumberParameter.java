package oracle.olapi.data.source;

/** 
 * A <CODE>Parameter</CODE> to represent a number value. 
 */
public class NumberParameter extends Parameter {

  private Number m_Value = null;

  /**
   * Each constructor stores its value through the matching setValue overload, so a boxed argument
   * keeps its exact wrapper type.
   */
  public NumberParameter(DataProvider provider, Short value) {
    super(provider);
    setValue(value);
  }

  public NumberParameter(DataProvider provider, short value) {
    super(provider);
    setValue(value);
  }

  public NumberParameter(DataProvider provider, Integer value) {
    super(provider);
    setValue(value);
  }

  public NumberParameter(DataProvider provider, int value) {
    super(provider);
    setValue(value);
  }

  public NumberParameter(DataProvider provider, Long value) {
    super(provider);
    setValue(value);
  }

  public NumberParameter(DataProvider provider, long value) {
    super(provider);
    setValue(value);
  }

  public NumberParameter(DataProvider provider, Float value) {
    super(provider);
    setValue(value);
  }

  public NumberParameter(DataProvider provider, float value) {
    super(provider);
    setValue(value);
  }

  public NumberParameter(DataProvider provider, Double value) {
    super(provider);
    setValue(value);
  }

  public NumberParameter(DataProvider provider, double value) {
    super(provider);
    setValue(value);
  }

  public final Object acceptVisitor(ParameterVisitor visitor, Object argument) {
    return visitor.visitNumberParameter(this, argument);
  }
  
  /** 
   * Gets the value of the parameter as a <CODE>short</CODE>.
   * @return A <CODE>short</CODE>.
   */
  public final short getShortValue() {
    // Narrows with Number.shortValue. For example, an Integer of 70000 reads back as 4464, and a
    // Double of 2.9 reads back as 2. A null value throws NullPointerException here.
    return getValue().shortValue();
  }

  /** 
   * Gets the value of the parameter as a <CODE>int</CODE>.
   * @return A <CODE>int</CODE>.
   */
  public final int getIntValue() {
    // Narrowing applies to every typed getter. A Long beyond the int range wraps, and fractional
    // parts are truncated toward zero.
    return getValue().intValue();
  }

  /** 
   * Gets the value of the parameter as a <CODE>long</CODE>.
   * @return A <CODE>long</CODE>.
   */
  public final long getLongValue() {
    return getValue().longValue();
  }

  /** 
   * Gets the value of the parameter as a <CODE>float</CODE>.
   * @return A <CODE>float</CODE>.
   */
  public final float getFloatValue() {
    // Wider types lose precision here. A Long of 2^53 + 1 does not survive conversion to float or
    // double exactly.
    return getValue().floatValue();
  }

  /** 
   * Gets the value of the parameter as a <CODE>double</CODE>.
   * @return A <CODE>double</CODE>.
   */
  public final double getDoubleValue() {
    return getValue().doubleValue();
  }

  /**
   * Gets the value of the parameter as a <CODE>Number</CODE>.
   * @return A value <CODE>Number</CODE>.
   */
  public final Number getValue() {
    return m_Value;
  }

  /** 
   * Gets the value of the <CODE>Parameter</CODE>.
   * @return An <CODE>Object</CODE> representing the value of the Parameter.
   */
  public final Object getValueObject() {
    // Returns the stored wrapper itself, so callers see Short, Integer, Long, Float or Double.
    return getValue();
  }

  /**
   * Sets the value of the parameter to the <CODE>Number</CODE> specified.
   * @param value A <CODE>Number</CODE>.
   */
  private void setNumberValue(Number value) {
    m_Value = value;
  }

  /** 
   * Sets the value of the parameter to the <CODE>Short</CODE> specified.
   * @param value A <CODE>Short</CODE>.
   */
  public final void setValue(Short value) {
    setNumberValue(value);
  }

  /** 
   * Sets the value of the parameter to the <CODE>short</CODE> specified.
   * @param value A <CODE>short</CODE>.
   */
  public final void setValue(short value) {
    // Primitive overloads box the value into the matching wrapper, so setValue((short) 5) stores a
    // Short, not an Integer.
    setValue(new Short(value));
  }

  /** 
   * Sets the value of the parameter to the <CODE>Integer</CODE> specified.
   * @param value A <CODE>Integer</CODE>.
   */
  public final void setValue(Integer value) {
    setNumberValue(value);
  }

  /** 
   * Sets the value of the parameter to the <CODE>int</CODE> specified.
   * @param value A <CODE>int</CODE>.
   */
  public final void setValue(int value) {
    setValue(new Integer(value));
  }

  /** 
   * Sets the value of the parameter to the <CODE>Long</CODE> specified.
   * @param value A <CODE>Long</CODE>.
   */
  public final void setValue(Long value) {
    setNumberValue(value);
  }

  /** 
   * Sets the value of the parameter to the <CODE>long</CODE> specified.
   * @param value A <CODE>long</CODE>.
   */
  public final void setValue(long value) {
    setValue(new Long(value));
  }

  /** 
   * Sets the value of the parameter to the <CODE>Float</CODE> specified.
   * @param value A <CODE>Float</CODE>.
   */
  public final void setValue(Float value) {
    setNumberValue(value);
  }

  /** 
   * Sets the value of the parameter to the <CODE>float</CODE> specified.
   * @param value A <CODE>float</CODE>.
   */
  public final void setValue(float value) {
    setValue(new Float(value));
  }

  /** 
   * Sets the value of the parameter to the <CODE>Double</CODE> specified.
   * @param value A <CODE>Double</CODE>.
   */
  public final void setValue(Double value) {
    setNumberValue(value);
  }

  /** 
   * Sets the value of the parameter to the <CODE>double</CODE> specified.
   * @param value A <CODE>double</CODE>.
   */
  public final void setValue(double value) {
    setValue(new Double(value));
  }


}
