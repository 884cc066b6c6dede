/*
 * Converts CursorValueUnion, a tagged union whose integer discriminator picks a literal (0), a
 * transient source id string (1) or a persistent source id (2). It converts to and from three
 * external forms: the GenCursorValueUnion object, an OlapiStreamable stream, and the
 * SQLCursorValueUnion object used by the 92010 methods. The literal goes through DataUnionHelper,
 * the string through WstringHelper and the persistent id through PersistentSourceIdStructHelper,
 * each in the variant that fits the form being converted. All six methods switch on the same three
 * codes, so a new branch has to be added to each switch. Stream data is a presence byte, then the
 * discriminator, then the selected payload.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

import oracle.express.idl.jpubgen.GenCursorValueUnion;
import oracle.express.idl.sqlcommon.SQLCursorValueUnion;
import oracle.express.idl.util.InterfaceStub;

/**
 * Helper class for marshalling instances of CursorValueUnion.
 */
public class CursorValueUnionHelper 
{
    private CursorValueUnionHelper() {}

    /**
     * Builds the union from the generated object by reading its discriminator and calling only the
     * getter for that branch; the other branch getters are never consulted. A discriminator
     * outside 0 to 2 leaves the new union with no branch setter called.
     */
    public static CursorValueUnion SQL2Java(InterfaceStub _parent, GenCursorValueUnion value) {
        oracle.express.idl.util.OlapiTracer.enter("CursorValueUnionHelper.SQL2Java");
        CursorValueUnion tmp = null;
        try {
            tmp = new oracle.express.idl.ExpressOlapiDataCursorModule.CursorValueUnion();
            switch (value.getDiscriminator()) {
            case 0:
                tmp.literal(oracle.express.idl.ExpressOlapiModule.DataUnionHelper.SQL2Java(_parent, value.getLiteral()));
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
        oracle.express.idl.util.OlapiTracer.leave("CursorValueUnionHelper.SQL2Java");
        return tmp;
    }

    /**
     * Copies the discriminator into the generated object before the payload, boxing it as an
     * Integer, then sets only the matching branch field.
     */
    public static GenCursorValueUnion Java2SQL(InterfaceStub _parent, CursorValueUnion value) {
        oracle.express.idl.util.OlapiTracer.enter("CursorValueUnionHelper.Java2SQL");
        GenCursorValueUnion tmp = null;
        try {
            tmp = new GenCursorValueUnion();
            tmp.setDiscriminator(new java.lang.Integer(value.discriminator()));
             switch (value.discriminator()) {
            case 0:
                tmp.setLiteral(oracle.express.idl.ExpressOlapiModule.DataUnionHelper.Java2SQL(_parent, value.literal()));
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
        oracle.express.idl.util.OlapiTracer.leave("CursorValueUnionHelper.Java2SQL");
        return tmp;
    }

    /**
     * Reads a presence byte and, when it is nonzero, the discriminator and then the payload it
     * selects. This order must match the stream Java2SQL below.
     */
    public static CursorValueUnion SQL2Java(InterfaceStub _parent, oracle.express.idl.util.OlapiStreamable _in) {
        oracle.express.idl.util.OlapiTracer.enter("CursorValueUnionHelper.SQL2Java");
        CursorValueUnion tmp = null;
        try {
            if (0 != oracle.express.idl.util.ByteHelper.SQL2Java(_parent, _in)) {
                tmp = new oracle.express.idl.ExpressOlapiDataCursorModule.CursorValueUnion();
                switch (oracle.express.idl.util.IntegerHelper.SQL2Java(_parent, _in)) {
                case 0:
                    tmp.literal(oracle.express.idl.ExpressOlapiModule.DataUnionHelper.SQL2Java(_parent, _in));
                    break;
                case 1:
                    tmp.transientSourceId(oracle.express.idl.util.WstringHelper.SQL2Java(_parent, _in));
                    break;
                case 2:
                    tmp.persistentSourceId(oracle.express.idl.ExpressOlapiDataCursorModule.PersistentSourceIdStructHelper.SQL2Java(_parent, _in));
                    break;
                default:
                    break;
                }
            }
        } catch (Exception ex) {
            throw new oracle.express.idl.util.OlapiException(ex);
        }
        oracle.express.idl.util.OlapiTracer.leave("CursorValueUnionHelper.SQL2Java");
        return tmp;
    }

    /**
     * Example: a union on branch 2 is written as 0x01, then the integer 2, then the persistent id
     * via PersistentSourceIdStructHelper; null becomes the single byte 0x00. This method has no
     * try/catch, so exceptions from the helpers are not wrapped.
     */
    public static void Java2SQL(InterfaceStub _parent, oracle.express.idl.util.OlapiStreamable _out, CursorValueUnion _value) {
        oracle.express.idl.util.OlapiTracer.enter("CursorValueUnionHelper.Java2SQL");
        if (null == _value) {
            oracle.express.idl.util.ByteHelper.Java2SQL(_parent, _out, (byte) 0x00);
        } else {
            oracle.express.idl.util.ByteHelper.Java2SQL(_parent, _out, (byte) 0x01);
            oracle.express.idl.util.IntegerHelper.Java2SQL(_parent, _out, _value.discriminator());
            switch (_value.discriminator()) {
            case 0:
                oracle.express.idl.ExpressOlapiModule.DataUnionHelper.Java2SQL(_parent, _out, _value.literal());
                break;
            case 1:
                oracle.express.idl.util.WstringHelper.Java2SQL(_parent, _out, _value.transientSourceId());
                break;
            case 2:
                oracle.express.idl.ExpressOlapiDataCursorModule.PersistentSourceIdStructHelper.Java2SQL(_parent, _out, _value.persistentSourceId());
                break;
            default:
                break;
            }
        }
        oracle.express.idl.util.OlapiTracer.leave("CursorValueUnionHelper.Java2SQL");
    }

    /**
     * Mirror of the generated-object SQL2Java for the SQLCursorValueUnion form, using the helpers'
     * 92010 variants, which take no InterfaceStub. A null value throws NullPointerException at
     * getDiscriminator, and the catch rethrows it as OlapiException.
     */
    public static CursorValueUnion SQL2Java92010(SQLCursorValueUnion value) {
        oracle.express.idl.util.OlapiTracer.enter("CursorValueUnionHelper.SQL2Java92010");
        CursorValueUnion tmp = null;
        try {
            tmp = new oracle.express.idl.ExpressOlapiDataCursorModule.CursorValueUnion();
            switch (value.getDiscriminator()) {
            case 0:
                tmp.literal(oracle.express.idl.ExpressOlapiModule.DataUnionHelper.SQL2Java92010(value.getLiteral()));
                break;
            case 1:
                tmp.transientSourceId(oracle.express.idl.util.WstringHelper.SQL2Java92010(value.getTransientsourceid()));
                break;
            case 2:
                tmp.persistentSourceId(oracle.express.idl.ExpressOlapiDataCursorModule.PersistentSourceIdStructHelper.SQL2Java92010(value.getPersistentsourceid()));
                break;
            default:
                break;
            }
        } catch (Exception ex) {
            throw new oracle.express.idl.util.OlapiException(ex);
        }
        oracle.express.idl.util.OlapiTracer.leave("CursorValueUnionHelper.SQL2Java92010");
        return tmp;
    }

    /**
     * Stores the discriminator in the SQLCursorValueUnion first and then sets the one branch it
     * names, so converting back with SQL2Java92010 selects the same branch. An unknown
     * discriminator is still stored, but no payload is set.
     */
    public static SQLCursorValueUnion Java2SQL92010(CursorValueUnion value) {
        oracle.express.idl.util.OlapiTracer.enter("CursorValueUnionHelper.Java2SQL92010");
        SQLCursorValueUnion tmp = null;
        try {
            tmp = new SQLCursorValueUnion();
            tmp.setDiscriminator(new java.lang.Integer(value.discriminator()));
             switch (value.discriminator()) {
            case 0:
                tmp.setLiteral(oracle.express.idl.ExpressOlapiModule.DataUnionHelper.Java2SQL92010(value.literal()));
                break;
            case 1:
                tmp.setTransientsourceid(oracle.express.idl.util.WstringHelper.Java2SQL92010(value.transientSourceId()));
                break;
            case 2:
                tmp.setPersistentsourceid(oracle.express.idl.ExpressOlapiDataCursorModule.PersistentSourceIdStructHelper.Java2SQL92010(value.persistentSourceId()));
                break;
            default:
                break;
            }
        } catch (Exception ex) {
            throw new oracle.express.idl.util.OlapiException(ex);
        }
        oracle.express.idl.util.OlapiTracer.leave("CursorValueUnionHelper.Java2SQL92010");
        return tmp;
    }

}
