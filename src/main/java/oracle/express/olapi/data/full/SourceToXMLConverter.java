/*
 * Turns OLAP source definitions, custom models and parameters into XML elements on a shared
 * XMLWriter, acting as a visitor whose visit methods each write one element. Before anything is
 * written, localConvertDefinitionTree clears per-call state and records the root and its input
 * sources as a cursor-manager entry. It then walks the input trees and the root tree with one
 * traverser, whose TraversalVisitor maps each definition by ID, registers parameters and queues
 * objects that the subclass says must be sent. A needs-send flag and the cursor-manager list build
 * up across calls until localReset clears them, along with the traverser, the visited parameters
 * and any stored method arguments. Method arguments for creating a cursor manager or for a prepare
 * call are held as one object that writes its own MethodArguments element.
 */
package oracle.express.olapi.data.full;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.XMLWriter;
import oracle.olapi.data.source.AliasDefinition;
import oracle.olapi.data.source.ConstantListDefinition;
import oracle.olapi.data.source.CustomModel;
import oracle.olapi.data.source.DistinctDefinition;
import oracle.olapi.data.source.DynamicDefinition;
import oracle.olapi.data.source.ExtractDefinition;
import oracle.olapi.data.source.HiddenDefinition;
import oracle.olapi.data.source.JoinDefinition;
import oracle.olapi.data.source.Model;
import oracle.olapi.data.source.ModelSolutionDefinition;
import oracle.olapi.data.source.NullSourceDefinition;
import oracle.olapi.data.source.Parameter;
import oracle.olapi.data.source.ParameterizedSourceDefinition;
import oracle.olapi.data.source.PositionDefinition;
import oracle.olapi.data.source.RangeDefinition;
import oracle.olapi.data.source.RecursiveJoinDefinition;
import oracle.olapi.data.source.Source;
import oracle.olapi.data.source.SourceDefinition;
import oracle.olapi.data.source.SourceDefinitionTraverser;
import oracle.olapi.data.source.ValueDefinition;
import oracle.olapi.metadata.mdm.MdmModel;
import oracle.olapi.metadata.mdm.MdmObject;
import oracle.olapi.transaction.Transaction;
import oracle.olapi.transaction.TransactionalObject;
import oracle.olapi.version.Version;

/**
 * SourceToXMLConverter is the base class for SourceToXMLConverterPrior10105 and SourceToXMLConverterSince10105.
 */
abstract class SourceToXMLConverter extends SourceConverter
{
  /**
   * Picks the subclass from the server version: Since10105 when the server supports the definition
   * manager tag, otherwise Prior10105.
   */
  static public SourceToXMLConverter createSourceToXMLConverter(
    Version serverVersion, DefinitionManager definitionManager)
  {
    return serverVersion.supportsDefinitionManagerTag()
      ? (SourceToXMLConverter)new SourceToXMLConverterSince10105(definitionManager)
      : (SourceToXMLConverter)new SourceToXMLConverterPrior10105(definitionManager);
  }

  /**
   * The traverser is built with the transaction held at construction and a TraversalVisitor bound
   * to this instance; setTransaction keeps it in step afterwards. The cursor-manager list starts
   * with capacity 10 but grows as needed.
   */
  protected SourceToXMLConverter(DefinitionManager definitionManager)
  {
    super(definitionManager);
    m_ParameterToXMLConverter = new ParameterToXMLConverter();
    m_definitionManager = definitionManager;
    m_CursorManagerInfoList = new ArrayList(10);
    m_Traverser = 
      new SourceDefinitionTraverser(getTransaction(), null, new TraversalVisitor() );
  }
   
  /**
   * The version is fetched through the definition manager's data provider on every call, so
   * feature checks in the visitors always see the provider's current server version.
   */
  protected Version getServerVersion()
  {
    return m_definitionManager.getExpressDataProvider().getServerVersion();
  }
  
  protected DefinitionManager getDefinitionManager()
  {
    return m_definitionManager;
  }

  protected ParameterToXMLConverter getParameterToXMLConverter()
  {
    return m_ParameterToXMLConverter;
  }
  
