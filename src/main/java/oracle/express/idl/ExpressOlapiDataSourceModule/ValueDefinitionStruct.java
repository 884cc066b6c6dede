package oracle.express.idl.ExpressOlapiDataSourceModule;

import java.io.Serializable;

/** Definition of a value source, from a base and an input. */
public class ValueDefinitionStruct implements Serializable
{
  /** Id of the defined source. */
  public String id;
  /** Index of the base definition in the definition list. */
  public short baseIndex;
  /** Index of the input definition in the definition list. */
  public short inputIndex;

  /** Leaves every field at its default; the helpers fill them in one by one. */
  public ValueDefinitionStruct()
  {
  }

  /** Sets every field, in the order the helpers read and write them. */
  public ValueDefinitionStruct(String id, short baseIndex, short inputIndex)
  {
    // baseIndex and inputIndex both index the definition list; swapping them compiles, since both
    // are shorts.
    this.id = id;
    this.baseIndex = baseIndex;
    this.inputIndex = inputIndex;
  }
}
