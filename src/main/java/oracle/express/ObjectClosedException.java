package oracle.express;

/**
 * This exception is thrown by an implementation of OLAPI when one of its
 * methods has been called on an object that has been closed. This behavior
 * is standard when methods are called on an object after oracle.util.Closeable.close()
 * has been invoked on the object.
 **/
public class ObjectClosedException
  extends IllegalStateException
{
  /**
   * Extends IllegalStateException, so handlers for that type also catch this one.
   */
  public ObjectClosedException()
  {
    super();
  }
  
  public ObjectClosedException(final String message)
  {
    super(message);
  }
}
