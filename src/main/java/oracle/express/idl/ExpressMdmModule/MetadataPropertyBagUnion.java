/*
 * Tagged union holding either a MetadataPropertyStruct array, with discriminator 0, or a boolean,
 * with discriminator 1. Each setter sets the tag and the value together, and each getter throws
 * OlapiException when the tag does not match.
 */
package oracle.express.idl.ExpressMdmModule;

import java.io.Serializable;

import oracle.express.idl.util.OlapiException;

public class MetadataPropertyBagUnion implements Serializable {
	private Object _object;
	private short _disc;
	/**
	 * The value 0x8000 is -32768 as a short and matches neither case, so after _default both
	 * getters throw. A fresh instance instead has _disc 0 with a null value.
	 */
	private short _defdisc = (short)0x8000;

	public void _default()
	{
		_disc = _defdisc;
		_object = null;
	};

	public short discriminator()
	{
		return _disc;
	}

	public MetadataPropertyStruct[] properties()
	{
		if (_disc != 0)
			throw new OlapiException("BAD_OPERATION", "properties");
		return (MetadataPropertyStruct[])_object;
	}

	public boolean notFound()
	{
		if (_disc != 1)
			throw new OlapiException("BAD_OPERATION", "notFound");
		return ((Boolean)_object).booleanValue();
	}

	public void properties(MetadataPropertyStruct[] value)
	{
		_disc = 0;
		_object = value;
	}

	public void notFound(boolean value)
	{
		_disc = 1;
		_object = new Boolean(value);
	}
}
