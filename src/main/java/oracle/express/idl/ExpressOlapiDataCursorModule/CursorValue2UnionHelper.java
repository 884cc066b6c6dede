/*
 * Converts CursorValue2Union, a tagged union whose integer discriminator selects one of three
 * branches, to and from the GenCursorValue2Union object and an OlapiStreamable stream.
 * Discriminator 0 carries a literal handled by Data2UnionHelper, 1 a transient source id string
 * handled by WstringHelper, and 2 a persistent source id handled by
 * PersistentSourceIdStructHelper. Each method switches on the discriminator and converts only the
 * selected branch, so every method must agree on the same three codes. The stream form is a
 * presence byte, then the discriminator, then the branch payload.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

import oracle.express.idl.jpubgen.GenCursorValue2Union;
import oracle.express.idl.util.InterfaceStub;

/**
 * Helper class for marshalling instances of CursorValue2Union.
 */
public class CursorValue2UnionHelper 
{
    private CursorValue2UnionHelper() {}

    public static CursorValue2Union SQL2Java(InterfaceStub _parent, GenCursorValue2Union value) {
        oracle.express.idl.util.OlapiTracer.enter("CursorValue2UnionHelper.SQL2Java");
        CursorValue2Union tmp = null;
        try {
            tmp = new oracle.express.idl.ExpressOlapiDataCursorModule.CursorValue2Union();
            // A discriminator other than 0, 1 or 2 reaches the default case, so the returned union
            // has no branch setter called on it.
            switch (value.getDiscriminator()) {
            case 0:
                tmp.literal(oracle.express.idl.ExpressOlapiModule.Data2UnionHelper.SQL2Java(_parent, value.getLiteral()));
                break;
            case 1:
                tmp.transientSourceId(oracle.express.idl.util.WstringHelper.SQL2Java(_parent, value.getTransientsourceid()));
                break;
            case 2:
                tmp.persistentSourceId(oracle.express.idl.ExpressOlapiDataCursorModule.PersistentSourceIdStructHelper.SQL2Java(_parent, value.getPersistentsourceid()));
                break;
            default:
                break;
            }
        } catch (Exception ex) {
            throw new oracle.express.idl.util.OlapiException(ex);
        }
        oracle.express.idl.util.OlapiTracer.leave("CursorValue2UnionHelper.SQL2Java");
        return tmp;
    }

    public static GenCursorValue2Union Java2SQL(InterfaceStub _parent, CursorValue2Union value) {
        oracle.express.idl.util.OlapiTracer.enter("CursorValue2UnionHelper.Java2SQL");
        GenCursorValue2Union tmp = null;
        try {
            tmp = new GenCursorValue2Union();
            // The discriminator is stored separately from the payload, so the reading side can
            // choose the branch before it touches any payload field.
            tmp.setDiscriminator(new java.lang.Integer(value.discriminator()));
             switch (value.discriminator()) {
            case 0:
                tmp.setLiteral(oracle.express.idl.ExpressOlapiModule.Data2UnionHelper.Java2SQL(_parent, value.literal()));
                break;
            case 1:
                tmp.setTransientsourceid(oracle.express.idl.util.WstringHelper.Java2SQL(_parent, value.transientSourceId()));
                break;
            case 2:
                tmp.setPersistentsourceid(oracle.express.idl.ExpressOlapiDataCursorModule.PersistentSourceIdStructHelper.Java2SQL(_parent, value.persistentSourceId()));
                break;
            default:
                break;
            }
        } catch (Exception ex) {
            throw new oracle.express.idl.util.OlapiException(ex);
        }
        oracle.express.idl.util.OlapiTracer.leave("CursorValue2UnionHelper.Java2SQL");
        return tmp;
    }

    /**
     * Reads the presence byte, then the discriminator, then only the payload that discriminator
     * names. A presence byte of 0 returns null and reads nothing more.
     */
    public static CursorValue2Union SQL2Java(InterfaceStub _parent, oracle.express.idl.util.OlapiStreamable _in) {
        oracle.express.idl.util.OlapiTracer.enter("CursorValue2UnionHelper.SQL2Java");
        CursorValue2Union tmp = null;
        try {
            if (0 != oracle.express.idl.util.ByteHelper.SQL2Java(_parent, _in)) {
                tmp = new oracle.express.idl.ExpressOlapiDataCursorModule.CursorValue2Union();
                // The integer read here decides which helper consumes the data that follows, so a
                // mismatched discriminator would put every later read from the same stream out of
                // step.
                switch (oracle.express.idl.util.IntegerHelper.SQL2Java(_parent, _in)) {
                case 0:
                    tmp.literal(oracle.express.idl.ExpressOlapiModule.Data2UnionHelper.SQL2Java(_parent, _in));
                    break;
                case 1:
                    tmp.transientSourceId(oracle.express.idl.util.WstringHelper.SQL2Java(_parent, _in));
                    break;
                case 2:
                    tmp.persistentSourceId(oracle.express.idl.ExpressOlapiDataCursorModule.PersistentSourceIdStructHelper.SQL2Java(_parent, _in));
                    break;
                // An unknown discriminator reads no payload and leaves the stream positioned right
                // after the discriminator.
                default:
                    break;
                }
            }
        } catch (Exception ex) {
            throw new oracle.express.idl.util.OlapiException(ex);
        }
        oracle.express.idl.util.OlapiTracer.leave("CursorValue2UnionHelper.SQL2Java");
        return tmp;
    }

    /**
     * Worked example: a union on branch 1 is written as 0x01, then the integer 1, then the string
     * through WstringHelper; null is written as the single byte 0x00. There is no try/catch here,
     * so helper exceptions propagate unwrapped.
     */
    public static void Java2SQL(InterfaceStub _parent, oracle.express.idl.util.OlapiStreamable _out, CursorValue2Union _value) {
        oracle.express.idl.util.OlapiTracer.enter("CursorValue2UnionHelper.Java2SQL");
        if (null == _value) {
            oracle.express.idl.util.ByteHelper.Java2SQL(_parent, _out, (byte) 0x00);
        } else {
            oracle.express.idl.util.ByteHelper.Java2SQL(_parent, _out, (byte) 0x01);
            oracle.express.idl.util.IntegerHelper.Java2SQL(_parent, _out, _value.discriminator());
            switch (_value.discriminator()) {
            case 0:
                oracle.express.idl.ExpressOlapiModule.Data2UnionHelper.Java2SQL(_parent, _out, _value.literal());
                break;
            case 1:
                oracle.express.idl.util.WstringHelper.Java2SQL(_parent, _out, _value.transientSourceId());
                break;
            case 2:
                oracle.express.idl.ExpressOlapiDataCursorModule.PersistentSourceIdStructHelper.Java2SQL(_parent, _out, _value.persistentSourceId());
                break;
            // For an unknown discriminator only the presence byte and the discriminator are
            // written. This matches the reader's default case, which then reads nothing further.
            default:
                break;
            }
        }
        oracle.express.idl.util.OlapiTracer.leave("CursorValue2UnionHelper.Java2SQL");
    }

}
