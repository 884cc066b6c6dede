/*
 * Routes OLAP Source operations through an AW expression path when one is available, and otherwise
 * through the base SourceExpressionFactory behaviour. Each public operator packs its operand
 * Sources, in argument order, into an AWExpressionInfo through getExpressionInfo. It then asks the
 * AWExpressionGenerator for an expression string built from the per-operand expressions, and wraps
 * that string in an MtmCustomExpression and a new custom measure on the info's partitioned cube.
 * The operator returns that measure's typed Source. The time-series operators also ask the
 * AWHelper chosen at construction for workspace, hierarchy and relation names. If the helper or
 * lookup is missing, the info is not valid, or any step throws, the operator returns the
 * superclass result.
 */
package oracle.express.aw;

import java.util.HashMap;
import java.util.Map;

import oracle.express.olapi.data.full.ExpressDataProvider;
import oracle.olapi.data.source.BooleanSource;
import oracle.olapi.data.source.DataProvider;
import oracle.olapi.data.source.DateSource;
import oracle.olapi.data.source.NumberSource;
import oracle.olapi.data.source.Source;
import oracle.olapi.data.source.SourceExpressionFactory;
import oracle.olapi.data.source.StringSource;
import oracle.olapi.metadata.mdm.MdmCustomObjectFactory;
import oracle.olapi.metadata.mdm.MdmLevel;
import oracle.olapi.metadata.mdm.MdmLevelHierarchy;
import oracle.olapi.metadata.mdm.MdmMetadataProvider;
import oracle.olapi.metadata.mtm.MtmCustomExpression;
import oracle.olapi.metadata.mtm.MtmPartitionedCube;

/**
 * Almost every operator override is final, so a subclass cannot change the order of AW generation
 * first and superclass fallback second; lag, lagDays, lagMonths, movingAverage and cumulativeTotal
 * are the exceptions and can still be overridden.
 */
public final class AWSourceExpressionFactory extends SourceExpressionFactory
{
  /**
   * Turns per-operand expression strings into one combined expression; one instance per factory,
   * exposed to the package through getExpressionGenerator.
   */
  private AWExpressionGenerator             m_ExpressionGenerator = null;
  /**
   * Built from the ExpressDataProvider in the constructor; the helper is created from it, and
   * isEnabled needs it non-null.
   */
  private AWMetadataLookup                  m_AWMetadataLookup = null;
  /**
   * Supplies the custom object factory that creates expressions and measures, and the unique
   * number strings appended to measure names.
   */
  private MdmMetadataProvider               m_MdmMetadataProvider = null;
  private Map                               m_ExpressionMap = null;
  /**
   * The helper variant that initialized successfully, or null when neither did; a null helper
   * makes isEnabled false, so every operator falls back to the superclass.
   */
  private AWHelper                          m_AWHelper = null;

  /**
   * The data provider must be an ExpressDataProvider, because the constructor casts it; any other
   * provider makes construction fail with ClassCastException.
   */
  public AWSourceExpressionFactory(DataProvider dataProvider, MdmMetadataProvider mdmMetadataProvider)
  {    
    super(dataProvider);
    
    m_ExpressionGenerator = new AWExpressionGenerator();
    m_ExpressionMap = new HashMap();
    // The lookup must exist before the helper, because createAWHelper hands it to each candidate
    // helper it tries.
    m_AWMetadataLookup = createAWLookup((ExpressDataProvider) dataProvider);
    m_AWHelper = createAWHelper(m_AWMetadataLookup);
    // Assigned last; none of the earlier steps read it, but every measure created later depends on
    // it being non-null.
    m_MdmMetadataProvider = mdmMetadataProvider;
  }

  /**
   * createAWLookup in this class always returns a new object, so in practice the result follows
   * whether createAWHelper found a helper that initialized.
   */
  public boolean isEnabled()
  {
    return (m_AWHelper != null && m_AWMetadataLookup != null);
  }
  
  /**
   * Static and side-effect free apart from constructing the lookup; never returns null.
   */
  public static AWMetadataLookup createAWLookup(ExpressDataProvider dataProvider)
  {
    AWMetadataLookup result = new AWMetadataLookup(dataProvider);
    
    return result;
  }
  /**
   * Tries AWHelper10 first and AWHelperCF only if the first fails, keeping the first whose
   * initialize() returns true. For example, if AWHelper10.initialize() returns false and
   * AWHelperCF.initialize() returns true, the AWHelperCF instance is returned. If both return
   * false, the method returns null and the factory reports itself disabled.
   */
  public static AWHelper createAWHelper(AWMetadataLookup metadataLookup)
  {
    AWHelper result = null;
    
    AWHelper awHelper = new AWHelper10(metadataLookup);
    if (awHelper.initialize() == true)
    {
      result = awHelper;
    }
    else
    {
      // The failed AWHelper10 instance is discarded here; only an initialized helper is ever
      // returned.
      awHelper = new AWHelperCF(metadataLookup);
      if (awHelper.initialize() == true)
      {
        result = awHelper;
      }
    }
    return result;
  }

  /**
   * Convenience overloads for one, two or three operands. The array position of each argument
   * becomes the index later passed to getExpression, so source1 is read back as getExpression(0).
   */
  private AWExpressionInfo getExpressionInfo(Source source) throws Exception
  {
    Source[] sources = new Source[1];
    sources[0] = source;
    return getExpressionInfo(sources);
  }

  private AWExpressionInfo getExpressionInfo(Source source1, Source source2) throws Exception
  {
    Source[] sources = new Source[2];
    sources[0] = source1;
    sources[1] = source2;
    return getExpressionInfo(sources);
  }
  
  private AWExpressionInfo getExpressionInfo(Source source1, Source source2, Source source3) throws Exception
  {
    Source[] sources = new Source[3];
    sources[0] = source1;
    sources[1] = source2;
    sources[2] = source3;
    return getExpressionInfo(sources);
  }
  
