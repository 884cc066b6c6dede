package oracle.express;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Locale;

import oracle.express.connection.ConnectionFailureException;
import oracle.express.connection.InvalidVersionConnectionFailureException;
import oracle.express.idl.ExpressModule.DomainEnum;
import oracle.express.idl.ExpressModule.ErrorClassEnum;
import oracle.express.idl.ExpressModule.ErrorDescriptionStruct;
import oracle.express.idl.ExpressModule.ErrorTypeEnum;
import oracle.express.idl.ExpressModule.ExpressException;

import org.junit.jupiter.api.Test;

/**
 * Server errors and connection failures take their text from the base bundles in English and
 * from a locale's bundle where one exists.
 */
class LocalizedServerErrorTest
{
  @Test
  void messagesComeFromTheBundleOfTheLocale()
  {
    // ResourceBundle falls back to the default locale's bundle before the base one.
    Locale saved = Locale.getDefault();
    Locale.setDefault(Locale.US);
    try
    {
      ExpressException e = new ExpressException();
      e.errorClass = ErrorClassEnum.EXPRESS_FAILURE;
      e.errorDescriptions = new ErrorDescriptionStruct[] {
        new ErrorDescriptionStruct("No such cube", "resolve", DomainEnum.MDP, ErrorTypeEnum.GENERIC)};
      ErrorStack stack = new ExpressServerException(e).getErrorStack();

      String english = "Error class: Express failure\nServer error descriptions:\n"
        + "MDP: No such cube, Generic in resolve\n";
      assertEquals(english, stack.getLocalizedMessage(Locale.ENGLISH));
      assertEquals(english, stack.getLocalizedMessage(Locale.ROOT));
      assertEquals("Classe di errore: Errore di Express\nDescrizioni errore server:\n"
        + "MDP: No such cube, Generico in resolve\n", stack.getLocalizedMessage(Locale.ITALIAN));

      ConnectionFailureException failure = new InvalidVersionConnectionFailureException();
      assertEquals("The server's IDL version is incompatible with the client's IDL version.",
        failure.getMessage());
      assertEquals("La versione IDL del server non \u00e8 compatibile con la versione IDL del client.",
        failure.getLocalizedMessage(Locale.ITALIAN));
    }
    finally
    {
      Locale.setDefault(saved);
    }
  }
}
