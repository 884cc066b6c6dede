// Stand-in for the database server: the functions of the fundamental metadata provider, as the
// stand-in's evaluator works them out. One row of the table per function: its name and how it
// takes each of its parameters (S: one value at a time, NA giving NA; N: one value at a time, NA
// allowed; L: the list of all values of its argument; A: the argument itself, to be worked out at
// other members of a dimension); then one small evaluation per function.
package standin.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import oracle.express.idl.ExpressModule.ExpressException;

/**
 * The fundamental functions: the arguments each takes and its value.
 */
final class Functions
{
  private static final String[][] TABLE = {
    {"Abs", "S"}, {"Arccos", "S"}, {"Arcsin", "S"}, {"Arctan", "S"}, {"Cos", "S"}, {"Cosh", "S"},
    {"Sin", "S"}, {"Sinh", "S"}, {"Tan", "S"}, {"Tanh", "S"}, {"Sqrt", "S"}, {"Log", "S"},
    {"Intpart", "S"}, {"Negate", "S"}, {"Plus", "SS"}, {"Minus", "SS"}, {"Times", "SS"},
    {"Div", "SSS"}, {"Pow", "SS"}, {"Rem", "SS"}, {"Round", "SS"},
    {"Average", "LS"}, {"Maximum", "LS"}, {"Minimum", "LS"}, {"Stdev", "LS"}, {"Total", "LS"},
    {"Median", "L"}, {"Variance", "L"}, {"VariancePop", "L"}, {"VarianceSamp", "L"},
    {"StdevPop", "L"}, {"StdevSamp", "L"}, {"Count", "LS"},
    {"Eq", "SS"}, {"Ne", "SS"}, {"Gt", "SS"}, {"Ge", "SS"}, {"Lt", "SS"}, {"Le", "SS"},
    {"HasValue", "N"}, {"And", "SS"}, {"Or", "SS"}, {"Not", "S"},
    {"ForAll", "LS"}, {"ForAny", "LS"}, {"ForNone", "LS"},
    {"ImpliesNumber", "SNN"}, {"ImpliesString", "SNN"}, {"ImpliesDate", "SNN"},
    {"PlusDays", "SS"}, {"PlusMonths", "SS"},
    {"Concat", "SS"}, {"IndexOf", "SSS"}, {"Length", "S"}, {"Like", "SS"}, {"Remove", "SSS"},
    {"Replace", "SSS"}, {"Substring", "SSS"}, {"TextFill", "SS"}, {"ToLowercase", "S"},
    {"ToUppercase", "S"}, {"Trim", "S"}, {"TrimLeading", "S"}, {"TrimTrailing", "S"},
    {"Lag", "ALS"}, {"LagDays", "ALS"}, {"LagMonths", "ALS"},
    {"CumulativeTotal", "ALSL"}, {"CumulativeAverage", "ALSL"}, {"CumulativeMaximum", "ALSL"},
    {"CumulativeMinimum", "ALSL"},
    {"MovingTotal", "ALSS"}, {"MovingAverage", "ALSS"}, {"MovingMaximum", "ALSS"},
    {"MovingMinimum", "ALSS"}, {"PositionalPeriodsAgo", "ALLS"},
    {"ToDouble", "S"}, {"ToFloat", "S"}, {"ToInteger", "S"}, {"ToShort", "S"}, {"ToString", "S"}
  };

  private static final Map KINDS = new HashMap();
  static
  {
    for (int i = 0; i < TABLE.length; i++)
      KINDS.put(TABLE[i][0], TABLE[i][1]);
  }

  /** The names of the functions that give integers of integers. */
  private static final List INTEGRAL = Arrays.asList(new String[] {
    "Abs", "Negate", "Plus", "Minus", "Times", "Rem", "Intpart" });

  private Functions()
  {
  }

  /**
   * An argument that a function works out itself (a time series' measure): the Source's ID and
   * the inputs' values where the function is asked for.
   */
  static final class Argument
  {
    String _id;
    Map _env;

    Argument(String id, Map env)
    {
      _id = id;
      _env = env;
    }
  }

  /**
   * Returns how the function name takes its parameters, one letter per parameter (S, N, L or A);
   * a function the stand-in does not know is the engine's error.
   */
  static String kinds(String name) throws ExpressException
  {
    String kinds = (String) KINDS.get(name);
    if (kinds == null)
      throw Servant.error("the stand-in does not evaluate the function " + name);
    return kinds;
  }

