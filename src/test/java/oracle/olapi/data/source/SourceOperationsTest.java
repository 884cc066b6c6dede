package oracle.olapi.data.source;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.sql.DriverManager;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import oracle.express.ExpressServerException;
import oracle.express.olapi.data.full.ExpressDataProvider;
import oracle.express.olapi.transaction.ExpressTransactionProvider;
import oracle.jdbc.OracleConnection;
import oracle.olapi.data.cursor.CompoundCursor;
import oracle.olapi.data.cursor.Cursor;
import oracle.olapi.data.cursor.ValueCursor;
import oracle.olapi.metadata.mdm.MdmAttribute;
import oracle.olapi.metadata.mdm.MdmLevel;
import oracle.olapi.metadata.mdm.MdmLevelHierarchy;
import oracle.olapi.metadata.mdm.MdmMeasure;
import oracle.olapi.metadata.mdm.MdmMetadataProvider;
import oracle.olapi.metadata.mdm.MdmPrimaryDimension;

import org.junit.jupiter.api.Test;

/**
 * The Source operations a caller builds queries with, read through cursors with the values their
 * javadoc gives, on lists and ranges of the caller's own and on the PRODUCT dimension: sorting
 * and positions, an aggregate, a division by zero (NA, or an error where asked), strings, dates
 * and conversions, and the recursion over a parent relation; a Source with inputs left unmatched
 * is UnmatchedInputsException. Then the sample data's hierarchies and measures: time series over
 * a hierarchy's order, and the recursion over its parent relation.
 */
class SourceOperationsTest
{
  /** Opens a data provider on a new stand-in session. */
  private static ExpressDataProvider open() throws Exception
  {
    OracleConnection conn = (OracleConnection) DriverManager.getConnection("jdbc:standin:", "scott", "tiger");
    ExpressDataProvider dp = new ExpressDataProvider(conn, new ExpressTransactionProvider(), new Properties());
    dp.initialize();
    return dp;
  }

  /** Returns value as read shows it: dates as days since 1970, NA where there is none. */
  private static Object show(ValueCursor cursor)
  {
    Object value = cursor.hasCurrentValue() ? cursor.getCurrentValue() : "NA";
    // Integer division by 86400000 ms gives whole days since 1970. For example, 1970-02-01 reads
    // as 31.
    return (value instanceof Date) ? (Object) Long.valueOf(((Date) value).getTime() / 86400000L) : value;
  }

  /**
   * Commits the Sources built on dp and returns the values of each, in order, an entry each: its
   * outputs' values, then its value, separated by ':'.
   */
  private static String[] read(DataProvider dp, Source[] sources) throws Exception
  {
    // Sources built since the last commit must be committed before cursor managers are made on
    // them.
    dp.getTransactionProvider().prepareCurrentTransaction();
    dp.getTransactionProvider().commitCurrentTransaction();
    String[] read = new String[sources.length];
    for (int s = 0; s < sources.length; s++)
    {
      Cursor cursor = dp.createCursorManager(sources[s]).createCursor();
      StringBuffer values = new StringBuffer();
      do
      {
        // A Source without outputs gives a plain ValueCursor, not a CompoundCursor.
        List outputs = (cursor instanceof CompoundCursor) ? ((CompoundCursor) cursor).getOutputs() : null;
        ValueCursor value = (outputs == null) ? (ValueCursor) cursor : ((CompoundCursor) cursor).getValueCursor();
        for (int i = 0; outputs != null && i < outputs.size(); i++)
          values.append(show((ValueCursor) outputs.get(i))).append(':');
        values.append(show(value)).append(' ');
      }
      while (cursor.next());
      // Drops the trailing space. The do-while always appends at least one position, so the buffer
      // is never empty here.
      values.setLength(values.length() - 1);
      read[s] = values.toString();
    }
    return read;
  }

