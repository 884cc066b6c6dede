package oracle.olapi.data.source;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import oracle.olapi.Debug;
import oracle.olapi.data.cursor.CursorManager;
import oracle.olapi.metadata.MetadataProvider;
import oracle.olapi.transaction.Transaction;
import oracle.olapi.transaction.TransactionProvider;
import oracle.olapi.transaction.TransactionalObjectInvalidException;

/** 
 * <code>DataProvider</code> is the entry point for creating
 * <code>Source</code> objects, models and cursor managers.
 * It keeps the transaction provider, the source ID provider, the
 * fundamental metadata provider and the registered metadata providers.
 */
public abstract class DataProvider 
{
  private TransactionProvider _transactionProvider;
  private SourceIDProvider _sourceIDProvider;
  private FundamentalMetadataProvider _fundamentalMetadataProvider;
  private Map _metadataProviderMap;  
  private SourceExpressionFactory m_SourceExpressionFactory = null;
    
  protected DataProvider(TransactionProvider transactionProvider,
                                 FundamentalIdProvider fundamentalIDProvider)
  {
    // The transaction provider is stored before the fundamental metadata provider is built,
    // because that provider receives this object and may reach back into it.
    _transactionProvider = transactionProvider;
    // A fresh ID provider per data provider; _resetSourceIDProvider replaces it, so callers should
    // not keep the old instance.
    _sourceIDProvider = new SourceIDProvider();
    _metadataProviderMap = new HashMap();
    _fundamentalMetadataProvider =
      new FundamentalMetadataProvider(this, fundamentalIDProvider);
    // Set last because setSourceExpressionFactory hands this data provider to the factory, which
    // should see a fully set up object.
    setSourceExpressionFactory(
                               new DefaultSourceExpressionFactory(this));
  }

  /**
   * Returns the <code>SourceIDProvider</code> of this data provider.
   *
   * @return the <code>SourceIDProvider</code>.
   */
  public final SourceIDProvider _getSourceIDProvider()
  { return _sourceIDProvider; }
  
  /**
   * Later IDs come from a new SourceIDProvider; sources created before the reset keep the IDs they
   * already have.
   */
  protected void _resetSourceIDProvider()
  {
    Debug.println("DataProvider: Resetting Object IDs.");    
    _sourceIDProvider = new SourceIDProvider();
  }

  /**
   * Closes this data provider.
   */
  public abstract void close();

  /**
   * Creates a source containing a single constant value.
   * @param value is the constant
   * @return The source
   * @see #createListSource
   */
  public final NumberSource createConstantSource(double value)
  {
    // Each constant is a one-element list, so a constant and a list of one value are built the
    // same way.
    return createListSource(new double[]{value});
  }

  /**
   * Creates a source containing a single constant value.
   * @param value is the constant
   * @return The source
   * @see #createListSource
   */
  public final NumberSource createConstantSource(float value)
  {
    return createListSource(new float[]{value});
  }

  /**
   * Creates a source containing a single constant value.
   * @param value is the constant
   * @return The source
   * @see #createListSource
   */
  public final NumberSource createConstantSource(int value)
  {
    return createListSource(new int[]{value});
  }

  /**
   * Creates a source containing a single constant value.
   * @param value is the constant
   * @return The source
   * @see #createListSource
   */
  public final StringSource createConstantSource(String value)
  {
    // A null value is rejected by createListSource(String[]) with IncorrectDataValueException.
    return createListSource(new String[]{value});
  }

  /**
   * Creates a source containing a single constant value.
   * @param value is the constant
   * @return The source
   * @see #createListSource
   */
  public final DateSource createConstantSource(Date value)
  {
    return createListSource(new Date[]{value});
  }

  /**
   * Creates a list source whose only element is the given source.
   * @param value is the constant
   * @return The source
   * @see #createListSource
   */
  public final Source createConstantSource(Source value)
  {
    // Goes through createListSource(Source[]), so the result depends on the server version check
    // there.
    return createListSource(new Source[]{value});
  }

  /**
   * Creates a source containing a single constant value.
   * @param value is the constant
   * @return The source
   * @see #createListSource
   */
  public final NumberSource createConstantSource(short value)
  {
    return createListSource(new short[]{value});
  }

  /**
   * Creates a source containing a single constant value.
   * @param value is the constant
   * @return The source
   * @see #createListSource
   */
  public final BooleanSource createConstantSource(boolean value)
  {
    return createListSource(new boolean[]{value});
  }

