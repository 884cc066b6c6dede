/*
 * Renders a Source's definition graph as Java-style text that rebuilds it through dataProvider
 * calls. printSource first builds a SourcePrinterCatalog over the whole graph. It then writes a
 * declaration for each definition and model the catalog named, then any model assign calls, and
 * last the result expression. The visit methods each print one definition, while _printDefinition
 * and _printModel write a catalogued name in place of a subtree, so shared parts are expanded only
 * in their declaration. All text goes to one PrintWriter, and each visit method must raise and
 * lower the shared indent level in pairs so later lines still line up.
 */
package oracle.olapi.data.source;

import java.io.PrintWriter;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import oracle.olapi.metadata.mdm.MdmDimensionCalculationModel;
import oracle.olapi.metadata.mdm.MdmDimensionedObjectModel;
import oracle.olapi.metadata.mdm.MdmMeasureDimension;
import oracle.olapi.metadata.mdm.MdmModel;
import oracle.olapi.metadata.mdm.MdmPrimaryDimension;

public class SourcePrinter extends DataDescriptorDefinitionVisitor
{

  /**
   * Built once per printSource call from the root definition; every reference asks it whether a
   * node is printed by name or expanded.
   */
  private SourcePrinterCatalog _catalog;

  private PrintWriter _printWriter;

  private int _indent = 0;


  public SourcePrinterCatalog getCatalog()
  {
    return _catalog;
  }


  public void print(String string)
  {
    getPrintWriter().print(string);
  }


  public PrintWriter getPrintWriter()
  {
    return _printWriter;
  }


  public void incrementIndent()
  {
    _indent++;
  }


  public void decrementIndent()
  {
    _indent--;
  }


  /**
   * Ends the current line and starts the next with four spaces per level. The level starts at 2,
   * so after one incrementIndent a line begins with 12 spaces.
   */
  public void indent()
  {
    _printWriter.println();
    for (int i = 0; i < _indent; i++) {
      _printWriter.print("    ");
    }
  }


  /**
   * Private, so instances exist only inside printSource, which pairs each one with a catalog built
   * for the same root.
   */
  private SourcePrinter(SourcePrinterCatalog catalog, PrintWriter pw)
  {
    _catalog = catalog;
    _printWriter = pw;
    _indent = 2;
  }


  public static final void printSource(Source source, PrintWriter printWriter)
  {
    // The catalog must be complete before any printing, since every visit asks it for names.
    SourcePrinterCatalog catalog =
        new SourcePrinterCatalog(source.getDefinition());
    SourcePrinter printer = new SourcePrinter(catalog, printWriter);

    printWriter.println("// Declarations");
    Iterator definitions = catalog.getNamedDefinitionsIterator();
    while (definitions.hasNext()) {
      // A named definition is printed through acceptVisitor rather than _printDefinition, which
      // would otherwise print its own name as its value.
      SourceDefinition sd = (SourceDefinition)definitions.next();
      printer.indent();
      printWriter.print("Source "+catalog.getDefinitionName(sd) + " = ");
      printer.incrementIndent();
      printer.indent();
      sd.acceptVisitor(printer, null);
      printWriter.print(";");
      printer.decrementIndent();
    }
    boolean hasAssignments = false;
    Iterator models = catalog.getNamedModelsIterator();
    while (models.hasNext()) {
      Model model = (Model)models.next();
      // Once any named model has assignments the flag stays true, and models without assignments
      // cannot clear it.
      if (!hasAssignments) {
        hasAssignments = model.getAssignments().size() > 0;
      }
      printer.indent();
      printWriter.print("Model "+catalog.getModelName(model) + " = ");
      printer.incrementIndent();
      printer.indent();
      // Uses visitModel, not _printModel, for the same reason as the definition declarations
      // above.
      printer.visitModel(model, null);
      printWriter.print(";");
      printer.decrementIndent();
    }    

    // The catalog names every model it reaches that has assignments, so looking only at named
    // models finds them all.
    if (hasAssignments) {
      printer.indent();
      printer.indent();
      printWriter.println("// Model Assignments");
      // A fresh iterator is needed because the declaration loop above used up the first one.
      models = catalog.getNamedModelsIterator();
      while (models.hasNext()) {
        Model model = (Model)models.next();
        printer.printModelAssignments(model, catalog.getModelName(model));
      }
    }

    printer.indent();
    printer.indent();
    printWriter.print("Source result = ");
    // The root is visited directly, so its full expression is printed even when the catalog gave
    // it a name.
    source.getDefinition().acceptVisitor(printer, null);
    printWriter.println(";");

  }