  /**
   * Throws when the factory is disabled, so each operator's catch block turns a missing helper
   * into superclass fallback. Otherwise it creates an info sized to the operand count, passing
   * this factory along, and adds each source in array order. An empty array yields an info with no
   * operands.
   */
  private AWExpressionInfo getExpressionInfo(Source[] sources) throws Exception
  {
    if (isEnabled() == false)
    {
      throw new Exception ("AW Generation is not available.");
    }
    AWExpressionInfo result = new AWExpressionInfo(sources.length, this);
    // The loop order must match the order the generator calls later read with getExpression(i);
    // reordering it would swap operands in the generated expression.
    for (int i = 0; i < sources.length; i++)
    {
      result.addExpressionForSource(sources[i]);
    }
    return result;
  }

  /**
   * Builds the text summary(column,'expression') and has the custom object factory turn it into an
   * MtmCustomExpression. For example, summary OLAP_EXPRESSION, column C1 and expression a+b give
   * OLAP_EXPRESSION(C1,'a+b'). The column name comes from the info, not from any operand.
   */
  private MtmCustomExpression createMtmCustomExpression(String dataSummary, AWExpressionInfo awExpressionInfo, String expressionString)
  {
    String databaseName = awExpressionInfo.getRowToCellColumnName();
    // 160 is only the initial capacity; the buffer grows if the expression is longer.
    StringBuffer customExpression = new StringBuffer(160);
    customExpression.append(dataSummary);
    customExpression.append('(');
    customExpression.append(databaseName);
    customExpression.append(',');
    // The expression is written as a single-quoted literal with embedded quotes doubled, so a
    // quote inside the expression cannot end the literal early.
    appendQuotedLine(customExpression, expressionString);
    customExpression.append(')');
    MtmCustomExpression result = getMdmCustomObjectFactory().createCustomExpression(customExpression.toString());
    
    return result;
  }
  
  /**
   * Copies the source between single quotes, doubling each embedded quote. Trace for it's: the
   * first search finds the quote at 2, appends it and then two quotes, and sets from to 2; the
   * next search from 3 finds none, so the tail s is appended, giving 'it''s'. An empty source
   * gives ''. A null source throws NullPointerException from indexOf.
   */
  private void appendQuotedLine(StringBuffer builder, String source)
  {
    builder.append("'");
    // Starting at -1 makes the first search begin at index 0 and the first copied segment start at
    // 0.
    int from = -1;
    int to = 0;
    // Each pass copies the text after the previous quote up to the next quote, then writes that
    // quote doubled; from always points at the last quote already handled.
    while ((to = source.indexOf('\'', from + 1)) >= 0)
    {
      builder.append(source.substring(from + 1, to));
      builder.append("''");
      from = to;
    }
    // Copies whatever follows the last quote, or the whole source when there was no quote.
    builder.append(source.substring(from + 1));
    builder.append("'");
  }

  /**
    Creates a Numeric MTM measure source for an AW expression.
 
    @param expressionString  The AW expression string.
    @param awExpressionInfo  A container object where the query information for each 
                             resolved subquery source required by the Numeric expression
                             is stored.
 
    @return The measure source for the Numeric expression source.
   */
  private NumberSource createNumericExpressionSource(String expressionString, AWExpressionInfo awExpressionInfo)
  {
    MtmCustomExpression customExpression = createMtmCustomExpression("OLAP_EXPRESSION", awExpressionInfo, expressionString);
    // If the info's MTM object is not a partitioned cube, this cast throws ClassCastException,
    // which reaches the calling operator's catch block and causes superclass fallback.
    MtmPartitionedCube partitionedCube = (MtmPartitionedCube) awExpressionInfo.getMtmObject();
    // The name is AWMeasure plus the provider's unique number string, so each generated measure
    // gets its own name. The created measure's Source is then cast to the numeric Source type.
    NumberSource result = (NumberSource) getMdmCustomObjectFactory().createNumericMeasure("AWMeasure" + m_MdmMetadataProvider.getUniqueNumberString(), partitionedCube, customExpression).getSource();

    return result;
  }


  /**
   Creates a String MTM measure source for an AW expression.

   @param expressionString  The String expression.
   @param awExpressionInfo  A container object where the query information for each
                            resolved subquery source required by the String expression
                            is stored.

   @return The measure for the String expression source.
  */
  private StringSource createStringExpressionSource(String expressionString, AWExpressionInfo awExpressionInfo)
  {
    // Same steps as the numeric variant, but it uses the OLAP_EXPRESSION_TEXT summary and creates
    // a string measure.
    MtmCustomExpression customExpression = createMtmCustomExpression("OLAP_EXPRESSION_TEXT", awExpressionInfo, expressionString);
    MtmPartitionedCube partitionedCube = (MtmPartitionedCube) awExpressionInfo.getMtmObject();
    StringSource result = (StringSource) getMdmCustomObjectFactory().createStringMeasure("AWMeasure" + m_MdmMetadataProvider.getUniqueNumberString(), partitionedCube, customExpression).getSource();
    
    return result;
  }

  /**
    Creates a Boolean MTM measure for an AW expression.
 
    @param expressionString  The Boolean expression.
    @param awExpressionInfo  A container object where the query information for each
                             resolved subquery source required by the Boolean expression
                             is stored.
 
    @return The source for the Boolean expression.
   */
  private BooleanSource createBooleanExpressionSource(String expressionString, AWExpressionInfo awExpressionInfo)
  {
    // Uses the OLAP_EXPRESSION_BOOL summary and creates a boolean measure, which every comparison
    // and logical operator below returns.
    MtmCustomExpression customExpression = createMtmCustomExpression("OLAP_EXPRESSION_BOOL", awExpressionInfo, expressionString);
    MtmPartitionedCube partitionedCube = (MtmPartitionedCube) awExpressionInfo.getMtmObject();
    BooleanSource result = (BooleanSource) getMdmCustomObjectFactory().createBooleanMeasure("AWMeasure" + m_MdmMetadataProvider.getUniqueNumberString(), partitionedCube, customExpression).getSource();

    return result;
  }


