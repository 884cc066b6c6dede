package oracle.olapi.data.source;

import oracle.olapi.metadata.mdm.MdmLevel;
import oracle.olapi.metadata.mdm.MdmLevelHierarchy;

/**
 A source whose data type is number.
*/
public final class NumberSource extends Source
{
  /**
   * Package-private. Instances come from createInstance or from the package's own factories, not
   * from outside callers.
   */
  NumberSource(SourceDefinition d)
  {
    super(d);
  }

  /**
    Return a NumberSource whose input is the absolute value of this one.

    @return An absolute value NumberSource.
  */
  public final NumberSource abs()
  {
    // Each unary and aggregate method here only builds an expression through the source expression
    // factory. Nothing is computed at call time, and this source is left unchanged.
    return getSourceExpressionFactory().abs(this);
  }

  /**
    Return a NumberSource whose values are the union of the values of this
    one and the given value. The dimensionality of the input and output
    is not changed (the member of this NumberSource specified by this
    method's arguments, if any, will be included).

    @param value The value to append.<p>

    @return An appended NumberSource.
  */
  public final NumberSource appendValue(
    double value
  )
  {
    // Each scalar overload wraps its value in a one-element array so that all four primitive types
    // share the array path. For example, appendValue(3.5) appends a list holding exactly one
    // value, 3.5.
    return appendValues(
      new double[]{value}
    );
  }

  /**
    Return a NumberSource whose values are the union of the values of this
    one and the given value. The dimensionality of the input and output
    is not changed (the member of this NumberSource specified by this
    method's arguments, if any, will be included).

    @param value The value to append.<p>

    @return An appended NumberSource.
  */
  public final NumberSource appendValue(
    float value
  )
  {
    // The float goes into a float array rather than being widened to double, so the list source is
    // built from the caller's own type.
    return appendValues(
      new float[]{value}
    );
  }

  /**
    Return a NumberSource whose values are the union of the values of this
    one and the given value. The dimensionality of the input and output
    is not changed (the member of this NumberSource specified by this
    method's arguments, if any, will be included).

    @param value The value to append.<p>

    @return An appended NumberSource.
  */
  public final NumberSource appendValue(
    int value
  )
  {
    // This takes the same path as the double overload, but with an int array.
    return appendValues(
      new int[]{value}
    );
  }

  /**
    Return a NumberSource whose values are the union of the values of this
    one and the given value. The dimensionality of the input and output
    is not changed (the member of this NumberSource specified by this
    method's arguments, if any, will be included).

    @param value The value to append.<p>

    @return An appended NumberSource.
  */
  public final NumberSource appendValue(
    short value
  )
  {
    // This takes the same path as the double overload, but with a short array.
    return appendValues(
      new short[]{value}
    );
  }

  /**
    Return a NumberSource whose values are the union of the values of this
    one and the given values. The dimensionality of the input and output
    is not changed (the members of this NumberSource specified by this
    method's arguments, if any, will be included).

    @param values The values to append.<p>

    @return An appended NumberSource.
  */
  public final NumberSource appendValues(
    double[] values
  )
  {
    // The values become a list source of this source's data provider and are handed to the
    // inherited appendValue(Source). The cast assumes that call returns a NumberSource when both
    // operands are numbers; it fails at run time otherwise.
    return (NumberSource)appendValue(
      getDataProvider().createListSource(values)
    );
  }

  /**
    Return a NumberSource whose values are the union of the values of this
    one and the given values. The dimensionality of the input and output
    is not changed (the members of this NumberSource specified by this
    method's arguments, if any, will be included).

    @param values The values to append.<p>

    @return An appended NumberSource.
  */
  public final NumberSource appendValues(
    float[] values
  )
  {
    // This is the same as the double[] form. The cast carries the same assumption about the
    // inherited appendValue.
    return (NumberSource)appendValue(
      getDataProvider().createListSource(values)
    );
  }

  /**
    Return a NumberSource whose values are the union of the values of this
    one and the given values. The dimensionality of the input and output
    is not changed (the members of this NumberSource specified by this
    method's arguments, if any, will be included).

    @param values The values to append.<p>

    @return An appended NumberSource.
  */
  public final NumberSource appendValues(
    int[] values
  )
  {
    // This is the same as the double[] form, with int values.
    return (NumberSource)appendValue(
      getDataProvider().createListSource(values)
    );
  }

  /**
    Return a NumberSource whose values are the union of the values of this
    one and the given values. The dimensionality of the input and output
    is not changed (the members of this NumberSource specified by this
    method's arguments, if any, will be included).

    @param values The values to append.<p>

    @return An appended NumberSource.
  */
  public final NumberSource appendValues(
    short[] values
  )
  {
    // This is the same as the double[] form, with short values.
    return (NumberSource)appendValue(
      getDataProvider().createListSource(values)
    );
  }

  /**
    Return a NumberSource whose input is the arc cosine of this one.<p>

    The values in this NumberSource must be between -1 and 1, inclusive.

    @return An arc cosine NumberSource.
  */
  public final NumberSource arccos()
  {
    // There is no range check here. The -1 to 1 precondition is only documented and is left to
    // whatever evaluates the expression.
    return getSourceExpressionFactory().arccos(this);
  }

  /**
    Return a NumberSource whose input is the arc sine of this one.<p>

    The values in this NumberSource must be between -1 and 1, inclusive.

    @return An arc sine NumberSource.
  */
  public final NumberSource arcsin()
  {
    // As with arccos, values outside -1 to 1 are not rejected at this point.
    return getSourceExpressionFactory().arcsin(this);
  }

  /**
    Return a NumberSource whose input is the arc tangent of this one.

    @return An arc tangent NumberSource.
  */
  public final NumberSource arctan()
  {
    // Arc tangent has no domain restriction, so no precondition applies.
    return getSourceExpressionFactory().arctan(this);
  }

  /**
    Return a NumberSource whose values are the average of this one.
    NULL values are ignored. The dimensionality of the input and output
    is changed (the data associated with this NumberSource corresponding
    to the dimension is collapsed).<p>

    This method is equivalent to calling {@link #average(boolean)} with
    a true argument.

    @return An average NumberSource.
  */
  public final NumberSource average()
  {
    // The no-argument form fixes ignoreNulls to true, so a NULL member does not make the whole
    // average NULL.
    return average(true);
  }

  /**
    Return a NumberSource whose values are the average of this one.
    The dimensionality of the input and output
    is changed (the data associated with this NumberSource corresponding
    to the dimension is collapsed).<p>

    @param ignoreNulls If true, NULL values are ignored.
                       Otherwise, they are considered
                       in the average and the resulting value is interpreted
                       to also be NULL.

    @return An average NumberSource.
  */
  public final NumberSource average(
    boolean ignoreNulls
  )
  {
    // ignoreNulls is passed through unchanged. With false, a single NULL in the collapsed
    // dimension makes that result NULL.
    return getSourceExpressionFactory().average(this, ignoreNulls);
  }

  /**
    Return a NumberSource whose input is the cosine of this one.

    @return A cosine NumberSource.
  */
  public final NumberSource cos()
  {
    return getSourceExpressionFactory().cos(this);
  }

  /**
    Return a NumberSource whose input is the hyperbolic cosine of this one.

    @return A hyperbolic cosine NumberSource.
  */
  public final NumberSource cosh()
  {
    return getSourceExpressionFactory().cosh(this);
  }

  /**
   * This is the hook that makes a source rebuilt from a definition d a NumberSource again. d is
   * handed straight to the constructor without checks.
   */
  Source createInstance(
    SourceDefinition d
  )
  { return new NumberSource(d);
  }

  /**
    Return a NumberSource whose input is the values of this one divided
    by the given values.

    @param divisor The divisor.<p>

    @return A divided NumberSource.
  */
  public final NumberSource div(
    double divisor
  )
  {
    // The one-argument div overloads end in div(NumberSource), which fixes zeroDivide to false. So
    // div(0.0) yields NULL where a value is divided by zero instead of raising an error.
    return div(getDataProvider().createListSource(new double[]{divisor}));
  }

