package oracle.express;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.sql.DriverManager;
import java.util.Locale;
import java.util.Properties;

import oracle.express.connection.ConnectionFailureException;
import oracle.express.connection.InvalidVersionConnectionFailureException;
import oracle.express.olapi.data.full.ExpressDataProvider;
import oracle.express.olapi.transaction.ExpressTransactionProvider;
import oracle.jdbc.OracleConnection;
import oracle.olapi.metadata.MetadataProvider;

import org.junit.jupiter.api.Test;

/**
 * Server errors and connection failures take their text from the base bundles in English and
 * from a locale's bundle where one exists: the error of a failing call to the server (here a
 * metadata object it lacks) and a connection failure.
 */
class LocalizedServerErrorTest
{
  @Test
  void messagesComeFromTheBundleOfTheLocale() throws Exception
  {
    // ResourceBundle falls back to the default locale's bundle before the base one.
    Locale saved = Locale.getDefault();
    Locale.setDefault(Locale.US);
    try
    {
      OracleConnection conn = (OracleConnection) DriverManager.getConnection("jdbc:standin:", "scott", "tiger");
      ExpressDataProvider dp = new ExpressDataProvider(conn, new ExpressTransactionProvider(), new Properties());
      dp.initialize();
      MetadataProvider mp = dp.getDefaultMetadataProvider();
      // The stack is read after dp.close() below, so its localized messages must be built from the
      // stack alone.
      ErrorStack stack = assertThrows(ExpressServerException.class, () -> mp.getMetadataObject("NO.SUCH.CUBE"))
        .getErrorStack();
      dp.close();

      String english = "Error class: Express failure\nServer error descriptions:\n"
        + "ENG: no metadata object NO.SUCH.CUBE, Generic in \n";
      assertEquals(english, stack.getLocalizedMessage(Locale.ENGLISH));
      // ROOT has no bundle of its own and gets the base English text.
      assertEquals(english, stack.getLocalizedMessage(Locale.ROOT));
      // The header and the word Generic are translated, while the server's own description stays
      // as it was sent.
      assertEquals("Classe di errore: Errore di Express\nDescrizioni errore server:\n"
        + "ENG: no metadata object NO.SUCH.CUBE, Generico in \n", stack.getLocalizedMessage(Locale.ITALIAN));

      // Built with no connection, so a connection failure's text comes from the bundles alone.
      ConnectionFailureException failure = new InvalidVersionConnectionFailureException();
      assertEquals("The server's IDL version is incompatible with the client's IDL version.",
        failure.getMessage());
      assertEquals("La versione IDL del server non \u00e8 compatibile con la versione IDL del client.",
        failure.getLocalizedMessage(Locale.ITALIAN));
    }
    finally
    {
      // Restores the default even when an assertion fails, so later tests see the JVM's own
      // locale.
      Locale.setDefault(saved);
    }
  }
}
