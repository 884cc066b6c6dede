/*
 * Models a fixed set of six comparison rules as int-backed singleton instances of a plain
 * Serializable class rather than a Java enum. from_int maps codes 0 through 5 to those shared
 * instances, and value() maps back.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

import java.io.Serializable;

import oracle.express.idl.util.OlapiException;

/** Java Enum type for IDL Enum:ComparisonRuleEnum */
public class ComparisonRuleEnum implements Serializable {
  /**
   * Code of this rule, from 0 to 5 for every instance built here; toString uses it as an index
   * into members.
   */
  private int __value;

  public static final int _SELECT = 0;
  public static final ComparisonRuleEnum SELECT
          = new ComparisonRuleEnum(_SELECT);
  public static final int _ASC = 1;
  public static final ComparisonRuleEnum ASC
          = new ComparisonRuleEnum(_ASC);
  public static final int _DESC = 2;
  public static final ComparisonRuleEnum DESC
          = new ComparisonRuleEnum(_DESC);
  public static final int _XSREMOVE = 3;
  public static final ComparisonRuleEnum XSREMOVE
          = new ComparisonRuleEnum(_XSREMOVE);
  public static final int _ASCNULLSFIRST = 4;
  public static final ComparisonRuleEnum ASCNULLSFIRST
          = new ComparisonRuleEnum(_ASCNULLSFIRST);
  public static final int _DESCNULLSLAST = 5;
  public static final ComparisonRuleEnum DESCNULLSLAST
          = new ComparisonRuleEnum(_DESCNULLSLAST);

  //-----------------------------------------------------------------------

  // protected..use from_int() to create
  protected ComparisonRuleEnum(int value) {
    __value = value;
  }

  public int value() {
    return __value;
  }

  /**
   * Returns the existing constant rather than a new object, so the same code always yields the
   * same instance. For example, from_int(2) is DESC, while 6 or -1 throws a BAD_PARAM
   * OlapiException.
   */
  public static ComparisonRuleEnum from_int(int i) {
    switch (i) {
      case 0:
        return SELECT;
      case 1:
        return ASC;
      case 2:
        return DESC;
      case 3:
        return XSREMOVE;
      case 4:
        return ASCNULLSFIRST;
      case 5:
        return DESCNULLSLAST;
      default:
        throw new OlapiException(
                "BAD_PARAM",
                "Enum out of range: [0..5] : " + i
        );
    }
  }

  /**
   * Names in code order, so members[4] is "ASCNULLSFIRST". A new constant needs its name added at
   * the position equal to its code.
   */
  private static final String[] members =
          new String[]{
                  "SELECT",
                  "ASC",
                  "DESC",
                  "XSREMOVE",
                  "ASCNULLSFIRST",
                  "DESCNULLSLAST"
          };

  public String toString() {
    return members[__value];
  }

}
