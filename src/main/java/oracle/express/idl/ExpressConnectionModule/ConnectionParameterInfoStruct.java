/*
 * Plain serializable record describing one connection parameter, with public mutable fields and no
 * checks. The helpers read and write its fields in the order name, description, required, choices,
 * value, type.
 */
package oracle.express.idl.ExpressConnectionModule;

import java.io.Serializable;

public class ConnectionParameterInfoStruct implements Serializable
{
// member data
  public String name;
  public String description;
  public boolean required;
  public String[] choices;
  public String value;
  public ConnectionParameterTypeEnum type;

  /**
   * zero arg constructor
   */
  public ConnectionParameterInfoStruct()
  {
  }

  /**
   * all-fields constructor
   */
  public ConnectionParameterInfoStruct(
                               String name,
                               String description,
                               boolean required,
                               String[] choices,
                               String value,
                               ConnectionParameterTypeEnum type)
  {
    // Stores the arguments as given, keeping the caller's choices array reference without
    // validation.
    this.name = name;
    this.description = description;
    this.required = required;
    this.choices = choices;
    this.value = value;
    this.type = type;
  }

}
