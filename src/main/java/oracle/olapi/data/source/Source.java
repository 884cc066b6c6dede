package oracle.olapi.data.source;

import java.util.Date;
import java.util.List;
import java.util.Set;

import oracle.olapi.data.cursor.SourceIdentifier;
import oracle.olapi.metadata.MetadataProvider;
import oracle.olapi.transaction.Transaction;
import oracle.olapi.transaction.TransactionalObject;

/**
 * <code>Source</code> is the base class for all other
 * <code>Source</code> subclasses. There are a few methods here which are intended for general consumption.
 * The rest are internal.
 */
public class Source implements SourceIdentifier, TransactionalObject {

    
  // Private Members

  private SourceDefinition m_Definition;

  // Public Static Members

  /**
   *  <code>COMPARISON_RULE_ASCENDING_NULLS_LAST</code>
   *  means null-valued sources should be provided at the highest position
   *  in the comparison set. 
   *
   *  **/
  public final static int COMPARISON_RULE_ASCENDING_NULLS_LAST      = 1;
  /**
   *  <code>COMPARISON_RULE_ASCENDING</code>
   *  is a synonym for {@link #COMPARISON_RULE_ASCENDING_NULLS_LAST}
   *  
   */
  public final static int COMPARISON_RULE_ASCENDING                 = COMPARISON_RULE_ASCENDING_NULLS_LAST;
  /**
   *  <code>COMPARISON_RULE_ASCENDING_NULLS_FIRST</code>
   */
  public final static int COMPARISON_RULE_ASCENDING_NULLS_FIRST     = 4;
  // Semi-public comparison rules
  public final static int COMPARISON_RULE_DESCENDING                = 2;
  /**
   *  <code>COMPARISON_RULE_DESCENDING_NULLS_FIRST</code>
   */
  public final static int COMPARISON_RULE_DESCENDING_NULLS_FIRST    = COMPARISON_RULE_DESCENDING;
  /**
   *  <code>COMPARISON_RULE_DESCENDING_NULLS_LAST</code>
   */
  public final static int COMPARISON_RULE_DESCENDING_NULLS_LAST     = 5;
  /**
   *  <code>COMPARISON_RULE_REMOVE</code>
   */
  public final static int COMPARISON_RULE_REMOVE                    = 3;
  /**
   *  <code>COMPARISON_RULE_SELECT</code>
   */
  public final static int COMPARISON_RULE_SELECT                    = 0;

  // Internal comparison rules
  
  private final static int _COMPARISON_RULE_FIRST                   = COMPARISON_RULE_SELECT;
  /**
   * Valid rules form the range 0 to 5 inclusive. Aliases share values: ASCENDING and
   * ASCENDING_NULLS_LAST are 1, and DESCENDING and DESCENDING_NULLS_FIRST are 2.
   */
  private final static int _COMPARISON_RULE_LAST                    = COMPARISON_RULE_DESCENDING_NULLS_LAST;

  // Constructors

  Source( final SourceDefinition definition )
  {
    super();
    // The source and its definition refer to each other; setLocalSource makes this instance the
    // definition's local source.
    setDefinition(definition);
    definition.setLocalSource(this);
  }

  // Public Source Methods