  /**
   Creates a Date MTM measure for an AW expression.

   @param expressionString  The Date expression.
   @param awExpressionInfo  A container object where the query information for each
                            resolved subquery source required by the Date expression
                            is stored.

   @return The measure source for the Date expression.
  */
  private DateSource createDateExpressionSource(String expressionString, AWExpressionInfo awExpressionInfo)
  {
    // Uses the OLAP_EXPRESSION_DATE summary and creates a date measure, the result type of the
    // date implies overload and of plusDays and plusMonths.
    MtmCustomExpression customExpression = createMtmCustomExpression("OLAP_EXPRESSION_DATE", awExpressionInfo, expressionString);
    MtmPartitionedCube partitionedCube = (MtmPartitionedCube) awExpressionInfo.getMtmObject();
    DateSource result = (DateSource) getMdmCustomObjectFactory().createDateMeasure("AWMeasure" + m_MdmMetadataProvider.getUniqueNumberString(), partitionedCube, customExpression).getSource();
    
    return result;
  }

  /**
   * Package-private so other classes in the package can reach the same generator instance.
   */
  AWExpressionGenerator getExpressionGenerator()
  {
    return m_ExpressionGenerator;
  }

  private Map getExpressionMap()
  {
    return m_ExpressionMap;
  }

  /**
   * Package-private accessor for the lookup built in the constructor; returns the same instance
   * every time.
   */
  AWMetadataLookup getAWMetadataLookup()
  {
    return m_AWMetadataLookup;
  }

  private MdmMetadataProvider getMdmMetadataProvider()
  {
    return m_MdmMetadataProvider;
  }

  /**
   * Fetched from the metadata provider on each call rather than cached in a field.
   */
  private MdmCustomObjectFactory getMdmCustomObjectFactory()
  {
    return getMdmMetadataProvider().getMdmCustomObjectFactory();
  }

  /**
   * Pattern shared by the single-operand operators: build the info, generate from operand 0 if the
   * info is valid, and wrap the result in a measure. An invalid info skips the wrapping step, and
   * any exception is swallowed; both paths end at the superclass call.
   */
  public final NumberSource abs(NumberSource source)
  {
    try
    {
      // Throws here when the factory is disabled, which sends control straight to the catch block.
      AWExpressionInfo awExpressionInfo = getExpressionInfo(source);
  
      // When the operands cannot be expressed for AW generation, no measure is created and the
      // superclass result is used.
      if (awExpressionInfo.isValid())
      {
        String databaseExpression = getExpressionGenerator().abs(awExpressionInfo.getExpression(0));
        return createNumericExpressionSource(databaseExpression, awExpressionInfo);
      }
    }
    catch (Exception ignore)
    {
      //ignore
    }

    // Reached when the info is invalid or when any step above threw, including the casts inside
    // the create methods.
    return super.abs(source);
  }


  /**
   * Both boolean operands must resolve into one valid info; the generated conjunction is wrapped
   * as a boolean measure.
   */
  public final BooleanSource and(BooleanSource source1, BooleanSource source2)
  {
    try
    {
      AWExpressionInfo awExpressionInfo = getExpressionInfo(source1, source2);
  
      if (awExpressionInfo.isValid())
      {
        String databaseExpression = getExpressionGenerator().and(awExpressionInfo.getExpression(0), awExpressionInfo.getExpression(1));
        return createBooleanExpressionSource(databaseExpression, awExpressionInfo);
      }
    }
    catch (Exception ignore)
    {
      //ignore
    }

    return super.and(source1, source2);
  }


  /**
   * Single numeric operand; the generated expression becomes a numeric measure, otherwise the
   * superclass result is returned.
   */
  public final NumberSource arccos(NumberSource source)
  {
    try
    {
      AWExpressionInfo awExpressionInfo = getExpressionInfo(source);
  
      if (awExpressionInfo.isValid())
      {
        String databaseExpression = getExpressionGenerator().arccos(awExpressionInfo.getExpression(0));
        return createNumericExpressionSource(databaseExpression, awExpressionInfo);
      }
    }
    catch (Exception ignore)
    {
      //ignore
    }

    return super.arccos(source);
  }


  public final NumberSource arcsin(NumberSource source)
  {
    try
    {
      AWExpressionInfo awExpressionInfo = getExpressionInfo(source);
  
      if (awExpressionInfo.isValid())
      {
        String databaseExpression = getExpressionGenerator().arcsin(awExpressionInfo.getExpression(0));
        return createNumericExpressionSource(databaseExpression, awExpressionInfo);
      }
    }
    catch (Exception ignore)
    {
      //ignore
    }

    return super.arcsin(source);
  }


  public final NumberSource arctan(NumberSource source)
  {
    try
    {
      AWExpressionInfo awExpressionInfo = getExpressionInfo(source);
  
      if (awExpressionInfo.isValid())
      {
        String databaseExpression = getExpressionGenerator().arctan(awExpressionInfo.getExpression(0));
        return createNumericExpressionSource(databaseExpression, awExpressionInfo);
      }
    }
    catch (Exception ignore)
    {
      //ignore
    }

    return super.arctan(source);
  }


  /**
   * Follows the single-operand numeric pattern of abs, differing only in the generator method
   * called.
   */
  public final NumberSource cos(NumberSource source)
  {
    try
    {
      AWExpressionInfo awExpressionInfo = getExpressionInfo(source);
  
      if (awExpressionInfo.isValid())
      {
        String databaseExpression = getExpressionGenerator().cos(awExpressionInfo.getExpression(0));
        return createNumericExpressionSource(databaseExpression, awExpressionInfo);
      }
    }
    catch (Exception ignore)
    {
      //ignore
    }

    return super.cos(source);
   }


  public final NumberSource cosh(NumberSource source)
  {
    try
    {
      AWExpressionInfo awExpressionInfo = getExpressionInfo(source);
  
      if (awExpressionInfo.isValid())
      {
        String databaseExpression = getExpressionGenerator().cosh(awExpressionInfo.getExpression(0));
        return createNumericExpressionSource(databaseExpression, awExpressionInfo);
      }
    }
    catch (Exception ignore)
    {
      //ignore
    }

    return super.cosh(source);
  }


  /**
   * Operand order matters here: source1 is index 0 and source2 is index 1, so the generator
   * receives them in argument order.
   */
  public final NumberSource div(NumberSource source1, NumberSource source2)
  {
    try
    {
      AWExpressionInfo awExpressionInfo = getExpressionInfo(source1, source2);
  
      if (awExpressionInfo.isValid())
      {
        String databaseExpression = getExpressionGenerator().div(awExpressionInfo.getExpression(0), awExpressionInfo.getExpression(1));
        return createNumericExpressionSource(databaseExpression, awExpressionInfo);
      }
    }
    catch (Exception ignore)
    {
      //ignore
    }

    return super.div(source1, source2);
  }


