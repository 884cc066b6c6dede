/*
 * Converts a DynamicDefinitionStruct, made of a wstring id and a short currentIndex, to and from
 * the three forms DefinitionUnionHelper uses for its arm 11: a GenDynamicDefinitionStruct, an
 * OlapiStreamable stream, and an SQLDynamicDefinitionStruct for the 92010 methods. Each conversion
 * copies the two fields through WstringHelper and ShortHelper, id first. The stream pair frames
 * the struct with a presence byte, so a null struct round-trips as null.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

import oracle.express.idl.jpubgen.GenDynamicDefinitionStruct;
import oracle.express.idl.sqlcommon.SQLDynamicDefinitionStruct;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;
import oracle.express.idl.util.ShortHelper;
import oracle.express.idl.util.WstringHelper;

public class DynamicDefinitionStructHelper
{
	private DynamicDefinitionStructHelper() {}
	
	/**
	 * Copies id and currentIndex from the Gen object into a new struct; a null argument or a
	 * helper failure surfaces as OlapiException, so this never returns null.
	 */
	public static DynamicDefinitionStruct SQL2Java(InterfaceStub stub, GenDynamicDefinitionStruct struct)
	{
		final String CLASS_METHOD = "DynamicDefinitionStructHelper.SQL2Java";
		DynamicDefinitionStruct alias = null;

		OlapiTracer.enter(CLASS_METHOD);

		try
		{
			alias = new DynamicDefinitionStruct();

			alias.id = WstringHelper.SQL2Java(stub, struct.getId());
			alias.currentIndex = ShortHelper.SQL2Java(stub, struct.getCurrentindex());
		}
		catch (Exception e) 
		{
			throw new OlapiException(e);
		}

		OlapiTracer.leave(CLASS_METHOD);
		return alias;
	}
	
	/**
	 * Inverse of the first SQL2Java, setting both fields on a new GenDynamicDefinitionStruct.
	 */
	public static GenDynamicDefinitionStruct Java2SQL(InterfaceStub stub, DynamicDefinitionStruct struct)
	{
		final String CLASS_METHOD = "DynamicDefinitionStructHelper.Java2SQL";
		GenDynamicDefinitionStruct alias = null;

		OlapiTracer.enter(CLASS_METHOD);

		try
		{
			alias = new GenDynamicDefinitionStruct();

			alias.setId(WstringHelper.Java2SQL(stub, struct.id));
			alias.setCurrentindex(ShortHelper.Java2SQL(stub, struct.currentIndex));
		}
		catch (Exception e) 
		{
			throw new OlapiException(e);
		}

		OlapiTracer.leave(CLASS_METHOD);
		return alias;
	}
	
	/**
	 * Reads the presence byte, then id, then currentIndex, mirroring the stream Java2SQL; a zero
	 * byte returns null with nothing more consumed.
	 */
	public static DynamicDefinitionStruct SQL2Java(InterfaceStub stub, OlapiStreamable buffer)
	{
		final String CLASS_METHOD = "DynamicDefinitionStructHelper.SQL2Java";
		DynamicDefinitionStruct alias = null;

		OlapiTracer.enter(CLASS_METHOD);

		try
		{
			// a leading zero byte marks a null struct
			if (0 != ByteHelper.SQL2Java(stub, buffer))
			{
				alias = new DynamicDefinitionStruct();

				alias.id = WstringHelper.SQL2Java(stub, buffer);
				alias.currentIndex = ShortHelper.SQL2Java(stub, buffer);
			}
		}
		catch (Exception e) 
		{
			throw new OlapiException(e);
		}

		OlapiTracer.leave(CLASS_METHOD);
		return alias;
	}
	
	/**
	 * Writes byte 0 for null, otherwise byte 1, then the id and the currentIndex in that order;
	 * this method has no try block, so helper errors are not wrapped in OlapiException.
	 */
	public static void Java2SQL(InterfaceStub stub, OlapiStreamable buffer, DynamicDefinitionStruct alias)
	{
		final String CLASS_METHOD = "DynamicDefinitionStructHelper.Java2SQL";

		OlapiTracer.enter(CLASS_METHOD);
		if (null == alias) 
			ByteHelper.Java2SQL(stub, buffer, (byte)0);
		else
		{
			ByteHelper.Java2SQL(stub, buffer, (byte)1);
			WstringHelper.Java2SQL(stub, buffer, alias.id);
			ShortHelper.Java2SQL(stub, buffer, alias.currentIndex);
		}
		OlapiTracer.leave(CLASS_METHOD);
	}
	
	/**
	 * Stub-free counterpart of the Gen conversions, reading the two fields from an
	 * SQLDynamicDefinitionStruct.
	 */
	public static DynamicDefinitionStruct SQL2Java92010(SQLDynamicDefinitionStruct struct)
	{
		final String CLASS_METHOD = "DynamicDefinitionStructHelper.SQL2Java92010";
		DynamicDefinitionStruct alias = null;

		OlapiTracer.enter(CLASS_METHOD);

		try
		{
			alias = new DynamicDefinitionStruct();

			alias.id = WstringHelper.SQL2Java92010(struct.getId());
			alias.currentIndex = ShortHelper.SQL2Java92010(struct.getCurrentindex());
		}
		catch (Exception e) 
		{
			throw new OlapiException(e);
		}

		OlapiTracer.leave(CLASS_METHOD);
		return alias;
	}

	public static SQLDynamicDefinitionStruct Java2SQL92010(DynamicDefinitionStruct struct)
	{
		final String CLASS_METHOD = "DynamicDefinitionStructHelper.Java2SQL92010";
		SQLDynamicDefinitionStruct alias = null;

		OlapiTracer.enter(CLASS_METHOD);

		try
		{
			alias = new SQLDynamicDefinitionStruct();

			alias.setId(WstringHelper.Java2SQL92010(struct.id));
			alias.setCurrentindex(ShortHelper.Java2SQL92010(struct.currentIndex));
		}
		catch (Exception e) 
		{
			throw new OlapiException(e);
		}

		OlapiTracer.leave(CLASS_METHOD);
		return alias;
	}
}
