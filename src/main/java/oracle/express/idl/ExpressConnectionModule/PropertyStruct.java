package oracle.express.idl.ExpressConnectionModule;

import java.io.Serializable;

/**
 * A name and value pair of connection properties. Every helper reads and writes name, then value.
 */
public class PropertyStruct implements Serializable
{
  /**
   * The zero-arg constructor leaves both null until a helper reads them in.
   */
  public String name;
  public String value;

  /**
   * zero arg constructor
   */
  public PropertyStruct()
  {
  }

  /**
   * all-fields constructor
   */
  public PropertyStruct(String name, String value)
  {
    this.name = name;
    this.value = value;
  }
}
