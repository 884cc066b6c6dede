/*
 * Holds exactly one of four payloads in _object, tagged by _disc: 0 for a DataSequenceUnion of
 * literals, 1 to 3 for string arrays. Each setter sets tag and payload together, and each getter
 * throws OlapiException with BAD_OPERATION when the tag differs.
 */
package oracle.express.idl.ExpressMdmModule;

import java.io.Serializable;

import oracle.express.idl.ExpressOlapiModule.DataSequenceUnion;
import oracle.express.idl.util.OlapiException;

public class MetadataPropertyValuesUnion implements Serializable {
    // begin methods and data members

    private Object _object;
    /**
     * Starts at 0, so a freshly built union reports literals with a null payload.
     */
    private short _disc;
    private short _defdisc = -32768;

    public short discriminator() {
        return _disc;
    }

    /**
     * -32768 matches no branch, so afterwards every getter throws and the helpers copy no payload.
     */
    public void _default() {
        _disc = _defdisc;
        _object = null;
    }

    public DataSequenceUnion literals() {
        if (_disc != (short)0) {
            throw new OlapiException("BAD_OPERATION", "literals");
        }
        return (DataSequenceUnion)_object;
    }

    public java.lang.String[] mdmObjects() {
        if (_disc != (short)1) {
            throw new OlapiException("BAD_OPERATION", "mdmObjects");
        }
        return (java.lang.String[])_object;
    }

    public java.lang.String[] mdmProperties() {
        if (_disc != (short)2) {
            throw new OlapiException("BAD_OPERATION", "mdmProperties");
        }
        return (java.lang.String[])_object;
    }

    public java.lang.String[] fundamentalMetadataObjects() {
        if (_disc != (short)3) {
            throw new OlapiException("BAD_OPERATION", "fundamentalMetadataObjects");
        }
        return (java.lang.String[])_object;
    }

    public void literals(DataSequenceUnion arg) {
        _disc = (short)0;
        _object = arg;
    }

    /**
     * The three string-array kinds share one payload type, so only the tag separates them;
     * mdmProperties() on a union set through mdmObjects throws.
     */
    public void mdmObjects(java.lang.String[] arg) {
        _disc = (short)1;
        _object = arg;
    }

    public void mdmProperties(java.lang.String[] arg) {
        _disc = (short)2;
        _object = arg;
    }

    public void fundamentalMetadataObjects(java.lang.String[] arg) {
        _disc = (short)3;
        _object = arg;
    }
    // end methods and data members

};
