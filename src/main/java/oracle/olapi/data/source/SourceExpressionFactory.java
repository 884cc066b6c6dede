package oracle.olapi.data.source;

import oracle.olapi.metadata.mdm.MdmLevel;
import oracle.olapi.metadata.mdm.MdmLevelHierarchy;

/**
 * Builds the Sources of the operations of the Source classes, such as
 * <code>plus</code>, <code>like</code> or <code>lag</code>.
 * <p>
 * Each operation is a function of the {@link FundamentalMetadataProvider}
 * whose parameters are joined with the operands, in order. Flags and counts
 * are passed as constant Sources, and a missing level as the void Source.
 * A subclass may build some operations differently and fall back on these.
 * </p>
 *
 * @see DataProvider#setSourceExpressionFactory
 */
public abstract class SourceExpressionFactory
{
  /**
   * Not final, because setDataProvider may replace it. Every operation reads it through
   * getDataProvider when it runs, so a Source is built against whichever provider is set at that
   * moment.
   */
  private DataProvider m_DataProvider;

  /**
   * Creates a factory for the Sources of the given data provider.
   */
  protected SourceExpressionFactory(DataProvider dataProvider)
  {
    // The provider is not checked here. A null one fails only when the first operation is built.
    m_DataProvider = dataProvider;
  }

  /**
   * Returns the data provider of the Sources built.
   */
  public final DataProvider getDataProvider()
  {
    return m_DataProvider;
  }

  /**
   * Sets the data provider of the Sources built.
   */
  public final void setDataProvider(DataProvider dataProvider)
  {
    // Sources built before the change keep the provider they were built with. Only later calls use
    // the new one.
    m_DataProvider = dataProvider;
  }

  /**
   * Joins each parameter of the named function with the argument at its
   * position. For example Plus of a and b is
   * <code>plus.join(plusArg1, a).join(plusArg2, b)</code>.
   */
  private Source apply(String function, Source[] arguments)
  {
    // The array holds the function at index 0 and then its parameters in order. It needs at least
    // arguments.length + 1 entries, or the loop throws ArrayIndexOutOfBoundsException. Parameters
    // beyond the arguments are left unjoined.
    FundamentalMetadataObject[] objects =
      getDataProvider().getFundamentalMetadataProvider().getFunction(function);
    Source result = objects[0].getSource();
    // Argument i goes to parameter i + 1, so the order of the array is the order of the function's
    // parameters. For example, Div of a, b and false joins objects[1] with a, objects[2] with b
    // and objects[3] with the constant. With no arguments the function's own Source is returned.
    for (int i = 0; i < arguments.length; i++)
      result = result.join(objects[i + 1].getSource(), arguments[i]);
    return result;
  }

  /**
   * Flags are wrapped as constant Sources so that they join like any other operand.
   */
  private Source constant(boolean value)
  {
    return getDataProvider().createConstantSource(value);
  }

  /**
   * Counts such as lags and window sizes are wrapped as constant Sources so that they join like
   * any other operand.
   */
  private Source constant(int value)
  {
    return getDataProvider().createConstantSource(value);
  }

  /**
   * A missing level is passed as the void Source.
   */
  private Source levelSource(MdmLevel level)
  {
    // A null level still fills its parameter with the void Source, so the arguments after it keep
    // their positions.
    return (null == level) ? getDataProvider().getVoidSource() : level.getSource();
  }

  /**
   * Returns the absolute value of the values of <code>source</code>.
   */
  public NumberSource abs(NumberSource source)
  {
    // Each cast relies on the function giving a Source of that type. A mismatch throws
    // ClassCastException.
    return (NumberSource) apply("Abs", new Source[] {source});
  }

  /**
   * Returns the arc cosine of the values of <code>source</code>.
   */
  public NumberSource arccos(NumberSource source)
  {
    return (NumberSource) apply("Arccos", new Source[] {source});
  }

  /**
   * Returns the arc sine of the values of <code>source</code>.
   */
  public NumberSource arcsin(NumberSource source)
  {
    return (NumberSource) apply("Arcsin", new Source[] {source});
  }

  /**
   * Returns the arc tangent of the values of <code>source</code>.
   */
  public NumberSource arctan(NumberSource source)
  {
    return (NumberSource) apply("Arctan", new Source[] {source});
  }

  /**
   * Returns the cosine of the values of <code>source</code>.
   */
  public NumberSource cos(NumberSource source)
  {
    return (NumberSource) apply("Cos", new Source[] {source});
  }

