/*
 * Creates server-side cursor managers from OLAP source definitions and wraps each one in a
 * client-side cursor manager, choosing the wire format by server version. The public and package
 * creators fill parallel per-manager arrays (cursor specifier structs, source definitions, input
 * sources, numeric lists, IDs) and hand them to createCursorManagerInterfaces. That method runs
 * every definition through the shared source converter, sends one combined request, and fills IDs
 * and optional initial cursor blocks. The converter must be reset before conversion and is told
 * success only after the server call returns. The constructor creates the server interface and the
 * XML reader that parses generated SQL into IDs. prepare and commit merge this manager into a
 * parent transaction or close it.
 */
package oracle.express.olapi.data.full;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import oracle.express.ExpressServerException;
import oracle.express.ObjectClosedException;
import oracle.express.TaskInterruptedException;
import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressModule.InvalidMetadataException;
import oracle.express.idl.ExpressModule.RemoteObjectClosedException;
import oracle.express.idl.ExpressModule.RemoteTaskInterruptedException;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorBlock2SequenceHolder;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorBlock2Struct;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorBlockSequenceHolder;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorBlockStruct;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorManagerInterface;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorSpecifierStruct;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorValue2Union;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorValueUnion;
import oracle.express.idl.ExpressOlapiDataSourceModule.CursorManagerSequenceHolder;
import oracle.express.idl.ExpressOlapiDataSourceModule.DefinitionPost92Union;
import oracle.express.idl.ExpressOlapiDataSourceModule.UnmatchedInputsException;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.WstringHolder;
import oracle.express.idl.util.XMLWriter;
import oracle.express.olapi.data.CursorBlock;
import oracle.express.olapi.transaction.ExpressDataReadTransaction;
import oracle.olapi.Debug;
import oracle.olapi.data.cursor.CursorManager;
import oracle.olapi.data.cursor.SourceType;
import oracle.olapi.data.source.CursorInfoSpecification;
import oracle.olapi.data.source.CursorManagerSpecification;
import oracle.olapi.data.source.CursorSpecification;
import oracle.olapi.data.source.Source;
import oracle.olapi.data.source.SourceDefinition;
import oracle.olapi.data.source.SpecifiedCursorManager;
import oracle.olapi.metadata.MetadataProvider;
import oracle.olapi.metadata.MetadataToXMLConverterPrior10105;
import oracle.olapi.metadata.mdm.MdmMetadataProvider;
import oracle.olapi.transaction.NotCommittableException;
import oracle.olapi.transaction.Transaction;
import oracle.olapi.transaction.TransactionalObjectInvalidException;

import org.omg.CORBA.NO_IMPLEMENT;

