/*
 * Defines the string constants for the element names, attribute names and fixed attribute values
 * that make up the source-definition XML. The converters in this package build their requests with
 * CLIENT_DATA, DEFINITION_MANAGER, SOURCE_DEFINITIONS, ROOT_SOURCE, INPUT_SOURCE, ID and
 * PARENT_ID. The literal values are what appear in the XML, so changing one changes the document
 * the server receives.
 */
package oracle.express.olapi.data.full;

/**
 * The class is package-private and holds only static constants, so no instance is ever needed.
 */
final class SourceXMLTags {
    public static final String CLIENT_DATA = "ClientData";
    public static final String DEFINITION_MANAGER = "DefinitionManager";
    public static final String SOURCE_DEFINITIONS = "SourceDefinitions";

    /**
     * Element names for each kind of source definition. Where a constant's name and value differ,
     * such as PARAMETERIZED_DEFINITION and "ParamDef", the value is what gets written.
     */
    public static final String ALIAS_DEFINITION = "AliasDef";
    public static final String DISTINCT_DEFINITION = "DistinctDef";
    public static final String EXTRACT_DEFINITION = "ExtractDef";
    public static final String POSITION_DEFINITION = "PositionDef";
    public static final String VALUE_DEFINITION = "ValueDef";
    public static final String JOIN_DEFINITION = "JoinDef";
    public static final String RECURSIVE_JOIN_DEFINITION = "RecursiveJoinDef";
    public static final String CONSTANT_LIST_DEFINITION = "ConstListDef";
    public static final String RANGE_DEFINITION = "RangeDef";
    public static final String HIDDEN_DEFINITION = "HiddenDef";
    public static final String DYNAMIC_DEFINITION = "DynamicDef";
    public static final String PARAMETERIZED_DEFINITION = "ParamDef";
    public static final String NULL_DEFINITION = "NullDef";
    public static final String MODEL_SOLUTION_DEFINITION = "ModelSolutionDef";
    public static final String PARAMETER = "Parameter";

    /**
     * These two elements are written inside SourceDefinitions, and each carries an ID attribute.
     */
    public static final String INPUT_SOURCE = "InputSource";
    public static final String ROOT_SOURCE = "RootSource";

    /**
     * Attribute names. ID is the attribute the converters set on DefinitionManager, RootSource and
     * InputSource elements.
     */
    public static final String ID = "ID";
    public static final String COMPARISON_RULE = "ComparisonRule";
    public static final String IS_VISIBLE = "IsVisible";
    public static final String PARENTS_FIRST = "ParentsFirst";
    public static final String PARENTS_RESTRICTED_TO_BASE = "ParentsRestrictedToBase";
    public static final String MAX_ITERATIONS = "MaxIterations";
    public static final String PERSISTENT_ID = "PersistentId";
    public static final String METADATA_PROVIDER_ID = "MetadataProviderID";
    public static final String INPUT_ID = "InputID";
    public static final String BASE_ID = "BaseID";
    public static final String JOINEE_ID = "JoineeID";
    public static final String COMPARISON_ID = "ComparisonID";
    public static final String PARENT_ID = "ParentID";
    public static final String START_ID = "StartID";
    public static final String END_ID = "EndID";
    public static final String CURRENT_ID = "CurrentID";
    public static final String MATERIALIZATION_RECOMMENDED = "Materialize";
    public static final String CONSTANT_LIST_DATATYPE = "Datatype";
    public static final String CONSTANT_LIST_ELEMENT = "Element";
    public static final String CONSTANT_LIST_ELEMENT_VALUE = "Value";
    public static final String PARAMETER_ID = "ParamID";
    public static final String ZERO_BASED = "ZeroBased";
    public static final String MODEL_ID = "ModelID";
    public static final String DEFAULT_VALUES_ID = "DefaultValuesID";

    /**
     * Fixed attribute values, in groups: selection rules, sort orders, boolean text and datatype
     * names.
     */
    public static final String SELECT_RULE = "Select";
    public static final String REMOVE_RULE = "Remove";

    public static final String ASC_RULE = "Asc";
    public static final String DESC_RULE = "Desc";
    public static final String ASC_NULLS_FIRST_RULE = "AscNullsFirst";
    public static final String DESC_NULLS_LAST_RULE = "DescNullsLast";

    public static final String TRUE = "True";
    public static final String FALSE = "False";

    public static final String SHORT = "Short";
    /**
     * The wire names are shifted from the constant names: INTEGER is written as "Long" and LONG as
     * "LongLong".
     */
    public static final String INTEGER = "Long";
    public static final String LONG = "LongLong";
    public static final String FLOAT = "Float";
    public static final String DOUBLE = "Double";
    public static final String STRING = "Wstring";
    public static final String BOOLEAN = "Boolean";
    public static final String DATE = "Date";

    /**
     * Names for the method-arguments part of a request and for the server-data elements that
     * follow.
     */
    public static final String SOURCE_DEFINITION = "SourceDefinition";
    public static final String METHOD_ARGUMENTS = "MethodArguments";
    public static final String GENERATION_INFO_TYPE = "GenerationInfoType";
    public static final String GENERATE_SQL = "GenerateSQL";
    public static final String CURSOR_MANAGER_ID = "CursorManagerID";
    public static final String CREATE_COUNT_COLUMN = "CreateCountColumn";

    public static final String SERVER_DATA = "ServerData";
    public static final String CURSOR_MANAGER_RESULTS = "CursorManagerResults";
    public static final String SQL_STATEMENT = "SQLStatement";
    public static final String CUSTOM_MODEL = "CustomModel";
    public static final String TYPE_ID = "TypeID";
    public static final String INPUT_REF = "InputRef";
    public static final String OUTPUT_REF = "OutputRef";
    public static final String PARENT_MODEL_REF = "ParentModelRef";
    /**
     * REF_ID shares its value with ID, so a reference attribute uses the same "ID" name, and any
     * change to ID changes both.
     */
    public static final String REF_ID = ID;
}