  /**
   * Returns the hyperbolic cosine of the values of <code>source</code>.
   */
  public NumberSource cosh(NumberSource source)
  {
    return (NumberSource) apply("Cosh", new Source[] {source});
  }

  /**
   * Returns the sine of the values of <code>source</code>.
   */
  public NumberSource sin(NumberSource source)
  {
    return (NumberSource) apply("Sin", new Source[] {source});
  }

  /**
   * Returns the hyperbolic sine of the values of <code>source</code>.
   */
  public NumberSource sinh(NumberSource source)
  {
    return (NumberSource) apply("Sinh", new Source[] {source});
  }

  /**
   * Returns the tangent of the values of <code>source</code>.
   */
  public NumberSource tan(NumberSource source)
  {
    return (NumberSource) apply("Tan", new Source[] {source});
  }

  /**
   * Returns the hyperbolic tangent of the values of <code>source</code>.
   */
  public NumberSource tanh(NumberSource source)
  {
    return (NumberSource) apply("Tanh", new Source[] {source});
  }

  /**
   * Returns the square root of the values of <code>source</code>.
   */
  public NumberSource sqrt(NumberSource source)
  {
    return (NumberSource) apply("Sqrt", new Source[] {source});
  }

  /**
   * Returns the natural logarithm of the values of <code>source</code>.
   */
  public NumberSource log(NumberSource source)
  {
    return (NumberSource) apply("Log", new Source[] {source});
  }

  /**
   * Returns the integer part of the values of <code>source</code>.
   */
  public NumberSource intpart(NumberSource source)
  {
    return (NumberSource) apply("Intpart", new Source[] {source});
  }

  /**
   * Returns the negation of the values of <code>source</code>.
   */
  public NumberSource negate(NumberSource source)
  {
    return (NumberSource) apply("Negate", new Source[] {source});
  }

  /**
   * Returns the sums of the values of <code>source1</code> and <code>source2</code>.
   */
  public NumberSource plus(NumberSource source1, NumberSource source2)
  {
    return (NumberSource) apply("Plus", new Source[] {source1, source2});
  }

  /**
   * Returns the differences of the values of <code>source1</code> and <code>source2</code>.
   */
  public NumberSource minus(NumberSource source1, NumberSource source2)
  {
    return (NumberSource) apply("Minus", new Source[] {source1, source2});
  }

  /**
   * Returns the quotients of the values of <code>source1</code> and <code>source2</code>, null
   * where a value of <code>source2</code> is zero.
   */
  public NumberSource div(NumberSource source1, NumberSource source2)
  {
    // The third argument false makes a zero divisor give null rather than an error.
    return (NumberSource) apply("Div", new Source[] {source1, source2, constant(false)});
  }

  /**
   * Returns the quotients of the values of <code>source1</code> and <code>source2</code>; where a
   * value of <code>source2</code> is zero, an error if <code>zeroDivide</code>, else null.
   */
  public NumberSource div(NumberSource source1, NumberSource source2, boolean zeroDivide)
  {
    // Without zeroDivide this is the plain division, so a subclass that overrides it serves both.
    if (!zeroDivide)
      return div(source1, source2);
    // Here the flag is true, so a zero divisor is an error.
    return (NumberSource) apply("Div", new Source[] {source1, source2, constant(true)});
  }

  /**
   * Returns the products of the values of <code>source1</code> and <code>source2</code>.
   */
  public NumberSource times(NumberSource source1, NumberSource source2)
  {
    return (NumberSource) apply("Times", new Source[] {source1, source2});
  }

  /**
   * Returns the powers of the values of <code>source1</code> and <code>source2</code>.
   */
  public NumberSource pow(NumberSource source1, NumberSource source2)
  {
    return (NumberSource) apply("Pow", new Source[] {source1, source2});
  }

  /**
   * Returns the remainders of the division of the values of <code>source1</code> and
   * <code>source2</code>.
   */
  public NumberSource rem(NumberSource source1, NumberSource source2)
  {
    return (NumberSource) apply("Rem", new Source[] {source1, source2});
  }

  /**
   * Returns the values rounded to multiples of the values of <code>source1</code> and
   * <code>source2</code>.
   */
  public NumberSource round(NumberSource source1, NumberSource source2)
  {
    return (NumberSource) apply("Round", new Source[] {source1, source2});
  }