  /**
   * Writes the catalogued name if there is one and otherwise recurses into the definition. Every
   * child goes through here, so a named node is never expanded twice.
   */
  private void _printDefinition(SourceDefinition sd, Object somThing)
  {
    String name = getCatalog().getDefinitionName(sd);
    if (name != null) {
      print(name);
    } else {
      sd.acceptVisitor(this, somThing);
    }
  }


  private void _printModel(Model model, Object somThing)
  {
    String name = getCatalog().getModelName(model);
    if (name != null) {
      print(name);
    } else {
      visitModel(model, somThing);
    }
  }
  
  public Object visitHiddenDefinition(HiddenDefinition sd, Object somThing)
  {
    // Prints a lookup by metadata provider ID and persistent ID. The catalog names every hidden
    // definition it reaches, so this text normally appears only in a declaration.
    String mpID = sd.getSource().getMetadataProvider().getID(); 
    String srcID = sd.getSource().getPersistentID();
    print("dataProvider.getMetadataProvider(\"" + mpID + "\").getSource(\"" + srcID + "\")");

    return null;
  }
  
  public Object visitDynamicDefinition(DynamicDefinition sd, Object somThing)
  {
    // Prints only the current definition, so the dynamic wrapper leaves no trace in the text.
    _printDefinition(sd.getCurrent(), somThing);
    return null;
  }


  public Object visitConstantListDefinition(ConstantListDefinition sd,
                                            Object somThing)
  {
    // Exactly one element gives createConstantSource(x), and any other count gives
    // createListSource(new T[] {...}). T comes from the first element: Source for a definition,
    // otherwise that element's class name. For example, Integers 1 and 2 print as
    // createListSource(new java.lang.Integer[] {1, with 2}) on the next line.
    List elements = sd.getElements();
    // the array type prefix is only written for a list source
    boolean initialElement = (elements.size() != 1);
    boolean hasMultipleElements = (elements.size() != 1);
    if (hasMultipleElements) {
      print("dataProvider.createListSource(new ");
    } else {
      print("dataProvider.createConstantSource(");
    }
    incrementIndent();
    Iterator elementIter = elements.iterator();
    while (elementIter.hasNext()) {
      Object element = elementIter.next();
      if (element instanceof SourceDefinition) {
        if (initialElement) {
          print("Source[] {");
          initialElement = false;
        }
        _printDefinition((SourceDefinition)element, somThing);
      } else {
        if (initialElement) {
          print(element.getClass().getName());
          print("[] {");
          initialElement = false;
        }
        // Strings are put in double quotes, and other values go through PrintWriter.print(Object),
        // which writes String.valueOf of the value.
        if (element instanceof String) {
          print("\"" + element + "\"");
        } else {
          getPrintWriter().print(element);
        }
      }
      initialElement = false;
      // A comma and a new line separate elements; none follows the last element.
      if (elementIter.hasNext()) {
        print(",");
        indent();
      } else {
        break;
      }
    }
    decrementIndent();
    // Only the list form opened a brace, so only it closes one.
    if (hasMultipleElements) {
      print("}");
    }
    print(")");
    return null;
  }


  public Object visitRangeDefinition(RangeDefinition sd, Object somThing)
  {
    print("dataProvider.createRangeSource(");
    _printDefinition(sd.getBottom(), somThing);
    print(", ");
    _printDefinition(sd.getTop(), somThing);
    print(")");
    return null;
  }


  public Object visitAliasDefinition(AliasDefinition sd, Object somThing)
  {
    _printDefinition(sd.getBase(), somThing);
    print(".alias()");
    return null;
  }


