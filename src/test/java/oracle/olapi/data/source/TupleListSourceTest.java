package oracle.olapi.data.source;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.sql.DriverManager;
import java.util.List;
import java.util.Properties;

import oracle.express.olapi.data.full.ExpressDataProvider;
import oracle.express.olapi.transaction.ExpressTransactionProvider;
import oracle.jdbc.OracleConnection;
import oracle.olapi.data.cursor.CompoundCursor;
import oracle.olapi.data.cursor.ValueCursor;
import oracle.olapi.transaction.TransactionProvider;

import org.junit.jupiter.api.Test;

/**
 * A list of tuples as a caller uses it: the first column is the value, the others are the
 * outputs (the last column the first output), read through a compound cursor where equal output
 * values in a row make one entry; a Boolean column reads as booleans. Tuples of unequal length
 * or column types give no Source; a list of tuples of Sources has their type.
 */
class TupleListSourceTest
{
  @Test
  void readsTuplesAsValuesByOutputs() throws Exception
  {
    OracleConnection conn = (OracleConnection) DriverManager.getConnection("jdbc:standin:", "scott", "tiger");
    ExpressDataProvider dp = new ExpressDataProvider(conn, new ExpressTransactionProvider(), new Properties());
    dp.initialize();
    TransactionProvider tp = dp.getTransactionProvider();
    // The first column is the value and the last column is output 0, so tuples sharing one read
    // under a single entry of that output.
    Integer one = new Integer(1);
    Source tuples = dp.createListSource(new Object[][] {
      { Boolean.TRUE, "x", one }, { Boolean.FALSE, "y", one }, { Boolean.TRUE, "y", new Integer(2) } });
    // Tuples of unequal length give no Source.
    assertNull(dp.createListSource(new Object[][] { { "a", one }, { "b" } }));
    // An Integer and a String in the same column give no Source.
    assertNull(dp.createListSource(new Object[][] { { "a", one }, { "b", "c" } }));
    // a list of tuples of Sources takes its type from the first Source
    Source sources = dp.createListSource(new Object[][] { { dp.createConstantSource("p") }, { dp.createConstantSource("q") } });
    assertEquals(dp.getFundamentalMetadataProvider().getStringDataType().getSource(), sources.getDataType());
    tp.prepareCurrentTransaction();
    tp.commitCurrentTransaction();

    CompoundCursor cursor = (CompoundCursor) dp.createCursorManager(tuples).createCursor();
    List outputs = cursor.getOutputs();
    StringBuffer read = new StringBuffer();
    // Each row reads as the last column, then the middle column, then the Boolean value.
    do
      read.append(((ValueCursor) outputs.get(0)).getCurrentInteger()).append(((ValueCursor) outputs.get(1))
        .getCurrentString()).append('=').append(cursor.getValueCursor().getCurrentBoolean()).append(' ');
    while (cursor.next());
    assertEquals("1x=true 1y=false 2y=true ", read.toString());
    // Output 0 holds only 1 and 2, since equal values in a row make one entry.
    assertEquals(2, ((ValueCursor) outputs.get(0)).getExtent());
    dp.close();
  }
}
