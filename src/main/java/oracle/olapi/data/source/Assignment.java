package oracle.olapi.data.source;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Assigns a Source to the values of a model's inputs that its
 * qualifications select. Of several assignments that apply, the one with
 * the higher precedence wins.
 */
public final class Assignment
{
  private Model m_Model;
  private List m_Qualifications;
  private Source m_AssignedSource;
  private int m_Precedence;

  /**
   * Creates an assignment for the given model.
   *
   * @param model the model assigned to
   * @param qualifications the qualifications of the model's inputs
   * @param assignedSource the Source assigned
   * @param precedence the precedence of the assignment
   */
  public Assignment(Model model, Qualification[] qualifications, Source assignedSource,
                    int precedence)
  {
    m_Model = model;
    // Arrays.asList wraps the caller's array without copying it, so later writes to that array
    // show through this list.
    m_Qualifications = Collections.unmodifiableList(Arrays.asList(qualifications));
    m_AssignedSource = assignedSource;
    m_Precedence = precedence;
  }

  /**
   * Returns the Source assigned.
   */
  public final Source getAssignedSource()
  {
    return m_AssignedSource;
  }

  /**
   * Returns the qualifications of the assignment, in the order given.
   */
  public final List getQualifications()
  {
    return m_Qualifications;
  }

  /**
   * Returns the precedence of the assignment.
   */
  public final int getPrecedence()
  {
    return m_Precedence;
  }

  /**
   * Returns a copy of this assignment with copies of its qualifications.
   */
  public final Assignment createCopy()
  {
    Qualification[] qualifications = new Qualification[m_Qualifications.size()];
    for (int i = 0; i < qualifications.length; i++)
      qualifications[i] = ((Qualification)m_Qualifications.get(i)).createCopy();
    // Only the qualifications are new; the model, the assigned Source and the precedence are
    // shared with the copy.
    return new Assignment(m_Model, qualifications, m_AssignedSource, m_Precedence);
  }

  /**
   * Makes the same assignment in another model, with every qualification of
   * <code>oldSource</code> made a qualification of <code>newSource</code>.
   *
   * @param model the model to assign to
   * @param oldSource the qualified Source to replace
   * @param newSource the Source that replaces it
   */
  public final void assign(CustomModel model, Source oldSource, Source newSource)
  {
    Qualification[] qualifications = new Qualification[m_Qualifications.size()];
    for (int i = 0; i < qualifications.length; i++)
      qualifications[i] = ((Qualification)m_Qualifications.get(i)).clone(oldSource, newSource);
    // Nothing is stored here; the target model makes and keeps the new assignment at the same
    // precedence.
    model.assign(qualifications, m_AssignedSource, m_Precedence);
  }
}
