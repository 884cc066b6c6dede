package oracle.express.olapi.transaction.resource;

import java.util.ListResourceBundle;

/**
 * Default messages of the transaction package, used when no bundle matches the locale.
 */
public final class TransactionBundle extends ListResourceBundle
{

  public Object[][] getContents()
  {
    return _contents;
  }

  /**
   * Messages are looked up by key, so the key must stay the same in every locale bundle.
   */
  private static final Object[][] _contents = new Object[][]
  {
    {"PrepareLock", "The subtransaction cannot be prepared because another " +
                    "subtransaction of the same transaction is being prepared."}
  };

}
