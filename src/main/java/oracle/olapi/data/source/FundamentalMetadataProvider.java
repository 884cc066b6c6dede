package oracle.olapi.data.source;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import oracle.olapi.ArraySet;
import oracle.olapi.metadata.MetadataProvider;

/**
 * The metadata provider of the fundamental data types, and of the functions
 * with which the {@link SourceExpressionFactory} builds expressions.
 * <p>
 * The data types form one tree under Value: Number, String, Boolean, Date,
 * Empty and Void are of type Value, and Short, Integer, Float and Double
 * of type Number. A function is a Source of its return type whose inputs
 * are its parameters; joining each parameter with an argument gives the
 * function of the arguments.
 * </p>
 */
public final class FundamentalMetadataProvider implements MetadataProvider
{
  /**
   * The kinds passed to the ID provider; each object's ID comes from its kind and its name.
   */
  private static final String DATA_TYPE = "DataType";
  private static final String FUNCTION = "Function";
  private static final String PARAMETER = "Parameter";

  /**
   * One row per function: its name, its return type, then the type of each parameter in order.
   * Parameter i (from 1) of function F is named F + "Arg" + i.
   */
  private static final String[][] FUNCTIONS = {
    {"Abs", "Number", "Number"},
    {"Arccos", "Number", "Number"},
    {"Arcsin", "Number", "Number"},
    {"Arctan", "Number", "Number"},
    {"Cos", "Number", "Number"},
    {"Cosh", "Number", "Number"},
    {"Sin", "Number", "Number"},
    {"Sinh", "Number", "Number"},
    {"Tan", "Number", "Number"},
    {"Tanh", "Number", "Number"},
    {"Sqrt", "Number", "Number"},
    {"Log", "Number", "Number"},
    {"Intpart", "Number", "Number"},
    {"Negate", "Number", "Number"},
    {"Plus", "Number", "Number", "Number"},
    {"Minus", "Number", "Number", "Number"},
    {"Times", "Number", "Number", "Number"},
    {"Div", "Number", "Number", "Number", "Boolean"},
    {"Pow", "Number", "Number", "Number"},
    {"Rem", "Number", "Number", "Number"},
    {"Round", "Number", "Number", "Number"},
    {"Average", "Number", "Number", "Boolean"},
    {"Maximum", "Number", "Number", "Boolean"},
    {"Minimum", "Number", "Number", "Boolean"},
    {"Stdev", "Number", "Number", "Boolean"},
    {"Total", "Number", "Number", "Boolean"},
    {"Median", "Number", "Number"},
    {"Variance", "Number", "Number"},
    {"VariancePop", "Number", "Number"},
    {"VarianceSamp", "Number", "Number"},
    {"StdevPop", "Number", "Number"},
    {"StdevSamp", "Number", "Number"},
    {"Count", "Integer", "Value", "Boolean"},
    {"Eq", "Boolean", "Value", "Value"},
    {"Ne", "Boolean", "Value", "Value"},
    {"Gt", "Boolean", "Value", "Value"},
    {"Ge", "Boolean", "Value", "Value"},
    {"Lt", "Boolean", "Value", "Value"},
    {"Le", "Boolean", "Value", "Value"},
    {"HasValue", "Boolean", "Value"},
    {"And", "Boolean", "Boolean", "Boolean"},
    {"Or", "Boolean", "Boolean", "Boolean"},
    {"Not", "Boolean", "Boolean"},
    {"ForAll", "Boolean", "Boolean", "Boolean"},
    {"ForAny", "Boolean", "Boolean", "Boolean"},
    {"ForNone", "Boolean", "Boolean", "Boolean"},
    {"ImpliesNumber", "Number", "Boolean", "Number", "Number"},
    {"ImpliesString", "String", "Boolean", "String", "String"},
    {"ImpliesDate", "Date", "Boolean", "Date", "Date"},
    {"PlusDays", "Date", "Date", "Number"},
    {"PlusMonths", "Date", "Date", "Number"},
    {"Concat", "String", "String", "String"},
    {"IndexOf", "Integer", "String", "String", "Number"},
    {"Length", "Integer", "String"},
    {"Like", "Boolean", "String", "String"},
    {"Remove", "String", "String", "Number", "Number"},
    {"Replace", "String", "String", "String", "String"},
    {"Substring", "String", "String", "Number", "Number"},
    {"TextFill", "String", "String", "Number"},
    {"ToLowercase", "String", "String"},
    {"ToUppercase", "String", "String"},
    {"Trim", "String", "String"},
    {"TrimLeading", "String", "String"},
    {"TrimTrailing", "String", "String"},
    // The time series functions take the measure, the hierarchy, then the amounts and levels.
    {"Lag", "Number", "Number", "Value", "Integer"},
    {"LagDays", "Number", "Number", "Value", "Integer"},
    {"LagMonths", "Number", "Number", "Value", "Integer"},
    {"CumulativeTotal", "Number", "Number", "Value", "Integer", "Value"},
    {"CumulativeAverage", "Number", "Number", "Value", "Integer", "Value"},
    {"CumulativeMaximum", "Number", "Number", "Value", "Integer", "Value"},
    {"CumulativeMinimum", "Number", "Number", "Value", "Integer", "Value"},
    {"MovingTotal", "Number", "Number", "Value", "Integer", "Integer"},
    {"MovingAverage", "Number", "Number", "Value", "Integer", "Integer"},
    {"MovingMaximum", "Number", "Number", "Value", "Integer", "Integer"},
    {"MovingMinimum", "Number", "Number", "Value", "Integer", "Integer"},
    {"PositionalPeriodsAgo", "Number", "Number", "Value", "Value", "Integer"},
    {"ToDouble", "Double", "Value"},
    {"ToFloat", "Float", "Value"},
    {"ToInteger", "Integer", "Value"},
    {"ToShort", "Short", "Value"},
    {"ToString", "String", "Value"}
  };

