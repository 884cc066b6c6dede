package oracle.olapi.data.source;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.olapi.metadata.mdm.MdmModel;
import oracle.olapi.metadata.mdm.MdmObject;
import oracle.olapi.metadata.mdm.MdmSource;
import oracle.olapi.metadata.mdm.MdmSourceDefinition;
import oracle.olapi.transaction.Transaction;

/**
 * This Traverser is used to traverse a definition tree walking
 * each of the leaf and intermediate nodes for the definition.
 * Each definition and model is visited at most once.
 * 
 */
public class SourceDefinitionTraverser extends SourceDefinitionVisitor
{  
  /**
   * Callback with a required hook for definitions and optional no-op hooks for parameters, models
   * and MDM objects.
   */
  public static abstract class SimpleTraversalVisitor
  {
    public abstract void visitDefinition(SourceDefinition _defn) ;
    
    public void visitParameter(Parameter _param) { } 
    
    public void visitModel(Model _model) { } 
    
    public void visitMdmObject(MdmObject _obj)
    {
      
    }
    
  }
  
  /**
   * No visitors are set, so a subclass must override visit methods for the traversal to do
   * anything beyond walking.
   */
  protected SourceDefinitionTraverser(Transaction _transaction)
  {
    this._transaction = _transaction;
  }
  
  /**
   * Only the enter visitor is set; the exit visitor stays null and is skipped.
   */
  public SourceDefinitionTraverser(Transaction _transaction, DataDescriptorDefinitionVisitor _enterVisitor)
  {
    this._transaction = _transaction;
    this._enterVisitor = _enterVisitor;
  }

  public SourceDefinitionTraverser(Transaction _transaction, DataDescriptorDefinitionVisitor _enterVisitor,
                                   DataDescriptorDefinitionVisitor _exitVisitor)
  {
    this._transaction = _transaction;
    this._enterVisitor = _enterVisitor;
    this._exitVisitor = _exitVisitor;
  }
  
  /**
   * The simple function and the definition visitors are separate; this constructor leaves both
   * definition visitors null.
   */
  public SourceDefinitionTraverser(Transaction _transaction, SimpleTraversalVisitor _enterFunction)
  {
    this._transaction = _transaction;
    _enterVisitFunction = _enterFunction;
  }

  public SourceDefinitionTraverser(Transaction _transaction, SimpleTraversalVisitor _enterFunction,
                                   SimpleTraversalVisitor _exitFunction)
  {
    this._transaction = _transaction;
    _enterVisitFunction = _enterFunction;
    _exitVisitFunction = _exitFunction;
  }
  
  /**
   * Returns the current transaction in which the traverser is being performed
   * @return the Transaction being operated upon
   */
  public Transaction getTransaction()
  {
    return _transaction;
  }

  /**
   * Sets the transaction in which the traverser being performed
   */
  public void setTransaction(Transaction _transaction)
  {
    // The visited set is kept; call reset to traverse again in a new transaction from scratch.
    this._transaction = _transaction;
  }
  
  /**
   * Cleans up any currently saved state
   */
  public void reset()
  {
    // Without a reset, definitions and models already seen in an earlier traversal are skipped on
    // the next one.
    _visitedObjects.clear();
  }
  
  /**
   * Traverse the contents of this definition tree, potentially
   * walking the depth of the entire tree until the end of the
   * definition is reached.
   * @param definition - definition tree to be traversed
   */
  public void traverseDefinitionTree(SourceDefinition definition)
  {
    visitDefinition(definition);
  }
  
  /**
   * Traverse the contents of this list of source definitions and/or sources
   * potentially walking to the depth of the entire source trees until the end.
   * @param _list - list of source definitions and/or sources to be traversed
   */
    final public void traverseDefinitionTree(List _list)
    {
      // Entries that are neither a Source nor a SourceDefinition cause a ClassCastException.
      for (Iterator it = _list.iterator(); it.hasNext(); ) {
          Object _next = it.next();
          if (_next instanceof Source)
            visitSource((Source)_next);
          else
            visitDefinition((SourceDefinition)_next);
      }
    }

