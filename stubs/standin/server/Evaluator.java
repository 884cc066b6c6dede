// Stand-in for the database server: a plain evaluator of the Source definitions a definition
// manager keeps (the elements of the ClientData XML). It works out a Source's values as a table of
// rows in the order a cursor reads them: outputs first (the first output varies slowest), the
// value last. It knows ConstListDef (a list of tuples has its columns but the first as outputs),
// RangeDef, DynamicDef, ValueDef, AliasDef, DistinctDef, ExtractDef, PositionDef, ParamDef (the
// value of a Parameter), NullDef (NA), ModelSolutionDef (a CustomModel's assignments over default
// values), JoinDef (its Select, Remove and sorting rules), RecursiveJoinDef (over the parent
// relation its ParentID gives) and HiddenDef: of the fundamental metadata the Empty and Void types
// and the functions of Functions; of other metadata the values Members works out from the data
// files at the members of the object's dimensions, or, for a custom object the ClientData's
// MdmMetadata defines, the value there of its map's custom expression, as the session's OLAP DML
// works it out. Anything else is the engine's error, a root Source with inputs left unmatched
// UnmatchedInputsException. An input (a function's parameter, the input of a value Source, a
// model's input, a dimension of a metadata object) takes its value from the join that matches
// it: the input that the joinee is of the type of, or of a subtype (its base, its current
// definition, or its metadata object's MdmType); a dimension's member is then the one of the
// joinee's hierarchy or level, where its value is a member of several hierarchies.
package standin.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressOlapiDataSourceModule.UnmatchedInputsException;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Works out the values of Source definitions.
 */
class Evaluator
{
  private static final String FUNDAMENTAL = "Fundamental";

  /** Prefixes a base's ID in the key of the position of the base row a join is at. */
  private static final String POSITION = "#";

  /** The types of custom objects the stand-in evaluates, and the OLAP DML types they have. */
  private static final List CUSTOM_TYPES = Arrays.asList(new String[] {
    "DataType!Number", "DataType!String", "DataType!Boolean", "DataType!Date" });
  private static final String[] DML_TYPES = { Dml.DECIMAL, Dml.TEXT, Dml.BOOLEAN, Dml.DATE };

  /**
   * The call of an analytic workspace view's SQL function that gives the value of an OLAP DML
   * expression (the text literal) at the view's row, named by its row-to-cell column.
   */
  private static final Pattern OLAP_EXPRESSION = Pattern.compile(
    "OLAP_EXPRESSION(?:_TEXT|_BOOL|_DATE)?\\(\\s*\\w+\\s*,\\s*'((?:[^']|'')*)'\\s*\\)", Pattern.CASE_INSENSITIVE);

  private DefinitionManagerServant _definitions;
  private Members _members;
  /** The MdmID of the dimension of each input of a metadata Source met (the input's ID). */
  private Map _dimensions = new HashMap();

  /**
   * Makes the evaluator of the definitions that definitions keeps, reading member lists from the
   * data folder of its session.
   */
  Evaluator(DefinitionManagerServant definitions)
  {
    _definitions = definitions;
    _members = new Members(definitions);
  }

  /**
   * One row of a result: the values of its outputs and its value, last; for each output, the
   * number of the output's row it came from, which tells equal output values of different rows
   * apart.
   */
  static final class Row
  {
    Object[] _values;
    int[] _keys;

    Row(Object[] values, int[] keys)
    {
      _values = values;
      _keys = keys;
    }
  }

  /**
   * The values of a Source: its number of outputs and its rows in cursor order.
   */
  static final class Table
  {
    int _outputs;
    List _rows = new ArrayList();

    Table(int outputs)
    {
      _outputs = outputs;
    }

    /** Returns row i. */
    Row row(int i)
    {
      return (Row) _rows.get(i);
    }
  }

  /**
   * Returns the values of the Source of id, with the parameters that parameters gives (parameter
   * ID to value) set so and the others at the value their definition brought; a Source with
   * inputs left unmatched is UnmatchedInputsException, naming them.
   */
  Table evaluateRoot(String id, Map parameters) throws ExpressException, UnmatchedInputsException
  {
    Set inputs = inputs(id);
    if (!inputs.isEmpty())
    {
      UnmatchedInputsException e = new UnmatchedInputsException();
      e.ids = (String[]) inputs.toArray(new String[inputs.size()]);
      throw e;
    }
    return evaluate(id, new HashMap(parameters));
  }

  /**
   * Returns the IDs of the parameters the Source of id reaches through its definitions, in the
   * order of the values a fetch brings: sorted as the client sorts them, by ID.
   */
  List parameterIDs(String id) throws ExpressException
  {
    Set reached = new HashSet();
    reach(definition(id), reached);
    List ids = new ArrayList();
    for (Iterator i = reached.iterator(); i.hasNext();)
    {
      String reachedID = (String) i.next();
      if (definition(reachedID).getTagName().equals("Parameter"))
        ids.add(reachedID);
    }
    Collections.sort(ids);
    return ids;
  }

