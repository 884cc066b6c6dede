/*
 * Raised when a NodeContext is built on a null DOM node; records only the originating class, with
 * no node and no cause.
 */
package oracle.express.olapi.replay;

public class NullSourceNodeException extends NestedNodeContextException {

  public NullSourceNodeException(Class e) {
    super(e, null);
  }

  public String getErrorMessage() {
    return "Null Source node encountered.";
  }

}
