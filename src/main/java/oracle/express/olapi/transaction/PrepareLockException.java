package oracle.express.olapi.transaction;

import java.util.Locale;
import java.util.MissingResourceException;

import oracle.olapi.HasLocalizedMessage;
import oracle.olapi.transaction.NotCommittableException;
import oracle.olapi.transaction.Transaction;

/**
 * This is a subclass of NotCommittableException thrown when a subtransaction cannot be
 * prepared because another subtransaction of the same parent holds the prepare lock.
 *
 */

public class PrepareLockException
  extends NotCommittableException
  implements HasLocalizedMessage
{

  /**
   * The sibling that held the parent's prepare lock when this exception was thrown.
   */
  ExpressTransaction _prepareLock = null;
  ExpressTransaction _subtransaction = null;

  PrepareLockException(ExpressTransaction prepareLock,
                       ExpressTransaction subtransaction)
  {
    super();
    _prepareLock = prepareLock;
    _subtransaction = subtransaction;
  }

  /**
   * Returns localized message for this Exception.
   *
   * @exception MissingResourceException
   *              - Thrown if resource bundle cannot be loaded.
   */
  public String getLocalizedMessage(Locale locale)
    throws MissingResourceException
  {
    java.util.ResourceBundle rb = ResourceBundleHelper._getResourceBundle(locale);

    // The message is the fixed "PrepareLock" text, and it does not name either transaction.
    return rb.getString("PrepareLock");
  }

  /**
   * Returns localized message for this Exception in the default Locale.
   */

  public String getLocalizedMessage()
  {
    return getLocalizedMessage(Locale.getDefault());
  }

  public String getMessage()
  {
    // getMessage returns the message for the default locale, so a missing bundle here throws
    // MissingResourceException.
    return getLocalizedMessage();
  }

  public Transaction getSubtransaction()
  {
    return _subtransaction;
  }

  public Transaction getLockTransaction()
  {
    return _prepareLock;
  }

}
