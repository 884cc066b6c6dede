/*
 * Converts UnmatchedInputsException, whose only field is the ids sequence of wide strings, to and
 * from three SQL-side forms: the generated GenUnmatchedInputsException, an OlapiStreamable stream,
 * and SQLUnmatchedInputsException for the 92010 pair. Every method delegates the ids to the
 * matching method of WstringSequenceHelper and traces its entry and exit.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

import oracle.express.idl.jpubgen.GenUnmatchedInputsException;
import oracle.express.idl.sqlcommon.SQLUnmatchedInputsException;
import oracle.express.idl.sqlcommon.SQLWstringSequence;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

  public class UnmatchedInputsExceptionHelper
  {
    /**
     * Helper class has only static methods, no need to create
     * the object.
     */
    private UnmatchedInputsExceptionHelper()
    {
    }

    /**
     * Copies ids from the generated object into a fresh exception object, which is returned, not
     * thrown. A null argument or a helper failure surfaces as OlapiException.
     */
    public static oracle.express.idl.ExpressOlapiDataSourceModule.UnmatchedInputsException SQL2Java(
                                         InterfaceStub _stub,
                                         GenUnmatchedInputsException _m)
    {
      OlapiTracer.enter("UnmatchedInputsExceptionHelper.SQL2Java");
      Object param = null;
      UnmatchedInputsException _ui = null;
      try
      {
        _ui = new UnmatchedInputsException();
        
             _ui.ids = oracle.express.idl.ExpressModule.WstringSequenceHelper.SQL2Java( _stub, _m.getIds() );
      }
      catch (Exception error)
      {
        throw new OlapiException(error);
      }
      OlapiTracer.leave("UnmatchedInputsExceptionHelper.SQL2Java");
      return (_ui);
    }

    public static GenUnmatchedInputsException Java2SQL(
                                         InterfaceStub _stub,
                                         UnmatchedInputsException _ui)
    {
      OlapiTracer.enter("UnmatchedInputsExceptionHelper.Java2SQL");
      Object param = null;
      GenUnmatchedInputsException _m = null;
      try
      {
        _m = new GenUnmatchedInputsException();

             _m.setIds( oracle.express.idl.ExpressModule.WstringSequenceHelper.Java2SQL( _stub, _ui.ids ) );
      }
      catch (Exception error)
      {
        throw new OlapiException(error);
      }
      OlapiTracer.leave("UnmatchedInputsExceptionHelper.Java2SQL");
      return (_m);
    }

    public static UnmatchedInputsException SQL2Java(  InterfaceStub _stub, 
                                                      OlapiStreamable _oistream)
    {
       OlapiTracer.enter("UnmatchedInputsExceptionHelper.SQL2Java");
       UnmatchedInputsException _ui = null;
       
       try
       {
         // A flag of 0 means no exception was written, and null is returned without reading ids.
         // Any nonzero flag means the ids sequence follows. This matches the writer below, which
         // emits 0 for null, and 1 followed by the ids otherwise.
         byte exists = oracle.express.idl.util.ByteHelper.SQL2Java( _stub, _oistream );
        
         if (0 != exists)
         {
           _ui = new UnmatchedInputsException();
        
           
           _ui.ids = oracle.express.idl.ExpressModule.WstringSequenceHelper.SQL2Java( _stub, _oistream );
         }
       }
       catch (Exception error )
       {
         throw new OlapiException(error);
       }
       OlapiTracer.leave("UnmatchedInputsExceptionHelper.SQL2Java");
       return (_ui);
    }

    /**
     * This method has no try/catch, so helper exceptions propagate as they are, without the
     * OlapiException wrapping the other methods apply.
     */
    public static void Java2SQL(  InterfaceStub _stub, 
                                  OlapiStreamable _oostream, 
                                  UnmatchedInputsException _ui)
    {
      OlapiTracer.enter("UnmatchedInputsExceptionHelper.Java2SQL");
      if (null == _ui)
      {
        oracle.express.idl.util.ByteHelper.Java2SQL( _stub, _oostream, (byte)0 );
      }
      else
      {
        oracle.express.idl.util.ByteHelper.Java2SQL( _stub, _oostream, (byte)1);
                                 
             oracle.express.idl.ExpressModule.WstringSequenceHelper.Java2SQL( _stub, _oostream, _ui.ids );
      }
      OlapiTracer.leave("UnmatchedInputsExceptionHelper.Java2SQL");
    }

    /**
     * The 92010 pair takes no InterfaceStub, and neither do the sequence helper's 92010 methods it
     * calls. Otherwise it works like the generated-object pair, including wrapping a null
     * argument's failure in OlapiException.
     */
    public static oracle.express.idl.ExpressOlapiDataSourceModule.UnmatchedInputsException SQL2Java92010( SQLUnmatchedInputsException _m )
    {
      OlapiTracer.enter("UnmatchedInputsExceptionHelper.SQL2Java92010");
      Object param = null;
      UnmatchedInputsException _ui = null;
      try
      {
        _ui = new UnmatchedInputsException();
        
             _ui.ids = oracle.express.idl.ExpressModule.WstringSequenceHelper.SQL2Java92010( _m.getIds() );
      }
      catch (Exception error)
      {
        throw new OlapiException(error);
      }
      OlapiTracer.leave("UnmatchedInputsExceptionHelper.SQL2Java92010");
      return (_ui);
    }

    public static SQLUnmatchedInputsException Java2SQL92010( UnmatchedInputsException _ui)
    {
      OlapiTracer.enter("UnmatchedInputsExceptionHelper.Java2SQL92010");
      Object param = null;
      SQLUnmatchedInputsException _m = null;
      try
      {
        _m = new SQLUnmatchedInputsException();

             // The cast requires the sequence helper to return a SQLWstringSequence here. Any
             // other type throws ClassCastException, which the catch below turns into
             // OlapiException.
             _m.setIds( (SQLWstringSequence)oracle.express.idl.ExpressModule.WstringSequenceHelper.Java2SQL92010( _ui.ids ) );
      }
      catch (Exception error)
      {
        throw new OlapiException(error);
      }
      OlapiTracer.leave("UnmatchedInputsExceptionHelper.Java2SQL92010");
      return (_m);
    }
  }
