package oracle.olapi.data.source;

import java.util.Date;

public final class BooleanSource extends Source
{
  public final BooleanSource and(BooleanSource operand)
  {
    // Element-wise conjunction; joining this Source with the operand is left to the expression
    // factory.
    return getSourceExpressionFactory().and(this, operand);
  }

  public final BooleanSource and(boolean operand)
  {
    // Short circuit: x and true is x, so no new expression is built.
    if (operand)
    {
      return this;
    }
    else
    {
      // x and false is false for every row, so a one-value list Source replaces the whole
      // expression.
      return getDataProvider().createListSource(new boolean[] {false});
    }
  }

  public final BooleanSource appendValue(boolean value)
  {
    return appendValues(new boolean[] {value});
  }

  public final BooleanSource appendValues(boolean[] values)
  {
    // The cast holds because appending a list of booleans to a BooleanSource yields a
    // BooleanSource.
    return (BooleanSource) appendValues(getDataProvider().createListSource(values));
  }

  /**
   * Lets the base class create a Source of this same subtype from a definition.
   */
  Source createInstance(SourceDefinition def)
  {
    return new BooleanSource(def);
  }

  public final BooleanSource eq(boolean value)
  {
    return eq(getDataProvider().createListSource(new boolean [] {value}));
  }

  public final BooleanSource forAll()
  {
    // forAll, forAny and forNone with no argument test against true.
    return forAll(true);
  }

  public final BooleanSource forAll(boolean forValue)
  {
    return getSourceExpressionFactory().forAll(this, forValue);
  }

  public final BooleanSource forAny()
  {
    return forAny(true);
  }

  public final BooleanSource forAny(boolean forValue)
  {
    return getSourceExpressionFactory().forAny(this, forValue);
  }

  public final BooleanSource forNone()
  {
    return forNone(true);
  }

  public final BooleanSource forNone(boolean forValue)
  {
    return getSourceExpressionFactory().forNone(this, forValue);
  }

  public final BooleanSource ge(boolean operand)
  {
    return ge(getDataProvider().createListSource(new boolean [] {operand}));
  }

  /**
   * Return the Source that is the data type of <code>this</code>.
   * @return The data type.
   */
  public Source getDataType()
  {
    return getDataProvider().getFundamentalMetadataProvider().getBooleanDataType().getSource();
  }

  public final BooleanSource gt(boolean operand)
  {
    return gt(getDataProvider().createListSource(new boolean [] {operand}));
  }

  /**
   * Create a NumberSource that yields <code>resultIfSourceEqualsTrue</code>
   * when <code>this</code> BooleanSource yields true, or <code>resultIfSourceEqualsFalse</code>
   * when <code>this</code> BooleanSource yields false.
   * @param resultIfSourceEqualsTrue value to yield when <code>this</code> BooleanSources yields true
   * @param resultIfSourceEqualsFalse value to yield when <code>this</code> BooleanSources yields false
   * @return A NumberSource that can be interwoven into an expression of other NumberSources as appropriate.
   */
  public final NumberSource implies(double resultIfSourceEqualsTrue, double resultIfSourceEqualsFalse)
  {
    // Each constant is wrapped as a one-value list Source so the Source-based overload can be
    // reused.
    return implies(getDataProvider().createListSource( new double [] { resultIfSourceEqualsTrue } ),
                   getDataProvider().createListSource( new double [] { resultIfSourceEqualsFalse } ));
  }

  /**
   * Create a NumberSource that yields <code>resultIfSourceEqualsTrue</code>
   * when <code>this</code> BooleanSource yields true, or <code>resultIfSourceEqualsFalse</code>
   * when <code>this</code> BooleanSource yields false.
   * @param resultIfSourceEqualsTrue value to yield when <code>this</code> BooleanSources yields true
   * @param resultIfSourceEqualsFalse value to yield when <code>this</code> BooleanSources yields false
   * @return A NumberSource that can be interwoven into an expression of other NumberSources as appropriate.
   */
  public final NumberSource implies(int resultIfSourceEqualsTrue, int resultIfSourceEqualsFalse)
  {
    return implies(getDataProvider().createListSource( new int [] { resultIfSourceEqualsTrue } ),
                   getDataProvider().createListSource( new int [] { resultIfSourceEqualsFalse } ));
  }

  /**
   * Create a StringSource that yields <code>resultIfSourceEqualsTrue</code>
   * when <code>this</code> BooleanSource yields true, or <code>resultIfSourceEqualsFalse</code>
   * when <code>this</code> BooleanSource yields false.
   * @param resultIfSourceEqualsTrue value to yield when <code>this</code> BooleanSources yields true
   * @param resultIfSourceEqualsFalse value to yield when <code>this</code> BooleanSources yields false
   * @return A StringSource that can be interwoven into an expression of other StringSources as appropriate.
   */
  public final StringSource implies(String resultIfSourceEqualsTrue, String resultIfSourceEqualsFalse)
  {
    // The string overloads and the date overloads box their constants in the same way.
    return implies(getDataProvider().createListSource( new String [] { resultIfSourceEqualsTrue } ),
                   getDataProvider().createListSource( new String [] { resultIfSourceEqualsFalse } ));
  }

