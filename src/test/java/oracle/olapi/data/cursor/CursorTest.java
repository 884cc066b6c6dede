/*
 * Each test initializes its own data provider, builds Sources, prepares and commits the current
 * transaction, and only then opens cursor managers and reads through their cursors before closing
 * the provider. The read helper turns a cursor into one line of text, so a whole result can be
 * checked with a single string comparison.
 */
package oracle.olapi.data.cursor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.DriverManager;
import java.util.Properties;

import oracle.express.ExpressServerException;
import oracle.express.olapi.data.full.ExpressDataProvider;
import oracle.express.olapi.transaction.ExpressTransactionProvider;
import oracle.jdbc.OracleConnection;
import oracle.olapi.data.source.CursorManagerSpecification;
import oracle.olapi.data.source.NumberSource;
import oracle.olapi.data.source.Source;
import oracle.olapi.data.source.StringSource;
import oracle.olapi.metadata.mdm.MdmMeasure;
import oracle.olapi.metadata.mdm.MdmMetadataProvider;
import oracle.olapi.metadata.mdm.MdmPrimaryDimension;
import oracle.olapi.transaction.TransactionProvider;

import org.junit.jupiter.api.Test;

/**
 * Cursors as a caller opens them: Sources built on a data provider and committed, a cursor
 * manager for each and its cursor, whose values, positions and extents the server hands out in
 * blocks of the cursor's fetch size (a dimension's members come from the server's data folder); a
 * position past the extent is out of bounds, and a Source the server fails on (a division by
 * zero asked to be an error) is the server's error. A measure joined to its dimensions (all of
 * them or a selection) gives its value at each of their members, NA where its workspace
 * variable has none. Selecting, removing, finding the positions of or appending the
 * values of other Sources goes by those Sources' values.
 */
class CursorTest
{
  /**
   * Returns each row of the Source's cursor: its outputs' values, then = and its value; of a Source
   * without outputs, its values.
   */
  private static String read(ExpressDataProvider dp, Source source)
  {
    // A Source without outputs gives a ValueCursor, and one with outputs gives a CompoundCursor.
    Cursor cursor = dp.createCursorManager(source).createCursor();
    StringBuffer rows = new StringBuffer();
    do
    {
      ValueCursor value = (cursor instanceof ValueCursor) ? (ValueCursor) cursor : null;
      if (value == null)
      {
        // The outputs, joined by "/", come first in a row, in the order getOutputs lists them.
        CompoundCursor compound = (CompoundCursor) cursor;
        for (int i = 0; i < compound.getOutputs().size(); i++)
          rows.append(i > 0 ? "/" : "").append(((ValueCursor) compound.getOutputs().get(i)).getCurrentValue());
        rows.append('=');
        value = compound.getValueCursor();
      }
      // A cell with no value, such as Q4.06/RADIO below, is written as NA rather than read.
      rows.append(value.hasCurrentValue() ? value.getCurrentValue() : "NA").append(' ');
    }
    while (cursor.next());
    return rows.toString();
  }

  @Test
  void readsMeasuresByTheirDimensions() throws Exception
  {
    OracleConnection conn = (OracleConnection) DriverManager.getConnection("jdbc:standin:", "scott", "tiger");
    ExpressDataProvider dp = new ExpressDataProvider(conn, new ExpressTransactionProvider(), new Properties());
    dp.initialize();
    MdmMetadataProvider mp = (MdmMetadataProvider) dp.getDefaultMetadataProvider();
    // The cast to StringSource is what gives access to selectValues(String[]) below.
    StringSource product = (StringSource) ((MdmPrimaryDimension) mp.getMetadataObject("PRODUCT")).getSource();
    Source time = ((MdmPrimaryDimension) mp.getMetadataObject("TIME")).getSource();
    Source sales = ((MdmMeasure) mp.getMetadataObject("SALES")).getSource();
    Source units = ((MdmMeasure) mp.getMetadataObject("UNITS")).getSource();
    Source byProduct = sales.join(product);
    // The last Source joined becomes the first output and changes slowest, which is why the rows
    // run TIME-major: 2006/TV, 2006/RADIO, Q1.06/TV, and so on.
    Source byBoth = units.join(product.selectValues(new String[] { "TV", "RADIO" })).join(time);
    dp.getTransactionProvider().prepareCurrentTransaction();
    dp.getTransactionProvider().commitCurrentTransaction();

    // The members come in PRODUCT's order: TOTAL, TV, RADIO.
    assertEquals("TOTAL=300.0 TV=200.0 RADIO=100.0 ", read(dp, byProduct));
    // The selection keeps TV and RADIO, in that order, and drops TOTAL. The expected string is the
    // ten resulting cells.
    assertEquals("2006/TV=35.0 2006/RADIO=15.0 Q1.06/TV=5.0 Q1.06/RADIO=5.0 Q2.06/TV=10.0 Q2.06/RADIO=5.0 "
      + "Q3.06/TV=10.0 Q3.06/RADIO=5.0 Q4.06/TV=10.0 Q4.06/RADIO=NA ", read(dp, byBoth));
    dp.close();
  }

