/*
 * Converts Java short values to and from two SQL-side forms: a boxed Integer and a streamed Oracle
 * NUMBER encoding. The streamed form is a length, a sign flag and the NUMBER bytes, with the first
 * byte's high bit moved into that flag. The read and write methods must keep this order to match
 * each other.
 */
package oracle.express.idl.util;

import oracle.sql.NUMBER;

/**
 * A helper class provided with the ADT Struct to support 
 * the conversion between its SQL and Java representations
 */ 
public class ShortHelper
{
    private ShortHelper() {}

    /**
     * The conversion routines for the Integer representation
     */ 
    public static short SQL2Java(InterfaceStub stub, Integer sqlshort) {
	// shortValue keeps only the low 16 bits, so an out-of-range 40000 becomes 40000 - 65536 =
	// -25536; a null argument throws NullPointerException.
	short jshort = sqlshort.shortValue();
	OlapiTracer.log((new StringBuffer()).append(
			 "ShortHelper.SQL2Java: sqlshort = "
			 ).append(sqlshort
				  ).append(
				      ", jshort = ").
	    append(jshort).toString());
	return jshort;
    }

    public static Integer Java2SQL(InterfaceStub stub, short jshort) {
	Integer sqlshort = new Integer(jshort);
	OlapiTracer.log((new StringBuffer()).append("ShortHelper.Java2SQL: jshort = ").append(jshort).append(", sqlshort = ").append(sqlshort).toString());
	return sqlshort;
    }

    /**
     * The conversion routines for the streamed representation
     */ 
    public static short SQL2Java(InterfaceStub stub, OlapiStreamable sqlshort) { 
        OlapiTracer.enter("ShortHelper.SQL2Java");
	short jshort = 0;
	try {	
	    byte[] num = new byte[sqlshort.read()]; // sqlshort.read() gets the original length of number
	    byte flag = (byte)sqlshort.read();
	    sqlshort.read(num);
	    // Example: a first byte of 0xC1 was written as flag 1 followed by 0x41, and OR-ing 0x80
	    // restores 0xC1 before NUMBER.toShort decodes it.
	    if (1 == flag) num[0] |= 0x80;
	    jshort = NUMBER.toShort(num);
	    OlapiTracer.log((new StringBuffer()).append("jshort = ").append(jshort).toString());
	}
	catch(Exception ex) {
	    throw new OlapiException(ex);
	}
	OlapiTracer.leave("ShortHelper.SQL2Java");
	return jshort; 
    }

    public static void Java2SQL(InterfaceStub stub, OlapiStreamable sqlshort, short jshort) { 
	OlapiTracer.enter("ShortHelper.Java2SQL");
	OlapiTracer.log((new StringBuffer()).append("jshort = ").append(jshort).toString());

	try {
	  byte[] num = NUMBER.toBytes(jshort);
	  sqlshort.write(num.length);
	  if (num[0] >= 0) {
	      sqlshort.write(0);
	  }
	  else {
	      sqlshort.write(1);
	      num[0] &= 0x7f; // turn off sign bit
	  }
	  sqlshort.write(num);
      }
	catch(Exception ex) {
	    throw new OlapiException(ex);
	}
	OlapiTracer.leave("ShortHelper.Java2SQL");
    }

    /**
     * These variants pass a null stub, which the Integer conversions never read.
     */
    public static short SQL2Java92010(Integer sqlshort) { return SQL2Java(null, sqlshort); }
    public static Integer Java2SQL92010(short jshort) { return Java2SQL(null, jshort); }
}
