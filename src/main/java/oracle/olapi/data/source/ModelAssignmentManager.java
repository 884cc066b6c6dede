package oracle.olapi.data.source;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import oracle.express.idl.util.XMLWriter;
import oracle.olapi.transaction.Transaction;
import oracle.olapi.transaction.metadataStateManager.MetadataStateManager;

/**
 * This class holds <CODE>Assignment</CODE> metadata. When only a limited number of 
 * <CODE>Assignment</CODE>s are explicitly defined by an end-user or 
 * application, and a larger number of values need to be implicitly 
 * defined, consider using the ModelAssignmentManager object to implicitly 
 * define <CODE>Assignment</CODE>s.
 */
public final class ModelAssignmentManager 
{
  /**
   * Set once by the constructor and never reassigned in this class; every assignment built here is
   * created against this model.
   */
  private Model m_Model = null;
  private DataProvider m_DataProvider = null;
  
  /**
   * A MetadataStateManager instance used to maintain transactional state
   */
  private MetadataStateManager m_StateManager = null;

  /**
   * Element and attribute names written by writeXML. Each spelling is part of the XML output, so
   * changing one changes what any reader of that XML must accept.
   */
  private static String ASSIGNMENTS = "Assignments";
  private static String ASSIGNMENT = "Assignment";
  private static String PRECEDENCE = "Precedence";
  private static String ASSIGNED_ID = "AssignedId";
  private static String LITERAL_QUALIFICATION = "LiteralQualifiction";
  private static String QUALIFIED_ID = "QualifiedId";
  private static String LITERAL_TYPE = "LiteralType";
  private static String LITERAL_VALUE = "LiteralValue";

  /**
   * The state manager is not created here but on the first write. Until then the read methods
   * return defaults: no assignments, precedence 10, no active transaction, not modified.
   */
  public ModelAssignmentManager(Model model, DataProvider provider)
  {
    m_Model = model;
    m_DataProvider = provider;
    
    m_StateManager = null;
  }
  
  /**
   * Creates the state manager on first use, seeded with an empty state and bound to the current
   * metadata read transaction. Only the write path calls this, so a manager that has only been
   * read never allocates state.
   */
  private void ensureMetadataStateManager() 
  {
    if(null == m_StateManager)
    {
      Transaction transaction = getReadTransaction();
      ModelAssignmentManagerState state =  new ModelAssignmentManagerState();
      m_StateManager = new MetadataStateManager(state, transaction);
    }
  }	 
  
  /**
   * Replaces the other manager's state with this manager's write state. Reading through the write
   * path creates this manager's state manager if it was absent, and so does setting the target's.
   */
  public void copyTo(ModelAssignmentManager other)
  {
    other.setCurrentState(this.getCurrentStateForWrite());
  }

  /**
   * Creates a <CODE>Source</CODE> object for the <CODE>Model</CODE>.
   * The <CODE>Source</CODE> 
   * defines a query returning one desired value for each 
   * possible set of qualifying input values. For example, a solution 
   * that used two inputs: ClientChannel and ClientAge would return all possible 
   * values for each combination of values in that set. In this 
   * case, the result of the query is a <CODE>Source</CODE> object. 
   * Executing a retrieval query on this <CODE>Source</CODE> object 
   * results in all possible values of the Model being returned.
   * @return Source
   */
  public final Source createSolvedSource()
  {
    // Starts from the null source of the model's type and joins the null source of every model
    // output. The result holds no assigned values, so every solved value comes from the
    // assignments.
    Source allInputsNull = getModel().getType().nullSource();

    for (Source input : (List<Source>) getModel().getOutputs()) {
      allInputsNull = allInputsNull.join(input.nullSource());
    }

    return createSolvedSource(allInputsNull);
  }

  /**
   * Creates a <CODE>Source</CODE> object for the <CODE>Model</CODE>.
   * The <CODE>Source</CODE> 
   * defines a query returning one desired value for each 
   * possible set of qualifying input values. For example, a solution 
   * that used two inputs: ClientChannel and ClientAge would return all possible 
   * values for each combination of values in that set. In this 
   * case, the result of the query is a <CODE>Source</CODE> object. 
   * Executing a retrieval query on this <CODE>Source</CODE> object 
   * results in all desired values of the Model being returned.
   * @param nullSourceOfModelInputs a <CODE>Source</CODE> which is 
   * joinable to the inputs of the <CODE>Model</CODE>; null values 
   * in this <CODE>Source</CODE> represent unassigned values
   * @return a <CODE>Source</CODE>
   */
  public final Source createSolvedSource(Source nullSourceOfModelInputs)
  {
    // The solution definition is built inside the write transaction of the supplied source's
    // definition, not this manager's transaction. The returned source therefore belongs to that
    // transaction.
    Transaction transaction = 
      nullSourceOfModelInputs.getDefinition().getWriteTransaction();

    ModelSolutionDefinition definition = 
      new ModelSolutionDefinition(
        getModel(), 
        nullSourceOfModelInputs.getDefinition(), 
        transaction);
    
    return definition.createSource(transaction);
  }

