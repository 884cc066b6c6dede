/*
 * Converts a DataSequenceUnion, which holds one typed array chosen by an integer discriminator, to
 * and from a GenDataSequenceUnion, an OlapiStreamable stream, and the SQLDataSequenceUnion used by
 * the 92010 methods. Every method switches on the same codes 0 to 8 and hands the chosen member to
 * its per-type sequence helper, so the codes must stay identical across all six methods. Code 7
 * holds dates but uses the long sequence helper, so dates travel in the same shape as code 1. Each
 * reader must match the layout of its paired writer.
 */
package oracle.express.idl.ExpressOlapiModule;

import oracle.express.idl.ExpressModule.WstringSequenceHelper;
import oracle.express.idl.jpubgen.GenDataSequenceUnion;
import oracle.express.idl.sqlcommon.SQLBooleanSequence;
import oracle.express.idl.sqlcommon.SQLDataSequenceUnion;
import oracle.express.idl.sqlcommon.SQLDataUnionSequence;
import oracle.express.idl.sqlcommon.SQLDoubleSequence;
import oracle.express.idl.sqlcommon.SQLFloatSequence;
import oracle.express.idl.sqlcommon.SQLLongLongSequence;
import oracle.express.idl.sqlcommon.SQLLongSequence;
import oracle.express.idl.sqlcommon.SQLShortSequence;
import oracle.express.idl.sqlcommon.SQLWstringSequence;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;

public class DataSequenceUnionHelper
{ 

  private DataSequenceUnionHelper()
  {

  }
  
