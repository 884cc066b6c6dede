// Stand-in for the database server: the OLAP DML of its engine, as a plain interpreter over the
// session's own variables. It runs DEFINE name [VARIABLE] type (INTEGER, SHORTINTEGER, DECIMAL,
// SHORTDECIMAL, TEXT, BOOLEAN, DATE), assignment (name = expression), SHOW expression and WHILE
// condition statement (which a cancel of the call ends), one command a line or between
// semicolons; an expression is made of literals (numbers, 'text', yes/no/true/false, NA),
// variables, + - * / ** (a date plus or minus days, a date less a date), the comparisons EQ NE
// LT LE GT GE = <> < <= > >= and LIKE (% and _ wildcards), AND, OR, NOT, IF condition THEN
// expression ELSE expression, parentheses and the functions ABS, ARCCOS, ARCSIN, ARCTAN, COS,
// COSH, SIN, SINH, SQRT, TAN, TANH, LOG, INTPART, REM, ROUND(x [BY y]), NUMCHARS, UPCASE, LOWCASE,
// BLANKSTRIP(text BOTH|LEADING|TRAILING), LJUST, FINDCHARS, EXTCHARS, REMCHARS, CHANGECHARS and
// ADD_MONTHS. NA gives NA (also as the condition of an IF; a function or ** result that is no
// number is NA too), but EQ and NE test for it (NA EQ NA is yes, 1 EQ NA no). Analytic
// workspaces are those the data folder's workspaces.xml lists: AW ATTACH name [RO|RW]
// [FIRST|LAST] and AW DETACH [NOQUERY|NOQ] name (a name without owner is the user's),
// AW(ATTACHED name) and EXISTS(name) in expressions; the objects of the attached workspaces are
// the session's too: a support program (CALL name(args) or name(args); the
// stand-in runs __AWG.ATTACH, which attaches the named workspace unless it is attached) and a
// variable dimensioned by one or more dimensions, whose value is that at the members the caller
// evaluates at (NA where the variable has none; a measure reads its variable attached or not);
// the name of such a dimension (its MdmID) is its member. A workspace's Relation, Dimension and
// Attribute objects name, by Role, the level (LEVELREL), parent (PARENTREL) and ancestor at a
// level (FAMILYREL) relations, the level and hierarchy dimensions (LEVELDIM, HIERDIM) and the
// END_DATE and TIME_SPAN attributes of a dimension, whose values are those of members.xml: the
// support programs __AWG.GETLEVELREL and the others give their names, __AWG.GETLEVELPOS a
// hierarchy's level; LAG, MOVINGAVERAGE and CUMSUM run along the members of a level in their
// hierarchy. What it does not know is the engine's error.
// Values are Long (INTEGER, SHORTINTEGER), Double (DECIMAL, SHORTDECIMAL), String (TEXT),
// Boolean, Date (DATE: a day, given as 'yyyy-mm-dd' or as SHOW prints it, like '15JAN24') and
// null (NA).
package standin.server;

import java.io.File;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.regex.Pattern;

import oracle.express.idl.ExpressModule.ExpressException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The OLAP DML interpreter of a stand-in session.
 */
class Dml
{
  static final String INTEGER = "INTEGER";
  static final String SHORTINTEGER = "SHORTINTEGER";
  static final String DECIMAL = "DECIMAL";
  static final String SHORTDECIMAL = "SHORTDECIMAL";
  static final String TEXT = "TEXT";
  static final String BOOLEAN = "BOOLEAN";
  static final String DATE = "DATE";

  private static final List TYPES = Arrays.asList(new String[] {
    INTEGER, SHORTINTEGER, DECIMAL, SHORTDECIMAL, TEXT, BOOLEAN, DATE });
  private static final List COMPARISONS = Arrays.asList(new String[] {
    "EQ", "NE", "LT", "LE", "GT", "GE", "=", "<>", "<", "<=", ">", ">=", "LIKE" });
  private static final String[] DATE_FORMATS = { "yyyy-MM-dd", "ddMMMyy" };
  private static final List ATTACH_OPTIONS = Arrays.asList(new String[] { "RO", "RW", "FIRST", "LAST" });
  private static final List STRIP_MODES = Arrays.asList(new String[] { "BOTH", "LEADING", "TRAILING" });

  /** The functions the interpreter knows, each with its count of arguments. */
  private static final Map FUNCTIONS = new HashMap();
  static
  {
    String[] table = { "ABS 1", "ARCCOS 1", "ARCSIN 1", "ARCTAN 1", "COS 1", "COSH 1", "SIN 1", "SINH 1",
      "SQRT 1", "TAN 1", "TANH 1", "LOG 1", "INTPART 1", "REM 2", "ROUND 2", "NUMCHARS 1", "UPCASE 1",
      "LOWCASE 1", "BLANKSTRIP 2", "LJUST 2", "FINDCHARS 3", "EXTCHARS 3", "REMCHARS 3", "CHANGECHARS 3",
      "ADD_MONTHS 2" };
    for (int i = 0; i < table.length; i++)
      FUNCTIONS.put(table[i].substring(0, table[i].indexOf(' ')),
                    Integer.valueOf(table[i].substring(table[i].indexOf(' ') + 1)));
  }