  @Test
  void readsValuesPositionsAndExtents() throws Exception
  {
    OracleConnection conn = (OracleConnection) DriverManager.getConnection("jdbc:standin:", "scott", "tiger");
    ExpressDataProvider dp = new ExpressDataProvider(conn, new ExpressTransactionProvider(), new Properties());
    dp.initialize();
    TransactionProvider tp = dp.getTransactionProvider();
    StringSource list = dp.createListSource(new String[] { "a", "b", "c" });
    NumberSource range = dp.createRangeSource(1, 3);
    Source joined = list.join(range);
    Source sums = ((NumberSource) range.value()).plus(10).join(range);
    Source unknown = range.div(0, true);
    MdmMetadataProvider mp = (MdmMetadataProvider) dp.getDefaultMetadataProvider();
    Source product = ((MdmPrimaryDimension) mp.getMetadataObject("PRODUCT")).getSource();
    tp.prepareCurrentTransaction();
    tp.commitCurrentTransaction();

    ValueCursor values = (ValueCursor) dp.createCursorManager(list).createCursor();
    // Positions are 1-based: the first value is at position 1, and the extent 3 is the last valid
    // position.
    assertEquals(3, values.getExtent());
    assertEquals("a", values.getCurrentValue());
    assertTrue(values.next());
    assertEquals("b", values.getCurrentString());
    assertEquals(2, values.getPosition());
    values.setPosition(3);
    assertEquals("c", values.getCurrentValue());
    assertFalse(values.next());
    // Setting a position past the extent is accepted. The error comes only when a value is read
    // there.
    values.setPosition(4);
    assertThrows(PositionOutOfBoundsException.class, values::getCurrentValue);

    CursorManagerSpecification spec = dp.createCursorManagerSpecification(joined);
    // With a fetch size of 2, the 9 tuples reach the client in five blocks, so reading them all
    // crosses every block boundary.
    spec.getRootCursorSpecification().setDefaultFetchSize(2);
    CompoundCursor tuples = (CompoundCursor) dp.createCursorManager(spec).createCursor();
    ValueCursor output = (ValueCursor) tuples.getOutputs().get(0);
    ValueCursor value = tuples.getValueCursor();
    assertEquals(2, tuples.getFetchSize());
    assertEquals(9, tuples.getExtent());
    StringBuffer read = new StringBuffer();
    do
      read.append(output.getCurrentValue()).append(value.getCurrentValue()).append(' ');
    while (tuples.next());
    // The range output varies slowest and the list value fastest.
    assertEquals("1a 1b 1c 2a 2b 2c 3a 3b 3c ", read.toString());
    // Position 5 is the second tuple under range 2, so both child cursors sit at position 2. The
    // value's extent is counted within its parent and is 3, not 9.
    tuples.setPosition(5);
    assertEquals(2, output.getPosition());
    assertEquals(2, value.getPosition());
    assertEquals(3, value.getExtent());
    // Moving the output to 3 keeps the value at its position 2, so the compound position becomes
    // (3 − 1) × 3 + 2 = 8, whose value is "b".
    output.setPosition(3);
    assertEquals(8, tuples.getPosition());
    assertEquals("b", value.getCurrentValue());

    CompoundCursor plusTen = (CompoundCursor) dp.createCursorManager(sums).createCursor();
    plusTen.setPosition(3);
    // Position 3 pairs range value 3 with 3 + 10 = 13.
    assertEquals(3, ((ValueCursor) plusTen.getOutputs().get(0)).getCurrentInteger());
    assertEquals(13, plusTen.getValueCursor().getCurrentInteger());

    ValueCursor members = (ValueCursor) dp.createCursorManager(product).createCursor();
    // The dimension's three members come from the server, with TOTAL first.
    assertEquals(3, members.getExtent());
    assertEquals("TOTAL", members.getCurrentValue());

    // The server's failure surfaces when the cursor manager is created, before any cursor exists.
    assertThrows(ExpressServerException.class, () -> dp.createCursorManager(unknown));
    dp.close();
  }


  @Test
  void selectsRemovesAndFindsTheValuesOfSources() throws Exception
  {
    OracleConnection conn = (OracleConnection) DriverManager.getConnection("jdbc:standin:", "scott", "tiger");
    ExpressDataProvider dp = new ExpressDataProvider(conn, new ExpressTransactionProvider(), new Properties());
    dp.initialize();
    StringSource list = dp.createListSource(new String[] { "a", "b", "c" });
    Source selected = list.selectValue(dp.createConstantSource("b"));
    Source removed = list.removeValue(dp.createConstantSource("b"));
    // Positions are 1-based, so "c" in a, b, c is at position 3.
    Source position = list.positionOfValue(dp.createConstantSource("c"));
    // The appended Sources' values follow the list's own values, in array order.
    Source appended = list.appendValues(new Source[] { dp.createListSource(new String[] { "x", "y" }) });
    dp.getTransactionProvider().prepareCurrentTransaction();
    dp.getTransactionProvider().commitCurrentTransaction();

    assertEquals("b ", read(dp, selected));
    assertEquals("a c ", read(dp, removed));
    assertEquals("3 ", read(dp, position));
    assertEquals("a b c x y ", read(dp, appended));
    dp.close();
  }
}
