/*
 * Int-coded enumeration of connection parameter kinds with four shared instances for codes 0 to 3.
 * from_int maps a code back to the matching instance.
 */
package oracle.express.idl.ExpressConnectionModule;

import java.io.Serializable;

import oracle.express.idl.util.OlapiException;

/**
 * Enum
 */
public class ConnectionParameterTypeEnum implements Serializable
{
  static final public int _USERID                    = 0;
  static final public int _PASSWORD                  = 1;
  static final public int _OTHER                     = 2;
  static final public int _VERSION                   = 3;

  static final public ConnectionParameterTypeEnum USERID = new ConnectionParameterTypeEnum(_USERID);
  static final public ConnectionParameterTypeEnum PASSWORD = new ConnectionParameterTypeEnum(_PASSWORD);
  static final public ConnectionParameterTypeEnum OTHER = new ConnectionParameterTypeEnum(_OTHER);
  static final public ConnectionParameterTypeEnum VERSION = new ConnectionParameterTypeEnum(_VERSION);

  private int __value;

  protected ConnectionParameterTypeEnum(int value)
  {
    __value = value;
  }

  public int value()
  {
    return __value;
  }

  /**
   * Returns the existing constant, so results can be compared with ==. For example, from_int(3)
   * gives VERSION, while from_int(4) throws OlapiException BAD_PARAM.
   */
  public static ConnectionParameterTypeEnum from_int(int value)
  {
    switch (value)
    {
      case _USERID:
        return USERID;
      case _PASSWORD:
        return PASSWORD;
      case _OTHER:
        return OTHER;
      case _VERSION:
        return VERSION;
      default:
        throw new OlapiException("BAD_PARAM", "Enum out of range: [0..3] : " + value);
    }
  }

  /**
   * toString indexes this array by code, so the entry order must match the code constants.
   */
  private final static String[] members = {
     "USERID",
     "PASSWORD",
     "OTHER",
     "VERSION",
  };

  public String toString()
  {
    return members[__value ];
  }
}
