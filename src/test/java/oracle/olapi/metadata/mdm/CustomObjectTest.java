/*
 * Makes custom metadata through the metadata provider's factory, following a naming convention set
 * beforehand, and reads it back through cursors after each commit. The first test makes an
 * attribute and a measure in the base transaction, then makes a second attribute in a
 * subtransaction and rolls it back. The second test makes a standard custom member and a time
 * custom member in a subtransaction. It reads them through the dimension's parent, custom-member,
 * time-span and end-date attributes, and then rolls them back. Each test joins its Sources before
 * the commit and reads them only after it.
 */
package oracle.olapi.metadata.mdm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.sql.DriverManager;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import oracle.express.olapi.data.full.ExpressDataProvider;
import oracle.express.olapi.transaction.ExpressTransactionProvider;
import oracle.jdbc.OracleConnection;
import oracle.olapi.data.cursor.CompoundCursor;
import oracle.olapi.data.cursor.ValueCursor;
import oracle.olapi.data.source.NumberSource;
import oracle.olapi.data.source.Source;
import oracle.olapi.metadata.MetadataFactoryException;
import oracle.olapi.transaction.TransactionProvider;
import oracle.olapi.transaction.TransactionalObjectInvalidException;

import org.junit.jupiter.api.Test;

/**
 * Custom metadata as a caller makes it with the metadata provider's MdmCustomObjectFactory: an
 * attribute of a dimension from an expression of the engine's language, which the server works
 * out, and a measure from a Source over that attribute, placed in the root schema; each is found
 * by its ID and read through a cursor. An attribute made in a transaction that is rolled back is
 * gone from its dimension, and reading it or a Source over it is refused. A custom member is a
 * member of its dimension, hierarchy and level, under its parent, until its transaction is rolled
 * back; a custom time member has the end date and time span it was made with. A derived
 * attribute map of an unknown type is refused with the bundle's message.
 */
class CustomObjectTest
{
  /** A caller's naming convention that also names the custom measures and models. */
  static class Convention extends Mdm9iNamingConvention implements Mdm10_1_0_3_NamingConvention
  {
    /**
     * Built with the same account name that the tests connect with.
     */
    Convention()
    {
      super("SCOTT");
    }

    /**
     * The measure's own ID with ".MODEL" appended, for example "MEASDIM.MEASURE.MORE.MODEL".
     */
    public String generateMeasureModelID(MdmMeasure measure)
    {
      return measure.getID() + ".MODEL";
    }

    public String generateAttributeModelID(MdmAttribute attribute)
    {
      return attribute.getID() + ".MODEL";
    }

    /**
     * For example, PRODUCT with a data type name N gives "PRODUCT.CALCULATION.N".
     */
    public String generateDimensionCalculationModelID(MdmPrimaryDimension dimension, String dataTypeName)
    {
      return dimension.getID() + ".CALCULATION." + dataTypeName;
    }

    /**
     * For example, the VIDEO member at the item level gets the level's ID followed by
     * ".MEMBER.VIDEO".
     */
    public String generateCustomMemberID(MdmLevel level, String name)
    {
      return level.getID() + ".MEMBER." + name;
    }

    public String generateCustomMemberID(MdmValueHierarchy hierarchy, String name)
    {
      return hierarchy.getID() + ".MEMBER." + name;
    }

    /**
     * Gives "MEASDIM.MEASURE.MORE" for the measure named "MORE", which is the ID the first test
     * looks it up by.
     */
    public String generateCustomMeasureID(MdmMeasureDimension measureDimension, String name)
    {
      return measureDimension.getID() + ".MEASURE." + name;
    }
  }

  /** Returns each member of the Source's output and its value, read through a cursor. */
  private static String read(ExpressDataProvider dp, Source source)
  {
    // The cast and the use of output 0 assume the Source has one output.
    CompoundCursor cursor = (CompoundCursor) dp.createCursorManager(source).createCursor();
    StringBuffer values = new StringBuffer();
    // The do-while reads the row the new cursor starts on before calling next, so the first member
    // is included.
    do
      values.append(((ValueCursor) cursor.getOutputs().get(0)).getCurrentValue()).append('=')
        .append(cursor.getValueCursor().getCurrentValue()).append(' ');
    while (cursor.next());
    // Each entry ends with a space, which is why every expected string ends with one.
    return values.toString();
  }