  /**
   * Accepts any Source type for both operands; whatever the operand types, the comparison is
   * always wrapped as a boolean measure.
   */
  public final BooleanSource eq(Source source1, Source source2)
  {
    try
    {
      AWExpressionInfo awExpressionInfo = getExpressionInfo(source1, source2);
  
      if (awExpressionInfo.isValid())
      {
        String databaseExpression = getExpressionGenerator().eq(awExpressionInfo.getExpression(0), awExpressionInfo.getExpression(1));
        return createBooleanExpressionSource(databaseExpression, awExpressionInfo);
      }
    }
    catch (Exception ignore)
    {
      //ignore
    }

    return super.eq(source1, source2);
  }


  public final BooleanSource ge(Source source1, Source source2)
  {
    try
    {
      AWExpressionInfo awExpressionInfo = getExpressionInfo(source1, source2);
  
      if (awExpressionInfo.isValid())
      {
        String databaseExpression = getExpressionGenerator().ge(awExpressionInfo.getExpression(0), awExpressionInfo.getExpression(1));
        return createBooleanExpressionSource(databaseExpression, awExpressionInfo);
      }
    }
    catch (Exception ignore)
    {
      //ignore
    }

    return super.ge(source1, source2);
  }


  public final BooleanSource gt(Source source1, Source source2)
  {
    try
    {
      AWExpressionInfo awExpressionInfo = getExpressionInfo(source1, source2);
  
      if (awExpressionInfo.isValid())
      {
        String databaseExpression = getExpressionGenerator().gt(awExpressionInfo.getExpression(0), awExpressionInfo.getExpression(1));
        return createBooleanExpressionSource(databaseExpression, awExpressionInfo);
      }
    }
    catch (Exception ignore)
    {
      //ignore
    }

    return super.gt(source1, source2);
  }


  /**
   * One operand of any Source type, producing a boolean measure from the generator's hasValue
   * expression.
   */
  public final BooleanSource hasValue(Source source)
  {
    try
    {
      AWExpressionInfo awExpressionInfo = getExpressionInfo(source);
  
      if (awExpressionInfo.isValid())
      {
        String databaseExpression = getExpressionGenerator().hasValue(awExpressionInfo.getExpression(0));
        return createBooleanExpressionSource(databaseExpression, awExpressionInfo);
      }
    }
    catch (Exception ignore)
    {
      //ignore
    }
    return super.hasValue(source);
  }


  /**
   * Builds the operand array inline instead of using the three-argument helper; the result is the
   * same, with the condition at index 0 and the two branches at 1 and 2. Produces a date measure.
   */
  public final DateSource implies(BooleanSource condition, DateSource source1, DateSource source2)
  {
    try
    {
      Source[] sources = new Source[3];
      sources[0] = condition;
      sources[1] = source1;
      sources[2] = source2;
      AWExpressionInfo awExpressionInfo = getExpressionInfo(sources);
  
      if (awExpressionInfo.isValid())
      {
        String databaseExpression = getExpressionGenerator().implies(awExpressionInfo.getExpression(0), awExpressionInfo.getExpression(1), awExpressionInfo.getExpression(2));
        return createDateExpressionSource(databaseExpression, awExpressionInfo);
      }
    }
    catch (Exception ignore)
    {
      //ignore
    }
    
    return super.implies(condition, source1, source2);
  }


  /**
   * Same operand layout as the date overload, with the generated expression wrapped as a numeric
   * measure.
   */
  public final NumberSource implies(BooleanSource condition, NumberSource source1, NumberSource source2)
  {
    try
    {
      Source[] sources = new Source[3];
      sources[0] = condition;
      sources[1] = source1;
      sources[2] = source2;
      AWExpressionInfo awExpressionInfo = getExpressionInfo(sources);
  
      if (awExpressionInfo.isValid())
      {
        String databaseExpression = getExpressionGenerator().implies(awExpressionInfo.getExpression(0), awExpressionInfo.getExpression(1), awExpressionInfo.getExpression(2));
        return createNumericExpressionSource(databaseExpression, awExpressionInfo);
      }
    }
    catch (Exception ignore)
    {
      //ignore
    }
    
    return super.implies(condition, source1, source2);
  }


  /**
   * Uses the three-argument helper for the same condition, branch and branch order; the result is
   * a string measure.
   */
  public final StringSource implies(BooleanSource condition, StringSource source1, StringSource source2)
  {
    try
    {
      AWExpressionInfo awExpressionInfo = getExpressionInfo(condition, source1, source2);
  
      if (awExpressionInfo.isValid())
      {
        String databaseExpression = getExpressionGenerator().implies(awExpressionInfo.getExpression(0), awExpressionInfo.getExpression(1), awExpressionInfo.getExpression(2));
        return createStringExpressionSource(databaseExpression, awExpressionInfo);
      }
    }
    catch (Exception ignore)
    {
      //ignore
    }
    return super.implies(condition, source1, source2);
  }


  /**
   * Mixed operand types: two strings at indexes 0 and 1 and a number at index 2, all combined into
   * one numeric measure.
   */
  public final NumberSource indexOf(StringSource source1, StringSource source2, NumberSource source3)
  {
    try
    {
      AWExpressionInfo awExpressionInfo = getExpressionInfo(source1, source2, source3);
  
      if (awExpressionInfo.isValid())
      {
        String databaseExpression = getExpressionGenerator().indexOf(awExpressionInfo.getExpression(0), awExpressionInfo.getExpression(1), awExpressionInfo.getExpression(2));
        return createNumericExpressionSource(databaseExpression, awExpressionInfo);
      }
    }
    catch (Exception ignore)
    {
      //ignore
    }

    return super.indexOf(source1, source2, source3);
  }


  public final NumberSource intpart(NumberSource source)
  {
    try
    {
      AWExpressionInfo awExpressionInfo = getExpressionInfo(source);
  
      if (awExpressionInfo.isValid())
      {
        String databaseExpression = getExpressionGenerator().intpart(awExpressionInfo.getExpression(0));
        return createNumericExpressionSource(databaseExpression, awExpressionInfo);
      }
    }
    catch (Exception ignore)
    {
      //ignore
    }

    return super.intpart(source);
  }


