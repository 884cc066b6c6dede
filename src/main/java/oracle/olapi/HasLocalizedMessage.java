package oracle.olapi;

import java.util.Locale;

/**
 * Implemented by objects, mostly exceptions, whose message is read from a resource bundle and so
 * can be given in any locale that has one.
 */
public interface HasLocalizedMessage
{
  /**
   * Returns the message in the given locale.
   */
  public String getLocalizedMessage(Locale locale);

  /**
   * Returns the message in the default locale.
   */
  public String getLocalizedMessage();
}
