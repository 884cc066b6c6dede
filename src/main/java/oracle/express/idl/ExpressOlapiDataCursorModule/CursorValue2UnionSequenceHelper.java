/*
 * Converts arrays of CursorValue2Union to and from three forms: the GenCursorValue2UnionSequence
 * collection, a plain Object array of GenCursorValue2Union elements, and an OlapiStreamable
 * stream. Each element is handed to CursorValue2UnionHelper, so this class handles only the length
 * and the iteration order. The stream form is a presence byte, then the element count, then each
 * element in index order with its own presence byte.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

import oracle.express.idl.jpubgen.GenCursorValue2Union;
import oracle.express.idl.jpubgen.GenCursorValue2UnionSequence;
import oracle.express.idl.util.InterfaceStub;

/**
 * Helper methods for marshalling instances of CursorValue2Union[].
 */
public class CursorValue2UnionSequenceHelper
{
    private CursorValue2UnionSequenceHelper() {}

    /**
     * Sizes the result from value.length() and fills it index by index, so the output keeps the
     * element order of the sequence.
     */
    public static CursorValue2Union[] SQL2Java(InterfaceStub _parent, GenCursorValue2UnionSequence value) {
        oracle.express.idl.util.OlapiTracer.enter("CursorValue2UnionSequenceHelper.SQL2Java");
        CursorValue2Union[] tmp = null;
        try {
            tmp = new CursorValue2Union[value.length()];
            for (int i = 0; i < value.length(); i++) {
                tmp[i] = oracle.express.idl.ExpressOlapiDataCursorModule.CursorValue2UnionHelper.SQL2Java(_parent, value.getElement(i));
            }
        } catch (Exception _e) {
            throw new oracle.express.idl.util.OlapiException(_e);
        }
        oracle.express.idl.util.OlapiTracer.leave("CursorValue2UnionSequenceHelper.SQL2Java");
        return tmp;
    }

    /**
     * Each element is cast to GenCursorValue2Union. An element of any other type throws
     * ClassCastException, which the catch rethrows as OlapiException.
     */
    public static CursorValue2Union[] SQL2Java(InterfaceStub _parent, java.lang.Object[] value) {
        oracle.express.idl.util.OlapiTracer.enter("CursorValue2UnionSequenceHelper.SQL2Java");
        CursorValue2Union[] tmp = null;
        try {
            tmp = new oracle.express.idl.ExpressOlapiDataCursorModule.CursorValue2Union[value.length];
            for (int i = 0; i < value.length; i++) {
                tmp[i] = oracle.express.idl.ExpressOlapiDataCursorModule.CursorValue2UnionHelper.SQL2Java(_parent, (GenCursorValue2Union)value[i]);
            }
        } catch (Exception _e) {
            throw new oracle.express.idl.util.OlapiException(_e);
        }
        oracle.express.idl.util.OlapiTracer.leave("CursorValue2UnionSequenceHelper.SQL2Java");
        return tmp;
    }

    public static GenCursorValue2UnionSequence Java2SQL(InterfaceStub _parent, CursorValue2Union[] value) {
        oracle.express.idl.util.OlapiTracer.enter("CursorValue2UnionSequenceHelper.Java2SQL");
        // The sequence object is created before the try, but setArray runs only after every
        // element has converted, so it never receives a partly filled array.
        GenCursorValue2UnionSequence tmp = new GenCursorValue2UnionSequence();
        try {
            final GenCursorValue2Union[] seq_tmp = new GenCursorValue2Union[value.length];
            for (int i = 0; i < value.length; i++) {
                seq_tmp[i] = oracle.express.idl.ExpressOlapiDataCursorModule.CursorValue2UnionHelper.Java2SQL(_parent, value[i]);
            }
            tmp.setArray(seq_tmp);
        } catch (Exception _e) {
            throw new oracle.express.idl.util.OlapiException(_e);
        }
        oracle.express.idl.util.OlapiTracer.leave("CursorValue2UnionSequenceHelper.Java2SQL");
        return tmp;
    }

    /**
     * After a nonzero presence byte, the next integer gives the array length, and exactly that
     * many elements are read. A count of zero yields an empty array rather than null, and a
     * negative count fails with NegativeArraySizeException wrapped as OlapiException.
     */
    public static CursorValue2Union[] SQL2Java(InterfaceStub _parent, oracle.express.idl.util.OlapiStreamable _in) {
        oracle.express.idl.util.OlapiTracer.enter("CursorValue2UnionSequenceHelper.SQL2Java");
        CursorValue2Union[] tmp = null;
        try {
            if (0 != oracle.express.idl.util.ByteHelper.SQL2Java(_parent, _in)) {
                tmp = new CursorValue2Union[oracle.express.idl.util.IntegerHelper.SQL2Java(_parent, _in)];
                for (int i = 0; i < tmp.length; i++) {
                    tmp[i] = oracle.express.idl.ExpressOlapiDataCursorModule.CursorValue2UnionHelper.SQL2Java(_parent, _in);
                }
            }
        } catch (Exception _e) {
            throw new oracle.express.idl.util.OlapiException(_e);
        }
        oracle.express.idl.util.OlapiTracer.leave("CursorValue2UnionSequenceHelper.SQL2Java");
        return tmp;
    }

    /**
     * Example: a two-element array whose second slot is null is written as 0x01, the count 2, the
     * first union in full, then the single byte 0x00 for the null slot. The reader turns that 0x00
     * back into a null element.
     */
    public static void Java2SQL(InterfaceStub _parent, oracle.express.idl.util.OlapiStreamable _out, CursorValue2Union[] _value) {
        oracle.express.idl.util.OlapiTracer.enter("CursorValue2UnionSequenceHelper.Java2SQL");
        if (null == _value) {
            oracle.express.idl.util.ByteHelper.Java2SQL(_parent, _out, (byte) 0x00);
        } else {
            oracle.express.idl.util.ByteHelper.Java2SQL(_parent, _out, (byte) 0x01);
            oracle.express.idl.util.IntegerHelper.Java2SQL(_parent, _out, _value.length);
            for (int i = 0; i < _value.length; i++) {
                oracle.express.idl.ExpressOlapiDataCursorModule.CursorValue2UnionHelper.Java2SQL(_parent, _out, _value[i]);
            }
        }
        oracle.express.idl.util.OlapiTracer.leave("CursorValue2UnionSequenceHelper.Java2SQL");
    }

};
