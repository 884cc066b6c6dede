/*
 * Converts one DataUnion to and from three outside forms: a GenDataUnion object, a stream of
 * OlapiStreamable fields, and an SQLDataUnion for the 92010 path. A DataUnion is a tagged value
 * whose integer discriminator, 0 to 7, picks the one member that is set. Every method switches on
 * the same discriminator table, so adding a member means adding the same case to all six methods.
 * Each reader builds a fresh DataUnion and fills only the member the tag names, and each writer
 * copies the tag and then that one member. The scalar helpers convert each member, and most
 * methods rethrow failures as OlapiException.
 */
package oracle.express.idl.ExpressOlapiModule;

import oracle.express.idl.jpubgen.GenDataUnion;
import oracle.express.idl.sqlcommon.SQLDataUnion;
import oracle.express.idl.util.BooleanHelper;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.DoubleHelper;
import oracle.express.idl.util.FloatHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.LongHelper;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;
import oracle.express.idl.util.ShortHelper;
import oracle.express.idl.util.WstringHelper;

public class DataUnionHelper
{
  /**
   * Private, so the class is used only through its static methods.
   */
  private DataUnionHelper()
  {
  }

  /**
   * Reads the discriminator from gdu and copies only the matching getter through its scalar
   * helper. A tag outside 0 to 7 matches no case, so the new DataUnion is returned with no setter
   * called. A null gdu fails on the discriminator read and comes back as OlapiException.
   */
  public static DataUnion SQL2Java(InterfaceStub stub,
				   GenDataUnion gdu)
  {
    OlapiTracer.enter("DataUnionHelper.SQL2Java");

    DataUnion result = null;

    try
    {
      result = new DataUnion();

      switch (gdu.getDiscriminator())
      {
      case 0:
	result.shortValue(ShortHelper.SQL2Java(stub, gdu.getShortvalue()));
	break;

      // Tag 1 travels as an int through IntegerHelper, while tag 2 uses LongHelper.
      case 1:
	result.longValue(IntegerHelper.SQL2Java(stub, gdu.getLongvalue()));
	break;

      case 2:
	result.longlongValue(LongHelper.SQL2Java(stub, gdu.getLonglongvalue()));
	break;

      case 3:
	result.floatValue(FloatHelper.SQL2Java(stub, gdu.getFloatvalue()));
	break;

      case 4:
	result.doubleValue(DoubleHelper.SQL2Java(stub, gdu.getDoublevalue()));
	break;

      case 5:
	result.wstringValue(WstringHelper.SQL2Java(stub, gdu.getWstringvalue()));
	break;

      case 6:
	result.booleanValue(BooleanHelper.SQL2Java(stub, gdu.getBooleanvalue()));
	break;

      // Tag 7 also goes through IntegerHelper, so a date value is carried in the same int form as
      // tag 1.
      case 7:
	result.dateValue(IntegerHelper.SQL2Java(stub, gdu.getDatevalue()));
	break;
      }
    }
    catch(Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("DataUnionHelper.SQL2Java");

    return result;
  }

  /**
   * Sets the discriminator on a new GenDataUnion and then only the one field it selects. For an
   * unknown tag, only the discriminator is set. A null du fails on discriminator() and comes back
   * as OlapiException.
   */
  public static GenDataUnion Java2SQL(InterfaceStub stub,
				      DataUnion du)
  {
    OlapiTracer.enter("DataUnionHelper.Java2SQL");

    GenDataUnion result = null;

    try
    {
      result = new GenDataUnion();

      result.setDiscriminator(new Integer(du.discriminator()));
      switch (du.discriminator())
      {
      case 0:
	result.setShortvalue(ShortHelper.Java2SQL(stub, du.shortValue()));
	break;

      case 1:
	result.setLongvalue(IntegerHelper.Java2SQL(stub, du.longValue()));
	break;

      case 2:
	result.setLonglongvalue(LongHelper.Java2SQL(stub, du.longlongValue()));
	break;

      case 3:
	result.setFloatvalue(FloatHelper.Java2SQL(stub, du.floatValue()));
	break;

      case 4:
	result.setDoublevalue(DoubleHelper.Java2SQL(stub, du.doubleValue()));
	break;

      case 5:
	result.setWstringvalue(WstringHelper.Java2SQL(stub, du.wstringValue()));
	break;

      case 6:
	result.setBooleanvalue(BooleanHelper.Java2SQL(stub, du.booleanValue()));
	break;

      case 7:
	result.setDatevalue(IntegerHelper.Java2SQL(stub, du.dateValue()));
	break;
      }
    }
    catch(Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("DataUnionHelper.Java2SQL");

    return result;
  }

  // Streamed form: presence byte, discriminator, then the value
  public static DataUnion SQL2Java(InterfaceStub stub,
				   OlapiStreamable olapiStreamable)
  {
    OlapiTracer.enter("DataUnionHelper.SQL2Java");

    DataUnion result = null;

    try
    {
      // A zero presence byte means null was written, so nothing more is read and null is returned.
      // Any other value means a discriminator int and one value follow, in the order the streamed
      // Java2SQL writes them.
      if (0 != ByteHelper.SQL2Java(stub, olapiStreamable))
      {
	result = new DataUnion();
	  
	// Example: a float union written by the streamed Java2SQL arrives as presence 1, tag 3, then
	// the float, so this switch reaches case 3 and reads exactly one float. An unknown tag reads
	// no value, which matches the writer, since it writes nothing after such a tag.
	switch (IntegerHelper.SQL2Java(stub, olapiStreamable))
	{
	case 0:
	  result.shortValue(ShortHelper.SQL2Java(stub, olapiStreamable));
	  break;

	case 1:
	  result.longValue(IntegerHelper.SQL2Java(stub, olapiStreamable));
	  break;

	case 2:
	  result.longlongValue(LongHelper.SQL2Java(stub, olapiStreamable));
	  break;

	case 3:
	  result.floatValue(FloatHelper.SQL2Java(stub, olapiStreamable));
	  break;

	case 4:
	  result.doubleValue(DoubleHelper.SQL2Java(stub, olapiStreamable));
	  break;

	case 5:
	  result.wstringValue(WstringHelper.SQL2Java(stub,
						     olapiStreamable));
	  break;

	case 6:
	  result.booleanValue(BooleanHelper.SQL2Java(stub, olapiStreamable));
	  break;

	case 7:
	  result.dateValue(IntegerHelper.SQL2Java(stub, olapiStreamable));
	  break;
	}
      }
    }
    catch(Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("DataUnionHelper.SQL2Java");

    return result;
  }

  /**
   * Writes what the streamed SQL2Java reads: the presence byte 0 alone for null, otherwise byte 1,
   * the discriminator, then the one value. This method has no try block, so helper exceptions
   * propagate unwrapped.
   */
  public static void Java2SQL(InterfaceStub stub,
			      OlapiStreamable olapiStreamable,
			      DataUnion du)
  {
    OlapiTracer.enter("DataUnionHelper.Java2SQL");

    if (null == du)
    {
      ByteHelper.Java2SQL(stub, olapiStreamable, (byte) 0);
    }
    else
    {
      ByteHelper.Java2SQL(stub, olapiStreamable, (byte) 1);

      IntegerHelper.Java2SQL(stub, olapiStreamable, du.discriminator());

      switch (du.discriminator())
      {
      case 0:
	ShortHelper.Java2SQL(stub, olapiStreamable,
			     du.shortValue());
	break;

      case 1:
	IntegerHelper.Java2SQL(stub, olapiStreamable,
			       du.longValue());
	break;

      case 2:
	LongHelper.Java2SQL(stub, olapiStreamable,
			    du.longlongValue());
	break;

      case 3:
	FloatHelper.Java2SQL(stub, olapiStreamable,
			     du.floatValue());
	break;

      case 4:
	DoubleHelper.Java2SQL(stub, olapiStreamable,
			      du.doubleValue());
	break;

      case 5:
	WstringHelper.Java2SQL(stub, olapiStreamable,
			       du.wstringValue());
	break;

      case 6:
	BooleanHelper.Java2SQL(stub, olapiStreamable,
			       du.booleanValue());
	break;

      case 7:
	IntegerHelper.Java2SQL(stub, olapiStreamable,
			       du.dateValue());
	break;
      }
    }

    OlapiTracer.leave("DataUnionHelper.Java2SQL");
  }


  // SQL 92010
  public static DataUnion SQL2Java92010(SQLDataUnion sdu)
  {
    // Uses the same case table as the GenDataUnion reader, but over SQLDataUnion getters and the
    // helpers' 92010 methods, which take no stub.
    OlapiTracer.enter("DataUnionHelper.SQL2Java92010");

    DataUnion result = null;

    try
    {
      result = new DataUnion();

      switch (sdu.getDiscriminator())
      {
      case 0:
	result.shortValue(ShortHelper.SQL2Java92010(sdu.getShortvalue()));
	break;

      case 1:
	result.longValue(IntegerHelper.SQL2Java92010(sdu.getLongvalue()));
	break;

      case 2:
	result.longlongValue(LongHelper.SQL2Java92010(sdu.getLonglongvalue()));
	break;

      case 3:
	result.floatValue(FloatHelper.SQL2Java92010(sdu.getFloatvalue()));
	break;

      case 4:
	result.doubleValue(DoubleHelper.SQL2Java92010(sdu.getDoublevalue()));
	break;

      case 5:
	result.wstringValue(WstringHelper.SQL2Java92010(sdu.getWstringvalue()));
	break;

      case 6:
	result.booleanValue(BooleanHelper.SQL2Java92010(sdu.getBooleanvalue()));
	break;

      case 7:
	result.dateValue(IntegerHelper.SQL2Java92010(sdu.getDatevalue()));
	break;
      }
    }
    catch(Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("DataUnionHelper.SQL2Java92010");

    return result;
  }


  // Java 92010
  public static SQLDataUnion Java2SQL92010(DataUnion du)
  {
    // Mirrors SQL2Java92010: it sets the discriminator on a new SQLDataUnion and then only the
    // member that tag selects. DataUnionSequenceHelper calls it once per element when building a
    // 92010 array.
    OlapiTracer.enter("DataUnionHelper.Java2SQL92010");

    SQLDataUnion result = null;

    try
    {
      result = new SQLDataUnion();

      result.setDiscriminator(new Integer(du.discriminator()));
      switch (du.discriminator())
      {
      case 0:
	result.setShortvalue(ShortHelper.Java2SQL92010(du.shortValue()));
	break;

      case 1:
	result.setLongvalue(IntegerHelper.Java2SQL92010(du.longValue()));
	break;

      case 2:
	result.setLonglongvalue(LongHelper.Java2SQL92010(du.longlongValue()));
	break;

      case 3:
	result.setFloatvalue(FloatHelper.Java2SQL92010(du.floatValue()));
	break;

      case 4:
	result.setDoublevalue(DoubleHelper.Java2SQL92010(du.doubleValue()));
	break;

      case 5:
	result.setWstringvalue(WstringHelper.Java2SQL92010(du.wstringValue()));
	break;

      case 6:
	result.setBooleanvalue(BooleanHelper.Java2SQL92010(du.booleanValue()));
	break;

      case 7:
	result.setDatevalue(IntegerHelper.Java2SQL92010(du.dateValue()));
	break;
      }
    }
    catch(Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("DataUnionHelper.Java2SQL92010");

    return result;
  }
}
