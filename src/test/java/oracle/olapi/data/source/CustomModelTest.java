package oracle.olapi.data.source;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.sql.DriverManager;
import java.util.Properties;

import oracle.express.olapi.data.full.ExpressDataProvider;
import oracle.express.olapi.transaction.ExpressTransactionProvider;
import oracle.jdbc.OracleConnection;
import oracle.olapi.UnsupportedOperationException;
import oracle.olapi.data.cursor.CompoundCursor;
import oracle.olapi.data.cursor.CursorManager;
import oracle.olapi.data.cursor.ValueCursor;
import oracle.olapi.metadata.mdm.MdmMetadataProvider;
import oracle.olapi.metadata.mdm.MdmPrimaryDimension;
import oracle.olapi.transaction.TransactionProvider;

import org.junit.jupiter.api.Test;

/**
 * Custom models as a caller uses them: a model over a dimension, values assigned to some of its
 * members, and the model's solved Source joined with the dimension, read through a cursor: the
 * assigned values where the assignments qualify (the higher precedence winning), NA or the given
 * base values elsewhere, and assignments committed later read by a cursor manager made before. A
 * qualification of a Source that is not an input of the model is refused.
 */
class CustomModelTest
{
  /** Returns each member of the Source's output and its value (NA where it has none). */
  private static String read(CursorManager manager)
  {
    // The solved Source is joined with the dimension, so the cursor is compound and output 0 holds
    // the member. The do-while reads the first position before calling next.
    CompoundCursor cursor = (CompoundCursor) manager.createCursor();
    StringBuffer values = new StringBuffer();
    do
    {
      ValueCursor value = cursor.getValueCursor();
      values.append(((ValueCursor) cursor.getOutputs().get(0)).getCurrentValue()).append('=')
        .append(value.hasCurrentValue() ? value.getCurrentValue() : "NA").append(' ');
    }
    while (cursor.next());
    return values.toString();
  }

  @Test
  void readsAssignedValuesAndTheBaseElsewhere() throws Exception
  {
    OracleConnection conn = (OracleConnection) DriverManager.getConnection("jdbc:standin:", "scott", "tiger");
    ExpressDataProvider dp = new ExpressDataProvider(conn, new ExpressTransactionProvider(), new Properties());
    dp.initialize();
    TransactionProvider tp = dp.getTransactionProvider();
    MdmMetadataProvider mp = (MdmMetadataProvider) dp.getDefaultMetadataProvider();
    Source product = ((MdmPrimaryDimension) mp.getMetadataObject("PRODUCT")).getSource();
    CustomModel model = dp.createModel(product, dp.getFundamentalMetadataProvider().getStringDataType().getSource());
    model.assign("TV", dp.createConstantSource("television"));
    Source solved = model.createSolvedSource().join(product);
    // The base is the dimension's own values, so a member with no assignment reads its own name
    // (TOTAL=TOTAL) instead of NA.
    Source overNames = new ModelAssignmentManager(model, dp).createSolvedSource(product.value()).join(product);
    tp.prepareCurrentTransaction();
    tp.commitCurrentTransaction();

    assertEquals("TOTAL=NA TV=television RADIO=NA ", read(dp.createCursorManager(solved)));
    // This cursor manager is made before the second commit. The read at 71 shows that it picks up
    // assignments committed afterwards.
    CursorManager names = dp.createCursorManager(overNames);
    assertEquals("TOTAL=TOTAL TV=television RADIO=RADIO ", read(names));

    model.assign("RADIO", dp.createConstantSource("wireless"));
    // The read at 71 still gives TV=television, so this later assignment at precedence 5 does not
    // displace the first.
    model.assign("TV", dp.createConstantSource("telly"), 5);
    tp.prepareCurrentTransaction();
    tp.commitCurrentTransaction();
    assertEquals("TOTAL=TOTAL TV=television RADIO=wireless ", read(names));

    // The list Source is not an input of the model, so a qualification of it is refused.
    Source notAnInput = dp.createListSource(new String[] { "TV" });
    assertThrows(UnsupportedOperationException.class, () -> model.assign(
      new Qualification[] { new LiteralQualification(notAnInput, "TV") }, dp.createConstantSource("x"), 10));
    dp.close();
  }
}
