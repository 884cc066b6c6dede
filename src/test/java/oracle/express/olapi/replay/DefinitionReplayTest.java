package oracle.express.olapi.replay;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.DriverManager;
import java.util.Properties;

import oracle.express.mdm.MdmMetadataProvider;
import oracle.express.olapi.data.full.ExpressDataProvider;
import oracle.express.olapi.transaction.ExpressTransactionProvider;
import oracle.jdbc.OracleConnection;
import oracle.olapi.data.source.NumberSource;
import oracle.olapi.data.source.Source;
import oracle.olapi.data.source.StringSource;

import org.junit.jupiter.api.Test;

/**
 * Replay: Sources written by DefinitionWriter are read back by DefinitionReader with the same
 * definitions, so writing them again gives the same document; a metadata Source is found again
 * through the metadata provider.
 */
class DefinitionReplayTest
{
  @Test
  void readsBackWhatItWrote() throws Exception
  {
    Properties props = new Properties();
    props.setProperty("MdmCompatibilityMode", "9.2");
    OracleConnection conn = (OracleConnection) DriverManager.getConnection("jdbc:standin:", "scott", "tiger");
    ExpressDataProvider dp = new ExpressDataProvider(conn, new ExpressTransactionProvider(), props);
    dp.initialize();
    MdmMetadataProvider mp = (MdmMetadataProvider) dp.getDefaultMetadataProvider();
    StringSource list = dp.createListSource(new String[] { "a", "b", "c" });
    NumberSource range = dp.createRangeSource(1, 3);
    Source[] sources = { list.join(range), range.value(), list.selectValues(dp.createListSource(new String[] { "b" })),
      dp.createListSource(new int[] { 4, 5 }).plus(range).times(2.5), list.position(), list.alias(), list.distinct(),
      dp.createConstantSource("x"), mp.getSource("PRODUCT").join(list) };
    DefinitionWriter writer = new DefinitionWriter();
    writer.getParameters().setIncludeXMLHeader(false);
    String xml = writer.write(sources);

    Source[] read = new DefinitionReader(mp).getSources(xml, null);

    assertEquals(xml, writer.write(read));
    dp.close();
  }
}