  /**
   * Creates a <code>SpecifiedCursorManager</code> for the given
   * specification without additional sources.
   * @param spec the cursor manager specification
   * @return The cursor manager
   * @see CursorManagerSpecification
   * @see #createCursorManagerSpecification
   */
  public final SpecifiedCursorManager createCursorManager(CursorManagerSpecification spec)
    throws CursorManagerSpecificationExpiredException
  {
    // The Source[] cast picks this overload; a bare null would be ambiguous between overloads.
    return createCursorManager(spec, (Source[])null);
  }

  /**
   * Creates a <code>SpecifiedCursorManager</code> for the given
   * specification and sources.
   * 
   * @param spec the cursor manager specification
   * @param sources the sources to be used with the specification
   * @return The cursor manager
   * @see #createCursorManagerSpecification
   */
  public SpecifiedCursorManager createCursorManager(CursorManagerSpecification spec,
                                                             Source[] sources)
    throws CursorManagerSpecificationExpiredException
  {
    return createCursorManager(spec, sources, null);
  }

  /**
   * Creates a <code>SpecifiedCursorManager</code> for the given
   * specification, sources and properties.
   * 
   * @param spec the cursor manager specification
   * @param sources the sources to be used with the specification
   * @param tuning additional properties
   * @return The cursor manager
   * @see #createCursorManagerSpecification
   */
  public abstract SpecifiedCursorManager createCursorManager(
             CursorManagerSpecification spec, Source[] sources, Properties tuning)
    throws CursorManagerSpecificationExpiredException;

  /**
   * This method creates a <code>CursorManager</code> that 
   * is associated with the <code>Source</code> specified.
   * @param p_Source is the source whose descriptor will define the cursor manager
   * @return The cursor manager
   */
  public final CursorManager createCursorManager(Source p_Source)
  {
    // A single source gives a one-element array, so element 0 is its manager.
    return createCursorManagers(new Source[]{p_Source})[0];    
  }

  /**
   * This method creates a <code>CursorManager</code> for each of the
   * <code>Source</code>s specified, using a fetch size of 1000 and a
   * default <code>CursorInfoSpecification</code> for each source.
   * @param p_Sources are the sources that will be defining cursor managers
   * @return The cursor managers.
   */
  public final CursorManager[] createCursorManagers(Source[] p_Sources)
  {
    // Both arrays match p_Sources in length, so index i in each refers to the same source.
    int[] xFetchSizes = new int[p_Sources.length];
    final CursorInfoSpecification[] xSpecs =
      new CursorInfoSpecification[p_Sources.length];
    for(int i=0; i<p_Sources.length; i++)
    {
      // Every source gets the same fetch size of 1000 here, unlike the default of 100 set on each
      // specification below.
      xFetchSizes[i] = 1000;      
      xSpecs[i] = createCursorInfoSpecification(p_Sources[i]);
    }

    return createCursorManagers(p_Sources,xFetchSizes, xSpecs);
  }

  /**
   * This method creates a <code>CursorManager</code> for a single source
   * using the given fetch size and <code>CursorInfoSpecification</code>.
   *
   * @param source the source whose descriptor will drive the cursor manager
   * @param p_FetchSize the fetch size
   * @param spec the cursor info specification for the source
   * @return The cursor manager
   */
  public final CursorManager createCursorManager(Source source, int p_FetchSize, CursorInfoSpecification spec)
  {
    return createCursorManagers(new Source[]{source}, new int[]{p_FetchSize},
                                    new CursorInfoSpecification[]{spec})[0];
   }

  /**
   * Creates a set of <code>CursorManager</code>s, one for each source.
   *
   * @see #createCursorInfoSpecification
   * @param p_Sources the sources
   * @param p_FetchSizes the fetch size for each source
   * @param p_CursorSpecs the cursor info specification for each source
   * @return The cursor managers
   */
  public CursorManager[] createCursorManagers(Source[] p_Sources,
                                                             int[] p_FetchSizes,
                                                             CursorInfoSpecification[] p_CursorSpecs)
  {
    return createCursorManagers(p_Sources, p_FetchSizes, p_CursorSpecs, null);
  }

  /**
   * Creates a set of <code>CursorManager</code>s, one for each source.
   *
   * @see #createCursorInfoSpecification
   * @param p_Sources the sources
   * @param p_FetchSizes the fetch size for each source
   * @param p_CursorSpecs the cursor info specification for each source
   * @param tuning additional properties
   * @return The cursor managers
   */
  public abstract CursorManager[] createCursorManagers(Source[] p_Sources,
                                                                    int[] p_FetchSizes,
                                                                    CursorInfoSpecification[] p_CursorSpecs,
                                                                    Properties tuning);

