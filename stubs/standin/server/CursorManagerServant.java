// Stand-in for the database server: a cursor manager of a definition manager, answering the calls
// of GenCursorManagerInterface (getInternalID, fetch2InitialBlocks, fetch2Blocks,
// updateSpecification, getGenerationInfo, close). It holds the values of its root Source, worked
// out when it is made and again when its definition manager's prepare2 names it, and hands them
// out as cursor blocks: a window of rows from the requested position, as many as the root
// cursor's fetch size (all of them where it has none). The stand-in serves a value cursor, or a
// compound cursor whose outputs are value cursors, with the parent start and end of the outputs
// and the value cursor where their specifiers ask for them. A fetch brings the values of the
// parameters the root Source reaches, in the order of their IDs; the values are worked out again
// with them.
//
// Block layout, for a compound cursor (id 0) with outputs 1..k and value cursor k + 1, or a value
// cursor (id 0) alone: one value cursor block per leaf (the outputs, then the value), each leaf's
// values grouped by the entry of the leaf before it (dependencyValueCursorBlockIndex; the first
// leaf has none), an entry being a run of rows with the same outputs up to that leaf (every row,
// for the value). Dependency group l is the chain of leaves 0..l, each naming the next as its
// dependent: the data of leaf l and, for l = k, the compound's interior. logicalOffsets hold the
// window's first position less 1, logicalExtents the full extents of each group. A parent start
// (end) block of leaf l is laid out as its data block: the compound's first (last) position of
// each of the window's entries of the leaf.
package standin.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressOlapiDataCursorModule.CompoundCursorBlockStruct;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorBlock2Struct;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorBlock2StructHelper;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorSpecifierSequenceHelper;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorSpecifierStruct;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorValues2Union;
import oracle.express.idl.ExpressOlapiDataCursorModule.DataBlock2Struct;
import oracle.express.idl.ExpressOlapiDataCursorModule.DependencyBlockStruct;
import oracle.express.idl.ExpressOlapiDataCursorModule.DependencyBlockUnion;
import oracle.express.idl.ExpressOlapiDataCursorModule.IncludedDependencyBlockStruct;
import oracle.express.idl.ExpressOlapiDataCursorModule.IndexBlockStruct;
import oracle.express.idl.ExpressOlapiDataCursorModule.InvalidIndexSpecificationException;
import oracle.express.idl.ExpressOlapiDataCursorModule.ParentStartEndBlock2Union;
import oracle.express.idl.ExpressOlapiDataCursorModule.ValueCursorBlockStruct;
import oracle.express.idl.ExpressOlapiDataSourceModule.UnmatchedInputsException;
import oracle.express.idl.ExpressOlapiModule.Data2SequenceUnion;
import oracle.express.idl.ExpressOlapiModule.LongLongSequenceHelper;
import oracle.express.idl.ExpressOlapiModule.LongSequenceHelper;
import oracle.express.idl.util.BooleanHelper;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.DateHelper;
import oracle.express.idl.util.DoubleHelper;
import oracle.express.idl.util.FloatHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.LongHelper;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.ShortHelper;

/**
 * A cursor manager object of a stand-in session.
 */
class CursorManagerServant extends Servant
{
  private long _internalID;
  private CursorSpecifierStruct[] _specifiers;
  private String _root;
  private Evaluator _evaluator;
  private List _parameters;
  private Evaluator.Table _table;

  /**
   * Makes a cursor manager of session for the cursor specifiers (compound, its outputs, its value
   * cursor) of the Source root, whose values evaluator works out.
   */
  CursorManagerServant(Session session, CursorSpecifierStruct[] specifiers, String root, Evaluator evaluator)
    throws ExpressException, UnmatchedInputsException
  {
    super(session, "ExpressOlapiDataCursorModule::CursorManagerInterface");
    _internalID = session.newInternalID();
    _root = root;
    evaluate(evaluator);
    setSpecifiers(specifiers);
  }

  /** Returns the values of this manager's Source. */
  Evaluator.Table getTable()
  {
    return _table;
  }