  /**
   * Creates a <code>Source</code> from this <code>Source</code> that can be used more than once
   * in a given query definition without causing ambiguities during data extraction 
   * or restrictions caused by multiple appearances of the same source.
   *
   */
  public final Source alias()
  {
    // Every derived source is built in the write transaction of this source's definition.
    final Transaction transaction = getDefinition().getWriteTransaction();
    return (new AliasDefinition(getDefinition(), transaction)).createSource(transaction);
  }
  /**
   * Creates a <code>Source</code> whose values are the values of this <code>Source</code> appended
   * the value of the referenced <code>Source</code>, resulting in a list of this <code>Source</code>'s
   * original values followed by the referenced <code>Source</code>'s values.
   *
   *  @param   appendValue   the <code>Source</code> whose value is to be appended
   *
   *  @see #alias()
   */
  public final Source appendValue( final Source appendValue )
  {
    return appendValues(appendValue);
  }
  /**
   *  Creates a <code>Source</code> whose values are the values of this <code>Source</code> appended
   *  with the values of the specified <code>Source</code> array, resulting in a list of this <code>Source</code>'s
   *  original values followed by the specified array's values.  
   *
   *  @param   appendValues    the value array to be appended
   *
   *  @see #alias()
   */
  public final Source appendValues( final Source[] appendValues )
  {
    final Source list = getDataProvider().createListSource(appendValues);
    return appendValues(list.extract().joinHidden(list));
  }
  /**
   *  Creates a <code>Source</code> whose values are the values of this <code>Source</code> appended
   *  with the values of the specified <code>Source</code>, resulting in a list of this <code>Source</code>'s
   *  original values followed by the specified <code>Source</code> values.  The original and appended values
   *  need not have the same type.
   *
   *  @param   appendValues    the <code>Source</code> whose values are to be appended
   *
   *  @see #alias()
   */
  public final Source appendValues( final Source appendValues )
  {
    // The list holds this source and appendValues in that order. Extracting it gives the combined
    // values, and joining the list hidden keeps it an input without adding it to the outputs.
    final Source appendList = getDataProvider().createListSource(new Source[] {this, appendValues});
    return appendList.extract()
                       .joinHidden(appendList);
  }
  /**
   * Creates a <code>Source</code> containing the value of this <code>Source</code> at the specified position
   * in the value-set. If this <code>Source</code>'s value-set does not include a value at the specified
   * position, the resulting <code>Source</code> will have no values. 
   *
   *  @param   index           the position identifying the value-set value to be returned
   *
   *  @see #at(NumberSource)
   */
  public final Source at( final int index )
  {
    // Keeps the value whose position equals index; positions start at 1, so at(3) gives the third
    // value.
    return join(position(), index);
  }
  /**
   * Creates a <code>Source</code> containing the value of this <code>Source</code> at the specified 
   * positions in the value-set from the specified <code>Source</code>.
   * If this <code>Source</code>'s value-set does not include a value at the specified position(s), the 
   * resulting <code>Source</code> will have no values for the corresponding positions.
   * If this <code>Source</code>'s value-set contains more than one value for a given position, it is
   * unspecified which value will be returned for that position.
   *
   *  @param   atIndex         the <code>Source</code> containing the positions to be used to identify
   *                   values from this <code>Source</code> to be returned
   *
   *  @see #at(int)
   */
  public final Source at( final NumberSource atIndex )
  {
    return join(position(), atIndex);
  }
  private static void checkComparisonRule( final int parameter )
    throws IllegalArgumentException
  {
    // Each value from 0 to 5 appears exactly once. Aliases cannot be added as extra labels,
    // because Java rejects duplicate case constants. Any other value, such as -1 or 6, throws
    // IllegalArgumentException with no message.
    switch (parameter) {
    default:
      throw new IllegalArgumentException();
      
    case _COMPARISON_RULE_FIRST:
    case COMPARISON_RULE_REMOVE:
    case COMPARISON_RULE_DESCENDING:
    case COMPARISON_RULE_ASCENDING_NULLS_LAST:
    case COMPARISON_RULE_ASCENDING_NULLS_FIRST:
    case _COMPARISON_RULE_LAST:
      break;
    }
  }
  /**
   *  Creates a <code>NumberSource</code> with the count of values in this <code>Source</code>'s 
   *  value-set, including null values.
   *
   *  @see #count(boolean)
   *
   */
  public final NumberSource count()
  {
    // true means null values are counted.
    return count(true);
  }
  /**
   * Creates a <code>NumberSource</code> with the count of values in this <code>Source</code>'s value-set,
   * optionally excluding null values.
   *
   * @param    includeNull     <code>false</code> to exclude null values from the count
   *
   * @see #count()
   *
   */
  public final NumberSource count( final boolean includeNull )
  {
    return getSourceExpressionFactory().count(this, includeNull);
  }
  /**
   * <b> For internal use only </b>
   * <p>
   * Factory method to create instances of this class.
   * </p>
   * @hide
   */
  Source createInstance( final SourceDefinition definition )
  {
    // Always builds a plain Source, which the constructor registers as the definition's local
    // source.
    return (new Source(definition));
  }
  /**
   *  Creates a <code>Source</code> containing the value-set of this <code>Source</code> with each value 
   *  replaced by a collection containing the current position-value pair and all previous position-value
   *  pairs in the value-set.
   *
   *  @see #cumulativeInterval(int)
   *  @see #cumulativeInterval(NumberSource)
   *
   */
  public final Source cumulativeInterval()
  {
    // Interval from position 1 to the current position; at position 4 it covers positions 1 to 4.
    return interval(getDataProvider().createListSource(new int[] {1}), position());
  }
  /**
   *  Creates a <code>Source</code> containing the value-set of this <code>Source</code> with each value 
   *  replaced by a collection based on the specified interval size.
   *
   *  @param intervalSize the number of positions added to each position to determine the end of its interval
   *
   *  @see #cumulativeInterval()
   *  @see #cumulativeInterval(NumberSource)
   *
   */
  public final Source cumulativeInterval( final int intervalSize )
  {
    // The int is wrapped in a one-element list source.
    return cumulativeInterval(getDataProvider().createListSource(new int[] {intervalSize}));
  }
  /**
   *  Creates a <code>Source</code> containing the value-set of this <code>Source</code> with each value 
   *  replaced by a collection of the positions from the first position up to the current position
   *  plus the corresponding value of the specified <code>Source</code>.
   *
   *  @param intervalSize a <code>Source</code> containing the number of positions added to each position
   *         to determine the end of its interval
   *
   *  @see #cumulativeInterval()
   *  @see #cumulativeInterval(int)
   *
   */
  public final Source cumulativeInterval( final NumberSource intervalSize )
  {
    // The end is the current position plus intervalSize; at position 3 with intervalSize 2 it
    // covers positions 1 to 5.
    return interval(getDataProvider().createListSource(new int[] { 1 }), position().plus(intervalSize));
  }
  /**
   *  Creates a <code>Source</code> with those values which are unique in the value-set of this <code>Source</code>.
   *
   */
  public final Source distinct()
  {
    final Transaction transaction = getDefinition().getWriteTransaction();
    return (new DistinctDefinition(getDefinition(), transaction)).createSource(transaction);
  }
  /**
   * Creates a boolean <code>Source</code> returning <code>true</code> for positions at which the this <code>Source</code>
   * and the specified <code>Source</code> values are equal and <code>false</code> where they are not equal.
   * 
   *
   *  @see #ne(Source)
   *
   */
  public final BooleanSource eq( final Source compareWith )
  {
    return getSourceExpressionFactory().eq(this, compareWith);
  }
  /**
   *  <code>UNSTABLE METHOD</code>
   *
   *  @hide
   */
  public final Source extract()
  {
    final Transaction transaction = getDefinition().getWriteTransaction();

    // Only when the data provider reports a server later than the version in the array does the
    // extract model supply a solved source; otherwise, including that exact version, an
    // ExtractDefinition is used.
    if (getDataProvider().isServerVersionLaterThan(new int[] { 10, 1, 0, 3 } /* version */)) {
      final Model extractModel = getDefinition().findOrCreateExtractModel(this, transaction);
      return extractModel.createSolvedSource();
    }
    else
      return (new ExtractDefinition(getDefinition(), transaction)).createSource(transaction);
  }
  /**
   * Finds that <code>Source</code>, already existing, which can be considered to be identically valued
   * with this <code>Source</code>.
   *
   * @param   alternate  the <code>Source</code> to find a match for
   *
   */
  public final Source findMatchFor( final Source alternate )
  {
    return getDefinition().findMatchSourceFor(alternate.getDefinition());
  }
  /**
   *  Creates a <code>Source</code> containing this <code>Source</code>'s value at the first position,
   *  or no value if this <code>Source</code>'s value-set is empty.  This is equivalent to
   *  <code>at(1)</code>
   *
   *  @see #at(int)
   *
   */
  public final Source first()
  {
    // Positions start at 1, so this is the first value.
    return at(1);
  }
  /**
   * Creates a boolean <code>Source</code> returning <code>true</code> for positions at which this <code>Source</code>'s 
   * value is greater than or equal to the specified <code>Source</code>'s value and <code>false</code> 
   * where it is not.
   * 
   *
   *  @see #gt(Source)
   *  @see #le(Source)
   *  @see #lt(Source)
   */
  public final BooleanSource ge( final Source compareWith )
  {
    return getSourceExpressionFactory().ge(this, compareWith);
  }
  /**
   * Returns the <code>DataProvider</code> providing this <code>Source</code> instance.
   *
   * @see DataProvider
   *
   */
  public final DataProvider getDataProvider()
  {
    return getDefinition().getDataProvider();
  }
  /**
   * Returns the value data type <code>Source</code> from the fundamental metadata provider.
   *
   * @see #getType()
   *
   */
  public Source getDataType()
  {
    // The result comes from the provider-wide fundamental metadata, not from this source's
    // definition. The method is not final.
    return getDataProvider().getFundamentalMetadataProvider().getValueDataType().getSource();
  }
  public final SourceDefinition getDefinition()
  {
    return (m_Definition);
  }
  public final Set getExtractionInputs()
  {
    return getDefinition().getExtractionInputs();
  }
  public final String getID()
  {
    return getDefinition().getID();
  }
  public final Set getInputs()
  {
    return getDefinition().getInputs();
  }
  /**
   * @return  returns  the <code>MetadataProvider</code> which
   * will provide metadata for this source
   * @see MetadataProvider
   */
  public final MetadataProvider getMetadataProvider()
  {
    return getDefinition().getMetadataProvider();
  }
  public final String getMetadataProviderID()
  {
    return  getMetadataProvider().getID();
  }
  /**
   * Returns the model of this <code>Source</code>'s definition.
   *
   * @see Model
   *
   */
  public  Model getModel()
  {
    return  getDefinition().getModel();
  }
  /**
   * Returns the output <code>Source</code>s of this <code>Source</code>.
   */
  public final List getOutputs()
  {
    return getDefinition().getOutputs();
  }
  public final String getPersistentID()
  {
    return getDefinition().getPersistentID();
  }
  public final Set getRegularInputs()
  {
    return getDefinition().getRegularInputs();
  }
  /**
   * Returns the type of the current <code>Source</code>.
   *
   * @see SourceDefinition
   * @see #getDefinition()
   *
   */
  public final Source getType()
  {
    return getDefinition().getTypeSource();
  }
  /**
   * Creates a boolean <code>Source</code> returning <code>true</code> for positions at which this <code>Source </code>
   * value is greater than the specified <code>Source</code>'s value and <code>false</code> where 
   * it is not.  
   * 
   *
   *  @see #ge(Source)
   *  @see #le(Source)
   *  @see #lt(Source)
   */
  public final BooleanSource gt( final Source compareWith )
  {
    return getSourceExpressionFactory().gt(this, compareWith);
  }
  /**
   *  Creates a <code>BooleanSource</code> with a boolean value of <code>true</code> or <code>false</code>
   *  at each position in the value-set of this <code>Source</code> where the corresponding value of
   *  this <code>Source</code> is non-null or null, respectively.
   */
  public final BooleanSource hasValue()
  {
    return getSourceExpressionFactory().hasValue(this);
  }
  /**
   * Creates a boolean <code>Source</code> returning <code>true</code> for positions at which this <code>Source</code>'s 
   * value is present in the specified <code>Source</code>'s value set and <code>false</code> where it is not.
   */
  public final BooleanSource in( final Source set )
  {
    // True where this value equals at least one value of set.
    return eq(set).forAny();
  }
  /**
   *  Creates a <code>Source</code> containing the values of this <code>Source</code> at the positions
   *  from the beginning position to the ending position.
   *
   */
  public final Source interval( final int beginning,
                                final int ending
                              )
  {
    // Each bound is wrapped in a one-element list source; interval(2, 4) covers positions 2, 3 and
    // 4.
    return interval(getDataProvider().createListSource(new int[] { beginning }),
		    getDataProvider().createListSource(new int[] { ending }));
  }
  /**
   *  Creates a <code>Source</code> containing the values of this <code>Source</code> at the positions
   *  from the specified start positions to the corresponding end positions.
   *
   */
  public final Source interval( final NumberSource start,
                                final NumberSource end
                              )
  {
    /*
     * Join the actual positions with the range from start to end.
     */
    final NumberSource range = getDataProvider().createRangeSource(start,
                                                                   end);

    // Keeps only positions that fall inside the range.
    return join(position(),
		 range);
  }

/**
 * Checks whether this <code>Source</code> is a subtype of the specified <code>Source</code>.
 *
 * @param   foster   the <code>Source</code> to check for a subtype relationship
 * @return  <code>true</code> if this <code>Source</code> is a subtype of the specified <code>Source</code>
 *
 */
  public final boolean isSubtypeOf( final Source foster )
  {
    return getDefinition().isSubtypeOf(foster.getDefinition());
  }
  /**
   * Joins this <code>Source</code> with the specified <code>Source</code>, keeping the joined
   * <code>Source</code> visible as an output.
   *
   */
  public final Source join( final Source join )
  {
    // Removing the values of the empty source removes nothing, so every value is kept; the joined
    // source stays visible as an output.
    return join(join, getDataProvider().getEmptySource(), COMPARISON_RULE_REMOVE, true);
  }
  /**
   * Combines the <code>Source</code> with the value and position of another <code>Source</code>
   * by joining with other sources. The position of the returned <code>Source</code> is by the
   * value of the second, while the value is by the position of the first.
   * <p>
   * The result is a joined source entirely analogous to a join of the first <code>Source</code>.
   * </p>
   *
   * @see #join(Source)
   * @see #join(Source,Source)
   * @see #join(Source,int[])
   * @see #join(Source,short[])
   *
   */
  public final Source join( final Source outerJoin,
                            final double[] join
                          )
  {
    // The array is wrapped in a list source and joined with SELECT, hidden.
    return join(outerJoin,
		getDataProvider().createListSource(join));
  }
  /**
   * Combines the <code>Source</code> with the value and position of another <code>Source</code>
   * by joining with other sources. The position of the returned <code>Source</code> is by the
   * value of the second, while the value is by the position of the first.
   * <p>
   * The result is a joined source entirely analogous to a join of the first <code>Source</code>.
   * </p>
   *
   * @see #join(Source)
   * @see #join(Source,Source)
   * @see #join(Source,int[])
   * @see #join(Source,short[])
   *
   */
  public final Source join( final Source outerJoin,
                            final float[] join
                          )
  {
    return join(outerJoin,
		getDataProvider().createListSource(join));
  }
  /**
   * Combines the <code>Source</code> with the value and position of another <code>Source</code>
   * by joining with other sources. The position of the returned <code>Source</code> is by the
   * value of the second, while the value is by the position of the first.
   * <p>
   * The result is a joined source entirely analogous to a join of the first <code>Source</code>.
   * </p>
   *
   * @see #join(Source)
   * @see #join(Source,Source)
   * @see #join(Source,int[])
   * @see #join(Source,short[])
   *
   */
  public final Source join( final Source outerJoin,
                            final int[] join
                          )
  {
    return join(outerJoin,
		getDataProvider().createListSource(join));
  }
  /**
   * Combines the <code>Source</code> with the value and position of another <code>Source</code>
   * by joining with other sources. The position of the returned <code>Source</code> is by the
   * value of the second, while the value is by the position of the first.
   * <p>
   * The result is a joined source entirely analogous to a join of the first <code>Source</code>.
   * </p>
   *
   * @see #join(Source)
   * @see #join(Source,Source)
   * @see #join(Source,int[])
   * @see #join(Source,short[])
   *
   */
  public final Source join( final Source outerJoin,
                            final String[] join
                          )
  {
    return join(outerJoin,
		getDataProvider().createListSource(join));
  }
  /**
   * Combines the <code>Source</code> with the value and position of another <code>Source</code>
   * by joining with other sources. The position of the returned <code>Source</code> is by the
   * value of the second, while the value is by the position of the first.
   * <p>
   * The result is a joined source entirely analogous to a join of the first <code>Source</code>.
   * </p>
   *
   * @see #join(Source)
   * @see #join(Source,Source)
   * @see #join(Source,int[])
   * @see #join(Source,short[])
   *
   */
  public final Source join( final Source outerJoin,
                            final Date[] join
                          )
  {
    return join(outerJoin,
		getDataProvider().createListSource(join));
  }
  /**
   * Combines the <code>Source</code> with the value and position of another <code>Source</code>
   * by joining with other sources. The position of the returned <code>Source</code> is by the
   * value of the second, while the value is by the position of the first.
   * <p>
   * The result is a joined source entirely analogous to a join of the first <code>Source</code>.
   * </p>
   *
   * @see #join(Source)
   * @see #join(Source,Source)
   * @see #join(Source,int[])
   * @see #join(Source,short[])
   *
   */
  public final Source join( final Source outerJoin,
                            final short[] join
                          )
  {
    return join(outerJoin,
		getDataProvider().createListSource(join));
  }
  /**
   * Combines the <code>Source</code> with the value and position of another <code>Source</code>
   * by joining with other sources. The position of the returned <code>Source</code> is by the
   * value of the second, while the value is by the position of the first.
   * <p>
   * The result is a joined source entirely analogous to a join of the first <code>Source</code>.
   * </p>
   *
   * @see #join(Source)
   * @see #join(Source,Source)
   * @see #join(Source,int[])
   * @see #join(Source,short[])
   *
   */
  public final Source join( final Source outerJoin,
                            final boolean[] join
                          )
  {
    return join(outerJoin,
		getDataProvider().createListSource(join));
  }
  /**
   * Combines the <code>Source</code> with the value and position of another <code>Source</code>
   * by joining with other sources. The position of the returned <code>Source</code> is by the
   * value of the second, while the value is by the position of the first.
   * <p>
   * The result is a joined source entirely analogous to a join of the first <code>Source</code>.
   * </p>
   *
   * @see #join(Source)
   * @see #join(Source,Source)
   * @see #join(Source,int[])
   * @see #join(Source,short[])
   *
   */
  public final Source join( final Source outerJoin,
                            final double join
                          )
  {
    // The scalar becomes a one-element array, then a list source, and is joined with SELECT,
    // hidden.
    return join(outerJoin,
		new double[] {join});
  }
  /**
   * Combines the <code>Source</code> with the value and position of another <code>Source</code>
   * by joining with other sources. The position of the returned <code>Source</code> is by the
   * value of the second, while the value is by the position of the first.
   * <p>
   * The result is a joined source entirely analogous to a join of the first <code>Source</code>.
   * </p>
   *
   * @see #join(Source)
   * @see #join(Source,Source)
   * @see #join(Source,int[])
   * @see #join(Source,short[])
   *
   */
  public final Source join( final Source outerJoin,
                            final float join
                          )
  {
    return join(outerJoin,
		new float[] {join});
  }
  /**
   * Combines the <code>Source</code> with the value and position of another <code>Source</code>
   * by joining with other sources. The position of the returned <code>Source</code> is by the
   * value of the second, while the value is by the position of the first.
   * <p>
   * The result is a joined source entirely analogous to a join of the first <code>Source</code>.
   * </p>
   *
   * @see #join(Source)
   * @see #join(Source,Source)
   * @see #join(Source,int[])
   * @see #join(Source,short[])
   *
   */
  public final Source join( final Source outerJoin,
                            final int join
                          )
  {
    return join(outerJoin,
		new int[] {join});
  }
  /**
   * Combines the <code>Source</code> with the value and position of another <code>Source</code>
   * by joining with other sources. The position of the returned <code>Source</code> is by the
   * value of the second, while the value is by the position of the first.
   * <p>
   * The result is a joined source entirely analogous to a join of the first <code>Source</code>.
   * </p>
   *
   * @see #join(Source)
   * @see #join(Source,Source)
   * @see #join(Source,int[])
   * @see #join(Source,short[])
   *
   */
  public final Source join( final Source outerJoin,
                            final String join
                          )
  {
    return join(outerJoin,
		new String[] {join});
  }
  /**
   * Combines the <code>Source</code> with the value and position of another <code>Source</code>
   * by joining with other sources. The position of the returned <code>Source</code> is by the
   * value of the second, while the value is by the position of the first.
   * <p>
   * The result is a joined source entirely analogous to a join of the first <code>Source</code>.
   * </p>
   *
   * @see #join(Source)
   * @see #join(Source,Source)
   * @see #join(Source,int[])
   * @see #join(Source,short[])
   *
   */
  public final Source join( final Source outerJoin,
                            final Date join
                          )
  {
    return join(outerJoin,
		new Date[] {join});
  }
  /**
   * Combines the <code>Source</code> with the value and position of another <code>Source</code>
   * by joining with other sources. The position of the returned <code>Source</code> is by the
   * value of the second, while the value is by the position of the first.
   * <p>
   * The result is a joined source entirely analogous to a join of the first <code>Source</code>.
   * </p>
   *
   * @see #join(Source)
   * @see #join(Source,Source)
   * @see #join(Source,int[])
   * @see #join(Source,short[])
   *
   */
  public final Source join( final Source startWith,
                            final Source joinWith
                          )
  {
    // SELECT keeps only values that match joinWith, and the joined source stays hidden.
    return join(startWith,
                 joinWith,
                 COMPARISON_RULE_SELECT,
                 false);
  }
  /**
   * Joins this <code>Source</code> with the specified <code>Source</code> using the specified
   * comparison rule against the values of <code>joinWith</code>. The joined <code>Source</code>
   * is not visible as an output.
   *
   * @param startWith the <code>Source</code> to join
   * @param joinWith the <code>Source</code> whose values are compared
   * @param comparisonRule one of the <code>COMPARISON_RULE_*</code> constants
   *
   */
  public final Source join( final Source startWith,
                            final Source joinWith,
                            final int comparisonRule
                          )
  {
    // The joined source stays hidden; the rule is validated in the four-argument overload.
    return join(startWith,
                 joinWith,
                 comparisonRule,
                 false);
  }
  /*
   * Validates the comparison rule and both sources, then creates the join.
   */
  public final Source join( final Source startWith,
                            final Source joinWith,
                            final int comparisonRule,
                            final boolean addVisible
                          )
  {
    // The rule is checked before the transaction is fetched, so an invalid rule throws before
    // either definition is examined. Both sources are then validated before the JoinDefinition is
    // built.
    checkComparisonRule(comparisonRule);
    final Transaction transaction = getDefinition().getWriteTransaction();
    startWith.getDefinition().checkValidity(transaction);
    joinWith.getDefinition().checkValidity(transaction);
    return (new JoinDefinition(getDefinition(),
                                         startWith.getDefinition(),
                                         joinWith.getDefinition(),
                                         comparisonRule,
                                         addVisible,
                                         transaction)).createSource(transaction);
  }
  /**
   * Joins this <code>Source</code> with the specified <code>Source</code> selecting the values
   * of <code>joinWith</code>, optionally keeping the joined <code>Source</code> visible.
   *
   */
  public final Source join( final Source startWith,
                            final Source joinWith,
                            final boolean addVisible
                          )
  {
    // SELECT keeps only values that match joinWith.
    return join(startWith,
                 joinWith,
                 COMPARISON_RULE_SELECT,
                 addVisible);
  }
  /**
   * Combines the <code>Source</code> with the value and position of another <code>Source</code>
   * by joining with other sources. The position of the returned <code>Source</code> is by the
   * value of the second, while the value is by the position of the first.
   * <p>
   * The result is a joined source entirely analogous to a join of the first <code>Source</code>.
   * </p>
   *
   * @see #join(Source)
   * @see #join(Source,Source)
   * @see #join(Source,int[])
   * @see #join(Source,short[])
   *
   */
  public final Source join( final Source outerJoin,
                            final short join
                          )
  {
    return join(outerJoin,
		new short[] {join});
  }
  /**
   * Combines the <code>Source</code> with the value and position of another <code>Source</code>
   * by joining with other sources. The position of the returned <code>Source</code> is by the
   * value of the second, while the value is by the position of the first.
   * <p>
   * The result is a joined source entirely analogous to a join of the first <code>Source</code>.
   * </p>
   *
   * @see #join(Source)
   * @see #join(Source,Source)
   * @see #join(Source,int[])
   * @see #join(Source,short[])
   *
   */
  public final Source join( final Source outerJoin,
                            final boolean join
                          )
  {
    return join(outerJoin,
		new boolean[] {join});
  }
  public final Source joinHidden( final Source join )
  {
    // Same as join(Source), except the joined source is not added as an output.
    return join(join, getDataProvider().getEmptySource(), COMPARISON_RULE_REMOVE, false);
  }
  /**
   * Creates a <code>Source</code> containing the value of this <code>Source</code> at the last position
   * in the value-set, or no value if this <code>Source</code>'s value-set is empty. This is equivalent
   * to <code>at(count())</code>.
   *
   * @see #at(NumberSource)
   * @see #count()
   *
   */
  public final Source last()
  {
    // count() includes nulls, so null values count toward the last position.
    return at(count());
  }
  /**
   * Creates a boolean <code>Source</code> returning <code>true</code> for positions at which this <code>Source </code>
   * value is less than or equal to the specified <code>Source</code>'s value and <code>false</code> 
   * where it is not. 
   * 
   *
   *  @see #ge(Source)
   *  @see #gt(Source)
   *  @see #lt(Source)
   */
  public final BooleanSource le( final Source compareWith )
  {
    return getSourceExpressionFactory().le(this, compareWith);
  }
  /**
   * Creates a boolean <code>Source</code> returning <code>true</code> for positions at which this <code>Source </code>
   * value is less than the specified <code>Source</code>'s value and <code>false</code> 
   * where it is not. 
   * 
   *
   *  @see #ge(Source)
   *  @see #gt(Source)
   *  @see #le(Source)
   */
  public final BooleanSource lt( final Source compareWith )
  {
    return getSourceExpressionFactory().lt(this, compareWith);
  }
  /**
   * Creates a <code>Source</code> containing, for each position, the values of this <code>Source</code>
   * in the interval from that position plus <code>beginning</code> to that position plus <code>ending</code>.
   *
   */
  public final Source movingInterval( final int beginning,
                                      final int ending
                                    )
  {
    // Each bound is wrapped in a one-element list source.
    return movingInterval(getDataProvider().createListSource(new int[] { beginning }),
		          getDataProvider().createListSource(new int[] { ending }));
  }
  /**
   * Creates a <code>Source</code> containing, for each position, the values of this <code>Source</code>
   * in the interval from that position plus <code>beginning</code> to that position plus <code>ending</code>.
   *
   */
  public final Source movingInterval( final NumberSource beginning,
                                      final NumberSource ending
                                    )
  {
    // Both bounds move with the position: with beginning -1 and ending 1, position 5 covers
    // positions 4 to 6.
    return interval(position().plus(beginning),
		    position().plus(ending));
  }
  /**
   * Creates a boolean <code>Source</code> returning <code>true</code> for positions at which the this <code>Source</code>
   * and the specified <code>Source</code> values are not equal and <code>false</code> where they are equal.
   * 
   *
   *  @see #eq(Source)
   *
   */
  public final BooleanSource ne( final Source compareWith )
  {
    return getSourceExpressionFactory().ne(this, compareWith);
  }
  /**
   *  Creates a null <code>Source</code> based on this <code>Source</code>.
   *
   *
   *  @see #alias()
   *
   */
  public final Source nullSource()
  {
    final Transaction transaction = getDefinition().getWriteTransaction();
    return (new NullSourceDefinition(getDefinition(), transaction)).createSource(transaction);
  }
  /**
   * Creates a <code>Source</code> containing the value of this <code>Source</code> offset by the
   * specified number of positions in the value-set.
   * If this <code>Source</code>'s value-set does not include a value at the offset position(s), the 
   * resulting <code>Source</code> will have no values for the corresponding positions.
   *
   *  @param   offset          the number of positions to offset the value-set positions to be returned
   *
   *  @see #offset(NumberSource)
   *
   */
  public final Source offset( final int offset )
  {
    // Positions are matched against position().plus(offset).
    return join(position(),
		position().plus(offset));
  }
  /**
   * Creates a <code>Source</code> containing the value of this <code>Source</code> offset by the
   * corresponding positions in value-set entries in the specified <code>Source</code>.
   * If this <code>Source</code>'s value-set does not include a value at the offset position(s), the 
   * resulting <code>Source</code> will have no values for the corresponding positions.
   * If this <code>Source</code>'s value-set contains more than one value for a given position, it is
   * unspecified which value will be returned for that position.
   *
   *  @param   offset          the value-set of this <code>Source</code> contains positions 
   *
   *  @see #offset(int)
   *
   */
  public final Source offset( final NumberSource offset )
  {
    // Same as offset(int), with a per-position offset taken from the given source.
    return join(position(),
		position().plus(offset));
  }
  /**
   *  Creates a new <code>NumberSource</code> whose values correspond to the
   *  contained values' positions.
   *
   *  @see #position(boolean)
   *  @see #positionOfValue(Source)
   */
  public final NumberSource position()
  {
    // false gives positions in forward order.
    return position(false);
  }
  /**
   *  Creates a new <code>NumberSource</code> whose values correspond to the
   *  contained values' positions, optionally in reverse order.
   *
   *  @param isReversed value set the positions in reverse order
   *
   *  @see #position()
   *  @see #positionOfValue(Source)
   */
  public final NumberSource position( final boolean isReversed )
  {
    final Transaction transaction = getDefinition().getWriteTransaction();
    // The cast throws ClassCastException unless the PositionDefinition yields a NumberSource.
    return (NumberSource) (new PositionDefinition(getDefinition(), isReversed, transaction)).createSource(transaction);
  }
  /**
   * Creates a <code>NumberSource</code> with the position of the specified value in the
   * value-set of this <code>Source</code>.
   *
   * 
   *  @param    valueToFind    <code>Source</code> containing the value whose position is to be determined
   *
   *  @see #position(boolean)
   *  @see #position()
   *  @see #at(NumberSource)
   */
  public final NumberSource positionOfValue( final Source valueToFind )
  {
    return positionOfValues(new Source[] { valueToFind });
  }
  /**
   * Creates a <code>NumberSource</code> with the positions of the specified <code>Source</code> array's
   * values in the value-set of this <code>Source</code>.
   *
   * @param valuesToFind  array of values to be found in the values of this <code>Source</code>
   *
   *  @see #position(boolean)
   *  @see #position()
   *  @see #at(NumberSource)
   */
  public final NumberSource positionOfValues( final Source[] valuesToFind )
  {
    final Source list = getDataProvider().createListSource(valuesToFind);
    return positionOfValues(list.extract().joinHidden(list));
  }
  /**
   * Creates a <code>NumberSource</code> with the positions of the specified <code>Source</code>'s
   * values in the value-set of this <code>Source</code>.
   *
   * @param    valuesToFind    <code>Source</code> containing the values whose positions are to be determined
   *
   *  @see #position(boolean)
   *  @see #position()
   *  @see #at(NumberSource)
   */
  public final NumberSource positionOfValues( final Source valuesToFind )
  {
    // Selects the positions whose values of this source appear in valuesToFind. The cast holds
    // only if that join yields a NumberSource.
    return (NumberSource) position().join(this, valuesToFind);
  }
  /**
   * Creates a recursive join of this <code>Source</code>.
   * The nulls-first/nulls-last variant of the comparison rule is adjusted to match <code>pruneRoot</code>.
   *
   */
  public final Source recursiveJoin( final Source startWith,
                                     final Source joinWith,
                                     final Source parentFields,
                                     int comparison,
                                     final boolean pruneRoot,
                                     final boolean forceJoin,
                                     final int maxRecursionDepth,
                                     final boolean treeExtract
                                   )

