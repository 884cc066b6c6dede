/*
 * Typesafe enumeration in the pre-Java-5 style: each of fifteen shared instances carries an int
 * code from 0 to 14, and each code is also exposed as a matching _NAME int constant. value() gives
 * an instance's code, from_int turns a code back into the same shared instance, and toString looks
 * up the name by that code.
 */
package oracle.express.idl.ExpressModule;

public class DomainEnum implements java.io.Serializable
{
  public static final int _ENG=0;
  public static final int _MDP=1;
  public static final int _OES=2;
  public static final int _ECM=3;
  public static final int _DPR=4;
  public static final int _TRN=5;
  public static final int _DEF=6;
  public static final int _CUR=7;
  public static final int _SPL=8;
  public static final int _CTL=9;
  public static final int _INI=10;
  public static final int _SCO=11;
  public static final int _ITR=12;
  public static final int _SEL=13;
  public static final int _EXP=14;
  /**
   * Each instance's code equals its _NAME constant above, and the members array must follow the
   * same order, because toString indexes that array by code.
   */
  public static final DomainEnum ENG=new DomainEnum(0);
  public static final DomainEnum MDP=new DomainEnum(1);
  public static final DomainEnum OES=new DomainEnum(2);
  public static final DomainEnum ECM=new DomainEnum(3);
  public static final DomainEnum DPR=new DomainEnum(4);
  public static final DomainEnum TRN=new DomainEnum(5);
  public static final DomainEnum DEF=new DomainEnum(6);
  public static final DomainEnum CUR=new DomainEnum(7);
  public static final DomainEnum SPL=new DomainEnum(8);
  public static final DomainEnum CTL=new DomainEnum(9);
  public static final DomainEnum INI=new DomainEnum(10);
  public static final DomainEnum SCO=new DomainEnum(11);
  public static final DomainEnum ITR=new DomainEnum(12);
  public static final DomainEnum SEL=new DomainEnum(13);
  public static final DomainEnum EXP=new DomainEnum(14);

  public int value(){return __value;}

  public static DomainEnum from_int(int value)
  {
     // The range check runs before the switch, so the default branch is reached only by 14;
     // without the check, every other code would silently map to EXP. For example, from_int(15)
     // throws a BAD_PARAM OlapiException, while from_int(14) returns EXP.
     if(value < 0 || value > 14)
         throw new oracle.express.idl.util.OlapiException("BAD_PARAM", "Enum out of range: [0..14] : "+value);
     switch (value) 
     {
         case 0: return ENG;
         case 1: return MDP;
         case 2: return OES;
         case 3: return ECM;
         case 4: return DPR;
         case 5: return TRN;
         case 6: return DEF;
         case 7: return CUR;
         case 8: return SPL;
         case 9: return CTL;
         case 10: return INI;
         case 11: return SCO;
         case 12: return ITR;
         case 13: return SEL;
         default: return EXP;
     }
  }

  private int __value;
  /**
   * Stores the code without a range check; toString relies on it staying within 0..14 to index
   * members.
   */
  protected DomainEnum(int value) {__value=value;}

  /**
   * Names indexed by code: members[7] is "CUR", matching CUR=new DomainEnum(7).
   */
  private static final String[] members={"ENG","MDP","OES","ECM","DPR","TRN","DEF","CUR","SPL","CTL","INI","SCO","ITR","SEL","EXP"};

  public String toString() {return members[__value];}

}
