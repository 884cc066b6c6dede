package oracle.olapi.metadata.mdm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.DriverManager;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import oracle.express.olapi.data.full.ExpressDataProvider;
import oracle.express.olapi.transaction.ExpressTransactionProvider;
import oracle.jdbc.OracleConnection;
import oracle.olapi.data.cursor.CompoundCursor;
import oracle.olapi.data.cursor.ValueCursor;
import oracle.olapi.data.source.Source;
import oracle.olapi.internal.DeepCopyPolicy;
import oracle.olapi.metadata.mtm.MtmFirstLastAggregationStep;
import oracle.olapi.metadata.mtm.MtmLiteralExpression;
import oracle.olapi.metadata.mtm.MtmSolvedRollupCubeDimensionality;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Metadata browsing: from the root schema of a data provider's default metadata provider down to
 * a dimension's hierarchies and levels and to a measure, and the mapping objects (a cube's
 * dimensionality, an aggregation step), each object fetched from the server's metadata file as it
 * is first reached. A fetched object copies (its data type kept), and so does a custom measure
 * with its model; a fetched object stays fetched when the provider flushes deleted objects. The
 * members of hierarchies and levels and the values of the attributes the dimensions name come from
 * the server's data folder, read through cursors; asked for unique or ODBO values, the server
 * gives members in the form the library's value converter reads. Metadata read from a file the
 * data provider names (XMLMetadataFile) browses and reads alike; a file the parser refuses fails
 * the first fetch.
 */
class MetadataBrowsingTest
{
  /**
   * Returns each value of the Source's cursor after the value of its output, NA for none, a date
   * as its day in UTC.
   */
  private static String read(ExpressDataProvider dp, Source source)
  {
    CompoundCursor cursor = (CompoundCursor) dp.createCursorManager(source).createCursor();
    StringBuffer rows = new StringBuffer();
    do
    {
      ValueCursor value = cursor.getValueCursor();
      Object v = value.hasCurrentValue() ? value.getCurrentValue() : "NA";
      rows.append(((ValueCursor) cursor.getOutputs().get(0)).getCurrentValue()).append('=')
        .append(v instanceof Date ? ((Date) v).toInstant().toString().substring(0, 10) : v).append(' ');
    }
    while (cursor.next());
    return rows.toString();
  }

  @Test
  void readsHierarchiesLevelsAndTheirAttributes() throws Exception
  {
    OracleConnection conn = (OracleConnection) DriverManager.getConnection("jdbc:standin:", "scott", "tiger");
    ExpressDataProvider dp = new ExpressDataProvider(conn, new ExpressTransactionProvider(), new Properties());
    dp.initialize();
    MdmMetadataProvider mp = (MdmMetadataProvider) dp.getDefaultMetadataProvider();
    MdmStandardDimension product = (MdmStandardDimension) mp.getMetadataObject("PRODUCT");
    MdmLevelHierarchy standard = (MdmLevelHierarchy) product.getDefaultHierarchy();
    Source parents = standard.getParentAttribute().getSource().join(standard.getSource());
    MdmTimeDimension time = (MdmTimeDimension) mp.getMetadataObject("TIME");
    MdmLevel quarter = (MdmLevel) ((MdmLevelHierarchy) time.getDefaultHierarchy()).getLevels().get(1);
    Source endDates = time.getEndDateAttribute().getSource().join(quarter.getSource());
    dp.getTransactionProvider().prepareCurrentTransaction();
    dp.getTransactionProvider().commitCurrentTransaction();

    assertEquals("TOTAL=NA TV=TOTAL RADIO=TOTAL ", read(dp, parents));
    assertEquals("Q1.06=2006-03-31 Q2.06=2006-06-30 Q3.06=2006-09-30 Q4.06=2006-12-31 ", read(dp, endDates));
    dp.close();
  }