  /**
   * Two operands of any Source type; the generated comparison becomes a boolean measure.
   */
  public final BooleanSource le(Source source1, Source source2)
  {
    try
    {
      AWExpressionInfo awExpressionInfo = getExpressionInfo(source1, source2);
  
      if (awExpressionInfo.isValid())
      {
        String databaseExpression = getExpressionGenerator().le(awExpressionInfo.getExpression(0), awExpressionInfo.getExpression(1));
        return createBooleanExpressionSource(databaseExpression, awExpressionInfo);
      }
    }
    catch (Exception ignore)
    {
      //ignore
    }

    return super.le(source1, source2);
  }


  /**
   * Takes a string operand but returns a numeric measure, since the result is a length.
   */
  public final NumberSource length(StringSource source)
  {
    try
    {
      AWExpressionInfo awExpressionInfo = getExpressionInfo(source);
  
      if (awExpressionInfo.isValid())
      {
        String databaseExpression = getExpressionGenerator().length(awExpressionInfo.getExpression(0));
        return createNumericExpressionSource(databaseExpression, awExpressionInfo);
      }
    }
    catch (Exception ignore)
    {
      //ignore
    }

    return super.length(source);
  }


  /**
   * The first parameter is index 0 and source1 is index 1, despite the parameter names.
   */
  public final BooleanSource like(StringSource source, StringSource source1)
  {
    try
    {
      AWExpressionInfo awExpressionInfo = getExpressionInfo(source, source1);
  
      if (awExpressionInfo.isValid())
      {
        String databaseExpression = getExpressionGenerator().like(awExpressionInfo.getExpression(0), awExpressionInfo.getExpression(1));
        return createBooleanExpressionSource(databaseExpression, awExpressionInfo);
      }
    }
    catch (Exception ignore)
    {
      //ignore
    }

    return super.like(source, source1);
  }


  /**
   * Single numeric operand in, numeric measure out, with the same fallback rules as abs.
   */
  public final NumberSource log(NumberSource source)
  {
    try
    {
      AWExpressionInfo awExpressionInfo = getExpressionInfo(source);
  
      if (awExpressionInfo.isValid())
      {
        String databaseExpression = getExpressionGenerator().log(awExpressionInfo.getExpression(0));
        return createNumericExpressionSource(databaseExpression, awExpressionInfo);
      }
    }
    catch (Exception ignore)
    {
      //ignore
    }

    return super.log(source);
  }


  public final BooleanSource lt(Source source1, Source source2)
  {
    try
    {
      AWExpressionInfo awExpressionInfo = getExpressionInfo(source1, source2);
  
      if (awExpressionInfo.isValid())
      {
        String databaseExpression = getExpressionGenerator().lt(awExpressionInfo.getExpression(0), awExpressionInfo.getExpression(1));
        return createBooleanExpressionSource(databaseExpression, awExpressionInfo);
      }
    }
    catch (Exception ignore)
    {
      //ignore
    }

    return super.lt(source1, source2);
  }


  /**
   * source1 is index 0 and source2 index 1, so their order in the generated subtraction follows
   * the arguments.
   */
  public final NumberSource minus(NumberSource source1, NumberSource source2)
  {
    try
    {
      AWExpressionInfo awExpressionInfo = getExpressionInfo(source1, source2);
  
      if (awExpressionInfo.isValid())
      {
        String databaseExpression = getExpressionGenerator().minus(awExpressionInfo.getExpression(0), awExpressionInfo.getExpression(1));
        return createNumericExpressionSource(databaseExpression, awExpressionInfo);
      }
    }
    catch (Exception ignore)
    {
      //ignore
    }
    
    return super.minus(source1, source2);
  }


  public final BooleanSource ne(Source source1, Source source2)
  {
    try
    {
      AWExpressionInfo awExpressionInfo = getExpressionInfo(source1, source2);

      if (awExpressionInfo.isValid())
      {
        String databaseExpression = getExpressionGenerator().ne(awExpressionInfo.getExpression(0), awExpressionInfo.getExpression(1));
        return createBooleanExpressionSource(databaseExpression, awExpressionInfo);
      }
    }
    catch (Exception ignore)
    {
      //ignore
    }

    return super.ne(source1, source2);
  }


  /**
   * Single numeric operand, following the abs pattern.
   */
  public final NumberSource negate(NumberSource source)
  {
    try
    {
      AWExpressionInfo awExpressionInfo = getExpressionInfo(source);

      if (awExpressionInfo.isValid())
      {
        String databaseExpression = getExpressionGenerator().negate(awExpressionInfo.getExpression(0));
        return createNumericExpressionSource(databaseExpression, awExpressionInfo);
      }
    }
    catch (Exception ignore)
    {
      //ignore
    }

    return super.negate(source);
  }


  /**
   * Single boolean operand; the generated negation is wrapped as a boolean measure.
   */
  public final BooleanSource not(BooleanSource source)
  {
    try
    {
      AWExpressionInfo awExpressionInfo = getExpressionInfo(source);

      if (awExpressionInfo.isValid())
      {
        String databaseExpression = getExpressionGenerator().not(awExpressionInfo.getExpression(0));
        return createBooleanExpressionSource(databaseExpression, awExpressionInfo);
      }
    }
    catch (Exception ignore)
    {
      //ignore
    }

    return super.not(source);
  }


  public final BooleanSource or(BooleanSource source1, BooleanSource source2)
  {
    try
    {
      AWExpressionInfo awExpressionInfo = getExpressionInfo(source1, source2);
  
      if (awExpressionInfo.isValid())
      {
        String databaseExpression = getExpressionGenerator().or(awExpressionInfo.getExpression(0), awExpressionInfo.getExpression(1));
        return createBooleanExpressionSource(databaseExpression, awExpressionInfo);
      }
    }
    catch (Exception ignore)
    {
      //ignore
    }
    
    return super.or(source1, source2);
  }


