package oracle.olapi.data.source;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.express.idl.util.XMLWriter;
import oracle.olapi.transaction.Transaction;

/**
 * A model made by the application, whose values come from the assignments
 * made to it.
 *
 * @see DataProvider#createModel
 */
public final class CustomModel implements Model
{
  private String m_ID;
  private List m_Inputs;
  private Source m_Type;
  private List m_Outputs;
  private List m_ParentModels;
  /**
   * The transaction the model was made in; it is the active transaction until an assignment is
   * made.
   */
  private Transaction m_Transaction;
  private ModelAssignmentManager m_Manager;

  CustomModel(DataProvider dataProvider, Source[] inputs, Source type, Source[] outputs,
              Model[] parentModels, Transaction transaction)
  {
    // A fresh ID for every model, so two models with equal inputs and type still differ by ID.
    m_ID = dataProvider._getSourceIDProvider().createCustomModelID();
    // Inputs may not be null: Arrays.asList fails on a null array, unlike outputs and parent
    // models below.
    m_Inputs = Collections.unmodifiableList(Arrays.asList(inputs));
    m_Type = type;
    // A null array gives the shared immutable empty list, so getOutputs never returns null.
    m_Outputs = (null == outputs) ? Collections.EMPTY_LIST
                                  : Collections.unmodifiableList(Arrays.asList(outputs));
    m_ParentModels = (null == parentModels) ? Collections.EMPTY_LIST
                                            : Collections.unmodifiableList(Arrays.asList(parentModels));
    m_Transaction = transaction;
    // The manager is made last and is given this model, so every field is already set when it
    // reads them.
    m_Manager = new ModelAssignmentManager(this, dataProvider);
  }

  public final String getID()
  {
    return m_ID;
  }

  public final List getInputs()
  {
    return m_Inputs;
  }

  public final List getOutputs()
  {
    return m_Outputs;
  }

  public final List getParentModels()
  {
    return m_ParentModels;
  }

  public final Source getType()
  {
    return m_Type;
  }

  public final List getAssignments()
  {
    return m_Manager.getAssignments();
  }

  public final Source createSolvedSource()
  {
    return m_Manager.createSolvedSource();
  }

  /**
   * Assigns a Source to the value of the model's single input given by
   * <code>qualifyingString</code>, at the default precedence.
   */
  public final void assign(String qualifyingString, Source assignedSource)
  {
    m_Manager.assign(qualifyingString, assignedSource);
  }

  /**
   * Assigns a Source to the value of the model's single input given by
   * <code>qualifyingString</code>, at the given precedence.
   */
  public final void assign(String qualifyingString, Source assignedSource, int precedence)
  {
    m_Manager.assign(qualifyingString, assignedSource, precedence);
  }

  /**
   * Assigns a Source to the values of the model's inputs that the
   * qualifications select, at the given precedence.
   */
  public final void assign(Qualification[] qualifications, Source assignedSource, int precedence)
  {
    m_Manager.assign(qualifications, assignedSource, precedence);
  }

  /**
   * Writes the assignments of the model, as seen in the given transaction.
   */
  public final void writeXMLForAssignments(XMLWriter writer, Transaction transaction)
  {
    m_Manager.writeXML(writer, transaction);
  }

  /**
   * Adds the assigned and qualified Sources of the assignments, as seen in
   * the given transaction, to the list.
   */
  public final void gatherSourcesInAssignments(List sources, Transaction transaction)
  {
    m_Manager.gatherReferencedSources(sources, transaction);
  }

  public final Transaction getActiveTransaction()
  {
    Transaction transaction = m_Manager.getActiveTransaction();
    // While the manager returns null, the transaction the model was made in stands in.
    return (null == transaction) ? m_Transaction : transaction;
  }

  /**
   * The state of the assignments once one is made; before that the model
   * does not change and is its own state.
   */
  public final Object getTransactionalState(Transaction transaction)
  {
    // A null state manager means no assignment has been made yet, and the manager's state is not
    // asked for.
    if (null == m_Manager.getMetadataStateManager())
      return this;
    return m_Manager.getTransactionalState(transaction);
  }
}