  /** The file of the data folder that lists the analytic workspaces. */
  static final String WORKSPACES_FILE = "workspaces.xml";

  private Session _session;
  private Map _types = new HashMap();
  private Map _values = new HashMap();
  private Map _workspaces = new LinkedHashMap();
  /** The objects of each workspace read so far, by its qualified name. */
  private Map _objects = new HashMap();
  private Map _status;
  private Members _members;
  private List _tokens;
  private int _pos;

  /** Makes the interpreter of session. */
  Dml(Session session)
  {
    _session = session;
    _members = new Members(session);
  }

  /**
   * Runs the commands of text and returns what they print.
   */
  String execute(String text) throws ExpressException
  {
    StringBuffer output = new StringBuffer();
    List tokens = tokenize(text);
    int start = 0;
    for (int i = 0; i <= tokens.size(); i++)
      if (i == tokens.size() || tokens.get(i).equals(";"))
      {
        if (i > start)
          run(tokens.subList(start, i), output);
        start = i + 1;
      }
    return output.toString();
  }

  /**
   * Returns the value of expression as a value of type (null for NA).
   */
  Object evaluate(String expression, String type) throws ExpressException
  {
    return evaluate(expression, type, null);
  }

  /**
   * Returns the value of expression as a value of type (null for NA) at the members status gives
   * (dimension name to member), where the variables of attached workspaces have their values.
   */
  Object evaluate(String expression, String type, Map status) throws ExpressException
  {
    _tokens = tokenize(expression);
    _pos = 0;
    _status = status;
    try
    {
      Object value = expression();
      end();
      return convert(value, type);
    }
    finally
    {
      _status = null;
    }
  }

  private void run(List tokens, StringBuffer output) throws ExpressException
  {
    _tokens = tokens;
    _pos = 0;
    String first = next();
    if (first.equals("DEFINE"))
    {
      String name = next();
      String type = next();
      if (type.equals("VARIABLE"))
        type = next();
      end();
      if (!isName(name))
        throw Servant.error("DEFINE needs a name, not " + name);
      if (!TYPES.contains(type))
        throw Servant.error(type + " is not a data type");
      if (_types.containsKey(name))
        throw Servant.error(name + " already exists");
      _types.put(name, type);
      _values.put(name, null);
    }
    else if (first.equals("SHOW"))
    {
      Object value = expression();
      end();
      output.append(format(value)).append('\n');
    }
    else if (first.equals("WHILE"))
    {
      // the statement is the rest of the command; the condition is worked out before each round
      List command = _tokens;
      while (bool(expression()))
      {
        if (_session.isCancelled())
          throw new CancellationException();
        run(command.subList(_pos, command.size()), output);
        _tokens = command;
        _pos = 1;
      }
    }
    else if (first.equals("AW") && peek("ATTACH"))
    {
      next();
      String name = qualify(next());
      while (_pos < _tokens.size())
        if (!ATTACH_OPTIONS.contains(next()))
          throw Servant.error("unexpected " + _tokens.get(_pos - 1));
      attach(name);
    }
    else if (first.equals("AW") && peek("DETACH"))
    {
      next();
      if (peek("NOQUERY") || peek("NOQ"))
        next();
      String name = next();
      end();
      if (_workspaces.remove(qualify(name)) == null)
        throw Servant.error("analytic workspace " + name + " is not attached");
    }
    else if (first.equals("CALL") || program(first) != null)
    {
      String name = first.equals("CALL") ? next() : first;
      if (program(name) == null)
        throw Servant.error(name + " is not a program");
      List arguments = arguments();
      end();
      call(name, arguments);
    }
    else if (isName(first) && _tokens.size() > 1 && _tokens.get(1).equals("="))
    {
      String type = typeOf(first);
      next();
      Object value = convert(expression(), type);
      end();
      _values.put(first, value);
    }
    else
      throw Servant.error(first + " is not a command");
  }

  /** Returns the arguments in parentheses that follow, if any. */
  private List arguments() throws ExpressException
  {
    List arguments = new ArrayList();
    if (peek("("))
    {
      do
      {
        next();
        arguments.add(expression());
      }
      while (peek(","));
      expect(")");
    }
    return arguments;
  }