  /** Takes table as the values of this manager's Source. */
  void setTable(Evaluator.Table table)
  {
    _table = table;
  }

  /**
   * Works the values of this manager's Source out (again, after its definitions changed) with
   * evaluator, its parameters at the values their definitions brought; returns whether the number
   * of its outputs changed, which needs new specifiers.
   */
  boolean evaluate(Evaluator evaluator) throws ExpressException, UnmatchedInputsException
  {
    int outputs = (_table == null) ? 0 : _table._outputs;
    _evaluator = evaluator;
    _parameters = evaluator.parameterIDs(_root);
    _table = evaluator.evaluateRoot(_root, new HashMap());
    return _table._outputs != outputs;
  }

  /**
   * Works the values of this manager's Source out again with the parameter values a fetch brings,
   * one per parameter of the Source; a fetch without values keeps them.
   */
  private void setParameterValues(Object[] values) throws ExpressException, UnmatchedInputsException
  {
    if (values.length != _parameters.size())
      throw error(values.length + " parameter values for the parameters " + _parameters);
    if (values.length == 0)
      return;
    Map parameters = new HashMap();
    for (int i = 0; i < values.length; i++)
      parameters.put(_parameters.get(i), values[i]);
    _table = _evaluator.evaluateRoot(_root, parameters);
  }

  /**
   * Reads the parameter values of a fetch as CursorValue2UnionSequenceHelper writes them: presence
   * and count, then each value's presence, discriminator (0, a literal) and literal (presence, type
   * and value, a string as the session's readWstring reads it, compressed or not).
   */
  private Object[] readParameterValues(OlapiStreamable in) throws IOException
  {
    InterfaceStub stub = getSession().getStub();
    Object[] values = new Object[ByteHelper.SQL2Java(stub, in) == 0 ? 0 : IntegerHelper.SQL2Java(stub, in)];
    for (int i = 0; i < values.length; i++)
    {
      ByteHelper.SQL2Java(stub, in);
      IntegerHelper.SQL2Java(stub, in);
      ByteHelper.SQL2Java(stub, in);
      switch (IntegerHelper.SQL2Java(stub, in))
      {
        case 0:
          values[i] = Short.valueOf(ShortHelper.SQL2Java(stub, in));
          break;
        case 1:
          values[i] = Integer.valueOf(IntegerHelper.SQL2Java(stub, in));
          break;
        case 2:
          values[i] = Long.valueOf(LongHelper.SQL2Java(stub, in));
          break;
        case 3:
          values[i] = Float.valueOf(FloatHelper.SQL2Java(stub, in));
          break;
        case 4:
          values[i] = Double.valueOf(DoubleHelper.SQL2Java(stub, in));
          break;
        case 5:
          values[i] = getSession().readWstring(in);
          break;
        case 6:
          values[i] = Boolean.valueOf(BooleanHelper.SQL2Java(stub, in));
          break;
        default:
          values[i] = DateHelper.SQL2Java(stub, in);
      }
    }
    return values;
  }

  /** Returns the ID the server knows this cursor manager by. */
  long getInternalID()
  {
    return _internalID;
  }