  @Test
  void servesMembersInTheFormTheConnectionAsksFor() throws Exception
  {
    String[][] forms = { { "HierarchyValueType", "unique" }, { "ODBOMode", "YES" } };
    for (int i = 0; i < forms.length; i++)
    {
      OracleConnection conn = (OracleConnection) DriverManager.getConnection("jdbc:standin:", "scott", "tiger");
      Properties props = new Properties();
      props.setProperty(forms[i][0], forms[i][1]);
      ExpressDataProvider dp = new ExpressDataProvider(conn, new ExpressTransactionProvider(), props);
      dp.initialize();
      MdmMetadataProvider mp = (MdmMetadataProvider) dp.getDefaultMetadataProvider();
      MdmStandardDimension product = (MdmStandardDimension) mp.getMetadataObject("PRODUCT");
      MdmLevelHierarchy standard = (MdmLevelHierarchy) product.getDefaultHierarchy();
      MdmLevel total = (MdmLevel) standard.getLevels().get(0);
      MdmLevel item = (MdmLevel) standard.getLevels().get(1);
      Source parents = product.getParentAttribute().getSource().join(item.getSource());
      Source sales = ((MdmMeasure) mp.getMetadataObject("SALES")).getSource().join(product.getSource());
      dp.getTransactionProvider().prepareCurrentTransaction();
      dp.getTransactionProvider().commitCurrentTransaction();

      String tv = new MdmDimensionMemberInfo(item, "TV").getUniqueValue();
      String radio = new MdmDimensionMemberInfo(item, "RADIO").getUniqueValue();
      String top = new MdmDimensionMemberInfo(total, "TOTAL").getUniqueValue();
      assertEquals(tv + "=" + top + " " + radio + "=" + top + " ", read(dp, parents));
      assertEquals(top + "=300.0 " + tv + "=200.0 " + radio + "=100.0 ", read(dp, sales));
      MdmDimensionMemberInfo member = mp.getValueConverter().convertUniqueValueToMemberInfo(product, tv);
      assertSame(item, member.getLevel());
      assertEquals("TV", member.getLocalValue());
      dp.close();
    }
  }

  @Test
  void browsesFromTheRootSchema() throws Exception
  {
    OracleConnection conn = (OracleConnection) DriverManager.getConnection("jdbc:standin:", "scott", "tiger");
    ExpressDataProvider dp = new ExpressDataProvider(conn, new ExpressTransactionProvider(), new Properties());
    dp.initialize();
    MdmMetadataProvider mp = (MdmMetadataProvider) dp.getDefaultMetadataProvider();

    MdmSchema root = mp.getRootSchema();
    assertEquals("RootSchema", root.getID());
    assertEquals("ROOT", root.getName());
    assertEquals("MEASURES", root.getMeasureDimension().getName());

    List dimensions = root.getDimensions();
    assertEquals(1, dimensions.size());
    MdmStandardDimension product = (MdmStandardDimension) dimensions.get(0);
    assertEquals("PRODUCT", product.getID());
    assertEquals("Product", product.getDescription());

    MdmLevelHierarchy hierarchy = (MdmLevelHierarchy) product.getDefaultHierarchy();
    assertEquals(List.of(hierarchy), product.getHierarchies());
    assertEquals("STANDARD", hierarchy.getName());
    assertSame(product, hierarchy.getPrimaryDimension());
    List levels = hierarchy.getLevels();
    assertEquals("TOTAL", ((MdmLevel) levels.get(0)).getName());
    assertEquals("PRODUCT.ITEM", ((MdmLevel) levels.get(1)).getID());
    assertSame(hierarchy, ((MdmLevel) levels.get(1)).getLevelHierarchy());

    MdmMeasure sales = (MdmMeasure) root.getMeasures().get(0);
    assertEquals("SALES", sales.getName());
    assertEquals(List.of(product), sales.getDimensions());
    assertSame(sales, mp.getMetadataObject("SALES"));

    MtmSolvedRollupCubeDimensionality rollup =
      (MtmSolvedRollupCubeDimensionality) mp.fetchMetadataObject("SALESCUBE.AW.PRODUCT");
    assertEquals(List.of(mp.fetchMetadataObject("SALESAW.TOTAL"), mp.fetchMetadataObject("SALESAW.ITEM")),
      rollup.getLevelExpressions());
    assertSame(mp.fetchMetadataObject("SALESAW.GID"), rollup.getGroupingIDExpression());
    MtmFirstLastAggregationStep first = (MtmFirstLastAggregationStep) mp.fetchMetadataObject("SALESCUBE.FIRST");
    assertEquals(MtmFirstLastAggregationStep.FIRST, first.getAggregationType());
    dp.close();
  }