  /**
   * Runs the support program name: __AWG.ATTACH(workspace) attaches the workspace unless it is
   * attached; __AWG.GETLEVELPOS(dimension, hierarchy, n) gives the name of level n (from 0) of
   * the hierarchy (the part of its MdmID after the last dot) of the dimension; a program with a
   * Role gives the name of the object of the attached workspaces of that Role for the dimension
   * its argument names ('' where there is none).
   */
  private Object call(String name, List arguments) throws ExpressException
  {
    String role = program(name).getAttribute("Role");
    int count = name.equals("__AWG.GETLEVELPOS") ? 3 : 1;
    if (arguments.size() != count || (role.equals("") && count == 1 && !name.equals("__AWG.ATTACH")))
      throw Servant.error("the stand-in does not run " + name + " with " + arguments.size() + " arguments");
    if (name.equals("__AWG.ATTACH"))
    {
      attach(qualify(format(arguments.get(0))));
      return null;
    }
    String dimension = format(arguments.get(0));
    if (count == 3)
    {
      Element d = _members.object(dimension);
      List hierarchies = (d == null) ? new ArrayList() : Members.refs(d, "SubDimRef");
      int n = (int) number(arguments.get(2));
      for (int i = 0; i < hierarchies.size(); i++)
      {
        Element level = _members.level(_members.object((String) hierarchies.get(i)), n);
        if (((String) hierarchies.get(i)).endsWith("." + format(arguments.get(1))) && level != null)
          return level.getAttribute("Name");
      }
      return "";
    }
    for (Iterator i = _workspaces.values().iterator(); i.hasNext();)
      for (Iterator j = ((Map) i.next()).values().iterator(); j.hasNext();)
      {
        Element object = (Element) j.next();
        if (object.getAttribute("Role").equals(role) && object.getAttribute("Dimension").equalsIgnoreCase(dimension)
            && !object.getTagName().equals("Program"))
          return object.getAttribute("Name");
      }
    return "";
  }

  /**
   * Returns name with its owner: the session's user where it has none; in upper case.
   */
  private String qualify(String name)
  {
    name = name.toUpperCase(Locale.US);
    return name.indexOf('.') < 0 ? _session.getUser().toUpperCase(Locale.US) + "." + name : name;
  }

  /**
   * Attaches the workspace of the qualified name, unless it is attached: its objects (the child
   * elements of its element in the workspaces file) become the session's, by name.
   */
  private void attach(String name) throws ExpressException
  {
    if (!_workspaces.containsKey(name))
      _workspaces.put(name, objects(name));
  }

  /**
   * Returns the objects of the workspace of the qualified name (the child elements of its element
   * in the workspaces file) by name, found in the file the first time only.
   */
  private Map objects(String name) throws ExpressException
  {
    if (_objects.containsKey(name))
      return (Map) _objects.get(name);
    Node n = null;
    if (new File(_session.getDataFolder(), WORKSPACES_FILE).exists())
      n = _session.getDataFile(WORKSPACES_FILE, "workspaces").getFirstChild();
    for (; n != null; n = n.getNextSibling())
      if (n instanceof Element && ((Element) n).getAttribute("Name").equalsIgnoreCase(name))
      {
        Map objects = new HashMap();
        for (Node o = n.getFirstChild(); o != null; o = o.getNextSibling())
          if (o instanceof Element)
            objects.put(((Element) o).getAttribute("Name").toUpperCase(Locale.US), o);
        _objects.put(name, objects);
        return objects;
      }
    throw Servant.error("analytic workspace " + name + " does not exist");
  }

  /**
   * Returns the value of the variable name of the workspace of the qualified name, attached or
   * not, at the members status gives (dimension name to member).
   */
  Object variable(String workspace, String name, Map status) throws ExpressException
  {
    Element variable = (Element) objects(workspace.toUpperCase(Locale.US)).get(name.toUpperCase(Locale.US));
    if (variable == null || !variable.getTagName().equals("Variable"))
      throw Servant.error(name + " is no variable of analytic workspace " + workspace);
    _status = status;
    try
    {
      return value(variable);
    }
    finally
    {
      _status = null;
    }
  }

  /** Returns the object called name of the attached workspaces (the first that has it), or null. */
  private Element object(String name)
  {
    for (Iterator i = _workspaces.values().iterator(); i.hasNext();)
    {
      Element object = (Element) ((Map) i.next()).get(name);
      if (object != null)
        return object;
    }
    return null;
  }

  /** Returns the program called name of the attached workspaces, or null. */
  private Element program(String name)
  {
    Element object = object(name);
    return (object != null && object.getTagName().equals("Program")) ? object : null;
  }