  /**
    Return a NumberSource whose input is the values of this one divided
    by the given values.

    @param divisor The divisor.<p>

    @param zeroDivide If true, an error will be thrown if the given value
    is zero.  Otherwise a NULL will result from any zero divide
    caused by that value.

    @return A divided NumberSource.
  */
  public final NumberSource div(
    double divisor,
    boolean zeroDivide
  )
  {
    // With zeroDivide true, a zero divisor is an error. With false, it yields NULL for each
    // affected value.
    return div(getDataProvider().createListSource(new double[]{divisor}), zeroDivide);
  }

  /**
    Return a NumberSource whose input is the values of this one divided
    by the given values.

    @param divisor The divisor.<p>

    @return A divided NumberSource.
  */
  public final NumberSource div(
    float divisor
  )
  {
    // This gives the same false default as div(double), via div(NumberSource).
    return div(getDataProvider().createListSource(new float[]{divisor}));
  }

  /**
    Return a NumberSource whose input is the values of this one divided
    by the given values.

    @param divisor The divisor.<p>

    @param zeroDivide If true, an error will be thrown if the given value
    is zero.  Otherwise a NULL will result from any zero divide
    caused by that value.

    @return A divided NumberSource.
  */
  public final NumberSource div(
    float divisor,
    boolean zeroDivide
  )
  {
    // The float divisor is kept as a float list source; zeroDivide is passed through.
    return div(getDataProvider().createListSource(new float[]{divisor}), zeroDivide);
  }

  /**
    Return a NumberSource whose input is the values of this one divided
    by the given values.

    @param divisor The divisor.<p>

    @return A divided NumberSource.
  */
  public final NumberSource div(
    int divisor
  )
  {
    // Unlike the other one-argument overloads, this one passes false explicitly. The effect is the
    // same as going through div(NumberSource).
    return div(getDataProvider().createListSource(new int[]{divisor}), false);
  }

  /**
    Return a NumberSource whose input is the values of this one divided
    by the given values.

    @param divisor The divisor.<p>

    @param zeroDivide If true, an error will be thrown if the given value
    is zero.  Otherwise a NULL will result from any zero divide
    caused by that value.

    @return A divided NumberSource.
  */
  public final NumberSource div(
    int divisor,
    boolean zeroDivide
  )
  {
    // The int divisor becomes a one-element list source; zeroDivide is passed through.
    return div(getDataProvider().createListSource(new int[]{divisor}), zeroDivide);
  }

  /**
    Return a NumberSource whose input is the values of this one divided
    by the given values.

    @param divisor The divisor.<p>

    @return A divided NumberSource.
  */
  public final NumberSource div(
    NumberSource divisor
  )
  {
    // This fixes zeroDivide to false, which matches the documented NULL result for a zero divisor.
    return getSourceExpressionFactory().div(this, divisor, false);
  }

  /**
    Return a NumberSource whose input is the values of this one divided
    by the given values.

    @param divisor The divisor.<p>

    @param zeroDivide If true, an error will be thrown if the given value
    is zero.  Otherwise a NULL will result from any zero divide
    caused by that value.

    @return A divided NumberSource.
  */
  public final NumberSource div(
    NumberSource divisor,
    boolean zeroDivide
  )
  {
    // Every div overload ends here. This is the only place that hands the zero-divide choice to
    // the factory.
    return getSourceExpressionFactory().div(this, divisor, zeroDivide);
  }

  /**
    Return a NumberSource whose input is the values of this one divided
    by the given values.

    @param divisor The divisor.<p>

    @return A divided NumberSource.
  */
  public final NumberSource div(
    short divisor
  )
  {
    // This gives the same false default as div(double), via div(NumberSource).
    return div(getDataProvider().createListSource(new short[]{divisor}));
  }

  /**
    Return a NumberSource whose input is the values of this one divided
    by the given values.

    @param divisor The divisor.<p>

    @param zeroDivide If true, an error will be thrown if the given value
    is zero.  Otherwise a NULL will result from any zero divide
    caused by that value.

    @return A divided NumberSource.
  */
  public final NumberSource div(
    short divisor,
    boolean zeroDivide
  )
  {
    // The short divisor becomes a one-element list source; zeroDivide is passed through.
    return div(getDataProvider().createListSource(new short[]{divisor}), zeroDivide);
  }

  /**
    Return a BooleanSource representing a vector of boolean values
    that is <code>true</code> if the
    corresponding element of this one is equal to the given value.
    If either operand is <code>NULL</code>, the returned value will
    be <code>NULL</code>.<p>

    @param value The value to compare to.<p>

    @return {@link BooleanSource}
  */
  public final BooleanSource eq(double value)
  {
    // The comparison value becomes a one-element list source, and the inherited eq(Source) does
    // the work. A NULL on either side gives NULL, not false.
    return eq(
      getDataProvider().createListSource(new double[]{value})
    );
  }

  /**
    Return a BooleanSource representing a vector of boolean values
    that is <code>true</code> if the
    corresponding element of this one is equal to the given value.
    If either operand is <code>NULL</code>, the returned value will
    be <code>NULL</code>.<p>

    @param value The value to compare to.<p>

    @return {@link BooleanSource}
  */
  public final BooleanSource eq(float value)
  {
    // This is the same as eq(double), with a float list source.
    return eq(
      getDataProvider().createListSource(new float[]{value})
    );
  }

  /**
    Return a BooleanSource representing a vector of boolean values
    that is <code>true</code> if the
    corresponding element of this one is equal to the given value.
    If either operand is <code>NULL</code>, the returned value will
    be <code>NULL</code>.<p>

    @param value The value to compare to.<p>

    @return {@link BooleanSource}
  */
  public final BooleanSource eq(int value)
  {
    // This is the same as eq(double), with an int list source.
    return eq(
      getDataProvider().createListSource(new int[]{value})
    );
  }

  /**
    Return a BooleanSource representing a vector of boolean values
    that is <code>true</code> if the
    corresponding element of this one is equal to the given value.
    If either operand is <code>NULL</code>, the returned value will
    be <code>NULL</code>.<p>

    @param value The value to compare to.<p>

    @return {@link BooleanSource}
  */
  public final BooleanSource eq(short value)
  {
    // This is the same as eq(double), with a short list source.
    return eq(
      getDataProvider().createListSource(new short[]{value})
    );
  }

  /**
    Return a BooleanSource representing a vector of boolean values
    that is <code>true</code> if the
    corresponding element of this one is greater than or equal to the
    given value.
    If either operand is <code>NULL</code>, the returned value will
    be <code>NULL</code>.<p>

    @param value The value to compare to.<p>

    @return {@link BooleanSource}
  */
  public final BooleanSource ge(double value)
  {
    // The value becomes a one-element list source for the inherited ge(Source). NULL on either
    // side gives NULL.
    return ge(
      getDataProvider().createListSource(new double[]{value})
    );
  }

  /**
    Return a BooleanSource representing a vector of boolean values
    that is <code>true</code> if the
    corresponding element of this one is greater than or equal to the
    given value.
    If either operand is <code>NULL</code>, the returned value will
    be <code>NULL</code>.<p>

    @param value The value to compare to.<p>

    @return {@link BooleanSource}
  */
  public final BooleanSource ge(float value)
  {
    // This is the same as ge(double), with a float list source.
    return ge(
      getDataProvider().createListSource(new float[]{value})
    );
  }

  /**
    Return a BooleanSource representing a vector of boolean values
    that is <code>true</code> if the
    corresponding element of this one is greater than or equal to the
    given value.
    If either operand is <code>NULL</code>, the returned value will
    be <code>NULL</code>.<p>

    @param value The value to compare to.<p>

    @return {@link BooleanSource}
  */
  public final BooleanSource ge(int value)
  {
    // This is the same as ge(double), with an int list source.
    return ge(
      getDataProvider().createListSource(new int[]{value})
    );
  }