  /**
   * Gets the <CODE>DataProvider</CODE> object this object is associated with.
   * @return DataProvider
   */
  public final DataProvider getDataProvider()
  {
    return m_DataProvider;
  }

  public MetadataStateManager getMetadataStateManager()
  {
    return m_StateManager;
  }

  private Transaction getWriteTransaction() {
    return getDataProvider().getTransactionProvider().getCurrentTransactionForMetadataWrite();
  }
 
  private Transaction getReadTransaction() {
    return getDataProvider().getTransactionProvider().getCurrentTransactionForMetadataRead();
  }
 
  /**
   * Expects the state manager to exist already. Callers must check for null first, as
   * getDefaultPrecedence does.
   */
  private ModelAssignmentManagerState getCurrentStateForRead() 
  {
    Transaction readTransaction = getReadTransaction();
    return (ModelAssignmentManagerState) getMetadataStateManager().getCurrentStateForRead(readTransaction);
  }
 
  /**
   * ensureMetadataStateManager must run before getMetadataStateManager, or the lookup below finds
   * no manager on the first write.
   */
  private ModelAssignmentManagerState getCurrentStateForWrite() 
  {
    ensureMetadataStateManager();
    Transaction writeTransaction = getWriteTransaction();
    return (ModelAssignmentManagerState) getMetadataStateManager().getCurrentStateForWrite(writeTransaction);
  }
  
  /**
   * Publishes a changed state to the current write transaction. Every mutator follows the same
   * order: get the write state, change it, then set it back.
   */
  private void setCurrentState(ModelAssignmentManagerState state) 
  {
    ensureMetadataStateManager();
    Transaction writeTransaction = getWriteTransaction();
    getMetadataStateManager().setCurrentState(state, writeTransaction);
  }
  
  /**
   * A manager that was never written is reported as unmodified in every transaction.
   */
  public final boolean isModified(Transaction transaction)
  {
    if (null == getMetadataStateManager()) return false;
    return getMetadataStateManager().isModified(transaction);
  }
  
  public final Transaction getActiveTransaction() 
  {
    if (null == getMetadataStateManager()) return null;
    return getMetadataStateManager().getActiveTransaction();
  }
  
  /**
   * Gets the <CODE>Assignment</CODE>s managed by this 
   * <CODE>ModelAssignmentManager</CODE>.
   * @return List containing <CODE>Assignment</CODE>s
   */
  public List getAssignments() {
    return getAssignments(getReadTransaction());
  }
 
  /**
   * Returns a fresh empty list while no state exists. Otherwise it returns the state's own list,
   * not a copy, so callers that change it change the stored assignments.
   */
  public List getAssignments(Transaction transaction)  
  {
	if (null == getMetadataStateManager())  return new ArrayList();
    ModelAssignmentManagerState state = (ModelAssignmentManagerState) getMetadataStateManager().getCurrentStateForRead(transaction);
    return state.getAssignments();
  }