  protected String getXMLProlog()
  {
    return XML_PROLOG;
  }
  
  protected MethodArguments getMethodArguments()
  {
    return m_MethodArguments;
  }
  
  protected boolean needToSendDefinitions()
  {
    return m_NeedToSendDefinitions;
  }
  
  protected void setNeedToSendDefinitions(boolean value)
  {
    m_NeedToSendDefinitions = value;
  }
  
  /**
   * True when either the stored flag or the caller's request is set; calling it does not clear the
   * stored flag.
   */
  protected boolean needToRespecifyCursorManagers(boolean respecify)
  {
    return m_NeedToRespecifyCursorManagers || respecify;
  }
  
  protected void setNeedToRespecifyCursorManagers(boolean value)
  {
    m_NeedToRespecifyCursorManagers = value;
  }
  
  SourceDefinitionTraverser getTraverser()
  {
    return m_Traverser;
  }

  /**
   * The parameter converter must write to the same writer so that parameter XML lands in the same
   * output as the definition XML.
   */
  protected void setWriter(XMLWriter writer) {
    super.setWriter(writer);
    
    getParameterToXMLConverter().setWriter(writer);
  }
  
  /**
   * The traverser keeps its own transaction reference, so it has to be updated along with the
   * superclass.
   */
  protected void setTransaction(Transaction transaction) {
    super.setTransaction(transaction);
    
    getTraverser().setTransaction(transaction);
  }

  /**
   * Hook that TraversalVisitor calls for every definition, parameter and non-metadata model it
   * reaches; a true result sets the needs-send flag and queues the object.
   */
  protected abstract boolean needToSend(TransactionalObject obj);
  
  protected abstract void queueForSending(TransactionalObject obj);
  
  /**
   * inputSources must be non-null; an empty array means only the root is traversed. Inputs are
   * walked before the root, so objects reachable from inputs are visited and queued first.
   */
  protected final void queueObjectsInDefinitionTree(
    SourceDefinition rootDefinition, Source[] inputSources)
  {
    for (int i = 0; i < inputSources.length; i++)
      getTraverser().traverseDefinitionTree(inputSources[i].getDefinition());

    getTraverser().traverseDefinitionTree(rootDefinition);
  }
  
  /**
   * Models go to visitModel, definitions dispatch through acceptVisitor to the matching visitXxx
   * method, and parameters go to the parameter converter. Any other object throws
   * UnsupportedOperationException.
   */
  protected final void writeXML(Object obj)
  {
    if (obj instanceof Model)
      this.visitModel((Model)obj);
    else if ( obj instanceof SourceDefinition )
      ((SourceDefinition)obj).acceptVisitor( this, null );
    else if ( obj instanceof Parameter)
      getParameterToXMLConverter().visitParameter((Parameter)obj);
    else
      throw new oracle.olapi.UnsupportedOperationException();
  }
  
  protected void beginElement(String elementName)
  {
    getWriter().beginElement( elementName );
  }
  
  protected void closeTag()
  {
    getWriter().closeTag();
  }

  protected void endElement()
  {
    getWriter().endElement();
  }
  
  /**
   * With forceLongTag true, the start tag is closed first so the element gets a separate end tag
   * even with no children. Callers that have already called closeTag before writing children pass
   * false. A newline always follows.
   */
  protected void endElement(String elementName, boolean forceLongTag)
  {
    if ( forceLongTag )
      closeTag();
    
    getWriter().endElement( elementName );
    getWriter().newLine();
  }
  
  protected void appendAttribute(String name, String value)
  {
    getWriter().appendAttribute( name, value );
  }
  
  /**
   * Writes the ID of the definition's Source, not of the definition itself; a null definition
   * throws NullPointerException.
   */
  protected void appendAttribute(String name, SourceDefinition value)
  {
    getWriter().appendAttribute( name, value.getSource().getID() );
  }
  
  private void appendBooleanAttribute(String name, boolean value)
  {
    appendBooleanAttribute( getWriter(), name, value );
  }
  