  /**
    Return a BooleanSource representing a vector of boolean values
    that is <code>true</code> if the
    corresponding element of this one is greater than or equal to the
    given value.
    If either operand is <code>NULL</code>, the returned value will
    be <code>NULL</code>.<p>

    @param value The value to compare to.<p>

    @return {@link BooleanSource}
  */
  public final BooleanSource ge(short value)
  {
    // This is the same as ge(double), with a short list source.
    return ge(
      getDataProvider().createListSource(new short[]{value})
    );
  }

  /**
    Return this source if its definition is a {@link DataTypeDefinition};
    otherwise return the data type of this source's type.

    @return The data type <code>Source</code>.
  */
  public Source getDataType()
  {
    // A source defined by a DataTypeDefinition is itself a data type, so it returns itself.
    // Otherwise the answer is whatever this source's type reports as its data type.
    if (getDefinition() instanceof DataTypeDefinition)
      return this;
    else
      return getType().getDataType();
  }

  /**
    Return a BooleanSource representing a vector of boolean values
    that is <code>true</code> if the
    corresponding element of this one is greater than the given value.
    If either operand is <code>NULL</code>, the returned value will
    be <code>NULL</code>.<p>

    @param value The value to compare to.<p>

    @return {@link BooleanSource}
  */
  public final BooleanSource gt(double value)
  {
    // The value becomes a one-element list source for the inherited gt(Source). NULL on either
    // side gives NULL.
    return gt(
      getDataProvider().createListSource(new double[]{value})
    );
  }

  /**
    Return a BooleanSource representing a vector of boolean values
    that is <code>true</code> if the
    corresponding element of this one is greater than the given value.
    If either operand is <code>NULL</code>, the returned value will
    be <code>NULL</code>.<p>

    @param value The value to compare to.<p>

    @return {@link BooleanSource}
  */
  public final BooleanSource gt(float value)
  {
    // This is the same as gt(double), with a float list source.
    return gt(
      getDataProvider().createListSource(new float[]{value})
    );
  }

  /**
    Return a BooleanSource representing a vector of boolean values
    that is <code>true</code> if the
    corresponding element of this one is greater than the given value.
    If either operand is <code>NULL</code>, the returned value will
    be <code>NULL</code>.<p>

    @param value The value to compare to.<p>

    @return {@link BooleanSource}
  */
  public final BooleanSource gt(int value)
  {
    // This is the same as gt(double), with an int list source.
    return gt(
      getDataProvider().createListSource(new int[]{value})
    );
  }

  /**
    Return a BooleanSource representing a vector of boolean values
    that is <code>true</code> if the
    corresponding element of this one is greater than the given value.
    If either operand is <code>NULL</code>, the returned value will
    be <code>NULL</code>.<p>

    @param value The value to compare to.<p>

    @return {@link BooleanSource}
  */
  public final BooleanSource gt(short value)
  {
    // This is the same as gt(double), with a short list source.
    return gt(
      getDataProvider().createListSource(new short[]{value})
    );
  }

  /**
    Return a NumberSource whose values are the integer portion of this one.
    That is, decimals are truncated by this operation.

    @return An integer portion NumberSource.
  */
  public final NumberSource intpart()
  {
    // Truncation drops the fraction toward zero. For example, 2.7 gives 2 and -2.7 gives -2, not
    // -3.
    return getSourceExpressionFactory().intpart(this);
  }

  /**
    Return a BooleanSource representing a vector of boolean values
    that is <code>true</code> if the
    corresponding element of this one is less than or equal to the given value.
    If either operand is <code>NULL</code>, the returned value will
    be <code>NULL</code>.<p>

    This is the opposite of {@link #gt(double)}:
    <blockquote><pre>
      p.le(x) IS EQUIVALENT TO p.gt(x).not()
    </pre></blockquote>

    @param value The value to compare to.<p>

    @return {@link BooleanSource}
  */
  public final BooleanSource le(double value)
  {
    // The value becomes a one-element list source for the inherited le(Source). NULL on either
    // side gives NULL.
    return le(
      getDataProvider().createListSource(new double[]{value})
    );
  }

  /**
    Return a BooleanSource representing a vector of boolean values
    that is <code>true</code> if the
    corresponding element of this one is less than or equal to the given value.
    If either operand is <code>NULL</code>, the returned value will
    be <code>NULL</code>.<p>

    This is the opposite of {@link #gt(float)}:
    <blockquote><pre>
      p.le(x) IS EQUIVALENT TO p.gt(x).not()
    </pre></blockquote>

    @param value The value to compare to.<p>

    @return {@link BooleanSource}
  */
  public final BooleanSource le(float value)
  {
    // This is the same as le(double), with a float list source.
    return le(
      getDataProvider().createListSource(new float[]{value})
    );
  }

  /**
    Return a BooleanSource representing a vector of boolean values
    that is <code>true</code> if the
    corresponding element of this one is less than or equal to the given value.
    If either operand is <code>NULL</code>, the returned value will
    be <code>NULL</code>.<p>

    This is the opposite of {@link #gt(int)}:
    <blockquote><pre>
      p.le(x) IS EQUIVALENT TO p.gt(x).not()
    </pre></blockquote>

    @param value The value to compare to.<p>

    @return {@link BooleanSource}
  */
  public final BooleanSource le(int value)
  {
    // This is the same as le(double), with an int list source.
    return le(
      getDataProvider().createListSource(new int[]{value})
    );
  }

  /**
    Return a BooleanSource representing a vector of boolean values
    that is <code>true</code> if the
    corresponding element of this one is less than or equal to the given value.
    If either operand is <code>NULL</code>, the returned value will
    be <code>NULL</code>.<p>

    This is the opposite of {@link #gt(short)}:
    <blockquote><pre>
      p.le(x) IS EQUIVALENT TO p.gt(x).not()
    </pre></blockquote>

    @param value The value to compare to.<p>

    @return {@link BooleanSource}
  */
  public final BooleanSource le(short value)
  {
    // This is the same as le(double), with a short list source.
    return le(
      getDataProvider().createListSource(new short[]{value})
    );
  }

  /**
    Return a NumberSource whose values are the natural logarithm of this one.
    The data associated with this NumberSource must all be greater than zero
    or a NULL value will be returned where this NumberSource is less
    than or equal to zero.<p>

    @return A logarithm NumberSource.
  */
  public final NumberSource log()
  {
    // Values of zero or below are documented to give NULL rather than an error, so log of 0 is
    // NULL.
    return getSourceExpressionFactory().log(this);
  }

  /**
    Return a BooleanSource representing a vector of boolean values
    that is <code>true</code> if the
    corresponding element of this one is less than the given value.
    If either operand is <code>NULL</code>, the returned value will
    be <code>NULL</code>.<p>

    This is the opposite of {@link #ge(double)}:
    <blockquote><pre>
      p.lt(x) IS EQUIVALENT TO p.ge(x).not()
    </pre></blockquote>

    @param value The value to compare to.<p>

    @return {@link BooleanSource}
  */
  public final BooleanSource lt(double value)
  {
    // The value becomes a one-element list source for the inherited lt(Source). NULL on either
    // side gives NULL.
    return lt(
      getDataProvider().createListSource(new double[]{value})
    );
  }

  /**
    Return a BooleanSource representing a vector of boolean values
    that is <code>true</code> if the
    corresponding element of this one is less than the given value.
    If either operand is <code>NULL</code>, the returned value will
    be <code>NULL</code>.<p>

    This is the opposite of {@link #ge(float)}:
    <blockquote><pre>
      p.lt(x) IS EQUIVALENT TO p.ge(x).not()
    </pre></blockquote>

    @param value The value to compare to.<p>

    @return {@link BooleanSource}
  */
  public final BooleanSource lt(float value)
  {
    // This is the same as lt(double), with a float list source.
    return lt(
      getDataProvider().createListSource(new float[]{value})
    );
  }

  /**
    Return a BooleanSource representing a vector of boolean values
    that is <code>true</code> if the
    corresponding element of this one is less than the given value.
    If either operand is <code>NULL</code>, the returned value will
    be <code>NULL</code>.<p>

    This is the opposite of {@link #ge(int)}:
    <blockquote><pre>
      p.lt(x) IS EQUIVALENT TO p.ge(x).not()
    </pre></blockquote>

    @param value The value to compare to.<p>

    @return {@link BooleanSource}
  */
  public final BooleanSource lt(int value)
  {
    // This is the same as lt(double), with an int list source.
    return lt(
      getDataProvider().createListSource(new int[]{value})
    );
  }

