/*
 * Builds Sources over number, string, date and boolean parameters and a Source whose inputs stay
 * unmatched, commits them, and then reads them through value cursors. Each read comes after a
 * parameter's setValue or a change to a cursor input's value, so each assertion checks that the
 * cursor fetches again with the latest value. The Sources are all built before the commit, and the
 * cursor managers are made after it.
 */
package oracle.olapi.data.source;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.sql.DriverManager;
import java.util.Date;
import java.util.Properties;

import oracle.express.olapi.data.full.ExpressDataProvider;
import oracle.express.olapi.transaction.ExpressTransactionProvider;
import oracle.jdbc.OracleConnection;
import oracle.olapi.data.cursor.CursorInput;
import oracle.olapi.data.cursor.CursorManager;
import oracle.olapi.data.cursor.NoDataAvailableException;
import oracle.olapi.data.cursor.ValueCursor;
import oracle.olapi.transaction.TransactionProvider;

import org.junit.jupiter.api.Test;

/**
 * Parameters as a caller uses them: Sources of Parameters, read through cursors that fetch again
 * with the values the caller sets (two cursor managers made at once share a parameter), and cursor
 * inputs whose values a cursor reads at each fetch, for the input Sources the caller sets; a value
 * that selects nothing leaves no data.
 */
class ParameterTest
{
  @Test
  void readsTheValuesParametersAndCursorInputsHaveAtEachFetch() throws Exception
  {
    OracleConnection conn = (OracleConnection) DriverManager.getConnection("jdbc:standin:", "scott", "tiger");
    ExpressDataProvider dp = new ExpressDataProvider(conn, new ExpressTransactionProvider(), new Properties());
    dp.initialize();
    TransactionProvider tp = dp.getTransactionProvider();
    // limit starts at 2, so the sums read 10 + 2 = 12 and 20 + 2 = 22 until it is set.
    NumberParameter limit = new NumberParameter(dp, 2);
    NumberSource limitSource = dp.createParameterizedSource(limit);
    // Both sums depend on the same parameter, so one setValue changes what both cursors read.
    Source[] sums = { limitSource.plus(10), limitSource.plus(20) };
    StringParameter name = new StringParameter(dp, "b");
    // Selects the list value equal to the parameter's value, so it reads "b" at first and "c"
    // after name is set.
    Source picked = dp.createListSource(new String[] { "a", "b", "c" }).selectValues(dp.createParameterizedSource(name));
    DateParameter day = new DateParameter(dp, new Date(0));
    BooleanParameter on = new BooleanParameter(dp, true);
    // The date is selected only while on is true, so setting it false leaves no value and the read
    // throws NoDataAvailableException.
    Source days = dp.createParameterizedSource(day).select(dp.createParameterizedSource(on));
    NumberSource range = dp.createRangeSource(1, 3);
    NumberSource other = dp.createRangeSource(4, 6);
    // range and other stay as inputs of sum, and the cursor inputs supply their values at each
    // fetch.
    Source sum = ((NumberSource) range.value()).plus((NumberSource) other.value());
    tp.prepareCurrentTransaction();
    tp.commitCurrentTransaction();

    // Made in one call, so both cursors see each change to limit: after setValue(5) they read 15
    // and 25.
    CursorManager[] managers = dp.createCursorManagers(sums);
    ValueCursor ten = (ValueCursor) managers[0].createCursor();
    ValueCursor twenty = (ValueCursor) managers[1].createCursor();
    assertEquals(12, ten.getCurrentInteger());
    assertEquals(22, twenty.getCurrentInteger());
    limit.setValue(5);
    assertEquals(15, ten.getCurrentInteger());
    assertEquals(25, twenty.getCurrentInteger());
    // Set as a long and read through getCurrentValue as a Number: 7 + 10 = 17.
    limit.setValue(7L);
    assertEquals(17, ((Number) ten.getCurrentValue()).intValue());
    ValueCursor one = (ValueCursor) dp.createCursorManager(picked).createCursor();
    assertEquals("b", one.getCurrentValue());
    name.setValue("c");
    assertEquals("c", one.getCurrentValue());
    ValueCursor when = (ValueCursor) dp.createCursorManager(days).createCursor();
    assertEquals(new Date(0), when.getCurrentDate());
    day.setValue(new Date(86400000L));
    assertEquals(new Date(86400000L), when.getCurrentDate());
    on.setValue(false);
    assertThrows(NoDataAvailableException.class, when::getCurrentValue);

    // The order of the input Sources matches the order of the CursorInput array, so the first
    // input gives range's value and the second gives other's value.
    SpecifiedCursorManager byInputs =
      dp.createCursorManager(dp.createCursorManagerSpecification(sum), new Source[] { range, other });
    // This is a one-element array so the lambda reads whatever at[0] holds at fetch time: 2 + 5 =
    // 7, then 3 + 5 = 8.
    final int[] at = { 2 };
    ValueCursor sumAt = (ValueCursor) byInputs.createCursor(new CursorInput[] {
      () -> Integer.valueOf(at[0]), () -> Integer.valueOf(5) });
    assertEquals(7, sumAt.getCurrentInteger());
    at[0] = 3;
    assertEquals(8, sumAt.getCurrentInteger());
    // After the swap, the first input supplies other and the second supplies range, so the new
    // cursor reads 6 + 3 = 9.
    byInputs.setInputSources(new Source[] { other, range });
    tp.prepareCurrentTransaction();
    tp.commitCurrentTransaction();
    sumAt = (ValueCursor) byInputs.createCursor(new CursorInput[] {
      () -> Integer.valueOf(6), () -> Integer.valueOf(at[0]) });
    assertEquals(9, sumAt.getCurrentInteger());
    dp.close();
  }
}
