/*
 * Unchecked exception with an optional message and no further state.
 */
package oracle.express;

public class UnexpectedException extends RuntimeException
{
  public UnexpectedException()
  { }
  
  public UnexpectedException(String s)
  { super(s); }
}