  /**
   * Two numeric operands in argument order, combined into one numeric measure.
   */
  public final NumberSource plus(NumberSource source1, NumberSource source2)
  {
    try
    {
      AWExpressionInfo awExpressionInfo = getExpressionInfo(source1, source2);
  
      if (awExpressionInfo.isValid())
      {
        String databaseExpression = getExpressionGenerator().plus(awExpressionInfo.getExpression(0), awExpressionInfo.getExpression(1));
        return createNumericExpressionSource(databaseExpression, awExpressionInfo);
      }
    }
    catch (Exception ignore)
    {
      //ignore
    }

    return super.plus(source1, source2);
  }


  /**
   * A date at index 0 and a number at index 1; the generated expression is wrapped as a date
   * measure.
   */
  public final DateSource plusDays(DateSource source1, NumberSource source2)
  {
    try
    {
      AWExpressionInfo awExpressionInfo = getExpressionInfo(source1, source2);
  
      if (awExpressionInfo.isValid())
      {
        String databaseExpression = getExpressionGenerator().plusDays(awExpressionInfo.getExpression(0), awExpressionInfo.getExpression(1));
        return createDateExpressionSource(databaseExpression, awExpressionInfo);
      }
    }
    catch (Exception ignore)
    {
      //ignore
    }

    return super.plusDays(source1, source2);
  }


  /**
   * Same layout as plusDays, with the generator's plusMonths expression producing a date measure.
   */
  public final DateSource plusMonths(DateSource source1, NumberSource source2)
  {
    try
    {
      AWExpressionInfo awExpressionInfo = getExpressionInfo(source1, source2);
  
      if (awExpressionInfo.isValid())
      {
        String databaseExpression = getExpressionGenerator().plusMonths(awExpressionInfo.getExpression(0), awExpressionInfo.getExpression(1));
        return createDateExpressionSource(databaseExpression, awExpressionInfo);
      }
    }
    catch (Exception ignore)
    {
      //ignore
    }

     return super.plusMonths(source1, source2);
  }


  /**
   * source1 is index 0 and source2 index 1, in argument order, for the generated power expression.
   */
  public final NumberSource pow(NumberSource source1, NumberSource source2)
  {
    try
    {
      AWExpressionInfo awExpressionInfo = getExpressionInfo(source1, source2);
  
      if (awExpressionInfo.isValid())
      {
        String databaseExpression = getExpressionGenerator().pow(awExpressionInfo.getExpression(0), awExpressionInfo.getExpression(1));
        return createNumericExpressionSource(databaseExpression, awExpressionInfo);
      }
    }
    catch (Exception ignore)
    {
      //ignore
    }

    return super.pow(source1, source2);
  }


  /**
   * Two numeric operands in argument order, producing a numeric measure.
   */
  public final NumberSource rem(NumberSource source1, NumberSource source2)
  {
    try
    {
      AWExpressionInfo awExpressionInfo = getExpressionInfo(source1, source2);
      
      if (awExpressionInfo.isValid())
      {
        String databaseExpression = getExpressionGenerator().rem(awExpressionInfo.getExpression(0), awExpressionInfo.getExpression(1));
        return createNumericExpressionSource(databaseExpression, awExpressionInfo);
      }
    }
    catch (Exception ignore)
    {
      //ignore
    }

    return super.rem(source1, source2);
  }


  /**
   * A string at index 0 and two numbers at 1 and 2; the result is a string measure.
   */
  public final StringSource remove(StringSource source1, NumberSource source2, NumberSource source3)
  {
    try
    {
      AWExpressionInfo awExpressionInfo = getExpressionInfo(source1, source2, source3);
  
      if (awExpressionInfo.isValid())
      {
        String databaseExpression = getExpressionGenerator().remove(awExpressionInfo.getExpression(0), awExpressionInfo.getExpression(1), awExpressionInfo.getExpression(2));
        return createStringExpressionSource(databaseExpression, awExpressionInfo);
      }
    }
    catch (Exception ignore)
    {
      //ignore
    }

    return super.remove(source1, source2, source3);
  }


  /**
   * Three string operands at indexes 0 to 2, in argument order, producing a string measure.
   */
  public final StringSource replace(StringSource source1, StringSource source2, StringSource source3)
  {
    try
    {
      AWExpressionInfo awExpressionInfo = getExpressionInfo(source1, source2, source3);
  
      if (awExpressionInfo.isValid())
      {
        String databaseExpression = getExpressionGenerator().replace(awExpressionInfo.getExpression(0), awExpressionInfo.getExpression(1), awExpressionInfo.getExpression(2));
        return createStringExpressionSource(databaseExpression, awExpressionInfo);
      }
    }
    catch (Exception ignore)
    {
      //ignore
    }
    
    return super.replace(source1, source2, source3);
  }


  /**
   * The value to round is index 0 and the second numeric operand is index 1.
   */
  public final NumberSource round(NumberSource source1, NumberSource source2)
  {
    try
    {
      AWExpressionInfo awExpressionInfo = getExpressionInfo(source1, source2);
  
      if (awExpressionInfo.isValid())
      {
        String databaseExpression = getExpressionGenerator().round(awExpressionInfo.getExpression(0), awExpressionInfo.getExpression(1));
        return createNumericExpressionSource(databaseExpression, awExpressionInfo);
      }
    }
    catch (Exception ignore)
    {
      //ignore
    }

    return super.round(source1, source2);
  }


  public final NumberSource sin(NumberSource source)
  {
    try
    {
      AWExpressionInfo awExpressionInfo = getExpressionInfo(source);
  
      if (awExpressionInfo.isValid())
      {
        String databaseExpression = getExpressionGenerator().sin(awExpressionInfo.getExpression(0));
        return createNumericExpressionSource(databaseExpression, awExpressionInfo);
      }
    }
    catch (Exception ignore)
    {
      //ignore
    }

    return super.sin(source);
  }


  public final NumberSource sinh(NumberSource source)
  {
    try
    {
      AWExpressionInfo awExpressionInfo = getExpressionInfo(source);
  
      if (awExpressionInfo.isValid())
      {
        String databaseExpression = getExpressionGenerator().sinh(awExpressionInfo.getExpression(0));
        return createNumericExpressionSource(databaseExpression, awExpressionInfo);
      }
    }
    catch (Exception ignore)
    {
      //ignore
    }

    return super.sinh(source);
  }