  /**
   * Answers getInternalID, fetch2InitialBlocks (the block at the first row), fetch2Blocks (fetch
   * sizes of the cursors that have one and a position per cursor, in cursor id order; a position
   * out of the cursor gives InvalidIndexSpecificationException), updateSpecification,
   * getGenerationInfo (flags; out: where they ask GENERATION_SQL, the SELECT of the values it
   * holds, as a SQL cursor manager writes it, else blank) and close. The fetches bring the values
   * of the Source's parameters.
   */
  void invoke(String method, OlapiStreamable in, OlapiStreamable out)
    throws ExpressException, IOException, InvalidIndexSpecificationException, UnmatchedInputsException
  {
    InterfaceStub stub = getSession().getStub();
    if (method.equals("getInternalID"))
      LongHelper.Java2SQL(stub, out, _internalID);
    else if (method.equals("fetch2InitialBlocks"))
    {
      setParameterValues(readParameterValues(in));
      CursorBlock2StructHelper.Java2SQL(stub, out, getInitialBlock());
    }
    else if (method.equals("fetch2Blocks"))
    {
      int[] fetchSizes = LongSequenceHelper.SQL2Java(stub, in);
      long[] positions = LongLongSequenceHelper.SQL2Java(stub, in);
      setParameterValues(readParameterValues(in));
      CursorBlock2StructHelper.Java2SQL(stub, out, getBlock(fetchSizes, positions));
    }
    else if (method.equals("updateSpecification"))
      setSpecifiers(CursorSpecifierSequenceHelper.SQL2Java(stub, in));
    else if (method.equals("getGenerationInfo"))
    {
      boolean sql = (LongHelper.SQL2Java(stub, in) & SQLCursorManagerServant.GENERATION_SQL) != 0;
      getSession().writeWstring(out, sql ? SQLCursorManagerServant.select(_table) : "");
    }
    else if (method.equals("close"))
      close();
    else
      throw noMethod(method);
  }

  /**
   * Takes specifiers for the cursors of this manager's Source: one value cursor, or a compound
   * one whose outputs are value cursors; only these have a parent start or end.
   */
  private void setSpecifiers(CursorSpecifierStruct[] specifiers) throws ExpressException
  {
    int k = _table._outputs;
    boolean fits = specifiers.length == (k == 0 ? 1 : k + 2) && specifiers[0].numOutputs == k
      && !specifiers[0].parentStartIndex && !specifiers[0].parentEndIndex;
    for (int i = 1; fits && i < specifiers.length; i++)
      fits = specifiers[i].numOutputs == 0;
    if (!fits)
      throw error("the stand-in serves a value cursor or a compound cursor of value cursors (parent "
        + "start and end of the value cursors only), for a Source with " + k + " outputs");
    _specifiers = specifiers;
  }

  /** Returns the block at the first row, with the specifiers' default fetch sizes. */
  CursorBlock2Struct getInitialBlock()
  {
    try
    {
      return getBlock(new int[] { _specifiers[0].fetchSize }, new long[_specifiers.length]);
    }
    catch (InvalidIndexSpecificationException e)
    {
      // the first row is always in the cursor, or there are no rows and no block to search
      throw new IllegalStateException(e);
    }
  }

