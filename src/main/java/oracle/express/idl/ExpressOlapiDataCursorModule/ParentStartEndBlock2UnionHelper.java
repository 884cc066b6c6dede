/*
 * Converts the two-case union ParentStartEndBlock2Union to and from GenParentStartEndBlock2Union
 * and an OlapiStreamable stream. An integer discriminator picks the case: 0 carries a data block
 * handled by DataBlock2StructHelper, and 1 carries a multiplier block handled by
 * MultiplierBlockStructHelper. Each method handles the discriminator before the payload, because
 * its value decides which helper reads or writes the rest. Any other discriminator value moves no
 * payload.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

import oracle.express.idl.jpubgen.GenParentStartEndBlock2Union;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

public class ParentStartEndBlock2UnionHelper
{
  //  Ensures that this class cannot be constructed
  private ParentStartEndBlock2UnionHelper()
  {
  }

  /**
   * Reads the discriminator from the generated object and copies only the matching branch. For a
   * value other than 0 or 1, the returned union is new and has no branch set through this code.
   */
  public static ParentStartEndBlock2Union SQL2Java(InterfaceStub stub,
                                                   GenParentStartEndBlock2Union data)
  {
    OlapiTracer.enter("ParentStartEndBlock2UnionHelper.SQL2Java");
    ParentStartEndBlock2Union result = null;
    try {
      result =  new ParentStartEndBlock2Union();
      final int discriminator = data.getDiscriminator();
      switch (discriminator) {
        case 0:
          result.dataBlock(DataBlock2StructHelper.SQL2Java(stub,
                                                  data.getDatablock()));
          break;
        case 1:
          result.multiplierBlock(MultiplierBlockStructHelper.SQL2Java(stub,
                                                  data.getMultiplierblock()));
          break;
        default:
          break;
      }
    } catch (Exception e) {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ParentStartEndBlock2UnionHelper.SQL2Java");
    return result;
  }

  /**
   * Stores the discriminator as an Integer first, then converts only the branch that value
   * selects. For example, discriminator 1 calls multiplierBlock() and leaves the data block of the
   * generated object unset.
   */
  public static GenParentStartEndBlock2Union Java2SQL(InterfaceStub stub,
                                                       ParentStartEndBlock2Union data)
  {
    OlapiTracer.enter("ParentStartEndBlock2UnionHelper.Java2SQL");
    GenParentStartEndBlock2Union result = null;
    try {
      result =  new GenParentStartEndBlock2Union();
      result.setDiscriminator(new Integer(data.discriminator()));
      switch (data.discriminator()) {
        case 0:
          result.setDatablock(DataBlock2StructHelper.Java2SQL(stub, data.dataBlock()));
          break;
        case 1:
          result.setMultiplierblock(MultiplierBlockStructHelper.Java2SQL(stub, data.multiplierBlock()));
          break;
        default:
          break;
      }
    } catch (Exception e) {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ParentStartEndBlock2UnionHelper.Java2SQL");
    return result;
  }

  /**
   * After a nonzero presence byte, the method reads an int discriminator and then only that
   * branch's bytes. An unknown discriminator reads nothing more, so the caller's next read starts
   * right after the discriminator. A zero presence byte returns null.
   */
  public static ParentStartEndBlock2Union SQL2Java(InterfaceStub stub,
                                                   OlapiStreamable data)
  {
    OlapiTracer.enter("ParentStartEndBlock2UnionHelper.SQL2Java");
    ParentStartEndBlock2Union result = null;
    try {
      if (0 != ByteHelper.SQL2Java(stub, data)) {
        result =  new ParentStartEndBlock2Union();
      final int discriminator = IntegerHelper.SQL2Java(stub, data);
      switch (discriminator) {
        case 0:
          result.dataBlock(DataBlock2StructHelper.SQL2Java(stub,
                                                  data));
          break;
        case 1:
          result.multiplierBlock(MultiplierBlockStructHelper.SQL2Java(stub,
                                                  data));
          break;
        default:
          break;
      }
      };
    } catch (Exception e) {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ParentStartEndBlock2UnionHelper.SQL2Java");
    return result;
  }

  /**
   * Writes byte 0 for a null value. Otherwise it writes byte 1, the discriminator, and the
   * selected branch through that branch's helper, which writes its own presence byte. For example,
   * a union holding a non-null multiplier block is written as 1, then 1, then 1 and the five
   * multiplier fields.
   */
  public static void Java2SQL(InterfaceStub stub, OlapiStreamable target,
                              ParentStartEndBlock2Union value)
  {
    OlapiTracer.enter("ParentStartEndBlock2UnionHelper.Java2SQL");
    if (null == value) {
      ByteHelper.Java2SQL(stub, target, (byte) 0);
    } else {
      ByteHelper.Java2SQL(stub, target, (byte) 1);
      IntegerHelper.Java2SQL(stub, target, value.discriminator());
      switch (value.discriminator()) {
        case 0:
          DataBlock2StructHelper.Java2SQL(stub, target,
                                       value.dataBlock());
          break;
        case 1:
          MultiplierBlockStructHelper.Java2SQL(stub, target,
                                       value.multiplierBlock());
          break;
        default:
          break;
      }
    }
    OlapiTracer.leave("ParentStartEndBlock2UnionHelper.Java2SQL");
  }

}