  /**
   * Single numeric operand, following the abs pattern.
   */
  public final NumberSource sqrt(NumberSource source)
  {
    try
    {
      AWExpressionInfo awExpressionInfo = getExpressionInfo(source);
  
      if (awExpressionInfo.isValid())
      {
        String databaseExpression = getExpressionGenerator().sqrt(awExpressionInfo.getExpression(0));
        return createNumericExpressionSource(databaseExpression, awExpressionInfo);
      }
    }
    catch (Exception ignore)
    {
      //ignore
    }

    return super.sqrt(source);
  }


  /**
   * Same operand layout as remove: a string and two numbers, producing a string measure.
   */
  public final StringSource substring(StringSource source1, NumberSource source2, NumberSource source3)
  {
    try
    {
      AWExpressionInfo awExpressionInfo = getExpressionInfo(source1, source2, source3);
  
      if (awExpressionInfo.isValid())
      {
        String databaseExpression = getExpressionGenerator().substring(awExpressionInfo.getExpression(0), awExpressionInfo.getExpression(1), awExpressionInfo.getExpression(2));
        return createStringExpressionSource(databaseExpression, awExpressionInfo);
      }
    }
    catch (Exception ignore)
    {
      //ignore
    }

    return super.substring(source1, source2, source3);
  }


  /**
   * Single numeric operand, following the abs pattern.
   */
  public final NumberSource tan(NumberSource source)
  {
    try
    {
    AWExpressionInfo awExpressionInfo = getExpressionInfo(source);
    
      if (awExpressionInfo.isValid())
      {
        String databaseExpression = getExpressionGenerator().tan(awExpressionInfo.getExpression(0));
        return createNumericExpressionSource(databaseExpression, awExpressionInfo);
      }
    }
    catch (Exception ignore)
    {
      //ignore
    }

    return super.tan(source);
  }


  public final NumberSource tanh(NumberSource source)
  {
    try
    {
      AWExpressionInfo awExpressionInfo = getExpressionInfo(source);
  
      if (awExpressionInfo.isValid())
      {
        String databaseExpression = getExpressionGenerator().tanh(awExpressionInfo.getExpression(0));
        return createNumericExpressionSource(databaseExpression, awExpressionInfo);
      }
    }
    catch (Exception ignore)
    {
      //ignore
    }

    return super.tanh(source);
  }


  /**
   * A string at index 0 and a number at index 1, producing a string measure.
   */
  public final StringSource textFill(StringSource source1, NumberSource source2)
  {
    try
    {
      AWExpressionInfo awExpressionInfo = getExpressionInfo(source1, source2);
  
      if (awExpressionInfo.isValid())
      {
        String databaseExpression = getExpressionGenerator().textFill(awExpressionInfo.getExpression(0), awExpressionInfo.getExpression(1));
        return createStringExpressionSource(databaseExpression, awExpressionInfo);
      }
    }
    catch (Exception ignore)
    {
      //ignore
    }

    return super.textFill(source1, source2);
  }


  /**
   * Two numeric operands in argument order, producing a numeric measure.
   */
  public final NumberSource times(NumberSource source1, NumberSource source2)
  {
    try
    {
      AWExpressionInfo awExpressionInfo = getExpressionInfo(source1, source2);
  
      if (awExpressionInfo.isValid())
      {
        String databaseExpression = getExpressionGenerator().times(awExpressionInfo.getExpression(0), awExpressionInfo.getExpression(1));
        return createNumericExpressionSource(databaseExpression, awExpressionInfo);
      }
    }
    catch (Exception ignore)
    {
      //ignore
    }

    return super.times(source1, source2);
  }


  /**
   * Single string operand in, string measure out.
   */
  public final StringSource toLowercase(StringSource source)
  {
    try
    {
      AWExpressionInfo awExpressionInfo = getExpressionInfo(source);
  
      if (awExpressionInfo.isValid())
      {
        String databaseExpression = getExpressionGenerator().toLowercase(awExpressionInfo.getExpression(0));
        return createStringExpressionSource(databaseExpression, awExpressionInfo);
      }
    }
    catch (Exception ignore)
    {
      //ignore
    }

    return super.toLowercase(source);
  }


  /**
   * Single string operand, producing a string measure; trimLeading and trimTrailing below follow
   * the same shape.
   */
  public final StringSource trim(StringSource source)
  {
    try
    {
      AWExpressionInfo awExpressionInfo = getExpressionInfo(source);
  
      if (awExpressionInfo.isValid())
      {
        String databaseExpression = getExpressionGenerator().trim(awExpressionInfo.getExpression(0));
        return createStringExpressionSource(databaseExpression, awExpressionInfo);
      }
    }
    catch (Exception ignore)
    {
      //ignore
    }

    return super.trim(source);
  }


  public final StringSource trimLeading(StringSource source)
  {
    try
    {
      AWExpressionInfo awExpressionInfo = getExpressionInfo(source);
  
      if (awExpressionInfo.isValid())
      {
        String databaseExpression = getExpressionGenerator().trimLeading(awExpressionInfo.getExpression(0));
        return createStringExpressionSource(databaseExpression, awExpressionInfo);
      }
    }
    catch (Exception ignore)
    {
      //ignore
    }

    return super.trimLeading(source);
  }


  public final StringSource trimTrailing(StringSource source)
  {
    try
    {
      AWExpressionInfo awExpressionInfo = getExpressionInfo(source);
  
      if (awExpressionInfo.isValid())
      {
        String databaseExpression = getExpressionGenerator().trimTrailing(awExpressionInfo.getExpression(0));
        return createStringExpressionSource(databaseExpression, awExpressionInfo);
      }
    }
    catch (Exception ignore)
    {
      //ignore
    }

    return super.trimTrailing(source);
  }

