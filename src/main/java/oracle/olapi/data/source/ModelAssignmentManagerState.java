/*
 * Holds an assignment list and a default precedence, starting at 10, as a metadata state. Lookups
 * return the assignment whose qualification list equals the given one. Clone builds a new state
 * with the same precedence and the createCopy result of each assignment, so adding to or removing
 * from the clone's list leaves this list unchanged.
 */
package oracle.olapi.data.source;

import java.util.ArrayList;
import java.util.List;

import oracle.olapi.transaction.metadataStateManager.MetadataState;

/**
 * This class represents the transactional state of a <CODE>ModelAssignmentManager</CODE>. It contains all of the
 * <CODE>ModelAssignmentManager</CODE>'s transactional metadata. 
 */
class ModelAssignmentManagerState implements MetadataState 
{
  private List m_Assignments = null;
  private int m_DefaultPrecedence = 10;

  public ModelAssignmentManagerState() 
  {
    m_Assignments = new ArrayList();
  }

  public List getAssignments() 
  {
    return m_Assignments;
  }
  
  /**
   * Returns the first assignment whose qualification list equals the given list under List.equals,
   * so both element order and element equality count; returns null when none match.
   */
  Assignment getAssignment(List qualifications) 
  {
    for (Assignment assignment : (List<Assignment>)getAssignments()) {
      if (assignment.getQualifications().equals(qualifications)) {
        return assignment;
      }
    }
    return null;
  }

  public void addAssignment(Assignment assignment) 
  {
    m_Assignments.add(assignment);
  }
  
  public void removeAssignment(Assignment assignment) 
  {
    // List.remove drops only the first equal element, and an absent assignment leaves the list
    // unchanged.
    m_Assignments.remove(assignment);
  }

  public int getDefaultPrecedence() {
    return m_DefaultPrecedence;
  }
  
  public void setDefaultPrecedence(int precedence) {
    m_DefaultPrecedence = precedence;
  }

  public Object clone() 
  {
    ModelAssignmentManagerState cloned = new ModelAssignmentManagerState();
    cloned.setDefaultPrecedence(getDefaultPrecedence());
    
    for (Assignment assignment  : (List<Assignment>)getAssignments()) {
      cloned.addAssignment(assignment.createCopy());
    }
    
    return cloned;
  }  
}