  private DataProvider m_DataProvider;
  private FundamentalIdProvider m_IdProvider;
  /**
   * Every object of this provider by its ID.
   */
  private Map m_MetadataObjects = new HashMap();
  /**
   * The data types by name.
   */
  private Map m_DataTypes = new HashMap();
  /**
   * For each function name, the function followed by its parameters.
   */
  private Map m_Functions = new HashMap();

  /**
   * Creates the data types and functions, and registers this provider with
   * the data provider.
   *
   * @param dataProvider the data provider whose Sources use these types
   * @param idProvider gives the IDs the server knows the objects by
   */
  public FundamentalMetadataProvider(DataProvider dataProvider, FundamentalIdProvider idProvider)
  {
    // Both fields must be set before any createDataType or createFunction call, since those read
    // them.
    m_DataProvider = dataProvider;
    m_IdProvider = idProvider;

    // The Sources of the roots are made here, since a Source is otherwise made by the Source of
    // its type; every type below a root then gets a Source of its root's class.
    new Source(createDataType("Value", null)._getSourceDefinition());
    // A parent type must be created before its children: createDataType looks the parent up by
    // name, and a missing one gives null and a NullPointerException.
    new NumberSource(createDataType("Number", "Value")._getSourceDefinition());
    new StringSource(createDataType("String", "Value")._getSourceDefinition());
    new BooleanSource(createDataType("Boolean", "Value")._getSourceDefinition());
    new DateSource(createDataType("Date", "Value")._getSourceDefinition());
    // Empty, Void and the number subtypes get no Source here, so they must come after Value and
    // Number, whose Sources already exist.
    createDataType("Empty", "Value");
    createDataType("Void", "Value");
    createDataType("Short", "Number");
    createDataType("Integer", "Number");
    createDataType("Float", "Number");
    createDataType("Double", "Number");

    // Functions come after every data type, since each row names its types; a name not registered
    // above makes getDataType return null and the constructor fail.
    for (int i = 0; i < FUNCTIONS.length; i++)
      createFunction(FUNCTIONS[i]);

    // Registered only once every type, function and parameter is in m_MetadataObjects.
    dataProvider.registerMetadataProvider(this);
  }

  private FundamentalMetadataObject createDataType(String name, String typeName)
  {
    // A null typeName marks a root; only Value is created that way.
    SourceDefinition type = null;
    if (null != typeName)
      type = getDataType(typeName)._getSourceDefinition();
    FundamentalDefinition definition =
      new DataTypeDefinition(this, m_IdProvider.getFundamentalID(DATA_TYPE, name), type,
                             m_DataProvider);
    FundamentalMetadataObject object = register(definition);
    m_DataTypes.put(name, object);
    return object;
  }

  private void createFunction(String[] row)
  {
    String name = row[0];
    // Slot 0 is the function and the slots after it are its parameters; for Plus the row has 4
    // entries, giving 3 slots: Plus, PlusArg1 and PlusArg2.
    FundamentalMetadataObject[] objects = new FundamentalMetadataObject[row.length - 1];
    // Sized to the parameter count, which is the row length minus the name and the return type.
    ArraySet parameters = new ArraySet(row.length - 2);
    // Since i starts at 1, parameter i takes its type from row[i + 1]; in Div's row of 5 entries,
    // DivArg3 gets row[4], Boolean.
    for (int i = 1; i < objects.length; i++)
    {
      FundamentalDefinition parameter =
        new ParameterDefinition(this, m_IdProvider.getFundamentalID(PARAMETER, name + "Arg" + i),
                                getDataType(row[i + 1])._getSourceDefinition(), m_DataProvider);
      // Parameters are registered before the function, whose definition is then built from them.
      objects[i] = register(parameter);
      parameters.add(parameter);
    }
    FundamentalDefinition function =
      new FunctionDefinition(this, m_IdProvider.getFundamentalID(FUNCTION, name),
                             getDataType(row[1])._getSourceDefinition(), parameters,
                             Collections.EMPTY_SET, m_DataProvider);
    objects[0] = register(function);
    // A name repeated in FUNCTIONS keeps only its last row here.
    m_Functions.put(name, objects);
  }