/*package*/ final class DefinitionManagerSince9202 extends DefinitionManager
{

	
  protected final boolean localPrepare() throws UnmatchedInputsException, ExpressException, RemoteTaskInterruptedException, RemoteObjectClosedException, UnmatchedInputsException, InvalidMetadataException
  {
    XMLWriter xmlWriter = null;
    SourceConverter sourceConverter = getSourceConverter();
    // No properties are passed when finishing up for a prepare.
    xmlWriter = sourceConverter.finishup( (InterfaceStub)getDefinitionManagerInterface(), null );
    boolean wasRestructured;

    if ( sendDefinitionsViaXML() )
      wasRestructured = _getDefinitionManagerInterface().prepare2( SourceType.getTypeIdentifiers(sourceConverter.getInputSourceTypeArray()), sourceConverter.getInputSourceCountArray(), sourceConverter.getCursorManagerIDArray(), xmlWriter );
    else
    {
      // On the structure path the converter must be a SourceToStructureConverter; any other
      // converter type fails here with a ClassCastException.
      SourceToStructureConverter stSourceConverter = (SourceToStructureConverter) sourceConverter;
      wasRestructured = _getDefinitionManagerInterface().prepareWthCursorMgrs( convertDefinitionUnionListToArray( stSourceConverter.getDefinitionUnionList()),
                                                                               stSourceConverter.getInputSourceIndexArray(),
                                                                               SourceType.getTypeIdentifiers(sourceConverter.getInputSourceTypeArray()),
                                                                               sourceConverter.getInputSourceCountArray(),
                                                                               sourceConverter.getCursorManagerIDArray(),
                                                                               xmlWriter );
    }
    // Reached only when the server call returned normally, so a failed prepare never reports
    // success to the converter.
    sourceConverter.success();
    return wasRestructured;
  }


    /**
   * Used internally.  should not be used by clients.
   * 
   */ 
  final CursorManagerInterface createCursorManagerInterface( CursorManagerSpecification spec,
                                                             SourceDefinition sourceDef,
                                                             CursorInputTemplate cursorInputTemplate,
                                                             long maxRows,
                                                             List cursorManagerNumericList,
                                                             long [] idHolder,
                                                             java.util.Properties props )
    throws ObjectClosedException,
           ExpressServerException
  {
    // Stays null unless the shared creator returns an array; translateException handles every
    // failure.
    CursorManagerInterface retCursorMgrIntf = null;

    try
      {
      // Each array has length one so a single specification can go through the same multi-manager
      // path; index 0 holds this manager's data.
      CursorSpecifierStruct cursorSpecifierStruct[][] = new CursorSpecifierStruct[1][];
      List [] cursorManagerNumericLists = new List[1];
      SourceDefinition [] sourceDefs = new SourceDefinition [1];
      Source [][] alistInputSources = new Source [1][];
      
      cursorSpecifierStruct[0] = _cursorManagerSpecificationToCursorSpecifierSequence( spec);
      // Null means no input sources; createCursorManagerInterfaces turns null into an empty array
      // before conversion.
      alistInputSources[0] = null;
      // if this provider doesnt support parameters, then this code will catch those
      // and process them separately. (dont pass the input sources up but instead use the 
      // query_parameter xml tag to process them)
      if ( !getExpressDataProvider().areParametersSupported() )
        alistInputSources[0] = cursorInputTemplate.getInputSources();
      // The caller's numeric list goes in unchanged, so entries added by the converter end up in
      // the caller's list.
      sourceDefs[0] = sourceDef;
      cursorManagerNumericLists[0] = cursorManagerNumericList;
      // A CursorBlocks holder is passed so the initial-block branch can write into it; the
      // blocks are not used on this path.
      retCursorMgrIntf = (createCursorManagerInterfaces( cursorSpecifierStruct, sourceDefs,
                                                               alistInputSources, maxRows,
                                                               cursorManagerNumericLists, idHolder,
                                                               new CursorBlocks(), props))[0];
      }
    catch (Exception ex)
      {
      // Any failure, including the server call and converter errors, is routed through
      // translateException.
      translateException ( ex );
      }

    return retCursorMgrIntf;
  }

  /**
   * Out-parameter holder that createCursorManagerInterfaces fills when initial blocks are fetched.
   * Entry i of whichever array is set belongs to cursor manager i.
   */
  private class CursorBlocks
  {
      boolean discriminator; // true when cb2s is set, false when cbs is set
      /**
       * Filled from crtCurMgrs4, used for servers that are not past 10.2.0.0.0.
       */
      CursorBlockStruct[] cbs ;
      /**
       * Filled from crtCurMgrs5, used for servers past 10.2.0.0.0.
       */
      CursorBlock2Struct[] cb2s;
  }
  
  /**
   * All array arguments are parallel and indexed by cursor manager, with sourceDefs.length entries
   * each. Every definition is converted into the same converter, so one server request covers all
   * managers. On the XML path the server returns one interface per manager, and parsing the
   * returned SQL writes one ID per manager into cursorManagerIDs. On the structure path the server
   * returns a single interface, and its ID is written to index 0.
   */
  private CursorManagerInterface [] createCursorManagerInterfaces( CursorSpecifierStruct cursorSpecifierStruct[][],
                                                                   SourceDefinition [] sourceDefs,
                                                                   Source [][] alistInputSources,
                                                                   long maxRows,
                                                                   List [] cursorManagerNumericLists,
                                                                   long [] cursorManagerIDs,
                                                                   CursorBlocks cursorBlocks,
                                                                   java.util.Properties props )
    throws ObjectClosedException,
           ExpressServerException
  {
    int nCrtCurMgr = sourceDefs.length;
    CursorManagerInterface [] retCrtCurMgrs = null;

    SourceConverter sourceConverter = getSourceConverter();
    // The reset binds the converter to this manager's server interface and transaction. It must
    // come before the conversions below so they accumulate into one request.
    sourceConverter.reset( (InterfaceStub)getDefinitionManagerInterface(),
                           getTransaction());

    try
      {
      for ( int nCurMgrs = 0; nCurMgrs < nCrtCurMgr; nCurMgrs++)
        {
        Source [] asInputSources = alistInputSources[nCurMgrs];
        // A null row means no input sources, and an empty array is passed instead so the converter
        // never sees null.
        if ( null == asInputSources )
           asInputSources = new Source [0];
        // Each manager's own numeric list is passed so the converter can record entries for it.
        // The callers later test that list to decide whether to prime cursors.
        sourceConverter.convertDefinitionTree( sourceDefs[nCurMgrs],
                                               asInputSources, true, 0, true,
                                               cursorManagerNumericLists[nCurMgrs]);
        }
      // Only the XML converter takes request parameters: maxRows, with the formal-cursor and
      // SQL-only options turned off.
      if ( sourceConverter instanceof SourceToXMLConverter )
         ((SourceToXMLConverter)sourceConverter).convertParametersForCreateCursorManager( true, maxRows, false, false, false, false );
      // Properties, possibly null, go into the XML produced for the whole request.
      XMLWriter xmlCrtCurMgr = sourceConverter.finishup( (InterfaceStub)getDefinitionManagerInterface(), props );

      WstringHolder sqlHolder = new WstringHolder();
      CursorManagerSequenceHolder cursorManagerSequenceHolder = new CursorManagerSequenceHolder();

      // A single row of input source types covers the whole combined request, taken from the
      // converter after all conversions.
      short types[][] = new short[1][];
      types[0] = SourceType.getTypeIdentifiers( sourceConverter.getInputSourceTypeArray() );
      if ( sendDefinitionsViaXML() )
      {
        if (fetchInitialBlocks())
        {
           // Servers past 10.2.0.0.0 return initial blocks as CursorBlock2Struct through
           // crtCurMgrs5. Older servers that still fetch blocks use crtCurMgrs4 and
           // CursorBlockStruct.
           boolean is102 = ((InterfaceStub) this.getDefinitionManagerInterface()).isPostServerVsnnum( "10.2.0.0.0");
           if ( is102)
           {
              CursorBlock2SequenceHolder cursorBlock2SequenceHolder = new CursorBlock2SequenceHolder();
              getDefinitionManagerInterface().crtCurMgrs5(types, cursorSpecifierStruct, xmlCrtCurMgr, sqlHolder, cursorManagerSequenceHolder, cursorBlock2SequenceHolder);
              // The discriminator tells callers which block array was filled.
              cursorBlocks.discriminator = true;
              cursorBlocks.cb2s = cursorBlock2SequenceHolder.value;
           }
           else
            {
              CursorBlockSequenceHolder cursorBlockSequenceHolder = new CursorBlockSequenceHolder();
              getDefinitionManagerInterface().crtCurMgrs4(types, cursorSpecifierStruct, xmlCrtCurMgr, sqlHolder, cursorManagerSequenceHolder, cursorBlockSequenceHolder);
              cursorBlocks.discriminator = false;
              cursorBlocks.cbs = cursorBlockSequenceHolder.value;
            }
        }
        else
          getDefinitionManagerInterface().crtCurMgrs2(types, cursorSpecifierStruct, xmlCrtCurMgr, sqlHolder, cursorManagerSequenceHolder);
        retCrtCurMgrs = cursorManagerSequenceHolder.value;
        StringReader reader = new StringReader(sqlHolder.value);
        // The server's reply string is parsed for generated SQL statements, and one sequence ID
        // per manager is written into cursorManagerIDs; no variable names are needed here.
        boolean seqNumParsed = getXMLReader().readGeneratedSQLStatements( reader, null, cursorManagerIDs);
        if ( !seqNumParsed )
        {
          // A reply without parsable sequence numbers asserts in debug builds and then throws,
          // which translateException handles below.
          Debug._assert( false);
          throw new RuntimeException();
        }
        // The server must return exactly one interface per requested manager; with 3 definitions a
        // 2-element reply is rejected.
        if ( retCrtCurMgrs.length != nCrtCurMgr)
        {
          Debug._assert( false);
          throw new RuntimeException();
        }
      }
      else
      {
        // Older servers take the definition unions and input indexes directly instead of XML, and
        // return one interface.
        SourceToStructureConverter stSourceConverter = (SourceToStructureConverter) sourceConverter;
        CursorManagerInterface retCrtCurMgrIntf = getDefinitionManagerInterface().
                                                  crtCurMgrWthInputTypes( convertDefinitionUnionListToArray(stSourceConverter.getDefinitionUnionList() ),
                                                                          stSourceConverter.getInputSourceIndexArray(),
                                                                          types[0],
                                                                          cursorSpecifierStruct[0],
                                                                          xmlCrtCurMgr,
                                                                          maxRows );
        retCrtCurMgrs = new CursorManagerInterface [1];
        retCrtCurMgrs[0] = retCrtCurMgrIntf;
        // The ID comes from the interface itself because there is no SQL reply to parse on this
        // path.
        cursorManagerIDs[0] = getCursorManagerID( retCrtCurMgrIntf );
      }
      // Success is signalled only after IDs are assigned, so a parse or length failure above skips
      // it.
      sourceConverter.success();
      }
    catch (Exception ex)
      {
      translateException ( ex );
      }

    return retCrtCurMgrs;
  }

  private boolean fetchInitialBlocks()
  {
      ExpressDataProvider prov = getExpressDataProvider();
      boolean is101 = prov.isServerVersionLaterThan( new int[] {10,1,0,0,0}) ;
      boolean after101Initial = is101 && prov.isServerVersionLaterThan( new int[] {10,1,0,3,0}) ;
      boolean v101 = is101 && !after101Initial;
      return prov.isServerVersionLaterThan( new int[] {9,2,0,5,0})  && !v101;
  }
  protected boolean sendDefinitionsViaXML() 
    { return getExpressDataProvider().isServerVersionLaterThan( new int[] {9,2,0,4,0}) ; }
  
  /**
   * Copies the converter's adapters into the IDL array in list order. Every element must be a
   * DefinitionUnionAdapter or the cast fails. An empty list gives an empty array.
   */
  private DefinitionPost92Union[] convertDefinitionUnionListToArray( List defUnionList )
  {
  DefinitionPost92Union[] retDefUnionArray = new DefinitionPost92Union[defUnionList.size()];
  Iterator iter = defUnionList.iterator();
  int i = 0;
  for ( ; iter.hasNext(); i++ )
    retDefUnionArray[i] = ((DefinitionUnionAdapter) iter.next()).getDefinitionPost92Union();
  return retDefUnionArray;
  }

  public final CursorManager[] createCursorManagers( Source[] sources,
                                                     int[] cursorManagerTypes,
                                                     CursorInfoSpecification[] cursorInfoSpecs,
                                                     long maxRows )
    throws ObjectClosedException,
           ExpressServerException
  {
    // Same as the overload below, with no properties.
    return createCursorManagers( sources, cursorManagerTypes, cursorInfoSpecs, maxRows, null );
  }

  /**
   * Creates one cursor manager per Source in a single server request. cursorManagerTypes and
   * cursorInfoSpecs need at least sources.length entries, matched by index. An empty sources array
   * yields an empty result. If translateException returns instead of throwing, entries not yet
   * filled stay null.
   */
  public final CursorManager[] createCursorManagers( Source[] sources,
                                                     int[] cursorManagerTypes,
                                                     CursorInfoSpecification[] cursorInfoSpecs,
                                                     long maxRows,
                                                     Properties props )
    throws ObjectClosedException,
           ExpressServerException
  {
    int nCrtCurMgr = sources.length;
    CursorManager [] retCrtCurMgrs = new CursorManager [nCrtCurMgr];

    try
      {
      CursorSpecifierStruct cursorSpecifierStruct[][] = new CursorSpecifierStruct[nCrtCurMgr][];
      List [] cursorManagerNumericLists = new List[nCrtCurMgr];
      SourceDefinition [] sourceDefs = new SourceDefinition [nCrtCurMgr];
      Source [][] alistInputSources = new Source [nCrtCurMgr][];
      long [] cursorManagerIDs = new long [nCrtCurMgr];

      for ( int nCurMgrs = 0; nCurMgrs < nCrtCurMgr; nCurMgrs++)
        {
        // Each manager's definition is taken directly from its Source; no input sources are ever
        // passed on this path.
        sourceDefs[nCurMgrs] = sources[nCurMgrs].getDefinition();
        // A fresh list per manager, filled by the converter and later handed to the cursor
        // manager.
        cursorManagerNumericLists[nCurMgrs] = new ArrayList();
        alistInputSources[nCurMgrs] = null;
        cursorSpecifierStruct[nCurMgrs] = _cursorInfoSpecificationToCursorSpecifierSequence( cursorManagerTypes[nCurMgrs],
                                                                                             cursorInfoSpecs[nCurMgrs] );
        }
      // Filled by createCursorManagerInterfaces only when initial blocks are fetched.
      CursorBlocks cursorBlocks = new CursorBlocks();
      CursorManagerInterface [] crtCurMgrs = createCursorManagerInterfaces( cursorSpecifierStruct, sourceDefs,
                                                                            alistInputSources, maxRows,
                                                                            cursorManagerNumericLists,
                                                                            cursorManagerIDs,
                                                                            cursorBlocks, props);
      for ( int nCurMgrs = 0; nCurMgrs < nCrtCurMgr; nCurMgrs++)
        {
        // The server interface and ID at the same index belong to this source.
        ExpressDataCursorManager newCursorManager = new ExpressDataCursorManager( sources[nCurMgrs],
                                                                                  cursorManagerTypes[nCurMgrs],
                                                                                  cursorInfoSpecs[nCurMgrs],
                                                                                  crtCurMgrs[nCurMgrs],
                                                                                  cursorManagerIDs[nCurMgrs],
                                                                                  this,
                                                                                  cursorManagerNumericLists[nCurMgrs]);
        retCrtCurMgrs[nCurMgrs] = newCursorManager;
        // Registration comes before priming, so the manager is already tracked if preparing its
        // cursor fails.
        _cursorManagerOpened( newCursorManager);
        // initialize cursors with initial block
        if (fetchInitialBlocks() && cursorManagerNumericLists[nCurMgrs].size() == 0)
        {
            CursorBlock cursorBlock = null;
            if (cursorBlocks.discriminator)
            {
                // The block is built from the struct with an empty value array.
                cursorBlock = new CursorBlock( cursorBlocks.cb2s[nCurMgrs],
                                new CursorValue2Union[0]);
            }
            else
            {
            cursorBlock = new CursorBlock( cursorBlocks.cbs[nCurMgrs],
                                new CursorValueUnion[0]);
            }
            CursorSpecification cursorSpec;
            try
            {
              // Priming needs a full CursorSpecification; any other CursorInfoSpecification raises
              // UnsupportedOperationException, which the outer catch passes to translateException.
              cursorSpec = (CursorSpecification) cursorInfoSpecs[nCurMgrs];
            }
            catch (ClassCastException e)
            {
              throw new oracle.olapi.UnsupportedOperationException();
            }
            // The manager receives its root cursor specification together with the block the
            // server returned, before any cursor is opened.
            newCursorManager.prepareForOpenCursor(cursorSpec, cursorBlock);
        }
        }
      }
    catch (Exception ex)
      {
      translateException ( ex );
      }
    return retCrtCurMgrs;
  }


/**
 *Sends the metadata to the server in bulk.
 */
void bulkSendMetadata() throws ObjectClosedException, ExpressServerException
{
   // Sends the whole default metadata schema to the server in one request without creating cursor
   // managers.
   try
   {
      SourceConverter sourceConverter = getSourceConverter();
      // The reset must happen before metadata is added so the converter starts from this manager's
      // interface and transaction.
      sourceConverter.reset( (InterfaceStub)getDefinitionManagerInterface(),
                             getTransaction());
      
      MetadataProvider mp = getExpressDataProvider().getDefaultMetadataProvider();
      
      MdmMetadataProvider mdmProv = null;
      // Either provider type is accepted; the express variant supplies its MDM provider through
      // getNewMdmMetadataProvider.
      if (mp instanceof MdmMetadataProvider)
         mdmProv = (MdmMetadataProvider)mp;
      else if (mp 
        instanceof oracle.express.mdm.MdmMetadataProvider)
         mdmProv = ((oracle.express.mdm.MdmMetadataProvider)mp).getNewMdmMetadataProvider();
      
      ((MetadataToXMLConverterPrior10105)sourceConverter.getMetadataToXMLConverter()).setIsForBulkSend(true);
      // The root schema is added after bulk mode is switched on, so it is converted in bulk form.
      sourceConverter.getMetadataToXMLConverter().addMetadataObject(mdmProv.getRootSchema());
      
      // Finishing up yields the XML that carries the metadata.
      XMLWriter xmlCrtCurMgr = sourceConverter.finishup( (InterfaceStub)getDefinitionManagerInterface(), null);
      
      CursorManagerSequenceHolder cursorManagerSequenceHolder = new CursorManagerSequenceHolder();
      // Zero-length request arrays make crtCurMgrs2 create no managers.
      CursorSpecifierStruct[][] cursorSpecifierStructs = new CursorSpecifierStruct[0][];
      short types[][] = new short[0][];
      WstringHolder sqlHolder = new WstringHolder();
      
      //invoked with 0 cursor manager requests - this merely
      //ships the metadata XML to the server.
      getDefinitionManagerInterface().crtCurMgrs2(types, cursorSpecifierStructs, xmlCrtCurMgr, sqlHolder, cursorManagerSequenceHolder);
   }
   catch (Exception e)
   {
      // Failures from conversion or the server call are routed through translateException.
      translateException (e);
   }
}



  /**
   * Creates SQL cursor managers on the XML path only, since the converter is cast to
   * SourceToXMLConverter. Formal calculation requires a server later than 10.1.0.3. Otherwise
   * UnsupportedOperationException is thrown inside the try and passed to translateException. The
   * parsed reply supplies one ID per data source, using variableNames.
   */
  final ExpressSQLCursorManager [] createSQLCursorManagers( Source [] datasources, long maxRows, boolean calculateFormal, boolean wantOnlySQL, String[] variableNames, Properties properties )
    throws ObjectClosedException,
           ExpressServerException
  {
    int nCrtCurMgr = datasources.length;
    ExpressSQLCursorManager [] retCrtCurMgrs = new ExpressSQLCursorManager [nCrtCurMgr];

    try
      {
      // Any converter that is not XML-based fails this cast, and the failure is translated below.
      SourceToXMLConverter sourceConverter = (SourceToXMLConverter) getSourceConverter();
      sourceConverter.reset( (InterfaceStub)getDefinitionManagerInterface(),
                             getTransaction());

      List [] cursorManagerNumericLists = new List[nCrtCurMgr];
      for ( int nCurMgrs = 0; nCurMgrs < nCrtCurMgr; nCurMgrs++)
        {
        cursorManagerNumericLists[nCurMgrs] = new ArrayList();
        // Data sources are converted with no input sources, and each gets its own numeric list.
        sourceConverter.convertDefinitionTree( datasources[nCurMgrs].getDefinition(),
                                               new Source [0], false, 0, true,
                                               cursorManagerNumericLists[nCurMgrs]);
        }
      // The version result gates formal cursors and is also passed on as a request parameter.
      boolean isAfter10103 = this.getExpressDataProvider().isServerVersionLaterThan( new int [] {10,1,0,3,0});
      
      if (!isAfter10103) 
      {
        //formal cursors are not supported on older servers.
        if (calculateFormal)
           throw new oracle.olapi.UnsupportedOperationException();
      }
      // Request parameters: maxRows, the version flag, the formal flag, and wantOnlySQL.
      sourceConverter.convertParametersForCreateCursorManager( true, maxRows, isAfter10103, calculateFormal, true, wantOnlySQL );     
      XMLWriter xmlCrtCurMgr = sourceConverter.finishup( (InterfaceStub)getDefinitionManagerInterface(), properties );
      WstringHolder sqlHolder = new WstringHolder();
      CursorManagerSequenceHolder cursorManagerSequenceHolder = new CursorManagerSequenceHolder();
      // crtCurMgrs3 takes only the XML; types and specifier structs are not sent on this path.
      getDefinitionManagerInterface().crtCurMgrs3(xmlCrtCurMgr, sqlHolder, cursorManagerSequenceHolder);
      // Success is signalled as soon as the server call returns, before the reply is parsed.
      sourceConverter.success();
      CursorManagerInterface [] crtCurMgrs = cursorManagerSequenceHolder.value;
      long [] cursorManagerIDs = new long [nCrtCurMgr];
      StringReader reader = new StringReader(sqlHolder.value);
      // Variable names are passed so the reader can relate them to the generated SQL while writing
      // one ID per data source.
      boolean seqNumParsed = getXMLReader().readGeneratedSQLStatements( reader, variableNames, cursorManagerIDs );
      if ( !seqNumParsed )
      {
        Debug._assert( false);
        throw new RuntimeException();
      }
      // The server must return one interface per data source.
      if ( crtCurMgrs.length != nCrtCurMgr)
         throw new RuntimeException();
        
         
      for ( int nCurMgrs = 0; nCurMgrs < nCrtCurMgr; nCurMgrs++)
        {
        ExpressSQLCursorManager newCursorManager = new ExpressSQLCursorManager( datasources[nCurMgrs],
                                                                                crtCurMgrs[nCurMgrs],
                                                                                cursorManagerIDs[nCurMgrs],
                                                                                this,
                                                                                cursorManagerNumericLists[nCurMgrs] );
        retCrtCurMgrs[nCurMgrs] = newCursorManager;
        // Each new manager is registered as open after being stored in the result.
        _cursorManagerOpened( newCursorManager);
        }
      }
    catch (Exception ex)
      {
      translateException ( ex );
      }
    return retCrtCurMgrs;

  }


  /**
   * Creates specified cursor managers, one per specification and matching input template. Each
   * definition comes from the template's source. Input sources are sent only when the provider
   * lacks parameter support. When initial blocks arrive, a manager is primed only if its template
   * has no input sources and the converter recorded no numeric entries for it.
   */
  final SpecifiedCursorManager [] createOLAPICursorManagers ( CursorManagerSpecification [] cursorManagerSpecs,
                                                              CursorInputTemplate [] cursorInputTemplates,
                                                              long maxRows,
                                                              Properties props)
    throws ObjectClosedException,
           ExpressServerException
  {
    int nCrtCurMgr = cursorManagerSpecs.length;
    SpecifiedCursorManager [] retCrtCurMgrs = new SpecifiedCursorManager [nCrtCurMgr];

    try
      {
      CursorSpecifierStruct cursorSpecifierStruct[][] = new CursorSpecifierStruct[nCrtCurMgr][];
      List [] cursorManagerNumericLists = new List[nCrtCurMgr];
      SourceDefinition [] sourceDefs = new SourceDefinition [nCrtCurMgr];
      Source [][] alistInputSources = new Source [nCrtCurMgr][];
      long [] cursorManagerIDs = new long [nCrtCurMgr];
      
      for ( int nCurMgrs = 0; nCurMgrs < nCrtCurMgr; nCurMgrs++)
        {
        CursorManagerSpecification spec = cursorManagerSpecs[nCurMgrs];
        // The definition comes from the template's source rather than from the specification.
        sourceDefs[nCurMgrs] = cursorInputTemplates[nCurMgrs].getSource().getDefinition();
        // if this provider doesnt support parameters, then this code will catch those
        // and process them separately. (dont pass the input sources up but instead use the 
        // query_parameter xml tag to process them)
        alistInputSources[nCurMgrs] = null;
        // Without parameter support, the template's input sources go up with the definition for
        // the converter to handle.
        if ( !getExpressDataProvider().areParametersSupported() )
          alistInputSources[nCurMgrs] = cursorInputTemplates[nCurMgrs].getInputSources();
        cursorManagerNumericLists[nCurMgrs] = new ArrayList();
        // The specification becomes this manager's row of cursor specifier structs.
        cursorSpecifierStruct[nCurMgrs] = _cursorManagerSpecificationToCursorSpecifierSequence (spec);
        }
      // Filled by createCursorManagerInterfaces only when initial blocks are fetched.
      CursorBlocks cursorBlocks = new CursorBlocks();
      CursorManagerInterface [] crtCurMgrs = createCursorManagerInterfaces( cursorSpecifierStruct, sourceDefs,
                                                                            alistInputSources, maxRows,
                                                                            cursorManagerNumericLists,
                                                                            cursorManagerIDs,
                                                                            cursorBlocks, props);
      for ( int nCurMgrs = 0; nCurMgrs < nCrtCurMgr; nCurMgrs++)
        {
        
        CursorManagerSpecification spec = cursorManagerSpecs[nCurMgrs];
        Source datasource = cursorInputTemplates[nCurMgrs].getSource();
      
        // The template is kept by the cursor manager together with the server interface and ID at
        // this index.
        ExpressSpecifiedCursorManager newCursorManager = new ExpressSpecifiedCursorManager( datasource,
                                                                                    spec,
                                                                                    crtCurMgrs[nCurMgrs],
                                                                                    cursorManagerIDs[nCurMgrs],
                                                                                    this,
                                                                                    cursorInputTemplates[nCurMgrs],
                                                                                    cursorManagerNumericLists[nCurMgrs]);
        retCrtCurMgrs[nCurMgrs] = newCursorManager;
        // Registration comes before priming, so the manager is tracked even if priming fails.
        _cursorManagerOpened( newCursorManager);
        // initialize cursors with initial block
        if (fetchInitialBlocks()
                && cursorInputTemplates[nCurMgrs].getInputSources().length == 0
                  && cursorManagerNumericLists[nCurMgrs].size() == 0)
        {
            CursorBlock cursorBlock = null;
            if (cursorBlocks.discriminator)
            {
                cursorBlock = new CursorBlock( cursorBlocks.cb2s[nCurMgrs],
                                new CursorValue2Union[0]);
            }
            else
            {
            cursorBlock = new CursorBlock( cursorBlocks.cbs[nCurMgrs],
                                new CursorValueUnion[0]);
            }
            // The specification's root cursor specification is primed with the block at this
            // manager's index.
            newCursorManager
                .prepareForOpenCursor(cursorManagerSpecs[nCurMgrs].getRootCursorSpecification(), cursorBlock);
        }
        }
      }
    catch (Exception ex)
      {
      translateException ( ex );
      }
    return retCrtCurMgrs;

  }

  /**
   * Used on the structure path, where no SQL reply supplies IDs.
   */
  long getCursorManagerID( CursorManagerInterface crtCurMgrIntf )
  {
    return crtCurMgrIntf.getInternalID();
  }


  /**
   * Obtains this manager's server interface from the provider. For the three listed exception
   * types the manager is marked closed and the exception is rethrown. Other exceptions propagate
   * without marking it closed.
   */
  private void createDefinitionManager()
    throws ObjectClosedException,
           ExpressServerException
  {
    try
    {
      setDefinitionManagerInterface(getExpressDataProvider()._createDefinitionManagerInterface());
    }
    catch ( ExpressServerException ex )
    {
      _closed();
      throw ex;
    }
    catch ( ObjectClosedException oce )
    {
      _closed();
      throw oce;
    }
    catch ( TaskInterruptedException tie )
    {
      _closed();
      throw tie;
    }
  }


  /**
   * Parses generated SQL replies into cursor manager IDs; set once by the constructor.
   */
  private ServerXMLReader m_XMLReader = null;
  ServerXMLReader getXMLReader() { return m_XMLReader;}
  void setXMLReader( ServerXMLReader value) { m_XMLReader=value;}

  /**
   * The server interface is created first, so if that fails the manager is closed and no reader is
   * built.
   */
  DefinitionManagerSince9202( Transaction transaction,
                              ExpressDataProvider expressDataProvider)
    throws ObjectClosedException,
           ExpressServerException
  {
    super( transaction, expressDataProvider );
    createDefinitionManager();
    // The reader is initialized before it is stored, so the creation methods always get a ready
    // reader.
    ServerXMLReader savedReader = new ServerXMLReader();
    savedReader.init();
    this.setXMLReader( savedReader );
  }

  /**
   * Prepares to commit, when participating in a transaction.
   */
  public final void prepare(Transaction parent)
    throws NotCommittableException
  {
    // With no parent there is nothing to merge, so the call returns.
    if (null == parent)
    {
      return;
    }

    ExpressDataReadTransaction parentTx;
    try
    {
      // Sanity check; we make parent casting assumptions below.
      //
      parentTx = (ExpressDataReadTransaction)parent;
    }
    catch (ClassCastException e)
    {
      throw new TransactionalObjectInvalidException();
    }

    // The parent's definition manager must be of this same class for the merge below.
    DefinitionManagerSince9202 defMgr =
      (DefinitionManagerSince9202)parentTx.getDefinitionManager();
    if (null != defMgr)
    {
      try
      {
        // The server merges this manager's source information into the parent's manager,
        // identified by its ID.
        getDefinitionManagerInterface().mergeSrcInfoToParentDfnMgr(
          defMgr.getDefinitionManagerID());
      }
      catch (ExpressException ex)
      {
        // Server errors become ExpressNotCommittableException so the transaction sees the prepare
        // as not committable.
        throw new ExpressNotCommittableException (ex);
      }
      catch (RemoteObjectClosedException ex)
      {
        // A remotely closed interface marks this manager closed, and the client-side converter
        // merge below still runs.
        _closed();
      }
      catch (Exception e)
      {
        translateException(e);
      }

      // The parent's source converter inherits the mappings
      // collected by this one.
      //
      defMgr.getSourceConverter().mergeChildTransactionOnCommit( this.getSourceConverter());
    }
  }

  /**
   * Commits this part of a transaction.
   *
   * If the parent transaction has no definition manager, this one joins
   * the parent; otherwise this definition manager is closed.
   *
   * @param parent Transaction that is committing. Unlike prepare, this can be null.
   */
  public final void commit(Transaction parent)
  {
    // With no parent, the server interface is closed and the manager is marked closed in finally,
    // even when close fails.
    if (null == parent)
    {
      try
      {
          // Servers that do not implement close raise NO_IMPLEMENT, which is ignored.
          this.getDefinitionManagerInterface().close();
      }
      catch (NO_IMPLEMENT no)
      {
          // close is not implemented; ignored
      }
      catch (Exception e)
          { translateException(e, false); }
      finally
      {
          _closed();
      }
      return;
    }

    ExpressDataReadTransaction parentTx;
    try
    {
      // Sanity check; we make parent casting assumptions below.
      //
      parentTx = (ExpressDataReadTransaction)parent;
    }
    catch (ClassCastException e)
    {
      throw new TransactionalObjectInvalidException();
    }

    // The parent's manager must be of this class.
    DefinitionManagerSince9202 defMgr = (DefinitionManagerSince9202)parentTx.getDefinitionManager();
    if ( defMgr == null )
      {
      // JOIN THAT PARENT - transaction did not have one when initialized
      //
      List cursorMgrs = this.getOpenCursorManagers();
      // Every open cursor manager is marked closed before the move; the loop casts each one to
      // ExpressSpecifiedCursorManager.
      Iterator iter = cursorMgrs.iterator();
      while (iter.hasNext())
      {
        ExpressSpecifiedCursorManager nextCursor = (ExpressSpecifiedCursorManager)iter.next();
        nextCursor._closed();
      }
      // The manager leaves its current transaction's participants before joining the parent's.
      // Then it becomes the parent's definition manager and switches its own transaction to the
      // parent.
      this.getTransaction().unregisterUpdateAwareParticipant(this);
      parentTx.registerUpdateAwareParticipant(this);
      parentTx.setDefinitionManager( this);
      this.setTransaction( parentTx);
      }
    else
      {
      // The parent keeps its own manager, so this one closes its server interface and is marked
      // closed in finally.
      try
        {
        // parent already has a definition manager; drop this one.
        //
        this.getDefinitionManagerInterface().close();
        }
      catch (NO_IMPLEMENT no)
      {
          // close is not implemented; ignored
      }
      catch (Exception e)
          { translateException(e, false); }
      finally
        {
        _closed();
        }
      }
  }

}
