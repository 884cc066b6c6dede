package oracle.express.idl.ExpressMdmModule;

/**
 * Mutable box for a single MetadataPropertyBagUnion, so a callee can hand back a replacement
 * union.
 */
public class MetadataPropertyBagUnionHolder
{
  public MetadataPropertyBagUnion value;

  public MetadataPropertyBagUnionHolder ()
  {
  }

  public MetadataPropertyBagUnionHolder(MetadataPropertyBagUnion __arg)
  {
    this.value = __arg;
  }
}