  /**
   * Static so that the nested MethodArguments classes, which have no enclosing instance, can use
   * it with an explicit writer.
   */
  private static void appendBooleanAttribute(
    XMLWriter writer, String name, boolean value)
  {
    if ( value )
      writer.appendAttribute( name, "True" );
    else
      writer.appendAttribute( name, "False" );
  }
  
  /**
   * Codes outside the six handled here write no ComparisonRule attribute at all, and no error is
   * raised.
   */
  private void appendComparisonRuleAttribute(int value)
  {
    if ( 0 == value )
      appendAttribute( "ComparisonRule", "Select" );
    else if ( 3 == value )
      appendAttribute( "ComparisonRule", "Remove" );
    else if ( 1 == value )
      appendAttribute( "ComparisonRule", "Asc" );
    else if ( 4 == value )
      appendAttribute( "ComparisonRule", "AscNullsFirst" );
    else if ( 2 == value )
      appendAttribute( "ComparisonRule", "Desc" );
    else if ( 5 == value )
      appendAttribute( "ComparisonRule", "DescNullsLast" );
  }
  
  /**
   * Each simple visitor writes one element with attributes only and returns null; the param
   * argument is never read.
   */
  public Object visitAliasDefinition(AliasDefinition definition, Object param )
  { 
    beginElement( "AliasDef" );
    appendAttribute( "ID", definition );
    appendAttribute( "BaseID", definition.getBase() );
    endElement( "AliasDef", true );

    return null;
  }

  public Object visitDistinctDefinition(DistinctDefinition definition, Object param )
  {
    beginElement( "DistinctDef" );
    appendAttribute( "ID", definition );
    appendAttribute( "BaseID", definition.getBase() );
    endElement( "DistinctDef", true );

    return null;
  }

  public Object visitNullDefinition(NullSourceDefinition definition, Object param )
  {
    beginElement( "NullDef" );
    appendAttribute( "ID", definition );
    appendAttribute( "BaseID", definition.getBase() );
    endElement( "NullDef", true );

    return null;
  }

  public Object visitExtractDefinition(ExtractDefinition definition, Object param )
  {
    beginElement( "ExtractDef" );
    appendAttribute( "ID", definition );
    appendAttribute( "BaseID", definition.getBase() );
    endElement( "ExtractDef", true );

    return null;
  }

  public Object visitParameterizedSourceDefinition(ParameterizedSourceDefinition definition, Object param )
  {
    beginElement( "ParamDef" );
    appendAttribute( "ID", definition );
    appendAttribute( "ParamID", definition.getParameter().getID() );
    endElement( "ParamDef", true );
    
    return null;
  }

  /**
   * A zero-based position on a server without zero-based support is rejected before anything is
   * written. On a supporting server, ZeroBased is always written as True or False. On an older
   * server it is omitted, since only one-based definitions get that far.
   */
  public Object visitPositionDefinition(PositionDefinition definition, Object param )
  {
    boolean useNewApi = getServerVersion().supportsZeroBasedPositions();
    
    if ( definition.isZeroBased() && ! useNewApi )
      throw new oracle.olapi.UnsupportedOperationException();
    
    beginElement( "PositionDef" );
    appendAttribute( "ID", definition );
    appendAttribute( "BaseID", definition.getBase() );
    
    if ( useNewApi )
      appendBooleanAttribute( "ZeroBased", definition.isZeroBased() );
    
    endElement( "PositionDef", true );

    return null;
  }

  public Object visitValueDefinition(ValueDefinition definition, Object param )
  {
    beginElement( "ValueDef" );
    appendAttribute( "ID", definition );
    appendAttribute( "BaseID", definition.getBase() );
    appendAttribute( "InputID", definition.getInput() );
    endElement( "ValueDef", true );

    return null;
  }

  /**
   * The joined and comparison definitions are referenced by their Source IDs, followed by the
   * comparison rule and visibility.
   */
  public Object visitJoinDefinition(JoinDefinition definition, Object param )
  {
    beginElement( "JoinDef" );
    appendAttribute( "ID", definition );
    appendAttribute( "BaseID", definition.getBase() );
    appendAttribute( "JoineeID", definition.getJoined() );
    appendAttribute( "ComparisonID", definition.getComparison() );
    appendComparisonRuleAttribute( definition.getComparisonRule() );
    appendBooleanAttribute( "IsVisible", definition.isVisible() );
    endElement( "JoinDef", true );

    return null;
  }

