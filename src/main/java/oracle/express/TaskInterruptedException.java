/*
 * Unchecked exception with an optional message and no further state.
 */
package oracle.express;

public class TaskInterruptedException extends RuntimeException
{
  public TaskInterruptedException()
  { }
  
  public TaskInterruptedException(String s)
  { super(s); }
}