  /**
   * Creates a <code>CursorInfoSpecification</code> for the <code>source</code>
   * in the current data read transaction.
   *
   * @param source is the source whose descriptor will drive the specification.
   * @return The specification, with a default fetch size of 100.
   * @see #createCursorManagerSpecification
   * @see #createCursorManager
   */
  public final CursorInfoSpecification createCursorInfoSpecification(final Source source)
    throws TransactionalObjectInvalidException
  {
    // The specification is built and bound in the same data read transaction, so its outputs are
    // read in the state it will later use.
    Transaction xCurrTrans = getTransactionProvider().getCurrentTransactionForDataRead();
    CursorInfoSpecification ret =
      createCursorInfoSpecification(source, xCurrTrans);
    ret.setTransaction(xCurrTrans);
    ((CursorSpecification)ret)._setDefaultFetchSize(100);
    return ret;
  }

  /**
   * Creates a value specification for a source without outputs, otherwise
   * a compound specification built recursively from the outputs.
   *
   * @param source is the source whose descriptor will drive the specification
   * @param tx the transaction
   * @return The specification
   */
  final CursorInfoSpecification createCursorInfoSpecification(Source source,
                                                                                 Transaction tx)
    throws TransactionalObjectInvalidException
  {
    // Outputs are read from the definition as seen in tx; a source with no outputs becomes a leaf.
    List xChildren = new ArrayList();
    source.getDefinition().accumulateOutputs(xChildren, tx);
    if(xChildren.isEmpty())
    {
      return new ValueCursorSpecification(source.getDefinition());
    }
    else
    {
      ArrayList xSpecs = new ArrayList(xChildren.size());
      // Recursion mirrors the output tree: each output gets its own specification, in output
      // order, and nesting ends at sources without outputs.
      for(Iterator xIt = xChildren.iterator(); xIt.hasNext(); )
      xSpecs.add( (CursorSpecification) createCursorInfoSpecification((Source)xIt.next(),tx));
      return new CompoundCursorSpecification(source.getDefinition(),xSpecs);
    }
  }  
  
  /**
   * Creates a <code>CursorManagerSpecification</code> for the source
   * in the current data read transaction.
   *
   * @param source the source whose descriptor will drive the specification
   * @return The specification
   */
  public final CursorManagerSpecification createCursorManagerSpecification(Source source)
    throws TransactionalObjectInvalidException
  { 
    Transaction xCurrTrans = getTransactionProvider().getCurrentTransactionForDataRead();
    // The specification keeps the current data read transaction, taken at call time.
    return new CursorManagerSpecification(source.getDefinition(), xCurrTrans);  
  }

  /**
   * This method creates a list source of <code>NumberSource</code>
   * the elements of which are the contents of
   * <code>values</code>.
   * @param values is the set of the list
   * @return The resulting <code>NumberSource</code>.
   */
  public final NumberSource createListSource(double[] values)
  {
    // Boxed values keep the order of the array; an empty array gives an empty list.
    List xValues = new ArrayList(values.length);
    for(int i=0; i<values.length; i++)
      xValues.add(new Double(values[i]));
    return (NumberSource)
      createListSource(xValues, getFundamentalMetadataProvider().getDoubleDataType());
  }

  /**
   * This method creates a list source of <code>NumberSource</code>
   * the elements of which are the contents of
   * <code>values</code>.
   * @param values is the set of the list
   * @return The resulting <code>NumberSource</code>.
   */
  public final NumberSource createListSource(float[] values)
  {
    List xValues = new ArrayList(values.length);
    for(int i=0; i<values.length; i++)
      xValues.add(new Float(values[i]));
    return (NumberSource)
      createListSource(xValues, getFundamentalMetadataProvider().getFloatDataType());
  }

  /**
   * This method creates a list source of <code>NumberSource</code>
   * the elements of which are the contents of
   * <code>values</code>.
   * @param values is the set of the list
   * @return The resulting <code>NumberSource</code>.
   */
  public final NumberSource createListSource(int[] values)
  {
    List xValues = new ArrayList(values.length);
    for(int i=0; i<values.length; i++)
      xValues.add(new Integer(values[i]));
    return (NumberSource)
      createListSource(xValues, getFundamentalMetadataProvider().getIntegerDataType());
  }

  /**
   * This method creates a list source of <code>StringSource</code>
   * the elements of which are the contents of
   * <code>values</code>. Null values are rejected.
   * @param values is the set of the list
   * @return The resulting <code>StringSource</code>.
   */
  public final StringSource createListSource(String[] values)
  {
    List xValues = new ArrayList(values.length);
    // The whole call fails on the first null, before any source is created.
    for(int i=0; i<values.length; i++)
      if(null==values[i])
        throw new IncorrectDataValueException("null is not a valid String value");
      else
      xValues.add(values[i]);
    return (StringSource)
      createListSource(xValues, getFundamentalMetadataProvider().getStringDataType());
  }

