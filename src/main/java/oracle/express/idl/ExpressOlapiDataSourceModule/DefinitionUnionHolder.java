/*
 * Mutable box around one DefinitionUnion; the no-argument constructor leaves value null.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

public class DefinitionUnionHolder
{

  public DefinitionUnion value;

  public DefinitionUnionHolder ()
  {
  }

  public DefinitionUnionHolder (DefinitionUnion initial)
  {
    value = initial;
  }
}
