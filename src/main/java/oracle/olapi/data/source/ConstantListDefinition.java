package oracle.olapi.data.source;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.olapi.transaction.Transaction;

public final class ConstantListDefinition extends ImmutableDefinition
{
  /**
   * All four fields are set only from the constructor or package code, and are never copied.
   */
  private SourceDefinition m_Type = null;
  private SourceDefinition m_ElementType = null;
  private List m_UnmodifiableElements = null;
  private Model m_CalculationModel = null;

  public final Object acceptVisitor(DataDescriptorDefinitionVisitor v, Object p)
  {
    return v.visitConstantListDefinition(this, p);
  }

  final void accumulateInputs(Set inputs, Transaction transaction, boolean regularInputs, boolean extractionInputs) { }

  // Only the first tuple is used to infer the outputs; the rest of the tuples
  // are assumed to be consistent with it.
  final void accumulateOutputs(List coordinatedOutputs, Transaction transaction)
  {
    // An empty element list throws IndexOutOfBoundsException here.
    Object o = getUnmodifiableElements().get(0);
    
    if (o instanceof ArrayList)
    {
      // Entries are added from last to second; the first entry is skipped
      List tuple = (ArrayList) o;
      // With tuple size 3, types of entries 2 and 1 are added in that order, and entry 0 is never
      // used.
      for (int entryNumber = tuple.size() - 1; entryNumber > 0; --entryNumber)
      {
        coordinatedOutputs.add(getDataProvider().getConstantDataType(tuple.get(entryNumber)).getSource());   
      }
    }   
  }

  public Model findOrCreateExtractModel(Source coordinatedInput, Transaction transaction)
  {
    return getCalculationModel();
  }

  public final Model getCalculationModel()
  {
    return m_CalculationModel;
  }

  public final List getElements()
  {
    return getElements(0);
  }

  public final List getElements(int elementNumber)
  {
    return getUnmodifiableElements(elementNumber);
  }

  public final List getTuples()
  {
    return getUnmodifiableElements();
  }

  protected final SourceDefinition getType()
  {
    return m_Type;
  }

  protected final SourceDefinition getElementType()
  {
    return m_ElementType;
  }

  // Accumulate the actual items in the incoming List to the outputs.
  void accumulateElementOutputsList(List elementsList, List outputs, Transaction transaction) 
  {
    if( elementsList.isEmpty() ) return;
    // Only the first item is checked; the later items are cast to SourceDefinition without a
    // check.
    if( !( elementsList.get(0) instanceof SourceDefinition ) ) return; 

    // track all the Sources' which output the items in elementsList
    List coordinatedInputList = new ArrayList(); 
    // keep an eye on the min number of items in elementsList to process
    int outputCount = -1; 
    
    for( Iterator it = elementsList.iterator(); it.hasNext(); )
    {
      SourceDefinition sd = (SourceDefinition)it.next();
      List coordinatedOutputs = new ArrayList();
      coordinatedInputList.add( coordinatedOutputs );     
      sd.accumulateOutputs( coordinatedOutputs, transaction );
      
      // outputCount ends as the smallest output count over all elements, for example 3, 2 and 4
      // give 2.
      if( -1 == outputCount ) 
        outputCount = coordinatedOutputs.size();
      else if( coordinatedOutputs.size() < outputCount )
        outputCount = coordinatedOutputs.size();
      
      // If there are no outputs - just get out of here
      if( 0 == outputCount )
        break;
    }

    // build the outputs for elementsList
    for( int outputNumber = 0; outputNumber < outputCount; ++outputNumber )
    {
      SourceDefinition common = null;
      
      for( Iterator itCo = coordinatedInputList.iterator(); itCo.hasNext(); )
      {
        Source currentSource = (Source)((List)itCo.next()).get(outputNumber);
        SourceDefinition currentSD = currentSource.getDefinition();
        
        // The common type is folded pairwise from left to right, for example types A, B and C give
        // common(common(A, B), C).
        if( null == common )
          common = currentSD;
        else   
          common = common.getCommonType( currentSD, transaction );
      }
      
      // The loop assumes at least one element so that common is not null; the first check above
      // ensures that.
      outputs.add( common.getSource() );
    }
  }

  // Infers the outputs from the first tuple, or else from the common types
  // of the outputs of the element definitions.
  void accumulateElementOutputs(List coordinatedOutputs, Transaction transaction) 
  {
    Object o = getUnmodifiableElements().get(0);
    
    if (o instanceof ArrayList)
    {
      // Entries are added from last to second; the first entry is skipped
      List tuple = (ArrayList) o;
      for (int entryNumber = tuple.size() - 1; entryNumber > 0; --entryNumber)
      {
        coordinatedOutputs.add(getDataProvider().getConstantDataType(tuple.get(entryNumber)).getSource());   
      }
    }   
    else
    {
      // Accumulate the actual items in the List to the outputs.
      accumulateElementOutputsList(getUnmodifiableElements(), coordinatedOutputs, transaction);
    }
  }
  
  private final List getUnmodifiableElements()
  {
    return m_UnmodifiableElements;
  }

  private final List getUnmodifiableElements(int elementNumber)
  {
    List elements = getUnmodifiableElements();
    
    // When elements are tuples, a new list holding column elementNumber of each tuple is built;
    // otherwise the stored list itself is returned.
    if ( elements.get(0) instanceof ArrayList)
    {
      elements = null;
      elements = new ArrayList(getUnmodifiableElements().size());
      
      for (int i = 0; i < getUnmodifiableElements().size(); ++i)
      {
        // Every tuple must be an ArrayList with more than elementNumber entries, or a cast or
        // index exception follows.
        elements.add(((ArrayList)getUnmodifiableElements().get(i)).get(elementNumber));
      }
    }
    
    return elements;
  }

  final void setCalculationModel(Model calculationModel)
  {
    m_CalculationModel = calculationModel;
  }

  private final void setType(SourceDefinition type)
  {
    m_Type = type;
  }

  private final void setElementType(SourceDefinition type)
  {
    m_ElementType = type;
  }

  private final void setUnmodifiableElements(List elements)
  {
    m_UnmodifiableElements = elements;
  }

  ConstantListDefinition(List elements, SourceDefinition elementType, SourceDefinition type, Transaction transaction)
  {
    super(type.getDataProvider()._getSourceIDProvider().createConstantListID(), type.getDataProvider(), transaction);
    // The unmodifiable wrapper blocks changes through this object, but the caller's list is still
    // shared.
    setUnmodifiableElements(Collections.unmodifiableList(elements));
    setType(type);
    setElementType(elementType);
  }
}
