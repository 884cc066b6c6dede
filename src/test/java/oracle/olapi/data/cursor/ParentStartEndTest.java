/*
 * Builds a ragged Source, then asks its specification for extents and parent starts and ends on
 * both outputs, but only for the parent start on the value cursor. It reads these at positions in
 * the first and third fetch blocks, and checks that the parent end that was not asked for is
 * refused.
 */
package oracle.olapi.data.cursor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.sql.DriverManager;
import java.util.Iterator;
import java.util.Properties;

import oracle.express.olapi.data.full.ExpressDataProvider;
import oracle.express.olapi.transaction.ExpressTransactionProvider;
import oracle.jdbc.OracleConnection;
import oracle.olapi.data.source.CompoundCursorSpecification;
import oracle.olapi.data.source.CursorManagerSpecification;
import oracle.olapi.data.source.CursorSpecification;
import oracle.olapi.data.source.NumberSource;
import oracle.olapi.data.source.Source;
import oracle.olapi.transaction.TransactionProvider;

import org.junit.jupiter.api.Test;

/**
 * A compound cursor over a ragged Source, each number n up to a number r under each of two
 * letters: its outputs and value cursor give their extents within their parent's current values
 * and, as their specifications ask, the positions of the compound at which their current values
 * start and end, also in a later block; a cursor whose specification does not ask has none.
 */
class ParentStartEndTest
{
  @Test
  void readsExtentsAndParentStartsAndEnds() throws Exception
  {
    OracleConnection conn = (OracleConnection) DriverManager.getConnection("jdbc:standin:", "scott", "tiger");
    ExpressDataProvider dp = new ExpressDataProvider(conn, new ExpressTransactionProvider(), new Properties());
    dp.initialize();
    TransactionProvider tp = dp.getTransactionProvider();
    NumberSource r = dp.createRangeSource(1, 3);
    NumberSource n = dp.createRangeSource(1, 3);
    // The outputs are the list (outer) and r. The value is each n with n ≤ r, so r = 1, 2, 3 carry
    // 1, 2 and 3 numbers: six tuples per letter, twelve in all.
    Source ragged = n.select(((NumberSource) n.value()).le(r.value())).join(r)
      .join(dp.createListSource(new String[] { "x", "y" }));
    tp.prepareCurrentTransaction();
    tp.commitCurrentTransaction();

    CursorManagerSpecification spec = dp.createCursorManagerSpecification(ragged);
    CompoundCursorSpecification root = (CompoundCursorSpecification) spec.getRootCursorSpecification();
    // With a fetch size of 4, positions 1–4, 5–8 and 9–12 form three blocks. Position 3 falls in
    // the first block, and positions 9 and 11 in the third.
    root.setDefaultFetchSize(4);
    for (Iterator i = root.getOutputs().iterator(); i.hasNext();)
    {
      CursorSpecification output = (CursorSpecification) i.next();
      output.setExtentCalculationSpecified(true);
      output.setParentStartCalculationSpecified(true);
      output.setParentEndCalculationSpecified(true);
    }
    root.getValueCursorSpecification().setParentStartCalculationSpecified(true);
    CompoundCursor tuples = (CompoundCursor) dp.createCursorManager(spec).createCursor();
    ValueCursor letter = (ValueCursor) tuples.getOutputs().get(0);
    ValueCursor upTo = (ValueCursor) tuples.getOutputs().get(1);
    ValueCursor number = tuples.getValueCursor();

    assertEquals(12, tuples.getExtent());
    // Under "x", r = 1 is at position 1, r = 2 at 2–3 and r = 3 at 4–6. So position 3 is r = 2,
    // and the letter spans 1–6.
    tuples.setPosition(3);
    assertEquals(2, upTo.getCurrentInteger());
    assertEquals(1, letter.getParentStart());
    assertEquals(6, letter.getParentEnd());
    assertEquals(2, upTo.getParentStart());
    assertEquals(3, upTo.getParentEnd());
    // r = 2 carries two numbers. The current one, 2, starts at position 3.
    assertEquals(2, number.getExtent());
    assertEquals(3, number.getParentStart());

    // Under "y", r = 1 is at position 7, r = 2 at 8–9 and r = 3 at 10–12, and the letter spans
    // 7–12.
    tuples.setPosition(9);
    assertEquals("y", letter.getCurrentValue());
    assertEquals(2, letter.getExtent());
    assertEquals(7, letter.getParentStart());
    assertEquals(12, letter.getParentEnd());
    assertEquals(3, upTo.getExtent());
    assertEquals(8, upTo.getParentStart());
    assertEquals(9, upTo.getParentEnd());
    // The number keeps its position 2 within the new parent r = 3, so the compound moves to 10 + 1
    // = 11, where that number starts.
    upTo.setPosition(3);
    assertEquals(3, number.getExtent());
    assertEquals(11, number.getParentStart());
    assertEquals(11, tuples.getPosition());

    // The value cursor's specification asked only for its parent start, so its parent end throws.
    assertThrows(NotSpecifiedException.class, number::getParentEnd);
    dp.close();
  }
}