  /**
   * This method creates a list source of <code>DateSource</code>
   * the elements of which are the contents of
   * <code>dates</code>.
   * @param dates is the set of the list
   * @return The resulting <code>DateSource</code>.
   */
  public final DateSource createListSource(Date[] dates)
  {
    List xValues = new ArrayList(dates.length);
    // Dates are added as given; no null check is made here, unlike the String overload.
    for(int i=0; i<dates.length; i++)
      xValues.add(dates[i]);
    return (DateSource)
      createListSource(xValues, getFundamentalMetadataProvider().getDateDataType());
  }

  /**
   * This method creates a list source of <code>Source</code>
   * the elements of which are the contents of
   * <code>p_Sources</code>. The type of the list is the common type
   * of the sources.
   *
   * @param p_Sources is the set of the list
   * @return The resulting <code>Source</code>.
   */
  public final Source createListSource(Source[] p_Sources)
  {
    return createListSource(p_Sources, isServerVersionLaterThan(new int[]{10,1,0,3}));
  }

  /**
   * With <code>p_bPlusIDs</code> the list is a list of the source IDs,
   * calculated by a model that assigns each ID its source; otherwise the
   * list holds the source definitions directly.
   */
  final Source createListSource(Source[] p_Sources, boolean p_bPlusIDs)
  {
    Source xReturn = null;
    // All validity checks, type merges and new definitions here use the metadata write
    // transaction.
    Transaction xTransaction = getTransactionProvider().getCurrentTransactionForMetadataWrite();
    SourceDefinition xCumulativeDefinition = null;
    // -1 means no source seen yet; after the loop it holds the fewest outputs of any source.
    int xMinimumDims = -1;

    if(p_bPlusIDs)
    {
      String[] xIDs = new String[p_Sources.length];
      List[] xOutputs = new List[p_Sources.length];
      for(int i=0; i<p_Sources.length; i++)
      {
        SourceDefinition xSourceDefinition = p_Sources[i].getDefinition();
        // Each source is checked in the write transaction before its type is merged.
        xSourceDefinition.checkValidity(xTransaction);
        // The first source sets the type; each later one narrows it to the common type with the
        // one before.
        if(null==xCumulativeDefinition)
          xCumulativeDefinition = xSourceDefinition.getType(xTransaction);
        else
          xCumulativeDefinition =
            xCumulativeDefinition.getCommonType(xSourceDefinition, xTransaction);
        xIDs[i] = p_Sources[i].getID();
        xOutputs[i] = xSourceDefinition.getOutputs();
        // Example: sources with 3, 1 and 2 outputs give xMinimumDims 1, so only the first output
        // position is shared.
        if((xMinimumDims==-1)||(xOutputs[i].size()<xMinimumDims))
          xMinimumDims = xOutputs[i].size();
      }
      // A function definition is not used as the model type; its own type is used instead.
      if(xCumulativeDefinition instanceof FunctionDefinition)
        xCumulativeDefinition = xCumulativeDefinition.getType(xTransaction);

      Source[] xOutputIDs = null;
      // With no sources, or any source without outputs, xOutputIDs stays null and the model gets
      // no output dimensions.
      if(xMinimumDims>0)
      {
        xOutputIDs = new Source[xMinimumDims];
        for(int j=0; j<xOutputIDs.length; j++)
        {
          SourceDefinition xOverallDimension = null;
          for(int m=0; m<p_Sources.length; m++)
          {
            // Output j of every source is merged into one common dimension; j is below every list
            // size because of xMinimumDims.
            Source xOutputID = (Source) xOutputs[m].get(j);
            if(null==xOverallDimension)
              xOverallDimension = xOutputID.getDefinition();
            else
              xOverallDimension =
                xOverallDimension.getCommonType(xOutputID.getDefinition(), xTransaction);
          }
          if(xOverallDimension instanceof FunctionDefinition)
            xOverallDimension = xOverallDimension.getType(xTransaction);
          xOutputIDs[j] = xOverallDimension.findOrCreateSource(xTransaction);
        }
      }
      // The list holds the source IDs as strings, one per source, in input order.
      Source xConstantIDs = createListSource(xIDs);
      CustomModel xModel = createModel(new Source[]{xConstantIDs},
                                       xCumulativeDefinition.findOrCreateSource(xTransaction),
                                       xOutputIDs);
      // Each ID is assigned the source it came from, so evaluating the list yields those sources.
      for(int ii=0; ii<p_Sources.length; ii++)
        xModel.assign(xIDs[ii], p_Sources[ii]);
      ((ConstantListDefinition) xConstantIDs.getDefinition()).setCalculationModel(xModel);
      xReturn = xConstantIDs;
    }
    else
    {
      List xTypes = new ArrayList();
      for(int i=0; i<p_Sources.length; i++)
      {
        SourceDefinition xSourceDefinition = p_Sources[i].getDefinition();
        xSourceDefinition.checkValidity(xTransaction);
        if(null==xCumulativeDefinition)
          xCumulativeDefinition = xSourceDefinition.getType(xTransaction);
        else
          xCumulativeDefinition =
              xCumulativeDefinition.getCommonType(xSourceDefinition, xTransaction);
        xTypes.add(xSourceDefinition);
      }
      // The link type of a list of sources is the string type.
      SourceDefinition xStringDefinition =
          getFundamentalMetadataProvider().getStringDataType()._getSourceDefinition();
      SourceDefinition xTop =
          new ConstantListDefinition(xTypes, xCumulativeDefinition,
                                     xStringDefinition, xTransaction);
      xReturn = xTop.findOrCreateSource(xTransaction);
    }
    return xReturn;
  }