  /**
   * Visits a definition in a traversal, calling the correct
   * <code>visit</code> method based on the actual type of the
   * definition.
   * 
   * @param def the definition being visited
   */
  protected void visitDefinition(SourceDefinition def)
  {
    // Many definitions have optional parts, so null children are ignored here instead of at each
    // call site.
    if (def == null)
      return;
    
    // If we've already visited this source, don't process it again
    if (_visitedObjects.contains(def))
      return;
    
    // Marked before its children are visited, so a cycle back to this definition stops here
    // instead of recursing forever.
    _visitedObjects.add(def);
    
    if (_enterVisitFunction != null)
      _enterVisitFunction.visitDefinition(def);

    // Double dispatch: the definition calls back the matching visit method on this traverser,
    // which visits its children.
    def.acceptVisitor(this, null);
    
    if (_exitVisitFunction != null)
      _exitVisitFunction.visitDefinition(def);
  }
  
  /**
   * Default implementation traverses the base definition and invokes
   * the appropriate visitors before and after the base visit is invoked.
   * @param def
   * @param arg ignored (may be <code>null</code>).
   */
  public Object visitAliasDefinition(AliasDefinition def, Object arg)
  {
    // Invoke the entry and exit visitors, if provided
    DataDescriptorDefinitionVisitor _visitor = _enterVisitor;
    if (_visitor != null)
      _visitor.visitAliasDefinition(def, arg);
    
    // Enter runs before the base is walked and exit after, so an exit visitor sees the children
    // already done.
    visitDefinition(def.getBase());
    
    _visitor = _exitVisitor;
    if (_visitor != null)
      _visitor.visitAliasDefinition(def, arg);
    
    return null;
  }
  
  /**
   * Default implementation traverses the base definition and invokes
   * the appropriate visitors before and after the base visit is invoked.
   * @param def
   * @param arg ignored (may be <code>null</code>).
   */
  public Object visitDistinctDefinition(DistinctDefinition def,
                                        Object arg)
  {
    // Invoke the entry and exit visitors, if provided
    DataDescriptorDefinitionVisitor _visitor = _enterVisitor;
    if (_visitor != null)
      _visitor.visitDistinctDefinition(def, arg);
    
    visitDefinition(def.getBase());
    
    _visitor = _exitVisitor;
    if (_visitor != null)
      _visitor.visitDistinctDefinition(def, arg);
    
    return null;
  }
  
  /**
   * Default implementation traverses the base definition and invokes
   * the appropriate visitors before and after the base visit is invoked.
   * @param def
   * @param arg ignored (may be <code>null</code>).
   */
  public Object visitNullDefinition (NullSourceDefinition def, Object arg)
  {
    DataDescriptorDefinitionVisitor _visitor = _enterVisitor;
    if (_visitor != null)
      _visitor.visitNullDefinition(def, arg);
    
    visitDefinition(def.getBase());
    
    _visitor = _exitVisitor;
    if (_visitor != null)
      _visitor.visitNullDefinition(def, arg);
    return null;
  }
  
  /**
   * Default implementation traverses the base definition and invokes
   * the appropriate visitors before and after the base visit is invoked.
   * @param def
   * @param arg ignored (may be <code>null</code>).
   */
  public Object visitExtractDefinition(ExtractDefinition def,
                                       Object arg)
  {
    // Invoke the entry and exit visitors, if provided
    DataDescriptorDefinitionVisitor _visitor = _enterVisitor;
    if (_visitor != null)
      _visitor.visitExtractDefinition(def, arg);
    
    visitDefinition(def.getBase());
    
    _visitor = _exitVisitor;
    if (_visitor != null)
      _visitor.visitExtractDefinition(def, arg);
    
    return null;
  }
  