  /**
   * Returns the value of an attached workspace's variable at the members of its dimensions (the
   * names its Dimension lists, separated by spaces) that the status of the evaluation gives: that
   * of its Cell of the first dimension's member, or of the Cell within it of the next one's, and
   * so on; NA if it has none.
   */
  private Object value(Element variable) throws ExpressException
  {
    String[] dimensions = variable.getAttribute("Dimension").split(" ");
    Element cell = variable;
    for (int i = 0; i < dimensions.length && cell != null; i++)
    {
      Object member = (_status == null) ? null : _status.get(dimensions[i]);
      if (member == null)
        throw Servant.error(variable.getAttribute("Name") + " is dimensioned by " + dimensions[i]
          + ": the stand-in reads it at a member of " + dimensions[i] + " only");
      Node n = cell.getFirstChild();
      while (n != null && !(n instanceof Element && ((Element) n).getAttribute("Member").equals(member.toString())))
        n = n.getNextSibling();
      cell = (Element) n;
    }
    return (cell == null) ? null : convert(cell.getAttribute("Value"), variable.getAttribute("Type"));
  }

  private String typeOf(String name) throws ExpressException
  {
    String type = (String) _types.get(name);
    if (type == null)
      throw Servant.error(name + " does not exist");
    return type;
  }

  private String next() throws ExpressException
  {
    if (_pos >= _tokens.size())
      throw Servant.error("the command ends too early");
    return (String) _tokens.get(_pos++);
  }

  private boolean peek(String token)
  {
    return _pos < _tokens.size() && _tokens.get(_pos).equals(token);
  }

  private void expect(String token) throws ExpressException
  {
    if (!next().equals(token))
      throw Servant.error("missing " + token);
  }

  private void end() throws ExpressException
  {
    if (_pos < _tokens.size())
      throw Servant.error("unexpected " + _tokens.get(_pos));
  }

  private static boolean isName(String token)
  {
    return Character.isLetter(token.charAt(0)) || token.charAt(0) == '_';
  }

  private Object expression() throws ExpressException
  {
    Object left = and();
    while (peek("OR"))
    {
      next();
      Object right = and();
      left = (left == null || right == null) ? null : Boolean.valueOf(bool(left) || bool(right));
    }
    return left;
  }

  private Object and() throws ExpressException
  {
    Object left = not();
    while (peek("AND"))
    {
      next();
      Object right = not();
      left = (left == null || right == null) ? null : Boolean.valueOf(bool(left) && bool(right));
    }
    return left;
  }

  private Object not() throws ExpressException
  {
    if (!peek("NOT"))
      return comparison();
    next();
    Object value = not();
    return value == null ? null : Boolean.valueOf(!bool(value));
  }

  private Object comparison() throws ExpressException
  {
    Object left = sum();
    if (_pos >= _tokens.size() || !COMPARISONS.contains(_tokens.get(_pos)))
      return left;
    String op = next();
    Object right = sum();
    boolean equality = op.equals("EQ") || op.equals("=");
    // EQ and NE test for NA: NA equals NA only; any other comparison with NA is NA
    if ((left == null || right == null) && (equality || op.equals("NE") || op.equals("<>")))
      return Boolean.valueOf((left == right) == equality);
    if (left == null || right == null)
      return null;
    if (op.equals("LIKE"))
      return Boolean.valueOf(format(left).matches(like(format(right))));
    int c;
    if (left instanceof Number && right instanceof Number)
    {
      double x = ((Number) left).doubleValue();
      double y = ((Number) right).doubleValue();
      c = x < y ? -1 : (x > y ? 1 : 0);
    }
    else if (left.getClass() == right.getClass())
      c = ((Comparable) left).compareTo(right);
    else
      throw Servant.error("cannot compare " + format(left) + " with " + format(right));
    if (equality)
      return Boolean.valueOf(c == 0);
    if (op.equals("NE") || op.equals("<>"))
      return Boolean.valueOf(c != 0);
    if (op.equals("LT") || op.equals("<"))
      return Boolean.valueOf(c < 0);
    if (op.equals("LE") || op.equals("<="))
      return Boolean.valueOf(c <= 0);
    if (op.equals("GT") || op.equals(">"))
      return Boolean.valueOf(c > 0);
    return Boolean.valueOf(c >= 0);
  }

  /**
   * Returns the regular expression of a LIKE pattern (also of the Like function): % matches any
   * text, _ any one character.
   */
  static String like(String pattern)
  {
    StringBuffer regex = new StringBuffer();
    for (int i = 0; i < pattern.length(); i++)
    {
      char c = pattern.charAt(i);
      regex.append(c == '%' ? ".*" : (c == '_' ? "." : Pattern.quote(String.valueOf(c))));
    }
    return regex.toString();
  }

  private Object sum() throws ExpressException
  {
    Object left = product();
    while (peek("+") || peek("-"))
    {
      String op = next();
      left = arithmetic(op, left, product());
    }
    return left;
  }

  private Object product() throws ExpressException
  {
    Object left = unary();
    while (peek("*") || peek("/"))
    {
      String op = next();
      left = arithmetic(op, left, unary());
    }
    return left;
  }