  /**
   * Checks that each qualification names a distinct model input by identity (==). For example,
   * with inputs A and B, the qualifications {A, B} pass, while {A, A}, {C}, or three
   * qualifications all fail. Fewer qualifications than inputs are allowed.
   */
  void addAssignment(Assignment assignment) {
    boolean valid = assignment.getQualifications().size() <= getModel().getInputs().size();
    if (valid) {
      // One flag per model input, marking inputs already claimed by an earlier qualification.
      boolean[] qualified = new boolean[getModel().getInputs().size()];
      for (int qualifiesIndex = 0; qualifiesIndex < getModel().getInputs().size(); ++qualifiesIndex) {
        qualified[qualifiesIndex] = false;
      }
      for (Qualification qualification : (List<Qualification>) assignment.getQualifications()) {
        int qualifiesIndex = 0;
        for (; qualifiesIndex < getModel().getInputs().size(); ++qualifiesIndex) {
          if ((Source)getModel().getInputs().get(qualifiesIndex) == qualification.getQualifiedSource()) {
            if (qualified[qualifiesIndex]) {
              valid = false;
            } else {
              qualified[qualifiesIndex] = true;
            }
            break;
          }
        }
        // Index equal to the input count means no input matched. A false flag here means the match
        // hit an input that was already claimed.
        if (qualifiesIndex == getModel().getInputs().size() || !qualified[qualifiesIndex]) {
          valid = false;
        }
        if (!valid) {
          break;
        }
      }
    }
    if (!valid) {
      throw new oracle.olapi.UnsupportedOperationException("Assignment Qualifications must have a Model input as their QualifiedSource, and a Model input may only be qualified by at most one Qualification.");
    }

    ModelAssignmentManagerState state = getCurrentStateForWrite();

    // An existing assignment with equal qualifications is replaced only when its precedence is the
    // same. With a different precedence, both assignments are kept.
    Assignment existing = state.getAssignment(assignment.getQualifications());
    if (null != existing && existing.getPrecedence() == assignment.getPrecedence())
      state.removeAssignment(existing);

    state.addAssignment(assignment);
    setCurrentState(state);
  }
  
  /**
   * Creates a new Assignment object for the <CODE>Qualification</CODE>s 
   * provided, and assigns it the <CODE>ModelAssignmentManager</CODE>'s default precedence.
   * @param qualifications a <CODE>Qualification[]</CODE>
   * @param assignedSource the <CODE>Source</CODE> object to assign to the target
   * @see getDefaultPrecedence
   */
  public void assign(Qualification[] qualifications, Source assignedSource) 
  {
    // The default precedence is read at call time, so a later setDefaultPrecedence does not affect
    // assignments already made.
    assign(
      qualifications, 
      assignedSource, 
      getDefaultPrecedence());
  } 
  
  /**
   * Creates a new Assignment object for the <CODE>Qualification</CODE>s 
   * provided, at the precedence indicated.
   * @param qualifications a <CODE>Qualification[]</CODE>
   * @param assignedSource the <CODE>Source</CODE> object to assign to the target
   * @param precedence the precedence of the new <CODE>Assignment</CODE>
   * @see getDefaultPrecedence
   */
  public void assign(
    Qualification[] qualifications, 
    Source assignedSource, 
    int precedence) 
  {
    addAssignment(
      new Assignment(
        getModel(), 
        qualifications, 
        assignedSource, 
        precedence));
  }
  
  /**
   * Creates a new <CODE>Assignment</CODE> object for a target <CODE>Model</CODE>
   * having one input with the qualifying string specified,
   * at the default precedence.
   * <P>
   * The input will have an position index of zero.
   * @param qualifyingString the string to qualify the Model
   * @param assignedSource the <CODE>Source</CODE> object to assign to the target
   * @see getDefaultPrecedence
   */
  public void assign(String qualifyingString, Source assignedSource) 
  {
    assign(
      qualifyingString, 
      assignedSource, 
      getDefaultPrecedence());
  }
  
  /**
   * Creates a new <CODE>Assignment</CODE> object for a target <CODE>Model</CODE>
   * having one input with the qualifying string specified,
   * at the precedence indicated.
   * <P>
   * The input will have an position index of zero.
   * @param qualifyingString the string to qualify the <CODE>Model</CODE>
   * @param assignedSource the <CODE>Source</CODE> object to assign to the target
   * @param precedence the precedence
   * @see getDefaultPrecedence
   */
  public void assign(
    String qualifyingString, 
    Source assignedSource, 
    int precedence) 
  {
    assign(
      new String[] {qualifyingString}, 
      assignedSource, 
      precedence);
  }
  
  /**
   * Creates a new <CODE>Assignment</CODE> object for a target <CODE>Model</CODE>
   * having one or more inputs with the qualifying strings specified, at 
   * the default precedence.
   * @param qualifyingStrings the <CODE>String</CODE> objects to qualify the <CODE>Model</CODE>
   * @param assignedSource the <CODE>Source</CODE> object to assign to the target
   * @see getDefaultPrecedence
   */
  public void assign(String[] qualifyingStrings, Source assignedSource) 
  {
    assign(
      qualifyingStrings, 
      assignedSource, 
      getDefaultPrecedence());
  }
  
