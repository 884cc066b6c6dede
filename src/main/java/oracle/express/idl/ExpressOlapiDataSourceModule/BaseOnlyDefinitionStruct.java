package oracle.express.idl.ExpressOlapiDataSourceModule;

import java.io.Serializable;

/** Definition of a source made from one base source: alias, distinct, extract or position. */
public class BaseOnlyDefinitionStruct implements Serializable
{
  /** Id of the defined source. */
  public String id;
  /** Index of the base definition in the definition list. */
  public short baseIndex;

  /** Leaves every field at its default; the helpers fill them in one by one. */
  public BaseOnlyDefinitionStruct()
  {
  }

  /** Sets every field, in the order the helpers read and write them. */
  public BaseOnlyDefinitionStruct(String id, short baseIndex)
  {
    // baseIndex points into the same definition list this struct sits in; it is stored without a
    // range check.
    this.id = id;
    this.baseIndex = baseIndex;
  }
}