  /**
   * Returns the average of the values of <code>source</code>, leaving nulls out if
   * <code>ignoreNulls</code>.
   */
  public NumberSource average(NumberSource source, boolean ignoreNulls)
  {
    // The flag is always the second argument, after the Source. The same holds for maximum,
    // minimum, stdev and total.
    return (NumberSource) apply("Average", new Source[] {source, constant(ignoreNulls)});
  }

  /**
   * Returns the maximum of the values of <code>source</code>, leaving nulls out if
   * <code>ignoreNulls</code>.
   */
  public NumberSource maximum(NumberSource source, boolean ignoreNulls)
  {
    return (NumberSource) apply("Maximum", new Source[] {source, constant(ignoreNulls)});
  }

  /**
   * Returns the minimum of the values of <code>source</code>, leaving nulls out if
   * <code>ignoreNulls</code>.
   */
  public NumberSource minimum(NumberSource source, boolean ignoreNulls)
  {
    return (NumberSource) apply("Minimum", new Source[] {source, constant(ignoreNulls)});
  }

  /**
   * Returns the standard deviation of the values of <code>source</code>, leaving nulls out if
   * <code>ignoreNulls</code>.
   */
  public NumberSource stdev(NumberSource source, boolean ignoreNulls)
  {
    return (NumberSource) apply("Stdev", new Source[] {source, constant(ignoreNulls)});
  }

  /**
   * Returns the total of the values of <code>source</code>, leaving nulls out if
   * <code>ignoreNulls</code>.
   */
  public NumberSource total(NumberSource source, boolean ignoreNulls)
  {
    return (NumberSource) apply("Total", new Source[] {source, constant(ignoreNulls)});
  }

  /**
   * Returns the median of the values of <code>source</code>.
   */
  public NumberSource median(NumberSource source)
  {
    return (NumberSource) apply("Median", new Source[] {source});
  }

  /**
   * Returns the variance of the values of <code>source</code>.
   */
  public NumberSource variance(NumberSource source)
  {
    return (NumberSource) apply("Variance", new Source[] {source});
  }

  /**
   * Returns the population variance of the values of <code>source</code>.
   */
  public NumberSource variancePop(NumberSource source)
  {
    return (NumberSource) apply("VariancePop", new Source[] {source});
  }

  /**
   * Returns the sample variance of the values of <code>source</code>.
   */
  public NumberSource varianceSamp(NumberSource source)
  {
    return (NumberSource) apply("VarianceSamp", new Source[] {source});
  }

  /**
   * Returns the population standard deviation of the values of <code>source</code>.
   */
  public NumberSource stdevPop(NumberSource source)
  {
    return (NumberSource) apply("StdevPop", new Source[] {source});
  }

  /**
   * Returns the sample standard deviation of the values of <code>source</code>.
   */
  public NumberSource stdevSamp(NumberSource source)
  {
    return (NumberSource) apply("StdevSamp", new Source[] {source});
  }

  /**
   * Returns the number of values of <code>source</code>, nulls included if
   * <code>includeNull</code>.
   */
  public NumberSource count(Source source, boolean includeNull)
  {
    // This takes a Source of any type, not only numbers. Its flag counts nulls when true, which is
    // the opposite sense of ignoreNulls.
    return (NumberSource) apply("Count", new Source[] {source, constant(includeNull)});
  }

  /**
   * Returns whether the values of <code>source1</code> are equal to those of <code>source2</code>.
   */
  public BooleanSource eq(Source source1, Source source2)
  {
    // Any two Sources are accepted. Whether their values can be compared is left to the function.
    return (BooleanSource) apply("Eq", new Source[] {source1, source2});
  }

  /**
   * Returns whether the values of <code>source1</code> are not equal to those of
   * <code>source2</code>.
   */
  public BooleanSource ne(Source source1, Source source2)
  {
    return (BooleanSource) apply("Ne", new Source[] {source1, source2});
  }

  /**
   * Returns whether the values of <code>source1</code> are greater than those of
   * <code>source2</code>.
   */
  public BooleanSource gt(Source source1, Source source2)
  {
    return (BooleanSource) apply("Gt", new Source[] {source1, source2});
  }

  /**
   * Returns whether the values of <code>source1</code> are greater than or equal to those of
   * <code>source2</code>.
   */
  public BooleanSource ge(Source source1, Source source2)
  {
    return (BooleanSource) apply("Ge", new Source[] {source1, source2});
  }

  /**
   * Returns whether the values of <code>source1</code> are less than those of <code>source2</code>.
   */
  public BooleanSource lt(Source source1, Source source2)
  {
    return (BooleanSource) apply("Lt", new Source[] {source1, source2});
  }