  {
    // pruneRoot picks the nulls variant of the rule. True turns 1 into 4 and 5 into 2. False turns
    // 4 into 1 and 2 into 5. Because DESCENDING and DESCENDING_NULLS_FIRST are both 2, a plain
    // DESCENDING also becomes 5 when pruneRoot is false. Rules 0 and 3 pass through unchanged.
    if (pruneRoot) {
      if (COMPARISON_RULE_ASCENDING_NULLS_LAST == comparison)
        comparison = COMPARISON_RULE_ASCENDING_NULLS_FIRST;
      if (COMPARISON_RULE_DESCENDING_NULLS_LAST == comparison)
        comparison = COMPARISON_RULE_DESCENDING_NULLS_FIRST;
    }
    else {
      if (COMPARISON_RULE_ASCENDING_NULLS_FIRST == comparison)
        comparison = COMPARISON_RULE_ASCENDING_NULLS_LAST;
      if (COMPARISON_RULE_DESCENDING_NULLS_FIRST == comparison)
        comparison = COMPARISON_RULE_DESCENDING_NULLS_LAST;
    }
    // The check runs after the rewrite. The rewrite maps only values inside 0 to 5 onto values
    // inside 0 to 5, so any other value still fails here.
    checkComparisonRule(comparison);

    final Transaction transaction = getDefinition().getWriteTransaction();
    startWith.getDefinition().checkValidity(transaction);
    joinWith.getDefinition().checkValidity(transaction);
    // pruneRoot becomes parentsFirst, forceJoin becomes parentsRestrictedToBase, and treeExtract
    // becomes visible on the definition.
    return (new RecursiveJoinDefinition(getDefinition(),
                                  startWith.getDefinition(),
                                  joinWith.getDefinition(),
                                  parentFields.getDefinition(),
                                  comparison,
                                  pruneRoot,
                                  forceJoin,
                                  maxRecursionDepth,
                                  treeExtract,
                                  transaction)).createSource(transaction);

  }
  /**
   * Creates a recursive join of this <code>Source</code> with a maximum recursion depth of 10.
   *
   */
  public final Source recursiveJoin( final Source startWith,
                                     final Source joinWith,
                                     final Source parentFields,
                                     final int comparison,
                                     final boolean pruneRoot,
                                     final boolean forceJoin
                                   )
  {
    // treeExtract false becomes visible false on the definition, so the joined source is not an
    // output.
    return recursiveJoin(startWith,
                         joinWith,
                         parentFields,
                         comparison,
                         pruneRoot,
                         forceJoin,
                         10,
                         false);
  }
  /**
   * Creates a recursive join of this <code>Source</code> with a single string value.
   */
  public final Source recursiveJoin( final Source startWith,
                                     final String joinWith,
                                     final Source joinOn,
                                     final int comparison,
                                     final boolean pruneRoot,
                                     final boolean forceJoin
                                   )
  {
    return recursiveJoin(startWith,
                         new String[] { joinWith },
                         joinOn,
                         comparison,
                         pruneRoot,
                         forceJoin);
  }
  /**
   * Creates a recursive join of this <code>Source</code> with an array of string values.
   *
   */
  public final Source recursiveJoin( final Source startWith,
                                     final String[] joinWith,
                                     final Source joinOn,
                                     final int comparison,
                                     final boolean pruneRoot,
                                     final boolean forceJoin
                                   )