  /**
   * Returns the function name of the arguments (as kinds says: a value, the List of values of an
   * L parameter, an Argument of an A parameter, which evaluator works out); NA (null) where an S
   * argument is NA.
   */
  static Object apply(String name, Object[] args, Evaluator evaluator) throws ExpressException
  {
    String kinds = kinds(name);
    for (int i = 0; i < args.length; i++)
      if (kinds.charAt(i) == 'S' && args[i] == null)
        return null;
    try
    {
      if (kinds.charAt(0) == 'A')
        return series(name, args, evaluator);
      if (kinds.charAt(0) == 'L')
        return aggregate(name, (List) args[0], args.length > 1 ? args[1] : null);
      if (name.startsWith("Implies"))
        return ((Boolean) args[0]).booleanValue() ? args[1] : args[2];
      if (name.equals("HasValue"))
        return Boolean.valueOf(args[0] != null);
      if (name.matches("To(Double|Float|Integer|Short|String)"))
        return convert(name, args[0]);
      if (name.matches("Eq|Ne|Gt|Ge|Lt|Le"))
        return compare(name, args[0], args[1]);
      if (args[0] instanceof String)
        return string(name, (String) args[0], args);
      if (args[0] instanceof Date)
        return date(name, (Date) args[0], ((Number) args[1]).intValue());
      if (args[0] instanceof Boolean)
        return logic(name, ((Boolean) args[0]).booleanValue(), args.length > 1 && ((Boolean) args[1]).booleanValue());
      return number(name, args);
    }
    catch (ClassCastException e)
    {
      throw Servant.error("wrong argument types for " + name + ": " + Arrays.asList(args));
    }
  }

  /** Returns the comparison (Eq, Ne, Gt, Ge, Lt, Le) of a and b, numbers by their value. */
  private static Object compare(String name, Object a, Object b)
  {
    int c = Evaluator.compare(a, b);
    boolean result = name.equals("Eq") ? c == 0 : name.equals("Ne") ? c != 0 : name.equals("Gt") ? c > 0
      : name.equals("Ge") ? c >= 0 : name.equals("Lt") ? c < 0 : c <= 0;
    return Boolean.valueOf(result);
  }

  /** Returns And, Or or Not (of a). */
  private static Object logic(String name, boolean a, boolean b)
  {
    if (name.equals("Not"))
      return Boolean.valueOf(!a);
    return Boolean.valueOf(name.equals("And") ? a && b : a || b);
  }

  /**
   * Returns the arithmetic or math function name of the numbers args: integers where the
   * function keeps them whole and all arguments are, else doubles; NA where the result is not a
   * number or a division by zero (an error where Div's third argument asks for one).
   */
  private static Object number(String name, Object[] args) throws ExpressException
  {
    double x = ((Number) args[0]).doubleValue();
    double y = (args.length > 1) ? ((Number) args[1]).doubleValue() : 0;
    if ((name.equals("Div") || name.equals("Rem")) && y == 0)
    {
      if (name.equals("Div") && ((Boolean) args[2]).booleanValue())
        throw Servant.error("division by zero");
      return null;
    }
    Double math = math(name, x);
    double r;
    if (math != null) r = math.doubleValue();
    else if (name.equals("Abs")) r = Math.abs(x);
    else if (name.equals("Intpart")) r = (x < 0) ? Math.ceil(x) : Math.floor(x);
    else if (name.equals("Negate")) r = -x;
    else if (name.equals("Plus")) r = x + y;
    else if (name.equals("Minus")) r = x - y;
    else if (name.equals("Times")) r = x * y;
    else if (name.equals("Div")) r = x / y;
    else if (name.equals("Pow")) r = Math.pow(x, y);
    else if (name.equals("Rem")) r = x % y;
    else r = (y == 0) ? x : Math.round(x / y) * y; // Round: to a multiple of y
    if (Double.isNaN(r) || Double.isInfinite(r))
      return null;
    boolean integral = INTEGRAL.contains(name);
    for (int i = 0; i < args.length; i++)
      integral &= args[i] instanceof Integer || args[i] instanceof Short;
    return integral ? (Object) Integer.valueOf((int) r) : (Object) Double.valueOf(r);
  }

