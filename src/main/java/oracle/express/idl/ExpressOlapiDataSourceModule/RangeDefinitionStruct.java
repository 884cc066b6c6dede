package oracle.express.idl.ExpressOlapiDataSourceModule;

import java.io.Serializable;

/** Definition of a range source between two bound sources. */
public class RangeDefinitionStruct implements Serializable
{
  /** Id of the defined source. */
  public String id;
  /** Index of the bottom bound definition in the definition list. */
  public short startIndex;
  /** Index of the top bound definition in the definition list. */
  public short endIndex;

  /** Leaves every field at its default; the helpers fill them in one by one. */
  public RangeDefinitionStruct()
  {
  }

  /** Sets every field, in the order the helpers read and write them. */
  public RangeDefinitionStruct(String id, short startIndex, short endIndex)
  {
    // startIndex and endIndex are stored unchecked; nothing here requires them to differ or to
    // come in any order.
    this.id = id;
    this.startIndex = startIndex;
    this.endIndex = endIndex;
  }
}