  public Object visitRecursiveJoinDefinition(RecursiveJoinDefinition definition, Object param )
  {
    beginElement( "RecursiveJoinDef" );
    appendAttribute( "ID", definition );
    appendAttribute( "BaseID", definition.getBase() );
    appendAttribute( "JoineeID", definition.getJoined() );
    appendAttribute( "ComparisonID", definition.getComparison() );
    appendAttribute( "ParentID", definition.getParent() );
    appendComparisonRuleAttribute( definition.getComparisonRule() );
    appendBooleanAttribute( "ParentsFirst", definition.isParentsFirst() );
    appendBooleanAttribute( "ParentsRestrictedToBase", definition.isParentsRestrictedToBase() );
    appendBooleanAttribute( "IsVisible", definition.isVisible() );
    // getMaxRecursions is written under the attribute name MaxIterations as a decimal string.
    appendAttribute( "MaxIterations", Integer.toString( definition.getMaxRecursions() ) );
    
    endElement( "RecursiveJoinDef", true );

    return null;
  }

  /**
   * The first tuple alone decides the layout for the whole list: source references, multi-column
   * rows (ArrayList), or scalars. An empty list leaves testObject null, which falls to the scalar
   * branch, writes Datatype Short and no Element children.
   */
  public Object visitConstantListDefinition(ConstantListDefinition definition, Object param )
  {
    List values = definition.getTuples();
    Object testObject = null;
    
    if ( ! values.isEmpty() )
      testObject = values.get(0);

    beginElement( "ConstListDef" );
    appendAttribute( "ID", definition );
    
    // Every entry is cast to SourceDefinition, so a mixed list throws ClassCastException partway
    // through the output.
    if ( testObject instanceof SourceDefinition )
    {
      appendAttribute( "Datatype", "SourceDefinition" );
      closeTag();

      for ( int i = 0; i < values.size(); i++ )
      {
        SourceDefinition currentOne = (SourceDefinition)values.get( i );
        
        beginElement("Element");
        appendAttribute( "Value", currentOne.getSource().getID() );
        endElement();
      }
    }
    else if ( testObject instanceof ArrayList )
    {
      // append long tag close
      closeTag();

      // Output is column-major: for each column index j, a Datatype element naming the column's
      // type, then one Element per row for that column. For example, rows ("a",1) and ("b",2) give
      // Datatype Wstring, Element a, Element b, Datatype Long, Element 1, Element 2. temp is
      // reused for each row inside the inner loop.
      List temp = (ArrayList)testObject;
      Object current = null;

      for ( int j = 0; j < temp.size(); j++ )
      {
        current = temp.get(j);
        beginElement("Datatype");
        
        if ( current instanceof String )
          // append attribute for strings
          appendAttribute( "ID", "Wstring" );
        else if ( current instanceof Date )
        {
          // append attribute for dates
          appendAttribute( "ID", "Date" );
        }
        else if ( current instanceof Boolean )
          // append attribute for booleans
          appendAttribute( "ID", "Boolean" );
        else if ( current instanceof Integer )
          // append attribute for Integers
          appendAttribute( "ID", "Long" );
        else if ( current instanceof Double )
          // append attribute for doubles
          appendAttribute( "ID", "Double" );
        else if ( current instanceof Float )
          // append attribute for floats
          appendAttribute( "ID", "Float" );
        else if ( current instanceof Short )
          // append attribute for shorts
          appendAttribute( "ID", "Short" );

        // A column value matching none of the listed types still produces a Datatype element, but
        // one with no ID attribute.
        endElement();

        for ( int i = 0; i < values.size(); i++ )
        {
          // Each row must be an ArrayList with an entry at index j, or the cast or get fails.
          temp = (ArrayList)values.get(i);
          current = temp.get(j);
          
          // Integer division truncates: a Date of 1500 ms is written as 1, and 999 ms as 0.
          if ( current instanceof Date )
          {
            beginElement("Element");
            // Date is translated into UNIX epoch seconds:
            // divide the milliseconds by 1000
            appendAttribute( "Value", Long.toString(((Date)current).getTime()/1000) );
            endElement();
          }
          else if ( current instanceof Boolean )
          {
            beginElement("Element");
            
            if ( Boolean.TRUE.equals( current ) )
              appendAttribute("Value", "True" );
            else
              appendAttribute("Value", "False" );

            endElement();
          }
          else
          {
            beginElement("Element");
            // Any other type is written with toString, so a null cell throws NullPointerException.
            appendAttribute( "Value", current.toString() );
            endElement();
          }
        }
      }
    }
    else
    {
      // The scalar type comes from the first element only. Integer is labelled Long, and anything
      // unlisted, including a null first element, is labelled Short.
      if ( testObject instanceof String )
        appendAttribute( "Datatype", "Wstring" );
      else if (testObject instanceof Date )
        appendAttribute( "Datatype", "Date" );
      else if (testObject instanceof Boolean )
        appendAttribute( "Datatype", "Boolean" );
      else if ( testObject instanceof Integer )
        appendAttribute( "Datatype", "Long" );
      else if ( testObject instanceof Double )
        appendAttribute( "Datatype", "Double" );
      else if ( testObject instanceof Float )
        appendAttribute( "Datatype", "Float" );
      else
        appendAttribute( "Datatype", "Short" );
      
      closeTag();

      // Elements are cast according to the first element's type, so a later element of another
      // type fails in the Date and Boolean loops. The general loop accepts any type through
      // toString.
      if ( testObject instanceof Date )
        for ( int i = 0; i < values.size(); i++ )
        {
          beginElement("Element");
          // Date is translated into UNIX epoch seconds:
          // divide the milliseconds by 1000
          appendAttribute( "Value", Long.toString(((Date)values.get(i)).getTime()/1000) );
          endElement();
        }
      else if ( testObject instanceof Boolean )
        for ( int i = 0; i < values.size(); i++ )
        {
          beginElement("Element");
          
          if ( ((Boolean)values.get(i)).booleanValue() )
            appendAttribute("Value", "True" );
          else
            appendAttribute("Value", "False" );

          endElement();
        }
      else
        for ( int i = 0; i  < values.size(); i++ )
        {
          beginElement("Element");
          appendAttribute( "Value", values.get(i).toString() );
          endElement();
        }
    }
    
    // false, because the start tag was already closed before the child elements were written.
    endElement( "ConstListDef", false );

    return null;
  }