  {
    return recursiveJoin(startWith,
                         getDataProvider().createListSource(joinWith),
                         joinOn,
                         comparison,
                         pruneRoot,
                         forceJoin);
  }
  /**
   * Creates a recursive join of this <code>Source</code> with parents first and restricted to base.
   *
   */
  public final Source recursiveJoin( final Source startOn,
                                     final Source joinWith,
                                     final Source parentFields,
                                     final int comparison
                                   )
  {
    // pruneRoot and forceJoin are both true, so an ASCENDING_NULLS_LAST rule is sent on as
    // ASCENDING_NULLS_FIRST.
    return recursiveJoin(startOn,
                         joinWith,
                         parentFields,
                         comparison,
                         true,
                         true);
  }
  /**
   * Creates a recursive join of this <code>Source</code> with a single string value.
   *
   * @param    expression       the value to join with.
   */
  public final Source recursiveJoin( final Source startWith,
                                     final String expression,
                                     final Source joinWith,
                                     final int comparison
                                   )
  {
    return recursiveJoin(startWith,
                         new String[] { expression },
                         joinWith,
                         comparison);
  }
  /**
   * Creates a recursive join of this <code>Source</code> with an array of values.
   *
   * @param    expression       the values to join with.
   */
  public final Source recursiveJoin( final Source startWith,
                                     final String[] expression,
                                     final Source joinWith,
                                     final int comparison
                                   )
  {
    final Source listSource = getDataProvider().createListSource(expression);
    return recursiveJoin(startWith,
                         listSource,
                         joinWith,
                         comparison);
  }
  /**
   * Creates a <code>Source</code> retaining the values of this <code>Source</code> where the specified
   * boolean <code>Source</code> is <code>false</code>.
   *
   *  @param   removeBySet     a boolean <code>Source</code>
   *
   */
  public final Source remove( final BooleanSource removeBySet )
  {
    // SELECT against a list holding only false keeps the positions where removeBySet is false.
    return join(removeBySet,
		 getDataProvider().createListSource(new boolean[] { false }));
  }
  /**
   * Remove the specified value from the <code>Source</code>.
   *
   * @param    setAValue     the value to remove
   *
   */
  public final Source removeValue( final Source setAValue )
  {
    return removeValues(new Source[] { setAValue });
  }
  /**
   * Remove Source values found in the <code>Source</code> array.
   *
   * @param    valueSet        the Values to remove.
   *
   */
  public final Source removeValues( final Source[] valueSet )
  {
    final Source list = getDataProvider().createListSource(valueSet);
    return removeValues(list.extract().joinHidden(list));
  }
  /**
   * Remove Source values found in the specified <code>Source</code>.
   *
   * @param    valueSet        the Values to remove.
   *
   */
  public final Source removeValues( final Source valueSet )
  {
    // REMOVE drops every value of this source that appears in valueSet.
    return join(value(),
		 valueSet,
                 COMPARISON_RULE_REMOVE,
                 false);
  }
  /**
   * Select Source values from the <code>Source</code> where boolean value is true.
   *
   *  @param   selectBySet     a boolean <code>Source</code>
   *
   *  @see #remove(BooleanSource)
   *
   */
  public final Source select( final BooleanSource selectBySet )
  {
    // SELECT against a list holding only true keeps the positions where selectBySet is true.
    return join(selectBySet,
		 getDataProvider().createListSource(new boolean[] { true }));
  }
  /**
   *  Recursively selects values based on the hidden type whose type is fundamental.
   */
  public final Source selectDescendants( final Source positionOfParent,
                                         final Source parentValue
                                       )
  {
    final Transaction transaction = getDefinition().getWriteTransaction();
    SourceDefinition def;
    // The walk stops at the last definition whose type is a FundamentalDefinition. If the hidden
    // type is itself fundamental, it is used as it is.
    def = getDefinition().getHiddenType(transaction);
    if (!(def instanceof FundamentalDefinition))
      while (!((def.getType(transaction) instanceof FundamentalDefinition))) {
        def = def.getType(transaction);
      }
    Source recursiveJoinField = def.getSource();
    recursiveJoinField = recursiveJoinField.value();
    // positionOfParent becomes joinWith and parentValue becomes parentFields. The four-argument
    // overload sets pruneRoot and forceJoin to true, with a depth of 10.
    return recursiveJoin(recursiveJoinField,
                         positionOfParent,
                         parentValue,
                         COMPARISON_RULE_SELECT);
  }
  /**
   *  Creates a <code>Source</code> retaining the specified value of this <code>Source</code>.
   *
   * @param    selectAValue  value to retain from the <code>original</code> object
   *
   */
  public final Source selectValue( final Source selectAValue )
  {
    return selectValues(new Source[] { selectAValue });
  }
  /**
   *  Select Source values from the original object. 
   *
   *
   * @param    selectValues    Values to retain from the <code>original</code> object.
   *
   */
  public final Source selectValues( final Source[] selectValues )
  {
    final Source list = getDataProvider().createListSource(selectValues);
    return selectValues(list.extract().joinHidden(list));
  }
  /**
   *  Select Source values from the original object. 
   *
   *
   * @param    selectValues    Values to retain from the <code>original</code> object.
   *
   */
  public final Source selectValues( final Source selectValues )
  {
    // SELECT keeps only the values of this source that appear in selectValues.
    return join(value(),
		 selectValues,
                 COMPARISON_RULE_SELECT,
                 false);
  }
private void setDefinition(final SourceDefinition definition) {
  m_Definition = definition;
}