  public Object visitJoinDefinition(JoinDefinition sd, Object somThing)
  {
    _printDefinition(sd.getBase(), somThing);
    print(".join(");
    incrementIndent();
    indent();
    _printDefinition(sd.getJoined(), somThing);

    // The short join(joined) form is used only when all three hold: the comparison is the
    // provider's empty source, the rule code is 3, and the join is visible. The early return must
    // undo the indent raised above.
    if (sd.getComparison().getSource().equals(sd.getSource().getDataProvider()
      .getEmptySource())
      && sd.getComparisonRule() == 3
      && sd.isVisible()) {
      decrementIndent();
      indent();
      print(")");
      return null;
    } else {
      print(", ");
      indent();
      _printDefinition(sd.getComparison(), somThing);
    }

    // Rule codes 1 to 3 map to the named constants; any other code, 0 included, adds no rule
    // argument.
    switch (sd.getComparisonRule()) {
    case 1:
      indent();
      print(", Source.COMPARISON_RULE_ASCENDING");
      break;
    case 2:
      indent();
      print(", Source.COMPARISON_RULE_DESCENDING");
      break;
    case 3:
      indent();
      print(", Source.COMPARISON_RULE_REMOVE");
      break;
    }
    // Visibility is written only when true, as a trailing true argument.
    if (sd.isVisible()) {
      print(", true");
    }
    decrementIndent();
    indent();
    print(")");

    return null;
  }


  public Object visitExtractDefinition(ExtractDefinition sd, Object somThing)
  {
    _printDefinition(sd.getBase(), somThing);
    print(".extract()");
    return null;
  }


  public Object visitPositionDefinition(PositionDefinition sd, Object somThing)
  {
    _printDefinition(sd.getBase(), somThing);
    print(".position()");
    return null;
  }


  public Object visitValueDefinition(ValueDefinition sd, Object somThing)
  {
    _printDefinition(sd.getBase(), somThing);
    print(".value(");
    // This is an identity check. When the input is the base object itself, the call prints as
    // value() with no argument.
    if (sd.getBase() != sd.getInput()) {
      _printDefinition(sd.getInput(), somThing);
    }
    print(")");
    return null;
  }


  public Object visitRecursiveJoinDefinition(RecursiveJoinDefinition sd,
                                             Object somThing)
  {
    _printDefinition(sd.getBase(), somThing);
    print(".recursiveJoin(");
    incrementIndent();
    indent();
    _printDefinition(sd.getJoined(), somThing);
    print(", ");
    indent();
    _printDefinition(sd.getComparison(), somThing);
    print(", ");
    indent();
    _printDefinition(sd.getParent(), somThing);
    // Unlike join, every argument is always written, and code 0 also has a constant here. Codes
    // outside 0 to 3 print no rule.
    switch (sd.getComparisonRule()) {
    case 0:
      indent();
      print(", Source.COMPARISON_RULE_SELECT");
      break;
    case 1:
      indent();
      print(", Source.COMPARISON_RULE_ASCENDING");
      break;
    case 2:
      indent();
      print(", Source.COMPARISON_RULE_DESCENDING");
      break;
    case 3:
      indent();
      print(", Source.COMPARISON_RULE_REMOVE");
      break;
    default:
      break;
    }
    if (sd.isParentsFirst()) {
      print(", true");
    } else {
      print(", false");
    }
    if (sd.isParentsRestrictedToBase()) {
      print(", true, ");
    } else {
      print(", false, ");
    }
    // The limit is printed as a bare number. For example, parents first, not restricted, limit 5
    // and visible print as true, false, 5, true).
    getPrintWriter().print(sd.getMaxRecursions());
    if (sd.isVisible()) {
      print(", true)");
    } else {
      print(", false)");
    }
    // The method ends by starting a fresh line after the closing parenthesis, which
    // visitJoinDefinition does not do.
    decrementIndent();
    indent();
    return null;
  }


  public Object visitParameterizedSourceDefinition(ParameterizedSourceDefinition sd,
                                                   Object somThing)
  {
    print("parameter");
    return null;
  }

  public Object visitNullDefinition(NullSourceDefinition sd,
                                    Object somThing)
  {
    _printDefinition(sd.getBase(), somThing);
    print(".nullSource()");
    return null;
  }