  @Test
  void sortsAndPositions() throws Exception
  {
    ExpressDataProvider dp = open();
    StringSource list = dp.createListSource(new String[] { "b", "c", "a", "c" });
    NumberSource nums = dp.createListSource(new int[] { 3, 1, 2 });
    // 6 / (n - 1): 3.0, NA (a division by zero), 6.0
    NumberSource sortBy = dp.createConstantSource(6).div(((NumberSource) nums.value()).minus(1));
    Source product = ((MdmPrimaryDimension) ((MdmMetadataProvider) dp.getDefaultMetadataProvider())
      .getMetadataObject("PRODUCT")).getSource();
    // positions is not joined with nums, so nums stays an unmatched input. This is the failure
    // expected at 275.
    Source positions = nums.position();
    String[] read = read(dp, new Source[] {
      list.sortAscending(), list.sortDescending(), product.sortAscending(),
      nums.sortAscending(sortBy), nums.sortAscending(sortBy, true), nums.sortDescending(sortBy),
      list.at(2), list.first(), list.last(), list.interval(2, 3), product.last(),
      nums.position().join(nums), nums.offset(1).join(nums), list.positionOfValue("c"),
      nums.cumulativeInterval().join(nums),
      list.alias().distinct(), list.appendValues(new String[] { "x", "y" }) });
    // sortBy is 3.0 for 3, NA for 1 and 6.0 for 2. NA sorts last ascending, first when asked
    // (true), and first descending. at and interval count from 1, and distinct keeps the first
    // appearance of each value.
    assertEquals(Arrays.asList(new String[] {
      "a b c c", "c c b a", "RADIO TOTAL TV",
      "3 2 1", "1 3 2", "1 2 3",
      "c", "b", "c", "c a", "RADIO",
      "3:1 1:2 2:3", "3:1 1:2", "2 4",
      "3:3 1:3 1:1 2:3 2:1 2:2",
      "b c a", "b c a c x y" }), Arrays.asList(read));

    UnmatchedInputsException unmatched =
      assertThrows(UnmatchedInputsException.class, () -> dp.createCursorManager(positions));
    // The exception names the ID of each input left unmatched.
    assertEquals(Arrays.asList(new String[] { nums.getID() }), unmatched.getUnmatchedInputIDs());
    dp.close();
  }

  @Test
  void aggregates() throws Exception
  {
    ExpressDataProvider dp = open();
    NumberSource nums = dp.createListSource(new int[] { 3, 1, 2 });
    // 6 / (n - 1) at each n, and by n: 3.0, NA (a division by zero), 6.0
    NumberSource ratio = dp.createConstantSource(6).div(((NumberSource) nums.value()).minus(1));
    NumberSource ratios = (NumberSource) ratio.join(nums);
    String[] read = read(dp, new Source[] { ratios, ratios.average() });
    // The average skips NA: (3.0 + 6.0) / 2 = 4.5.
    assertEquals(Arrays.asList(new String[] { "3:3.0 1:NA 2:6.0", "4.5" }), Arrays.asList(read));

    // true asks for an error instead of NA on a division by zero. The server raises it once the
    // cursor manager is made after the commit.
    Source zeroDivide = nums.div(0, true);
    dp.getTransactionProvider().prepareCurrentTransaction();
    dp.getTransactionProvider().commitCurrentTransaction();
    assertThrows(ExpressServerException.class, () -> dp.createCursorManager(zeroDivide));
    dp.close();
  }

  @Test
  void stringsDatesAndConversions() throws Exception
  {
    ExpressDataProvider dp = open();
    StringSource words = dp.createListSource(new String[] { " Tea ", "coffee" });
    NumberSource nums = dp.createListSource(new double[] { 2.5, -1 });
    DateSource dates = dp.createListSource(new Date[] { new Date(86400000L * 31) });
    String[] read = read(dp, new Source[] {
      words.indexOf("e", 2), nums.toIntegerSource(), dates.plusMonths(2).toStringSource() });
    // indexOf counts from 0 and searches from index 2: " Tea " gives 2 and "coffee" gives 4. 2.5
    // converts to 3. Day 31 (1970-02-01) plus two months is 1970-04-01.
    assertEquals(Arrays.asList(new String[] { "2 4", "3 -1", "1970-04-01" }), Arrays.asList(read));
    dp.close();
  }