  /**
   * This method creates a list source of <code>NumberSource</code>
   * the elements of which are the contents of
   * <code>values</code>.
   * @param values is the set of the list
   * @return The resulting <code>NumberSource</code>.
   */
  public final NumberSource createListSource(short[] values)
  {
    List xValues = new ArrayList(values.length);
    for(int i=0; i<values.length; i++)
      xValues.add(new Short(values[i]));
    return (NumberSource)
      createListSource(xValues, getFundamentalMetadataProvider().getShortDataType());
  }

  /**
   * This method creates a list source of <code>BooleanSource</code>
   * the elements of which are the contents of
   * <code>values</code>.
   * @param values is the set of the list
   * @return The resulting <code>BooleanSource</code>.
   */
  public final BooleanSource createListSource(boolean[] values)
  {
    List xValues = new ArrayList(values.length);
    for(int i=0; i<values.length; i++)
      xValues.add(new Boolean(values[i]));
    return (BooleanSource)
      createListSource(xValues, getFundamentalMetadataProvider().getBooleanDataType());
  } 
   
  /**
   * This method creates a list source of <code>Source</code>
   * the elements of which are the <code>Object</code> values
   * in the tuple specified by <code>Object[][] tupleValues</code>.
   * @param tupleValues is the set of tuples for the list.  The first dimension
   * of the array is the tuples and the second dimension is the columns.
   * @return The resulting <code>Source</code>, or null if the tuples
   * differ in length or column types.
   */
  public final Source createListSource(Object[][] tupleValues)
  {
    Transaction xTransaction = getTransactionProvider().getCurrentTransactionForMetadataWrite();

    // Invalid tuples give null instead of an exception, so callers must check the result.
    if(!_checkTuplesValidity(tupleValues))
      return null;
    
    List xData = new ArrayList(tupleValues.length);
    for(int i=0;i<tupleValues.length;i++)
    {
      ArrayList xTuple = new ArrayList(tupleValues[i].length);
      for(int j=0;j<tupleValues[i].length;j++)
        xTuple.add(tupleValues[i][j]);
      xData.add(xTuple);
    }
    // The list type comes from the first cell only; _checkTuplesValidity ensures every row has the
    // same type in each column.
    SourceDefinition xListType = (tupleValues[0][0] instanceof Source)
        ? ((Source)tupleValues[0][0]).getDefinition().getType(xTransaction)
        : getConstantDataType(tupleValues[0][0])._getSourceDefinition();
    SourceDefinition xHeteroLinkType = xListType;

    // if this is a multi-source list source, then the link type must be a string
    if(tupleValues[0][0] instanceof Source)
      xHeteroLinkType = getFundamentalMetadataProvider().getStringDataType()._getSourceDefinition();

    // Each tuple is a list of its cells, kept in row order.
    return new ConstantListDefinition(xData, xListType, xHeteroLinkType, xTransaction).
        findOrCreateSource(xTransaction);
  }   

  /**
   * Checks to see whether all tuples have the same length and
   * the same data type in each of their columns.
   * 
   * @param tupleValues the tuples; the first dimension is the tuples
   * and the second dimension is the columns.
   */
  private boolean _checkTuplesValidity(Object[][] tupleValues)
  {
    // Throws if tupleValues is empty, since row 0 is read without a check.
    int xNumOfColumns = tupleValues[0].length;
    
    // Row 0 sets the column count; any row with a different length fails.
    for(int i=1;i<tupleValues.length;i++)
    {
      if(xNumOfColumns != tupleValues[i].length)
        return false;
    }
      
    for(int i=0;i<xNumOfColumns;i++)
    {
      // Types are compared by identity; a cell of an unlisted class gives null, which only matches
      // other null results.
      FundamentalMetadataObject xColData = getConstantDataType(tupleValues[0][i]);
      for(int j=1;j<tupleValues.length;j++)
      {
        if( xColData != getConstantDataType(tupleValues[j][i]) )
          return false;
      }
    }
    return true;
  }