  /**
   *  Creates a <code>Source</code> containing the values from this <code>Source</code> ordered
   *  from the lowest value to the highest value.
   *  <p>
   *  Null values are placed after all non-null values.
   * </p>
   *
   * @see #sortDescending(Source,boolean)
   *
   */
  public final Source sortAscending()
  {
    // nullsFirst false selects ASCENDING (1), which places nulls last.
    return sortAscending(value(),
			  false);
  }
  /**
   *  Creates a <code>Source</code> containing the values from this <code>Source</code> ordered
   *  by the values of the <code>sortBy</code> <code>Source</code>, from lowest to highest.
   *  <p>
   *  Null values are placed after all non-null values.
   * </p>
   *
   *  @param    sortBy         the <code>Source</code> containing values indicating the sorted position
   *                    of the corresponding values in this Source
   *
   * @see #sortDescending(Source,boolean)
   *
   */
  public final Source sortAscending( final Source sortBy )
  {
    return sortAscending(sortBy,
			  false);
  }
  /**
   *  Creates a <code>Source</code> containing the values from this <code>Source</code> ordered
   *  by the values of the <code>sortBy</code> <code>Source</code>, from lowest to highest.
   *
   *  @param    sortBy         the <code>Source</code> containing values indicating the sorted position
   *                    of the corresponding values in this Source
   *  @param    nullsFirst     null values are sorted before all other values
   *
   *  @see #sortAscending()
   *  @see #sortAscending(Source)
   *
   */
  public final Source sortAscending( final Source sortBy,
                                     final boolean nullsFirst
                                   )
  {
    // The order comes from the comparison rule; joinWith is sortBy's data type rather than a list
    // of values.
    return join(sortBy,
		 sortBy.getDataType(),
                 nullsFirst ? COMPARISON_RULE_ASCENDING_NULLS_FIRST
                            : COMPARISON_RULE_ASCENDING,
                 false);
  }
  public final Source sortAscendingHierarchically( final Source sortBy,
                                                   final Source recursionField,
                                                   final boolean parentsFirst,
                                                   final boolean forceJoin
                                                 )
  {
    // With parentsFirst true, recursiveJoin turns NULLS_LAST into ASCENDING_NULLS_FIRST; the
    // overload used also sets depth 10 and treeExtract false.
    return recursiveJoin(sortBy,
                         sortBy.getDataType(),
                         recursionField,
                         COMPARISON_RULE_ASCENDING_NULLS_LAST,
                         parentsFirst,
                         forceJoin);
  }
  public final Source sortAscendingHierarchically( final Source sortBy,
                                    final Source recursionField
                                  )
  {
    return sortAscendingHierarchically(sortBy,
					recursionField,
					true,
					true);
  }
  public final Source sortAscendingHierarchically( final Source recursionField,
                                             final boolean parentsFirst
                                           )
  {
    final Transaction transaction = getDefinition().getWriteTransaction();
    SourceDefinition def;
    // The same hidden-type walk as in selectDescendants picks the field that is recursed on.
    def = getDefinition().getHiddenType(transaction);
    if (!(def instanceof FundamentalDefinition))
      while (true) {
        if ((def.getType(transaction) instanceof FundamentalDefinition))
          break;
        else
          def = def.getType(transaction);
      }
    Source recursiveJoinField = def.getSource();
    recursiveJoinField = recursiveJoinField.value();Source valueSource = getDataType();
    // parentsFirst is passed as pruneRoot, so with true the NULLS_LAST rule becomes
    // ASCENDING_NULLS_FIRST.
    return recursiveJoin(recursiveJoinField,
                         valueSource,
                         recursionField,
                         COMPARISON_RULE_ASCENDING_NULLS_LAST,
                         parentsFirst,
                         true);
  }
  public final Source sortAscendingHierarchically( final Source recursionField
                                                 )
  {
    return sortAscendingHierarchically(recursionField,
                                        true);
  }
  /**
   *  Creates a <code>Source</code> containing the values from this <code>Source</code> ordered
   *  from the highest value to the lowest value.
   *  <p>
   *  Null values are placed before all non-null values.
   * </p>
   *
   * @see #sortAscending(Source,boolean)
   * @see #sortDescending(Source)
   *
   */
  public final Source sortDescending()
  {
    // nullsFirst true selects DESCENDING_NULLS_FIRST (2).
    return sortDescending(value(),
                           true);
  }
  /**
   *  Creates a <code>Source</code> containing the values from this <code>Source</code> ordered
   *  by the values of the <code>sortBy</code> <code>Source</code>, from highest to lowest.
   *  <p>
   *  Null values are placed before all non-null values.
   * </p>
   * 
   * @see #sortAscending(Source)
   * @see #sortDescending()
   *
   */
  public final Source sortDescending( final Source sortBy )
  {
    return sortDescending(sortBy,
                           true);
  }
  /**
   *  Creates a <code>Source</code> containing the values from this <code>Source</code> ordered
   *  by the values of the <code>sortBy</code> <code>Source</code>, from highest to lowest.
   *
   *  @param    sortBy         the <code>Source</code> containing values indicating the sorted position
   *                    of the corresponding values in this <code>Source</code>
   *  @param    nullsFirst     null values are sorted before all other values
   *
   *  @see #sortAscending(Source,boolean)
   *
   */
  public final Source sortDescending( final Source sortBy,
                                      final boolean nullsFirst
                                    )
  {
    // nullsFirst picks rule 2 or rule 5.
    return join(sortBy,
		 sortBy.getDataType(),
                 nullsFirst ? COMPARISON_RULE_DESCENDING_NULLS_FIRST
                            : COMPARISON_RULE_DESCENDING_NULLS_LAST,
                 false);
  }
  public final Source sortDescendingHierarchically( final Source sortBy,
                                                    final Source recursionField,
                                                    final boolean parentsFirst,
                                                    final boolean forceJoin
                                                  )
  {
    // DESCENDING is 2, which is also DESCENDING_NULLS_FIRST; with parentsFirst false,
    // recursiveJoin turns it into DESCENDING_NULLS_LAST (5).
    return recursiveJoin(sortBy,
                         sortBy.getDataType(),
                         recursionField,
                         COMPARISON_RULE_DESCENDING,
                         parentsFirst,
                         forceJoin);
  }
  public final Source sortDescendingHierarchically( final Source sortBy,
                                                    final Source recursionField
                                                  )
  {
    return sortDescendingHierarchically(sortBy,
                                         recursionField,
                                         true,
                                         true);
  }
  public final Source sortDescendingHierarchically( final Source recursionField,
                                                    final boolean isTopDown
                                                  )
  {
    final Transaction transaction = getDefinition().getWriteTransaction();
    SourceDefinition def;
    // The same hidden-type walk as in selectDescendants.
    def = getDefinition().getHiddenType(transaction);
    if (!(def instanceof FundamentalDefinition))
      while (true) {
        if ((def.getType(transaction) instanceof FundamentalDefinition))
          break;
        else
          def = def.getType(transaction);
      }
    Source recursiveJoinField = def.getSource();
    recursiveJoinField = recursiveJoinField.value();Source valueSource = getDataType();
    // isTopDown is passed as pruneRoot, so it decides the nulls variant of the DESCENDING rule.
    return recursiveJoin(recursiveJoinField,
                         valueSource,
                         recursionField,
                         COMPARISON_RULE_DESCENDING,
                         isTopDown,
                         true);
  }
  public final Source sortDescendingHierarchically( final Source recursionField
                                                  )
  {
    return sortDescendingHierarchically(recursionField,
                                         true);
  }
  public final  NumberSource toDoubleSource                ()
  {
    final FundamentalMetadataProvider metadata =  getDataProvider().getFundamentalMetadataProvider();
    // The conversion function's argument parameter is bound to this source. The cast holds only if
    // the join yields a NumberSource.
    return  (NumberSource) metadata.getToDoubleFunction().getSource().join(metadata.getToDoubleArgParameter().getSource(), this);
  }
  /**
   *  <b> For internal use only </b>
   *
   *  @hide
   */
  public final NumberSource toFloatSource()
  {
    final FundamentalMetadataProvider metadata =  getDataProvider().getFundamentalMetadataProvider();
    return  (NumberSource) metadata.getToFloatFunction().getSource().join(metadata.getToFloatArgParameter().getSource(), this);
  }
  /**
   *  <b> For internal use only </b>
   *
   *  @hide
   */
  public final NumberSource toIntegerSource()
  {
    final FundamentalMetadataProvider metadata =  getDataProvider().getFundamentalMetadataProvider();
    return  (NumberSource) metadata.getToIntegerFunction().getSource().join(metadata.getToIntegerArgParameter().getSource(), this);
  }
  /**
   *  <b> For internal use only </b>
   *
   *  @hide
   */
  public final NumberSource toShortSource                 ()
  {
    final FundamentalMetadataProvider metadata =  getDataProvider().getFundamentalMetadataProvider();
    return  (NumberSource) metadata.getToShortFunction().getSource().join(metadata.getToShortArgParameter().getSource(), this);
  }
  public StringSource toStringSource ()
  {
    final FundamentalMetadataProvider metadata =  getDataProvider().getFundamentalMetadataProvider();
    return  (StringSource) metadata.getToStringFunction().getSource().join(metadata.getToStringArgParameter().getSource(), this);
  }
  /**
   *  Creates the value <code>Source</code> of this <code>Source</code>.
   */
  public final Source value()
  {
    // Uses this source as its own reference for value(Source).
    return value(this);
  }
  /**
   *  Creates a value <code>Source</code> of this <code>Source</code> with respect to the specified
   *  <code>Source</code>.
   */
  public final Source value( final Source values )
  {
    final Transaction transaction = getDefinition().getWriteTransaction();
    return (new ValueDefinition(getDefinition(), values.getDefinition(), transaction)).createSource(transaction);
  }



  /**
   *  Returns a provider of static Source 
   *  factory methods.
   * 
   */
  protected final SourceExpressionFactory getSourceExpressionFactory()
  {
    return getDataProvider().getSourceExpressionFactory();
  }



  // TransactionalObject
  public Object getTransactionalState(final Transaction transaction) {
    // The definition holds the transactional state of this source.
    return getDefinition();
  }
  /**
   * The active transaction is the definition's.
   */
  public Transaction getActiveTransaction() { return getDefinition().getActiveTransaction(); }
}