  @Test
  void hierarchyRecursion() throws Exception
  {
    ExpressDataProvider dp = open();
    StringSource items = dp.createListSource(new String[] { "tv", "all", "radio", "crt", "lcd" });
    // the parent relation: a model over the items (NA for the root)
    CustomModel parents = dp.createModel(items, dp.getFundamentalMetadataProvider().getStringDataType().getSource());
    parents.assign("tv", dp.createConstantSource("all"));
    parents.assign("radio", dp.createConstantSource("all"));
    parents.assign("lcd", dp.createConstantSource("tv"));
    parents.assign("crt", dp.createConstantSource("tv"));
    Source parent = parents.createSolvedSource();
    // not top down: descending with its nulls (the root) last, children before their parents
    String[] read = read(dp, new Source[] { items.sortDescendingHierarchically(parent, false) });
    assertEquals(Arrays.asList(new String[] { "lcd crt tv radio all" }), Arrays.asList(read));
    dp.close();
  }

  @Test
  void onTheSampleHierarchiesAndMeasures() throws Exception
  {
    ExpressDataProvider dp = open();
    MdmMetadataProvider mp = (MdmMetadataProvider) dp.getDefaultMetadataProvider();
    StringSource product = (StringSource) ((MdmPrimaryDimension) mp.getMetadataObject("PRODUCT")).getSource();
    MdmLevelHierarchy std = (MdmLevelHierarchy) mp.getMetadataObject("PRODUCT.STD");
    MdmLevelHierarchy calendar = (MdmLevelHierarchy) mp.getMetadataObject("TIME.CALENDAR");
    MdmLevel quarter = (MdmLevel) mp.getMetadataObject("TIME.QUARTER");
    Source products = std.getSource();
    Source periods = calendar.getSource();
    Source quarters = quarter.getSource();
    NumberSource sales = (NumberSource) ((MdmMeasure) mp.getMetadataObject("SALES")).getSource();
    // UNITS of all products: 50 in 2006; 10, 15, 15, 10 by quarter
    NumberSource units = (NumberSource) ((MdmMeasure) mp.getMetadataObject("UNITS")).getSource()
      .join(product, new String[] { "TOTAL" });
    Source parent = ((MdmAttribute) mp.getMetadataObject("PRODUCT.PARENT")).getSource();
    Source ancestors = ((MdmAttribute) mp.getMetadataObject("PRODUCT.ANCESTORS")).getSource();
    String[] read = read(dp, new Source[] {
      sales.lag(std, 1).join(product), units.movingAverage(calendar, 0, 1).join(periods),
      units.cumulativeTotal(calendar, 0).join(periods), units.cumulativeTotal(calendar, 0, quarter).join(periods),
      units.lagDays(calendar, 92).join(quarters), units.lagMonths(calendar, 3).join(quarters),
      units.positionalPeriodsAgo(calendar, quarter, 1).join(periods), ((NumberSource) sales.join(product)).total(),
      products.sortAscending(sales), products.sortAscendingHierarchically(parent),
      products.selectDescendants(dp.createListSource(new String[] { "TOTAL" }), parent),
      product.selectDescendants("TOTAL", ancestors),
      products.recursiveJoin(sales, sales.getDataType(), parent, Source.COMPARISON_RULE_ASCENDING, true, true, 10,
                             true) });
    // Moving average over the current and next period: Q1 (10+15)/2=12.5, Q3 (15+10)/2=12.5, Q4 10
    // with no next. Cumulative totals are 10, 25, 40, 50, or each quarter alone when reset at the
    // quarter level. Lagging 92 days, 3 months or one quarter leaves Q1 and 2006 NA.
    assertEquals(Arrays.asList(new String[] {
      "TOTAL:NA TV:NA RADIO:200.0", "2006:50.0 Q1.06:12.5 Q2.06:15.0 Q3.06:12.5 Q4.06:10.0",
      "2006:50.0 Q1.06:10.0 Q2.06:25.0 Q3.06:40.0 Q4.06:50.0", "2006:50.0 Q1.06:10.0 Q2.06:15.0 Q3.06:15.0 Q4.06:10.0",
      "Q1.06:NA Q2.06:10.0 Q3.06:15.0 Q4.06:15.0", "Q1.06:NA Q2.06:10.0 Q3.06:15.0 Q4.06:15.0",
      "2006:NA Q1.06:NA Q2.06:10.0 Q3.06:15.0 Q4.06:15.0", "600.0",
      "RADIO TV TOTAL", "TOTAL RADIO TV",
      "TOTAL TV RADIO",
      "TOTAL TV RADIO",
      "300.0:TOTAL 100.0:RADIO 200.0:TV" }), Arrays.asList(read));
    dp.close();
  }
}