  @Test
  void readsCustomObjectsAndDropsRolledBackOnes() throws Exception
  {
    OracleConnection conn = (OracleConnection) DriverManager.getConnection("jdbc:standin:", "scott", "tiger");
    Properties props = new Properties();
    // Makes members read as hierarchy::level::member, as in "STANDARD::ITEM::TV".
    props.setProperty("HierarchyValueType", "unique");
    ExpressDataProvider dp = new ExpressDataProvider(conn, new ExpressTransactionProvider(), props);
    dp.initialize();
    TransactionProvider tp = dp.getTransactionProvider();
    MdmMetadataProvider mp = (MdmMetadataProvider) dp.getDefaultMetadataProvider();
    // This must come before the factory creates anything, so that the custom measure gets its ID
    // from generateCustomMeasureID.
    mp.setMdmNamingConvention(new Convention());
    MdmCustomObjectFactory factory = mp.getMdmCustomObjectFactory();
    MdmStandardDimension product = (MdmStandardDimension) mp.getMetadataObject("PRODUCT");

    // The server works out "6 * 7", so every PRODUCT member reads 42.0.
    MdmAttribute answer = factory.createNumericAttribute("ANSWER", product, "6 * 7");
    // Defined over ANSWER plus one, so every member reads 42 + 1 = 43.0.
    MdmMeasure more = factory.createCustomMeasure("MORE", ((NumberSource) answer.getSource()).plus(1), 0);
    Source answers = answer.getSource().join(product.getSource());
    Source mores = more.getSource().join(product.getSource());
    tp.prepareCurrentTransaction();
    tp.commitCurrentTransaction();
    assertEquals(List.of(answer), product.getAttributes());
    assertSame(answer, mp.getMetadataObject("PRODUCT.ATTRIBUTE.ANSWER"));
    // The custom measure is listed in the root schema after the existing SALES measure.
    assertEquals(List.of(mp.getMetadataObject("SALES"), more), mp.getRootSchema().getMeasures());
    assertSame(more, mp.getMetadataObject("MEASDIM.MEASURE.MORE"));
    assertEquals(List.of(product), more.getDimensions());
    assertEquals("STANDARD::TOTAL::TOTAL=42.0 STANDARD::ITEM::TV=42.0 STANDARD::ITEM::RADIO=42.0 ", read(dp, answers));
    assertEquals("STANDARD::TOTAL::TOTAL=43.0 STANDARD::ITEM::TV=43.0 STANDARD::ITEM::RADIO=43.0 ", read(dp, mores));

    // LABEL is made inside the subtransaction: it reads "item" after the commit, and the rollback
    // that follows removes it, leaving ANSWER as the only attribute.
    tp.beginSubtransaction();
    MdmAttribute label = factory.createStringAttribute("LABEL", product, "'item'");
    Source labels = label.getSource().join(product.getSource());
    tp.prepareCurrentTransaction();
    tp.commitCurrentTransaction();
    assertEquals("STANDARD::TOTAL::TOTAL=item STANDARD::ITEM::TV=item STANDARD::ITEM::RADIO=item ", read(dp, labels));
    tp.rollbackCurrentTransaction();
    assertEquals(List.of(answer), product.getAttributes());
    // The rolled-back object itself is invalid, so even getName throws, and so does making a
    // cursor manager over a Source that uses it.
    assertThrows(TransactionalObjectInvalidException.class, () -> label.getName());
    assertThrows(TransactionalObjectInvalidException.class, () -> dp.createCursorManager(labels));

    // "Grandparent" is not a known map type, and the message comes from the bundle in the English
    // locale.
    assertEquals("Bad attribute type \"Grandparent\".", assertThrows(MetadataFactoryException.class,
      () -> mp.getMtmObjectFactory().createDerivedAttributeMap("Grandparent")).getLocalizedMessage(Locale.ENGLISH));
    dp.close();
  }

