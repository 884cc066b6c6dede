package oracle.express.idl.ExpressOlapiDataSourceModule;

import java.io.Serializable;

import oracle.express.idl.util.OlapiException;

/**
 * One source definition for servers after 9.2: the members 0 to 11 of DefinitionUnion plus a
 * recursive join (12).
 */
public class DefinitionPost92Union implements Serializable
{
  /** The value of the branch set last; primitive branches hold it boxed. */
  private Object _object;
  /**
   * Branch number of _object. A new union has discriminator 0 and a null value until a setter runs.
   */
  private short _disc;

  /** The helpers switch on this to pick the accessor; it names the branch set last. */
  public short discriminator()
  {
    // The discriminator, not the value type, tells the definition kinds apart: branches 1 and 2
    // share MetadataDefinitionStruct, and 5, 6, 8 and 9 share BaseOnlyDefinitionStruct.
    return _disc;
  }

  /**
   * Branch 0: only the id of a source already known to the server. Throws BAD_OPERATION when
   * another branch is set.
   */
  public String idOnly()
  {
    if (_disc != 0)
      throw new OlapiException("BAD_OPERATION", "idOnly");
    // Branch 0 is also the state of a new union, so idOnly() returns null rather than throwing
    // before a setter runs.
    return (String) _object;
  }

  /** Branch 1: a metadata object source. Throws BAD_OPERATION when another branch is set. */
  public MetadataDefinitionStruct hiddenDefinition()
  {
    if (_disc != 1)
      throw new OlapiException("BAD_OPERATION", "hiddenDefinition");
    return (MetadataDefinitionStruct) _object;
  }

  /** Branch 2: a metadata property source. Throws BAD_OPERATION when another branch is set. */
  public MetadataDefinitionStruct metadataPropertyDefinition()
  {
    if (_disc != 2)
      throw new OlapiException("BAD_OPERATION", "metadataPropertyDefinition");
    // Same struct type as hiddenDefinition; a value set through that setter throws here.
    return (MetadataDefinitionStruct) _object;
  }

  /** Branch 3: a constant list. Throws BAD_OPERATION when another branch is set. */
  public ConstantListDefinitionStruct constantListDefinition()
  {
    if (_disc != 3)
      throw new OlapiException("BAD_OPERATION", "constantListDefinition");
    return (ConstantListDefinitionStruct) _object;
  }

  /** Branch 4: a range. Throws BAD_OPERATION when another branch is set. */
  public RangeDefinitionStruct rangeDefinition()
  {
    if (_disc != 4)
      throw new OlapiException("BAD_OPERATION", "rangeDefinition");
    return (RangeDefinitionStruct) _object;
  }

  /** Branch 5: an alias. Throws BAD_OPERATION when another branch is set. */
  public BaseOnlyDefinitionStruct aliasDefinition()
  {
    if (_disc != 5)
      throw new OlapiException("BAD_OPERATION", "aliasDefinition");
    // An alias read through distinctDefinition, extractDefinition or positionDefinition throws,
    // although the cast would succeed.
    return (BaseOnlyDefinitionStruct) _object;
  }

  /** Branch 6: a distinct. Throws BAD_OPERATION when another branch is set. */
  public BaseOnlyDefinitionStruct distinctDefinition()
  {
    if (_disc != 6)
      throw new OlapiException("BAD_OPERATION", "distinctDefinition");
    return (BaseOnlyDefinitionStruct) _object;
  }

  /** Branch 7: a join. Throws BAD_OPERATION when another branch is set. */
  public JoinDefinitionStruct joinDefinition()
  {
    if (_disc != 7)
      throw new OlapiException("BAD_OPERATION", "joinDefinition");
    return (JoinDefinitionStruct) _object;
  }

  /** Branch 8: an extract. Throws BAD_OPERATION when another branch is set. */
  public BaseOnlyDefinitionStruct extractDefinition()
  {
    if (_disc != 8)
      throw new OlapiException("BAD_OPERATION", "extractDefinition");
    return (BaseOnlyDefinitionStruct) _object;
  }

  /** Branch 9: a position. Throws BAD_OPERATION when another branch is set. */
  public BaseOnlyDefinitionStruct positionDefinition()
  {
    if (_disc != 9)
      throw new OlapiException("BAD_OPERATION", "positionDefinition");
    return (BaseOnlyDefinitionStruct) _object;
  }

