package oracle.express.aw;

/**
 * Writes the OLAP DML text of each operation AWSourceExpressionFactory can hand to the AW. The
 * operands are the names of the AW objects AWExpressionInfo resolves them to, which are stored AW
 * measures only: a result becomes a custom measure, which does not resolve, so an operation on it
 * builds the plain Source instead. The lag family also takes the names AWHelper gives of the
 * hierarchy's dimension, relations and attributes in the AW.
 */
final class AWExpressionGenerator
{
  AWExpressionGenerator()
  {
  }

  /**
   * Arguments are pasted in as they are, so each must already be complete DML text.
   */
  private String function(String name, String arg)
  {
    return name + "(" + arg + ")";
  }

  private String function(String name, String arg1, String arg2)
  {
    return name + "(" + arg1 + ", " + arg2 + ")";
  }

  private String function(String name, String arg1, String arg2, String arg3)
  {
    return name + "(" + arg1 + ", " + arg2 + ", " + arg3 + ")";
  }

  private String operator(String arg1, String op, String arg2)
  {
    // Every binary operator is wrapped in parentheses so a nested result keeps its grouping
    // whatever the DML precedence: times(plus(a, b), c) gives ((a + b) * c).
    return "(" + arg1 + " " + op + " " + arg2 + ")";
  }

  /**
   * Quotes a name as a DML text literal, doubling any single quote in it.
   */
  private String quote(String name)
  {
    // For example a'b becomes 'a''b'; without the doubling, the inner quote would end the literal
    // early.
    return "'" + name.replace("'", "''") + "'";
  }

  String abs(String arg)
  {
    return function("ABS", arg);
  }

  String and(String arg1, String arg2)
  {
    return operator(arg1, "AND", arg2);
  }

  String arccos(String arg)
  {
    return function("ARCCOS", arg);
  }

  String arcsin(String arg)
  {
    return function("ARCSIN", arg);
  }

  String arctan(String arg)
  {
    return function("ARCTAN", arg);
  }

  String cos(String arg)
  {
    return function("COS", arg);
  }

  String cosh(String arg)
  {
    return function("COSH", arg);
  }

  String div(String arg1, String arg2)
  {
    return operator(arg1, "/", arg2);
  }

  String eq(String arg1, String arg2)
  {
    return operator(arg1, "EQ", arg2);
  }

  String ge(String arg1, String arg2)
  {
    return operator(arg1, "GE", arg2);
  }

  String gt(String arg1, String arg2)
  {
    return operator(arg1, "GT", arg2);
  }

  /**
   * True where the value is not NA.
   */
  String hasValue(String arg)
  {
    return operator(arg, "NE", "NA");
  }

  String implies(String condition, String ifTrue, String ifFalse)
  {
    // The outer parentheses close the IF expression, so it can stand as an operand of another
    // operation.
    return "(IF " + condition + " THEN " + ifTrue + " ELSE " + ifFalse + ")";
  }

  /**
   * The zero-based position of value in text at or after fromIndex, or -1: FINDCHARS counts from
   * one and gives 0 when the value is not found.
   */
  String indexOf(String text, String value, String fromIndex)
  {
    // Example: fromIndex 0 searches from character 1; a match at character 3 gives 2, no match
    // gives 0 - 1 = -1. fromIndex is parenthesised so an expression keeps its value before 1 is
    // added.
    return "(" + function("FINDCHARS", text, value, "(" + fromIndex + ") + 1") + " - 1)";
  }

  String intpart(String arg)
  {
    return function("INTPART", arg);
  }

  String le(String arg1, String arg2)
  {
    return operator(arg1, "LE", arg2);
  }

  String length(String arg)
  {
    return function("NUMCHARS", arg);
  }

  /**
   * Matches without regard to case, as the Source operation does.
   */
  String like(String text, String pattern)
  {
    return operator(function("UPCASE", text), "LIKE", function("UPCASE", pattern));
  }

  /**
   * The natural logarithm.
   */
  String log(String arg)
  {
    return function("LOG", arg);
  }

  String lt(String arg1, String arg2)
  {
    return operator(arg1, "LT", arg2);
  }

  String minus(String arg1, String arg2)
  {
    return operator(arg1, "-", arg2);
  }

  String ne(String arg1, String arg2)
  {
    return operator(arg1, "NE", arg2);
  }

  String negate(String arg)
  {
    // Parenthesised so minus(a, negate(b)) gives (a - (-b)) rather than two adjacent minus signs.
    return "(-" + arg + ")";
  }

  String not(String arg)
  {
    return "(NOT " + arg + ")";
  }

  String or(String arg1, String arg2)
  {
    return operator(arg1, "OR", arg2);
  }

  String plus(String arg1, String arg2)
  {
    return operator(arg1, "+", arg2);
  }

  /**
   * Adding a number to a date adds that many days.
   */
  String plusDays(String date, String days)
  {
    return operator(date, "+", days);
  }

  String plusMonths(String date, String months)
  {
    return function("ADD_MONTHS", date, months);
  }

  String pow(String arg1, String arg2)
  {
    return operator(arg1, "**", arg2);
  }

  String rem(String arg1, String arg2)
  {
    return function("REM", arg1, arg2);
  }

  /**
   * Removes the characters from the zero-based beginIndex up to, not including, endIndex.
   */
  String remove(String text, String beginIndex, String endIndex)
  {
    // Example: beginIndex 2 and endIndex 5 remove 3 characters starting at character 3, the
    // zero-based positions 2 to 4.
    return function("REMCHARS", text, "(" + beginIndex + ") + 1", "(" + endIndex + ") - (" + beginIndex + ")");
  }

