package oracle.express.olapi.replay;

/**
 * Exception raised while reading a definition node; it records the node being read, if any.
 */
public abstract class NestedNodeContextException extends NestedException {

  /**
   * The node being read when the exception was raised, or null.
   */
  protected NodeContext _node;

  /**
   * Records the raising class, the node being read (or null) and the cause (or null).
   */
  public NestedNodeContextException(Class origin, NodeContext node, Exception e) {
    // The origin and cause are handed to NestedException; only the node is kept here, and it may
    // be null.
    super(origin, e);
    _node = node;
  }

  /**
   * Without a cause.
   */
  public NestedNodeContextException(Class origin, NodeContext node) {
    this(origin, node, null);
  }

}
