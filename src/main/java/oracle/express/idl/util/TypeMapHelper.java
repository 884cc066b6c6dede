/*
 * Registers, on an Oracle JDBC connection, the mapping from SYS-schema object type names to the
 * Java classes that read and write them, so values of those types passed over that connection use
 * these classes. One static method does all the work. It reads the connection's current type map,
 * adds one String-to-Class entry per type by loading each class by name, and then hands the map
 * back to the connection. Entries already in the map under other names are kept, and a name that
 * is already present is overwritten with the class given here. Any failure while loading classes
 * or using the connection leaves the method as an OlapiException, with tracing recorded on entry
 * and on normal exit.
 */
package oracle.express.idl.util;

import java.util.Map;

import oracle.jdbc.OracleConnection;

/**
 * Used by classes that need to set the JDBC custom type map on a given connection.  Note, for Jpub
 * generated classes custom type map is based off of the Java Class name not the class alias...
 * confusing?  Yes.
 */
public class TypeMapHelper
{
  /**
   * Private, so the class cannot be instantiated from outside; the static method is the only way
   * to use it.
   */
  private TypeMapHelper() {}

  /**
   * Sets the custom JDBC type map for the specified connection.  The entries are added to the
   * connection's current type map, which is then set back on the connection.
   * @param connection - the connection
   * @throws NullPointerException - if connection is null
   */
  static public void setTypeMap( OracleConnection connection)
  {
    // The same tag goes to both tracer calls, so the entry and exit records of this method carry
    // one label.
    String methodTag = "TypeMapHelper.setTypeMap";
    // Entry is recorded before any work starts, so a trace shows the call even when it later fails
    // inside the try block.
    OlapiTracer.enter( methodTag);

    // Everything that can throw, from reading the map to storing it back, sits in this one block
    // so that a single handler converts every failure the same way.
    try
    {
      // Starts from the map the connection already holds rather than a new one, so mappings that
      // other code registered earlier stay in effect after setTypeMap below. The raw Map type
      // accepts String keys and Class values without casts. A null connection fails on this call,
      // before any class is loaded, and that exception goes to the catch below like any other.
      Map map = connection.getTypeMap();

      // Each key is a schema-qualified, upper-case SQL type name, and each value is a class loaded
      // now by Class.forName, which also runs the class's static initializers. A class missing
      // from the classpath throws ClassNotFoundException at its own line, and no later entry is
      // added. Most names come in pairs: the GEN name maps into jpubgen and the matching SQL name
      // into sqlcommon, e.g. SYS.GENOLAPIEXCEPTION to GenOlapiException and SYS.SQLOLAPIEXCEPTION
      // to SQLOLAPIException.
      map.put( "SYS.GENOLAPIEXCEPTION"                     , Class.forName("oracle.express.idl.jpubgen.GenOlapiException" ));
      map.put( "SYS.SQLOLAPIEXCEPTION"                     , Class.forName("oracle.express.idl.sqlcommon.SQLOLAPIException" ));
      // The interface stub, stub sequence and raw sequence have only GEN names, so no SQL twin
      // follows them; the GEN/SQL pairing resumes at SYS.GENDOMAINENUM.
      map.put( "SYS.GENINTERFACESTUB"                      , Class.forName("oracle.express.idl.jpubgen.GenInterfaceStub" ));
      map.put( "SYS.GENINTERFACESTUBSEQUENCE"              , Class.forName("oracle.express.idl.jpubgen.GenInterfaceStubSequence" ));
      map.put( "SYS.GENRAWSEQUENCE"                        , Class.forName("oracle.express.idl.jpubgen.GenRawSequence" ));
      // The domain, error class and error type enums each get a GEN entry and a SQL entry, with
      // the class name repeating the type name in mixed case.
      map.put( "SYS.GENDOMAINENUM"                         , Class.forName("oracle.express.idl.jpubgen.GenDomainEnum" ));
      map.put( "SYS.SQLDOMAINENUM"                         , Class.forName("oracle.express.idl.sqlcommon.SQLDomainEnum" ));
      map.put( "SYS.GENERRORCLASSENUM"                     , Class.forName("oracle.express.idl.jpubgen.GenErrorClassEnum" ));
      map.put( "SYS.SQLERRORCLASSENUM"                     , Class.forName("oracle.express.idl.sqlcommon.SQLErrorClassEnum" ));
      map.put( "SYS.GENERRORTYPEENUM"                      , Class.forName("oracle.express.idl.jpubgen.GenErrorTypeEnum" ));
      map.put( "SYS.SQLERRORTYPEENUM"                      , Class.forName("oracle.express.idl.sqlcommon.SQLErrorTypeEnum" ));
      map.put( "SYS.GENWSTRINGSEQUENCE"                    , Class.forName("oracle.express.idl.jpubgen.GenWstringSequence" ));
      map.put( "SYS.SQLWSTRINGSEQUENCE"                    , Class.forName("oracle.express.idl.sqlcommon.SQLWstringSequence" ));
      // The error description struct is registered together with its sequence type; both must be
      // present for a sequence of these structs to map element by element.
      map.put( "SYS.GENERRORDESCRIPTIONSTRUCT"             , Class.forName("oracle.express.idl.jpubgen.GenErrorDescriptionStruct" ));
      map.put( "SYS.SQLERRORDESCRIPTIONSTRUCT"             , Class.forName("oracle.express.idl.sqlcommon.SQLErrorDescriptionStruct" ));
      map.put( "SYS.GENERRORDESCRIPTIONSEQUENCE"           , Class.forName("oracle.express.idl.jpubgen.GenErrorDescriptionSequence" ));
      map.put( "SYS.SQLERRORDESCRIPTIONSEQUENCE"           , Class.forName("oracle.express.idl.sqlcommon.SQLErrorDescriptionSequence" ));
      map.put( "SYS.GENEXPRESSEXCEPTION"                   , Class.forName("oracle.express.idl.jpubgen.GenExpressException" ));
      map.put( "SYS.SQLEXPRESSEXCEPTION"                   , Class.forName("oracle.express.idl.sqlcommon.SQLExpressException" ));
      map.put( "SYS.GENREMOTEOBJECTCLOSEDEXCEPTION"        , Class.forName("oracle.express.idl.jpubgen.GenRemoteObjectClosedException" ));
      map.put( "SYS.SQLREMOTEOBJECTCLOSEDEXCEPTION"        , Class.forName("oracle.express.idl.sqlcommon.SQLRemoteObjectClosedException" ));
      // A key must match the type name exactly as the driver looks it up. Here that name stops at
      // SYS.GENREMOTETASKINTERRUPTEDEXCEPT, which is thirty characters after the schema prefix,
      // and the class name carries the same cut-off spelling. A key spelled out to the full word
      // Exception would not match.
      map.put( "SYS.GENREMOTETASKINTERRUPTEDEXCEPT"        , Class.forName("oracle.express.idl.jpubgen.GenRemoteTaskInterruptedExcept" ));
      map.put( "SYS.SQLREMOTETASKINTERRUPTEDEXCEPT"        , Class.forName("oracle.express.idl.sqlcommon.SQLRemoteTaskInterruptedExcept" ));
      // SYS.GENINVALIDMETADATAEXCEPTION is registered without a SQL twin; pairing resumes with the
      // string sequences on the next line.
      map.put( "SYS.GENINVALIDMETADATAEXCEPTION"           , Class.forName("oracle.express.idl.jpubgen.GenInvalidMetadataException" ));
      map.put( "SYS.GENSTRINGSEQUENCE"                     , Class.forName("oracle.express.idl.jpubgen.GenStringSequence" ));
      map.put( "SYS.SQLSTRINGSEQUENCE"                     , Class.forName("oracle.express.idl.sqlcommon.SQLStringSequence" ));
      map.put( "SYS.GENCONNECTIONPARAMETERTYPEENUM"        , Class.forName("oracle.express.idl.jpubgen.GenConnectionParameterTypeEnum" ));
      map.put( "SYS.SQLCONNECTIONPARAMETERTYPEENUM"        , Class.forName("oracle.express.idl.sqlcommon.SQLConnectionParameterTypeEnum" ));
      map.put( "SYS.GENPROPERTYSTRUCT"                     , Class.forName("oracle.express.idl.jpubgen.GenPropertyStruct" ));
      map.put( "SYS.SQLPROPERTYSTRUCT"                     , Class.forName("oracle.express.idl.sqlcommon.SQLPropertyStruct" ));
      map.put( "SYS.GENPROPERTYSEQUENCE"                   , Class.forName("oracle.express.idl.jpubgen.GenPropertySequence" ));
      map.put( "SYS.SQLPROPERTYSEQUENCE"                   , Class.forName("oracle.express.idl.sqlcommon.SQLPropertySequence" ));
      // Both words are cut short, in Stru here and Sequ on the next pair, and the jpubgen and
      // sqlcommon class names keep the same shortened endings, so the keys and class names must be
      // changed together.
      map.put( "SYS.GENCONNECTIONPARAMETERINFOSTRU"        , Class.forName("oracle.express.idl.jpubgen.GenConnectionParameterInfoStru" ));
      map.put( "SYS.SQLCONNECTIONPARAMETERINFOSTRU"        , Class.forName("oracle.express.idl.sqlcommon.SQLConnectionParameterInfoStru" ));
      map.put( "SYS.GENCONNECTIONPARAMETERINFOSEQU"        , Class.forName("oracle.express.idl.jpubgen.GenConnectionParameterInfoSequ" ));
      map.put( "SYS.SQLCONNECTIONPARAMETERINFOSEQU"        , Class.forName("oracle.express.idl.sqlcommon.SQLConnectionParameterInfoSequ" ));
      map.put( "SYS.GENCONNECTIONSTRUCT"                   , Class.forName("oracle.express.idl.jpubgen.GenConnectionStruct" ));
      map.put( "SYS.SQLCONNECTIONSTRUCT"                   , Class.forName("oracle.express.idl.sqlcommon.SQLConnectionStruct" ));
      map.put( "SYS.GENVERSIONINFOSTRUCT"                  , Class.forName("oracle.express.idl.jpubgen.GenVersionInfoStruct" ));
      map.put( "SYS.SQLVERSIONINFOSTRUCT"                  , Class.forName("oracle.express.idl.sqlcommon.SQLVersionInfoStruct" ));
      map.put( "SYS.GENOCTETSEQUENCE"                      , Class.forName("oracle.express.idl.jpubgen.GenOctetSequence" ));
      map.put( "SYS.SQLOCTETSEQUENCE"                      , Class.forName("oracle.express.idl.sqlcommon.SQLOctetSequence" ));
      map.put( "SYS.GENSERVERSTRUCT"                       , Class.forName("oracle.express.idl.jpubgen.GenServerStruct" ));
      map.put( "SYS.SQLSERVERSTRUCT"                       , Class.forName("oracle.express.idl.sqlcommon.SQLServerStruct" ));
      // The authentication and API-version-mismatch exceptions follow the same thirty-character
      // cut, ending in EXCEPTI and EXC, with matching class names.
      map.put( "SYS.GENREMOTEAUTHENTICATIONEXCEPTI"        , Class.forName("oracle.express.idl.jpubgen.GenRemoteAuthenticationExcepti" ));
      map.put( "SYS.SQLREMOTEAUTHENTICATIONEXCEPTI"        , Class.forName("oracle.express.idl.sqlcommon.SQLRemoteAuthenticationExcepti" ));
      map.put( "SYS.GENREMOTEAPIVERSIONMISMATCHEXC"        , Class.forName("oracle.express.idl.jpubgen.GenRemoteAPIVersionMismatchExc" ));
      map.put( "SYS.SQLREMOTEAPIVERSIONMISMATCHEXC"        , Class.forName("oracle.express.idl.sqlcommon.SQLRemoteAPIVersionMismatchExc" ));
      // Sequences of primitive element types (boolean, double, float, long, short and long long)
      // are each registered as a GEN/SQL pair, one after another.
      map.put( "SYS.GENBOOLEANSEQUENCE"                    , Class.forName("oracle.express.idl.jpubgen.GenBooleanSequence" ));
      map.put( "SYS.SQLBOOLEANSEQUENCE"                    , Class.forName("oracle.express.idl.sqlcommon.SQLBooleanSequence" ));
      map.put( "SYS.GENDOUBLESEQUENCE"                     , Class.forName("oracle.express.idl.jpubgen.GenDoubleSequence" ));
      map.put( "SYS.SQLDOUBLESEQUENCE"                     , Class.forName("oracle.express.idl.sqlcommon.SQLDoubleSequence" ));
      map.put( "SYS.GENFLOATSEQUENCE"                      , Class.forName("oracle.express.idl.jpubgen.GenFloatSequence" ));
      map.put( "SYS.SQLFLOATSEQUENCE"                      , Class.forName("oracle.express.idl.sqlcommon.SQLFloatSequence" ));
      map.put( "SYS.GENLONGSEQUENCE"                       , Class.forName("oracle.express.idl.jpubgen.GenLongSequence" ));
      map.put( "SYS.SQLLONGSEQUENCE"                       , Class.forName("oracle.express.idl.sqlcommon.SQLLongSequence" ));
      map.put( "SYS.GENSHORTSEQUENCE"                      , Class.forName("oracle.express.idl.jpubgen.GenShortSequence" ));
      map.put( "SYS.SQLSHORTSEQUENCE"                      , Class.forName("oracle.express.idl.sqlcommon.SQLShortSequence" ));
      map.put( "SYS.GENLONGLONGSEQUENCE"                   , Class.forName("oracle.express.idl.jpubgen.GenLongLongSequence" ));
      map.put( "SYS.SQLLONGLONGSEQUENCE"                   , Class.forName("oracle.express.idl.sqlcommon.SQLLongLongSequence" ));
      // The data union comes first, then its sequence, then the sequence union; each has a GEN key
      // and a SQL key.
      map.put( "SYS.GENDATAUNION"                          , Class.forName("oracle.express.idl.jpubgen.GenDataUnion" ));
      map.put( "SYS.SQLDATAUNION"                          , Class.forName("oracle.express.idl.sqlcommon.SQLDataUnion" ));
      map.put( "SYS.GENDATAUNIONSEQUENCE"                  , Class.forName("oracle.express.idl.jpubgen.GenDataUnionSequence" ));
      map.put( "SYS.SQLDATAUNIONSEQUENCE"                  , Class.forName("oracle.express.idl.sqlcommon.SQLDataUnionSequence" ));
      map.put( "SYS.GENDATASEQUENCEUNION"                  , Class.forName("oracle.express.idl.jpubgen.GenDataSequenceUnion" ));
      map.put( "SYS.SQLDATASEQUENCEUNION"                  , Class.forName("oracle.express.idl.sqlcommon.SQLDataSequenceUnion" ));
      // From here through SYS.GENDATA2SEQUENCEUNION the entries are GEN-only: the short-sequence
      // sequence, the date sequence and the Data2 union family get no SQL names.
      map.put( "SYS.GENSHORTSEQUENCESEQUENCE"              , Class.forName("oracle.express.idl.jpubgen.GenShortSequenceSequence" ));
      map.put( "SYS.GENDATESEQUENCE"                       , Class.forName("oracle.express.idl.jpubgen.GenDateSequence" ));
      map.put( "SYS.GENDATA2UNION"                         , Class.forName("oracle.express.idl.jpubgen.GenData2Union" ));
      map.put( "SYS.GENDATA2UNIONSEQUENCE"                 , Class.forName("oracle.express.idl.jpubgen.GenData2UnionSequence" ));
      map.put( "SYS.GENDATA2SEQUENCEUNION"                 , Class.forName("oracle.express.idl.jpubgen.GenData2SequenceUnion" ));
      // The metadata property family is registered as pairs: the values union, the struct, the
      // sequence, then the bag union and the bag sequence.
      map.put( "SYS.GENMETADATAPROPERTYVALUESUNION"        , Class.forName("oracle.express.idl.jpubgen.GenMetadataPropertyValuesUnion" ));
      map.put( "SYS.SQLMETADATAPROPERTYVALUESUNION"        , Class.forName("oracle.express.idl.sqlcommon.SQLMetadataPropertyValuesUnion" ));
      map.put( "SYS.GENMETADATAPROPERTYSTRUCT"             , Class.forName("oracle.express.idl.jpubgen.GenMetadataPropertyStruct" ));
      map.put( "SYS.SQLMETADATAPROPERTYSTRUCT"             , Class.forName("oracle.express.idl.sqlcommon.SQLMetadataPropertyStruct" ));
      map.put( "SYS.GENMETADATAPROPERTYSEQUENCE"           , Class.forName("oracle.express.idl.jpubgen.GenMetadataPropertySequence" ));
      map.put( "SYS.SQLMETADATAPROPERTYSEQUENCE"           , Class.forName("oracle.express.idl.sqlcommon.SQLMetadataPropertySequence" ));
      map.put( "SYS.GENMETADATAPROPERTYBAGUNION"           , Class.forName("oracle.express.idl.jpubgen.GenMetadataPropertyBagUnion" ));
      map.put( "SYS.SQLMETADATAPROPERTYBAGUNION"           , Class.forName("oracle.express.idl.sqlcommon.SQLMetadataPropertyBagUnion" ));
      map.put( "SYS.GENMETADATAPROPERTYBAGSEQUENCE"        , Class.forName("oracle.express.idl.jpubgen.GenMetadataPropertyBagSequence" ));
      map.put( "SYS.SQLMETADATAPROPERTYBAGSEQUENCE"        , Class.forName("oracle.express.idl.sqlcommon.SQLMetadataPropertyBagSequence" ));
      // The cursor specifier struct and its sequence are paired here; the sequence of sequences is
      // added alone at the end of this run.
      map.put( "SYS.GENCURSORSPECIFIERSTRUCT"              , Class.forName("oracle.express.idl.jpubgen.GenCursorSpecifierStruct" ));
      map.put( "SYS.SQLCURSORSPECIFIERSTRUCT"              , Class.forName("oracle.express.idl.sqlcommon.SQLCursorSpecifierStruct" ));
      map.put( "SYS.GENCURSORSPECIFIERSEQUENCE"            , Class.forName("oracle.express.idl.jpubgen.GenCursorSpecifierSequence" ));
      map.put( "SYS.SQLCURSORSPECIFIERSEQUENCE"            , Class.forName("oracle.express.idl.sqlcommon.SQLCursorSpecifierSequence" ));
      // The type name and the class name are both cut at UPDATENE, for the same length reason as
      // the other shortened names.
      map.put( "SYS.GENREMOTESPECIFICATIONUPDATENE"        , Class.forName("oracle.express.idl.jpubgen.GenRemoteSpecificationUpdateNe" ));
      map.put( "SYS.SQLREMOTESPECIFICATIONUPDATENE"        , Class.forName("oracle.express.idl.sqlcommon.SQLRemoteSpecificationUpdateNe" ));
      // The multiplier, dependency and included-dependency block structs, the dependency union and
      // the dependency sequences are all registered as GEN/SQL pairs.
      map.put( "SYS.GENMULTIPLIERBLOCKSTRUCT"              , Class.forName("oracle.express.idl.jpubgen.GenMultiplierBlockStruct" ));
      map.put( "SYS.SQLMULTIPLIERBLOCKSTRUCT"              , Class.forName("oracle.express.idl.sqlcommon.SQLMultiplierBlockStruct" ));
      map.put( "SYS.GENDEPENDENCYBLOCKSTRUCT"              , Class.forName("oracle.express.idl.jpubgen.GenDependencyBlockStruct" ));
      map.put( "SYS.SQLDEPENDENCYBLOCKSTRUCT"              , Class.forName("oracle.express.idl.sqlcommon.SQLDependencyBlockStruct" ));
      map.put( "SYS.GENINCLUDEDDEPENDENCYBLOCKSTRU"        , Class.forName("oracle.express.idl.jpubgen.GenIncludedDependencyBlockStru" ));
      map.put( "SYS.SQLINCLUDEDDEPENDENCYBLOCKSTRU"        , Class.forName("oracle.express.idl.sqlcommon.SQLIncludedDependencyBlockStru" ));
      map.put( "SYS.GENDEPENDENCYBLOCKUNION"               , Class.forName("oracle.express.idl.jpubgen.GenDependencyBlockUnion" ));
      map.put( "SYS.SQLDEPENDENCYBLOCKUNION"               , Class.forName("oracle.express.idl.sqlcommon.SQLDependencyBlockUnion" ));
      map.put( "SYS.GENDEPENDENCYBLOCKSEQUENCE"            , Class.forName("oracle.express.idl.jpubgen.GenDependencyBlockSequence" ));
      map.put( "SYS.SQLDEPENDENCYBLOCKSEQUENCE"            , Class.forName("oracle.express.idl.sqlcommon.SQLDependencyBlockSequence" ));
      // This is a sequence of dependency block sequences, with both the name and the class
      // shortened to SEQUENCESEQU.
      map.put( "SYS.GENDEPENDENCYBLOCKSEQUENCESEQU"        , Class.forName("oracle.express.idl.jpubgen.GenDependencyBlockSequenceSequ" ));
      map.put( "SYS.SQLDEPENDENCYBLOCKSEQUENCESEQU"        , Class.forName("oracle.express.idl.sqlcommon.SQLDependencyBlockSequenceSequ" ));
      // The index, value cursor and compound cursor block structs and their sequences follow, each
      // as a pair.
      map.put( "SYS.GENINDEXBLOCKSTRUCT"                   , Class.forName("oracle.express.idl.jpubgen.GenIndexBlockStruct" ));
      map.put( "SYS.SQLINDEXBLOCKSTRUCT"                   , Class.forName("oracle.express.idl.sqlcommon.SQLIndexBlockStruct" ));
      map.put( "SYS.GENVALUECURSORBLOCKSTRUCT"             , Class.forName("oracle.express.idl.jpubgen.GenValueCursorBlockStruct" ));
      map.put( "SYS.SQLVALUECURSORBLOCKSTRUCT"             , Class.forName("oracle.express.idl.sqlcommon.SQLValueCursorBlockStruct" ));
      map.put( "SYS.GENCOMPOUNDCURSORBLOCKSTRUCT"          , Class.forName("oracle.express.idl.jpubgen.GenCompoundCursorBlockStruct" ));
      map.put( "SYS.SQLCOMPOUNDCURSORBLOCKSTRUCT"          , Class.forName("oracle.express.idl.sqlcommon.SQLCompoundCursorBlockStruct" ));
      map.put( "SYS.GENCOMPOUNDCURSORBLOCKSEQUENCE"        , Class.forName("oracle.express.idl.jpubgen.GenCompoundCursorBlockSequence" ));
      map.put( "SYS.SQLCOMPOUNDCURSORBLOCKSEQUENCE"        , Class.forName("oracle.express.idl.sqlcommon.SQLCompoundCursorBlockSequence" ));
      map.put( "SYS.GENVALUECURSORBLOCKSEQUENCE"           , Class.forName("oracle.express.idl.jpubgen.GenValueCursorBlockSequence" ));
      map.put( "SYS.SQLVALUECURSORBLOCKSEQUENCE"           , Class.forName("oracle.express.idl.sqlcommon.SQLValueCursorBlockSequence" ));
      // The persistent source id struct and its sequence are registered as pairs.
      map.put( "SYS.GENPERSISTENTSOURCEIDSTRUCT"           , Class.forName("oracle.express.idl.jpubgen.GenPersistentSourceIdStruct" ));
      map.put( "SYS.SQLPERSISTENTSOURCEIDSTRUCT"           , Class.forName("oracle.express.idl.sqlcommon.SQLPersistentSourceIdStruct" ));
      map.put( "SYS.GENPERSISTENTSOURCEIDSEQUENCE"         , Class.forName("oracle.express.idl.jpubgen.GenPersistentSourceIdSequence" ));
      map.put( "SYS.SQLPERSISTENTSOURCEIDSEQUENCE"         , Class.forName("oracle.express.idl.sqlcommon.SQLPersistentSourceIdSequence" ));
      map.put( "SYS.GENCURSORVALUESUNION"                  , Class.forName("oracle.express.idl.jpubgen.GenCursorValuesUnion" ));
      map.put( "SYS.SQLCURSORVALUESUNION"                  , Class.forName("oracle.express.idl.sqlcommon.SQLCursorValuesUnion" ));
      // The data block, the parent start/end block, the cursor block and the cursor value union
      // are each registered with their sequence or union companions, in GEN/SQL pairs.
      map.put( "SYS.GENDATABLOCKSTRUCT"                    , Class.forName("oracle.express.idl.jpubgen.GenDataBlockStruct" ));
      map.put( "SYS.SQLDATABLOCKSTRUCT"                    , Class.forName("oracle.express.idl.sqlcommon.SQLDataBlockStruct" ));
      map.put( "SYS.GENDATABLOCKSEQUENCE"                  , Class.forName("oracle.express.idl.jpubgen.GenDataBlockSequence" ));
      map.put( "SYS.SQLDATABLOCKSEQUENCE"                  , Class.forName("oracle.express.idl.sqlcommon.SQLDataBlockSequence" ));
      map.put( "SYS.GENPARENTSTARTENDBLOCKUNION"           , Class.forName("oracle.express.idl.jpubgen.GenParentStartEndBlockUnion" ));
      map.put( "SYS.SQLPARENTSTARTENDBLOCKUNION"           , Class.forName("oracle.express.idl.sqlcommon.SQLParentStartEndBlockUnion" ));
      map.put( "SYS.GENPARENTSTARTENDBLOCKSEQUENCE"        , Class.forName("oracle.express.idl.jpubgen.GenParentStartEndBlockSequence" ));
      map.put( "SYS.SQLPARENTSTARTENDBLOCKSEQUENCE"        , Class.forName("oracle.express.idl.sqlcommon.SQLParentStartEndBlockSequence" ));
      map.put( "SYS.GENCURSORBLOCKSTRUCT"                  , Class.forName("oracle.express.idl.jpubgen.GenCursorBlockStruct" ));
      map.put( "SYS.SQLCURSORBLOCKSTRUCT"                  , Class.forName("oracle.express.idl.sqlcommon.SQLCursorBlockStruct" ));
      map.put( "SYS.GENCURSORVALUEUNION"                   , Class.forName("oracle.express.idl.jpubgen.GenCursorValueUnion" ));
      map.put( "SYS.SQLCURSORVALUEUNION"                   , Class.forName("oracle.express.idl.sqlcommon.SQLCursorValueUnion" ));
      map.put( "SYS.GENCURSORVALUEUNIONSEQUENCE"           , Class.forName("oracle.express.idl.jpubgen.GenCursorValueUnionSequence" ));
      map.put( "SYS.SQLCURSORVALUEUNIONSEQUENCE"           , Class.forName("oracle.express.idl.sqlcommon.SQLCursorValueUnionSequence" ));
      // The invalid index specification exception is cut to EX in both the type name and the class
      // name.
      map.put( "SYS.GENINVALIDINDEXSPECIFICATIONEX"        , Class.forName("oracle.express.idl.jpubgen.GenInvalidIndexSpecificationEx" ));
      map.put( "SYS.SQLINVALIDINDEXSPECIFICATIONEX"        , Class.forName("oracle.express.idl.sqlcommon.SQLInvalidIndexSpecificationEx" ));
      // This is GEN-only and sits beside the paired SYS.GENCURSORSPECIFIERSEQUENCE registered
      // earlier.
      map.put( "SYS.GENCURSORSPECIFIERSEQUENCESEQU"        , Class.forName("oracle.express.idl.jpubgen.GenCursorSpecifierSequenceSequ" ));

      // these don't have aliases - strange but true...
      map.put( "SYS.GENCURSORBLOCKSEQUENCE"                 , Class.forName("oracle.express.idl.jpubgen.GenCursorBlockSequence" ));
      // Each 2-suffixed type sits beside an unsuffixed GEN type registered above, e.g.
      // SYS.GENCURSORBLOCK2STRUCT here and SYS.GENCURSORBLOCKSTRUCT earlier; both entries are kept
      // because the keys are different strings.
      map.put( "SYS.GENCURSORVALUE2UNION"                   , Class.forName("oracle.express.idl.jpubgen.GenCursorValue2Union" ));
      map.put( "SYS.GENCURSORVALUE2UNIONSEQUENCE"           , Class.forName("oracle.express.idl.jpubgen.GenCursorValue2UnionSequence" ));
      map.put( "SYS.GENCURSORVALUES2UNION"                  , Class.forName("oracle.express.idl.jpubgen.GenCursorValues2Union" ));
      map.put( "SYS.GENDATABLOCK2STRUCT"                    , Class.forName("oracle.express.idl.jpubgen.GenDataBlock2Struct" ));
      map.put( "SYS.GENDATABLOCK2SEQUENCE"                  , Class.forName("oracle.express.idl.jpubgen.GenDataBlock2Sequence" ));
      map.put( "SYS.GENPARENTSTARTENDBLOCK2UNION"           , Class.forName("oracle.express.idl.jpubgen.GenParentStartEndBlock2Union" ));
      // The name is cut at SEQUENC: GEN, PARENT, START, END, BLOCK, 2 and SEQUENC make thirty
      // characters after the schema prefix, and the class name matches.
      map.put( "SYS.GENPARENTSTARTENDBLOCK2SEQUENC"         , Class.forName("oracle.express.idl.jpubgen.GenParentStartEndBlock2Sequenc" ));
      map.put( "SYS.GENCURSORBLOCK2STRUCT"                  , Class.forName("oracle.express.idl.jpubgen.GenCursorBlock2Struct" ));
      map.put( "SYS.GENCURSORBLOCK2SEQUENCE"                , Class.forName("oracle.express.idl.jpubgen.GenCursorBlock2Sequence" ));

      // The comparison rule enum and the join, base-only, range, dynamic and metadata definition
      // structs are registered as GEN/SQL pairs, like the earlier entries despite the different
      // spacing.
      map.put( "SYS.GENCOMPARISONRULEENUM", Class.forName( "oracle.express.idl.jpubgen.GenComparisonRuleEnum" ));
      map.put( "SYS.SQLCOMPARISONRULEENUM", Class.forName( "oracle.express.idl.sqlcommon.SQLComparisonRuleEnum" ));
      map.put( "SYS.GENJOINDEFINITIONSTRUCT", Class.forName( "oracle.express.idl.jpubgen.GenJoinDefinitionStruct" ));
      map.put( "SYS.SQLJOINDEFINITIONSTRUCT", Class.forName( "oracle.express.idl.sqlcommon.SQLJoinDefinitionStruct" ));
      map.put( "SYS.GENBASEONLYDEFINITIONSTRUCT", Class.forName( "oracle.express.idl.jpubgen.GenBaseOnlyDefinitionStruct" ));
      map.put( "SYS.SQLBASEONLYDEFINITIONSTRUCT", Class.forName( "oracle.express.idl.sqlcommon.SQLBaseOnlyDefinitionStruct" ));
      map.put( "SYS.GENRANGEDEFINITIONSTRUCT", Class.forName( "oracle.express.idl.jpubgen.GenRangeDefinitionStruct" ));
      map.put( "SYS.SQLRANGEDEFINITIONSTRUCT", Class.forName( "oracle.express.idl.sqlcommon.SQLRangeDefinitionStruct" ));
      map.put( "SYS.GENDYNAMICDEFINITIONSTRUCT", Class.forName( "oracle.express.idl.jpubgen.GenDynamicDefinitionStruct" ));
      map.put( "SYS.SQLDYNAMICDEFINITIONSTRUCT", Class.forName( "oracle.express.idl.sqlcommon.SQLDynamicDefinitionStruct" ));
      map.put( "SYS.GENMETADATADEFINITIONSTRUCT", Class.forName( "oracle.express.idl.jpubgen.GenMetadataDefinitionStruct" ));
      map.put( "SYS.SQLMETADATADEFINITIONSTRUCT", Class.forName( "oracle.express.idl.sqlcommon.SQLMetadataDefinitionStruct" ));
      // The constant list values union and its definition struct are paired; the struct name is
      // cut to STRUC in both the key and the class name.
      map.put( "SYS.GENCONSTANTLISTVALUESUNION", Class.forName( "oracle.express.idl.jpubgen.GenConstantListValuesUnion" ));
      map.put( "SYS.SQLCONSTANTLISTVALUESUNION", Class.forName( "oracle.express.idl.sqlcommon.SQLConstantListValuesUnion" ));
      map.put( "SYS.GENCONSTANTLISTDEFINITIONSTRUC", Class.forName( "oracle.express.idl.jpubgen.GenConstantListDefinitionStruc" ));
      map.put( "SYS.SQLCONSTANTLISTDEFINITIONSTRUC", Class.forName( "oracle.express.idl.sqlcommon.SQLConstantListDefinitionStruc" ));
      map.put( "SYS.GENVALUEDEFINITIONSTRUCT", Class.forName( "oracle.express.idl.jpubgen.GenValueDefinitionStruct" ));
      map.put( "SYS.SQLVALUEDEFINITIONSTRUCT", Class.forName( "oracle.express.idl.sqlcommon.SQLValueDefinitionStruct" ));
      // The definition union and the definition sequence pair up with the structs above, so a
      // sequence of definitions maps element by element.
      map.put( "SYS.GENDEFINITIONUNION", Class.forName( "oracle.express.idl.jpubgen.GenDefinitionUnion" ));
      map.put( "SYS.SQLDEFINITIONUNION", Class.forName( "oracle.express.idl.sqlcommon.SQLDefinitionUnion" ));
      map.put( "SYS.GENDEFINITIONSEQUENCE", Class.forName( "oracle.express.idl.jpubgen.GenDefinitionSequence" ));
      map.put( "SYS.SQLDEFINITIONSEQUENCE", Class.forName( "oracle.express.idl.sqlcommon.SQLDefinitionSequence" ));
      // The unmatched inputs exception is registered as a pair, the last pair in the method.
      map.put( "SYS.GENUNMATCHEDINPUTSEXCEPTION", Class.forName( "oracle.express.idl.jpubgen.GenUnmatchedInputsException" ));
      map.put( "SYS.SQLUNMATCHEDINPUTSEXCEPTION", Class.forName( "oracle.express.idl.sqlcommon.SQLUnmatchedInputsException" ));
      // The recursive join definition gets only a GEN entry, shortened to STRU like the other long
      // struct names.
      map.put( "SYS.GENRECURSIVEJOINDEFINITIONSTRU", Class.forName( "oracle.express.idl.jpubgen.GenRecursiveJoinDefinitionStru" ));

      // The Post92 union and sequence are GEN-only and are distinct keys from the definition union
      // and definition sequence above.
      map.put( "SYS.GENDEFINITIONPOST92UNION",      Class.forName( "oracle.express.idl.jpubgen.GenDefinitionPost92Union" ));
      map.put( "SYS.GENDEFINITIONPOST92SEQUENCE",   Class.forName( "oracle.express.idl.jpubgen.GenDefinitionPost92Sequence" ));

      // The cursor manager sequence is the last entry; it is GEN-only.
      map.put( "SYS.GENCURSORMANAGERSEQUENCE",      Class.forName( "oracle.express.idl.jpubgen.GenCursorManagerSequence" ));

      // Hands the filled map back, so the entries take effect whether getTypeMap returned the
      // connection's own map or a copy. This line is reached only when every class above loaded.
      // Calling the method again overwrites the same keys with the same classes, so the map ends
      // up with the same contents.
      connection.setTypeMap( map);
    }

    catch( Exception ex)
    {
      // Converts the failure, whether a missing class, a SQLException from the connection or the
      // null-connection failure, into an OlapiException. The method declares no throws clause, so
      // OlapiException must be unchecked.
      throw new OlapiException( ex);
    }

    // Runs only after setTypeMap succeeds; when the catch throws, control leaves the method before
    // this line.
    OlapiTracer.leave( methodTag);
  }
}
