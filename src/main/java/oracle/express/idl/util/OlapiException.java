/*
 * Unchecked exception carrying a public name and description; the no-argument form leaves both
 * null for callers to fill, while the others also set the message and trace.
 */
package oracle.express.idl.util;

import java.io.Serializable;

/**
 * The exception class for OLAPI IDL exceptions, carrying the exception
 * name and description.
 * <br>
 */
public final class OlapiException extends RuntimeException implements Serializable
{
  public String name;
  public String description;

  public OlapiException()
  {
  }

  public OlapiException(String name, String description)
  {
    super(description);
    this.name = name;
    this.description = description;

    if (OlapiTracer.isTracingEnabled()) {
      OlapiTracer.log("OlapiException.constructor: name = " + name +
                      ", description = " + description);
    }
  }

  public OlapiException(Object e)
  {
    // Wrapping a NumberFormatException with message "bad" gives name
    // "java.lang.NumberFormatException" and description "java.lang.NumberFormatException: bad"; a
    // non-Exception gets an empty message part.
    this(e.getClass().getName(),
          e.getClass().getName() + ": " +
         ((e instanceof Exception) ? ((Exception)e).getMessage() : ""));

    if (OlapiTracer.isTracingEnabled())
    {
      if (e instanceof Exception)
      {
        OlapiTracer.log((Exception)e);
      }
    }
  }
}