  private Object power() throws ExpressException
  {
    Object left = primary();
    while (peek("**"))
    {
      next();
      Object right = primary();
      left = (left == null || right == null) ? null
        : numberOrNa(Double.valueOf(Math.pow(number(left), number(right))));
    }
    return left;
  }

  private Object unary() throws ExpressException
  {
    if (!peek("-"))
      return power();
    next();
    return arithmetic("-", Long.valueOf(0), unary());
  }

  private Object primary() throws ExpressException
  {
    String token = next();
    char c = token.charAt(0);
    if (token.equals("("))
    {
      Object value = expression();
      if (!next().equals(")"))
        throw Servant.error("missing )");
      return value;
    }
    if (c == '\'')
      return token.substring(1);
    if (Character.isDigit(c) || c == '.')
    {
      try
      {
        return token.indexOf('.') < 0 ? (Object) Long.valueOf(token) : (Object) Double.valueOf(token);
      }
      catch (NumberFormatException e)
      {
        throw Servant.error(token + " is not a number");
      }
    }
    if (token.equals("YES") || token.equals("TRUE"))
      return Boolean.TRUE;
    if (token.equals("NO") || token.equals("FALSE"))
      return Boolean.FALSE;
    if (token.equals("NA"))
      return null;
    if ((token.equals("AW") || token.equals("EXISTS")) && peek("("))
    {
      next();
      if (token.equals("AW") && !next().equals("ATTACHED"))
        throw Servant.error("the stand-in knows AW(ATTACHED name) only");
      String name = format(expression());
      if (!next().equals(")"))
        throw Servant.error("missing )");
      if (token.equals("AW"))
        return Boolean.valueOf(_workspaces.containsKey(qualify(name)));
      name = name.toUpperCase(Locale.US);
      return Boolean.valueOf(_types.containsKey(name) || object(name) != null);
    }
    if (token.equals("IF"))
    {
      Object condition = expression();
      expect("THEN");
      Object ifTrue = expression();
      expect("ELSE");
      Object ifFalse = expression();
      return condition == null ? null : (bool(condition) ? ifTrue : ifFalse);
    }
    if ((token.equals("LAG") || token.equals("MOVINGAVERAGE") || token.equals("CUMSUM")) && peek("("))
      return along(token);
    if (program(token) != null)
      return call(token, arguments());
    if (FUNCTIONS.containsKey(token) && peek("("))
    {
      next();
      List arguments = new ArrayList();
      arguments.add(expression());
      while (peek(",") || peek("BY"))
      {
        next();
        arguments.add(expression());
      }
      if (token.equals("BLANKSTRIP") && _pos < _tokens.size() && STRIP_MODES.contains(_tokens.get(_pos)))
        arguments.add(next());
      expect(")");
      if (token.equals("ROUND") && arguments.size() == 1)
        arguments.add(Long.valueOf(1));
      if (arguments.size() != ((Integer) FUNCTIONS.get(token)).intValue())
        throw Servant.error(token + " takes " + FUNCTIONS.get(token) + " arguments");
      return numberOrNa(function(token, arguments));
    }
    if (!isName(token))
      throw Servant.error("unexpected " + token);
    Element object = _types.containsKey(token) ? null : object(token);
    if (object != null && object.getTagName().equals("Variable"))
      return value(object);
    if (object != null && (object.getTagName().equals("Relation") || object.getTagName().equals("Attribute")))
      return related(object);
    Object member = _types.containsKey(token) ? null : member(token);
    if (member != null)
      return member;
    typeOf(token);
    return _values.get(token);
  }

  /**
   * Returns the value of a relation or attribute object of a workspace at the current member of
   * its Dimension, from members.xml: a relation of Role LEVELREL gives the name of the member's
   * level, PARENTREL its parent, FAMILYREL, qualified by the level and the hierarchy (objects of
   * Role LEVELDIM and HIERDIM, as rel(levels 'name', hierarchies 'name')), the member or the one
   * above it at that level; an attribute the value of the attribute of its ID. NA where there is
   * none.
   */
  private Object related(Element object) throws ExpressException
  {
    Map qualifiers = new HashMap();
    if (peek("("))
    {
      do
      {
        next();
        Element dimension = object(next());
        qualifiers.put(dimension == null ? "" : dimension.getAttribute("Role"), format(expression()));
      }
      while (peek(","));
      expect(")");
    }
    return relate(object, current(object.getAttribute("Dimension")), qualifiers);
  }