  /**
   * Returns the trigonometric function, square root or logarithm called name (Arccos, Arcsin,
   * Arctan, Cos, Cosh, Sin, Sinh, Tan, Tanh, Sqrt, Log, in any case, as also the OLAP DML's ARCCOS
   * ...) of x; null for another name.
   */
  static Double math(String name, double x)
  {
    String n = name.toUpperCase(Locale.US);
    double r;
    if (n.equals("ARCCOS")) r = Math.acos(x);
    else if (n.equals("ARCSIN")) r = Math.asin(x);
    else if (n.equals("ARCTAN")) r = Math.atan(x);
    else if (n.equals("COS")) r = Math.cos(x);
    else if (n.equals("COSH")) r = Math.cosh(x);
    else if (n.equals("SIN")) r = Math.sin(x);
    else if (n.equals("SINH")) r = Math.sinh(x);
    else if (n.equals("TAN")) r = Math.tan(x);
    else if (n.equals("TANH")) r = Math.tanh(x);
    else if (n.equals("SQRT")) r = Math.sqrt(x);
    else if (n.equals("LOG")) r = Math.log(x);
    else return null;
    return Double.valueOf(r);
  }

  /**
   * Returns the aggregate name of values (Count: the number of values, NA ones only where flag
   * is true; the others: of the values not NA, NA where flag is false and one is NA; ForAll,
   * ForAny, ForNone: whether all, any or none of the values not NA equal flag). An aggregate of
   * no values is NA, a count 0.
   */
  private static Object aggregate(String name, List values, Object flag)
  {
    List present = new ArrayList();
    for (int i = 0; i < values.size(); i++)
      if (values.get(i) != null)
        present.add(values.get(i));
    if (name.equals("Count"))
      return Integer.valueOf(((Boolean) flag).booleanValue() ? values.size() : present.size());
    if (name.startsWith("For"))
    {
      int equal = 0;
      for (int i = 0; i < present.size(); i++)
        if (present.get(i).equals(flag))
          equal++;
      return Boolean.valueOf(name.equals("ForAll") ? equal == present.size()
                             : name.equals("ForAny") ? equal > 0 : equal == 0);
    }
    if (present.isEmpty() || flag != null && !((Boolean) flag).booleanValue() && present.size() < values.size())
      return null;
    int n = present.size();
    double sum = 0;
    double[] x = new double[n];
    for (int i = 0; i < n; i++)
    {
      x[i] = ((Number) present.get(i)).doubleValue();
      sum += x[i];
    }
    Arrays.sort(x);
    if (name.equals("Total"))
      return number(present, sum);
    if (name.equals("Average"))
      return Double.valueOf(sum / n);
    if (name.equals("Maximum"))
      return number(present, x[n - 1]);
    if (name.equals("Minimum"))
      return number(present, x[0]);
    if (name.equals("Median"))
      return Double.valueOf((x[(n - 1) / 2] + x[n / 2]) / 2);
    double squares = 0;
    for (int i = 0; i < n; i++)
      squares += (x[i] - sum / n) * (x[i] - sum / n);
    boolean population = name.endsWith("Pop");
    if (name.endsWith("Samp") && n < 2)
      return null;
    double variance = population ? squares / n : (n < 2) ? 0 : squares / (n - 1);
    return Double.valueOf(name.startsWith("Variance") ? variance : Math.sqrt(variance));
  }

  /** Returns r as an Integer where all values are integers, else as a Double. */
  private static Object number(List values, double r)
  {
    for (int i = 0; i < values.size(); i++)
      if (!(values.get(i) instanceof Integer || values.get(i) instanceof Short))
        return Double.valueOf(r);
    return Integer.valueOf((int) r);
  }

