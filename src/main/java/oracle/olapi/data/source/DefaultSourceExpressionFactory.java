package oracle.olapi.data.source;

/**
 * The factory a data provider starts with: it builds every operation as a
 * function of the fundamental metadata provider.
 */
public class DefaultSourceExpressionFactory extends SourceExpressionFactory
{
  /**
   * Creates the factory for the Sources of the given data provider.
   */
  public DefaultSourceExpressionFactory(DataProvider dataProvider)
  {
    // Everything is inherited; this class adds no behaviour of its own.
    super(dataProvider);
  }
}
