package oracle.express.aw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.DriverManager;
import java.util.Properties;

import oracle.express.olapi.data.full.ExpressDataProvider;
import oracle.express.olapi.transaction.ExpressTransactionProvider;
import oracle.jdbc.OracleConnection;
import oracle.olapi.data.cursor.CompoundCursor;
import oracle.olapi.data.cursor.ValueCursor;
import oracle.olapi.data.source.NumberSource;
import oracle.olapi.data.source.Source;
import oracle.olapi.metadata.mdm.MdmMeasure;
import oracle.olapi.metadata.mdm.MdmMetadataProvider;
import oracle.olapi.metadata.mdm.MdmPrimaryDimension;
import oracle.olapi.metadata.mdm.MdmSourceDefinition;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Operators on measures through the analytic workspace expression factory a caller installs on
 * its data provider. On a server with the workspace support programs, where SALES and COST are
 * mapped to variables of an analytic workspace, a sum and a difference of them are custom
 * measures of their cube whose OLAP DML expressions the server works out at each product. On a
 * server without the support programs the factory is disabled and builds the plain Sources, whose
 * values the server works out from the measures' own.
 */
class AWSourceExpressionFactoryTest
{
  private static final String DATA = "stubs/standin/data";

  /** Connects to the stand-in server of the data folder and installs the factory. */
  private static ExpressDataProvider connect(String folder) throws Exception
  {
    Properties info = new Properties();
    info.setProperty("user", "scott");
    info.setProperty("standin.data", folder);
    OracleConnection conn = (OracleConnection) DriverManager.getConnection("jdbc:standin:", info);
    ExpressDataProvider dp = new ExpressDataProvider(conn, new ExpressTransactionProvider(), new Properties());
    dp.initialize();
    MdmMetadataProvider mp = (MdmMetadataProvider) dp.getDefaultMetadataProvider();
    dp.setSourceExpressionFactory(new AWSourceExpressionFactory(dp, mp));
    return dp;
  }

  /** Returns the Source of the measure of the ID. */
  private static NumberSource measure(ExpressDataProvider dp, String id)
  {
    MdmMetadataProvider mp = (MdmMetadataProvider) dp.getDefaultMetadataProvider();
    return (NumberSource) ((MdmMeasure) mp.getMetadataObject(id)).getSource();
  }

  /** Returns each product and the value of the Source there, read through a cursor. */
  private static String read(ExpressDataProvider dp, Source source)
  {
    CompoundCursor cursor = (CompoundCursor) dp.createCursorManager(source).createCursor();
    StringBuffer values = new StringBuffer();
    do
      values.append(((ValueCursor) cursor.getOutputs().get(0)).getCurrentValue()).append('=')
        .append(cursor.getValueCursor().getCurrentValue()).append(' ');
    while (cursor.next());
    return values.toString();
  }

  @Test
  void operatorsOnWorkspaceMeasuresAreWorkedOutByTheWorkspace() throws Exception
  {
    ExpressDataProvider dp = connect(DATA);
    assertTrue(((AWSourceExpressionFactory) dp.getSourceExpressionFactory()).isEnabled());
    NumberSource sum = measure(dp, "SALES").plus(measure(dp, "COST"));
    NumberSource margin = measure(dp, "SALES").minus(measure(dp, "COST"));
    MdmMeasure custom = (MdmMeasure) ((MdmSourceDefinition) sum.getDefinition()).getMdmSource();
    assertTrue(custom.getID().startsWith("SALESCUBE.MEASURE.AWMeasure"));
    Source product = ((MdmPrimaryDimension) ((MdmMetadataProvider) dp.getDefaultMetadataProvider())
      .getMetadataObject("PRODUCT")).getSource();
    Source sums = sum.join(product);
    Source margins = margin.join(product);
    dp.getTransactionProvider().prepareCurrentTransaction();
    dp.getTransactionProvider().commitCurrentTransaction();
    assertEquals("TOTAL=480.0 TV=320.0 RADIO=160.0 ", read(dp, sums));
    assertEquals("TOTAL=120.0 TV=80.0 RADIO=40.0 ", read(dp, margins));
    dp.close();
  }

  @Test
  void withoutTheSupportProgramsTheFactoryBuildsPlainSources(@TempDir Path folder) throws Exception
  {
    // the same metadata and workspace variables, on a server without the support programs
    Files.copy(Path.of(DATA, "metadata.xml"), folder.resolve("metadata.xml"));
    Files.copy(Path.of(DATA, "members.xml"), folder.resolve("members.xml"));
    Files.writeString(folder.resolve("workspaces.xml"),
      Files.readString(Path.of(DATA, "workspaces.xml")).replaceAll("(?s)<Workspace Name=\"SYS.AWXML\">.*?</Workspace>", ""));
    ExpressDataProvider dp = connect(folder.toString());
    assertFalse(((AWSourceExpressionFactory) dp.getSourceExpressionFactory()).isEnabled());
    NumberSource sum = measure(dp, "SALES").plus(measure(dp, "COST"));
    assertFalse(sum.getDefinition() instanceof MdmSourceDefinition);
    Source product = ((MdmPrimaryDimension) ((MdmMetadataProvider) dp.getDefaultMetadataProvider())
      .getMetadataObject("PRODUCT")).getSource();
    Source sums = sum.join(product);
    dp.getTransactionProvider().prepareCurrentTransaction();
    dp.getTransactionProvider().commitCurrentTransaction();
    assertEquals("TOTAL=480.0 TV=320.0 RADIO=160.0 ", read(dp, sums));
    dp.close();
  }
}