  /**
   * This helper method returns the fundamental data type associated with
   * a java constant <code>Object</code>.
   * 
   * @param p_Object a Short, Integer, Float, Double, String, Date or Boolean value
   * @return the data type, or null for any other object.
   */
  public final FundamentalMetadataObject getConstantDataType(Object p_Object)
  {
    // Long and Source objects are not matched here and give null.
    FundamentalMetadataObject xType = null;
    if(p_Object instanceof Short)
    {
      xType = getFundamentalMetadataProvider().getShortDataType();      
    }
    else if(p_Object instanceof Integer)
    {
      xType = getFundamentalMetadataProvider().getIntegerDataType();      
    }
    else if(p_Object instanceof Float)
    {
      xType = getFundamentalMetadataProvider().getFloatDataType();      
    }
    else if(p_Object instanceof Double)
    {
      xType = getFundamentalMetadataProvider().getDoubleDataType();      
    }
    else if(p_Object instanceof String)
    {
      xType = getFundamentalMetadataProvider().getStringDataType();      
    }
    else if(p_Object instanceof Date)
    {
      xType = getFundamentalMetadataProvider().getDateDataType();      
    }
    else if(p_Object instanceof Boolean)
    {
      xType = getFundamentalMetadataProvider().getBooleanDataType();
    }
    return xType;
  }
  
  /**
   * This method creates a list source of the argument type.
   *
   * @param p_List is the contents of the list
   * @param dataType the data type of the list elements
   * @return The new <code>Source</code>.
   */
  private final Source createListSource(List p_List,
                                               FundamentalMetadataObject dataType)
  {
    // The element type is used both as list type and link type, unlike the lists of sources.
    Transaction xTransaction = getTransactionProvider().getCurrentTransactionForMetadataWrite();
    return new ConstantListDefinition(p_List,
                                      dataType._getSourceDefinition(),
                                      dataType._getSourceDefinition(),
                                      xTransaction).findOrCreateSource(xTransaction);
  }

  /**
   * This method creates a <code>CustomModel</code> in the current
   * metadata write transaction.
   * @param inputs is the list of input sources for this model
   * @param outputDimensionType is the type of the model
   * @param outputDimensions is the list of output dimensions, or null
   * @param inputModels is a set of models for this model's inputs, or null
   * @return The new <code>CustomModel</code>.
   */
  public final CustomModel createModel(Source[] inputs,
                                                 Source outputDimensionType,
                                                 Source[] outputDimensions, Model[] inputModels)
   {
    Transaction xTx = getTransactionProvider().getCurrentTransactionForMetadataWrite();
    return new CustomModel(this, inputs, outputDimensionType, outputDimensions,
                           inputModels, xTx);
   }
  
  
  /**
   * This method creates a <code>CustomModel</code> without input models.
   * @param inputs is the list of input sources for this model
   * @param outputDimensionType is the type of the model
   * @param outputDimensions is the list of output dimensions, or null
   * @return The new <code>CustomModel</code>.
   */
  public final CustomModel createModel(Source[] inputs,
                                                 Source outputDimensionType,
                                                 Source[] outputDimensions)
   {
    return createModel(inputs, outputDimensionType, outputDimensions, null);
   }
  
   /**
   * This method creates a <code>CustomModel</code> without output dimensions.
   * @param inputs is the list of input sources for this model
   * @param outputDimensionType is the type of the model
   * @param inputModels is a set of models for this model's inputs, or null
   * @return The new <code>CustomModel</code>.
   */
  public final CustomModel createModel(Source[] inputs,
                                                 Source outputDimensionType,
                                                 Model[] inputModels)
   {
    return createModel(inputs, outputDimensionType, null, inputModels);
   }
  
  /**
   * This method creates a <code>CustomModel</code> without output dimensions
   * and input models.
   * @param inputs is the list of input sources for this model
   * @param outputDimensionType is the type of the model
   * @return The new <code>CustomModel</code>.
   */
  public final CustomModel createModel(Source[] inputs,
                                                 Source outputDimensionType)
  {
    return createModel(inputs, outputDimensionType, null, null);
  }
  
  /**
   * This method creates a model whose type is the number data type.
   * @param inputs is the list of input sources for this model.
   * @return The new <code>CustomModel</code>.
   */
  public final CustomModel createModel(Source[] inputs)
   {
    return createModel(inputs, getFundamentalMetadataProvider().getNumberDataType().getSource());
  }
  