  /**
   * Creates a new <CODE>Assignment</CODE> object for a target <CODE>Model</CODE>
   * having one or more inputs with the qualifying strings specified, at 
   * the precedence indicated.
   * @param qualifyingStrings the <CODE>String</CODE> objects to qualify the <CODE>Model</CODE>
   * @param assignedSource the <CODE>Source</CODE> object to assign to the target
   * @param precedence the precedence
   * @see getDefaultPrecedence
   */
  public void assign(
    String[] qualifyingStrings, 
    Source assignedSource, 
    int precedence) 
  {
    // Literal qualifying strings must cover every model input exactly, one string per input, in
    // the model's input order. A null array or a wrong count is rejected before anything is
    // stored.
    if (    null == qualifyingStrings 
         || qualifyingStrings.length != getModel().getInputs().size())
    {
      throw new oracle.olapi.UnsupportedOperationException();
    }

    Qualification[] qualifications = new Qualification[qualifyingStrings.length];

    // String i qualifies model input i. For example, {"a", "b"} becomes a LiteralQualification of
    // input 0 with "a" and one of input 1 with "b".
    for (int index = 0; index < qualifyingStrings.length; ++index) {
      Source input = (Source)getModel().getInputs().get(index);
      qualifications[index] = new LiteralQualification(input, qualifyingStrings[index]);
    }

    assign(qualifications, assignedSource, precedence);
  }  

  /**
   * Removes the specified <CODE>Assignment</CODE> from this manager.
   * @param assignment the Assignment to remove from this manager.
   */
  public void unassign(Assignment assignment) 
  {
    // Removal goes through the write path, so calling it on an unwritten manager first creates an
    // empty state and then commits that state.
    ModelAssignmentManagerState state = getCurrentStateForWrite();
    state.removeAssignment(assignment);
    setCurrentState(state);
  }

  public final Model getModel() { return m_Model; }
  
  /**
   * Gets the default precedence for <CODE>Assignment</CODE>s created for a 
   * <CODE>Model</CODE>. Defaults to 10. 
   * @return the default precedence for <CODE>Assignment</CODE>s created for 
   * the <CODE>Model</CODE>.
   */
  public int getDefaultPrecedence() 
  {
	// 10 matches the initial value in ModelAssignmentManagerState, so the answer is the same
	// before and after the state is first created.
	if (null == getMetadataStateManager())  return 10;
	return getCurrentStateForRead().getDefaultPrecedence();
  }

  /**
   * Sets the default precedence for <CODE>Assignment</CODE>s created for a 
   * <CODE>Model</CODE>. This setting does not affect any currently existing
   * <CODE>Assignment</CODE> objects.
   * @param precedence the default precedence for <CODE>Assignment</CODE>s created.
   */
  public void setDefaultPrecedence(int precedence) 
  {
    ModelAssignmentManagerState state = getCurrentStateForWrite();
    state.setDefaultPrecedence(precedence);
    setCurrentState(state);
  }

  public void gatherReferencedSources(List gatherInto) 
  {
    gatherReferencedSources(gatherInto, getReadTransaction());
  }
  
  /**
   * Adds the assigned and qualified <CODE>Source</CODE>s of the
   * <CODE>Assignment</CODE>s managed by this manager to the provided list.
   * @param gatherInto the List to append the referenced <CODE>Source</CODE>s to.
   */
  public void gatherReferencedSources(List gatherInto, Transaction transaction) 
  {
    // Appends without removing duplicates. For each assignment it adds the assigned source, then
    // one qualified source per qualification, so two assignments with one qualification each add
    // four entries.
    List assignments = getAssignments(transaction);
    
    for (Assignment assignment : (List<Assignment>)assignments) 
    {
      gatherInto.add(assignment.getAssignedSource());
      
      for (Qualification qualification : (List<Qualification>) assignment.getQualifications()) 
      {
        gatherInto.add(qualification.getQualifiedSource());
      }
    }
  }

  /**
   * Writes XML reflecting the content of the 
   * <CODE>ModelAssignmentManager</CODE>. Generally, end users do not 
   * invoke this function.
   * @param writer the XMLWriter to write the XML to
   */
  public void writeXML(XMLWriter writer)
  {
    writeXML(writer, getReadTransaction());
  }
  
