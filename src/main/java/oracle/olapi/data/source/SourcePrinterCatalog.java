/*
 * Walks a definition graph once, as a visitor started from the constructor, to decide which
 * definitions and models SourcePrinter must declare under a name. A definition is named when it is
 * reached a second time, and a hidden definition as soon as it is reached. A model is named when
 * it is reached again, when it has assignments, or when it is not a CustomModel. Definitions and
 * models share the visited set and the name map. Each named object is also appended to a list kept
 * in naming order; the printer reads these lists for declarations and the map for references.
 */
package oracle.olapi.data.source;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class SourcePrinterCatalog extends DataDescriptorDefinitionVisitor
{

  /**
   * Holds objects seen once without being named; a second arrival moves them into the name map.
   */
  private Set m_VisitedObjects = new HashSet();
  private List m_NamedDefinitions = new ArrayList();
  private List m_NamedModels = new ArrayList();
  /**
   * Maps each named definition or model to its generated name; presence here means the object is
   * printed by name.
   */
  private Map m_ObjectToNameMap = new HashMap();


  public SourcePrinterCatalog(SourceDefinition theDefinition)
  {
    theDefinition.acceptVisitor(this, null);
  }


  private Map getObjectToNameMap()
  {
    return m_ObjectToNameMap;
  }


  private Set getVisitedObjects()
  {
    return m_VisitedObjects;
  }


  private List getNamedDefinitions()
  {
    return m_NamedDefinitions;
  }


  private List getNamedModels()
  {
    return m_NamedModels;
  }


  private boolean catalogDefinition(SourceDefinition sd)
  {
    return catalogDefinition(sd, false);
  }

  // Returns true on the first visit; a definition reached again (or forced) gets a name.
  private boolean catalogDefinition(SourceDefinition sd, boolean isNamed)
  {

    // An already named object is never renamed or added to the list again.
    if (getObjectToNameMap().containsKey(sd)) {
      return false;
    }

    if (!isNamed) {
      if (!getVisitedObjects().contains(sd)) {
        getVisitedObjects().add(sd);
        return true;
      }
    }
    // The name is source plus the Source ID with !, ., [ and ] turned into underscores, so ID
    // a.b[1] gives sourcea_b_1_. The false return stops the caller from walking the children
    // again.
    String name = "source"+sd.getSource().getID().replace('!', '_').replace('.', '_').replace('[', '_').replace(']', '_');
    getNamedDefinitions().add(sd);
    getObjectToNameMap().put(sd, name);
    return false;
  }

  private boolean catalogModel(Model m)
  {
    return catalogModel(m, false);
  }
      
      
  private boolean catalogModel(Model m, boolean isNamed)
  {

    if (getObjectToNameMap().containsKey(m)) {
      return false;
    }
    
    if (!isNamed) {
      // A model with assignments skips the first-visit path and is named at once, so the assign
      // statements can refer to it. It also returns false, so visitModel does not walk its type,
      // inputs, outputs or parents.
      if (!getVisitedObjects().contains(m) && m.getAssignments().size()<=0) {
        getVisitedObjects().add(m);
        return true;
      }
    }
    
    // Uses the same scheme with the prefix model, so ID m.1 gives modelm_1.
    String name = "model"+m.getID().replace('!', '_').replace('.', '_').replace('[', '_').replace(']', '_');
    getNamedModels().add(m);
    getObjectToNameMap().put(m, name);
    return false;
  }


  public final Iterator getNamedDefinitionsIterator()
  {
    return getNamedDefinitions().iterator();
  }


  public final Iterator getNamedModelsIterator()
  {
    return getNamedModels().iterator();
  }


  public final String getDefinitionName(SourceDefinition sourceDefinition)
  {
    return (String)getObjectToNameMap().get(sourceDefinition);
  }

  public final String getModelName(Model m)
  {
    return (String)getObjectToNameMap().get(m);
  }
  
  /**
   * This is the fallback for definition kinds without their own method: nothing is recorded and no
   * children are walked.
   */
  public Object visitSourceDefinition(SourceDefinition sd, Object someObject)
  {
    return null;
  }


  public Object visitDynamicDefinition(DynamicDefinition sd, Object someObject)
  {
    // The dynamic wrapper itself is not catalogued, only its current definition, which matches how
    // the printer prints it.
    sd.getCurrent().acceptVisitor(this, someObject);
    return null;
  }


  public Object visitConstantListDefinition(ConstantListDefinition sd,
                                            Object someObject)
  {
    // Each visit method returns early unless this is the first visit, so a subtree is walked at
    // most once.
    if (!catalogDefinition(sd)) {
      return null;
    }
    Iterator elementIter = sd.getElements().iterator();
    while (elementIter.hasNext()) {
      Object o = elementIter.next();
      if (o instanceof SourceDefinition) {
        SourceDefinition elSD = (SourceDefinition)o;
        // Visiting each element twice makes it count as reached twice, so every definition in a
        // list ends up named and gets its own declaration.
        elSD.acceptVisitor(this, someObject);
        elSD.acceptVisitor(this, someObject);
      }
    }
    return null;
  }


  public final Object visitRangeDefinition(RangeDefinition sd,
                                           Object someObject)
  {
    if (!catalogDefinition(sd)) {
      return null;
    }
    sd.getBottom().acceptVisitor(this, someObject);
    sd.getTop().acceptVisitor(this, someObject);
    return null;
  }


  public final Object visitAliasDefinition(AliasDefinition sd,
                                           Object someObject)
  {
    if (!catalogDefinition(sd)) {
      return null;
    }
    sd.getBase().acceptVisitor(this, someObject);
    return null;
  }


  public final Object visitDistinctDefinition(DistinctDefinition sd,
                                              Object someObject)
  {
    if (!catalogDefinition(sd)) {
      return null;
    }

    sd.getBase().acceptVisitor(this, someObject);
    return null;
  }


  public final Object visitExtractDefinition(ExtractDefinition sd,
                                             Object someObject)
  {
    if (!catalogDefinition(sd)) {
      return null;
    }

    sd.getBase().acceptVisitor(this, someObject);
    return null;
  }


  public final Object visitJoinDefinition(JoinDefinition sd,
                                          Object someObject)
  {
    if (!catalogDefinition(sd)) {
      return null;
    }
    sd.getBase().acceptVisitor(this, someObject);
    sd.getJoined().acceptVisitor(this, someObject);
    sd.getComparison().acceptVisitor(this, someObject);
    return null;
  }


  public final Object visitPositionDefinition(PositionDefinition sd,
                                              Object someObject)
  {
    if (!catalogDefinition(sd)) {
      return null;
    }

    sd.getBase().acceptVisitor(this, someObject);
    return null;
  }


  public final Object visitValueDefinition(ValueDefinition sd,
                                           Object someObject)
  {
    if (!catalogDefinition(sd)) {
      return null;
    }

    sd.getBase().acceptVisitor(this, someObject);
    sd.getInput().acceptVisitor(this, someObject);
    return null;
  }

  public Object visitHiddenDefinition(HiddenDefinition sd,
                                      Object someObject)
  {
    // Hidden definitions are named on first contact and have no children to walk.
    catalogDefinition(sd, true);
    return null;
  }

  public Object visitRecursiveJoinDefinition(RecursiveJoinDefinition sd,
                                             Object someObject)
  {
    if (!catalogDefinition(sd)) {
      return null;
    }

    sd.getBase().acceptVisitor(this, someObject);
    sd.getJoined().acceptVisitor(this, someObject);
    sd.getComparison().acceptVisitor(this, someObject);
    sd.getParent().acceptVisitor(this, someObject);
    return null;
  }


  public Object visitNullDefinition(NullSourceDefinition sd, Object someObject)
  {
    if (!catalogDefinition(sd)) {
      return null;
    }
    sd.getBase().acceptVisitor(this, someObject);
    return null;
  }

  public Object visitModelSolutionDefinition(ModelSolutionDefinition sd, Object someObject)
  {
    if (!catalogDefinition(sd)) {
      return null;
    }
    sd.getDefaultValuesDefinition().acceptVisitor(this, someObject);
    // The model is catalogued after the default-values definition, so the default-values names
    // come earlier in the lists.
    visitModel(sd.getModel());
    return null;
  }

  /**
   * Non-custom models are always named. Their assignments are walked on every arrival, not only
   * the first.
   */
  private void visitModel(Model model)
  {
    if (model instanceof CustomModel) {
      if (catalogModel(model)) {
        visitCustomModel((CustomModel)model);
      }
    } else {
      catalogModel(model, true);
    }
    visitModelAssignments(model);
  }

  private void visitCustomModel(CustomModel model)
  {
    // Walks the type, inputs, outputs and parent models in that order, with parents handled
    // recursively through visitModel.
    model.getType().getDefinition().acceptVisitor(this, null);
    Iterator it = model.getInputs().iterator();
    while (it.hasNext()) {
      Source input = (Source)it.next();
      input.getDefinition().acceptVisitor(this, null);
    }

    it = model.getOutputs().iterator();
    while (it.hasNext()) {
      Source input = (Source)it.next();
      input.getDefinition().acceptVisitor(this, null);
    }

    it = model.getParentModels().iterator();
    while (it.hasNext()) {
      Model parent = (Model)it.next();
      visitModel(parent);
    }
  }
  private void visitModelAssignments(Model model)
  {
    Iterator it = model.getAssignments().iterator();
    while (it.hasNext()) {
      Assignment a = (Assignment)it.next();
      // Both assigned sources and qualified sources are catalogued, so printModelAssignments can
      // print any that got names.
      a.getAssignedSource().getDefinition().acceptVisitor(this, null);
      Iterator quals = a.getQualifications().iterator();
      while (quals.hasNext()) {
        Qualification q = (Qualification)quals.next();
        q.getQualifiedSource().getDefinition().acceptVisitor(this, null);
      }
    }
  }

}