  /**
   * Returns the string function name of s and the other arguments; indexes are zero-based, as
   * the StringSource methods give them (IndexOf: -1 where not found; Remove, Substring: from the
   * begin index to before the end index); Like matches '%' and '_' regardless of case; TextFill
   * pads with blanks or cuts to the length ("" for a negative one, as the OLAP DML's LJUST).
   */
  private static Object string(String name, String s, Object[] args)
  {
    if (name.equals("Concat"))
      return s + args[1];
    if (name.equals("Length"))
      return Integer.valueOf(s.length());
    if (name.equals("ToLowercase"))
      return s.toLowerCase();
    if (name.equals("ToUppercase"))
      return s.toUpperCase();
    if (name.equals("Trim"))
      return s.trim();
    if (name.equals("TrimLeading"))
      return s.replaceAll("^\\s+", "");
    if (name.equals("TrimTrailing"))
      return s.replaceAll("\\s+$", "");
    if (name.equals("Replace"))
      return s.replace((String) args[1], (String) args[2]);
    if (name.equals("IndexOf"))
      return Integer.valueOf(s.indexOf((String) args[1], ((Number) args[2]).intValue()));
    if (name.equals("Like"))
      return Boolean.valueOf(s.matches("(?is)" + Dml.like((String) args[1])));
    if (name.equals("TextFill"))
    {
      int length = Math.max(0, ((Number) args[1]).intValue());
      StringBuffer filled = new StringBuffer(s.length() > length ? s.substring(0, length) : s);
      while (filled.length() < length)
        filled.append(' ');
      return filled.toString();
    }
    return cut(s, ((Number) args[1]).intValue(), ((Number) args[2]).intValue(), !name.equals("Substring"));
  }

  /**
   * Returns the part of s from the begin index to before the end index, or (remove) s without
   * it; the indexes (from 0) are kept within s, the end not before the begin. The OLAP DML's
   * EXTCHARS and REMCHARS are these too.
   */
  static String cut(String s, int begin, int end, boolean remove)
  {
    begin = Math.max(0, Math.min(s.length(), begin));
    end = Math.max(begin, Math.min(s.length(), end));
    return remove ? s.substring(0, begin) + s.substring(end) : s.substring(begin, end);
  }

  /** Returns PlusDays or PlusMonths of d and n (in UTC). */
  private static Object date(String name, Date d, int n)
  {
    Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    c.setTime(d);
    c.add(name.equals("PlusDays") ? Calendar.DATE : Calendar.MONTH, n);
    return c.getTime();
  }

  /**
   * Returns the conversion name of value: numbers from numbers (rounded to whole ones), from
   * text (NA where it is no number) and from Booleans (1, 0); text of any value (dates as
   * yyyy-MM-dd in UTC, whole numbers without a fraction).
   */
  private static Object convert(String name, Object value)
  {
    if (name.equals("ToString"))
    {
      if (value instanceof Date)
      {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format((Date) value);
      }
      if (value instanceof Double || value instanceof Float)
      {
        double d = ((Number) value).doubleValue();
        return (d == Math.rint(d) && !Double.isInfinite(d)) ? Long.toString((long) d) : value.toString();
      }
      return value.toString();
    }
    double d;
    if (value instanceof Number)
      d = ((Number) value).doubleValue();
    else if (value instanceof Boolean)
      d = ((Boolean) value).booleanValue() ? 1 : 0;
    else
      try
      {
        d = Double.parseDouble(value.toString().trim());
      }
      catch (NumberFormatException e)
      {
        return null;
      }
    if (name.equals("ToDouble"))
      return Double.valueOf(d);
    if (name.equals("ToFloat"))
      return Float.valueOf((float) d);
    if (name.equals("ToInteger"))
      return Integer.valueOf((int) Math.round(d));
    return Short.valueOf((short) Math.round(d));
  }

