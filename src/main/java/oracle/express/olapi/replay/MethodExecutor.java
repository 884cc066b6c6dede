package oracle.express.olapi.replay;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls a public method by name, choosing the overload from the runtime classes of the
 * arguments, so that for example Integer arguments reach an int parameter.
 */
final class MethodExecutor {

  private MethodExecutor() {
  }

  /**
   * Invokes the most specific public method of the target's class that accepts the arguments. A
   * runtime exception or error thrown by the method reaches the caller unwrapped.
   */
  static Object invoke(Object target, String name, Object[] args) throws NoSuchMethodException,
    IllegalAccessException, InvocationTargetException {
    Method best = null;
    Method[] methods = target.getClass().getMethods();
    for (int i = 0; i < methods.length; i++)
    {
      Method m = methods[i];
      // A match replaces best only when its parameters all fit into best's, so the most specific
      // overload wins; of two that cannot be ranked, the one found first stays.
      if (m.getName().equals(name) && accepts(m.getParameterTypes(), args)
          && (best == null || isAssignable(m.getParameterTypes(), best.getParameterTypes())))
        best = m;
    }
    if (best == null)
      throw new NoSuchMethodException(target.getClass().getName() + "." + name);

    try
    {
      // Reflection unboxes wrapper arguments for primitive parameters.
      return best.invoke(target, args);
    }
    catch (InvocationTargetException e)
    {
      if (e.getTargetException() instanceof RuntimeException)
        throw (RuntimeException) e.getTargetException();
      if (e.getTargetException() instanceof Error)
        throw (Error) e.getTargetException();
      // A checked exception thrown by the method stays wrapped.
      throw e;
    }
  }

  /**
   * True when each argument can be passed to its parameter; null fits any reference parameter.
   */
  private static boolean accepts(Class[] params, Object[] args) {
    // Also guarantees that isAssignable compares lists of equal length.
    if (params.length != args.length)
      return false;

    for (int i = 0; i < params.length; i++)
    {
      // A primitive is matched through its wrapper with no widening, so an Integer fits int but
      // not long; null never fits a primitive.
      if (args[i] == null ? params[i].isPrimitive() : !wrap(params[i]).isInstance(args[i]))
        return false;
    }
    return true;
  }

  /**
   * True when every parameter type of the first list can be passed to the second's.
   */
  private static boolean isAssignable(Class[] from, Class[] to) {
    for (int i = 0; i < from.length; i++)
    {
      // Both sides are wrapped, so int and Integer count as the same type when ranking.
      if (!wrap(to[i]).isAssignableFrom(wrap(from[i])))
        return false;
    }
    return true;
  }

  /**
   * Returns the wrapper class of a primitive type, other types unchanged.
   */
  private static Class wrap(Class c) {
    if (!c.isPrimitive())
      return c;
    if (c == Integer.TYPE)
      return Integer.class;
    if (c == Boolean.TYPE)
      return Boolean.class;
    if (c == Double.TYPE)
      return Double.class;
    if (c == Float.TYPE)
      return Float.class;
    if (c == Short.TYPE)
      return Short.class;
    if (c == Long.TYPE)
      return Long.class;
    if (c == Byte.TYPE)
      return Byte.class;
    // Only char is left, since void never appears as a parameter type.
    return Character.class;
  }

}
