package oracle.olapi.data.source;

/**
 * <code>DateSource</code> is a <code>Source</code> of date values.
 * @see Source
 */
public final class DateSource extends Source
{

  /**
   * Construct a source that has the given definition.
   */
  DateSource(SourceDefinition p_Definition)
  { super(p_Definition); }

  /**
   * Append a single value to this source.
   *
   * @param p_Value the value to append to this source.
   * @return the resulting source, including the appended value.
   */
  public final DateSource appendValue(java.util.Date p_Value)
  { return appendValues(new java.util.Date[] {p_Value}); }

  /**
   * Append a set of values to this source.
   *
   * @param p_Values the values to append to this source.
   * @return the resulting source, including the appended values.
   */
  public final DateSource appendValues(java.util.Date[] p_Values)
  { return (DateSource)appendValues(getDataProvider().createListSource(p_Values)); }

   
  /**
   * Operations build their results through this, so results of this class stay DateSources.
   */
  Source createInstance(SourceDefinition p_Definition)
  { return new DateSource(p_Definition); }

  /**
   * Compares the values of this source for equality with the given value.
   *
   * @param p_Value the date to compare to.
   * @return the BooleanSource with the results of the comparison.
   */
  public final BooleanSource eq(java.util.Date p_Value)
  { return eq(getDataProvider().createListSource(new java.util.Date[] {p_Value})); }

  /**
   * Compares whether the values of this source are greater than or equal
   * to the given value.
   *
   * @param p_Value the date to compare to.
   * @return the BooleanSource with the results of the comparison.
   */
  public final BooleanSource ge(java.util.Date p_Value)
  { return ge(getDataProvider().createListSource(new java.util.Date[] {p_Value})); }
  
  public Source getDataType()
  { 
    // The type is the fundamental date type of this source's data provider, not a per-source
    // value.
    return this.getDataProvider().getFundamentalMetadataProvider().getDateDataType().getSource();
  }

  /**
   * Compares whether the values of this source are greater than the
   * given value.
   *
   * @param p_Value the date to compare to.
   * @return the BooleanSource with the results of the comparison.
   */
  public final BooleanSource gt(java.util.Date p_Value)
  { return gt(getDataProvider().createListSource(new java.util.Date[] {p_Value})); }

  /**
   * Compares whether the values of this source are less than or equal
   * to the given value.
   *
   * @param p_Value the date to compare to.
   * @return the BooleanSource with the results of the comparison.
   */
  public final BooleanSource le(java.util.Date p_Value)
  { return le(getDataProvider().createListSource(new java.util.Date[] {p_Value})); }

  /**
   * Compares whether the values of this source are less than the
   * given value.
   *
   * @param p_Value the date to compare to.
   * @return the BooleanSource with the results of the comparison.
   */
  public final BooleanSource lt(java.util.Date p_Value)
  { return lt(getDataProvider().createListSource(new java.util.Date[] {p_Value})); }

  /**
   * Compares the values of this source for inequality with the given value.
   *
   * @param p_Value the date to compare to.
   * @return the BooleanSource with the results of the comparison.
   */
  public final BooleanSource ne(java.util.Date p_Value)
  { return ne(getDataProvider().createListSource(new java.util.Date[] {p_Value})); }

  /**
   * Adds p_Days days to the dates of this source.
   *
   * @param p_Days the number of days to be added.
   * @return the resulting source.
   */
  public final DateSource plusDays(int p_Days)
  { return plusDays(getDataProvider().createListSource(new int[] {p_Days})); }

  /**
   * Adds p_Days days to the dates of this source.
   *
   * @param p_Days the <code>NumberSource</code> with the number of days.
   * @return the resulting source.
   */
  public final DateSource plusDays(NumberSource p_Days)
  { return getSourceExpressionFactory().plusDays(this, p_Days); }

  /**
   * Adds p_NumberOfMonths months to the dates of this source.
   *
   * @param p_NumberOfMonths the number of months to be added.
   * @return the resulting source.
   */
  public final DateSource plusMonths(int p_NumberOfMonths)
  { return plusMonths(getDataProvider().createListSource(new int[] {p_NumberOfMonths})); }

  /**
   * Adds p_NumberOfMonths months to the dates of this source.
   *
   * @param p_NumberOfMonths the <code>NumberSource</code> that contains the
   * number of months to be added.
   * @return the resulting source.
   */
  public final DateSource plusMonths(NumberSource p_NumberOfMonths)
  { return getSourceExpressionFactory().plusMonths(this, p_NumberOfMonths); }

  /**
   * Returns a <code>NumberSource</code> containing the position of the
   * provided value within the values of this <code>DateSource</code>.
   *
   * @param p_WithValue the value to look for.
   * @return the <code>NumberSource</code> containing the position.
   */
  public final NumberSource positionOfValue(java.util.Date p_WithValue)
  { return positionOfValues(new java.util.Date[] {p_WithValue}); }

  /**
   * Returns a <code>NumberSource</code> containing the positions of the
   * provided values within the values of this <code>DateSource</code>.
   *
   * @param p_WithValues the values to look for.
   * @return the <code>NumberSource</code> containing the positions.
   */
  public final NumberSource positionOfValues(java.util.Date[] p_WithValues)
  { return positionOfValues(getDataProvider().createListSource(p_WithValues)); }

  /**
   * Removes this value from this source.
   *
   * @param p_Value the value to remove from this source.
   * @return the resulting source, with the values removed.
   */
  public final DateSource removeValue(java.util.Date p_Value)
  { return removeValues(new java.util.Date[] {p_Value}); }

  /**
   * Removes these values from this source.
   *
   * @param p_Values the values to remove from this source.
   * @return the resulting source, with the values removed.
   */
  public final DateSource removeValues(java.util.Date[] p_Values)
  { return (DateSource)removeValues(getDataProvider().createListSource(p_Values)); }

  /**
   * Selects only this value from this source.
   *
   * @param p_Value the value to select from this source.
   * @return the resulting Source, with the values selected.
   */
  public final DateSource selectValue(java.util.Date p_Value)
  { return selectValues(new java.util.Date[] {p_Value}); }

  /**
   * Selects only these values from this source.
   *
   * @param p_Values the values to select from this source.
   * @return the resulting Source, with the values selected.
   */
  public final DateSource selectValues(java.util.Date[] p_Values)
  { return (DateSource)selectValues(getDataProvider().createListSource(p_Values)); }
}
