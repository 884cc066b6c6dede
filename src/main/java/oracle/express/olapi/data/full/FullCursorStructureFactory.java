/*
 * Builds a CursorStructure tree from a cursor specification tree by visiting each specification
 * node. Every node, compound or value, takes the next number from a shared CountHolder in the
 * order it is visited. A Context passed down the visit carries that holder and whether random
 * access applies. Compound nodes become random or sequential access structures according to that
 * flag, wrapping the structures built for their outputs and for their value cursor. One lazily
 * created visitor instance serves all calls, because all per-call state lives in the Context.
 */
package oracle.express.olapi.data.full;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.express.olapi.data.CountHolder;
import oracle.express.olapi.data.CursorStructure;
import oracle.express.olapi.data.RandomAccessCompoundCursorStructure;
import oracle.express.olapi.data.SequentialAccessCompoundCursorStructure;
import oracle.express.olapi.data.ValueCursorStructure;
import oracle.olapi.data.source.CompoundCursorSpecification;
import oracle.olapi.data.source.CursorManagerSpecification;
import oracle.olapi.data.source.CursorManagerSpecificationExpiredException;
import oracle.olapi.data.source.CursorSpecification;
import oracle.olapi.data.source.CursorSpecificationVisitor;
import oracle.olapi.data.source.ValueCursorSpecification;

final class FullCursorStructureFactory extends CursorSpecificationVisitor
{

  /**
   * Created on first use and reused afterwards; the visitor itself holds no per-call state.
   */
  private static FullCursorStructureFactory _getInstance()
  {
    if(_sInstance == null)
      _sInstance = new FullCursorStructureFactory();
    return _sInstance;
  }

  private FullCursorStructureFactory()
  {
  }

  /**
   * An expired manager specification is rejected before any node is numbered, so the CountHolder
   * is left untouched on that path.
   */
  public static final CursorStructure createCursorStructure(CursorManagerSpecification cursormanagerspecification, CountHolder countholder)
    throws CursorManagerSpecificationExpiredException
  {
    if(cursormanagerspecification.isExpired())
      throw new CursorManagerSpecificationExpiredException();
    else
      return createCursorStructure(cursormanagerspecification.getRootCursorSpecification(), countholder);
  }

  public static final CursorStructure createCursorStructure(CursorSpecification cursorspecification, CountHolder countholder)
    throws CursorManagerSpecificationExpiredException
  {
    // Every build starts sequential; random access is switched on only by a compound node that has
    // a fetch size.
    Context context = new Context(countholder, false);
    return (CursorStructure)cursorspecification.acceptVisitor(_getInstance(), context);
  }

  public final Object visitCompoundCursorSpecification(CompoundCursorSpecification compoundcursorspecification, Object arg)
  {
    Context context = (Context)arg;
    // The number is taken before the children are visited, so a compound node is numbered ahead of
    // its subtree. For a compound with two value outputs, the compound takes the first number, the
    // outputs the next two, and its value cursor the last, because the value cursor is visited
    // after the outputs.
    int count = context.getCountHolder().incrementCount();
    // once a fetch size is set, this node and all below it are random access
    if(compoundcursorspecification.getDefaultFetchSize() != -1)
      context = new Context(context.getCountHolder(), true);
    // A fetch size gives this subtree its own Context, so the flag reaches only this node and
    // its descendants, not later siblings.
    boolean randomAccess = context.isRandomAccess();
    List list = compoundcursorspecification.getOutputs();
    // Output structures are collected in the order that getOutputs returns them.
    java.util.ArrayList arraylist = new java.util.ArrayList(list.size());
    CursorSpecification cursorspecification;
    // The update clause visits each output after the loop body has cast it, so exactly one
    // structure is added per output.
    for(Iterator iterator = list.iterator(); iterator.hasNext(); arraylist.add(cursorspecification.acceptVisitor(this, context)))
      cursorspecification = (CursorSpecification)iterator.next();

    ValueCursorSpecification valuecursorspecification = compoundcursorspecification.getValueCursorSpecification();
    // Visited with the same Context as the outputs, so it shares their random access flag and is
    // numbered after them.
    ValueCursorStructure valuecursorstructure = (ValueCursorStructure)valuecursorspecification.acceptVisitor(this, context);
    // Both structure kinds receive the same arguments. For a sequential structure the fetch size
    // passed is always -1, because any other value would have set the flag.
    if(randomAccess)
      return new RandomAccessCompoundCursorStructure(count, compoundcursorspecification.getSource(), compoundcursorspecification.isExtentCalculationSpecified(), compoundcursorspecification.isParentStartCalculationSpecified(), compoundcursorspecification.isParentEndCalculationSpecified(), compoundcursorspecification.getDefaultFetchSize(), valuecursorstructure, arraylist);
    else
      return new SequentialAccessCompoundCursorStructure(count, compoundcursorspecification.getSource(), compoundcursorspecification.isExtentCalculationSpecified(), compoundcursorspecification.isParentStartCalculationSpecified(), compoundcursorspecification.isParentEndCalculationSpecified(), compoundcursorspecification.getDefaultFetchSize(), valuecursorstructure, arraylist);
  }

  public final Object visitValueCursorSpecification(ValueCursorSpecification valuecursorspecification, Object arg)
  {
    // A value node only takes a number; the random access flag in the Context plays no part here.
    int count = ((Context)arg).getCountHolder().incrementCount();
    return new ValueCursorStructure(count, valuecursorspecification.getSource(), valuecursorspecification.isExtentCalculationSpecified(), valuecursorspecification.isParentStartCalculationSpecified(), valuecursorspecification.isParentEndCalculationSpecified(), valuecursorspecification.getDefaultFetchSize());
  }

  private static FullCursorStructureFactory _sInstance;

  /**
   * Never changed after construction. A subtree that needs a different flag gets a new Context
   * sharing the same CountHolder, so numbering stays continuous across the whole tree.
   */
  private static final class Context
  {
    public final CountHolder getCountHolder()
    {
      return _countHolder;
    }

    public final boolean isRandomAccess()
    {
      return _randomAccess;
    }

    public Context(CountHolder countholder, boolean randomAccess)
    {
      _countHolder = countholder;
      _randomAccess = randomAccess;
    }

    private CountHolder _countHolder;
    private boolean _randomAccess;
  }

}