  /** Branch 10: a value. Throws BAD_OPERATION when another branch is set. */
  public ValueDefinitionStruct valueDefinition()
  {
    if (_disc != 10)
      throw new OlapiException("BAD_OPERATION", "valueDefinition");
    return (ValueDefinitionStruct) _object;
  }

  /** Branch 11: a dynamic. Throws BAD_OPERATION when another branch is set. */
  public DynamicDefinitionStruct dynamicDefinition()
  {
    if (_disc != 11)
      throw new OlapiException("BAD_OPERATION", "dynamicDefinition");
    return (DynamicDefinitionStruct) _object;
  }

  /** Branch 12: a recursive join. Throws BAD_OPERATION when another branch is set. */
  public RecursiveJoinDefinitionStruct recursiveJoinDefinition()
  {
    if (_disc != 12)
      throw new OlapiException("BAD_OPERATION", "recursiveJoinDefinition");
    // Branch 12 is the addition over DefinitionUnion, so code that knows only branches 0 to 11
    // gets BAD_OPERATION from every accessor it calls.
    return (RecursiveJoinDefinitionStruct) _object;
  }

  /** Sets branch 0 (idOnly), replacing the discriminator and the value together. */
  public void idOnly(String value)
  {
    _disc = (short) 0;
    // A null id is stored as is; after this, every accessor but idOnly throws.
    _object = value;
  }

  /** Sets branch 1 (hiddenDefinition), replacing the discriminator and the value together. */
  public void hiddenDefinition(MetadataDefinitionStruct value)
  {
    _disc = (short) 1;
    _object = value;
  }

  /**
   * Sets branch 2 (metadataPropertyDefinition), replacing the discriminator and the value together.
   */
  public void metadataPropertyDefinition(MetadataDefinitionStruct value)
  {
    _disc = (short) 2;
    // Chooses branch 2 although the argument type also fits hiddenDefinition; calling the other
    // setter silently changes the definition kind.
    _object = value;
  }

  /**
   * Sets branch 3 (constantListDefinition), replacing the discriminator and the value together.
   */
  public void constantListDefinition(ConstantListDefinitionStruct value)
  {
    _disc = (short) 3;
    _object = value;
  }

  /** Sets branch 4 (rangeDefinition), replacing the discriminator and the value together. */
  public void rangeDefinition(RangeDefinitionStruct value)
  {
    _disc = (short) 4;
    _object = value;
  }

  /** Sets branch 5 (aliasDefinition), replacing the discriminator and the value together. */
  public void aliasDefinition(BaseOnlyDefinitionStruct value)
  {
    _disc = (short) 5;
    // Branches 5, 6, 8 and 9 take the same struct; the setter called, not the value, fixes the
    // kind.
    _object = value;
  }

  /** Sets branch 6 (distinctDefinition), replacing the discriminator and the value together. */
  public void distinctDefinition(BaseOnlyDefinitionStruct value)
  {
    _disc = (short) 6;
    _object = value;
  }

  /** Sets branch 7 (joinDefinition), replacing the discriminator and the value together. */
  public void joinDefinition(JoinDefinitionStruct value)
  {
    _disc = (short) 7;
    _object = value;
  }

  /** Sets branch 8 (extractDefinition), replacing the discriminator and the value together. */
  public void extractDefinition(BaseOnlyDefinitionStruct value)
  {
    _disc = (short) 8;
    _object = value;
  }

  /** Sets branch 9 (positionDefinition), replacing the discriminator and the value together. */
  public void positionDefinition(BaseOnlyDefinitionStruct value)
  {
    _disc = (short) 9;
    _object = value;
  }

  /** Sets branch 10 (valueDefinition), replacing the discriminator and the value together. */
  public void valueDefinition(ValueDefinitionStruct value)
  {
    _disc = (short) 10;
    _object = value;
  }

  /** Sets branch 11 (dynamicDefinition), replacing the discriminator and the value together. */
  public void dynamicDefinition(DynamicDefinitionStruct value)
  {
    _disc = (short) 11;
    _object = value;
  }

  /**
   * Sets branch 12 (recursiveJoinDefinition), replacing the discriminator and the value together.
   */
  public void recursiveJoinDefinition(RecursiveJoinDefinitionStruct value)
  {
    _disc = (short) 12;
    _object = value;
  }
}
