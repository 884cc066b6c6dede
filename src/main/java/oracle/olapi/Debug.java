/*
 * Prints debug output and assertion failures only when the constant DEBUG flag is true; while it
 * is false every method here does nothing.
 */
package oracle.olapi;

import java.io.PrintStream;

/**
 * Provides methods to facilitate debugging.
 */
public final class Debug {

  public static final boolean DEBUG = false;

  public static PrintStream errorStream = System.out;

  public static void println(Object object) {
    if (DEBUG) {
      errorStream.println(object);
    }
  }

  /**
   * The new Throwable captures the current stack, so its trace, printed to standard error, shows
   * where the check failed.
   */
  private static void _printAssert() {
    println("Assertion failed at :");
    (new Throwable()).printStackTrace();
  }

  public static void _assert(boolean flag) {
    if (DEBUG && !flag) _printAssert();
  }

  public static void _assert(boolean flag, String msg) {
    if (DEBUG && !flag) {
      println(msg);
      _printAssert();
    }
  }

  public static void _assert(Object o) {
    if (DEBUG && o == null) _printAssert();
  }

  public static void _assert(Object o, String msg) {
    if (DEBUG && o == null) {
      println(msg);
      _printAssert();
    }
  }

  public static void printStackTrace(Throwable t) {
    if (DEBUG) t.printStackTrace();
  }

  public static void printException(Exception e) {
    if (DEBUG) {
      // Only one level of cause is unwrapped, and its trace replaces the wrapper's.
      Throwable root = e.getCause();
      if (root != null) printStackTrace(root);
      else printStackTrace(e);
    }
  }

}
