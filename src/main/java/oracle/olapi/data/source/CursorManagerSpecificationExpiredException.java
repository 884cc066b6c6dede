package oracle.olapi.data.source;

/**
 * Thrown when the specification of a CursorManager has expired.
 */
   public class CursorManagerSpecificationExpiredException extends RuntimeException 
{
 /**
  * Constructs a <code>CursorManagerSpecificationExpiredException</code> with no detail message.
  */
  public CursorManagerSpecificationExpiredException()
  {
    // Unchecked, raised when a specification no longer matches the current definitions, with no
    // declaration needed.
    super();
  }

 /**
  * Constructs a <code>CursorManagerSpecificationExpiredException</code> instance with a specified detail message.
  *
  * @param  message  A description of the exception
  */
  public CursorManagerSpecificationExpiredException( String message  ) 
  {
    super( message );  
  }
}
