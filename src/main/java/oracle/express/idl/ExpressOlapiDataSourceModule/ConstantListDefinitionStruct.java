package oracle.express.idl.ExpressOlapiDataSourceModule;

import java.io.Serializable;

/** Definition of a source over a list of constant values. */
public class ConstantListDefinitionStruct implements Serializable
{
  /** Id of the defined source. */
  public String id;
  /** The elements of the list. */
  public ConstantListValuesUnion values;

  /** Leaves every field at its default; the helpers fill them in one by one. */
  public ConstantListDefinitionStruct()
  {
  }

  /** Sets every field, in the order the helpers read and write them. */
  public ConstantListDefinitionStruct(String id, ConstantListValuesUnion values)
  {
    // values is kept by reference; its discriminator decides whether the list holds literals or
    // definition indexes.
    this.id = id;
    this.values = values;
  }
}