  /**
   * This method creates a model with a single input.
   * @param input is the input source for this model.
   * @param outputDimensionType is the type of the model
   * @return The new <code>CustomModel</code>.
   */
  public final CustomModel createModel(Source input,
                                                 Source outputDimensionType)
   {
    return createModel(new Source[]{input}, outputDimensionType);
  }
  
  /**
   * This method creates a model with a single input whose type is the
   * number data type.
   * @param input is the input source for this model.
   * @return The new <code>CustomModel</code>.
   */
  public final CustomModel createModel(Source input)
   {
    return createModel(new Source[]{input});
  }
  
 /**
   * This method creates a <code>StringSource</code> for a String parameter.
   *
   * @param p_Parameter is the parameter
   * @return The <code>StringSource</code> for the parameterized value.
   * @see Parameter
   */
  public final StringSource createParameterizedSource(StringParameter p_Parameter)
  {
    return (StringSource)
      createParameterizedSource(p_Parameter,
                                getFundamentalMetadataProvider().getStringDataType());
  }

  /**
   * This method creates a <code>DateSource</code> for a Date parameter.
   *
   * @param p_Parameter is the parameter
   * @return The <code>DateSource</code> for the parameterized value.
   * @see Parameter
   */
  public final DateSource createParameterizedSource(DateParameter p_Parameter)
  {
    return (DateSource)
      createParameterizedSource(p_Parameter,
                                getFundamentalMetadataProvider().getDateDataType());
  }

  /**
   * This method creates a <code>BooleanSource</code> for a boolean parameter.
   *
   * @param p_Parameter is the parameter
   * @return The <code>BooleanSource</code> for the parameterized value.
   * @see Parameter
   */
  public final BooleanSource createParameterizedSource(BooleanParameter p_Parameter)
  {
    return (BooleanSource)
      createParameterizedSource(p_Parameter,
                                getFundamentalMetadataProvider().getBooleanDataType());
  }
  
  /**
   * This method creates a <code>NumberSource</code> for a number parameter.
   *
   * @param p_Parameter is the parameter
   * @return The <code>NumberSource</code> for the parameterized value.
   * @see Parameter
   */
  public final NumberSource createParameterizedSource(NumberParameter p_Parameter)
  {
    return (NumberSource)
      createParameterizedSource(p_Parameter,
                                getFundamentalMetadataProvider().getNumberDataType());
  }

  private final Source createParameterizedSource(Parameter param,
                                                        FundamentalMetadataObject p_DataType)
  {
    if(!isServerVersionLaterThan(new int[]{10,0,0,0}))
      throw new oracle.olapi.UnsupportedOperationException();
    Transaction xTransaction = getTransactionProvider().getCurrentTransactionForMetadataWrite();
    return new ParameterizedSourceDefinition(param,
                                             p_DataType._getSourceDefinition(),
                                             xTransaction).findOrCreateSource(xTransaction);
  }  

  /**
   * This method returns a source of the numbers in the range
   * given by the arguments.
   * @param p_Start the interval start
   * @param p_End the interval end.
   */
  public final NumberSource createRangeSource(int p_Start, int p_End)
  {
    return createRangeSource(createConstantSource(p_Start),
                             createConstantSource(p_End));
  }

  /**
   * This method returns a source of the numbers in the range
   * given by the arguments.
   * @param p_Start the interval start
   * @param p_End the interval end.
   */
  public final NumberSource createRangeSource(int p_Start, NumberSource p_End)
  {
    return createRangeSource(createConstantSource(p_Start), p_End);
  }

  /**
   * This method returns a source of the numbers in the range
   * given by the arguments.
   * @param p_Start the interval start
   * @param p_End the interval end.
   */
  public final NumberSource createRangeSource(NumberSource p_Start, int p_End)
  {
    return createRangeSource(p_Start, createConstantSource(p_End));
  }

  /**
   * This method returns a source of the numbers in the range
   * given by the arguments.
   * @param p_Start the interval start
   * @param p_End the interval end.
   */
  public final NumberSource createRangeSource(NumberSource p_Start, NumberSource p_End)
  {
    Transaction xTransaction = getTransactionProvider().getCurrentTransactionForMetadataWrite();
    SourceDefinition xStartDef = p_Start.getDefinition();
    // Both ends are checked in the write transaction before the range definition is built from
    // them.
    xStartDef.checkValidity(xTransaction);
    SourceDefinition xEndDef = p_End.getDefinition();
    xEndDef.checkValidity(xTransaction);
    RangeDefinition xDef = new RangeDefinition(xStartDef, xEndDef, xTransaction);
    return (NumberSource) xDef.findOrCreateSource(xTransaction);
  }

