package oracle.express.olapi.replay;

/**
 * Destination for the XML text produced by the definition writers.
 */
public interface OutputHandler {

  /**
   * Writes one complete XML document.
   */
  public void write(String data);

}