  /**
   * Returns the block of the window of rows from the row at positions (0: a position that
   * follows from another cursor's): a compound cursor's own position, else the row its leaves'
   * positions lead to, each within the entry of the leaf before it.
   */
  private CursorBlock2Struct getBlock(int[] fetchSizes, long[] positions) throws InvalidIndexSpecificationException
  {
    int n = _table._rows.size();
    int k = _table._outputs;
    if (n == 0)
      return new CursorBlock2Struct(new ValueCursorBlockStruct[0], new CompoundCursorBlockStruct[0],
        new DataBlock2Struct[0], new ParentStartEndBlock2Union[0], new ParentStartEndBlock2Union[0],
        new DependencyBlockUnion[0][]);
    int first = 0;
    if (k > 0 && positions[0] != 0)
      first = (int) positions[0] - 1;
    else
    {
      int end = n;
      for (int level = 0; level <= k; level++)
      {
        long position = Math.max(1, positions[leaf(level)]);
        for (long p = 1; p < position && first < end; p++)
          first = runEnd(first, level);
        if (first >= end)
          throw new InvalidIndexSpecificationException();
        end = runEnd(first, level);
      }
    }
    if (first < 0 || first >= n)
      throw new InvalidIndexSpecificationException();
    int size = n - first;
    if (_specifiers[0].fetchSize != -1 && fetchSizes.length > 0)
      size = Math.min(size, Math.max(1, fetchSizes[0]));

    ValueCursorBlockStruct[] valueBlocks = new ValueCursorBlockStruct[k + 1];
    DataBlock2Struct[] dataBlocks = new DataBlock2Struct[k + 1];
    DependencyBlockUnion[][] groups = new DependencyBlockUnion[k + 1][];
    List parentStarts = new ArrayList();
    List parentEnds = new ArrayList();
    int[] entries = null;
    for (int level = 0; level <= k; level++)
    {
      // the rows that start an entry of this level in the window, and the extents of the
      // groups the entries of the level before make
      int[] parents = entries;
      int count = 0;
      for (int i = first; i < first + size; i++)
        if (i == first || isRunStart(i, level))
          count++;
      entries = new int[count];
      int[] physicalExtents = new int[(parents == null ? 1 : parents.length) + 1];
      long[] logicalExtents = new long[physicalExtents.length - 1];
      count = 0;
      for (int i = first, parent = -1; i < first + size; i++)
      {
        if (parents != null && parent + 1 < parents.length && parents[parent + 1] == i)
          physicalExtents[++parent] = count;
        if (i == first || isRunStart(i, level))
          entries[count++] = i;
      }
      physicalExtents[physicalExtents.length - 1] = count;
      for (int g = 0; g < logicalExtents.length; g++)
      {
        int row = (parents == null) ? first : parents[g];
        logicalExtents[g] = countRuns(runStart(row, level - 1), runEnd(row, level - 1), level);
      }
      long offset = countRuns(runStart(first, level - 1), first + 1, level) - 1;
      valueBlocks[level] = new ValueCursorBlockStruct(new IndexBlockStruct((short) leaf(level),
        new long[] { offset }, logicalExtents, (short) -1, physicalExtents), new int[] { 0 },
        (short) (level - 1));
      dataBlocks[level] = dataBlock(leaf(level), level, entries);
      if (_specifiers[leaf(level)].parentStartIndex)
        parentStarts.add(parentBlock(leaf(level), level, entries, false));
      if (_specifiers[leaf(level)].parentEndIndex)
        parentEnds.add(parentBlock(leaf(level), level, entries, true));
      groups[level] = new DependencyBlockUnion[level + 1];
      for (int m = 0; m <= level; m++)
      {
        groups[level][m] = new DependencyBlockUnion();
        groups[level][m].includedDependencyBlock(new IncludedDependencyBlockStruct(
          new DependencyBlockStruct((short) m, (short) (m < level ? m + 1 : -1)), new int[0]));
      }
    }
    CompoundCursorBlockStruct[] compoundBlocks = new CompoundCursorBlockStruct[0];
    if (k > 0)
      compoundBlocks = new CompoundCursorBlockStruct[] { new CompoundCursorBlockStruct(
        new IndexBlockStruct((short) 0, new long[] { first }, new long[] { n }, (short) -1,
                             new int[] { 0, size }), (short) k, (short) -1) };
    return new CursorBlock2Struct(valueBlocks, compoundBlocks, dataBlocks,
      (ParentStartEndBlock2Union[]) parentStarts.toArray(new ParentStartEndBlock2Union[0]),
      (ParentStartEndBlock2Union[]) parentEnds.toArray(new ParentStartEndBlock2Union[0]), groups);
  }

  /**
   * Returns the parent start (or end) block of cursor id: for each entry of level, the position
   * of the compound at the entry's first (or last) row; its exterior group is the chain of leaves
   * up to level, as for the data block.
   */
  private ParentStartEndBlock2Union parentBlock(int id, int level, int[] entries, boolean end)
  {
    int[] positions = new int[entries.length];
    for (int i = 0; i < entries.length; i++)
      positions[i] = end ? runEnd(entries[i], level) : runStart(entries[i], level) + 1;
    Data2SequenceUnion literals = new Data2SequenceUnion();
    literals.longValues(positions);
    CursorValues2Union values = new CursorValues2Union();
    values.literals(literals);
    ParentStartEndBlock2Union block = new ParentStartEndBlock2Union();
    block.dataBlock(new DataBlock2Struct((short) id, values, new int[(entries.length + 31) / 32], (short) level));
    return block;
  }

  /** Returns the cursor id of leaf level: the outputs from 1, then the value; 0 alone. */
  private int leaf(int level)
  {
    return _table._outputs == 0 ? 0 : level + 1;
  }