  /**
   * Default implementation passes the parameter of the definition to
   * the simple visitors and invokes the appropriate visitors before
   * and after.
   * @param def
   * @param arg ignored (may be <code>null</code>).
   */
  public Object visitParameterizedSourceDefinition(ParameterizedSourceDefinition def,
                                                   Object arg)
  {
    // Invoke the entry and exit visitors, if provided
    DataDescriptorDefinitionVisitor _visitor = _enterVisitor;
    if (_visitor != null)
      _visitor.visitParameterizedSourceDefinition(def, arg);
      
    // A parameter has no child definitions, so the enter and exit functions are called back to
    // back with nothing between.
    if (_enterVisitFunction != null)
      _enterVisitFunction.visitParameter(def.getParameter());
       
    if (_exitVisitFunction != null)
      _exitVisitFunction.visitParameter(def.getParameter());
    
    _visitor = _exitVisitor;
    if (_visitor != null)
      _visitor.visitParameterizedSourceDefinition(def, arg);
    
    return null;
  }
  
  /**
   * Default implementation traverses the base definition and invokes
   * the appropriate visitors before and after the base visit is invoked.
   * @param def
   * @param arg ignored (may be <code>null</code>).
   */
  public Object visitPositionDefinition(PositionDefinition def,
                                        Object arg)
  {
    // Invoke the entry and exit visitors, if provided
    DataDescriptorDefinitionVisitor _visitor = _enterVisitor;
    if (_visitor != null)
      _visitor.visitPositionDefinition(def, arg);
    
    visitDefinition(def.getBase());
    
    _visitor = _exitVisitor;
    if (_visitor != null)
      _visitor.visitPositionDefinition(def, arg);
    
    return null;
  }
  
  /**
   * Default implementation traverses the base and input definitions
   * and invokes the appropriate visitors before and after the base 
   * and input visit is invoked.
   * @param def
   * @param arg ignored (may be <code>null</code>).
   */
  public Object visitValueDefinition(ValueDefinition def, Object arg)
  {
    // Invoke the entry and exit visitors, if provided
    DataDescriptorDefinitionVisitor _visitor = _enterVisitor;
    if (_visitor != null)
      _visitor.visitValueDefinition(def, arg);
    
    // Base is visited before input; the enter function sees them in that order.
    visitDefinition(def.getBase());
    visitDefinition(def.getInput());
    
    _visitor = _exitVisitor;
    if (_visitor != null)
      _visitor.visitValueDefinition(def, arg);
    
    return null;
  }
  
  /**
   * Default implementation traverses the base, joined and comparison 
   * definitions and invokes the appropriate visitors before and after 
   * the base, joined and comparison visit is invoked.
   * @param def
   * @param arg ignored (may be <code>null</code>).
   */
  public Object visitJoinDefinition(JoinDefinition def,
                                    Object arg)
  {
    // Invoke the entry and exit visitors, if provided
    DataDescriptorDefinitionVisitor _visitor = _enterVisitor;
    if (_visitor != null)
      _visitor.visitJoinDefinition(def, arg);
    
    // Order is base, joined, comparison; callers relying on visit order depend on it.
    visitDefinition(def.getBase());
    visitDefinition(def.getJoined());
    visitDefinition(def.getComparison());
    
    _visitor = _exitVisitor;
    if (_visitor != null)
      _visitor.visitJoinDefinition(def, arg);
    
    return null;
  }
  
  /**
   * Default implementation traverses the base, joined, comparison and
   * parent definitions and invokes the appropriate visitors before and
   * after they are visited.
   * @param def
   * @param arg ignored (may be <code>null</code>).
   */
  public Object visitRecursiveJoinDefinition(RecursiveJoinDefinition def,
                                             Object arg)
  {
    // Invoke the entry and exit visitors, if provided
    DataDescriptorDefinitionVisitor _visitor = _enterVisitor;
    if (_visitor != null)
      _visitor.visitRecursiveJoinDefinition(def, arg);
    
    // Parent is visited last, after base, joined and comparison.
    visitDefinition(def.getBase());
    visitDefinition(def.getJoined());
    visitDefinition(def.getComparison());
    visitDefinition(def.getParent());
    
    _visitor = _exitVisitor;
    if (_visitor != null)
      _visitor.visitRecursiveJoinDefinition(def, arg);
    
    return null;
  }
  
