package oracle.express.olapi.replay;

/**
 * Builds the object for a node through a chain of handlers. The chain is built on first use, so
 * subclasses may set up their own fields before their handlers are made.
 */
abstract class ElementFactory {

  private Providers _providers;
  private XMLNodeHandler _handlers = null;

  ElementFactory(Providers p) {
    _providers = p;
  }

  /**
   * Returns the first handler of the chain.
   */
  protected abstract XMLNodeHandler initHandlers();

  Providers getProviders() {
    return _providers;
  }

  /**
   * Builds the object for the node with the first handler that claims it; a node that no handler
   * claims is invalid.
   */
  Object create(NodeContext node) throws InvalidSourceNodeException {
    // Built here rather than in the constructor, so that subclass fields set after super() already
    // exist when initHandlers runs.
    if (_handlers == null)
      _handlers = initHandlers();

    XMLNodeHandler handler = (XMLNodeHandler) _handlers.findHandler(node);
    if (handler == null)
      throw new InvalidSourceNodeException(getClass(), node);

    return handler.doHandle((Object) node);
  }

}
