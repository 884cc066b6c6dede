/*
 * Runs OLAP DML through an initialized SPLExecutor. executeCommand returns what the commands
 * print, as one string, and the evaluate methods convert an expression's result into a Java value
 * of the named type.
 */
package oracle.express.spl;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.DriverManager;
import java.text.SimpleDateFormat;

import oracle.express.ErrorDescription;
import oracle.express.ExpressServerException;
import oracle.jdbc.OracleConnection;

import org.junit.jupiter.api.Test;

/**
 * OLAP DML runs on the server of the connection: commands define and set variables and SHOW
 * prints them, expressions come back typed, NA and errors come back as exceptions.
 */
class SPLExecutorTest
{
  @Test
  void runsCommandsAndEvaluatesExpressionsOnTheServer() throws Exception
  {
    SPLExecutor spl = new SPLExecutor(
      (OracleConnection) DriverManager.getConnection("jdbc:standin:", "scott", "tiger"));
    spl.initialize();

    // Commands may be separated by newlines or semicolons. DEFINE and assignments print nothing,
    // so the result is empty.
    assertEquals("", spl.executeCommand("define n variable integer\ndefine d decimal\ndefine t text\n"
      + "define b boolean; define day date; define m integer"));
    assertEquals("", spl.executeCommand("n = 6 * 7; d = n / 4; t = 'sum'\nb = n GE 40 and not no\n"
      + "day = '2024-01-15'"));
    // The output has one line per SHOW. The decimal 42/4 prints as 10.50, the date as 15JAN24, and
    // m, never assigned, as NA.
    assertEquals("42\n10.50\nsum\nyes\n15JAN24\nNA\n",
      spl.executeCommand("show n\nshow d\nshow t\nshow b\nshow day\nshow m"));

    assertEquals(42, spl.evaluateIntegerExpression("n"));
    assertEquals((short) 40, spl.evaluateShortIntegerExpression("n - 2"));
    assertEquals(10.5, spl.evaluateDecimalExpression("d"), 0);
    // 10.5 / 4.2 is 2.5, compared as a float within 1e-6.
    assertEquals(2.5f, spl.evaluateShortDecimalExpression("d / 4.2"), 1e-6f);
    assertEquals("sum", spl.evaluateStringExpression("t"));
    // A text value containing a newline comes back as one list element per line.
    assertArrayEquals(new String[] {"a", "b"}, spl.evaluateStringListExpression("'a\nb'"));
    assertTrue(spl.evaluateBooleanExpression("d < n and t = 'sum'"));
    // The expected Date is midnight of that day in the default time zone, parsed by
    // SimpleDateFormat.
    assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2024-01-15"), spl.evaluateDateExpression("day"));

    // m is NA, so m + 1 is NA too, and the integer evaluation throws instead of returning a
    // number.
    assertThrows(NAValueException.class, () -> spl.evaluateIntegerExpression("m + 1"));
    ExpressServerException e = assertThrows(ExpressServerException.class, () -> spl.executeCommand("frob n"));
    // The message comes from the first ErrorDescription on the exception's error stack, with the
    // unknown word in upper case.
    assertEquals("FROB is not a command",
      ((ErrorDescription) e.getErrorStack().getErrorDescriptions().get(0)).getMessage());
  }
}
