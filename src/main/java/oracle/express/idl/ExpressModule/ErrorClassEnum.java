/*
 * Typesafe enumeration of six error classes with int codes 0 to 5, each code also exposed as an
 * _NAME int constant. from_int turns a code back into its shared instance and value() gives the
 * code, so codes round-trip between the two.
 */
package oracle.express.idl.ExpressModule;

public class ErrorClassEnum implements java.io.Serializable
{
  public static final int _OLAPI=0;
  public static final int _CORBA_SYSTEM=1;
  public static final int _UNKNOWN_ERROR=2;
  public static final int _EXPRESS_FAILURE=3;
  public static final int _EXPRESS_FATAL=4;
  public static final int _EXPRESS_TERMINATE=5;
  public static final ErrorClassEnum OLAPI=new ErrorClassEnum(0);
  public static final ErrorClassEnum CORBA_SYSTEM=new ErrorClassEnum(1);
  public static final ErrorClassEnum UNKNOWN_ERROR=new ErrorClassEnum(2);
  public static final ErrorClassEnum EXPRESS_FAILURE=new ErrorClassEnum(3);
  public static final ErrorClassEnum EXPRESS_FATAL=new ErrorClassEnum(4);
  public static final ErrorClassEnum EXPRESS_TERMINATE=new ErrorClassEnum(5);

  public int value(){return __value;}

  public static ErrorClassEnum from_int(int value)
  {
     // Rejects codes outside 0..5 with a BAD_PARAM OlapiException before the switch, which leaves
     // the default branch for 5 only; from_int(6) throws rather than returning EXPRESS_TERMINATE.
     if(value < 0 || value > 5)
         throw new oracle.express.idl.util.OlapiException("BAD_PARAM", "Enum out of range: [0..5] : "+value);
     switch (value) 
     {
         case 0: return OLAPI;
         case 1: return CORBA_SYSTEM;
         case 2: return UNKNOWN_ERROR;
         case 3: return EXPRESS_FAILURE;
         case 4: return EXPRESS_FATAL;
         default: return EXPRESS_TERMINATE;
     }
  }

  private int __value;
  protected ErrorClassEnum(int value) {__value=value;}

  /**
   * Indexed by code in toString, so the order must follow the constructor codes: members[3] is
   * "EXPRESS_FAILURE".
   */
  private static final String[] members={"OLAPI","CORBA_SYSTEM","UNKNOWN_ERROR","EXPRESS_FAILURE","EXPRESS_FATAL","EXPRESS_TERMINATE"};

  public String toString() {return members[__value];}

}
