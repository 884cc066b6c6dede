package oracle.express.aw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import oracle.express.olapi.data.full.ExpressDataProvider;
import oracle.express.olapi.transaction.ExpressTransactionProvider;
import oracle.jdbc.OracleConnection;
import oracle.olapi.data.cursor.CompoundCursor;
import oracle.olapi.data.cursor.ValueCursor;
import oracle.olapi.data.source.BooleanSource;
import oracle.olapi.data.source.NumberSource;
import oracle.olapi.data.source.Source;
import oracle.olapi.data.source.StringSource;
import oracle.olapi.metadata.mdm.MdmLevel;
import oracle.olapi.metadata.mdm.MdmLevelHierarchy;
import oracle.olapi.metadata.mdm.MdmMeasure;
import oracle.olapi.metadata.mdm.MdmMetadataProvider;
import oracle.olapi.metadata.mdm.MdmSource;
import oracle.olapi.metadata.mdm.MdmSourceDefinition;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Operators on measures through the analytic workspace expression factory a caller installs on
 * its data provider. On a server with the workspace support programs, where the measures are
 * mapped to variables of an analytic workspace, the factory's results are custom measures of
 * their cube whose OLAP DML expressions the server works out at each product, NA as the DML has
 * it: arithmetic, comparisons, tests for a value, a choice by a condition and a function. On a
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
    // Installed on this provider, so every operator on its Sources goes through the factory.
    dp.setSourceExpressionFactory(new AWSourceExpressionFactory(dp, mp));
    return dp;
  }

  /** Returns the Source of the measure of the ID. */
  private static Source measure(ExpressDataProvider dp, String id)
  {
    MdmMetadataProvider mp = (MdmMetadataProvider) dp.getDefaultMetadataProvider();
    return ((MdmMeasure) mp.getMetadataObject(id)).getSource();
  }

  /** Returns the Source of the dimension or hierarchy of the ID. */
  private static Source dimension(ExpressDataProvider dp, String id)
  {
    return ((MdmSource) ((MdmMetadataProvider) dp.getDefaultMetadataProvider()).getMetadataObject(id)).getSource();
  }

  /**
   * Commits the Sources, each a custom measure of the cube where the factory is enabled and a plain
   * Source where it is not, and returns each
   * product and the value of each Source there (NA where it has none), read through cursors.
   */
  private static List read(ExpressDataProvider dp, Source[] sources) throws Exception
  {
    // By default each Source is read along PRODUCT alone.
    return read(dp, sources, new Source[] { dimension(dp, "PRODUCT") });
  }

  /** As read(dp, sources), each Source joined with the Sources by and read by the last. */
  private static List read(ExpressDataProvider dp, Source[] sources, Source[] by) throws Exception
  {
    Source[] joined = new Source[sources.length];
    for (int i = 0; i < sources.length; i++)
    {
      // Each Source must be a custom measure exactly when the factory is enabled; otherwise the
      // test would read the wrong kind of Source.
      assertEquals(((AWSourceExpressionFactory) dp.getSourceExpressionFactory()).isEnabled(),
                   sources[i].getDefinition() instanceof MdmSourceDefinition);
      // Each value is labelled by output 0, which is the Source of by joined last.
      joined[i] = sources[i];
      for (int j = 0; j < by.length; j++)
        joined[i] = joined[i].join(by[j]);
    }
    // The Sources are prepared and committed before any cursor manager is made for them.
    dp.getTransactionProvider().prepareCurrentTransaction();
    dp.getTransactionProvider().commitCurrentTransaction();
    List results = new ArrayList();
    for (int i = 0; i < joined.length; i++)
    {
      CompoundCursor cursor = (CompoundCursor) dp.createCursorManager(joined[i]).createCursor();
      StringBuffer values = new StringBuffer();
      // do-while, because the cursor starts on its first position, and that position has to be
      // read before next() moves on.
      do
      {
        ValueCursor value = cursor.getValueCursor();
        values.append(((ValueCursor) cursor.getOutputs().get(0)).getCurrentValue()).append('=')
          .append(value.hasCurrentValue() ? value.getCurrentValue() : "NA").append(' ');
      }
      while (cursor.next());
      results.add(values.toString());
    }
    return results;
  }

  @Test
  void operatorsOnWorkspaceMeasuresAreWorkedOutByTheWorkspace() throws Exception
  {
    ExpressDataProvider dp = connect(DATA);
    // DATA has the support programs, so the factory is enabled here.
    assertTrue(((AWSourceExpressionFactory) dp.getSourceExpressionFactory()).isEnabled());
    NumberSource sales = (NumberSource) measure(dp, "SALES");
    NumberSource cost = (NumberSource) measure(dp, "COST");
    // SALES is 300, 200, 100 and COST is 180, 120, 60 at TOTAL, TV, RADIO, so the sum is 480, 320,
    // 160. SALES/STOCK is 300/12 and 200/8, both 25.
    NumberSource sum = sales.plus(cost);
    MdmMeasure custom = (MdmMeasure) ((MdmSourceDefinition) sum.getDefinition()).getMdmSource();
    // The factory's custom measures belong to SALESCUBE and have IDs with the AWMeasure prefix.
    assertTrue(custom.getID().startsWith("SALESCUBE.MEASURE.AWMeasure"));
    // STOCK has no value at RADIO
    assertEquals(List.of("TOTAL=480.0 TV=320.0 RADIO=160.0 ", "TOTAL=25.0 TV=25.0 RADIO=NA "),
                 read(dp, new Source[] { sum, sales.div((NumberSource) measure(dp, "STOCK")) }));
    dp.close();
  }

  @Test
  void naIsTestedWithEqAndNeAndGivesNaElsewhere() throws Exception
  {
    ExpressDataProvider dp = connect(DATA);
    // STOCK at 12 and 8 is below COST at 180 and 120, so gt is false. At RADIO gt gives NA, while
    // eq and ne treat NA as a value unequal to 60.
    NumberSource stock = (NumberSource) measure(dp, "STOCK");
    NumberSource cost = (NumberSource) measure(dp, "COST");
    // STOCK has no value at RADIO
    assertEquals(List.of("TOTAL=false TV=false RADIO=NA ", "TOTAL=false TV=false RADIO=false ",
                         "TOTAL=true TV=true RADIO=true ", "TOTAL=true TV=true RADIO=false "),
                 read(dp, new Source[] { stock.gt(cost), stock.eq(cost), stock.ne(cost), stock.hasValue() }));
    dp.close();
  }

  @Test
  void impliesTakesTheBranchItsConditionNames() throws Exception
  {
    ExpressDataProvider dp = connect(DATA);
    // With SALES as the yes branch and COST as the no branch: TV gets SALES 200, RADIO gets COST
    // 60, and the NA condition at TOTAL gives NA.
    BooleanSource promo = (BooleanSource) measure(dp, "PROMO");
    // PROMO is yes at TV, no at RADIO, NA at TOTAL
    assertEquals(List.of("TOTAL=NA TV=200.0 RADIO=60.0 "),
                 read(dp, new Source[] { promo.implies((NumberSource) measure(dp, "SALES"),
                                                       (NumberSource) measure(dp, "COST")) }));
    dp.close();
  }

  @Test
  void functionsAreWorkedOutByTheWorkspace() throws Exception
  {
    ExpressDataProvider dp = connect(DATA);
    StringSource label = (StringSource) measure(dp, "LABEL");
    NumberSource stock = (NumberSource) measure(dp, "STOCK");
    // filled or cut to STOCK characters: 12 at TOTAL, 8 at TV, NA at RADIO
    assertEquals(List.of("TOTAL=All products TV=Televisi RADIO=NA "),
                 read(dp, new Source[] { label.textFill(stock) }));
    dp.close();
  }

  @Test
  void lagFamilyRunsAlongTheLevelsOfAHierarchyMappedToTheWorkspace() throws Exception
  {
    ExpressDataProvider dp = connect(DATA);
    MdmMetadataProvider mp = (MdmMetadataProvider) dp.getDefaultMetadataProvider();
    NumberSource sales = (NumberSource) measure(dp, "SALES");
    MdmLevelHierarchy standard = (MdmLevelHierarchy) mp.getMetadataObject("PRODUCT.STD");
    // among the items TV, RADIO (200, 100); TOTAL (300) is alone on its level; a cumulative total
    // lagged (here by -1) is the LAG of the plain one
    MdmLevel top = (MdmLevel) mp.getMetadataObject("PRODUCT.TOTAL");
    // In order: lag 1 gives RADIO the value of TV, 200. movingAverage 1,1 averages the members
    // present, (200+100)/2 = 150 at both items. The cumulative totals are 200 and 300 among the
    // items. Lagged by -1, TV takes RADIO's 300.
    assertEquals(List.of("TOTAL=NA TV=NA RADIO=200.0 ", "TOTAL=300.0 TV=150.0 RADIO=150.0 ",
                         "TOTAL=300.0 TV=200.0 RADIO=300.0 ", "TOTAL=NA TV=300.0 RADIO=NA "),
                 read(dp, new Source[] { sales.lag(standard, 1), sales.movingAverage(standard, 1, 1),
                                         sales.cumulativeTotal(standard, 0, top), sales.cumulativeTotal(standard, -1, top) }));
    // UNITS of all products by the calendar: 2006 (365 days) 50, its quarters (90 to 92 days) 10, 15, 15, 10
    NumberSource units = (NumberSource) measure(dp, "UNITS");
    MdmLevelHierarchy calendar = (MdmLevelHierarchy) mp.getMetadataObject("TIME.CALENDAR");
    // Restricted to TOTAL, so each entry read is one time member for all products.
    Source total = ((StringSource) dimension(dp, "PRODUCT")).selectValues(new String[] { "TOTAL" });
    // With 3 months, each quarter takes the one before it (Q2.06 gets 10). With 182 days, each
    // takes the quarter two back (Q3.06 gets 10, Q4.06 gets 15). Quarters reaching back before
    // 2006 give NA.
    assertEquals(List.of("2006=50.0 Q1.06=NA Q2.06=NA Q3.06=10.0 Q4.06=15.0 ",
                         "2006=50.0 Q1.06=NA Q2.06=10.0 Q3.06=15.0 Q4.06=15.0 "),
                 read(dp, new Source[] { units.lagDays(calendar, 182), units.lagMonths(calendar, 3) },
                      new Source[] { total, dimension(dp, "TIME") }));
    dp.close();
  }

  @Test
  void withoutTheSupportProgramsTheFactoryBuildsPlainSources(@TempDir Path folder) throws Exception
  {
    // the same metadata and workspace variables, on a server without the support programs
    Files.copy(Path.of(DATA, "metadata.xml"), folder.resolve("metadata.xml"));
    Files.copy(Path.of(DATA, "members.xml"), folder.resolve("members.xml"));
    // Removing only the SYS.AWXML element keeps the workspace variables but drops the support
    // programs. (?s) lets the lazy .*? span lines without passing that element's end.
    Files.writeString(folder.resolve("workspaces.xml"),
      Files.readString(Path.of(DATA, "workspaces.xml")).replaceAll("(?s)<Workspace Name=\"SYS.AWXML\">.*?</Workspace>", ""));
    ExpressDataProvider dp = connect(folder.toString());
    assertFalse(((AWSourceExpressionFactory) dp.getSourceExpressionFactory()).isEnabled());
    NumberSource sum = ((NumberSource) measure(dp, "SALES")).plus((NumberSource) measure(dp, "COST"));
    // The plain Source gives the same sums as the custom measure did.
    assertEquals(Arrays.asList(new String[] { "TOTAL=480.0 TV=320.0 RADIO=160.0 " }), read(dp, new Source[] { sum }));
    dp.close();
  }
}
