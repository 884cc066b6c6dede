/*
 * Converts arrays of Data2Union to and from a GenData2UnionSequence object, a plain Object array
 * of GenData2Union elements, and an OlapiStreamable stream. Each method hands every element, in
 * index order, to Data2UnionHelper, and brackets its work with OlapiTracer enter and leave calls.
 * The two stream methods must keep one shared layout: a presence byte, then an int count, then the
 * elements.
 */
package oracle.express.idl.ExpressOlapiModule;

import oracle.express.idl.jpubgen.GenData2UnionSequence;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;

public class Data2UnionSequenceHelper
{ 

  private Data2UnionSequenceHelper()
  {

  }
  public static Data2Union[] SQL2Java(InterfaceStub stub, GenData2UnionSequence sqlValues )
  {
    oracle.express.idl.util.OlapiTracer.enter("Data2UnionSequenceHelper.SQL2Java") ;

    oracle.express.idl.ExpressOlapiModule.Data2Union[] javaValues = null ;

    try
    {
      // A null sqlValues throws here. The catch below turns that, like any element failure, into
      // an OlapiException, so callers never get a partly filled array.
      javaValues = new Data2Union[sqlValues.length()] ;
      for (int ii=0; ii< sqlValues.length(); ii++)
      {
        javaValues[ii] = Data2UnionHelper.SQL2Java(stub,sqlValues.getElement(ii));
      }
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    oracle.express.idl.util.OlapiTracer.leave("Data2UnionSequenceHelper.SQL2Java") ;
    return javaValues ;
  }
  public static Data2Union[] SQL2Java(InterfaceStub stub, Object[] sqlValues )
  {
    oracle.express.idl.util.OlapiTracer.enter("Data2UnionSequenceHelper.SQL2Java") ;

    oracle.express.idl.ExpressOlapiModule.Data2Union[] javaValues = null ;

    try
    {
      javaValues = new Data2Union[sqlValues.length] ;
      for (int ii=0; ii< sqlValues.length; ii++)
      {
        // Each slot must hold a GenData2Union. Any other type throws ClassCastException, which is
        // wrapped as an OlapiException.
        javaValues[ii] = Data2UnionHelper.SQL2Java(stub,(oracle.express.idl.jpubgen.GenData2Union)sqlValues[ii]);
      }
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    oracle.express.idl.util.OlapiTracer.leave("Data2UnionSequenceHelper.SQL2Java") ;
    return javaValues ;
  }

  public static GenData2UnionSequence Java2SQL(InterfaceStub stub, Data2Union[] javaValues )
  {
    oracle.express.idl.util.OlapiTracer.enter("Data2UnionSequenceHelper.Java2SQL") ;

    oracle.express.idl.jpubgen.GenData2UnionSequence sqlValues = new oracle.express.idl.jpubgen.GenData2UnionSequence() ;

    try
    {
      oracle.express.idl.jpubgen.GenData2Union objs[] = new oracle.express.idl.jpubgen.GenData2Union[javaValues.length];
      for (int ii=0; ii<javaValues.length; ii++)
      {
        objs[ii] = Data2UnionHelper.Java2SQL(stub,javaValues[ii]);
      }
      // The array is attached only after every element has converted. A null javaValues fails at
      // the length read and is wrapped the same way.
      sqlValues.setArray(objs);
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    oracle.express.idl.util.OlapiTracer.leave("Data2UnionSequenceHelper.Java2SQL") ;
    return sqlValues ;
  }


  public static Data2Union[] SQL2Java(InterfaceStub stub, OlapiStreamable stream )
  {
    oracle.express.idl.util.OlapiTracer.enter("Data2UnionSequenceHelper.SQL2Java") ;

    oracle.express.idl.ExpressOlapiModule.Data2Union[] javaValues = null ;

    try
    {
      // a leading zero byte marks a null sequence
      boolean pickled = ( ByteHelper.SQL2Java(stub,stream)!=0);

      // Any nonzero marker counts as present. On zero, nothing more is read and null is returned,
      // which differs from an empty array written as marker 1 and count 0.
      if (pickled )
      {
        // The count comes straight from the stream and the elements follow in order, so this must
        // consume exactly what the stream Java2SQL below writes.
        javaValues = new Data2Union[IntegerHelper.SQL2Java(stub,stream)] ;
        for (int ii=0; ii< javaValues.length; ii++)
        {
          javaValues[ii] = Data2UnionHelper.SQL2Java(stub,stream);
        }
      }
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    oracle.express.idl.util.OlapiTracer.leave("Data2UnionSequenceHelper.SQL2Java") ;
    return javaValues ;
  }

  public static void Java2SQL(InterfaceStub stub, OlapiStreamable stream, Data2Union[] javaValues )
  {
    oracle.express.idl.util.OlapiTracer.enter("Data2UnionSequenceHelper.Java2SQL") ;

    // A two-element array is written as byte 1, int 2, then both elements; null is written as byte
    // 0 alone. This method has no catch, so helper exceptions are not wrapped in OlapiException.
    if (javaValues==null)
    {
      ByteHelper.Java2SQL(stub,stream,(byte)0);
    }
    else
    {
      ByteHelper.Java2SQL(stub,stream,(byte)1);
      IntegerHelper.Java2SQL(stub,stream,javaValues.length);
      for (int ii=0; ii<javaValues.length; ii++)
      {
        Data2UnionHelper.Java2SQL(stub, stream, javaValues[ii]);
      }
    }
    oracle.express.idl.util.OlapiTracer.leave("Data2UnionSequenceHelper.Java2SQL") ;
  }



}
