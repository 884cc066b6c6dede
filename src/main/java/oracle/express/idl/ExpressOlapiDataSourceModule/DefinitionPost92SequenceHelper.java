/*
 * Converts arrays of DefinitionPost92Union element by element, passing each element to
 * DefinitionPost92UnionHelper, to and from a GenDefinitionPost92Sequence, a plain Object array, or
 * an OlapiStreamable. Element order is kept in every direction. In the stream form a flag byte
 * tells a null array from a present one, and an int length precedes the elements, so an empty
 * array and null stay distinct.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

import oracle.express.idl.jpubgen.GenDefinitionPost92Sequence;
import oracle.express.idl.jpubgen.GenDefinitionPost92Union;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

/**
 * Converts arrays of
 * ExpressOlapiDataSourceModule::DefinitionPost92Union to and from their
 * SQL and stream forms.
 */
public class DefinitionPost92SequenceHelper
{
  // Constructor is private because we don't ever want to instantiate this class
  private DefinitionPost92SequenceHelper()
  { } 
  
  /**
   * Sizes the result from sval.length() and fills it through getElement. A null sval ends in an
   * OlapiException.
   */
  public static DefinitionPost92Union[] SQL2Java(InterfaceStub executionContext, GenDefinitionPost92Sequence sval)
  {
    OlapiTracer.enter("DefinitionPost92SequenceHelper.SQL2Java");
    DefinitionPost92Union[] theObject=null;
    
    try
    {
      theObject = new DefinitionPost92Union[sval.length()];
      for (int i=0; i < sval.length(); i++)
        theObject[i] = DefinitionPost92UnionHelper.SQL2Java(executionContext, sval.getElement(i));
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    
    OlapiTracer.leave("DefinitionPost92SequenceHelper.SQL2Java");
    
    return theObject;
  }
  
  /**
   * Each entry must be a GenDefinitionPost92Union; any other type fails the cast inside the loop
   * and is rethrown as OlapiException.
   */
  public static DefinitionPost92Union[] SQL2Java(InterfaceStub executionContext, Object[] val)
  {
    OlapiTracer.enter("DefinitionPost92SequenceHelper.SQL2Java");
    DefinitionPost92Union[] theObject=null;
    
    try
    {
      theObject = new DefinitionPost92Union[val.length];
      for (int i=0; i < val.length; i++)
        theObject[i] = DefinitionPost92UnionHelper.SQL2Java(executionContext, (GenDefinitionPost92Union)val[i]);
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    
    OlapiTracer.leave("DefinitionPost92SequenceHelper.SQL2Java");
    
    return theObject;
  }
  
  /**
   * The returned sequence is created before the try, but any failure still ends in an
   * OlapiException rather than a partly filled result. A null array is one such failure.
   */
  public static GenDefinitionPost92Sequence Java2SQL(InterfaceStub executionContext, DefinitionPost92Union[] vval)
  {
    OlapiTracer.enter("DefinitionPost92SequenceHelper.Java2SQL");
    GenDefinitionPost92Union[] theArray;
    GenDefinitionPost92Sequence theObject=new GenDefinitionPost92Sequence();
    
    try
    {
      theArray=new GenDefinitionPost92Union[ vval.length ];
      for (int i=0; i < vval.length; i++) 
        theArray[i]=DefinitionPost92UnionHelper.Java2SQL(executionContext, vval[i] );
      // The array is attached only after every element is converted.
      theObject.setArray(theArray);
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("DefinitionPost92SequenceHelper.Java2SQL");
    return theObject;
  }
  
  
  /**
   * Returns null for a zero flag. Otherwise it reads a length and then that many elements; a
   * length of 0 gives an empty array, not null.
   */
  public static DefinitionPost92Union[] SQL2Java(InterfaceStub executionContext, OlapiStreamable stream)
  {
    OlapiTracer.enter("DefinitionPost92SequenceHelper.SQL2Java");
    DefinitionPost92Union[] theObject=null;
    int sizein;
    
    try 
    {
      // A leading zero byte marks a null array; otherwise the length follows
      if(0 != ByteHelper.SQL2Java(executionContext, stream))
      {
        // A negative length makes the array allocation throw, which is rethrown as OlapiException.
        sizein=IntegerHelper.SQL2Java(executionContext, stream);
        theObject=new DefinitionPost92Union[ sizein ];
        for (int i=0; i < sizein; i++)
          theObject[i]=DefinitionPost92UnionHelper.SQL2Java(executionContext, stream);
      }
    }
    catch (Exception e) 
    {
      throw new OlapiException(e);
    }
    
    OlapiTracer.leave("DefinitionPost92SequenceHelper.SQL2Java");
    
    return theObject;
  }
  

  /**
   * For example, a two-element array is written as byte 1, int 2, then both element encodings. An
   * empty array is written as byte 1 and int 0, and null as a single byte 0.
   */
  public static void Java2SQL(InterfaceStub executionContext, OlapiStreamable stream, DefinitionPost92Union[] sequence)
  {
    OlapiTracer.enter("DefinitionPost92SequenceHelper.Java2SQL");
    
    if ( null == sequence )
      ByteHelper.Java2SQL(executionContext, stream, (byte)0);
    else
    {
      ByteHelper.Java2SQL(executionContext, stream, (byte)1);
      IntegerHelper.Java2SQL( executionContext, stream, sequence.length );
      
      // Element failures propagate as thrown, because this method adds no wrapping.
      for (int i=0; i < sequence.length; i++) 
        DefinitionPost92UnionHelper.Java2SQL( executionContext, stream, sequence[i] );
    }
    
    OlapiTracer.leave("DefinitionPost92SequenceHelper.Java2SQL");
  }
}