  /**
   * Default implementation visits any SourceDefinition elements
   * contained in the ConstantListDefinition.
   * @param def
   * @param arg ignored (may be <code>null</code>).
   */
  public Object visitConstantListDefinition(ConstantListDefinition def, Object arg)
  {
    // Invoke the entry and exit visitors, if provided
    DataDescriptorDefinitionVisitor _visitor = _enterVisitor;
    if (_visitor != null)
      _visitor.visitConstantListDefinition(def, arg);
    
    // Only the first element's class is checked; a list mixing definitions with other objects
    // would throw when cast.
    List _elements = def.getElements();
    Object _first = null;
    if (!_elements.isEmpty())
    {
      _first = _elements.get(0);
    }
    // An empty list leaves _first null, and instanceof is false for null, so nothing is visited.
    if (_first instanceof SourceDefinition)
      for (int ii = 0; ii < _elements.size(); ++ii)
        visitDefinition((SourceDefinition)_elements.get(ii));
    
    _visitor = _exitVisitor;
    if (_visitor != null)
      _visitor.visitConstantListDefinition(def, arg);
    
    return null;
  }
  
  /**
   * Default implementation traverses the bottom and top 
   * definitions and invokes the appropriate visitors before and after 
   * the bottom and top definitions are visited.
   * @param def
   * @param arg ignored (may be <code>null</code>).
   */
  public Object visitRangeDefinition(RangeDefinition def, Object arg)
  {
    // Invoke the entry and exit visitors, if provided
    DataDescriptorDefinitionVisitor _visitor = _enterVisitor;
    if (_visitor != null)
      _visitor.visitRangeDefinition(def, arg);
    
    visitDefinition(def.getBottom());
    visitDefinition(def.getTop());
    
    _visitor = _exitVisitor;
    if (_visitor != null)
      _visitor.visitRangeDefinition(def, arg);
    
    return null;
  }
  
  /**
   * Default implementation invokes the appropriate visitors 
   * before and after any MDM processing is done (and any 
   * MDM-referenced sources are visited in the default traversal).
   */
  public Object visitHiddenDefinition(HiddenDefinition def, Object arg)
  {
    // Invoke the entry and exit visitors, if provided
    DataDescriptorDefinitionVisitor _visitor = _enterVisitor;
    if (_visitor != null)
      _visitor.visitHiddenDefinition(def, arg);

    // Only MDM-backed hidden definitions have referenced sources to walk; other hidden definitions
    // get just the enter and exit visitors.
    if (def instanceof MdmSourceDefinition)
    {
      MdmSource s = ((MdmSourceDefinition)def).getMdmSource();
      
      if (_enterVisitFunction != null)
        _enterVisitFunction.visitMdmObject(s);
        
      // References are gathered in this traverser's transaction, which may differ from the current
      // one.
      List _refs = new ArrayList();
      s.gatherReferencedSources(_refs, getTransaction());
      visitSourceList(_refs);
      
      if (_exitVisitFunction != null)
        _exitVisitFunction.visitMdmObject(s);
    }
    
    _visitor = _exitVisitor;
    if (_visitor != null)
      _visitor.visitHiddenDefinition(def, arg);
    
    return null;
    
  }
  
  /**
   * Default implementation traverses the subdefinition currently
   * active in the definition and invokes the appropriate visitors
   * before and after the subdefinition visit is invoked.
   * @param def
   * @param arg ignored (may be <code>null</code>).
   */
  public Object visitDynamicDefinition(DynamicDefinition def,
                                       Object arg)
  {
    // Invoke the entry and exit visitors, if provided
    DataDescriptorDefinitionVisitor _visitor = _enterVisitor;
    if (_visitor != null)
      _visitor.visitDynamicDefinition(def, arg);
    
    // Visit the active sub-definition in this transaction
    visitDefinition(def.getCurrent(getTransaction()));
    
    _visitor = _exitVisitor;
    if (_visitor != null)
      _visitor.visitDynamicDefinition(def, arg);
    
    return null;
  }
  