  /**
   * The bottom definition becomes StartID and the top becomes EndID.
   */
  public Object visitRangeDefinition(RangeDefinition definition, Object param )
  {
    beginElement( "RangeDef" );
    appendAttribute( "ID", definition );
    appendAttribute( "StartID", definition.getBottom() );
    appendAttribute( "EndID", definition.getTop() );
    endElement( "RangeDef", true );

    return null;
  }

  /**
   * Identified by the source's metadata provider ID and persistent ID rather than by a base
   * definition.
   */
  public Object visitHiddenDefinition(HiddenDefinition definition, Object param )
  {
    beginElement( "HiddenDef" );
    appendAttribute( "ID", definition );
    appendAttribute( "MetadataProviderID", definition.getSource().getMetadataProvider().getID() );
    appendAttribute( "PersistentId", definition.getSource().getPersistentID() );
    endElement( "HiddenDef", true );

    return null;
  }

  public Object visitDynamicDefinition(DynamicDefinition definition, Object param )
  {
    // Each time this definition is written, the template gets this converter's cursor lock added,
    // before any XML is produced.
    definition.getTemplate().addCursorLock( getCursorLock() );
    beginElement( "DynamicDef" );
    appendAttribute( "ID", definition );
    // The current definition is resolved in this converter's transaction, so different
    // transactions can write different CurrentID values.
    appendAttribute( "CurrentID", definition.getCurrent( getTransaction() ) );
    
    // Materialize is written only as True, and only when the server supports it and the definition
    // recommends it; otherwise it is left out rather than written as False.
    if (    getServerVersion().supportsRecommendedMaterializations() 
         && definition.isMaterializationRecommended() )
    {
      appendBooleanAttribute( "Materialize", true );
    }
    
    endElement( "DynamicDef", true );

    return null;
  }
  