  /**
    Return a BooleanSource representing a vector of boolean values
    that is <code>true</code> if the
    corresponding element of this one is less than the given value.
    If either operand is <code>NULL</code>, the returned value will
    be <code>NULL</code>.<p>

    This is the opposite of {@link #ge(short)}:
    <blockquote><pre>
      p.lt(x) IS EQUIVALENT TO p.ge(x).not()
    </pre></blockquote>

    @param value The value to compare to.<p>

    @return {@link BooleanSource}
  */
  public final BooleanSource lt(short value)
  {
    // This is the same as lt(double), with a short list source.
    return lt(
      getDataProvider().createListSource(new short[]{value})
    );
  }

  /**
    Return a NumberSource whose values are the maximum of this one.
    The dimensionality of the input and output
    is changed (the data associated with this NumberSource corresponding
    to the dimension is collapsed).  NULL values are ignored.<p>

    This method is equivalent to calling {@link #maximum(boolean)} with
    a true argument.

    @return A maximum NumberSource.
  */
  public final NumberSource maximum()
  {
    // The no-argument form fixes ignoreNulls to true.
    return maximum(true);
  }

  /**
    Return a NumberSource whose values are the maximum of this one.
    The dimensionality of the input and output
    is changed (the data associated with this NumberSource corresponding
    to the dimension is collapsed).<p>

    @param ignoreNulls If true, NULL values are ignored.
                       Otherwise, they are considered
                       in the maximum and the resulting value is interpreted
                       to also be NULL.

    @return A maximum NumberSource.
  */
  public final NumberSource maximum(
    boolean ignoreNulls
  )
  {
    // ignoreNulls is passed through. With false, one NULL makes the maximum for that cell NULL.
    return getSourceExpressionFactory().maximum(this, ignoreNulls);
  }

  /**
    Return a NumberSource whose values are the minimum of this one.
    The dimensionality of the input and output
    is changed (the data associated with this NumberSource corresponding
    to the dimension is collapsed).  NULL values are ignored.<p>

    This method is equivalent to calling {@link #minimum(boolean)} with
    a true argument.

    @return A minimum NumberSource.
  */
  public final NumberSource minimum()
  {
    // The no-argument form fixes ignoreNulls to true.
    return minimum(true);
  }

  /**
    Return a NumberSource whose values are the minimum of this one.
    The dimensionality of the input and output
    is changed (the data associated with this NumberSource corresponding
    to the dimension is collapsed).<p>

    @param ignoreNulls If true, NULL values are ignored.
                       Otherwise, they are considered
                       in the minimum and the resulting value is interpreted
                       to also be NULL.

    @return A minimum NumberSource.
  */
  public final NumberSource minimum(
    boolean ignoreNulls
  )
  {
    // ignoreNulls is passed through. With false, one NULL makes the minimum for that cell NULL.
    return getSourceExpressionFactory().minimum(this, ignoreNulls);
  }

  /**
    Return a NumberSource whose values are this one minus the given value.

    @param value. The value to subtract.<p>

    @return A subtracted NumberSource.
  */
  public final NumberSource minus(
    double value
  )
  {
    // The subtrahend becomes a one-element list source, so minus(2.0) subtracts 2 from every
    // value.
    return minus(
      getDataProvider().createListSource(new double[]{value})
    );
  }

  /**
    Return a NumberSource whose values are this one minus the given value.

    @param value. The value to subtract.<p>

    @return A subtracted NumberSource.
  */
  public final NumberSource minus(
    float value
  )
  {
    // This is the same as minus(double), with a float list source.
    return minus(
      getDataProvider().createListSource(new float[]{value})
    );
  }

  /**
    Return a NumberSource whose values are this one minus the given values.

    @param value. The values to subtract.<p>

    @return A subtracted NumberSource.
  */
  public final NumberSource minus(
    int value
  )
  {
    // This is the same as minus(double), with an int list source.
    return minus(
      getDataProvider().createListSource(new int[]{value})
    );
  }

  /**
    Return a NumberSource whose values are this one minus the given values.

    @param value. The values to subtract.<p>

    @return A subtracted NumberSource.
  */
  public final NumberSource minus(
    NumberSource value
  )
  {
    // Every minus overload ends here. This source is always the left operand.
    return getSourceExpressionFactory().minus(this, value);
  }

  /**
    Return a NumberSource whose values are this one minus the given values.

    @param value. The values to subtract.<p>

    @return A subtracted NumberSource.
  */
  public final NumberSource minus(
    short value
  )
  {
    // This is the same as minus(double), with a short list source.
    return minus(
      getDataProvider().createListSource(new short[]{value})
    );
  }

  /**
    Return a BooleanSource representing a vector of boolean values
    that is <code>true</code> if the
    corresponding element of this one is not equal to the given value.
    If either operand is <code>NULL</code>, the returned value will
    be <code>NULL</code>.<p>

    This is the opposite of {@link #eq(double)}:
    <blockquote><pre>
      p.ne(x) IS EQUIVALENT TO p.eq(x).not()
    </pre></blockquote>

    @param value The value to compare to.<p>

    @return {@link BooleanSource}
  */
  public final BooleanSource ne(double value)
  {
    // The value becomes a one-element list source for the inherited ne(Source). NULL on either
    // side gives NULL.
    return ne(
      getDataProvider().createListSource(new double[]{value})
    );
  }

  /**
    Return a BooleanSource representing a vector of boolean values
    that is <code>true</code> if the
    corresponding element of this one is not equal to the given value.
    If either operand is <code>NULL</code>, the returned value will
    be <code>NULL</code>.<p>

    This is the opposite of {@link #eq(float)}:
    <blockquote><pre>
      p.ne(x) IS EQUIVALENT TO p.eq(x).not()
    </pre></blockquote>

    @param value The value to compare to.<p>

    @return {@link BooleanSource}
  */
  public final BooleanSource ne(float value)
  {
    // This is the same as ne(double), with a float list source.
    return ne(
      getDataProvider().createListSource(new float[]{value})
    );
  }

  /**
    Return a BooleanSource representing a vector of boolean values
    that is <code>true</code> if the
    corresponding element of this one is not equal to the given value.
    If either operand is <code>NULL</code>, the returned value will
    be <code>NULL</code>.<p>

    This is the opposite of {@link #eq(int)}:
    <blockquote><pre>
      p.ne(x) IS EQUIVALENT TO p.eq(x).not()
    </pre></blockquote>

    @param value The value to compare to.<p>

    @return {@link BooleanSource}
  */
  public final BooleanSource ne(int value)
  {
    // This is the same as ne(double), with an int list source.
    return ne(
      getDataProvider().createListSource(new int[]{value})
    );
  }

  /**
    Return a BooleanSource representing a vector of boolean values
    that is <code>true</code> if the
    corresponding element of this one is not equal to the given value.
    If either operand is <code>NULL</code>, the returned value will
    be <code>NULL</code>.<p>

    This is the opposite of {@link #eq(short)}:
    <blockquote><pre>
      p.ne(x) IS EQUIVALENT TO p.eq(x).not()
    </pre></blockquote>

    @param value The value to compare to.<p>

    @return {@link BooleanSource}
  */
  public final BooleanSource ne(short value)
  {
    // This is the same as ne(double), with a short list source.
    return ne(
      getDataProvider().createListSource(new short[]{value})
    );
  }

  /**
    Return a NumberSource whose values are the negation of this one.

    @return A negation NumberSource.
  */
  public final NumberSource negate()
  {
    // Negation is a unary expression with no operands beyond this source.
    return getSourceExpressionFactory().negate(this);
  }

  /**
    Return a NumberSource whose values are this one plus the given value.

    @param value. The value to add.<p>

    @return An added NumberSource.
  */
  public final NumberSource plus(
    double value
  )
  {
    // The addend becomes a one-element list source, so plus(1.0) adds 1 to every value.
    return plus(
      getDataProvider().createListSource(new double[]{value})
    );
  }