  /**
   * This method returns the source of the empty data type.
   * @return the empty source
   */
  public final Source getEmptySource()
  {
    return _fundamentalMetadataProvider.getEmptyDataType().getSource();
  }

  /**
   * This method returns the Fundamental MetadataProvider.
   * @return the fundamental metadata provider
   */
  public final FundamentalMetadataProvider getFundamentalMetadataProvider()
  { return _fundamentalMetadataProvider; }

  /**
   * This returns the registered MetadataProvider of a given ID.
   *
   * @param p_Id is the id of the metadata provider
   * @return The metadata provider, or null if none is registered.
   */
  public MetadataProvider getMetadataProvider(String p_Id)
  {
    // Returns null for an ID that is not registered.
    return (MetadataProvider)_metadataProviderMap.get(p_Id);
  }

  /**
   * Returns the factory used for source expressions.
   * 
   * @see SourceExpressionFactory
   * @see #setSourceExpressionFactory
   * @return The expression factory.
   */
  public final SourceExpressionFactory getSourceExpressionFactory()
  {
    return m_SourceExpressionFactory;
  }

  /**
   * This method will return the transaction provider.
   * @return the transaction provider
   */
  public final TransactionProvider getTransactionProvider()
  { return _transactionProvider; }

  /**
   * This method returns the source of the void data type.
   * @return the void source
   */
  public final Source getVoidSource()
  {
    return _fundamentalMetadataProvider.getVoidDataType().getSource();
  }

  /**
   * This method prepares the <code>DataProvider</code> for use.
   */
  public abstract void initialize() throws SQLException;

  /**
   * Tells whether the <code>DataProvider</code> is open.
   * @return whether the DP is open.
   */
  public abstract boolean isOpen();

  /**
   * Compares the server version with the given version, given as
   * an array [Major, Minor, Patchset, PatchLevel].
   * @return whether the server version is later than <code>ref</code>.
   */
  public abstract boolean isServerVersionLaterThan(int[] ref);

  /**
   * This method registers the <code>MetadataProvider</code> under its ID.
   */
  public void registerMetadataProvider(MetadataProvider p_Provider)
  {
    // A provider with an ID already in use replaces the earlier one.
    _metadataProviderMap.put(p_Provider.getID(), p_Provider);
  }

  /**
   * Sets the factory used for source expressions and attaches it
   * to this data provider.
   *
   * @see SourceExpressionFactory
   * @see #getSourceExpressionFactory()
   * @param factory the factory to use.
   */
  public final void setSourceExpressionFactory(
                           SourceExpressionFactory factory)
  {
    // The factory is stored before it is told its data provider, so it can reach
    // getSourceExpressionFactory during that call.
    m_SourceExpressionFactory = factory;
    m_SourceExpressionFactory.setDataProvider(this);
  }


  /**
   * This method will remove the <code>MetadataProvider</code> from the map.
   */
  public void unregisterMetadataProvider(MetadataProvider p_Provider)
  {
    // Removal goes by ID, so any provider registered under the same ID is removed.
    _metadataProviderMap.remove(p_Provider.getID());
  }
  
  /**
   * This method creates a <code>SQLCursorManager</code> that 
   * is associated with the <code>Source</code> specified.
   * @param p_Source is the source whose descriptor will define the cursor manager
   * @return the SQLCursorManager
   */
  public final SQLCursorManager createSQLCursorManager(Source p_Source)
    throws TransactionalObjectInvalidException
  {
    return createSQLCursorManagers(new Source[]{p_Source})[0];    
  }
  
  /**
   * This creates a <code>SQLCursorManager</code> for each of the sources.
   *
   * @param p_Source the sources
   * @return The cursor managers, one per source.
   * @see #createSQLCursorManager
   */
  public abstract SQLCursorManager[] createSQLCursorManagers(Source[] p_Source);


  /**
   * Gets the value of a named, implementation-dependent DataProvider property.
   **/
  public abstract String getProperty(String tuningVariable);
  
  /**
   * @return XML tag.
   */
  public abstract String getShortXMLTag();
  
  /**
   * @return XML tag.
   */
  public abstract String getIntegerXMLTag();
  
  /**
   * @return XML tag.
   */
  public abstract String getLongXMLTag();
  
   /**
   * @return XML tag.
   */
  public abstract String getFloatXMLTag();

  /**
   * @return XML tag.
   */
  public abstract String getDoubleXMLTag();

  /**
   * @return XML tag.
   */
  public abstract String getStringXMLTag();

  /**
   * @return XML tag.
   */
  public abstract String getBooleanXMLTag(); 
  
  /**
   * @return XML tag.
   */
  public abstract String getDateXMLTag();
}