  /**
   * Returns the time series name of the measure args[0] over the dimension order args[1] (the
   * values of the hierarchy, or list, in order) at the member the measure's input of that
   * dimension is at, among its peers: the members of order at its level (all values of a list):
   * Lag (args[2] peers before), LagDays and LagMonths (at the peer whose span, from its end date
   * back its time span in days, holds the date that many days or months before the member's end
   * date; a date is its own end date; a member without an end date is passed over, NA itself),
   * Cumulative* (of the peers under the same member of the terminating level args[3], from the
   * first one to args[2] peers before), Moving* (from args[2] peers before to args[3] after),
   * PositionalPeriodsAgo (at the peer at the member's place under the member of level args[2]
   * args[3] members before its own ancestor of that level; a lag where args[2] is empty). NA
   * where there is no such member.
   */
  private static Object series(String name, Object[] args, Evaluator evaluator) throws ExpressException
  {
    Argument measure = (Argument) args[0];
    List order = (List) args[1];
    String input = null;
    for (Iterator i = evaluator.inputs(measure._id).iterator(); input == null && i.hasNext();)
    {
      String id = (String) i.next();
      if (order.contains(measure._env.get(id)))
        input = id;
    }
    if (input == null)
      throw Servant.error("the stand-in finds no input of " + measure._id + " over the members of the time series");
    Object member = measure._env.get(input);
    List level = name.startsWith("Cumulative") ? (List) args[3]
      : name.equals("PositionalPeriodsAgo") ? (List) args[2] : new ArrayList();
    Object top = ancestor(evaluator, input, member, level);
    List peers = peers(evaluator, input, order, member, level, top);
    int at = peers.indexOf(member);
    int from;
    int to;
    if (name.equals("PositionalPeriodsAgo") && !level.isEmpty())
    {
      int k = level.indexOf(top) - ((Number) args[3]).intValue();
      peers = (top != null && k >= 0 && k < level.size()) ? peers(evaluator, input, order, member, level, level.get(k))
                                                           : new ArrayList();
      from = to = at;
    }
    else if (name.startsWith("LagDays") || name.startsWith("LagMonths"))
    {
      Date endDate = end(evaluator, input, member);
      long day = (endDate == null) ? 0 : day(date(name.equals("LagDays") ? "PlusDays" : "PlusMonths", endDate,
                                                  -((Number) args[2]).intValue()));
      boolean dated = false;
      from = to = -1;
      for (int i = 0; i < peers.size(); i++)
      {
        Object span = (member instanceof Date) ? null : evaluator.attribute(input, "Timespan", peers.get(i));
        Date end = end(evaluator, input, peers.get(i));
        dated |= end != null;
        if (endDate != null && end != null && day(end) - (span == null ? 1 : ((Number) span).intValue()) < day
            && day <= day(end))
          from = to = i;
      }
      if (!dated)
        throw Servant.error("the stand-in lags days and months over dates or the end dates of a time dimension only");
    }
    else if (name.startsWith("Cumulative"))
    {
      from = 0;
      to = at - ((Number) args[2]).intValue();
    }
    else if (name.startsWith("Moving"))
    {
      from = Math.max(0, at - ((Number) args[2]).intValue());
      to = Math.min(peers.size() - 1, at + ((Number) args[3]).intValue());
    }
    else
      from = to = at - ((Number) args[name.equals("Lag") ? 2 : 3]).intValue();
    List values = new ArrayList();
    for (int i = from; i >= 0 && i <= to && i < peers.size(); i++)
    {
      Map env = new HashMap(measure._env);
      env.put(input, peers.get(i));
      values.add(evaluator.valueOf(measure._id, env));
    }
    if (!name.startsWith("Cumulative") && !name.startsWith("Moving"))
      return values.isEmpty() ? null : values.get(0);
    String aggregate = name.substring(name.startsWith("Moving") ? 6 : 10);
    return values.isEmpty() ? null : aggregate(aggregate, values, Boolean.TRUE);
  }

  /**
   * Returns the values of order at the level of the member value of the dimension whose Source
   * input is (all where they are of no dimension's levels) whose ancestor in level is top.
   */
  private static List peers(Evaluator evaluator, String input, List order, Object value, List level, Object top)
    throws ExpressException
  {
    Members.Member m = evaluator.member(input, value);
    List peers = new ArrayList();
    for (int i = 0; i < order.size(); i++)
    {
      Members.Member p = evaluator.member(input, order.get(i));
      if ((m == null ? p == null : p != null && p._level == m._level)
          && Evaluator.same(ancestor(evaluator, input, order.get(i), level), top))
        peers.add(order.get(i));
    }
    return peers;
  }

  /**
   * Returns the value of the member value of the dimension whose Source input is, or of its
   * nearest ancestor, that is among level (a value of no dimension: itself, where it is); NA for
   * none.
   */
  private static Object ancestor(Evaluator evaluator, String input, Object value, List level) throws ExpressException
  {
    Members.Member m = evaluator.member(input, value);
    if (m == null)
      return level.contains(value) ? value : null;
    for (; m != null; m = m._parent)
      if (level.contains(m._value))
        return m._value;
    return null;
  }

  /** Returns the end date of value: itself, or the end date of a time dimension's member; or null. */
  private static Date end(Evaluator evaluator, String input, Object value) throws ExpressException
  {
    if (value instanceof Date)
      return (Date) value;
    return evaluator.member(input, value) == null ? null : (Date) evaluator.attribute(input, "EndDate", value);
  }

  /** Returns the number of the day that d is in (days since 1970, rounded). */
  private static long day(Object d)
  {
    return Math.round(((Date) d).getTime() / 86400000.0);
  }
}
