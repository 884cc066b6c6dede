package oracle.olapi.data.source;

/**
 * Visitor over the kinds of {@link Parameter}.
 */
public abstract class ParameterVisitor
{
  /**
   * Visits a boolean parameter.
   */
  public abstract Object visitBooleanParameter(BooleanParameter parameter, Object arg);

  /**
   * Visits a date parameter.
   */
  public abstract Object visitDateParameter(DateParameter parameter, Object arg);

  /**
   * Visits a number parameter.
   */
  public abstract Object visitNumberParameter(NumberParameter parameter, Object arg);

  /**
   * Visits a string parameter.
   */
  public abstract Object visitStringParameter(StringParameter parameter, Object arg);
}
