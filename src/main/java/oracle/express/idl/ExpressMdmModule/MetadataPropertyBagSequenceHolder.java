package oracle.express.idl.ExpressMdmModule;

/**
 * Mutable box for a MetadataPropertyBagUnion array, so a callee can replace the array the caller
 * sees.
 */
public class MetadataPropertyBagSequenceHolder
{
  public MetadataPropertyBagUnion[] value;

  public MetadataPropertyBagSequenceHolder ()
  {
  }

  public MetadataPropertyBagSequenceHolder(MetadataPropertyBagUnion[] __arg)
  {
    this.value = __arg;
  }
}
