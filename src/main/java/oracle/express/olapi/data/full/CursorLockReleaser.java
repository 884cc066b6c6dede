/*
 * Walks a graph of SourceDefinitions and removes one CursorLock from the template of every
 * DynamicDefinition it reaches. releaseCursorLock creates a new visitor for each call;
 * visitDefinition records each definition in a set before dispatching it, so shared subdefinitions
 * and cycles are handled once. Each visit method for a definition kind sends that kind's child
 * definitions back through visitDefinition.
 */
package oracle.express.olapi.data.full;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import oracle.olapi.data.source.AliasDefinition;
import oracle.olapi.data.source.ConstantListDefinition;
import oracle.olapi.data.source.CursorLock;
import oracle.olapi.data.source.DataDescriptorDefinitionVisitor;
import oracle.olapi.data.source.DistinctDefinition;
import oracle.olapi.data.source.DynamicDefinition;
import oracle.olapi.data.source.ExtractDefinition;
import oracle.olapi.data.source.HiddenDefinition;
import oracle.olapi.data.source.JoinDefinition;
import oracle.olapi.data.source.PositionDefinition;
import oracle.olapi.data.source.RangeDefinition;
import oracle.olapi.data.source.RecursiveJoinDefinition;
import oracle.olapi.data.source.SourceDefinition;
import oracle.olapi.data.source.ValueDefinition;

final class CursorLockReleaser extends DataDescriptorDefinitionVisitor
{
  /**
   * A HashSet, so whether a definition was already seen is decided by its equals and hashCode.
   */
  private Set m_VisitedDefinitions = new HashSet();
  private CursorLock m_CursorLock;

  private CursorLockReleaser( CursorLock cursorLock )
  {
    setCursorLock( cursorLock );
  }

  private CursorLock getCursorLock()
  {
    return m_CursorLock;
  }

  private Set getVisitedDefinitions()
  {
    return m_VisitedDefinitions;
  }

  /**
   * A fresh releaser per call keeps the visited set from carrying over between calls.
   */
  public static final void releaseCursorLock
                            ( SourceDefinition definition,
                              CursorLock cursorLock )
  {
    CursorLockReleaser releaser = new CursorLockReleaser( cursorLock );
    releaser.visitDefinition( definition, null );
  }

  private void setCursorLock( CursorLock cursorLock )
  {
    m_CursorLock = cursorLock;
  }

  public Object visitAliasDefinition( AliasDefinition definition, Object input )
  {
    visitDefinition( definition.getBase(), input );
    return null;
  }

  /**
   * Only the first element decides: if it is not a SourceDefinition the list is taken to hold
   * plain values and nothing is visited; otherwise every element is cast and visited, so [3, 5]
   * visits nothing and [d1, d2] visits both. An empty list visits nothing.
   */
  public Object visitConstantListDefinition
                   ( ConstantListDefinition definition, Object input )
  {
    boolean checkedFirst = true;
    Iterator i = definition.getElements().iterator();
    while( i.hasNext() )
    {
      Object o = i.next();
      if( checkedFirst == true )
      {
        checkedFirst = false;
        if( o instanceof SourceDefinition == false )
        {
          return null;
        }
      }
      visitDefinition( (SourceDefinition)o, input );
    }
    return null;
  }

  public final void visitDefinition( SourceDefinition definition, Object input )
  {
    if( getVisitedDefinitions().contains( definition ) )
      return;

    // Adding before dispatching makes a definition that reaches itself stop at the contains check
    // instead of recursing without end.
    getVisitedDefinitions().add( definition );
    definition.acceptVisitor( this, input );
  }

  public Object visitDistinctDefinition
                   ( DistinctDefinition definition, Object input )
  {
    visitDefinition( definition.getBase(), input );
    return null;
  }

  public Object visitDynamicDefinition( DynamicDefinition definition, Object input )
  {
    // The lock is removed from this definition's template, then the walk continues into its
    // current definition, so templates nested below are released too.
    definition.getTemplate().removeCursorLock( getCursorLock() );
    visitDefinition( definition.getCurrent(), input );
    return null;
  }

  public Object visitExtractDefinition( ExtractDefinition definition, Object input)
  {
    visitDefinition( definition.getBase(), input );
    return null;
  }

  public Object visitHiddenDefinition( HiddenDefinition definition, Object input )
  {
    // Nothing below a hidden definition is visited.
    return null;
  }

  /**
   * Base, joined and comparison are each visited, so a comparison built by CursorInputTemplate is
   * reached as well.
   */
  public Object visitJoinDefinition( JoinDefinition definition, Object input )
  {
    visitDefinition( definition.getBase(), input );
    visitDefinition( definition.getJoined(), input );
    visitDefinition( definition.getComparison(), input );
    return null;
  }

  public Object visitPositionDefinition
                  ( PositionDefinition definition, Object input )
  {
    visitDefinition( definition.getBase(), input );
    return null;
  }
  
  /**
   * Both ends of the range are visited.
   */
  public Object visitRangeDefinition( RangeDefinition definition, Object input)
  {
    visitDefinition( definition.getBottom(), input );
    visitDefinition( definition.getTop(), input );
    return null;
  }

  public Object visitValueDefinition( ValueDefinition definition, Object input)
  {
    visitDefinition( definition.getBase(), input );
    visitDefinition( definition.getInput(), input );
    return null;
  }
  
  /**
   * Like a join, plus the parent definition.
   */
  public Object visitRecursiveJoinDefinition
                   ( RecursiveJoinDefinition definition, Object input)
  {
    visitDefinition( definition.getBase(), input );
    visitDefinition( definition.getJoined(), input );
    visitDefinition( definition.getComparison(), input );
    visitDefinition( definition.getParent(), input );
    return null;
  }
}