  /**
   * Adds to reached the IDs of the definitions that e and its child elements name in their
   * attributes, and of those they name in turn.
   */
  private void reach(Element e, Set reached)
  {
    NamedNodeMap attributes = e.getAttributes();
    for (int i = 0; i < attributes.getLength(); i++)
    {
      String value = attributes.item(i).getNodeValue();
      Element named = _definitions.getDefinition(value);
      if (named != null && reached.add(value))
        reach(named, reached);
    }
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element)
        reach((Element) n, reached);
  }

  /**
   * Returns the values of the Source of id with its inputs set as env gives them (input ID to
   * value).
   */
  private Table evaluate(String id, Map env) throws ExpressException
  {
    Table table = new Table(outputs(id));
    if (env.containsKey(id))
    {
      add(table, env.get(id));
      return table;
    }
    Element e = definition(id);
    String kind = e.getTagName();
    if (kind.equals("ConstListDef"))
      list(e, table);
    else if (kind.equals("RangeDef"))
    {
      int end = ((Number) single(e.getAttribute("EndID"), env)).intValue();
      for (int i = ((Number) single(e.getAttribute("StartID"), env)).intValue(); i <= end; i++)
        add(table, Integer.valueOf(i));
    }
    else if (kind.equals("DynamicDef"))
      return evaluate(e.getAttribute("CurrentID"), env);
    else if (kind.equals("ValueDef"))
    {
      if (!env.containsKey(e.getAttribute("InputID")))
        throw Servant.error("unmatched input " + e.getAttribute("InputID") + " of " + id);
      add(table, env.get(e.getAttribute("InputID")));
    }
    else if (kind.equals("ParamDef"))
    {
      String parameter = e.getAttribute("ParamID");
      Element p = definition(parameter);
      add(table, env.containsKey(parameter) ? env.get(parameter)
                                            : literal(p.getAttribute("Datatype"), p.getAttribute("Value")));
    }
    else if (kind.equals("HiddenDef"))
      hidden(e, env, table);
    else if (kind.equals("NullDef"))
      add(table, null);
    else if (kind.equals("ModelSolutionDef"))
    {
      // each input of the model sets the input of the assigned Source it matches, as a join does
      String assigned = solve(e, env);
      Map inner = env;
      NodeList refs = definition(e.getAttribute("ModelID")).getElementsByTagName("InputRef");
      for (int i = 0; i < refs.getLength(); i++)
        inner = bind(inner, ((Element) refs.item(i)).getAttribute("ID"), assigned,
                     env.get(((Element) refs.item(i)).getAttribute("ID")));
      List values = values(evaluate(assigned, inner));
      for (int i = 0; i < values.size(); i++)
        add(table, values.get(i));
    }
    else if (kind.equals("JoinDef"))
      join(e, env, table);
    else if (kind.equals("AliasDef"))
      table._rows.addAll(evaluate(e.getAttribute("BaseID"), env)._rows);
    else if (kind.equals("DistinctDef"))
      distinct(evaluate(e.getAttribute("BaseID"), env), table);
    else if (kind.equals("ExtractDef"))
      table._rows.addAll(evaluate((String) env.get(e.getAttribute("BaseID")), env)._rows);
    else if (kind.equals("PositionDef"))
      add(table, position(e, env));
    else if (kind.equals("RecursiveJoinDef"))
      recursiveJoin(e, env, table);
    else
      throw Servant.error("the stand-in does not evaluate " + kind + " " + id);
    return table;
  }

  /**
   * Fills table with the values of a list: its elements, of its Datatype; or, for a list of
   * tuples (each column a Datatype element, then the column's value of each tuple: first the
   * value, then the outputs from the last), a row per tuple, its columns in reverse order, where
   * an output value equal to the one of the row before (under the same outputs before it) is the
   * same entry.
   */
  private static void list(Element e, Table table) throws ExpressException
  {
    String type = e.getAttribute("Datatype");
    List columns = new ArrayList();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && ((Element) n).getTagName().equals("Datatype"))
      {
        type = ((Element) n).getAttribute("ID");
        columns.add(0, new ArrayList());
      }
      else if (n instanceof Element)
      {
        if (columns.isEmpty())
          columns.add(new ArrayList());
        ((List) columns.get(0)).add(literal(type, ((Element) n).getAttribute("Value")));
      }
    int rows = columns.isEmpty() ? 0 : ((List) columns.get(0)).size();
    for (int i = 0; i < rows; i++)
    {
      Object[] values = new Object[columns.size()];
      int[] keys = new int[columns.size() - 1];
      for (int m = 0; m < values.length; m++)
        values[m] = ((List) columns.get(m)).get(i);
      for (int m = 0; m < keys.length; m++)
        keys[m] = (i > 0 && same(values[m], table.row(i - 1)._values[m])) ? table.row(i - 1)._keys[m]
                                                                           : i;
      table._rows.add(new Row(values, keys));
    }
  }

  /**
   * Fills table with the values of a metadata Source: none for the Empty type, the function of
   * its parameters' values for a fundamental function, the value of its map's default expression
   * for a custom object, the values Members works out at the members of its dimensions for the
   * other metadata.
   */
  private void hidden(Element e, Map env, Table table) throws ExpressException
  {
    String persistentID = e.getAttribute("PersistentId");
    if (customMap(e) != null)
      add(table, custom(e, env));
    else if (!e.getAttribute("MetadataProviderID").equals(FUNDAMENTAL))
    {
      List values = _members.values(persistentID, status(e, env, false));
      for (int i = 0; i < values.size(); i++)
        add(table, values.get(i));
    }
    else if (persistentID.startsWith("Function!"))
    {
      List parameters = parameters(e);
      Object[] arguments = new Object[parameters.size()];
      for (int i = 0; i < arguments.length; i++)
      {
        if (!env.containsKey(parameters.get(i)))
          throw Servant.error("unmatched input " + parameters.get(i));
        arguments[i] = env.get(parameters.get(i));
      }
      add(table, Functions.apply(persistentID.substring(persistentID.indexOf('!') + 1), arguments, this));
    }
    else if (!persistentID.equals("DataType!Empty") && !persistentID.equals("DataType!Void"))
      throw Servant.error("the stand-in has no values for " + e.getAttribute("ID"));
  }

  /**
   * Returns the map of the custom object whose metadata Source e is, where the ClientData's
   * MdmMetadata defines the object with a map of a default expression; else null.
   */
  private Element customMap(Element e)
  {
    if (e.getAttribute("MetadataProviderID").equals(FUNDAMENTAL))
      return null;
    Element object = _definitions.getDefinition(e.getAttribute("PersistentId"));
    Element map = (object == null) ? null : _definitions.getDefinition(object.getAttribute("MetaDataMap"));
    return (map != null && map.hasAttribute("DefaultExpr")) ? map : null;
  }

  /**
   * Returns the members of the dimensions of the metadata object whose Source e is (dimension
   * MdmID to member) that env sets for its inputs, as served or (local) as local values.
   */
  private Map status(Element e, Map env, boolean local) throws ExpressException
  {
    Map status = new HashMap();
    List dimensions = _members.dimensions(e.getAttribute("PersistentId"));
    for (int i = 0; i < dimensions.size(); i++)
    {
      String dimension = (String) dimensions.get(i);
      String input = sourceID(e, dimension);
      if (!env.containsKey(input))
        throw Servant.error("unmatched input " + input + " of " + e.getAttribute("ID"));
      status.put(dimension, local ? _members.local(dimension, env.get(input)) : env.get(input));
      status.put(Members.OF + dimension, env.get(Members.OF + input));
    }
    return status;
  }

  /**
   * Returns the ID of the Source of the metadata object mdmID, named as the client names the
   * metadata Source e.
   */
  private static String sourceID(Element e, String mdmID)
  {
    String id = e.getAttribute("ID");
    return id.substring(0, id.length() - e.getAttribute("PersistentId").length()) + mdmID;
  }

  /**
   * Returns the value of the custom object (a measure or attribute the client made) whose Source
   * e is, at the members of its dimensions env gives: the default expression of its map, a custom
   * expression in the engine's language (or an OLAP_EXPRESSION call of its text), as the session's
   * OLAP DML evaluates it as a value of the object's type (Number, String, Boolean or Date) at
   * those members (a dimension's name in the DML is its MdmID, a member its local value).
   */
  private Object custom(Element e, Map env) throws ExpressException
  {
    Element object = _definitions.getDefinition(e.getAttribute("PersistentId"));
    Element expression = definition(customMap(e).getAttribute("DefaultExpr"));
    int type = CUSTOM_TYPES.indexOf(object.getAttribute("MdmType"));
    if (!expression.getTagName().equals("MtmCustomExpression") || type < 0)
      throw Servant.error("the stand-in does not evaluate the " + expression.getTagName() + " of "
        + object.getAttribute("MdmID") + " as " + object.getAttribute("MdmType"));
    Map status = status(e, env, true);
    String text = expression.getAttribute("UserValue");
    Matcher call = OLAP_EXPRESSION.matcher(text);
    if (call.matches())
      text = call.group(1).replace("''", "'");
    return _definitions.getSession().getDml().evaluate(text, DML_TYPES[type], status);
  }

  /**
   * Returns the ID of the Source whose values are a model's solution at the values env sets for
   * the model's inputs: the one assigned by the model's assignment of highest precedence (the
   * first of equals) whose literal qualifications all hold, else the default values. The
   * stand-in solves models without outputs or parent models.
   */
  private String solve(Element e, Map env) throws ExpressException
  {
    Element model = definition(e.getAttribute("ModelID"));
    // A model with outputs or parent models is an error in this stub, unlike the Oracle OLAP API,
    // where a CustomModel can have parent models whose assignments it inherits.
    if (model.getElementsByTagName("OutputRef").getLength() > 0
        || model.getElementsByTagName("ParentModelRef").getLength() > 0)
      throw Servant.error("the stand-in does not solve a model with outputs or parent models: "
        + model.getAttribute("ID"));
    String assigned = e.getAttribute("DefaultValuesID");
    int precedence = Integer.MIN_VALUE;
    NodeList assignments = model.getElementsByTagName("Assignment");
    for (int i = 0; i < assignments.getLength(); i++)
    {
      Element assignment = (Element) assignments.item(i);
      NodeList qualifications = assignment.getElementsByTagName("LiteralQualifiction");
      boolean holds = Integer.parseInt(assignment.getAttribute("Precedence")) > precedence;
      for (int j = 0; holds && j < qualifications.getLength(); j++)
      {
        Element q = (Element) qualifications.item(j);
        holds = same(env.get(q.getAttribute("QualifiedId")),
                     literal(q.getAttribute("LiteralType"), q.getAttribute("LiteralValue")));
      }
      if (holds)
      {
        precedence = Integer.parseInt(assignment.getAttribute("Precedence"));
        assigned = assignment.getAttribute("AssignedId");
      }
    }
    return assigned;
  }

  /**
   * Fills table with the values of a join of base with joinee, whose values are kept where they
   * are (Select) or are not (Remove) among the values of comparison, or sorted by (Asc,
   * AscNullsFirst, Desc: NA first, DescNullsLast). A joinee that matches an input of base sets
   * that input, each of its kept values in turn (a fundamental parameter takes the values of
   * comparison one at a time, or, as its function asks, all of them in a list, also where a join
   * sets the comparison, or the comparison itself to work out); a joinee with base as its input
   * (or an input that base is of the type of, as a hierarchy of its dimension) keeps (or orders)
   * the base rows by its value at them; any other joinee repeats base for each of its kept
   * values (at the position of each among the joinee's values, where it is the input of base that
   * it matches). A visible joinee is the first output.
   */
  private void join(Element e, Map env, Table table) throws ExpressException
  {
    String base = e.getAttribute("BaseID");
    String joinee = e.getAttribute("JoineeID");
    boolean visible = e.getAttribute("IsVisible").equals("True");
    String rule = e.getAttribute("ComparisonRule");
    boolean select = rule.equals("Select");
    boolean sort = !select && !rule.equals("Remove");
    String comparisonID = e.getAttribute("ComparisonID");
    // a sort compares with a data type, which stands for all values; a parameter takes the values
    // as its function asks
    List comparison = (sort || isParameter(joinee)) ? null : values(evaluate(comparisonID, env));
    if (match(inputs(joinee), base) != null)
    {
      if (visible)
        throw Servant.error("the stand-in does not evaluate a visible joinee of its base " + joinee);
      Map outer = new HashMap(env);
      outer.remove(base);
      Table rows = evaluate(base, outer);
      List kept = new ArrayList();
      for (int i = 0; i < rows._rows.size(); i++)
      {
        Map inner = bind(env, base, joinee, rows.row(i)._values[rows._outputs]);
        inner.put(POSITION + base, Integer.valueOf(i + 1));
        List values = values(evaluate(joinee, inner));
        if (sort)
          kept.add(new Object[] { values.isEmpty() ? null : values.get(0), rows.row(i) });
        else if (passes(values, comparison, select))
          table._rows.add(rows.row(i));
      }
      sort(kept, rule);
      for (int i = 0; i < kept.size(); i++)
        table._rows.add(((Object[]) kept.get(i))[1]);
      return;
    }
    List keys;
    // the position of each key among the joinee's values, where the joinee is no parameter
    List positions = new ArrayList();
    if (isParameter(joinee))
    {
      String parameter = definition(joinee).getAttribute("PersistentId");
      int arg = parameter.lastIndexOf("Arg");
      char kind = Functions.kinds(parameter.substring("Parameter!".length(), arg))
        .charAt(Integer.parseInt(parameter.substring(arg + 3)) - 1);
      if (!select)
        throw Servant.error("the stand-in does not remove values from a parameter " + joinee);
      // each value (also of a Source with outputs, as the client counts no outputs of the
      // function's), or all values, also of a Source a join sets (as the dimension of a time
      // series), or the comparison itself
      Map outer = new HashMap(env);
      if (kind == 'L')
        outer.remove(comparisonID);
      Table all = (kind == 'A') ? null : evaluate(comparisonID, outer);
      keys = new ArrayList();
      for (int i = 0; all != null && i < all._rows.size(); i++)
        keys.add(all.row(i)._values[all._outputs]);
      if (kind != 'S' && kind != 'N')
        keys = Collections.singletonList(kind == 'L' ? (Object) keys : new Functions.Argument(comparisonID, env));
    }
    else
    {
      keys = new ArrayList();
      List joined = values(evaluate(joinee, env));
      for (int i = 0; i < joined.size(); i++)
        if (sort || passes(joined.subList(i, i + 1), comparison, select))
          keys.add(new Object[] { joined.get(i), Integer.valueOf(i + 1) });
      if (sort)
        sort(keys, rule);
      for (int i = 0; i < keys.size(); i++)
      {
        positions.add(((Object[]) keys.get(i))[1]);
        keys.set(i, ((Object[]) keys.get(i))[0]);
      }
    }
    String input = match(inputs(base), joinee);
    Table rows = (input != null) ? null : evaluate(base, env);
    for (int k = 0; k < keys.size(); k++)
    {
      if (input != null)
      {
        Map inner = new HashMap(env);
        inner.put(input, keys.get(k));
        inner.put(Members.OF + input, object(joinee));
        if (input.equals(joinee) && !positions.isEmpty())
          inner.put(POSITION + joinee, positions.get(k));
        rows = evaluate(base, inner);
      }
      for (int i = 0; i < rows._rows.size(); i++)
      {
        Row row = rows.row(i);
        table._rows.add(visible ? output(keys.get(k), k, row) : row);
      }
    }
  }

  /** Returns row with a first output of value, told apart from others by key. */
  private static Row output(Object value, int key, Row row)
  {
    Object[] values = new Object[row._values.length + 1];
    int[] keys = new int[row._keys.length + 1];
    values[0] = value;
    keys[0] = key;
    System.arraycopy(row._values, 0, values, 1, row._values.length);
    System.arraycopy(row._keys, 0, keys, 1, row._keys.length);
    return new Row(values, keys);
  }

  /**
   * Sorts pairs (a sort value and a row) stably by their sort value as rule says: Asc (NA last),
   * AscNullsFirst, Desc (NA first), DescNullsLast.
   */
  private static void sort(List pairs, String rule)
  {
    final boolean descending = rule.startsWith("Desc");
    final boolean nullsFirst = rule.equals("AscNullsFirst") || rule.equals("Desc");
    Collections.sort(pairs, new Comparator()
    {
      public int compare(Object a, Object b)
      {
        Object x = ((Object[]) a)[0];
        Object y = ((Object[]) b)[0];
        if (x == null || y == null)
          return (x == null) == (y == null) ? 0 : (x == null) == nullsFirst ? -1 : 1;
        return descending ? Evaluator.compare(y, x) : Evaluator.compare(x, y);
      }
    });
  }

  /**
   * Returns env with base, the input of source that base matches by its type (as a hierarchy
   * its dimension's), and every data type that source has as an input (the value of a type, as
   * a recursion field is), set to value.
   */
  private Map bind(Map env, String base, String source, Object value) throws ExpressException
  {
    Map inner = new HashMap(env);
    inner.put(base, value);
    Set inputs = inputs(source);
    inputs.remove(base);
    String typed = match(inputs, base);
    for (Iterator i = inputs.iterator(); i.hasNext();)
    {
      String input = (String) i.next();
      if (input.equals(typed) || definition(input).getAttribute("PersistentId").startsWith("DataType!"))
        inner.put(input, value);
    }
    inner.put(Members.OF + typed, object(base));
    return inner;
  }

  /**
   * Returns the position (from 1, or from 0 where ZeroBased) in the values of its base of the
   * value env sets for the base: that of the row a join is at, else of the first equal value.
   */
  private Object position(Element e, Map env) throws ExpressException
  {
    String base = e.getAttribute("BaseID");
    int offset = e.getAttribute("ZeroBased").equals("True") ? 1 : 0;
    if (env.containsKey(POSITION + base))
      return Integer.valueOf(((Integer) env.get(POSITION + base)).intValue() - offset);
    Map outer = new HashMap(env);
    outer.remove(base);
    List values = values(evaluate(base, outer));
    for (int i = 0; i < values.size(); i++)
      if (same(values.get(i), env.get(base)))
        return Integer.valueOf(i + 1 - offset);
    return null;
  }

  /** Fills table with the rows of rows but those equal to a row before. */
  private static void distinct(Table rows, Table table)
  {
    Set seen = new HashSet();
    for (int i = 0; i < rows._rows.size(); i++)
      if (seen.add(Arrays.asList(rows.row(i)._values)))
        table._rows.add(rows.row(i));
  }

  /**
   * Fills table with the values of a recursive join: the values of base with their parents (the
   * value of ParentID at each, NA or, where ParentsRestrictedToBase, not among the values of base
   * for a root) and sort values (of joinee). Select (Remove) keeps, in order, the values that
   * are among comparison or have an ancestor there within MaxIterations generations (does not),
   * each value of ParentID at a value (as of an ancestors attribute) one generation above it;
   * the other rules give the tree in depth-first order, each value's children sorted as the rule
   * says by their sort values, parents before or after (ParentsFirst) their children, to
   * MaxIterations generations below the roots. A visible joinee is the first output, its value at
   * each row.
   */
  private void recursiveJoin(Element e, Map env, Table table) throws ExpressException
  {
    String base = e.getAttribute("BaseID");
    String rule = e.getAttribute("ComparisonRule");
    int depth = Integer.parseInt(e.getAttribute("MaxIterations"));
    Table rows = evaluate(base, env);
    List values = values(rows);
    List parents = new ArrayList();
    List above = new ArrayList();
    List pairs = new ArrayList();
    List kept = new ArrayList();
    for (int i = 0; i < values.size(); i++)
    {
      String parentID = e.getAttribute("ParentID");
      above.add(values(evaluate(parentID, bind(env, base, parentID, values.get(i)))));
      parents.add(((List) above.get(i)).isEmpty() ? null : ((List) above.get(i)).get(0));
      pairs.add(new Object[] { valueOf(e.getAttribute("JoineeID"),
        bind(env, base, e.getAttribute("JoineeID"), values.get(i))), Integer.valueOf(i) });
    }
    if (rule.equals("Select") || rule.equals("Remove"))
    {
      List comparison = values(evaluate(e.getAttribute("ComparisonID"), env));
      for (int i = 0; i < values.size(); i++)
      {
        boolean found = false;
        List line = values.subList(i, i + 1);
        for (int g = 0; g <= depth && !found; g++)
        {
          found = passes(line, comparison, true);
          List next = new ArrayList();
          for (int j = 0; j < line.size(); j++)
            if (values.contains(line.get(j)))
              next.addAll((List) above.get(values.indexOf(line.get(j))));
          line = next;
        }
        if (found == rule.equals("Select"))
          kept.add(Integer.valueOf(i));
      }
    }
    else
    {
      List sorted = new ArrayList(pairs);
      sort(sorted, rule);
      boolean restricted = e.getAttribute("ParentsRestrictedToBase").equals("True");
      for (int i = 0; i < sorted.size(); i++)
      {
        int row = ((Integer) ((Object[]) sorted.get(i))[1]).intValue();
        Object parent = parents.get(row);
        if (parent == null || restricted && !values.contains(parent))
          tree(row, values, parents, sorted, depth, e.getAttribute("ParentsFirst").equals("True"), kept);
      }
    }
    for (int i = 0; i < kept.size(); i++)
    {
      int row = ((Integer) kept.get(i)).intValue();
      table._rows.add(e.getAttribute("IsVisible").equals("True")
                      ? output(((Object[]) pairs.get(row))[0], row, rows.row(row)) : rows.row(row));
    }
  }

  /**
   * Adds the index row of a value of base and those of its descendants (to depth generations) to
   * kept, children in the order of pairs, the parent first or last.
   */
  private static void tree(int row, List values, List parents, List pairs, int depth, boolean parentsFirst,
                           List kept)
  {
    if (parentsFirst)
      kept.add(Integer.valueOf(row));
    for (int i = 0; depth > 0 && i < pairs.size(); i++)
    {
      int child = ((Integer) ((Object[]) pairs.get(i))[1]).intValue();
      if (child != row && same(parents.get(child), values.get(row)))
        tree(child, values, parents, pairs, depth - 1, parentsFirst, kept);
    }
    if (!parentsFirst)
      kept.add(Integer.valueOf(row));
  }

  /**
   * Returns the IDs of the inputs of the Source of id that no join has matched.
   */
  Set inputs(String id) throws ExpressException
  {
    Set inputs = new HashSet();
    Element e = definition(id);
    String kind = e.getTagName();
    if (kind.equals("DynamicDef"))
      inputs.addAll(inputs(e.getAttribute("CurrentID")));
    else if (kind.equals("AliasDef") || kind.equals("DistinctDef"))
      inputs.addAll(inputs(e.getAttribute("BaseID")));
    else if (kind.equals("RangeDef"))
    {
      inputs.addAll(inputs(e.getAttribute("StartID")));
      inputs.addAll(inputs(e.getAttribute("EndID")));
    }
    else if (kind.equals("PositionDef") || kind.equals("ExtractDef"))
      inputs.add(e.getAttribute("BaseID"));
    else if (kind.equals("RecursiveJoinDef"))
    {
      String base = e.getAttribute("BaseID");
      inputs.addAll(inputs(base));
      inputs.addAll(inputs(e.getAttribute("ComparisonID")));
      Set matched = new HashSet(inputs(e.getAttribute("JoineeID")));
      matched.addAll(inputs(e.getAttribute("ParentID")));
      matched.remove(base);
      matched.remove(match(matched, base));
      for (Iterator i = matched.iterator(); i.hasNext();)
      {
        String input = (String) i.next();
        if (!definition(input).getAttribute("PersistentId").startsWith("DataType!"))
          inputs.add(input);
      }
    }
    else if (kind.equals("ValueDef"))
      inputs.add(e.getAttribute("InputID"));
    else if (kind.equals("NullDef"))
      inputs.addAll(inputs(e.getAttribute("BaseID")));
    else if (kind.equals("ModelSolutionDef"))
    {
      NodeList refs = definition(e.getAttribute("ModelID")).getElementsByTagName("InputRef");
      for (int i = 0; i < refs.getLength(); i++)
        inputs.add(((Element) refs.item(i)).getAttribute("ID"));
      inputs.addAll(inputs(e.getAttribute("DefaultValuesID")));
    }
    else if (kind.equals("HiddenDef") && e.getAttribute("PersistentId").startsWith("Function!"))
      inputs.addAll(parameters(e));
    else if (kind.equals("HiddenDef") && !e.getAttribute("MetadataProviderID").equals(FUNDAMENTAL))
      for (Iterator i = _members.dimensions(e.getAttribute("PersistentId")).iterator(); i.hasNext();)
      {
        String dimension = (String) i.next();
        _dimensions.put(sourceID(e, dimension), dimension);
        inputs.add(sourceID(e, dimension));
      }
    else if (kind.equals("JoinDef"))
    {
      String base = e.getAttribute("BaseID");
      String joinee = e.getAttribute("JoineeID");
      inputs.addAll(inputs(base));
      inputs.remove(match(inputs, joinee));
      Set joineeInputs = inputs(joinee);
      joineeInputs.remove(match(joineeInputs, base));
      inputs.addAll(joineeInputs);
      inputs.addAll(inputs(e.getAttribute("ComparisonID")));
    }
    return inputs;
  }

  /**
   * Returns the number of outputs of the Source of id, as the client counts them: a visible
   * joinee and the outputs of the base; the columns of a list of tuples but the first.
   */
  private int outputs(String id) throws ExpressException
  {
    Element e = definition(id);
    if (e.getTagName().equals("ConstListDef"))
      return Math.max(0, e.getElementsByTagName("Datatype").getLength() - 1);
    if (e.getTagName().equals("DynamicDef"))
      return outputs(e.getAttribute("CurrentID"));
    if (e.getTagName().equals("AliasDef") || e.getTagName().equals("DistinctDef"))
      return outputs(e.getAttribute("BaseID"));
    if (e.getTagName().equals("JoinDef") || e.getTagName().equals("RecursiveJoinDef"))
      return (e.getAttribute("IsVisible").equals("True") ? 1 : 0) + outputs(e.getAttribute("BaseID"));
    return 0;
  }

  /**
   * Returns the one of inputs that the Source of id is of the type of, or of a subtype: id itself,
   * else the input that the type of id matches; null for none.
   */
  private String match(Set inputs, String id) throws ExpressException
  {
    if (inputs.contains(id))
      return id;
    Element e = definition(id);
    String type = typeOf(e);
    if (type == null && e.getTagName().equals("HiddenDef")
        && !e.getAttribute("MetadataProviderID").equals(FUNDAMENTAL))
    {
      // the chain of MdmTypes, whose Sources the client need not have sent
      Element object = _members.object(e.getAttribute("PersistentId"));
      while (object != null && type == null)
      {
        object = _members.object(object.getAttribute("MdmType"));
        if (object != null && inputs.contains(sourceID(e, object.getAttribute("MdmID"))))
          type = sourceID(e, object.getAttribute("MdmID"));
      }
      return type;
    }
    return (type == null) ? null : match(inputs, type);
  }

  /**
   * Returns the MdmID of the metadata object whose Source the Source of id is or is a selection or
   * sort of (its base, its current definition); "" for none.
   */
  private String object(String id) throws ExpressException
  {
    Element e = definition(id);
    String type = typeOf(e);
    return (type == null) ? e.getAttribute("PersistentId") : object(type);
  }

  /**
   * Returns the ID of the Source that the Source of e is of the type of: its current definition,
   * or the base of a join, alias or distinct; null for another.
   */
  private static String typeOf(Element e)
  {
    String kind = e.getTagName();
    if (kind.equals("DynamicDef"))
      return e.getAttribute("CurrentID");
    if (kind.equals("JoinDef") || kind.equals("AliasDef") || kind.equals("DistinctDef"))
      return e.getAttribute("BaseID");
    return null;
  }

  /** Returns the definition of id. */
  private Element definition(String id) throws ExpressException
  {
    Element e = _definitions.getDefinition(id);
    if (e == null)
      throw Servant.error("no Source definition " + id);
    return e;
  }

  /** Returns whether id is a parameter of a fundamental function. */
  private boolean isParameter(String id) throws ExpressException
  {
    Element e = definition(id);
    return e.getTagName().equals("HiddenDef") && e.getAttribute("MetadataProviderID").equals(FUNDAMENTAL)
      && e.getAttribute("PersistentId").startsWith("Parameter!");
  }

  /**
   * Returns the IDs of the parameters of the fundamental function e: "Parameter!" + its name +
   * "Arg" + i in place of "Function!" + its name.
   */
  private static List parameters(Element e) throws ExpressException
  {
    String id = e.getAttribute("ID");
    String name = e.getAttribute("PersistentId").substring("Function!".length());
    String prefix = id.substring(0, id.length() - e.getAttribute("PersistentId").length())
      + "Parameter!" + name + "Arg";
    List parameters = new ArrayList();
    for (int i = 1; i <= Functions.kinds(name).length(); i++)
      parameters.add(prefix + i);
    return parameters;
  }

  /**
   * Returns the first value of the Source of id with its inputs set as env gives them; NA where
   * it has none.
   */
  Object valueOf(String id, Map env) throws ExpressException
  {
    List values = values(evaluate(id, env));
    return values.isEmpty() ? null : values.get(0);
  }

  /**
   * Returns the member served as value of the dimension whose metadata Source input (of a Source
   * whose inputs were asked for) is; null where input is no dimension's Source or the dimension
   * has no such member.
   */
  Members.Member member(String input, Object value) throws ExpressException
  {
    String dimension = (String) _dimensions.get(input);
    return (dimension == null) ? null : _members.member(dimension, value);
  }

  /**
   * Returns the value at the member value of the attribute that the dimension whose metadata
   * Source input is names as its property (as EndDate, Timespan); null where it names none.
   */
  Object attribute(String input, String property, Object value) throws ExpressException
  {
    String dimension = (String) _dimensions.get(input);
    String attribute = _members.object(dimension).getAttribute(property);
    Map status = new HashMap();
    status.put(dimension, value);
    return attribute.length() == 0 ? null : _members.values(attribute, status).get(0);
  }

  /** Compares two values not NA: numbers by their value, others as Comparables. */
  static int compare(Object a, Object b)
  {
    if (a instanceof Number && b instanceof Number)
      return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
    return ((Comparable) a).compareTo(b);
  }

  /** Returns the value of the Source of id, which must have one. */
  private Object single(String id, Map env) throws ExpressException
  {
    List values = values(evaluate(id, env));
    if (values.size() != 1)
      throw Servant.error("not one value: " + id);
    return values.get(0);
  }

  /** Returns the values of table, without its outputs; a table with outputs is not supported. */
  private static List values(Table table) throws ExpressException
  {
    if (table._outputs > 0)
      throw Servant.error("the stand-in does not compare or match values with outputs");
    List values = new ArrayList();
    for (int i = 0; i < table._rows.size(); i++)
      values.add(table.row(i)._values[0]);
    return values;
  }

  /** Returns whether one of values is (Select) or none is (Remove) among comparison. */
  private static boolean passes(List values, List comparison, boolean select)
  {
    for (int i = 0; i < values.size(); i++)
      for (int j = 0; j < comparison.size(); j++)
        if (same(values.get(i), comparison.get(j)))
          return select;
    return !select;
  }

  /** Returns whether two values are equal, numbers by their value. */
  static boolean same(Object a, Object b)
  {
    if (a instanceof Number && b instanceof Number)
      return ((Number) a).doubleValue() == ((Number) b).doubleValue();
    return a == null ? b == null : a.equals(b);
  }

  /** Adds a row of value, without outputs, to table. */
  private static void add(Table table, Object value)
  {
    table._rows.add(new Row(new Object[] { value }, new int[0]));
  }

  /**
   * Returns the value of text as the client writes a list element or parameter of type: Wstring,
   * Long (Integer), LongLong (Long), Short, Double, Float, Boolean (True/False), Date (seconds
   * since the epoch).
   */
  static Object literal(String type, String text) throws ExpressException
  {
    try
    {
      if (type.equals("Wstring") || type.equals("SourceDefinition"))
        return text;
      if (type.equals("Long"))
        return Integer.valueOf(text);
      if (type.equals("LongLong"))
        return Long.valueOf(text);
      if (type.equals("Short"))
        return Short.valueOf(text);
      if (type.equals("Double"))
        return Double.valueOf(text);
      if (type.equals("Float"))
        return Float.valueOf(text);
      if (type.equals("Boolean"))
        return Boolean.valueOf(text.equals("True"));
      if (type.equals("Date"))
        return new Date(Long.parseLong(text) * 1000);
    }
    catch (NumberFormatException e)
    {
      throw Servant.error("not a " + type + ": " + text);
    }
    throw Servant.error("the stand-in does not evaluate values of type " + type);
  }
}