  /**
   * Returns whether row i starts a new entry of level: a run of rows with the same outputs up to
   * that level, every row at the value's level.
   */
  private boolean isRunStart(int i, int level)
  {
    if (i == 0 || level >= _table._outputs)
      return true;
    for (int m = 0; m <= level; m++)
      if (_table.row(i)._keys[m] != _table.row(i - 1)._keys[m])
        return true;
    return false;
  }

  /** Returns the first row of the entry of level that holds row i; level -1 is all rows. */
  private int runStart(int i, int level)
  {
    if (level < 0)
      return 0;
    while (!isRunStart(i, level))
      i--;
    return i;
  }

  /** Returns the row after the entry of level that holds row i; level -1 is all rows. */
  private int runEnd(int i, int level)
  {
    if (level < 0)
      return _table._rows.size();
    for (i++; i < _table._rows.size() && !isRunStart(i, level); i++)
      ;
    return i;
  }

  /** Returns the number of entries of level that start in the rows from..to-1 (from counts). */
  private int countRuns(int from, int to, int level)
  {
    int count = 0;
    for (int i = from; i < to; i++)
      if (i == from || isRunStart(i, level))
        count++;
    return count;
  }

  /**
   * Returns the data block of cursor id: the values of column level at the entries' rows, typed
   * as the column's first non-NA value (String, Integer, Short, Double, Float, Boolean, Date), NA
   * values marked in the mask; its exterior group is the chain of leaves up to level.
   */
  private DataBlock2Struct dataBlock(int id, int level, int[] entries)
  {
    Object sample = "";
    for (int i = 0; i < _table._rows.size(); i++)
      if (_table.row(i)._values[level] != null)
      {
        sample = _table.row(i)._values[level];
        break;
      }
    int[] naMask = new int[(entries.length + 31) / 32];
    Object[] values = new Object[entries.length];
    for (int i = 0; i < entries.length; i++)
    {
      values[i] = _table.row(entries[i])._values[level];
      if (values[i] == null)
        naMask[i / 32] |= 1 << (i % 32);
    }
    Data2SequenceUnion literals = new Data2SequenceUnion();
    if (sample instanceof String)
    {
      String[] a = new String[values.length];
      for (int i = 0; i < a.length; i++)
        a[i] = values[i] == null ? "" : (String) values[i];
      literals.wstringValues(a);
    }
    else if (sample instanceof Integer)
    {
      int[] a = new int[values.length];
      for (int i = 0; i < a.length; i++)
        a[i] = values[i] == null ? 0 : ((Number) values[i]).intValue();
      literals.longValues(a);
    }
    else if (sample instanceof Short)
    {
      short[] a = new short[values.length];
      for (int i = 0; i < a.length; i++)
        a[i] = values[i] == null ? 0 : ((Number) values[i]).shortValue();
      literals.shortValues(a);
    }
    else if (sample instanceof Float)
    {
      float[] a = new float[values.length];
      for (int i = 0; i < a.length; i++)
        a[i] = values[i] == null ? 0 : ((Number) values[i]).floatValue();
      literals.floatValues(a);
    }
    else if (sample instanceof Number)
    {
      double[] a = new double[values.length];
      for (int i = 0; i < a.length; i++)
        a[i] = values[i] == null ? 0 : ((Number) values[i]).doubleValue();
      literals.doubleValues(a);
    }
    else if (sample instanceof Boolean)
    {
      boolean[] a = new boolean[values.length];
      for (int i = 0; i < a.length; i++)
        a[i] = values[i] != null && ((Boolean) values[i]).booleanValue();
      literals.booleanValues(a);
    }
    else
    {
      Date[] a = new Date[values.length];
      for (int i = 0; i < a.length; i++)
        a[i] = values[i] == null ? new Date(0) : (Date) values[i];
      literals.dateValues(a);
    }
    CursorValues2Union union = new CursorValues2Union();
    union.literals(literals);
    return new DataBlock2Struct((short) id, union, naMask, (short) level);
  }
}
