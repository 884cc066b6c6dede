package oracle.express.olapi.replay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import oracle.express.ExpressServerException;
import oracle.express.mdm.MdmMetadataProvider;
import oracle.express.olapi.data.full.ExpressDataProvider;
import oracle.express.olapi.transaction.ExpressTransactionProvider;
import oracle.jdbc.OracleConnection;
import oracle.olapi.data.cursor.CompoundCursor;
import oracle.olapi.data.cursor.ValueCursor;
import oracle.olapi.data.source.Source;
import oracle.olapi.transaction.TransactionProvider;

import org.junit.jupiter.api.Test;

/**
 * A data provider's exception definition writer: when the server fails to make a cursor manager
 * for a Source, the writer hands its output handler the Source's definitions with the error, a
 * document DefinitionReader reads the Source back from: the server fails on the Source read back
 * in the same way, and a cursor reads the values of its output.
 */
class ExceptionDefinitionWriterTest
{
  @Test
  void writesTheDefinitionsOfASourceTheServerFailsOn() throws Exception
  {
    OracleConnection conn = (OracleConnection) DriverManager.getConnection("jdbc:standin:", "scott", "tiger");
    // DefinitionReader takes its data provider from a 9.2-compatible metadata provider
    Properties props = new Properties();
    props.setProperty("MdmCompatibilityMode", "9.2");
    ExpressDataProvider dp = new ExpressDataProvider(conn, new ExpressTransactionProvider(), props);
    dp.initialize();
    DefinitionWriter writer = new DefinitionWriter();
    writer.getParameters().setIncludeXMLHeader(false);
    List written = new ArrayList();
    dp.setExceptionDefinitionWriter(new ExceptionDefinitionWriter(writer, written::add));
    // the server does not serve an output that is itself compound
    Source joined = dp.createListSource(new String[] { "a", "b" }).join(dp.createRangeSource(1, 2));
    Source unknown = dp.createListSource(new String[] { "x", "y" }).join(joined);
    TransactionProvider tp = dp.getTransactionProvider();
    tp.prepareCurrentTransaction();
    tp.commitCurrentTransaction();

    String message = assertThrows(ExpressServerException.class, () -> dp.createCursorManager(unknown)).getMessage();

    assertEquals(1, written.size());
    String xml = (String) written.get(0);
    assertTrue(xml.contains("<Error class=\"oracle.express.ExpressServerException\">"), xml);
    Source[] read = new DefinitionReader((MdmMetadataProvider) dp.getDefaultMetadataProvider()).getSources(xml, null);
    assertEquals(writer.write(unknown), writer.write(read));
    tp.prepareCurrentTransaction();
    tp.commitCurrentTransaction();
    assertEquals(message, assertThrows(ExpressServerException.class, () -> dp.createCursorManager(read[0])).getMessage());
    assertEquals(2, written.size());
    CompoundCursor output = (CompoundCursor) dp.createCursorManager((Source) read[0].getOutputs().get(0)).createCursor();
    StringBuffer values = new StringBuffer();
    do
      values.append(((ValueCursor) output.getOutputs().get(0)).getCurrentValue())
        .append(output.getValueCursor().getCurrentValue()).append(' ');
    while (output.next());
    assertEquals("1a 1b 2a 2b ", values.toString());
    dp.close();
  }
}
