package oracle.olapi.data.source;

import oracle.olapi.transaction.Transaction;

/**
 * A <code>DerivedDefinition</code> is a definition derived from a single
 * base definition, whose type is the base.
 */
public abstract class DerivedDefinition
  extends ImmutableDefinition
{
  private SourceDefinition m_Base = null;
  
  /**
   * Creates a new derived definition for the argument.
   * @param p_ItemID unique id of this definition.
   * @param p_Base the definition upon which this one is based.
   * @param p_Transaction the transaction
   */
  DerivedDefinition(String p_ItemID, SourceDefinition p_Base,
                    Transaction p_Transaction)
  { 
    // The new definition uses the data provider of its base, so the two always share one provider.
    super(p_ItemID, p_Base.getDataProvider(), p_Transaction); 
    setBase(p_Base);
  }
  
  /**
   * Get the base of this definition.
   * @return the base of this definition
   */
  public final SourceDefinition getBase()
  { return m_Base; }
  
  /**
   * A derived definition has the same type as its base.
   */
  protected SourceDefinition getType()
  { return getBase(); }
  
  
  private final void setBase(SourceDefinition base)
  { m_Base = base; }
}
