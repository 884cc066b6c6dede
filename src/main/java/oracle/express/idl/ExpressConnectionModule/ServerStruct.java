/*
 * Serializable pair of server name and description, filled by ServerStructHelper or the
 * two-argument constructor.
 */
package oracle.express.idl.ExpressConnectionModule;

import java.io.Serializable;

public class ServerStruct
  implements Serializable
{
  public String name;
  public String description;

  public ServerStruct()
  {
  }

  public ServerStruct(String name, String description)
  {
    this.name        = name;
    this.description = description;
  }
}