  public Object visitModelSolutionDefinition(ModelSolutionDefinition sd,
                                             Object somThing)
  {

    // Prints the model, by name or as a full expression, followed by createSolvedSource with the
    // default-values definition.
    _printModel(sd.getModel(), somThing);
    print(".createSolvedSource(");
    _printDefinition(sd.getDefaultValuesDefinition(), somThing);
    print(")");
    return null;
  }

  private void visitModel(Model model, Object someThing)
  {
    // Any Model that is not a CustomModel is cast to MdmModel, and the cast throws
    // ClassCastException for anything else.
    if (model instanceof CustomModel) {
      visitCustomModel((CustomModel)model, someThing);
    } else {
      visitMdmModel((MdmModel)model, someThing);
    }
  }

  private void visitMdmModel(MdmModel mdmModel, Object someThing)
  {
    if (mdmModel instanceof MdmDimensionedObjectModel) {
      _printDefinition(((MdmDimensionedObjectModel)mdmModel)
                         .getMdmDimensionedObject().getSource().getDefinition(),
                       someThing);
      print(".getModel()");
    } else {
      // Any MdmModel that is not a dimensioned-object model must be a dimension calculation model
      // for this cast to succeed.
      MdmDimensionCalculationModel dimModel = (MdmDimensionCalculationModel)mdmModel;
      MdmPrimaryDimension dim = dimModel.getMdmDimension();
      Source dimSource = dim.getSource();
      _printDefinition(dimSource.getDefinition(), someThing);
      // The accessor is chosen by comparing identity against each calc model of the dimension. If
      // none matches, only the dimension's source is printed.
      if (dimModel == dim.getNumberCalcModel()) {
        print(".getNumberCalcModel()");
      } else if (dimModel == dim.getStringCalcModel()) {
        print(".getStringCalcModel()");
      } else if (dimModel == dim.getDateCalcModel()) {
        print(".getDateCalcModel()");
      } else if (dimModel == dim.getBooleanCalcModel()) {
        print(".getBooleanCalcModel()");
      } else if (dim instanceof MdmMeasureDimension
                 && dimModel == ((MdmMeasureDimension)dim).getValueCalcModel()) {
        print(".getValueCalcModel()");
      }
    }
  }

  /**
   * Writes a createModel call with four arguments: the inputs array, the type, the outputs array
   * or null, and the parent models or null. Each argument line ends in an inline remark (Inputs,
   * Type, Outputs), so the next indent() must start a new line before any more code.
   */
  private void visitCustomModel(CustomModel model, Object someThing)
  {
    print("dataProvider.createModel(");
    incrementIndent();
    indent();
    print("new Source[]{");
    incrementIndent();
    indent();

    boolean firstInput = true;
    // A comma is written before every input but the first, so none trails the last.
    for (Iterator it = model.getInputs().iterator(); it.hasNext();) {
      if (firstInput) {
        firstInput = false;
      } else {
        print(",");
      }
      indent();
      Source input = (Source)it.next();
      _printDefinition(input.getDefinition(), someThing);
    }
    print("},  // Inputs");

    decrementIndent();
    indent();
    _printDefinition(model.getType().getDefinition(), someThing);
    print(",  // Type");
    indent();

    // No outputs prints null instead of an empty array; the parent models below follow the same
    // rule.
    if (model.getOutputs().size() == 0) {
      print("null,  // Outputs");
    } else {
      print("new Source[]{");
      incrementIndent();
      boolean firstOutput = true;
      for (Iterator it = model.getOutputs().iterator(); it.hasNext();) {
        if (firstOutput) {
          firstOutput = false;
        } else {
          print(",");
        }
        indent();
        Source output = (Source)it.next();
        _printDefinition(output.getDefinition(), someThing);
      }

      print("},  // Outputs");
      decrementIndent();
    }


    indent();
    if (model.getParentModels().size() == 0) {
      print("null)  // ParentModels");
    } else {
      print("new Model[]{");
      incrementIndent();

      boolean firstParent = true;
      for (Iterator it = model.getParentModels().iterator(); it.hasNext();) {
        if (firstParent) {
          firstParent = false;
        } else {
          print(",");
        }
        indent();
        Model parentModel = (Model)it.next();
        _printModel(parentModel, someThing);
      }

      print("})  // ParentModels");
      decrementIndent();
    }

    // The "// ParentModels" remark is ended by a line break too, so what follows the call stays
    // code.
    decrementIndent();
    indent();
  }