  /**
   * Writes XML reflecting the content of the 
   * <CODE>ModelAssignmentManager</CODE>. Generally, end users do not 
   * invoke this function.
   * @param writer the XMLWriter to write the XML to
   */
  public void writeXML(XMLWriter writer, Transaction transaction)
  {

    // Output shape: an Assignments element containing one Assignment element per assignment, each
    // carrying Precedence and AssignedId attributes and holding one literal qualification element
    // per qualification.
    writer.beginElement(ASSIGNMENTS);
    writer.closeTag();
    
    for (Assignment assignment : (List<Assignment>) getAssignments(transaction))
    {
      writer.beginElement(ASSIGNMENT);
      writer.appendAttribute(PRECEDENCE, Integer.toString(assignment.getPrecedence()));
      writer.appendAttribute(ASSIGNED_ID, assignment.getAssignedSource().getID());
      writer.closeTag();

      // Every qualification is cast to LiteralQualification because only literal values can be
      // written as attributes.
      for (LiteralQualification qualification : (List<LiteralQualification>) assignment.getQualifications())
      {
        writer.beginElement(LITERAL_QUALIFICATION);
        writer.appendAttribute(QUALIFIED_ID, qualification.getQualifiedSource().getID());
        writeLiteralXML(qualification.getLiteral(), writer);
        writer.endElement();
      }
      writer.endElement(ASSIGNMENT);
      writer.newLine();
    }
    writer.endElement(ASSIGNMENTS);
    writer.newLine();
  }

  /**
   * Order of the checks matters only among overlapping types. Boolean and Date are not Numbers, so
   * each literal reaches exactly one branch. Any other type is rejected.
   */
  private void writeLiteralXML(Object literal, XMLWriter writer) 
  {
    if (literal instanceof String)
    {
      writeStringXML((String)literal,	 writer);
    }
    else if (literal instanceof Date)
    {
      writeDateXML((Date)literal, writer);
    }
    else if (literal instanceof Boolean)
    {
      writeBooleanXML((Boolean)literal, writer);
    }
    else if (literal instanceof Number)
    {
      writeNumberXML((Number)literal, writer);
    }
	else
    {
      throw new oracle.olapi.UnsupportedOperationException();
    }
  }
  
  private final void writeStringXML(String value, XMLWriter writer)
  {
    writer.appendAttribute(LITERAL_TYPE, getDataProvider().getStringXMLTag());
    writer.appendAttribute(LITERAL_VALUE, value);
  }
  
  private final void writeDateXML(Date value, XMLWriter writer)
  {
    writer.appendAttribute(LITERAL_TYPE, getDataProvider().getDateXMLTag());
    // Milliseconds are divided by 1000 to give seconds. For example, a getTime() of 1500 is
    // written as 1.
    long seconds = (int)(value.getTime() / 1000l);
    writer.appendAttribute(LITERAL_VALUE, Long.toString(seconds));
  }
  
  private final void writeBooleanXML(Boolean value, XMLWriter writer)
  {
    writer.appendAttribute(LITERAL_TYPE, getDataProvider().getBooleanXMLTag());
    // Writes "True"/"False" with capital letters, not Boolean.toString.
    if (value)
    {
      writer.appendAttribute(LITERAL_VALUE, "True");
	}
	else
	{
      writer.appendAttribute(LITERAL_VALUE, "False");
	}
  }
  
  /**
   * Only the five listed boxed types get a type tag. Other Number subclasses are rejected before
   * any value is written.
   */
  private final void writeNumberXML(Number value, XMLWriter writer)
  {
    if (value instanceof Short)
    {
      writer.appendAttribute(LITERAL_TYPE, getDataProvider().getShortXMLTag());
    }
    else if (value instanceof Integer)
    {
      writer.appendAttribute(LITERAL_TYPE, getDataProvider().getIntegerXMLTag());
    }
    else if (value instanceof Long)
    {
      writer.appendAttribute(LITERAL_TYPE, getDataProvider().getLongXMLTag());
    }
    else if (value instanceof Float)
    {
      writer.appendAttribute(LITERAL_TYPE, getDataProvider().getFloatXMLTag());
    }
    else if (value instanceof Double)
    {
      writer.appendAttribute(LITERAL_TYPE, getDataProvider().getDoubleXMLTag());
    }
	else
	{
      throw new oracle.olapi.UnsupportedOperationException();
    }
    writer.appendAttribute(LITERAL_VALUE, value.toString());
  }

  /**
   * Expects the state manager to exist; callers reach this only after state has been created.
   */
  public Object getTransactionalState(Transaction transaction)
  {
    return getMetadataStateManager().getCurrentStateForRead(transaction);
  }
}
