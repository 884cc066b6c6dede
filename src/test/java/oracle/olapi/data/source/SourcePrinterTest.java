package oracle.olapi.data.source;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.DriverManager;
import java.util.Properties;

import oracle.express.olapi.data.full.ExpressDataProvider;
import oracle.express.olapi.transaction.ExpressTransactionProvider;
import oracle.jdbc.OracleConnection;
import oracle.olapi.metadata.mdm.MdmMeasure;
import oracle.olapi.metadata.mdm.MdmMetadataProvider;
import oracle.olapi.metadata.mdm.MdmPrimaryDimension;

import org.junit.jupiter.api.Test;

/**
 * Printing a Source's definition as the calls that build it: the metadata's Sources declared by
 * their provider and ID, a definition reached twice declared once and named where it is reached,
 * a selection as a hidden join with its comparison, and lists, ranges, constants, positions and
 * aliases written out in the result; a custom model as the createModel call, its arguments
 * separated and its remarks ended.
 */
class SourcePrinterTest
{
  @Test
  void printsADefinitionAsTheCallsThatBuildIt() throws Exception
  {
    OracleConnection conn = (OracleConnection) DriverManager.getConnection("jdbc:standin:", "scott", "tiger");
    ExpressDataProvider dp = new ExpressDataProvider(conn, new ExpressTransactionProvider(), new Properties());
    dp.initialize();
    MdmMetadataProvider mp = (MdmMetadataProvider) dp.getDefaultMetadataProvider();
    Source product = ((MdmPrimaryDimension) mp.getMetadataObject("PRODUCT")).getSource();
    NumberSource sales = (NumberSource) ((MdmMeasure) mp.getMetadataObject("SALES")).getSource();
    NumberSource range = dp.createRangeSource(1, 3);
    Source list = dp.createListSource(new String[] {"a", "b"}).join(range);
    // The selection prints as a join of the hidden Gt function with its two arguments, compared
    // with the constant true.
    Source selected = product.select(sales.gt(150)).position();
    StringWriter text = new StringWriter();
    SourcePrinter.printSource(selected.join(list).join(range.alias()), new PrintWriter(text));

    // Line breaks are normalised so that the expected text holds on any platform.
    String printed = text.toString().replace(System.lineSeparator(), "\n");
    // the range, reached twice, is declared under a name made of its ID (Range.n), and so is each
    // metadata Source, under its provider's ID and its own
    String name = "source" + range.getID().replace('.', '_');
    String metadata = "sourceHidden_" + mp.getID().replace('.', '_') + "_";
    assertTrue(printed.startsWith("// Declarations\n"));
    assertTrue(printed.contains("\n        Source " + metadata + "PRODUCT = \n"
      + "            dataProvider.getMetadataProvider(\"" + mp.getID() + "\").getSource(\"PRODUCT\");\n"));
    assertTrue(printed.contains("\n        Source " + name + " = \n            dataProvider.createRangeSource("
      + "dataProvider.createConstantSource(1), dataProvider.createConstantSource(3));\n"));
    // The result is printed after the declarations, so everything from "Source result" to the end
    // is compared.
    assertEquals("\n        Source result = " + metadata + "PRODUCT.join(\n"
      + "            sourceHidden_Fundamental_Function_Gt.join(\n"
      + "                sourceHidden_Fundamental_Parameter_GtArg1, \n"
      + "                " + metadata + "SALES\n"
      + "            ).join(\n"
      + "                sourceHidden_Fundamental_Parameter_GtArg2, \n"
      + "                dataProvider.createConstantSource(150)\n"
      + "            ), \n"
      + "            dataProvider.createConstantSource(true)\n"
      + "        ).position().join(\n"
      + "            dataProvider.createListSource(new java.lang.String[] {\"a\",\n"
      + "                \"b\"}).join(\n"
      + "                " + name + "\n"
      + "            )\n"
      + "        ).join(\n"
      + "            " + name + ".alias()\n"
      + "        );\n", printed.substring(printed.indexOf("\n        Source result")));
    dp.close();
  }

  @Test
  void printsACustomModelAsTheCallThatCreatesIt() throws Exception
  {
    OracleConnection conn = (OracleConnection) DriverManager.getConnection("jdbc:standin:", "scott", "tiger");
    ExpressDataProvider dp = new ExpressDataProvider(conn, new ExpressTransactionProvider(), new Properties());
    dp.initialize();
    Source list = dp.createListSource(new String[] {"a"});
    // The list is both the input and the output. ParentModels, the last argument, prints as null.
    CustomModel model = dp.createModel(new Source[] {list}, dp.createConstantSource("x"), new Source[] {list});
    StringWriter text = new StringWriter();
    SourcePrinter.printSource(model.createSolvedSource(), new PrintWriter(text));

    // each argument of createModel is followed by a comma up to the last, and each remark by a
    // line break
    String printed = text.toString().replace(System.lineSeparator(), "\n");
    // Every argument before the last is followed by a comma, then by its remark.
    assertTrue(printed.contains("},  // Inputs\n"), printed);
    assertTrue(printed.contains("},  // Outputs\n"), printed);
    // The last argument has no comma. Its remark ends the line before .createSolvedSource.
    assertTrue(printed.contains("null)  // ParentModels\n        .createSolvedSource("), printed);
    dp.close();
  }
}
