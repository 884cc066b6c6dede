/*
 * Turns a Properties set into typed RPC settings: a style code, a timing flag, a timing dump file
 * name and a compression value. The constructor parses each property once and traces the style and
 * compression it chose. Later changes go through the setters, which clone also uses to fill in a
 * fresh default instance.
 */
package oracle.express.idl.util;

import java.util.Properties;

public class RpcProperties implements Cloneable
{
    // property name constants
    private static final String RPC_STYLE        = "RpcStyle";
    private static final String RPC_TIMING       = "RpcTiming";
    private static final String RPC_TIMING_DUMP_FILE = "RpcTimingDumpFile";
    private static final String RPC_COMPRESSION  = "RpcCompression";

    public static final short RPC_STYLE_ADT      = 0;   // adt
    public static final short RPC_STYLE_CLOB     = 1;   // Clob
    public static final short RPC_STYLE_VARRAY   = 2;   // varray

    private short   _rpcStyle;
    private boolean _rpcTiming;
    private String  _rpcTimingDumpFile;
    private long    _rpcCompression;

    public RpcProperties(Properties prop) {
	OlapiTracer.enter("RpcProperties.constructor");
	if (prop == null) prop = new Properties();

	// rpc style
	String rpcStyle = prop.getProperty(RPC_STYLE);
	// Names are matched case-insensitively, and an absent or unrecognized RpcStyle value keeps
	// varray, so "ADT" gives 0 and "xml" gives 2.
	_rpcStyle = RPC_STYLE_VARRAY; // default
	if (null != rpcStyle) {
	    if (rpcStyle.equalsIgnoreCase("adt")) {
		_rpcStyle = RPC_STYLE_ADT;
	    }
	    else if (rpcStyle.equalsIgnoreCase("clob")) {
		_rpcStyle = RPC_STYLE_CLOB;
	    }
	    else if (rpcStyle.equalsIgnoreCase("varray")) {
		_rpcStyle = RPC_STYLE_VARRAY;
	    }
	}

	// rpc timing
	String rpcTiming = prop.getProperty(RPC_TIMING);   
	// Only yes, on or true, in any case, turn timing on; any other text, or no property, leaves it
	// off.
	_rpcTiming = (null != rpcTiming &&
		      (rpcTiming.equalsIgnoreCase("yes") ||
		       rpcTiming.equalsIgnoreCase("on") ||
		       rpcTiming.equalsIgnoreCase("true")) 
		      ? true : false);

	// rpc timing dump filename
	_rpcTimingDumpFile = prop.getProperty(RPC_TIMING_DUMP_FILE);

	// rpc compression
	String rpcCompression = prop.getProperty(RPC_COMPRESSION);
	// Without the property, compression defaults to BYTESARR_UBOUND, 32767; text that isn't a
	// valid long makes Long.parseLong throw NumberFormatException out of the constructor.
	if (null == rpcCompression) {
	    _rpcCompression = OraOlapConstants.BYTESARR_UBOUND;
	}
	else {
	    _rpcCompression = Long.parseLong(rpcCompression);
	}

	OlapiTracer.log((new StringBuffer()).append("rpcStyle = ").append(_rpcStyle).toString());
	OlapiTracer.log((new StringBuffer()).append("rpcCompression = ").append(_rpcCompression).toString());
	OlapiTracer.leave("RpcProperties.constructor");
    }

    /**
     * The copy begins with the defaults an empty Properties gives, and each field is then copied
     * through its setter.
     */
    public Object clone() {
	RpcProperties rpcProp = new RpcProperties(new Properties()); 
	rpcProp.setRpcStyle(_rpcStyle);
	rpcProp.setRpcTiming(_rpcTiming);
	rpcProp.setRpcTimingDumpFile(_rpcTimingDumpFile);
	rpcProp.setRpcCompression(_rpcCompression);
	return rpcProp;
    }


    public short getRpcStyle()       { return _rpcStyle; }
    public boolean isRpcTiming()     { return _rpcTiming; }
    public String getRpcTimingDumpFile() { return _rpcTimingDumpFile; }
    public long getRpcCompression()  { return _rpcCompression; }


    /**
     * Only the adt and clob codes are stored; any other value, varray included, leaves the current
     * style, so a clone of a varray instance keeps varray from its constructor default.
     */
    public void setRpcStyle(short rpcStyle) {
	if (RpcProperties.RPC_STYLE_ADT == rpcStyle || 
	    RpcProperties.RPC_STYLE_CLOB == rpcStyle) {
	    _rpcStyle = rpcStyle;
	}
    }

    public void setRpcTiming(boolean rpcTiming) {
	_rpcTiming = rpcTiming;
    }

    public void setRpcTimingDumpFile(String rpcTimingDumpFile) {
	_rpcTimingDumpFile = rpcTimingDumpFile;
    }

    public void setRpcCompression(long rpcCompression) {
	_rpcCompression = rpcCompression;
    }
}