  /**
   * Returns the value of a relation or attribute object at member m (NA where m is null), with
   * the values of the qualifiers by their Role.
   */
  private Object relate(Element object, Members.Member m, Map qualifiers) throws ExpressException
  {
    String role = object.getAttribute("Role");
    if (m == null)
      return null;
    if (object.getTagName().equals("Attribute"))
    {
      Map status = new HashMap();
      status.put(object.getAttribute("Dimension"), m._value);
      return _members.values(object.getAttribute("ID"), status).get(0);
    }
    if (role.equals("PARENTREL"))
      return m._parent == null ? null : m._parent._local;
    if (role.equals("LEVELREL"))
      return m._level == null ? null : m._level.getAttribute("Name");
    String hierarchy = (String) qualifiers.get("HIERDIM");
    if (hierarchy != null && !m._hierarchy.getAttribute("MdmID").endsWith("." + hierarchy))
      return null;
    for (; m != null; m = m._parent)
      if (m._level != null && m._level.getAttribute("Name").equals(qualifiers.get("LEVELDIM")))
        return m._local;
    return null;
  }

  /**
   * Returns LAG(x, n, dimension, LEVELREL relation), MOVINGAVERAGE(x, start, stop, step,
   * dimension, LEVELREL relation) or CUMSUM(x, dimension, reset) at the current member of the
   * dimension, among the members of its hierarchy in order that the relation (or, for CUMSUM,
   * members.xml) gives the member's level: x at the member n positions before it (NA where there
   * is none), the average of the values of x at each step-th member from start to stop positions
   * after it (NA ones left out), or the sum of the values of x at the members up to it whose
   * reset value is the member's own. Each argument is worked out at the member it is needed at.
   */
  private Object along(String name) throws ExpressException
  {
    expect("(");
    int x = _pos;
    expression();
    expect(",");
    List numbers = new ArrayList();
    while (numbers.size() < (name.equals("LAG") ? 1 : (name.equals("CUMSUM") ? 0 : 3)))
    {
      numbers.add(expression());
      expect(",");
    }
    String dimension = next();
    expect(",");
    int reset = _pos;
    Element relation = null;
    if (name.equals("CUMSUM"))
      expression();
    else
    {
      expect("LEVELREL");
      relation = object(next());
    }
    expect(")");
    Members.Member m = current(dimension);
    if (m == null || numbers.contains(null))
      return null;
    List level = new ArrayList();
    List members = _members.members(m._hierarchy.getAttribute("PrimaryDim"));
    Map none = new HashMap();
    for (int i = 0; i < members.size(); i++)
    {
      Members.Member o = (Members.Member) members.get(i);
      if (o._hierarchy == m._hierarchy && ((relation == null) ? o._level == m._level
          : Objects.equals(relate(relation, m, none), relate(relation, o, none))))
        level.add(o);
    }
    int here = level.indexOf(m);
    if (name.equals("LAG"))
    {
      int there = here - (int) Math.round(number(numbers.get(0)));
      return (there < 0 || there >= level.size()) ? null : at(x, (Members.Member) level.get(there));
    }
    double sum = 0;
    int count = 0;
    int start = name.equals("CUMSUM") ? 0 : here + (int) Math.round(number(numbers.get(0)));
    int stop = name.equals("CUMSUM") ? here : here + (int) Math.round(number(numbers.get(1)));
    int step = name.equals("CUMSUM") ? 1 : (int) Math.round(number(numbers.get(2)));
    if (step < 1)
      throw Servant.error(name + " needs a step of 1 or more");
    for (int i = Math.max(start, 0); i <= stop && i < level.size(); i += step)
    {
      Members.Member o = (Members.Member) level.get(i);
      boolean run = !name.equals("CUMSUM") || Objects.equals(at(reset, m), at(reset, o));
      Object value = run ? at(x, o) : null;
      if (value != null)
      {
        sum += number(value);
        count++;
      }
    }
    return count == 0 ? null : Double.valueOf(name.equals("CUMSUM") ? sum : sum / count);
  }

  /**
   * Returns the value at member m of its dimension (the other dimensions at their current members)
   * of the expression from the token at start.
   */
  private Object at(int start, Members.Member m) throws ExpressException
  {
    Map status = _status;
    int pos = _pos;
    String dimension = m._hierarchy.getAttribute("PrimaryDim");
    _status = new HashMap(status);
    _status.remove(key(dimension));
    _status.put(dimension, m._local);
    _pos = start;
    try
    {
      return expression();
    }
    finally
    {
      _status = status;
      _pos = pos;
    }
  }

  /**
   * Returns the member of members.xml (of the dimension, whose MdmID is name in any case) at
   * which the expression is being worked out, or null (the interpreter's Members serve local
   * values).
   */
  private Members.Member current(String name) throws ExpressException
  {
    Object local = member(name);
    return (local == null) ? null : _members.member(key(name), local);
  }

  /** Returns the key of the status that is the dimension called name, in any case. */
  private String key(String name)
  {
    for (Iterator i = _status.keySet().iterator(); i.hasNext();)
    {
      String key = (String) i.next();
      if (key.equalsIgnoreCase(name))
        return key;
    }
    return name;
  }