  public Object visitModelSolutionDefinition(ModelSolutionDefinition definition, Object param )
  {
    beginElement( "ModelSolutionDef" );
    appendAttribute( "ID", definition );
    // The default values are referenced by Source ID; the model is referenced by its own model ID.
    appendAttribute( "DefaultValuesID", definition.getDefaultValuesDefinition() );
    appendAttribute( "ModelID", definition.getModel().getID() );
    endElement( "ModelSolutionDef", true );
    
    return null;
  }
  
  /**
   * Only CustomModel produces XML; any other Model is silently skipped.
   */
  protected void visitModel(Model obj)
  {
    if ( obj instanceof CustomModel )
      visitCustomModel((CustomModel)obj);
  }
  
  /**
   * The start tag is closed early because children follow: input refs, output refs, parent model
   * refs, then the model's own assignment XML, written to the same writer under the current
   * transaction.
   */
  protected void visitCustomModel(CustomModel obj)
  {
    beginElement("CustomModel");
    appendAttribute("ID", obj.getID());
    appendAttribute("TypeID", obj.getType().getID());
    closeTag();
    
    appendSourceList( "InputRef", obj.getInputs() );
    appendSourceList( "OutputRef", obj.getOutputs() );

    for(Iterator itr = obj.getParentModels().iterator(); itr.hasNext();)
    {
      Model current = (Model)itr.next();
      beginElement("ParentModelRef");
      appendAttribute("ID", current.getID());
      endElement();
    }

    obj.writeXMLForAssignments( getWriter(), getTransaction() );
    
    endElement( "CustomModel", false );
  }
  
  /**
   * Every entry must be a Source. One empty element is written per source, in list order.
   */
  protected void appendSourceList( String elementName, List sourceList )
  {
    for(Iterator itr = sourceList.iterator(); itr.hasNext();)
    {
      Source current = (Source)itr.next();
      beginElement(elementName);
      appendAttribute("ID", current.getID());
      endElement();
    }
  }
  
  /**
   * Replaces the caller's list contents with the parameters visited during traversal, sorted by
   * ID. A null list is left alone and nothing happens; an empty visited set leaves the list
   * emptied.
   */
  protected void populateParametersList(List parameters)
  {
    Set visitedParams = getParameterToXMLConverter().getVisitedParameters();
    
    if (parameters == null)
      return;
    parameters.clear();

    if (visitedParams.isEmpty())
      return;
    
    // insertion sort by parameter ID
    parameters.addAll(visitedParams);
    // Insertion sort: earlier entries shift right while their ID is not greater than the current
    // one. With IDs c,a,b, the i=1 pass gives a,c,b and the i=2 pass gives a,b,c. An equal ID also
    // shifts, so a later duplicate ends up before an earlier one.
    for (int i = 1; i < parameters.size(); i++)
    {
      int j;
      Parameter tmpParam = (Parameter)parameters.get(i);
      for (j = i-1; j >= 0; j--)
      {
        Parameter param = (Parameter)parameters.get(j);
        if (tmpParam.getID().compareTo(param.getID()) > 0)
          break;

        parameters.set(j+1, parameters.get(j));
      }
      parameters.set(j+1, tmpParam);
    }
  }
  
  /**
   * One entry is appended per conversion call. Only localReset clears the list, so entries build
   * up across calls.
   */
  protected void addCursorManagerInfo(
    SourceDefinition rootDefinition, Source[] inputSources)
  {
    CursorManagerInfo cursorManagerInfo = 
      new CursorManagerInfo( rootDefinition, inputSources );
    
    m_CursorManagerInfoList.add( cursorManagerInfo );
  }
  
  protected List getCursorManagerInfoList()
  {
    return m_CursorManagerInfoList;
  }
  
