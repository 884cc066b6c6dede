package oracle.express.idl.ExpressModule;

import java.io.Serializable;

/**
 * One server error: its message text, the source that raised it, its domain and its type. Every
 * helper reads and writes the fields in this order.
 */
public class ErrorDescriptionStruct implements Serializable
{
  /**
   * The zero-arg constructor leaves all four null. The helpers go by declaration order, so the
   * field order must match theirs.
   */
  public String message;
  public String source;
  public DomainEnum domain;
  public ErrorTypeEnum errorType;

  /**
   * zero arg constructor
   */
  public ErrorDescriptionStruct()
  {
  }

  /**
   * all-fields constructor
   */
  public ErrorDescriptionStruct(String message, String source, DomainEnum domain,
                                ErrorTypeEnum errorType)
  {
    this.message = message;
    this.source = source;
    this.domain = domain;
    this.errorType = errorType;
  }
}