  /**
   * Create a DateSource that yields <code>resultIfSourceEqualsTrue</code>
   * when <code>this</code> BooleanSource yields true, or <code>resultIfSourceEqualsFalse</code>
   * when <code>this</code> BooleanSource yields false.
   * @param resultIfSourceEqualsTrue value to yield when <code>this</code> BooleanSources yields true
   * @param resultIfSourceEqualsFalse value to yield when <code>this</code> BooleanSources yields false
   * @return A DateSource that can be interwoven into an expression of other DateSources as appropriate.
   */
  public final DateSource implies(Date resultIfSourceEqualsTrue, Date resultIfSourceEqualsFalse)
  {
    return implies(getDataProvider().createListSource( new Date [] { resultIfSourceEqualsTrue } ),
                   getDataProvider().createListSource( new Date [] { resultIfSourceEqualsFalse } ));
  }

  /**
   * Create a DateSource that yields <code>resultIfSourceEqualsTrue</code>
   * when <code>this</code> BooleanSource yields true, or <code>resultIfSourceEqualsFalse</code>
   * when <code>this</code> BooleanSource yields false.
   * @param resultIfSourceEqualsTrue DateSource from which to pull the result when <code>this</code> BooleanSources yields true
   * @param resultIfSourceEqualsFalse DateSource from which to pull the result when <code>this</code> BooleanSources yields false
   * @return A DateSource that can be interwoven into an expression of other DateSources as appropriate.
   */
  public final DateSource implies(DateSource resultIfSourceEqualsTrue, DateSource resultIfSourceEqualsFalse)
  {
    // Only the Source-typed overloads reach the factory; the constant overloads all funnel into
    // them.
    return getSourceExpressionFactory().implies(this, resultIfSourceEqualsTrue, resultIfSourceEqualsFalse);
  }

  /**
   * Create a NumberSource that yields <code>resultIfSourceEqualsTrue</code>
   * when <code>this</code> BooleanSource yields true, or <code>resultIfSourceEqualsFalse</code>
   * when <code>this</code> BooleanSource yields false.
   * @param resultIfSourceEqualsTrue NumberSource from which to pull the result when <code>this</code> BooleanSources yields true
   * @param resultIfSourceEqualsFalse NumberSource from which to pull the result when <code>this</code> BooleanSources yields false
   * @return A NumberSource that can be interwoven into an expression of other NumberSources as appropriate.
   */
  public final NumberSource implies(NumberSource resultIfSourceEqualsTrue, NumberSource resultIfSourceEqualsFalse)
  {
    return getSourceExpressionFactory().implies(this, resultIfSourceEqualsTrue, resultIfSourceEqualsFalse);
  }

  /**
   * Create a StringSource that yields <code>resultIfSourceEqualsTrue</code>
   * when <code>this</code> BooleanSource yields true, or <code>resultIfSourceEqualsFalse</code>
   * when <code>this</code> BooleanSource yields false.
   * @param resultIfSourceEqualsTrue StringSource from which to pull the result when <code>this</code> BooleanSources yields true
   * @param resultIfSourceEqualsFalse StringSource from which to pull the result when <code>this</code> BooleanSources yields false
   * @return A StringSource that can be interwoven into an expression of other StringSources as appropriate.
   */
  public final StringSource implies(StringSource resultIfSourceEqualsTrue, StringSource resultIfSourceEqualsFalse)
  {
    return getSourceExpressionFactory().implies(this, resultIfSourceEqualsTrue, resultIfSourceEqualsFalse);
  }

  public final BooleanSource le(boolean operand)
  {
    return le(getDataProvider().createListSource(new boolean [] { operand }));
  }

  public final BooleanSource lt(boolean operand)
  {
    return lt(getDataProvider().createListSource(new boolean [] { operand }));
  }

  public final BooleanSource ne(boolean operand)
  {
    return ne(getDataProvider().createListSource(new boolean [] { operand }));
  }

  public final BooleanSource not()
  {
    return getSourceExpressionFactory().not(this);
  }

  public final BooleanSource or(BooleanSource operand)
  {
    return getSourceExpressionFactory().or(this, operand);
  }

  public final BooleanSource or(boolean operand)
  {
    // x or true is true for every row, so a constant true list replaces the expression.
    if (operand)
    {
      return getDataProvider().createListSource(new boolean[] {true});
    }
    else
    {
      // x or false is x, so this Source is returned unchanged.
      return this;
    }
  }

  public final NumberSource positionOfValue(boolean value)
  {
    return positionOfValues(new boolean[] {value});
  }

  public final NumberSource positionOfValues(boolean[] values)
  {
    return positionOfValues(getDataProvider().createListSource(values));
  }

  public final BooleanSource removeValue(boolean value)
  {
    return removeValues(new boolean[] {value});
  }

  public final BooleanSource removeValues(boolean[] values)
  {
    // The cast relies on removal keeping the element type of this Source.
    return (BooleanSource) removeValues(getDataProvider().createListSource(values));
  }

  public final BooleanSource selectValue(boolean value)
  {
    return selectValues(new boolean[] {value});
  }

  public final BooleanSource selectValues(boolean[] values)
  {
    return (BooleanSource) selectValues(getDataProvider().createListSource(values));
  }

  /**
   * Package-private; callers outside the package get instances through the data provider and
   * factories.
   */
  BooleanSource(SourceDefinition definition)
  {
    super(definition);
  }
}
