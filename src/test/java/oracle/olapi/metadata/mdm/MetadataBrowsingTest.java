package oracle.olapi.metadata.mdm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.sql.DriverManager;
import java.util.List;
import java.util.Properties;

import oracle.express.ExpressServerException;
import oracle.express.olapi.data.full.ExpressDataProvider;
import oracle.express.olapi.transaction.ExpressTransactionProvider;
import oracle.jdbc.OracleConnection;

import org.junit.jupiter.api.Test;

/**
 * Metadata browsing: from the root schema of a data provider's default metadata provider down to
 * a dimension's hierarchies and levels and to a measure, each object fetched from the server's
 * metadata file as it is first reached; an ID the file lacks is the server's error.
 */
class MetadataBrowsingTest
{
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
    assertThrows(ExpressServerException.class, () -> mp.getMetadataObject("NO.SUCH.OBJECT"));
    dp.close();
  }
}
