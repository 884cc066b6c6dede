package oracle.olapi.data.source;

/**
 * Thrown when a cursor cannot be modified because it is locked.
 */
public class CursorLockException extends java.lang.RuntimeException 
{
 /**
  * Constructs a <code>CursorLockException</code> with no detail message.
  */
  public CursorLockException()
  {
    // Unchecked, so lock conflicts need not be declared by callers.
    super();
  }

 /**
  * Constructs a <code>CursorLockException</code> instance with a specified detail message.
  *
  * @param  message  A description of the exception
  */
  public CursorLockException( String message  ) 
  {
    super( message );  
  }
}