  @Test
  void copiesATypedObjectAndKeepsFetchedOnesOnAFlush() throws Exception
  {
    OracleConnection conn = (OracleConnection) DriverManager.getConnection("jdbc:standin:", "scott", "tiger");
    Properties props = new Properties();
    props.setProperty("HierarchyValueType", "unique");
    ExpressDataProvider dp = new ExpressDataProvider(conn, new ExpressTransactionProvider(), props);
    dp.initialize();
    MdmMetadataProvider mp = (MdmMetadataProvider) dp.getDefaultMetadataProvider();
    MdmMeasure sales = (MdmMeasure) mp.getMetadataObject("SALES");

    MdmMeasure copy = (MdmMeasure) new DeepCopyPolicy().deepCopy(sales);
    assertNotSame(sales, copy);
    assertEquals("SALES", copy.getName());
    assertSame(sales.getType(), copy.getType());
    assertEquals(sales.getDimensions(), copy.getDimensions());
    // the root schema copies with all it holds (dimensions, their attributes and maps, measures)
    assertEquals("ROOT", ((MdmSchema) new DeepCopyPolicy().deepCopy(mp.getRootSchema())).getName());
    // so does a custom measure, whose model the naming convention names
    mp.setMdmNamingConvention(new CustomObjectTest.Convention());
    MdmMeasure more = mp.getMdmCustomObjectFactory().createCustomMeasure("MORE", dp.createConstantSource(1.0), 0);
    assertEquals("MORE", ((MdmMeasure) new DeepCopyPolicy().deepCopy(more)).getName());
    // a literal expression made by the object factory holds the text it is given, and copies it
    MtmLiteralExpression literal = mp.getMtmObjectFactory().createLiteralExpression();
    literal.setLiteralString("'EAST'");
    assertEquals("'EAST'", ((MtmLiteralExpression) new DeepCopyPolicy().deepCopy(literal)).getLiteralString());

    mp.flushDeletedObjects();
    assertSame(sales, mp.getMetadataObject("SALES"));
    dp.close();
  }

  @Test
  void readsTheMetadataOfAFile(@TempDir Path folder) throws Exception
  {
    OracleConnection conn = (OracleConnection) DriverManager.getConnection("jdbc:standin:", "scott", "tiger");
    Properties props = new Properties();
    props.setProperty("XMLMetadataFile", "stubs/standin/data/metadata.xml");
    ExpressDataProvider dp = new ExpressDataProvider(conn, new ExpressTransactionProvider(), props);
    dp.initialize();
    MdmSchema root = ((MdmMetadataProvider) dp.getDefaultMetadataProvider()).getRootSchema();
    MdmStandardDimension product = (MdmStandardDimension) root.getDimensions().get(0);
    MdmLevelHierarchy hierarchy = (MdmLevelHierarchy) product.getDefaultHierarchy();
    assertEquals("STANDARD", hierarchy.getName());
    assertEquals("PRODUCT.ITEM", ((MdmLevel) hierarchy.getLevels().get(1)).getID());
    MdmMeasure sales = (MdmMeasure) root.getMeasures().get(0);
    assertEquals("SALES", sales.getName());
    Source values = sales.getSource().join(product.getSource());
    dp.getTransactionProvider().prepareCurrentTransaction();
    dp.getTransactionProvider().commitCurrentTransaction();
    assertEquals("TOTAL=300.0 TV=200.0 RADIO=100.0 ", read(dp, values));
    dp.close();

    // a file the parser refuses fails the first fetch with the parser's text
    Path broken = Files.writeString(folder.resolve("broken.xml"), "<MdmMetadata><MdmSchema MdmID=\"RootSchema\"");
    props.setProperty("XMLMetadataFile", broken.toString());
    conn = (OracleConnection) DriverManager.getConnection("jdbc:standin:", "scott", "tiger");
    dp = new ExpressDataProvider(conn, new ExpressTransactionProvider(), props);
    dp.initialize();
    MdmMetadataProvider mp = (MdmMetadataProvider) dp.getDefaultMetadataProvider();
    RuntimeException e = assertThrows(RuntimeException.class, () -> mp.getRootSchema());
    assertTrue(e.getMessage().startsWith("org.xml.sax.SAXParseException"), e.getMessage());
    dp.close();
  }
}
