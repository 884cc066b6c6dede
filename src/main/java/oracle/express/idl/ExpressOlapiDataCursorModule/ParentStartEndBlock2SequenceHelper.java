/*
 * Converts arrays of ParentStartEndBlock2Union to and from three forms: the generated
 * GenParentStartEndBlock2Sequenc collection, a raw Object array of generated unions, and an
 * OlapiStreamable byte stream. Each element is handed to ParentStartEndBlock2UnionHelper, so this
 * class only handles the length and keeps the order index for index. The stream reader and writer
 * share one layout: a presence byte, an int count, and then each element's own encoding.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

import oracle.express.idl.jpubgen.GenParentStartEndBlock2Sequenc;
import oracle.express.idl.jpubgen.GenParentStartEndBlock2Union;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

public class ParentStartEndBlock2SequenceHelper
{
  //  Ensures that this class cannot be constructed
  private ParentStartEndBlock2SequenceHelper()
  {
  }

  /**
   * Sizes the result from data.length() and fills it by index through getElement, so the array
   * matches the generated sequence in order and length. An empty sequence yields an empty array,
   * not null.
   */
  public static ParentStartEndBlock2Union[] SQL2Java(InterfaceStub stub,
                                                     GenParentStartEndBlock2Sequenc data)
  {
    OlapiTracer.enter("ParentStartEndBlock2SequenceHelper.SQL2Java");
    ParentStartEndBlock2Union[] result = null;
    try {
      result =  new ParentStartEndBlock2Union[data.length()];
      for (int i = 0 ; i < data.length(); i ++ ) {
        result[i] = ParentStartEndBlock2UnionHelper.SQL2Java(stub,
                                                data.getElement(i));
      }
    } catch (Exception e) {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ParentStartEndBlock2SequenceHelper.SQL2Java");
    return result;
  }

  /**
   * Each element must be a GenParentStartEndBlock2Union. Any other type fails the cast, and the
   * ClassCastException reaches the caller as OlapiException.
   */
  public static ParentStartEndBlock2Union[] SQL2Java(InterfaceStub stub, Object[] data)
  {
    OlapiTracer.enter("ParentStartEndBlock2SequenceHelper.SQL2Java");
    ParentStartEndBlock2Union[] result = null;
    try {
      result =  new ParentStartEndBlock2Union[data.length];
      for (int i = 0 ; i < data.length; i ++ ) {
        result[i] = ParentStartEndBlock2UnionHelper.SQL2Java(stub, (GenParentStartEndBlock2Union) data[i]);
      }
    } catch (Exception e) {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ParentStartEndBlock2SequenceHelper.SQL2Java");
    return result;
  }
  /**
   * The result object is created before the try, but setArray runs only after every element has
   * been converted. A null data array throws inside the try and is wrapped in OlapiException.
   */
  public static GenParentStartEndBlock2Sequenc Java2SQL(InterfaceStub stub,
                                                         ParentStartEndBlock2Union[] data)
  {
    OlapiTracer.enter("ParentStartEndBlock2SequenceHelper.Java2SQL");
    GenParentStartEndBlock2Sequenc result = new GenParentStartEndBlock2Sequenc();
    try {
      GenParentStartEndBlock2Union[] contents =  new GenParentStartEndBlock2Union[data.length];
      for (int i = 0 ; i < data.length; i ++ ) {
        contents[i] = ParentStartEndBlock2UnionHelper.Java2SQL(stub, data[i]);
      }
      result.setArray(contents);
    } catch (Exception e) {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ParentStartEndBlock2SequenceHelper.Java2SQL");
    return result;
  }

  /**
   * A zero presence byte returns null without reading further. Otherwise the next int sets the
   * array length, and exactly that many union encodings are read. For example, presence 1, count 2
   * and then two union records give a two-element array. Count 0 gives an empty array, so null and
   * empty stay distinct.
   */
  public static ParentStartEndBlock2Union[] SQL2Java(InterfaceStub stub,
                                                     OlapiStreamable data)
  {
    OlapiTracer.enter("ParentStartEndBlock2SequenceHelper.SQL2Java");
    ParentStartEndBlock2Union[] result = null;
    try {
      if (0 != ByteHelper.SQL2Java(stub, data)) {
        result =  new ParentStartEndBlock2Union[IntegerHelper.SQL2Java(stub, data)];
        for (int i = 0 ; i < result.length; i ++ ) {
          result[i] = ParentStartEndBlock2UnionHelper.SQL2Java(stub,
                                                  data);
        }
      };
    } catch (Exception e) {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ParentStartEndBlock2SequenceHelper.SQL2Java");
    return result;
  }

  /**
   * Writes the layout the stream reader above expects. The union helper writes each element's own
   * presence byte, so a null element inside a non-null array survives the round trip.
   */
  public static void Java2SQL(InterfaceStub stub, OlapiStreamable target,
                              ParentStartEndBlock2Union[] value)
  {
    OlapiTracer.enter("ParentStartEndBlock2SequenceHelper.Java2SQL");
    if (null == value) {
      ByteHelper.Java2SQL(stub, target, (byte) 0);
    } else {
      ByteHelper.Java2SQL(stub, target, (byte) 1);
      IntegerHelper.Java2SQL(stub, target, value.length);
      for (int i = 0 ; i < value.length; i ++) {
        ParentStartEndBlock2UnionHelper.Java2SQL(stub, target, value[i]);
      }
    }
    OlapiTracer.leave("ParentStartEndBlock2SequenceHelper.Java2SQL");
  }

}