  /**
    Return a NumberSource whose values are this one plus the given value.

    @param value. The value to add.<p>

    @return An added NumberSource.
  */
  public final NumberSource plus(
    float value
  )
  {
    // This is the same as plus(double), with a float list source.
    return plus(
      getDataProvider().createListSource(new float[]{value})
    );
  }

  /**
    Return a NumberSource whose values are this one plus the given value.

    @param value. The value to add.<p>

    @return An added NumberSource.
  */
  public final NumberSource plus(
    int value
  )
  {
    // This is the same as plus(double), with an int list source.
    return plus(
      getDataProvider().createListSource(new int[]{value})
    );
  }

  /**
    Return a NumberSource whose values are this one plus the given values.

    @param value. The values to add.<p>

    @return An added NumberSource.
  */
  public final NumberSource plus(
    NumberSource value
  )
  {
    // Every plus overload ends here. This source is always the left operand.
    return getSourceExpressionFactory().plus(this, value);
  }

  /**
    Return a NumberSource whose values are this one plus the given value.

    @param value. The value to add.<p>

    @return An added NumberSource.
  */
  public final NumberSource plus(
    short value
  )
  {
    // This is the same as plus(double), with a short list source.
    return plus(
      getDataProvider().createListSource(new short[]{value})
    );
  }
  /**
    Return a NumberSource listing the position of the specified value
    in the NumberSource.
 
    @param value The value to find the position of.
 
    @return A NumberSource of the position of the value.
  */
  public final NumberSource positionOfValue(double value)
  {
    // The single value is wrapped in a one-element array and takes the array path.
    return positionOfValues(new double[]{value});
  }
 
  /**
    Return a NumberSource listing the position of the specified value
    in the NumberSource.
 
    @param value The value to find the position of.
 
    @return A NumberSource of the position of the value.
  */
  public final NumberSource positionOfValue(float value)
  {
    // This is the same as positionOfValue(double), with a float array.
    return positionOfValues(new float[]{value});
  }
 
  /**
    Return a NumberSource listing the position of the specified value
    in the NumberSource.
 
    @param value The value to find the position of.
 
    @return A NumberSource of the position of the value.
  */
  public final NumberSource positionOfValue(int value)
  {
    // This is the same as positionOfValue(double), with an int array.
    return positionOfValues(new int[]{value});
  }
 
  /**
    Return a NumberSource listing the position of the specified value
    in the NumberSource.
 
    @param value The value to find the position of.
 
    @return A NumberSource of the position of the value.
  */
  public final NumberSource positionOfValue(short value)
  {
    // This is the same as positionOfValue(double), with a short array.
    return positionOfValues(new short[]{value});
  }
 
  /**
    Return a NumberSource listing the position of the specified values
    in the NumberSource.
 
    @param values The values to find the position of.
 
    @return A NumberSource of the position of the values.
  */
  public final NumberSource positionOfValues(double[] values)
  {
    // The inherited positionOfValues(Source) result is returned without a cast, unlike
    // appendValues, removeValues and selectValues.
    return positionOfValues(getDataProvider().createListSource(values));
  }
 
  /**
    Return a NumberSource listing the position of the specified values
    in the NumberSource.
 
    @param values The values to find the position of.
 
    @return A NumberSource of the position of the values.
  */
  public final NumberSource positionOfValues(float[] values)
  {
    // This is the same as positionOfValues(double[]), with float values.
    return positionOfValues(getDataProvider().createListSource(values));
  }
 
  /**
    Return a NumberSource listing the position of the specified values
    in the NumberSource.
 
    @param values The values to find the position of.
 
    @return A NumberSource of the position of the values.
  */
  public final NumberSource positionOfValues(int[] values)
  {
    // This is the same as positionOfValues(double[]), with int values.
    return positionOfValues(getDataProvider().createListSource(values));
  }
 
  /**
    Return a NumberSource listing the position of the specified values
    in the NumberSource.
 
    @param values The values to find the position of.
 
    @return A NumberSource of the position of the values.
  */
  public final NumberSource positionOfValues(short[] values)
  {
    // This is the same as positionOfValues(double[]), with short values.
    return positionOfValues(getDataProvider().createListSource(values));
  }
 
  /**
    Return a NumberSource whose values are this one to the power of the given
    value.

    @param value. The power of the value.<p>

    @return A powered values NumberSource.
  */
  public final NumberSource pow(
    double value
  )
  {
    // The exponent becomes a one-element list source, so pow(2.0) squares every value.
    return pow(
      getDataProvider().createListSource(new double[]{value})
    );
  }

  /**
    Return a NumberSource whose values are this one to the power of the given
    value.

    @param value. The power of the value.<p>

    @return A powered values NumberSource.
  */
  public final NumberSource pow(
    float value
  )
  {
    // This is the same as pow(double), with a float list source.
    return pow(
      getDataProvider().createListSource(new float[]{value})
    );
  }

  /**
    Return a NumberSource whose values are this one to the power of the given
    values.

    @param value. The power of the values.<p>

    @return A powered values NumberSource.
  */
  public final NumberSource pow(
    int value
  )
  {
    // This is the same as pow(double), with an int list source.
    return pow(
      getDataProvider().createListSource(new int[]{value})
    );
  }

  /**
    Return a NumberSource whose values are this one to the power of the given
    values.

    @param value. The power of the values.<p>

    @return A powered values NumberSource.
  */
  public final NumberSource pow(
    NumberSource value
  )
  {
    // Every pow overload ends here. This source is the base and the argument is the exponent.
    return getSourceExpressionFactory().pow(this, value);
  }

  /**
    Return a NumberSource whose values are this one to the power of the given
    values.

    @param value. The power of the values.<p>

    @return A powered values NumberSource.
  */
  public final NumberSource pow(
    short value
  )
  {
    // This is the same as pow(double), with a short list source.
    return pow(
      getDataProvider().createListSource(new short[]{value})
    );
  }
  /**
    Return a NumberSource whose values are the remainder of this one
    divided by the given value.

    @param value. The value to divide by.<p>

    @return A rem NumberSource.
  */
  public final NumberSource rem(
    double value
  )
  {
    // The divisor becomes a one-element list source. Unlike div, there is no zeroDivide choice
    // here.
    return rem(
      getDataProvider().createListSource(new double[]{value})
    );
  }

  /**
    Return a NumberSource whose values are the remainder of this one
    divided by the given value.

    @param value. The value to divide by.<p>

    @return A rem NumberSource.
  */
  public final NumberSource rem(
    float value
  )
  {
    // This is the same as rem(double), with a float list source.
    return rem(
      getDataProvider().createListSource(new float[]{value})
    );
  }

  /**
    Return a NumberSource whose values are the remainder of this one
    divided by the given value.

    @param value. The value to divide by.<p>

    @return A rem NumberSource.
  */
  public final NumberSource rem(
    int value
  )
  {
    // This is the same as rem(double), with an int list source.
    return rem(
      getDataProvider().createListSource(new int[]{value})
    );
  }

  /**
    Return a NumberSource whose values are the remainder of this one
    divided by the given values.

    @param value. The values to divide by.<p>

    @return A rem NumberSource.
  */
  public final NumberSource rem(
    NumberSource value
  )
  {
    // Every rem overload ends here. This source is the dividend.
    return getSourceExpressionFactory().rem(this, value);
  }

  /**
    Return a NumberSource whose values are the remainder of this one
    divided by the given value.

    @param value. The value to divide by.<p>

    @return A rem NumberSource.
  */
  public final NumberSource rem(
    short value
  )
  {
    // This is the same as rem(double), with a short list source.
    return rem(
      getDataProvider().createListSource(new short[]{value})
    );
  }

  /**
    Return a NumberSource whose values are those of this one without
    the given value.
 
    @param value The value to remove.
 
    @return A NumberSource without the value.
  */
  public final NumberSource removeValue(double value)
  {
    // The single value is wrapped in a one-element array and takes the array path.
    return removeValues(new double[]{value});
  }
 
