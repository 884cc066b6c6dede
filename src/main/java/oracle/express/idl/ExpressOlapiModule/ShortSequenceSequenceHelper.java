/*
 * Converts between Java short[][] and nested SQL short sequences by handing each inner array to
 * ShortSequenceHelper, so the element rules and null handling of inner arrays follow that helper.
 * The stream form nests the same layout: an outer presence byte and count, then each inner array
 * with its own presence byte. Failures in the conversion methods are rewrapped as OlapiException.
 */
package oracle.express.idl.ExpressOlapiModule;

import oracle.express.idl.jpubgen.GenShortSequence;
import oracle.express.idl.jpubgen.GenShortSequenceSequence;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

public class  ShortSequenceSequenceHelper  {

	private ShortSequenceSequenceHelper(){}

	/**
	 * Allocates only the outer dimension; the inner helper fills each row, so rows may differ in
	 * length.
	 */
	public static short [] [] SQL2Java(InterfaceStub stub, GenShortSequenceSequence sqlData) {
		OlapiTracer.enter("ShortSequenceSequenceHelper.SQL2Java");
		short [] [] javaData = null;
		try {
			javaData = new short[sqlData.length()][];
			for (int i=0; i<sqlData.length(); i++) {
				javaData[i] = ShortSequenceHelper.SQL2Java(stub,sqlData.getElement(i));
			}
		} catch (Exception cnfe) {
			throw new OlapiException(cnfe);
		}
		OlapiTracer.leave("ShortSequenceSequenceHelper.SQL2Java");
		return javaData;
	}

	/**
	 * Every element must be a GenShortSequence; any other type fails the cast and is reported as
	 * OlapiException.
	 */
	public static short [] [] SQL2Java(InterfaceStub stub, java.lang.Object[] sqlData) {
		OlapiTracer.enter("ShortSequenceSequenceHelper.SQL2Java");
		short [] [] javaData = null;
		try {
			javaData = new short[sqlData.length][];
			for (int i=0; i<sqlData.length; i++) {
				javaData[i] = ShortSequenceHelper.SQL2Java(stub,(GenShortSequence)sqlData[i]);
			}
		} catch (Exception cnfe) {
			throw new OlapiException(cnfe);
		}
		OlapiTracer.leave("ShortSequenceSequenceHelper.SQL2Java");
		return javaData;
	}

	/**
	 * Builds one GenShortSequence per row. A null row fails on its length inside the inner helper,
	 * and that failure reaches the caller as OlapiException.
	 */
	public static GenShortSequenceSequence Java2SQL(InterfaceStub stub, short javaData [][] ) {
		OlapiTracer.enter("ShortSequenceSequenceHelper.Java2SQL");
		GenShortSequenceSequence sqlData = null;
		sqlData = new GenShortSequenceSequence();
		try {
			GenShortSequence[] transformedData = new GenShortSequence[javaData.length];
			for (int i=0; i<javaData.length; i++) {
				transformedData[i] = ShortSequenceHelper.Java2SQL(stub,javaData[i]);
			}
			sqlData.setArray( transformedData );
		} catch (Exception cnfe) {
			throw new OlapiException(cnfe);
		}
		OlapiTracer.leave("ShortSequenceSequenceHelper.Java2SQL");
		return sqlData;
	}

	/**
	 * Each row carries its own presence byte, so null rows survive a round trip. For example,
	 * {{5}, null} is written as 1, 2, then 1, 1, 5 for the first row and a lone 0 for the second.
	 */
	public static void Java2SQL(InterfaceStub stub, OlapiStreamable stream,short data[][]) {
		OlapiTracer.enter("ShortSequenceSequenceHelper.Java2SQL");
        if(null == data) {
            ByteHelper.Java2SQL(stub, stream, (byte)0);
        } else {
            ByteHelper.Java2SQL(stub, stream, (byte)1);
            IntegerHelper.Java2SQL(stub, stream, data.length);
            for(int i=0; i< data.length; i++)
                ShortSequenceHelper.Java2SQL(stub, stream, data[i]);
        }
        OlapiTracer.leave("ShortSequenceSequenceHelper.Java2SQL");
	}

	/**
	 * Reads the outer count and lets the inner reader consume each row in order; a row written as
	 * byte 0 comes back as null.
	 */
	public static short [] [] SQL2Java(InterfaceStub stub, OlapiStreamable stream) {
		OlapiTracer.enter("ShortSequenceSequenceHelper.SQL2Java");
        short[][] response = null;
        try {
            if(0 != ByteHelper.SQL2Java(stub, stream)) {
                response = new short[IntegerHelper.SQL2Java(stub, stream)][];
                for(int i=0; i< response.length; i++)
                    response[i] = ShortSequenceHelper.SQL2Java(stub, stream);
            
            }
        } catch(Exception ex) {
            throw new OlapiException(ex);
        }
        OlapiTracer.leave("ShortSequenceSequenceHelper.SQL2Java");
		return response;
	}

}
