package oracle.express.idl.ExpressOlapiDataSourceModule;

import java.io.Serializable;

/** Definition of a dynamic source, naming the definition that is current. */
public class DynamicDefinitionStruct implements Serializable
{
  /** Id of the defined source. */
  public String id;
  /** Index of the current definition in the definition list. */
  public short currentIndex;

  /** Leaves every field at its default; the helpers fill them in one by one. */
  public DynamicDefinitionStruct()
  {
  }

  /** Sets every field, in the order the helpers read and write them. */
  public DynamicDefinitionStruct(String id, short currentIndex)
  {
    // currentIndex names an entry in the definition list; making another definition current means
    // changing this index.
    this.id = id;
    this.currentIndex = currentIndex;
  }
}