  /**
    Return a NumberSource whose values are those of this one without
    the given value.
 
    @param value The value to remove.
 
    @return A NumberSource without the value.
  */
  public final NumberSource removeValue(float value)
  {
    // This is the same as removeValue(double), with a float array.
    return removeValues(new float[]{value});
  }
 
  /**
    Return a NumberSource whose values are those of this one without
    the given value.
 
    @param value The value to remove.
 
    @return A NumberSource without the value.
  */
  public final NumberSource removeValue(int value)
  {
    // This is the same as removeValue(double), with an int array.
    return removeValues(new int[]{value});
  }
 
  /**
    Return a NumberSource whose values are those of this one without
    the given value.
 
    @param value The value to remove.
 
    @return A NumberSource without the value.
  */
  public final NumberSource removeValue(short value)
  {
    // This is the same as removeValue(double), with a short array.
    return removeValues(new short[]{value});
  }
 
  /**
    Return a NumberSource whose values are those of this one without
    the given values.
 
    @param values The values to remove.
 
    @return A NumberSource without the values.
  */
  public final NumberSource removeValues(double[] values)
  {
    // The cast assumes the inherited removeValues(Source) returns a NumberSource for a number
    // source.
    return (NumberSource)removeValues(getDataProvider().createListSource(values));
  }
 
  /**
    Return a NumberSource whose values are those of this one without
    the given values.
 
    @param values The values to remove.
 
    @return A NumberSource without the values.
  */
  public final NumberSource removeValues(float[] values)
  {
    // This is the same as removeValues(double[]), with float values.
    return (NumberSource)removeValues(getDataProvider().createListSource(values));
  }
 
  /**
    Return a NumberSource whose values are those of this one without
    the given values.
 
    @param values The values to remove.
 
    @return A NumberSource without the values.
  */
  public final NumberSource removeValues(int[] values)
  {
    // This is the same as removeValues(double[]), with int values.
    return (NumberSource)removeValues(getDataProvider().createListSource(values));
  }
 
  /**
    Return a NumberSource whose values are those of this one without
    the given values.
 
    @param values The values to remove.
 
    @return A NumberSource without the values.
  */
  public final NumberSource removeValues(short[] values)
  {
    // This is the same as removeValues(double[]), with short values.
    return (NumberSource)removeValues(getDataProvider().createListSource(values));
  }

  /**
    Return a NumberSource whose values are this one rounded using the given
    value.

    @param value. The rounding value.<p>

    @return A rounded NumberSource.
  */
  public final NumberSource round(
    double value
  )
  {
    // The rounding value becomes a one-element list source. How it is applied is left to the
    // factory.
    return round(
      getDataProvider().createListSource(new double[]{value})
    );
  }

  /**
    Return a NumberSource whose values are this one rounded using the given
    value.

    @param value. The rounding value.<p>

    @return A rounded NumberSource.
  */
  public final NumberSource round(
    float value
  )
  {
    // This is the same as round(double), with a float list source.
    return round(
      getDataProvider().createListSource(new float[]{value})
    );
  }

  /**
    Return a NumberSource whose values are this one rounded using the given
    value.

    @param value. The rounding value.<p>

    @return A rounded NumberSource.
  */
  public final NumberSource round(
    int value
  )
  {
    // This is the same as round(double), with an int list source.
    return round(
      getDataProvider().createListSource(new int[]{value})
    );
  }

  /**
    Return a NumberSource whose values are this one rounded using the given
    values.

    @param value. The rounding values.<p>

    @return A rounded NumberSource.
  */
  public final NumberSource round(
    NumberSource value
  )
  {
    // Every round overload ends here.
    return getSourceExpressionFactory().round(this, value);
  }

  /**
    Return a NumberSource whose values are this one rounded using the given
    value.

    @param value. The rounding value.<p>

    @return A rounded NumberSource.
  */
  public final NumberSource round(
    short value
  )
  {
    // This is the same as round(double), with a short list source.
    return round(
      getDataProvider().createListSource(new short[]{value})
    );
  }
 
  /**
    Return a NumberSource limited to the given value of this one.
 
    @param value The value to select.
 
    @return A selected NumberSource.
  */
  public final NumberSource selectValue(double value)
  {
    // The single value is wrapped in a one-element array and takes the array path.
    return selectValues(new double[]{value});
  }
 
  /**
    Return a NumberSource limited to the given value of this one.
 
    @param value The value to select.
 
    @return A selected NumberSource.
  */
  public final NumberSource selectValue(float value)
  {
    // This is the same as selectValue(double), with a float array.
    return selectValues(new float[]{value});
  }
 
  /**
    Return a NumberSource limited to the given value of this one.
 
    @param value The value to select.
 
    @return A selected NumberSource.
  */
  public final NumberSource selectValue(int value)
  {
    // This is the same as selectValue(double), with an int array.
    return selectValues(new int[]{value});
  }
 
  /**
    Return a NumberSource limited to the given value of this one.
 
    @param value The value to select.
 
    @return A selected NumberSource.
  */
  public final NumberSource selectValue(short value)
  {
    // This is the same as selectValue(double), with a short array.
    return selectValues(new short[]{value});
  }
 
  /**
    Return a NumberSource limited to the given values of this one.
 
    @param values The values to select.
 
    @return A selected NumberSource.
  */
  public final NumberSource selectValues(double[] values)
  {
    // The cast assumes the inherited selectValues(Source) returns a NumberSource for a number
    // source.
    return (NumberSource)selectValues(getDataProvider().createListSource(values));
  }
 
  /**
    Return a NumberSource limited to the given values of this one.
 
    @param values The values to select.
 
    @return A selected NumberSource.
  */
  public final NumberSource selectValues(float[] values)
  {
    // This is the same as selectValues(double[]), with float values.
    return (NumberSource)selectValues(getDataProvider().createListSource(values));
  }
 
  /**
    Return a NumberSource limited to the given values of this one.
 
    @param values The values to select.
 
    @return A selected NumberSource.
  */
  public final NumberSource selectValues(int[] values)
  {
    // This is the same as selectValues(double[]), with int values.
    return (NumberSource)selectValues(getDataProvider().createListSource(values));
  }
 
  /**
    Return a NumberSource limited to the given values of this one.
 
    @param values The values to select.
 
    @return A selected NumberSource.
  */
  public final NumberSource selectValues(short[] values)
  {
    // This is the same as selectValues(double[]), with short values.
    return (NumberSource)selectValues(getDataProvider().createListSource(values));
  }

  /**
    Return a NumberSource whose input is the sine of this one.

    @return A sine NumberSource.
  */
  public final NumberSource sin()
  {
    return getSourceExpressionFactory().sin(this);
  }

  /**
    Return a NumberSource whose input is the hyperbolic sine of this one.

    @return A hyperbolic sine NumberSource.
  */
  public final NumberSource sinh()
  {
    return getSourceExpressionFactory().sinh(this);
  }

  /**
    Return a NumberSource whose input is the square root of this one.

    @return A square root NumberSource.
  */
  public final NumberSource sqrt()
  {
    // Negative inputs are not rejected here; their result is left to the expression's evaluation.
    return getSourceExpressionFactory().sqrt(this);
  }

  /**
    Return a NumberSource whose input is the standard deviation of this one
    and ignores nulls.

    @return A standard deviation NumberSource.
  */
  public final NumberSource stdev()
  {
    // The no-argument form fixes ignoreNulls to true.
    return stdev(true);
  }

  /**
    Return a NumberSource whose input is the standard deviation of this one.

    @param ignoreNulls If true, NULL values are ignored.
                       Otherwise, they are considered
                       in the stdev and the resulting value is interpreted
                       to also be NULL.

    @return A standard deviation NumberSource.
  */
  public final NumberSource stdev(
    boolean ignoreNulls
  )
  {
    // ignoreNulls is passed through. With false, one NULL makes that standard deviation NULL.
    return getSourceExpressionFactory().stdev(this, ignoreNulls);
  }