  @Test
  void servesCustomMembersInTheirTransaction() throws Exception
  {
    OracleConnection conn = (OracleConnection) DriverManager.getConnection("jdbc:standin:", "scott", "tiger");
    Properties props = new Properties();
    props.setProperty("HierarchyValueType", "unique");
    ExpressDataProvider dp = new ExpressDataProvider(conn, new ExpressTransactionProvider(), props);
    dp.initialize();
    TransactionProvider tp = dp.getTransactionProvider();
    MdmMetadataProvider mp = (MdmMetadataProvider) dp.getDefaultMetadataProvider();
    mp.setMdmNamingConvention(new Convention());
    MdmStandardDimension product = (MdmStandardDimension) mp.getMetadataObject("PRODUCT");
    MdmLevelHierarchy standard = (MdmLevelHierarchy) product.getDefaultHierarchy();
    // Level 1 of the default hierarchy is ITEM (level 0 is TOTAL), as the expected members show.
    MdmLevel item = (MdmLevel) standard.getLevels().get(1);
    Source members = product.getSource();

    tp.beginSubtransaction();
    // VIDEO is placed at the ITEM level under the parent TOTAL.
    MdmStandardMember video = mp.getMdmCustomObjectFactory().createStandardCustomMember("VIDEO", product, item,
      "TOTAL", dp.createConstantSource(7.0), 0);
    // Each ITEM member's parent, VIDEO included, reads TOTAL.
    Source parents = product.getParentAttribute().getSource().join(item.getSource());
    // Only VIDEO reads true, because it is the only custom member.
    Source custom = product.getIsCustomMemberAttribute().getSource().join(standard.getSource());
    MdmTimeDimension time = (MdmTimeDimension) mp.getMetadataObject("TIME");
    MdmLevel quarter = (MdmLevel) ((MdmLevelHierarchy) time.getDefaultHierarchy()).getLevels().get(1);
    Date end = new Date(86400000L * 13604);
    // Q5.06 is placed under 2006 with a time span of 31, which is read after Q4.06's 92.
    mp.getMdmCustomObjectFactory().createTimeCustomMember("Q5.06", time, quarter, "2006", end, 31,
      dp.createConstantSource(1.0), 0);
    Source spans = time.getTimeSpanAttribute().getSource().join(quarter.getSource());
    Source ends = time.getEndDateAttribute().getSource().join(quarter.getSource());
    tp.prepareCurrentTransaction();
    tp.commitCurrentTransaction();
    assertEquals(List.of(video), product.getCustomMembers());
    assertEquals("STANDARD::ITEM::TV=STANDARD::TOTAL::TOTAL STANDARD::ITEM::RADIO=STANDARD::TOTAL::TOTAL "
      + "STANDARD::ITEM::VIDEO=STANDARD::TOTAL::TOTAL ", read(dp, parents));
    assertEquals("STANDARD::TOTAL::TOTAL=false STANDARD::ITEM::TV=false STANDARD::ITEM::RADIO=false "
      + "STANDARD::ITEM::VIDEO=true ", read(dp, custom));
    assertEquals("CALENDAR::QUARTER::Q1.06=90 CALENDAR::QUARTER::Q2.06=91 CALENDAR::QUARTER::Q3.06=92 "
      + "CALENDAR::QUARTER::Q4.06=92 CALENDAR::QUARTER::Q5.06=31 ", read(dp, spans));
    CompoundCursor endDates = (CompoundCursor) dp.createCursorManager(ends).createCursor();
    // Position 5 is the fifth quarter, Q5.06, whose end date is the one it was made with.
    endDates.setPosition(5);
    assertEquals(end, endDates.getValueCursor().getCurrentDate());
    ValueCursor values = (ValueCursor) dp.createCursorManager(members).createCursor();
    // TOTAL, TV and RADIO plus VIDEO make 4 members, and 3 remain after the rollback.
    assertEquals(4, values.getExtent());

    // The rollback removes the custom members, so a cursor made afterwards no longer sees VIDEO.
    tp.rollbackCurrentTransaction();
    assertEquals(List.of(), product.getCustomMembers());
    values = (ValueCursor) dp.createCursorManager(members).createCursor();
    assertEquals(3, values.getExtent());
    dp.close();
  }
}
