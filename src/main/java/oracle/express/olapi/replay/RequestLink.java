package oracle.express.olapi.replay;

/**
 * Link of a chain of responsibility: a request goes down the chain to the first link that can
 * handle it.
 */
public abstract class RequestLink {

  private RequestLink _next;

  /**
   * Links this handler in front of next, which may be null at the end of the chain.
   */
  public RequestLink(RequestLink next) {
    _next = next;
  }

  /**
   * True when this link handles the request.
   */
  protected abstract boolean canHandle(Object request);

  /**
   * Handles a request this link claimed and returns its result.
   */
  protected abstract Object doHandle(Object request) throws Exception;

  /**
   * Returns this link or the first later link that can handle the request, or null when none can.
   */
  protected RequestLink findHandler(Object request) {
    RequestLink link = this;
    // Each link that cannot handle the request passes it on; a null next link ends the chain.
    while (link != null && !link.canHandle(request))
      link = link._next;

    // Null means no link claimed the request, and the caller decides what that means.
    return link;
  }

}