  /**
   * The visited parameters and the traverser are cleared first, so the parameter list reflects
   * only this tree. The result ORs the caller's flag with the stored flag, which the traversal may
   * have just set, and stores it back. For example, caller false plus a newly queued definition
   * returns true, and the flag stays true until localReset.
   */
  protected boolean localConvertDefinitionTree(
    SourceDefinition rootDefinition, 
    Source[] inputSources, 
    boolean respecify, 
    boolean needToSendDefinition,
    List parameters)
  {
    getParameterToXMLConverter().getVisitedParameters().clear();
    getTraverser().reset();

    addCursorManagerInfo(rootDefinition, inputSources);
    
    queueObjectsInDefinitionTree( rootDefinition, inputSources );
    populateParametersList(parameters);

    boolean result = needToSendDefinition || needToSendDefinitions();
    setNeedToSendDefinitions(result);
    
    return result;
  }

  protected abstract void recover();

  /**
   * Restores the per-round state. It then re-binds the parameter converter to whatever writer the
   * superclass now holds, so later parameter output follows the current writer.
   */
  protected void localReset()
  {
    setNeedToSendDefinitions( false );
    getParameterToXMLConverter().getVisitedParameters().clear();
    getTraverser().reset();
    m_CursorManagerInfoList.clear();
    m_MethodArguments = null;
    success();
    getParameterToXMLConverter().setWriter( getWriter() );
  }

  protected abstract void mergeChildTransactionOnCommit(SourceConverter source);

  protected abstract XMLWriter finishup(InterfaceStub parentStub, Properties tableProperties);
  
  /**
   * Replaces any previously stored arguments. Each value only reaches the XML when its matching
   * send flag is true.
   */
  void convertParametersForCreateCursorManager(
    boolean sendGenerationInfoType, 
    long valueOfGenerationInfoType, 
    boolean sendCreateCountColumn, 
    boolean valueOfCreateCountColumn, 
    boolean sendGenerateSQL, 
    boolean valueOfGenerateSQL)
  {
    MethodArgumentsForCreateCursorManager arguments = 
      new MethodArgumentsForCreateCursorManager();
    
    m_MethodArguments = arguments;
    
    arguments.sendGenerationInfoType = sendGenerationInfoType;
    arguments.valueOfGenerationInfoType = valueOfGenerationInfoType;
    arguments.sendCreateCountColumn = sendCreateCountColumn;
    arguments.valueOfCreateCountColumn = valueOfCreateCountColumn;
    arguments.sendGenerateSQL = sendGenerateSQL;
    arguments.valueOfGenerateSQL = valueOfGenerateSQL;
  }
  
  /**
   * The array is stored by reference, so later changes to it show up when the arguments are
   * written.
   */
  void convertParametersForPrepare3(long[] cursorManagerIDArray, boolean generateSQL)
  {
    MethodArgumentsForPrepare3 arguments = new MethodArgumentsForPrepare3();
    
    m_MethodArguments = arguments;
    
    arguments.cursorManagerIDArray = cursorManagerIDArray;
    arguments.generateSQL = generateSQL;
  }
  
  /**
   * Pairs a root definition with the input sources passed in the same conversion call.
   */
  protected static class CursorManagerInfo
  {
    SourceDefinition m_RootDefinition;
    Source[] m_InputSources;
    
    CursorManagerInfo(SourceDefinition rootDefinition, Source[] inputSources)
    {
      m_RootDefinition = rootDefinition;
      m_InputSources = inputSources;
    }
  }
  
  /**
   * Holds the arguments of one remote call; at most one instance is stored at a time, in
   * m_MethodArguments.
   */
  protected static abstract class MethodArguments
  {
    abstract void writeXML(XMLWriter writer);
  }
  
