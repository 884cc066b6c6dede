package oracle.express.mdm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.DriverManager;
import java.util.List;
import java.util.Properties;

import oracle.express.olapi.data.full.ExpressDataProvider;
import oracle.express.olapi.transaction.ExpressTransactionProvider;
import oracle.jdbc.OracleConnection;
import oracle.olapi.data.source.Source;
import oracle.olapi.metadata.mdm.MdmPrimaryDimension;

import org.junit.jupiter.api.Test;

/**
 * The 9.2-compatible metadata API as a caller browses it: from the provider a data provider gives
 * in MdmCompatibilityMode 9.2, the root schema, a dimension as a union of its hierarchies, its
 * default level hierarchy and levels, the definitions and member types through their visitors
 * (the time dimension's attributes among them), one wrapper per wrapped object, and a dimension's
 * Source, the one of the wrapped dimension.
 */
class CompatibleMetadataTest
{
  /** Gives the regions of a union definition and the definition itself otherwise. */
  private static final MdmDimensionDefinitionVisitor DEFINITIONS = new MdmDimensionDefinitionVisitor()
  {
    public Object visitMdmAliasDefinition(MdmAliasDimensionDefinition definition, Object state)
    {
      return definition;
    }

    public Object visitMdmBaseDefinition(MdmBaseDimensionDefinition definition, Object state)
    {
      return definition;
    }

    // A union gives its regions: the hierarchies of a dimension, or the levels of a level
    // hierarchy.
    public Object visitMdmUnionDefinition(MdmUnionDimensionDefinition definition, Object state)
    {
      return definition.getRegions();
    }
  };

  /** Gives the measures, the names of the time attributes, or the dimension of a member type. */
  private static final MdmDimensionMemberTypeVisitor MEMBER_TYPES = new MdmDimensionMemberTypeVisitor()
  {
    public Object visitMdmMeasureMemberType(MdmMeasureMemberType type, Object state)
    {
      return type.getMeasures();
    }

    public Object visitMdmStandardMemberType(MdmStandardMemberType type, Object state)
    {
      return type.getDimension();
    }

    // Gives the attribute names, so the result compares with plain strings.
    public Object visitMdmTimeMemberType(MdmTimeMemberType type, Object state)
    {
      return List.of(type.getEndDate().getName(), type.getTimeSpan().getName());
    }
  };

  @Test
  void browsesTheWrappedMetadata() throws Exception
  {
    Properties props = new Properties();
    // Makes getDefaultMetadataProvider give this package's 9.2-compatible MdmMetadataProvider.
    props.setProperty("MdmCompatibilityMode", "9.2");
    OracleConnection conn = (OracleConnection) DriverManager.getConnection("jdbc:standin:", "scott", "tiger");
    ExpressDataProvider dp = new ExpressDataProvider(conn, new ExpressTransactionProvider(), props);
    dp.initialize();
    MdmMetadataProvider mp = (MdmMetadataProvider) dp.getDefaultMetadataProvider();

    MdmSchema root = (MdmSchema) mp.getMetadataObject("RootSchema");
    assertEquals("ROOT", root.getName());
    MdmUnionHierarchy product = (MdmUnionHierarchy) root.getDimensions().get(0);
    // One wrapper per wrapped object, so the lookup by ID gives the same instance.
    assertSame(product, mp.getMetadataObject("PRODUCT"));
    MdmLevelHierarchy standard = (MdmLevelHierarchy) product.getDefaultHierarchy();
    assertEquals(List.of(standard), product.getHierarchies());
    assertTrue(standard.hasMdmTag(MdmMetadataProvider.DEFAULT_HIERARCHY_TAG));
    // The default-hierarchy tag sits on the level hierarchy, not on the union.
    assertEquals(List.of(), product.getMdmTags());
    List levels = standard.getLevels();
    assertEquals("ITEM", ((MdmLevel) levels.get(1)).getName());

    assertEquals(List.of(standard), product.getDefinition().acceptVisitor(DEFINITIONS, null));
    // A level hierarchy's definition is a union whose regions are its levels.
    assertEquals(levels, standard.getDefinition().acceptVisitor(DEFINITIONS, null));
    MdmDimensionDefinition itemDefinition = ((MdmLevel) levels.get(1)).getDefinition();
    // A level's definition is not a union, so the visitor gives it back unchanged.
    assertSame(itemDefinition, itemDefinition.acceptVisitor(DEFINITIONS, null));
    assertSame(levels.get(1), itemDefinition.getDimension());

    assertSame(product, ((MdmLevel) levels.get(0)).getMemberType().acceptVisitor(MEMBER_TYPES, null));
    assertEquals(root.getMeasures(), root.getMeasureDimension().getMemberType().acceptVisitor(MEMBER_TYPES, null));
    assertEquals("SALES", ((MdmMeasure) root.getMeasures().get(0)).getName());
    MdmDimension time = (MdmDimension) ((MdmSchema) root.getSubSchemas().get(0)).getDimensions().get(0);
    assertEquals(List.of("END_DATE", "TIME_SPAN"), time.getMemberType().acceptVisitor(MEMBER_TYPES, null));

    Source members = mp.getSource(product.getID());
    // The wrapper's Source is the wrapped dimension's own, reached through the new metadata
    // provider.
    assertSame(((MdmPrimaryDimension) mp.getNewMdmMetadataProvider().getMetadataObject("PRODUCT")).getSource(), members);
    dp.close();
  }
}