  /**
   * Replaces every occurrence of oldValue with newValue.
   */
  String replace(String text, String oldValue, String newValue)
  {
    return function("CHANGECHARS", text, oldValue, newValue);
  }

  /**
   * Rounds to the nearest multiple of the rounding value.
   */
  String round(String arg, String roundingValue)
  {
    return "ROUND(" + arg + " BY " + roundingValue + ")";
  }

  String sin(String arg)
  {
    return function("SIN", arg);
  }

  String sinh(String arg)
  {
    return function("SINH", arg);
  }

  String sqrt(String arg)
  {
    return function("SQRT", arg);
  }

  /**
   * The characters from the zero-based beginIndex up to, not including, endIndex.
   */
  String substring(String text, String beginIndex, String endIndex)
  {
    // Example: beginIndex 1 and endIndex 4 give EXTCHARS(text, (1) + 1, (4) - (1)), three
    // characters from character 2. Each index is parenthesised so an expression index is
    // subtracted as a whole.
    return function("EXTCHARS", text, "(" + beginIndex + ") + 1", "(" + endIndex + ") - (" + beginIndex + ")");
  }

  String tan(String arg)
  {
    return function("TAN", arg);
  }

  String tanh(String arg)
  {
    return function("TANH", arg);
  }

  /**
   * The text left-justified and filled with spaces to the length.
   */
  String textFill(String text, String length)
  {
    return function("LJUST", text, length);
  }

  String times(String arg1, String arg2)
  {
    return operator(arg1, "*", arg2);
  }

  String toLowercase(String arg)
  {
    return function("LOWCASE", arg);
  }

  String trim(String arg)
  {
    return "BLANKSTRIP(" + arg + " BOTH)";
  }

  String trimLeading(String arg)
  {
    return "BLANKSTRIP(" + arg + " LEADING)";
  }

  String trimTrailing(String arg)
  {
    return "BLANKSTRIP(" + arg + " TRAILING)";
  }

  /**
   * The value lag positions earlier along the dimension, among members of the same level.
   */
  String generateLagFunction(String arg, int lag, String dimension, String levelRelation)
  {
    // The count travels as DML text in the private overload, so the day and month forms can pass a
    // computed count.
    return generateLagFunction(arg, String.valueOf(lag), dimension, levelRelation);
  }

  /**
   * The value of the member of the same level that ends the given number of days earlier: the
   * days divided by the member's time span (its length in days) give the count of members to lag.
   * The end date and the hierarchy are not needed for that count.
   */
  String generateLagDaysFunction(String arg, int days, String dimension, String endDate,
                                 String timeSpan, String hierarchyDimension, String hierarchyName,
                                 String levelRelation)
  {
    // Example: 90 days on members with a time span of 30 gives ROUND(90 / 30) = 3 members back.
    return generateLagFunction(arg, "ROUND(" + days + " / " + timeSpan + ")", dimension, levelRelation);
  }

  /**
   * The value of the member of the same level that ends the given number of months earlier: the
   * days between the member's end date and the same date that many months earlier, divided by the
   * member's time span, give the count of members to lag.
   */
  String generateLagMonthsFunction(String arg, int months, String dimension, String endDate,
                                   String timeSpan, String hierarchyDimension, String hierarchyName,
                                   String levelRelation)
  {
    // months is negated so ADD_MONTHS goes back in time. Example: an end date of 31 March and 3
    // months give the 90 days since 31 December; on members with a time span of 90 that is a lag
    // of 1.
    return generateLagFunction(arg, "ROUND((" + endDate + " - ADD_MONTHS(" + endDate + ", " + (-months) + ")) / "
                                    + timeSpan + ")", dimension, levelRelation);
  }

  /**
   * The average over the members from minus positions before to plus positions after each member,
   * among members of the same level.
   */
  String generateMovingAverageFunction(String arg, String dimension, String levelRelation, int minus,
                                       int plus)
  {
    // The start offset is negated: minus 2 and plus 1 average the two members before, the member
    // itself and the one after.
    return "MOVINGAVERAGE(" + arg + ", " + (-minus) + ", " + plus + ", 1, " + dimension + ", LEVELREL "
           + levelRelation + ")";
  }

  /**
   * The running total along the dimension, started again at each ancestor at the terminating level
   * of the hierarchy (through the family relation), then lagged by lag positions among members of
   * the same level.
   */
  String generateCumulativeTotalFunction(String arg, String dimension, String hierarchyDimension,
                                         String hierarchyName, String levelName, String levelDimension,
                                         String levelRelation, String parentRelation,
                                         String familyRelation, int lag)
  {
    // Example: family relation F, level dimension L, level YEAR, hierarchy dimension H and
    // hierarchy CAL give F(L 'YEAR', H 'CAL'); both names go in as quoted text literals.
    String resetRelation = familyRelation + "(" + levelDimension + " " + quote(levelName) + ", "
                           + hierarchyDimension + " " + quote(hierarchyName) + ")";
    String total = "CUMSUM(" + arg + ", " + dimension + ", " + resetRelation + ")";
    // A lag of 0 returns the running total itself, with no LAG around it.
    return lag == 0 ? total : generateLagFunction(total, lag, dimension, levelRelation);
  }

  private String generateLagFunction(String arg, String lag, String dimension, String levelRelation)
  {
    // LEVELREL keeps the lag among members of the same level, so a member never lags onto a member
    // of another level.
    return "LAG(" + arg + ", " + lag + ", " + dimension + ", LEVELREL " + levelRelation + ")";
  }
}