  /**
   * Returns whether the values of <code>source1</code> are less than or equal to those of
   * <code>source2</code>.
   */
  public BooleanSource le(Source source1, Source source2)
  {
    return (BooleanSource) apply("Le", new Source[] {source1, source2});
  }

  /**
   * Returns whether the values of <code>source</code> are not null.
   */
  public BooleanSource hasValue(Source source)
  {
    return (BooleanSource) apply("HasValue", new Source[] {source});
  }

  /**
   * Returns the conjunction of the values of <code>source1</code> and <code>source2</code>.
   */
  public BooleanSource and(BooleanSource source1, BooleanSource source2)
  {
    return (BooleanSource) apply("And", new Source[] {source1, source2});
  }

  /**
   * Returns the disjunction of the values of <code>source1</code> and <code>source2</code>.
   */
  public BooleanSource or(BooleanSource source1, BooleanSource source2)
  {
    return (BooleanSource) apply("Or", new Source[] {source1, source2});
  }

  /**
   * Returns the negation of the values of <code>source</code>.
   */
  public BooleanSource not(BooleanSource source)
  {
    return (BooleanSource) apply("Not", new Source[] {source});
  }

  /**
   * Returns whether all of the values of <code>source</code> equal <code>forValue</code>.
   */
  public BooleanSource forAll(BooleanSource source, boolean forValue)
  {
    // forValue is the value tested for, not a flag about nulls.
    return (BooleanSource) apply("ForAll", new Source[] {source, constant(forValue)});
  }

  /**
   * Returns whether any of the values of <code>source</code> equal <code>forValue</code>.
   */
  public BooleanSource forAny(BooleanSource source, boolean forValue)
  {
    return (BooleanSource) apply("ForAny", new Source[] {source, constant(forValue)});
  }

  /**
   * Returns whether none of the values of <code>source</code> equal <code>forValue</code>.
   */
  public BooleanSource forNone(BooleanSource source, boolean forValue)
  {
    return (BooleanSource) apply("ForNone", new Source[] {source, constant(forValue)});
  }

  /**
   * Returns the value of <code>source1</code> where <code>condition</code> is true and of
   * <code>source2</code> where it is false.
   */
  public DateSource implies(BooleanSource condition, DateSource source1, DateSource source2)
  {
    // The function name follows the type of the branches. Java picks the overload from the static
    // types of source1 and source2, and the condition always comes first.
    return (DateSource) apply("ImpliesDate", new Source[] {condition, source1, source2});
  }

  /**
   * Returns the value of <code>source1</code> where <code>condition</code> is true and of
   * <code>source2</code> where it is false.
   */
  public NumberSource implies(BooleanSource condition, NumberSource source1, NumberSource source2)
  {
    // Same shape as the date form, with number branches.
    return (NumberSource) apply("ImpliesNumber", new Source[] {condition, source1, source2});
  }

  /**
   * Returns the value of <code>source1</code> where <code>condition</code> is true and of
   * <code>source2</code> where it is false.
   */
  public StringSource implies(BooleanSource condition, StringSource source1, StringSource source2)
  {
    // Same shape as the date form, with string branches.
    return (StringSource) apply("ImpliesString", new Source[] {condition, source1, source2});
  }

  /**
   * Returns the dates of <code>source1</code> plus the numbers of days of <code>source2</code>.
   */
  public DateSource plusDays(DateSource source1, NumberSource source2)
  {
    // source2 counts days. Use plusMonths to add months.
    return (DateSource) apply("PlusDays", new Source[] {source1, source2});
  }

  /**
   * Returns the dates of <code>source1</code> plus the numbers of months of <code>source2</code>.
   */
  public DateSource plusMonths(DateSource source1, NumberSource source2)
  {
    return (DateSource) apply("PlusMonths", new Source[] {source1, source2});
  }

  /**
   * Returns the values of <code>source1</code> followed by those of <code>source2</code>.
   */
  public StringSource plus(StringSource source1, StringSource source2)
  {
    // String plus maps to Concat, not to the Plus used for numbers.
    return (StringSource) apply("Concat", new Source[] {source1, source2});
  }

  /**
   * Returns the position of the values of <code>source2</code> in those of
   * <code>source1</code>, searching from the positions of <code>source3</code>.
   */
  public NumberSource indexOf(StringSource source1, StringSource source2, NumberSource source3)
  {
    // source3 is the position the search starts from, passed as the third parameter.
    return (NumberSource) apply("IndexOf", new Source[] {source1, source2, source3});
  }