  private FundamentalMetadataObject register(FundamentalDefinition definition)
  {
    FundamentalMetadataObject object = definition._getFundamentalMetadataObject();
    // An object with an ID already present replaces the earlier one.
    m_MetadataObjects.put(object.getID(), object);
    return object;
  }

  private FundamentalMetadataObject getDataType(String name)
  {
    // Null for an unknown name; the callers in this class dereference the result at once.
    return (FundamentalMetadataObject)m_DataTypes.get(name);
  }

  /**
   * Returns the function of the given name followed by its parameters, in
   * order.
   */
  final FundamentalMetadataObject[] getFunction(String name)
  {
    // The stored array itself is returned, not a copy, so writing into it changes what later calls
    // see; null for an unknown name.
    return (FundamentalMetadataObject[])m_Functions.get(name);
  }

  public final String getID()
  {
    return m_IdProvider.getMetadataProviderID();
  }

  /**
   * Returns the data type, function or parameter of the given ID, or null if
   * this provider has none.
   */
  public final FundamentalMetadataObject getMetadataObject(String id)
  {
    return (FundamentalMetadataObject)m_MetadataObjects.get(id);
  }

  /**
   * Returns the Source of the object of the given ID, or null if this
   * provider has none.
   */
  public final Source getSource(String id)
  {
    FundamentalMetadataObject object = getMetadataObject(id);
    // Null when no object has this ID, so unknown IDs do not throw.
    return (null == object) ? null : object.getSource();
  }

  /**
   * Returns the type of all values.
   */
  public final FundamentalMetadataObject getValueDataType()
  { return getDataType("Value"); }

  /**
   * Returns the type of numbers, of which Short, Integer, Float and Double
   * are subtypes.
   */
  public final FundamentalMetadataObject getNumberDataType()
  { return getDataType("Number"); }

  public final FundamentalMetadataObject getShortDataType()
  { return getDataType("Short"); }

  public final FundamentalMetadataObject getIntegerDataType()
  { return getDataType("Integer"); }

  public final FundamentalMetadataObject getFloatDataType()
  { return getDataType("Float"); }

  public final FundamentalMetadataObject getDoubleDataType()
  { return getDataType("Double"); }

  public final FundamentalMetadataObject getStringDataType()
  { return getDataType("String"); }

  public final FundamentalMetadataObject getBooleanDataType()
  { return getDataType("Boolean"); }

  public final FundamentalMetadataObject getDateDataType()
  { return getDataType("Date"); }

  /**
   * Returns the type without values.
   */
  public final FundamentalMetadataObject getEmptyDataType()
  { return getDataType("Empty"); }

  /**
   * Returns the type that stands for no value.
   */
  public final FundamentalMetadataObject getVoidDataType()
  { return getDataType("Void"); }

  /**
   * Returns the function that converts its argument to a double.
   */
  public final FundamentalMetadataObject getToDoubleFunction()
  { return getFunction("ToDouble")[0]; }

  /**
   * Returns the parameter of {@link #getToDoubleFunction}.
   */
  public final FundamentalMetadataObject getToDoubleArgParameter()
  { return getFunction("ToDouble")[1]; }

  /**
   * Index 0 is the function and index 1 its only parameter, as createFunction lays them out; the
   * same holds for each conversion function below.
   */
  public final FundamentalMetadataObject getToFloatFunction()
  { return getFunction("ToFloat")[0]; }

  public final FundamentalMetadataObject getToFloatArgParameter()
  { return getFunction("ToFloat")[1]; }

  public final FundamentalMetadataObject getToIntegerFunction()
  { return getFunction("ToInteger")[0]; }

  public final FundamentalMetadataObject getToIntegerArgParameter()
  { return getFunction("ToInteger")[1]; }

  public final FundamentalMetadataObject getToShortFunction()
  { return getFunction("ToShort")[0]; }

  public final FundamentalMetadataObject getToShortArgParameter()
  { return getFunction("ToShort")[1]; }

  public final FundamentalMetadataObject getToStringFunction()
  { return getFunction("ToString")[0]; }

  public final FundamentalMetadataObject getToStringArgParameter()
  { return getFunction("ToString")[1]; }
}