  protected static class MethodArgumentsForCreateCursorManager 
    extends MethodArguments
  {
    boolean sendGenerationInfoType;
    long valueOfGenerationInfoType;
    boolean sendCreateCountColumn;
    boolean valueOfCreateCountColumn;
    boolean sendGenerateSQL;
    boolean valueOfGenerateSQL;
    
    /**
     * Each attribute is optional according to its send flag. closeTag before endElement yields an
     * element with separate start and end tags and no children.
     */
    void writeXML(XMLWriter writer)
    {
      writer.beginElement("MethodArguments");

      if ( sendGenerationInfoType )
        writer.appendAttribute(
         "GenerationInfoType", Long.toString(valueOfGenerationInfoType));
      
      if ( sendCreateCountColumn )
        appendBooleanAttribute(
         writer, "CreateCountColumn", valueOfCreateCountColumn);
         
      if ( sendGenerateSQL )
        appendBooleanAttribute(
         writer, "GenerateSQL", valueOfGenerateSQL);
      
      writer.closeTag();
      writer.endElement("MethodArguments");
    }
  }

  protected static class MethodArgumentsForPrepare3 extends MethodArguments
  {
    long[] cursorManagerIDArray;
    boolean generateSQL;
    
    void writeXML(XMLWriter writer)
    {
      // Writes one CursorManagerID attribute per array entry, all under the same name; an empty
      // array writes none. GenerateSQL is always written, and a null array throws
      // NullPointerException.
      writer.beginElement("MethodArguments");

      for (int i = 0; i < cursorManagerIDArray.length; i++)
        writer.appendAttribute("CursorManagerID", Long.toString(
          cursorManagerIDArray[i]));
      
      appendBooleanAttribute(writer, "GenerateSQL", generateSQL);

      writer.closeTag();
      writer.endElement("MethodArguments");
    }
  }

  /**
   * Callbacks from the shared traverser, run while localConvertDefinitionTree walks a tree; they
   * fill state that the outer converter reads afterwards.
   */
  protected class TraversalVisitor extends SourceDefinitionTraverser.SimpleTraversalVisitor
  {
    public void visitDefinition(SourceDefinition obj)
    {
      // Every visited definition is put into the definition manager's ID map, replacing any
      // earlier entry with the same ID, whether or not it needs sending.
      getDefinitionManager().getIDToDefinitionMap().put( obj.getID(), obj );
      if ( needToSend( obj ) )
      {
        setNeedToSendDefinitions( true );
        queueForSending( obj );
      }
    }
    
    public void visitParameter(Parameter obj)
    {
      // Registering the parameter here is what later supplies populateParametersList with its
      // entries.
      getParameterToXMLConverter().addParameter(obj);
      
      if (needToSend(obj))
      {
        setNeedToSendDefinitions(true);
        queueForSending( obj );
      }
    }
    
    public void visitMdmObject(MdmObject obj)
    {
      ArrayList list = new ArrayList();
      
      // The metadata converter collects related objects into the list. A true result marks
      // definitions as needing to be sent, but the collected list is traversed either way.
      if ( getMetadataToXMLConverter().addMetadataObject( obj, list) )
      {
        setNeedToSendDefinitions( true );
      }
      
      getTraverser().traverseDefinitionTree(list);
    }
    
    public void visitModel(Model obj)
    {
      // Metadata models go through visitMdmObject. Any other model that needs sending is cast to
      // CustomModel, so a model of another type needing sending throws ClassCastException.
      if (obj instanceof MdmModel)
        visitMdmObject((MdmModel) obj);
      else if (needToSend(obj))
      {
        setNeedToSendDefinitions(true);
        queueForSending( (CustomModel)obj );
      }
    }
  }
  
  private DefinitionManager m_definitionManager;
  private ParameterToXMLConverter m_ParameterToXMLConverter;
  /**
   * Declares UTF-16 encoding and is returned by getXMLProlog.
   */
  private static final String XML_PROLOG = 
    "<?xml version=\"1.0\" encoding=\"UTF-16\"?>";
  /**
   * Set by localConvertDefinitionTree and by TraversalVisitor; cleared only by localReset or
   * setNeedToSendDefinitions.
   */
  private boolean m_NeedToSendDefinitions;
  /**
   * Combined with the caller's request in needToRespecifyCursorManagers.
   */
  private boolean m_NeedToRespecifyCursorManagers;

  private List m_CursorManagerInfoList;
  /**
   * Null after localReset until one of the convertParametersFor methods stores a new instance.
   */
  private MethodArguments m_MethodArguments;
  private SourceDefinitionTraverser m_Traverser;
}