  public static DataSequenceUnion SQL2Java( InterfaceStub stub, GenDataSequenceUnion union)
  {
    oracle.express.idl.util.OlapiTracer.enter("DataSequenceUnionHelper.SQL2Java") ;
    
    DataSequenceUnion javaValue = null ;
    
    // A null union throws at the getDiscriminator call, and the catch turns that, like any helper
    // failure, into an OlapiException.
    try
    {
      // The union is created before the switch. A discriminator outside 0 to 8 matches no case, so
      // the union is returned with no member set rather than failing.
      javaValue = new DataSequenceUnion() ;
      switch (union.getDiscriminator())
      {
        case 0:
          // Each case calls exactly one setter, so the result holds only the member named by its
          // tag.
          javaValue.shortValues(ShortSequenceHelper.SQL2Java(stub,union.getShortvalues()));
          break;
        case 1:
          javaValue.longValues(LongSequenceHelper.SQL2Java(stub,union.getLongvalues()));
          break;
        case 2:
          javaValue.longlongValues(LongLongSequenceHelper.SQL2Java(stub, union.getLonglongvalues()));
          break;
        case 3:
          javaValue.floatValues(FloatSequenceHelper.SQL2Java(stub, union.getFloatvalues()));
          break;
        case 4:
          javaValue.doubleValues(DoubleSequenceHelper.SQL2Java(stub, union.getDoublevalues()));
          break;
        case 5:
          javaValue.wstringValues(WstringSequenceHelper.SQL2Java(stub, union.getWstringvalues()));
          break;
        case 6:
          javaValue.booleanValues(BooleanSequenceHelper.SQL2Java(stub, union.getBooleanvalues()));
          break;
        case 7:
          // Dates come from their own getter but are converted as longs, the same as case 1.
          javaValue.dateValues(LongSequenceHelper.SQL2Java(stub,union.getDatevalues()));
          break;
        case 8:
          // Case 8 holds a nested sequence of DataUnion values, converted by their own sequence
          // helper.
          javaValue.dataUnionValues(DataUnionSequenceHelper.SQL2Java(stub, union.getDataunionvalues()));
          break;
      }
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    
    oracle.express.idl.util.OlapiTracer.leave("DataSequenceUnionHelper.SQL2Java") ;
    return javaValue ;
  }
  
   public static GenDataSequenceUnion Java2SQL( InterfaceStub stub,DataSequenceUnion union)
  {
    oracle.express.idl.util.OlapiTracer.enter("DataSequenceUnionHelper.Java2SQL") ;

    GenDataSequenceUnion sqlValue = null ;

    try
    {
      sqlValue = new GenDataSequenceUnion() ;
      // The discriminator is copied before the switch, so an unknown code is still recorded on the
      // SQL object even though no member setter runs.
      sqlValue.setDiscriminator(new Integer(union.discriminator()));
      switch (union.discriminator())
      {
        case 0:
          sqlValue.setShortvalues(ShortSequenceHelper.Java2SQL(stub,union.shortValues()));
          break;
        case 1:
          sqlValue.setLongvalues(LongSequenceHelper.Java2SQL(stub,union.longValues()));
          break;
        case 2:
          sqlValue.setLonglongvalues(LongLongSequenceHelper.Java2SQL(stub, union.longlongValues()));
          break;
        case 3:
          sqlValue.setFloatvalues(FloatSequenceHelper.Java2SQL(stub, union.floatValues()));
          break;
        case 4:
          sqlValue.setDoublevalues(DoubleSequenceHelper.Java2SQL(stub, union.doubleValues()));
          break;
        case 5:
          sqlValue.setWstringvalues(WstringSequenceHelper.Java2SQL(stub, union.wstringValues()));
          break;
        case 6:
          sqlValue.setBooleanvalues(BooleanSequenceHelper.Java2SQL(stub, union.booleanValues()));
          break;
        case 7:
          // Dates are written with the long helper into the dates slot, matching case 7 of the
          // reader above.
          sqlValue.setDatevalues(LongSequenceHelper.Java2SQL(stub,union.dateValues()));
          break;
        case 8:
          sqlValue.setDataunionvalues(DataUnionSequenceHelper.Java2SQL(stub, union.dataUnionValues()));
          break;
      }
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    oracle.express.idl.util.OlapiTracer.leave("DataSequenceUnionHelper.Java2SQL") ;
    return sqlValue ;
  }


  public static DataSequenceUnion SQL2Java( InterfaceStub stub, OlapiStreamable stream)
  {
    oracle.express.idl.util.OlapiTracer.enter("DataSequenceUnionHelper.SQL2Java") ;
    
    DataSequenceUnion javaValue = null ;
    
    try
    {
      // a leading zero byte marks a null union
      boolean pickled = (ByteHelper.SQL2Java(stub,stream)!=0);
      // A zero marker returns null without reading a discriminator. Any nonzero marker means an
      // int discriminator follows, then the chosen member's own stream layout.
      if (pickled)
      {
        javaValue = new DataSequenceUnion() ;
        // For example, marker 1 then int 4 selects case 4, and DoubleSequenceHelper reads the
        // rest. For a code outside 0 to 8, no member data is read and the union comes back with no
        // member set.
        switch (IntegerHelper.SQL2Java(stub,stream))
        {
          case 0:
            javaValue.shortValues(ShortSequenceHelper.SQL2Java(stub,stream));
            break;
          case 1:
            javaValue.longValues(LongSequenceHelper.SQL2Java(stub,stream));
            break;
          case 2:
            javaValue.longlongValues(LongLongSequenceHelper.SQL2Java(stub,stream));
            break;
          case 3:
            javaValue.floatValues(FloatSequenceHelper.SQL2Java(stub,stream));
            break;
          case 4:
            javaValue.doubleValues(DoubleSequenceHelper.SQL2Java(stub,stream));
            break;
          case 5:
            // Wide strings use WstringSequenceHelper from the ExpressModule package, unlike the
            // other members.
            javaValue.wstringValues(WstringSequenceHelper.SQL2Java(stub,stream));
            break;
          case 6:
            javaValue.booleanValues(BooleanSequenceHelper.SQL2Java(stub,stream));
            break;
          case 7:
            javaValue.dateValues(LongSequenceHelper.SQL2Java(stub,stream));
            break;
          case 8:
            javaValue.dataUnionValues(DataUnionSequenceHelper.SQL2Java(stub,stream));
            break;
        }
      }
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    
    oracle.express.idl.util.OlapiTracer.leave("DataSequenceUnionHelper.SQL2Java") ;
    return javaValue ;
  }
  
   public static void Java2SQL(InterfaceStub stub, OlapiStreamable stream,DataSequenceUnion union)
  {
    oracle.express.idl.util.OlapiTracer.enter("DataSequenceUnionHelper.Java2SQL") ;
    // Writes what the stream SQL2Java above reads: marker 0 for null, or else marker 1, the
    // discriminator, then one member sequence. This method has no catch, so helper exceptions
    // propagate unwrapped.
    if (union==null)
    {
      ByteHelper.Java2SQL(stub,stream,(byte)0);
    }
    else
    {
      ByteHelper.Java2SQL(stub,stream,(byte)1);
      
      // The discriminator must come before the member data, because the reader picks its helper
      // from it.
      IntegerHelper.Java2SQL(stub,stream,union.discriminator());
      
      switch (union.discriminator())
      {
        case 0:
          ShortSequenceHelper.Java2SQL(stub,stream, union.shortValues());
          break;
        case 1:
          LongSequenceHelper.Java2SQL(stub,stream, union.longValues());
          break;
        case 2:
          LongLongSequenceHelper.Java2SQL(stub,stream, union.longlongValues());
          break;
        case 3:
          FloatSequenceHelper.Java2SQL(stub,stream, union.floatValues());
          break;
        case 4:
          DoubleSequenceHelper.Java2SQL(stub,stream, union.doubleValues());
          break;
        case 5:
          WstringSequenceHelper.Java2SQL(stub,stream, union.wstringValues());
          break;
        case 6:
          BooleanSequenceHelper.Java2SQL(stub,stream, union.booleanValues());
          break;
        case 7:
          LongSequenceHelper.Java2SQL(stub,stream, union.dateValues());
          break;
        case 8:
          // Nested data unions write their own sequence layout, which
          // DataUnionSequenceHelper.SQL2Java must read back at case 8.
          DataUnionSequenceHelper.Java2SQL(stub,stream, union.dataUnionValues());
          break;
      }
    }
    oracle.express.idl.util.OlapiTracer.leave("DataSequenceUnionHelper.Java2SQL") ;
  }


  /**
   * The 92010 pair takes no InterfaceStub and converts through each sequence helper's
   * SQL2Java92010 and Java2SQL92010 methods, using the same case codes as the methods above.
   */
  public static DataSequenceUnion SQL2Java92010( SQLDataSequenceUnion union)
  {
    oracle.express.idl.util.OlapiTracer.enter("DataSequenceUnionHelper.SQL2Java92010") ;

    DataSequenceUnion javaValue = null ;

    try
    {
      javaValue = new DataSequenceUnion() ;
      switch (union.getDiscriminator())
      {
        case 0:
          javaValue.shortValues(ShortSequenceHelper.SQL2Java92010(union.getShortvalues()));
          break;
        case 1:
          javaValue.longValues(LongSequenceHelper.SQL2Java92010(union.getLongvalues()));
          break;
        case 2:
          javaValue.longlongValues(LongLongSequenceHelper.SQL2Java92010(union.getLonglongvalues()));
          break;
        case 3:
          javaValue.floatValues(FloatSequenceHelper.SQL2Java92010(union.getFloatvalues()));
          break;
        case 4:
          javaValue.doubleValues(DoubleSequenceHelper.SQL2Java92010(union.getDoublevalues()));
          break;
        case 5:
          javaValue.wstringValues(WstringSequenceHelper.SQL2Java92010(union.getWstringvalues()));
          break;
        case 6:
          javaValue.booleanValues(BooleanSequenceHelper.SQL2Java92010(union.getBooleanvalues()));
          break;
        case 7:
          // Dates again use the long sequence conversion.
          javaValue.dateValues(LongSequenceHelper.SQL2Java92010(union.getDatevalues()));
          break;
        case 8:
          javaValue.dataUnionValues(DataUnionSequenceHelper.SQL2Java92010(union.getDataunionvalues()));
          break;
      }
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    oracle.express.idl.util.OlapiTracer.leave("DataSequenceUnionHelper.SQL2Java92010") ;
    return javaValue ;
  }

   /**
    * Builds the SQL form by setting the discriminator first, then only the member for that code.
    */
   public static SQLDataSequenceUnion Java2SQL92010( DataSequenceUnion union)
  {
    oracle.express.idl.util.OlapiTracer.enter("DataSequenceUnionHelper.Java2SQL92010") ;

    SQLDataSequenceUnion sqlValue = null ;

    try
    {
      sqlValue = new SQLDataSequenceUnion() ;
      sqlValue.setDiscriminator(new Integer(union.discriminator()));
      // Each helper's Java2SQL92010 result is cast to its concrete SQL sequence type before the
      // setter runs. A result of another type throws ClassCastException, which the catch wraps as
      // an OlapiException.
      switch (union.discriminator())
      {
        case 0:
          sqlValue.setShortvalues((SQLShortSequence)ShortSequenceHelper.Java2SQL92010(union.shortValues()));
          break;
        case 1:
          sqlValue.setLongvalues((SQLLongSequence)LongSequenceHelper.Java2SQL92010(union.longValues()));
          break;
        case 2:
          sqlValue.setLonglongvalues((SQLLongLongSequence)LongLongSequenceHelper.Java2SQL92010(union.longlongValues()));
          break;
        case 3:
          sqlValue.setFloatvalues((SQLFloatSequence)FloatSequenceHelper.Java2SQL92010(union.floatValues()));
          break;
        case 4:
          sqlValue.setDoublevalues((SQLDoubleSequence)DoubleSequenceHelper.Java2SQL92010(union.doubleValues()));
          break;
        case 5:
          sqlValue.setWstringvalues((SQLWstringSequence)WstringSequenceHelper.Java2SQL92010(union.wstringValues()));
          break;
        case 6:
          sqlValue.setBooleanvalues((SQLBooleanSequence)BooleanSequenceHelper.Java2SQL92010(union.booleanValues()));
          break;
        case 7:
          sqlValue.setDatevalues((SQLLongSequence)LongSequenceHelper.Java2SQL92010(union.dateValues()));
          break;
        case 8:
          sqlValue.setDataunionvalues((SQLDataUnionSequence)DataUnionSequenceHelper.Java2SQL92010(union.dataUnionValues()));
          break;
      }
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    oracle.express.idl.util.OlapiTracer.leave("DataSequenceUnionHelper.Java2SQL92010") ;
    return sqlValue ;
  }


}