  /**
   * Default implementation traverses the default values definition and
   * the model, invoking the appropriate visitors before and after.
   * @param def
   * @param arg ignored (may be <code>null</code>).
   */
  public Object visitModelSolutionDefinition(ModelSolutionDefinition def,
                                             Object arg)
  {
    // Invoke the entry and exit visitors, if provided
    DataDescriptorDefinitionVisitor _visitor = _enterVisitor;
    if (_visitor != null)
      _visitor.visitModelSolutionDefinition(def, arg);
    
    visitDefinition(def.getDefaultValuesDefinition());
    visitModel(def.getModel());
    
    _visitor = _exitVisitor;
    if (_visitor != null)
      _visitor.visitModelSolutionDefinition(def, arg);
    
    return null;
  }
  
  /**
   * Handles the visit for the Model. This method dispatches
   * the model to the appropriate visit method based on the
   * model type, unless it was already visited.
   * 
   * @param _model
   * @return <code>null</code>
   * 
   */
  public Object visitModel(Model _model)
  {
    // Models share the visited set with definitions, so a model reached from several solutions is
    // processed once.
    if (_visitedObjects.contains(_model) )
      return null;
    
    _visitedObjects.add(_model);
    
    // Any model that is not an MdmModel is assumed to be a CustomModel; another kind would throw
    // on the cast.
    if (_model instanceof MdmModel)
      visitMdmModel((MdmModel)_model);
    else
      visitCustomModel((CustomModel)_model);
      
    return null;
  }
  
  /**
   * Visits a CustomModel and processes inputs, outputs, type, parent
   * models and the sources used in assignments.
   * @param _model
   * @return <code>null</code>
   */
  public Object visitCustomModel(CustomModel _model)
  {
    if (_enterVisitFunction != null)
      _enterVisitFunction.visitModel(_model);
    
    // Handle the inputs and outputs maps....
    visitSourceList(_model.getInputs());
    // Inputs, outputs, type, parents and then assignment sources are visited in that order.
    visitSourceList(_model.getOutputs());
    // Handle the type of the model
    visitSource(_model.getType());
   
    // Process this model's parents
    for (Iterator iter = _model.getParentModels().iterator(); iter.hasNext();)
      visitModel((Model)iter.next());
      
    // Parent models are visited before assignment sources; each parent is skipped if it was
    // already seen.
    List _refs = new ArrayList();
    _model.gatherSourcesInAssignments(_refs, getTransaction());
    visitSourceList(_refs);
      
    if (_exitVisitFunction != null)
      _exitVisitFunction.visitModel(_model);
      
    
    return null;
  }
  
  /**
   * Visits an MdmModel and processes any MDM-referenced sources.
   * @param _model
   * @return <code>null</code>
   */
  public Object visitMdmModel(MdmModel _model)
  {
    if (_enterVisitFunction != null)
      _enterVisitFunction.visitMdmObject(_model);
    
    List _refs = new ArrayList();
    _model.gatherReferencedSources(_refs, getTransaction());
    visitSourceList(_refs);
      
    if (_exitVisitFunction != null)
      _exitVisitFunction.visitMdmObject(_model);
      
    return null;
  }
  
  /**
   * Visits the definition of each source in the list.
   * @param _sources
   */    
  final public void visitSourceList(List _sources)
  {
    for (Iterator iter = _sources.iterator(); iter.hasNext();)
      visitSource((Source)iter.next());
  }

  /**
   * A source is traversed through its definition, so the same definition reached as a source or
   * directly is visited once.
   */
  final public void visitSource(Source _source)
  {
    visitDefinition(_source.getDefinition());
  }

  protected DataDescriptorDefinitionVisitor _enterVisitor = null;
  protected DataDescriptorDefinitionVisitor _exitVisitor = null;
  protected SimpleTraversalVisitor _enterVisitFunction = null;
  protected SimpleTraversalVisitor _exitVisitFunction = null;
  /**
   * Holds both definitions and models; equality follows each class's equals method.
   */
  protected Set _visitedObjects = new HashSet(100);
  protected Transaction _transaction = null;
}