  /**
   * Returns the lengths of the values of <code>source</code>.
   */
  public NumberSource length(StringSource source)
  {
    return (NumberSource) apply("Length", new Source[] {source});
  }

  /**
   * Returns whether the values of <code>source1</code> match the patterns of <code>source2</code>.
   */
  public BooleanSource like(StringSource source1, StringSource source2)
  {
    return (BooleanSource) apply("Like", new Source[] {source1, source2});
  }

  /**
   * Returns the values of <code>source1</code> without the characters from the positions of
   * <code>source2</code> to those of <code>source3</code>.
   */
  public StringSource remove(StringSource source1, NumberSource source2, NumberSource source3)
  {
    // The positions come in the order start, then end.
    return (StringSource) apply("Remove", new Source[] {source1, source2, source3});
  }

  /**
   * Returns the values of <code>source1</code> with the values of <code>source2</code> in them
   * replaced by those of <code>source3</code>.
   */
  public StringSource replace(StringSource source1, StringSource source2, StringSource source3)
  {
    return (StringSource) apply("Replace", new Source[] {source1, source2, source3});
  }

  /**
   * Returns the characters of the values of <code>source1</code> from the positions of
   * <code>source2</code> to those of <code>source3</code>.
   */
  public StringSource substring(StringSource source1, NumberSource source2, NumberSource source3)
  {
    return (StringSource) apply("Substring", new Source[] {source1, source2, source3});
  }

  /**
   * Returns the values of <code>source1</code> filled into lines of the lengths of
   * <code>source2</code>.
   */
  public StringSource textFill(StringSource source1, NumberSource source2)
  {
    return (StringSource) apply("TextFill", new Source[] {source1, source2});
  }

  /**
   * Returns the values of <code>source</code> in lower case.
   */
  public StringSource toLowercase(StringSource source)
  {
    return (StringSource) apply("ToLowercase", new Source[] {source});
  }

  /**
   * Returns the values of <code>source</code> in upper case.
   */
  public StringSource toUppercase(StringSource source)
  {
    return (StringSource) apply("ToUppercase", new Source[] {source});
  }

  /**
   * Returns the values of <code>source</code> without leading and trailing blanks.
   */
  public StringSource trim(StringSource source)
  {
    return (StringSource) apply("Trim", new Source[] {source});
  }

  /**
   * Returns the values of <code>source</code> without leading blanks.
   */
  public StringSource trimLeading(StringSource source)
  {
    return (StringSource) apply("TrimLeading", new Source[] {source});
  }

  /**
   * Returns the values of <code>source</code> without trailing blanks.
   */
  public StringSource trimTrailing(StringSource source)
  {
    return (StringSource) apply("TrimTrailing", new Source[] {source});
  }

  /**
   * Returns the values of <code>source</code> <code>lag</code> members earlier in
   * <code>hierarchy</code>.
   */
  public NumberSource lag(NumberSource source, MdmLevelHierarchy hierarchy, int lag)
  {
    // Unlike a level, the hierarchy has no void fallback, so a null hierarchy throws
    // NullPointerException. The lag goes last, as an int constant.
    return (NumberSource) apply("Lag", new Source[] {source, hierarchy.getSource(), constant(lag)});
  }

  /**
   * Returns the values of <code>source</code> <code>lag</code> days earlier in
   * <code>hierarchy</code>.
   */
  public NumberSource lagDays(NumberSource source, MdmLevelHierarchy hierarchy, int lag)
  {
    // Same argument order as lag; only the unit of the offset differs.
    return (NumberSource) apply("LagDays",
      new Source[] {source, hierarchy.getSource(), constant(lag)});
  }

  /**
   * Returns the values of <code>source</code> <code>lag</code> months earlier in
   * <code>hierarchy</code>.
   */
  public NumberSource lagMonths(NumberSource source, MdmLevelHierarchy hierarchy, int lag)
  {
    return (NumberSource) apply("LagMonths",
      new Source[] {source, hierarchy.getSource(), constant(lag)});
  }

  /**
   * Returns the cumulative total of the values of <code>source</code> in
   * <code>hierarchy</code>, up to <code>terminatingLevel</code> if it is not null.
   */
  public NumberSource cumulativeTotal(NumberSource source, MdmLevelHierarchy hierarchy,
                                      int lag, MdmLevel terminatingLevel)
  {
    // The order is source, hierarchy, lag, then the level. A null level becomes the void Source,
    // so the four parameters are always filled.
    return (NumberSource) apply("CumulativeTotal",
      new Source[] {source, hierarchy.getSource(), constant(lag), levelSource(terminatingLevel)});
  }

