package oracle.olapi;

/**
 * Thrown when a requested operation is not supported.
 */
public class UnsupportedOperationException extends java.lang.RuntimeException {

 /**
  * Constructs a <code>UnsupportedOperationException</code> with no detail message.
  */
  public UnsupportedOperationException() {
    // Unchecked, so callers need not declare it; it shares its simple name with the java.lang
    // class, so imports decide which one is meant.
    super();
  }

 /**
  * Constructs a <code>UnsupportedOperationException</code> instance with a specified detail message.
  *
  * @param  message  A description of the exception
  */
  public UnsupportedOperationException( String message ) {
    super( message );
  }
}