  /**
   * Emits one modelName.assign(qualifications, assigned source, precedence) statement per
   * assignment. The indent raised for the arguments is lowered before the next assignment.
   * modelName must be the catalog's name for the model.
   */
  private void printModelAssignments(Model model, String modelName)
  {

    String start = modelName + ".assign(";
    for (Iterator it = model.getAssignments().iterator(); it.hasNext();) {
      Assignment next = (Assignment)it.next();
      indent();
      print(start);
      incrementIndent();
      printQualifications(model, next);

      indent();
      _printDefinition(next.getAssignedSource().getDefinition(), null);
      print(",");
      indent();
      // The precedence is concatenated as text, so 2 gives 2); followed by the Precedence remark.
      print(next.getPrecedence() + ");  // Precedence");
      decrementIndent();
    }

  }
  
  private void printQualifications(Model model, Assignment assignment)
  {

    boolean simpleForm = false;
    // The simple form holds only when three things are true. The model has as many inputs as the
    // assignment has qualifications, each qualification in turn qualifies that exact input object,
    // and every literal is a String.
    if (model.getInputs().size() == assignment.getQualifications().size()) {
      simpleForm = true;
      Iterator qualIter = assignment.getQualifications().iterator();
      Iterator sourceIter = model.getInputs().iterator();
      while (qualIter.hasNext()) {
        // Every qualification must be a LiteralQualification; any other kind makes this cast throw
        // ClassCastException.
        LiteralQualification next = (LiteralQualification)qualIter.next();
        Source nextSource = (Source)sourceIter.next();
        if (next.getQualifiedSource() != nextSource ||
            !(next.getLiteral() instanceof String)) {
          simpleForm = false;
          break;
        }
      }
    }

    indent();

    boolean multipleLiterals = false;
    if (!simpleForm) {
      print("new Qualification[]{");
      multipleLiterals = true;
    } else {
      // A single string qualification is written bare, and two or more go in a String array. For
      // example, inputs time and product with literals "Q1" and "P1" give new String[]{"Q1",
      // "P1"}, spread over lines.
      if (assignment.getQualifications().size() > 1) {
        print("new String[]{");
        multipleLiterals = true;
      }
    }
    if (multipleLiterals) {
      incrementIndent();
    }


    boolean firstQual = true;
    for (Iterator it = assignment.getQualifications().iterator(); it.hasNext();) {
      if (firstQual) {
        firstQual = false;
      } else {
        print(",");
      }
      
      LiteralQualification next = (LiteralQualification)it.next();

      if (multipleLiterals) {
        indent();
      }

      // In the general form each literal is wrapped as new LiteralQualification(source, literal).
      if (!simpleForm) {
        print("new LiteralQualification(");
        _printDefinition(next.getQualifiedSource().getDefinition(), null);
        print(", ");
      }

      // Numbers and dates are wrapped in constructor calls built from the literal's string form. A
      // literal of any type not listed here prints nothing.
      if (next.getLiteral() instanceof String) {
        print("\"" + next.getLiteral() + "\"");
      } else if (next.getLiteral() instanceof Short) {
        print("new Short(" +next.getLiteral() +")");
      } else if (next.getLiteral() instanceof Integer) {
        print("new Integer(" +next.getLiteral() +")");
      } else if (next.getLiteral() instanceof Float) {
        print("new Float(" +next.getLiteral() +")");
      } else if (next.getLiteral() instanceof Double) {
        print("new Double(" +next.getLiteral() +")");
      } else if (next.getLiteral() instanceof Date) {
        print("new java.util.Date(" +next.getLiteral() +")");
      } else if (next.getLiteral() instanceof Boolean) {
        if (((Boolean)next.getLiteral()).booleanValue()) {
          print("new Boolean(true)");
        } else {
          print("new Boolean(false)");
        }
      }
      if (!simpleForm) {
        print(")");
      }

    }

    // The trailing comma separates the qualifications from the assigned source that
    // printModelAssignments writes next.
    if (multipleLiterals) {
      indent();

      print("},");
      decrementIndent();
    } else {
      print(",");
    }

  }
  
}
