/*
 * Base for the replay exceptions: records the class that raised it and an optional underlying
 * exception, and builds toString from the origin class name, the subclass's getErrorMessage and
 * the nested exception, e.g. "[...JoinHandler] Could not create a source definition" followed by a
 * "From:" line.
 */
package oracle.express.olapi.replay;

public abstract class NestedException extends Exception {

  private Exception _nested;
  private Class _origin;

  protected abstract String getErrorMessage();

  public NestedException(Class origin, Exception e) {
    _origin = origin;
    _nested = e;
  }

  public Exception getNestedException() {
    return _nested;
  }

  protected String getOriginName() {
    return _origin.getName();
  }

  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append('[').append(getOriginName()).append("] ").append(getErrorMessage());
    Exception e = getNestedException();

    if (e != null)
      sb.append("\nFrom: ").append(e.toString());

    return sb.toString();
  }

  /**
   * Rethrows the wrapped exception itself, not this wrapper; does nothing when there is none.
   */
  public void throwExcpetion() throws Exception {
    if (_nested != null)
      throw _nested;
  }

}