  /**
    Return a NumberSource whose input is the tangent of this one.

    @return A tangent NumberSource.
  */
  public final NumberSource tan()
  {
    return getSourceExpressionFactory().tan(this);
  }

  /**
    Return a NumberSource whose input is the hyperbolic tangent of this one.

    @return A hyperbolic tangent NumberSource.
  */
  public final NumberSource tanh()
  {
    return getSourceExpressionFactory().tanh(this);
  }

  /**
    Return a NumberSource whose values are the values of this one times the
    given values.

    @param multiplier. The multiplicand.<p>

    @return A multiplied NumberSource.
  */
  public final NumberSource times(
    double multiplier
  )
  {
    // The multiplier becomes a one-element list source, so times(2.0) doubles every value.
    return times(getDataProvider().createListSource(new double[]{multiplier}));
  }

  /**
    Return a NumberSource whose values are the values of this one times the
    given values.

    @param multiplier. The multiplicand.<p>

    @return A multiplied NumberSource.
  */
  public final NumberSource times(
    float multiplier
  )
  {
    // This is the same as times(double), with a float list source.
    return times(getDataProvider().createListSource(new float[]{multiplier}));
  }

  /**
    Return a NumberSource whose values are the values of this one times the
    given values.

    @param multiplier. The multiplicand.<p>

    @return A multiplied NumberSource.
  */
  public final NumberSource times(
    int multiplier
  )
  {
    // This is the same as times(double), with an int list source.
    return times(getDataProvider().createListSource(new int[]{multiplier}));
  }

  /**
    Return a NumberSource whose values are the values of this one times the
    given values.

    @param multiplier. The multiplicand.<p>

    @return A multiplied NumberSource.
  */
  public final NumberSource times(
    NumberSource multiplier
  )
  {
    // Every times overload ends here.
    return getSourceExpressionFactory().times(this, multiplier);
  }

  /**
    Return a NumberSource whose values are the values of this one times the
    given values.

    @param multiplier. The multiplicand.<p>

    @return A multiplied NumberSource.
  */
  public final NumberSource times(
    short multiplier
  )
  {
    // This is the same as times(double), with a short list source.
    return times(getDataProvider().createListSource(new short[]{multiplier}));
  }

  /**
    Return a NumberSource whose values are the total of this one.
    The dimensionality of the input and output
    is changed (the data associated with this NumberSource corresponding
    to the dimension is collapsed).<p>

    This method is equivalent to calling {@link #total(boolean)} with
    a true argument.

    @return A total NumberSource.
  */
  public final NumberSource total()
  {
    // The no-argument form fixes ignoreNulls to true, so NULL members add nothing.
    return total(true);
  }

  /**
    Return a NumberSource whose values are the total of this one.
    The dimensionality of the input and output
    is changed (the data associated with this NumberSource corresponding
    to the dimension is collapsed).<p>

    @param ignoreNulls If true, NULL values are ignored.
                       Otherwise, they are considered
                       in the total and the resulting value is interpreted
                       to also be NULL.

    @return A total NumberSource.
  */
  public final NumberSource total(
    boolean ignoreNulls
  )
  {
    // ignoreNulls is passed through. With false, one NULL makes that total NULL.
    return getSourceExpressionFactory().total(this, ignoreNulls);
  }

  /**
    Return a NumberSource whose values are the lead of this one, that is
    the lag with the specified amount negated.

    @param hierarchy The hierarchy to lead over.
    @param lag The amount of lead to use.

    @return A lead NumberSource.
  */
  public final NumberSource lead(
    MdmLevelHierarchy     hierarchy,
    int              lag
  )
  {
    // A lead is a lag with the sign flipped, so lead(h, 2) becomes lag(h, -2). Negating
    // Integer.MIN_VALUE overflows back to Integer.MIN_VALUE, so that one amount is passed
    // unchanged.
    return lag(hierarchy, -lag);
  }

  /**
    Return a NumberSource whose values are the lag of this one measured
    positively with the specified lag.

    @param hierarchy The hierarchy to lag over.
    @param lag The amount of lag to use.

    @return A positive lag NumberSource.
  */
  public final NumberSource lag(
    MdmLevelHierarchy     hierarchy,
    int              lag
  )
  {
    // All lead and lag calls reach the factory here. The amount is passed as is, negative values
    // included.
    return getSourceExpressionFactory().lag(this, hierarchy, lag);
  }

  /**
    Return a NumberSource whose values are the lag measured in months of
    this one measured
    positively with the specified lag.

    @param hierarchy The hierarchy to lag over.
    @param lag The amount of lag to use.

    @return A positive lag NumberSource.
  */
  public final NumberSource lagMonths(
    MdmLevelHierarchy     hierarchy,
    int              lag
  )
  {
    // This is the month-based lag that lagQuarters and lagYears build on. The amount is passed
    // unchanged.
    return getSourceExpressionFactory().lagMonths(this, hierarchy, lag);
  }

  /**
    Return a NumberSource whose values are the lag measured in quarters
    of this one, computed as a lag of three months per quarter.

    @param hierarchy The hierarchy to lag over.
    @param lag The amount of lag to use.

    @return A positive lag NumberSource.
  */
  public final NumberSource lagQuarters(
    MdmLevelHierarchy     hierarchy,
    int              lag
  )
  {
    // A quarter is three months, so lagQuarters(h, 2) becomes lagMonths(h, 6). The int product
    // wraps silently once |lag| exceeds 715827882.
    return lagMonths(hierarchy, lag * 3);
  }

  /**
    Return a NumberSource whose values are the lag measured in years
    of this one, computed as a lag of twelve months per year.

    @param hierarchy The hierarchy to lag over.
    @param lag The amount of lag to use.

    @return A positive lag NumberSource.
  */
  public final NumberSource lagYears(
    MdmLevelHierarchy     hierarchy,
    int              lag
  )
  {
    // A year is twelve months, so lagYears(h, 1) becomes lagMonths(h, 12). The product wraps once
    // |lag| exceeds 178956970.
    return lagMonths(hierarchy, lag * 12);
  }

  /**
    Return a NumberSource whose values are the lag measured in days
    of this one.

    @param hierarchy The hierarchy to lag over.
    @param lag The amount of lag to use.

    @return A positive lag NumberSource.
  */
  public final NumberSource lagDays(
    MdmLevelHierarchy     hierarchy,
    int              lag
  )
  {
    // This is the day-based lag that lagWeeks builds on. The amount is passed unchanged.
    return getSourceExpressionFactory().lagDays(this, hierarchy, lag);
  }

  /**
    Return a NumberSource whose values are the lag measured in weeks
    of this one, computed as a lag of seven days per week.

    @param hierarchy The hierarchy to lag over.
    @param lag The amount of lag to use.

    @return A positive lag NumberSource.
  */
  public final NumberSource lagWeeks(
    MdmLevelHierarchy     hierarchy,
    int              lag
  )
  {
    // A week is seven days, so lagWeeks(h, 3) becomes lagDays(h, 21). The product wraps once |lag|
    // exceeds 306783378.
    return lagDays(hierarchy, lag * 7);
  }

  /**
    Return a cumulative total NumberSource over the specified hierarchy.

    @param hierarchy The hierarchy to compute the cumulative total over.
    @param lag The lag to use when computing the cumulative total.

    @return A cumulative total NumberSource (over a single hierarchy).
  */
  public final NumberSource cumulativeTotal(
    MdmLevelHierarchy     hierarchy,
    int              lag
  )
  {
    // The two-argument form passes null as the terminating level, which goes straight to the
    // factory.
    return cumulativeTotal(hierarchy, lag, null);
  }

  /**
    Return a cumulative total NumberSource over the specified hierarchy.

    @param hierarchy The hierarchy to compute the cumulative total over.
    @param lag The lag to use when computing the cumulative total.
    @param terminatingLevel The level to terminate the cumulative total at.

    @return A cumulative total NumberSource (over a single hierarchy).
  */
  public final NumberSource cumulativeTotal(
    MdmLevelHierarchy     hierarchy,
    int              lag,
    MdmLevel              terminatingLevel
  )
  {
    // hierarchy, lag and terminatingLevel are passed unchanged, with no null checks here.
    return getSourceExpressionFactory().cumulativeTotal(this, hierarchy, lag, terminatingLevel);
  }

