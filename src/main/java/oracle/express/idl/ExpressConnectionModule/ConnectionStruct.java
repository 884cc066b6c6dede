/*
 * Plain serializable record of fourteen public, mutable fields describing one connection: host,
 * service, locale parts, user, processor, sharing flag, operating system, group names and product
 * release details. It has no behaviour of its own; ConnectionStructHelper builds and reads it
 * field by field.
 */
package oracle.express.idl.ExpressConnectionModule;

import java.io.Serializable;

public class ConnectionStruct implements Serializable
{
  public String hostName;
  public String serviceName;
  public String language;
  public String country;
  public String variant;
  public String userID;
  public String processorType;
  public boolean sharingAllowed;
  public String system;
  public String osVersion;
  public String[] groupNames;
  public String eProduct;
  public String eRelease;
  public String eVersions;

  /**
   * Leaves every string and groupNames null and sharingAllowed false.
   */
  public ConnectionStruct() { } 
  /**
   * Stores every argument as given; the groupNames array reference is kept, not copied.
   */
  public ConnectionStruct(String hostName, String serviceName, String language, String country, String variant,
    String userID, String processorType, boolean sharingAllowed, String system, String osVersion,
    String[] groupNames, String eProduct, String eRelease, String eVersions) {
    this.hostName = hostName;
    this.serviceName = serviceName;
    this.language = language;
    this.country = country;
    this.variant = variant;
    this.userID = userID;
    this.processorType = processorType;
    this.sharingAllowed = sharingAllowed;
    this.system = system;
    this.osVersion = osVersion;
    this.groupNames = groupNames;
    this.eProduct = eProduct;
    this.eRelease = eRelease;
    this.eVersions = eVersions;
  }

} // class ConnectionStruct
