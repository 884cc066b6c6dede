/*
 * Serializable pair of short version numbers, major and minor, that VersionInfoStructHelper fills
 * from or writes to its SQL and stream forms.
 */
package oracle.express.idl.ExpressConnectionModule;

import java.io.Serializable;

public class VersionInfoStruct
  implements Serializable
{
  // struct VersionInfoStruct
  // {
  //   short majorVersion;
  //   short minorVersion;
  // };

  public short majorVersion;
  public short minorVersion;

  public VersionInfoStruct()
  {
  }

  public VersionInfoStruct(short majorVersion, short minorVersion)
  {
    this.majorVersion = majorVersion;
    this.minorVersion = minorVersion;
  }
}
