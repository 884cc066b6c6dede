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
import oracle.olapi.data.cursor.ValueCursor;
import oracle.olapi.data.source.Source;
import oracle.olapi.transaction.TransactionProvider;

import org.junit.jupiter.api.Test;

/**
 * A data provider's exception definition writer: when the server fails to make a cursor manager
 * for a Source, the writer hands its output handler the Source's definitions with the error, a
 * document DefinitionReader reads the Source back from: the server fails on the Source read back
 * in the same way, and a cursor reads the values of one of its outputs.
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
    // The output handler adds one document to written for each Source the server fails on.
    dp.setExceptionDefinitionWriter(new ExceptionDefinitionWriter(writer, written::add));
    // a division by zero asked to be an error, at each of a list's values and a range's
    Source unknown = dp.createConstantSource(1).div(0, true).join(dp.createListSource(new String[] { "a", "b" }))
      .join(dp.createRangeSource(1, 2));
    TransactionProvider tp = dp.getTransactionProvider();
    tp.prepareCurrentTransaction();
    tp.commitCurrentTransaction();

    // The message is kept so that the failure on the read-back Source can be compared with it.
    String message = assertThrows(ExpressServerException.class, () -> dp.createCursorManager(unknown)).toString();

    assertTrue(message.contains("division by zero"), message);
    // One failed cursor manager gives exactly one document.
    assertEquals(1, written.size());
    String xml = (String) written.get(0);
    assertTrue(xml.contains("<Error class=\"oracle.express.ExpressServerException\">"), xml);
    Source[] read = new DefinitionReader((MdmMetadataProvider) dp.getDefaultMetadataProvider()).getSources(xml, null);
    // Written again without the error, the Source read back has the same definitions as the one
    // that failed.
    assertEquals(writer.write(unknown), writer.write(read));
    // The Sources read back are new, so they are committed before a cursor manager is asked for.
    tp.prepareCurrentTransaction();
    tp.commitCurrentTransaction();
    // The read-back Source fails in the same way, and the writer hands out a second document.
    assertEquals(message, assertThrows(ExpressServerException.class, () -> dp.createCursorManager(read[0])).toString());
    assertEquals(2, written.size());
    // The first output is the range, the Source joined last. Its cursor reads without an error.
    ValueCursor output = (ValueCursor) dp.createCursorManager((Source) read[0].getOutputs().get(0)).createCursor();
    StringBuffer values = new StringBuffer();
    do
      values.append(output.getCurrentValue()).append(' ');
    while (output.next());
    assertEquals("1 2 ", values.toString());
    dp.close();
  }
}