  /**
    Return a cumulative average NumberSource over the specified hierarchy.

    @param hierarchy The hierarchy to compute the cumulative average over.
    @param lag The lag to use when computing the cumulative average.

    @return A cumulative average NumberSource (over a single hierarchy).
  */
  public final NumberSource cumulativeAverage(
    MdmLevelHierarchy     hierarchy,
    int              lag
  )
  {
    // The two-argument form passes null as the terminating level.
    return cumulativeAverage(hierarchy, lag, null);
  }

  /**
    Return a cumulative average NumberSource over the specified hierarchy.

    @param hierarchy The hierarchy to compute the cumulative average over.
    @param lag The lag to use when computing the cumulative average.
    @param terminatingLevel The level to terminate the cumulative average at.

    @return A cumulative average NumberSource (over a single hierarchy).
  */
  public final NumberSource cumulativeAverage(
    MdmLevelHierarchy     hierarchy,
    int              lag,
    MdmLevel              terminatingLevel
  )
  {
    // The arguments are passed unchanged, with no null checks here.
    return getSourceExpressionFactory().cumulativeAverage(this, hierarchy, lag, terminatingLevel);
  }

  /**
    Return a cumulative maximum NumberSource over the specified hierarchy.

    @param hierarchy The hierarchy to compute the cumulative maximum over.
    @param lag The lag to use when computing the cumulative maximum.

    @return A cumulative maximum NumberSource (over a single hierarchy).
  */
  public final NumberSource cumulativeMaximum(
    MdmLevelHierarchy     hierarchy,
    int              lag
  )
  {
    // The two-argument form passes null as the terminating level.
    return cumulativeMaximum(hierarchy, lag, null);
  }

  /**
    Return a cumulative maximum NumberSource over the specified hierarchy.

    @param hierarchy The hierarchy to compute the cumulative maximum over.
    @param lag The lag to use when computing the cumulative maximum.
    @param terminatingLevel The level to terminate the cumulative maximum at.

    @return A cumulative maximum NumberSource (over a single hierarchy).
  */
  public final NumberSource cumulativeMaximum(
    MdmLevelHierarchy     hierarchy,
    int              lag,
    MdmLevel              terminatingLevel
  )
  {
    // The arguments are passed unchanged, with no null checks here.
    return getSourceExpressionFactory().cumulativeMaximum(this, hierarchy, lag, terminatingLevel);
  }

  /**
    Return a cumulative minimum NumberSource over the specified hierarchy.

    @param hierarchy The hierarchy to compute the cumulative minimum over.
    @param lag The lag to use when computing the cumulative minimum.

    @return A cumulative minimum NumberSource (over a single hierarchy).
  */
  public final NumberSource cumulativeMinimum(
    MdmLevelHierarchy     hierarchy,
    int              lag
  )
  {
    // The two-argument form passes null as the terminating level.
    return cumulativeMinimum(hierarchy, lag, null);
  }

  /**
    Return a cumulative minimum NumberSource over the specified hierarchy.

    @param hierarchy The hierarchy to compute the cumulative minimum over.
    @param lag The lag to use when computing the cumulative minimum.
    @param terminatingLevel The level to terminate the cumulative minimum at.

    @return A cumulative minimum NumberSource (over a single hierarchy).
  */
  public final NumberSource cumulativeMinimum(
    MdmLevelHierarchy     hierarchy,
    int              lag,
    MdmLevel              terminatingLevel
  )
  {
    // The arguments are passed unchanged, with no null checks here.
    return getSourceExpressionFactory().cumulativeMinimum(this, hierarchy, lag, terminatingLevel);
  }

  /**
    Return a moving total NumberSource over the specified hierarchy.

    @param hierarchy The hierarchy to compute the moving total over.
    @param before The number of members before to include when computing the
           moving total.
    @param after The number of members after to include when computing the
           moving total.

    @return A moving total NumberSource (over a single hierarchy).
  */
  public final NumberSource movingTotal(
    MdmLevelHierarchy     hierarchy,
    int              before,
    int              after
  )
  {
    // before and after are passed unchanged. Nothing here rejects negative counts.
    return getSourceExpressionFactory().movingTotal(this, hierarchy, before, after);
  }

  /**
    Return a moving average NumberSource over the specified hierarchy.

    @param hierarchy The hierarchy to compute the moving average over.
    @param before The number of members before to include when computing the
           moving average.
    @param after The number of members after to include when computing the
           moving average.

    @return A moving average NumberSource (over a single hierarchy).
  */
  public final NumberSource movingAverage(
    MdmLevelHierarchy     hierarchy,
    int              before,
    int              after
  )
  {
    // before and after are passed unchanged. Nothing here rejects negative counts.
    return getSourceExpressionFactory().movingAverage(this, hierarchy, before, after);
  }

  /**
    Return a moving maximum NumberSource over the specified hierarchy.

    @param hierarchy The hierarchy to compute the moving maximum over.
    @param before The number of members before to include when computing the
           moving maximum.
    @param after The number of members after to include when computing the
           moving maximum.

    @return A moving maximum NumberSource (over a single hierarchy).
  */
  public final NumberSource movingMaximum(
    MdmLevelHierarchy     hierarchy,
    int              before,
    int              after
  )
  {
    // before and after are passed unchanged. Nothing here rejects negative counts.
    return getSourceExpressionFactory().movingMaximum(this, hierarchy, before, after);
  }

  /**
    Return a moving minimum NumberSource over the specified hierarchy.

    @param hierarchy The hierarchy to compute the moving minimum over.
    @param before The number of members before to include when computing the
           moving minimum.
    @param after The number of members after to include when computing the
           moving minimum.

    @return A moving minimum NumberSource (over a single hierarchy).
  */
  public final NumberSource movingMinimum(
    MdmLevelHierarchy     hierarchy,
    int              before,
    int              after
  )
  {
    // before and after are passed unchanged. Nothing here rejects negative counts.
    return getSourceExpressionFactory().movingMinimum(this, hierarchy, before, after);
  }

  /**
    Return a NumberSource whose values are the median of this one.

    @return A median NumberSource.
  */
  public final NumberSource median()
  {
    // Unlike average or total, median has no ignoreNulls flag. NULL handling is whatever the
    // factory applies.
    return getSourceExpressionFactory().median(this);
  }

  /**
    Return a NumberSource whose values are the variance of this one.

    @return A variance NumberSource.
  */
  public final NumberSource variance()
  {
    // There is no ignoreNulls flag here; NULL handling is left to the factory.
    return getSourceExpressionFactory().variance(this);
  }

  /**
    Return a NumberSource whose values are the population variance
    of this one.

    @return A population variance NumberSource.
  */
  public final NumberSource variancePop()
  {
    return getSourceExpressionFactory().variancePop(this);
  }

  /**
    Return a NumberSource whose values are the sample variance of this one.

    @return A sample variance NumberSource.
  */
  public final NumberSource varianceSamp()
  {
    return getSourceExpressionFactory().varianceSamp(this);
  }

  /**
    Return a NumberSource whose values are the population standard deviation
    of this one.

    @return A population standard deviation NumberSource.
  */
  public final NumberSource stdevPop()
  {
    // There is no ignoreNulls flag here, unlike stdev(boolean).
    return getSourceExpressionFactory().stdevPop(this);
  }

  /**
    Return a NumberSource whose values are the sample standard deviation
    of this one.

    @return A sample standard deviation NumberSource.
  */
  public final NumberSource stdevSamp()
  {
    return getSourceExpressionFactory().stdevSamp(this);
  }

  public final NumberSource positionalPeriodsAgo(
    MdmLevelHierarchy h, MdmLevel l, int numPeriodsAgo)
  {
    // h, l and numPeriodsAgo go to the factory unchanged, with no null or sign check here.
    return getSourceExpressionFactory().positionalPeriodsAgo(this, h, l, numPeriodsAgo);
  }

}