  /**
   * Returns the member the status of the evaluation gives the dimension called name (its MdmID,
   * in any case), or null.
   */
  private Object member(String name)
  {
    return (_status == null) ? null : _status.get(key(name));
  }

  /**
   * Returns the value of the function called name at the arguments; NA where any of them is NA.
   * Text positions count from 1.
   */
  private static Object function(String name, List arguments) throws ExpressException
  {
    if (arguments.contains(null))
      return null;
    Object a = arguments.get(0);
    Object b = arguments.size() > 1 ? arguments.get(1) : null;
    Object c = arguments.size() > 2 ? arguments.get(2) : null;
    if (name.equals("ABS") && a instanceof Long)
      return Long.valueOf(Math.abs(((Long) a).longValue()));
    if (name.equals("ABS"))
      return Double.valueOf(Math.abs(number(a)));
    if (name.equals("INTPART"))
      return Long.valueOf((long) number(a));
    if (name.equals("REM"))
      return Double.valueOf(number(a) % number(b));
    if (name.equals("ROUND"))
      return Double.valueOf(Math.round(number(a) / number(b)) * number(b));
    if (name.equals("ADD_MONTHS"))
      return add((Date) convert(a, DATE), Calendar.MONTH, (int) Math.round(number(b)));
    String text = format(a);
    if (name.equals("NUMCHARS"))
      return Long.valueOf(text.length());
    if (name.equals("UPCASE"))
      return text.toUpperCase(Locale.US);
    if (name.equals("LOWCASE"))
      return text.toLowerCase(Locale.US);
    if (name.equals("BLANKSTRIP"))
    {
      text = b.equals("TRAILING") ? text : text.replaceAll("^ +", "");
      return b.equals("LEADING") ? text : text.replaceAll(" +$", "");
    }
    if (name.equals("LJUST"))
    {
      int width = Math.max((int) Math.round(number(b)), 0);
      return (text + " ".repeat(Math.max(width - text.length(), 0))).substring(0, width);
    }
    if (name.equals("CHANGECHARS"))
      return text.replace(format(b), format(c));
    if (name.equals("FINDCHARS"))
      return Long.valueOf(text.indexOf(format(b), Math.max((int) Math.round(number(c)) - 1, 0)) + 1);
    if (name.equals("EXTCHARS") || name.equals("REMCHARS"))
    {
      int from = Math.max((int) Math.round(number(b)) - 1, 0);
      return Functions.cut(text, from, from + (int) Math.round(number(c)), !name.equals("EXTCHARS"));
    }
    return Functions.math(name, number(a));
  }

  /** Returns date with amount added to its calendar field. */
  private static Date add(Date date, int field, int amount)
  {
    Calendar calendar = Calendar.getInstance(Locale.US);
    calendar.setTime(date);
    calendar.add(field, amount);
    return calendar.getTime();
  }

  private static boolean bool(Object value) throws ExpressException
  {
    if (!(value instanceof Boolean))
      throw Servant.error(format(value) + " is not a BOOLEAN value");
    return ((Boolean) value).booleanValue();
  }

  /** Returns value, or NA where it is a DECIMAL that is no number (ARCCOS(2), LOG(0), REM(1, 0)). */
  private static Object numberOrNa(Object value)
  {
    boolean none = value instanceof Double && (((Double) value).isNaN() || ((Double) value).isInfinite());
    return none ? null : value;
  }

  private static double number(Object value) throws ExpressException
  {
    if (value instanceof Number)
      return ((Number) value).doubleValue();
    try
    {
      if (value instanceof String)
        return Double.parseDouble(((String) value).trim());
      throw Servant.error(format(value) + " is not a number");
    }
    catch (NumberFormatException e)
    {
      throw Servant.error(format(value) + " is not a number");
    }
  }

  /**
   * Returns a op b: INTEGER when both are and op is not /, else DECIMAL; a date plus or minus a
   * number of days, the days from one date to another; NA when either is NA.
   */
  private static Object arithmetic(String op, Object a, Object b) throws ExpressException
  {
    if (a == null || b == null)
      return null;
    if (a instanceof Date && b instanceof Number && (op.equals("+") || op.equals("-")))
      return add((Date) a, Calendar.DAY_OF_MONTH, (int) Math.round(op.equals("+") ? number(b) : -number(b)));
    if (a instanceof Date && b instanceof Date && op.equals("-"))
      return Long.valueOf(Math.round((((Date) a).getTime() - ((Date) b).getTime()) / 86400000.0));
    if (!(a instanceof Number) || !(b instanceof Number))
      throw Servant.error("cannot compute " + format(a) + " " + op + " " + format(b));
    if (a instanceof Long && b instanceof Long && !op.equals("/"))
    {
      long x = ((Long) a).longValue();
      long y = ((Long) b).longValue();
      return Long.valueOf(op.equals("+") ? x + y : (op.equals("-") ? x - y : x * y));
    }
    double x = ((Number) a).doubleValue();
    double y = ((Number) b).doubleValue();
    if (op.equals("/") && y == 0)
      throw Servant.error("division by zero");
    return Double.valueOf(op.equals("+") ? x + y : (op.equals("-") ? x - y : (op.equals("*") ? x * y : x / y)));
  }