  /**
   * Unlike the operators above, this and the following time-series methods are not final. AW
   * generation also needs the hierarchy's AW name from the helper, and a null name falls back to
   * the superclass. The offset plus is passed unchanged to the generator together with the
   * hierarchy's level relation.
   */
  public NumberSource lag(final NumberSource source, final MdmLevelHierarchy mdmLevelHierarchy, final int plus)
  {
    try
    {
      // Called before the isEnabled check, so a disabled factory has already thrown here and the
      // guard below only matters if it is reached.
      final AWExpressionInfo awExpressionInfo = getExpressionInfo(source);
      String awName = null;
      if (isEnabled())
      {
        awName = m_AWHelper.getAWName(mdmLevelHierarchy);
      }
      // Both conditions are needed: a null AW name or an invalid info leads to the superclass lag.
      if ( (awName != null) && awExpressionInfo.isValid())
      {
        final String databaseExpression = getExpressionGenerator().generateLagFunction(
          awExpressionInfo.getExpression(0),
            plus, awName, m_AWHelper.getLevelRelation(mdmLevelHierarchy));
        return createNumericExpressionSource(
          databaseExpression, awExpressionInfo);
      }
    }
    catch (final Exception exc)
    {
     //ignore
    }
    return super.lag(source, mdmLevelHierarchy, plus);
  }

  /**
   * Needs more hierarchy details than lag: end date, time span, hierarchy dimension, hierarchy
   * name and level relation, all read from the helper. They are read only after the name and
   * validity checks pass, and any of them throwing leads to fallback.
   */
  public NumberSource lagDays(final NumberSource source, final MdmLevelHierarchy mdmLevelHierarchy, final int plus)
  {
    try
    {
      final AWExpressionInfo awExpressionInfo = getExpressionInfo(source);
      String awName = null;
      if (isEnabled())
      {
        awName = m_AWHelper.getAWName(mdmLevelHierarchy);
      }
      if ( (awName != null) && awExpressionInfo.isValid())
      {
        final String databaseExpression = getExpressionGenerator().generateLagDaysFunction(
          awExpressionInfo.getExpression(0), plus,
            awName,
            m_AWHelper.getEnddate(mdmLevelHierarchy),
            m_AWHelper.getTimeSpan(mdmLevelHierarchy),
            m_AWHelper.getHierarchyDimension(mdmLevelHierarchy),
            m_AWHelper.getHierarchyName(mdmLevelHierarchy),
            m_AWHelper.getLevelRelation(mdmLevelHierarchy));
        return createNumericExpressionSource(
          databaseExpression, awExpressionInfo);
      }
    }
    catch (final Exception exc)
    {
     //ignore
    }
    return super.lagDays(source, mdmLevelHierarchy, plus);
  }

  /**
   * Same lookups and checks as lagDays, passed to the generator's months variant.
   */
  public NumberSource lagMonths(final NumberSource source, final MdmLevelHierarchy mdmLevelHierarchy, final int plus)
  {
    try
    {
      final AWExpressionInfo awExpressionInfo = getExpressionInfo(source);
      String awName = null;
      if (isEnabled())
      {
        awName = m_AWHelper.getAWName(mdmLevelHierarchy);
      }
      if ( (awName != null) && awExpressionInfo.isValid())
      {
        final String databaseExpression = getExpressionGenerator().generateLagMonthsFunction(
          awExpressionInfo.getExpression(0), plus,
            awName, m_AWHelper.getEnddate(mdmLevelHierarchy), m_AWHelper.getTimeSpan(mdmLevelHierarchy),
            m_AWHelper.getHierarchyDimension(mdmLevelHierarchy),
            m_AWHelper.getHierarchyName(mdmLevelHierarchy),
            m_AWHelper.getLevelRelation(mdmLevelHierarchy));
        return createNumericExpressionSource(
          databaseExpression, awExpressionInfo);
      }
    }
    catch (final Exception exc)
    {
     //ignore
    }
    return super.lagMonths(source, mdmLevelHierarchy, plus);
  }

  /**
   * The window bounds minus and plus go to the generator after the level relation; the result is a
   * numeric measure.
   */
  public NumberSource movingAverage(final NumberSource source, final MdmLevelHierarchy mdmLevelHierarchy, int minus, int plus)
  {
    try
    {
      final AWExpressionInfo awExpressionInfo = getExpressionInfo(source);
      String awName = null;
      if (isEnabled())
      {
        awName = m_AWHelper.getAWName(mdmLevelHierarchy);
      }
      if ( (awName != null) && awExpressionInfo.isValid())
      {
        final String databaseExpression = getExpressionGenerator().generateMovingAverageFunction(
          awExpressionInfo.getExpression(0),
            awName,
            m_AWHelper.getLevelRelation(mdmLevelHierarchy),
            minus, plus);
        return createNumericExpressionSource(
          databaseExpression, awExpressionInfo);
      }
    }
    catch (final Exception exc)
    {
     //ignore
    }
    return super.movingAverage(source, mdmLevelHierarchy, minus, plus);
  }

  /**
   * Reads the AW name without an isEnabled guard. This depends on getExpressionInfo running first
   * and throwing when the factory is disabled, because m_AWHelper would otherwise be null.
   * fromLevel is turned into a level name through the helper, and minus is passed last.
   */
  public NumberSource cumulativeTotal(final NumberSource source, final MdmLevelHierarchy mdmLevelHierarchy, final int minus, final MdmLevel fromLevel)
  {
    try
    {
      final AWExpressionInfo awExpressionInfo = getExpressionInfo(source);
      String awName = m_AWHelper.getAWName(mdmLevelHierarchy);
      // A null AW name or an invalid info skips generation and returns the superclass cumulative
      // total.
      if ( (awName != null) && awExpressionInfo.isValid())
      {
        final String databaseExpression = getExpressionGenerator().generateCumulativeTotalFunction(
          awExpressionInfo.getExpression(0), awName,
            m_AWHelper.getHierarchyDimension(mdmLevelHierarchy),
            m_AWHelper.getHierarchyName(mdmLevelHierarchy),
            m_AWHelper.getLevelName(fromLevel),
            m_AWHelper.getLevelDimension(mdmLevelHierarchy),
            m_AWHelper.getLevelRelation(mdmLevelHierarchy),
            m_AWHelper.getParentRelation(mdmLevelHierarchy),
            m_AWHelper.getFamilyRelation(mdmLevelHierarchy), minus);
        return createNumericExpressionSource(
          databaseExpression, awExpressionInfo);
      }
    }
    catch (final Exception exc)
    {
     //ignore
    }
    // Also reached when any helper lookup in the argument list throws, since the catch block
    // swallows the exception.
    return super.cumulativeTotal(source, mdmLevelHierarchy, minus, fromLevel);
  }
}