  /**
   * Returns the cumulative average of the values of <code>source</code> in
   * <code>hierarchy</code>, up to <code>terminatingLevel</code> if it is not null.
   */
  public NumberSource cumulativeAverage(NumberSource source, MdmLevelHierarchy hierarchy,
                                        int lag, MdmLevel terminatingLevel)
  {
    // Same argument order and null handling as cumulativeTotal.
    return (NumberSource) apply("CumulativeAverage",
      new Source[] {source, hierarchy.getSource(), constant(lag), levelSource(terminatingLevel)});
  }

  /**
   * Returns the cumulative maximum of the values of <code>source</code> in
   * <code>hierarchy</code>, up to <code>terminatingLevel</code> if it is not null.
   */
  public NumberSource cumulativeMaximum(NumberSource source, MdmLevelHierarchy hierarchy,
                                        int lag, MdmLevel terminatingLevel)
  {
    // Same argument order and null handling as cumulativeTotal.
    return (NumberSource) apply("CumulativeMaximum",
      new Source[] {source, hierarchy.getSource(), constant(lag), levelSource(terminatingLevel)});
  }

  /**
   * Returns the cumulative minimum of the values of <code>source</code> in
   * <code>hierarchy</code>, up to <code>terminatingLevel</code> if it is not null.
   */
  public NumberSource cumulativeMinimum(NumberSource source, MdmLevelHierarchy hierarchy,
                                        int lag, MdmLevel terminatingLevel)
  {
    // Same argument order and null handling as cumulativeTotal.
    return (NumberSource) apply("CumulativeMinimum",
      new Source[] {source, hierarchy.getSource(), constant(lag), levelSource(terminatingLevel)});
  }

  /**
   * Returns the moving total of the values of <code>source</code> over the <code>before</code>
   * members before and the <code>after</code> members after each member of
   * <code>hierarchy</code>.
   */
  public NumberSource movingTotal(NumberSource source, MdmLevelHierarchy hierarchy,
                                  int before, int after)
  {
    // before and after are separate constants, with before first. Swapping them mirrors the
    // window. For example, 2 and 0 covers the member and the two before it.
    return (NumberSource) apply("MovingTotal",
      new Source[] {source, hierarchy.getSource(), constant(before), constant(after)});
  }

  /**
   * Returns the moving average of the values of <code>source</code> over the
   * <code>before</code> members before and the <code>after</code> members after each member of
   * <code>hierarchy</code>.
   */
  public NumberSource movingAverage(NumberSource source, MdmLevelHierarchy hierarchy,
                                    int before, int after)
  {
    // Same argument order as movingTotal.
    return (NumberSource) apply("MovingAverage",
      new Source[] {source, hierarchy.getSource(), constant(before), constant(after)});
  }

  /**
   * Returns the moving maximum of the values of <code>source</code> over the
   * <code>before</code> members before and the <code>after</code> members after each member of
   * <code>hierarchy</code>.
   */
  public NumberSource movingMaximum(NumberSource source, MdmLevelHierarchy hierarchy,
                                    int before, int after)
  {
    // Same argument order as movingTotal.
    return (NumberSource) apply("MovingMaximum",
      new Source[] {source, hierarchy.getSource(), constant(before), constant(after)});
  }

  /**
   * Returns the moving minimum of the values of <code>source</code> over the
   * <code>before</code> members before and the <code>after</code> members after each member of
   * <code>hierarchy</code>.
   */
  public NumberSource movingMinimum(NumberSource source, MdmLevelHierarchy hierarchy,
                                    int before, int after)
  {
    // Same argument order as movingTotal.
    return (NumberSource) apply("MovingMinimum",
      new Source[] {source, hierarchy.getSource(), constant(before), constant(after)});
  }

  /**
   * Returns the values of <code>source</code> at the members <code>periodsAgo</code> periods
   * of <code>level</code> earlier in <code>hierarchy</code>.
   */
  public NumberSource positionalPeriodsAgo(NumberSource source, MdmLevelHierarchy hierarchy,
                                           MdmLevel level, int periodsAgo)
  {
    // Here the level comes before the count, unlike the cumulative operations where it comes last.
    // A null level becomes the void Source.
    return (NumberSource) apply("PositionalPeriodsAgo",
      new Source[] {source, hierarchy.getSource(), levelSource(level), constant(periodsAgo)});
  }
}
