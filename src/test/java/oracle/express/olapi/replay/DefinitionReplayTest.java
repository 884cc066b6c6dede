/*
 * Builds Sources on an initialized data provider, writes their definitions to XML with
 * DefinitionWriter, and reads them back through a DefinitionReader bound to that provider's
 * metadata provider. Writing and reading both happen before the transaction is committed. Only
 * after the commit are cursors opened over three of the read Sources, to check their values.
 */
package oracle.express.olapi.replay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.sql.DriverManager;
import java.util.NoSuchElementException;
import java.util.Properties;

import oracle.express.mdm.MdmMetadataProvider;
import oracle.express.olapi.data.full.ExpressDataProvider;
import oracle.express.olapi.transaction.ExpressTransactionProvider;
import oracle.jdbc.OracleConnection;
import oracle.olapi.data.cursor.CompoundCursor;
import oracle.olapi.data.cursor.ValueCursor;
import oracle.olapi.data.source.NumberSource;
import oracle.olapi.data.source.Source;
import oracle.olapi.data.source.StringSource;

import org.junit.jupiter.api.Test;

/**
 * Replay: Sources written by DefinitionWriter are read back by DefinitionReader with the same
 * definitions, so writing them again gives the same document and a cursor reads their values; a
 * metadata Source is found again through the metadata provider; a top element that the document
 * lacks is a NoSuchElementException.
 */
class DefinitionReplayTest
{
  @Test
  void readsBackWhatItWrote() throws Exception
  {
    Properties props = new Properties();
    // The property has to be in place before the provider is constructed and initialized, because
    // the Properties object is handed to the constructor.
    props.setProperty("MdmCompatibilityMode", "9.2");
    OracleConnection conn = (OracleConnection) DriverManager.getConnection("jdbc:standin:", "scott", "tiger");
    ExpressDataProvider dp = new ExpressDataProvider(conn, new ExpressTransactionProvider(), props);
    dp.initialize();
    MdmMetadataProvider mp = (MdmMetadataProvider) dp.getDefaultMetadataProvider();
    StringSource list = dp.createListSource(new String[] { "a", "b", "c" });
    NumberSource range = dp.createRangeSource(1, 3);
    // The array mixes joins, value, selection, arithmetic, position, alias, distinct, a constant
    // and a metadata Source. Entries 0, 2 and 8 are read through cursors later, so their order
    // matters.
    Source[] sources = { list.join(range), range.value(), list.selectValues(dp.createListSource(new String[] { "b" })),
      dp.createListSource(new int[] { 4, 5 }).plus(range).times(2.5), list.position(), list.alias(), list.distinct(),
      dp.createConstantSource("x"), mp.getSource("PRODUCT").join(list) };
    DefinitionWriter writer = new DefinitionWriter();
    // Both XML strings in the round-trip check come from this one writer with these parameters, so
    // they can be compared as exact text.
    writer.getParameters().setIncludeXMLHeader(false);
    String xml = writer.write(sources);

    DefinitionReader reader = new DefinitionReader(mp);
    // With null as the second argument, no top element is named. The reader returns the Sources in
    // their written order, which the index-based reads below rely on.
    Source[] read = reader.getSources(xml, null);

    // Round trip: rewriting the read Sources must give the very same text.
    assertEquals(xml, writer.write(read));
    assertThrows(NoSuchElementException.class, () -> reader.getSources(xml, "NoSuchElement"));
    dp.getTransactionProvider().prepareCurrentTransaction();
    dp.getTransactionProvider().commitCurrentTransaction();
    CompoundCursor tuples = (CompoundCursor) dp.createCursorManager(read[0]).createCursor();
    // Range 1..3 is the outer output and the list is the inner value. Positions 1–3 are range 1
    // with a, b, c, and positions 4–6 are range 2, so position 6 is (2, "c").
    tuples.setPosition(6);
    assertEquals(2, ((ValueCursor) tuples.getOutputs().get(0)).getCurrentValue());
    assertEquals("c", tuples.getValueCursor().getCurrentValue());
    ValueCursor selected = (ValueCursor) dp.createCursorManager(read[2]).createCursor();
    assertEquals(1, selected.getExtent());
    assertEquals("b", selected.getCurrentValue());
    CompoundCursor members = (CompoundCursor) dp.createCursorManager(read[8]).createCursor();
    // Three list values times three PRODUCT members gives nine. Position 4 is the first member,
    // TOTAL, under the list's second value, "b".
    assertEquals(9, members.getExtent());
    members.setPosition(4);
    assertEquals("b", ((ValueCursor) members.getOutputs().get(0)).getCurrentValue());
    assertEquals("TOTAL", members.getValueCursor().getCurrentValue());
    dp.close();
  }
}