  /**
   * Returns value as a value of type (rounding to the integer types), or the error that it is none.
   */
  private static Object convert(Object value, String type) throws ExpressException
  {
    if (value == null)
      return null;
    if (type.equals(INTEGER) || type.equals(SHORTINTEGER))
    {
      long n = (value instanceof Long) ? ((Long) value).longValue() : Math.round(number(value));
      long limit = type.equals(INTEGER) ? Integer.MAX_VALUE : Short.MAX_VALUE;
      if (n > limit || n < -limit - 1)
        throw Servant.error(format(value) + " is out of the range of " + type);
      return Long.valueOf(n);
    }
    if (type.equals(DECIMAL))
      return Double.valueOf(number(value));
    if (type.equals(SHORTDECIMAL))
      return Double.valueOf((float) number(value));
    if (type.equals(TEXT))
      return format(value);
    if (type.equals(BOOLEAN))
    {
      String text = (value instanceof String) ? ((String) value).trim().toUpperCase(Locale.US) : "";
      if (value instanceof Boolean)
        return value;
      if (text.equals("YES") || text.equals("TRUE"))
        return Boolean.TRUE;
      if (text.equals("NO") || text.equals("FALSE"))
        return Boolean.FALSE;
      throw Servant.error(format(value) + " is not a BOOLEAN value");
    }
    if (value instanceof Date)
      return value;
    if (value instanceof String)
      for (int i = 0; i < DATE_FORMATS.length; i++)
      {
        String text = ((String) value).trim();
        ParsePosition position = new ParsePosition(0);
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMATS[i], Locale.US);
        dateFormat.setLenient(false);
        Date date = dateFormat.parse(text, position);
        if (date != null && position.getIndex() == text.length())
          return date;
      }
    throw Servant.error(format(value) + " is not a DATE value");
  }

  /**
   * Returns value as SHOW prints it: NA, a decimal with 2 places, yes or no, a date like 15JAN24.
   */
  private static String format(Object value)
  {
    if (value == null)
      return "NA";
    if (value instanceof Double)
      return String.format(Locale.US, "%.2f", value);
    if (value instanceof Boolean)
      return ((Boolean) value).booleanValue() ? "yes" : "no";
    if (value instanceof Date)
      return new SimpleDateFormat("ddMMMyy", Locale.US).format((Date) value).toUpperCase(Locale.US);
    return value.toString();
  }

  /**
   * Splits text into tokens: names and keywords in upper case (a name may hold . and $ after its
   * first character), numbers, a text literal as ' and its text, the operators, commas, and ; for
   * each line end or semicolon.
   */
  private static List tokenize(String text) throws ExpressException
  {
    List tokens = new ArrayList();
    int i = 0;
    while (i < text.length())
    {
      char c = text.charAt(i);
      int start = i;
      // Every line end ends the command in this stub, unlike the engine's DML, where a hyphen at
      // the end of a line carries the command on to the next line.
      if (c == '\n' || c == ';')
      {
        tokens.add(";");
        i++;
      }
      else if (Character.isWhitespace(c))
        i++;
      else if (c == '\'')
      {
        // A text literal here ends at the next quote and takes no backslash escapes, unlike the
        // engine's DML, where an escape such as \' puts a quote into the text.
        i = text.indexOf('\'', i + 1);
        if (i < 0)
          throw Servant.error("text without its closing quote");
        tokens.add(text.substring(start, i++));
      }
      else if (Character.isDigit(c) || c == '.')
      {
        while (i < text.length() && (Character.isDigit(text.charAt(i)) || text.charAt(i) == '.'))
          i++;
        tokens.add(text.substring(start, i));
      }
      else if (Character.isLetter(c) || c == '_')
      {
        while (i < text.length()
               && (Character.isLetterOrDigit(text.charAt(i)) || "_.$".indexOf(text.charAt(i)) >= 0))
          i++;
        tokens.add(text.substring(start, i).toUpperCase(Locale.US));
      }
      else if (text.startsWith("<=", i) || text.startsWith(">=", i) || text.startsWith("<>", i)
               || text.startsWith("**", i))
      {
        tokens.add(text.substring(i, i + 2));
        i += 2;
      }
      else if ("=<>+-*/(),".indexOf(c) >= 0)
      {
        tokens.add(String.valueOf(c));
        i++;
      }
      else
        throw Servant.error("unexpected character " + c);
    }
    return tokens;
  }
}
