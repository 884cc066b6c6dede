package oracle.express.idl.ExpressModule;

public 	class ErrorClassEnumHelper
{
  private ErrorClassEnumHelper(){}

  /**
   * Read failures are wrapped in an OlapiException; range errors come from from_int.
   */
  public static ErrorClassEnum SQL2Java(oracle.express.idl.util.InterfaceStub stub, oracle.express.idl.jpubgen.GenErrorClassEnum sqlEnum)
  {
     oracle.express.idl.util.OlapiTracer.enter("ErrorClassEnumHelper.SQL2Java");
     int i=0;
     try{
         i=sqlEnum.getValue();
     }
     catch(Exception e)
     {throw new oracle.express.idl.util.OlapiException(e);}
     oracle.express.idl.util.OlapiTracer.leave("ErrorClassEnumHelper.SQL2Java");
     return ErrorClassEnum.from_int(i);
  }

  /**
   * A null jEnum fails inside the try block and is rethrown as an OlapiException.
   */
  public static oracle.express.idl.jpubgen.GenErrorClassEnum Java2SQL(oracle.express.idl.util.InterfaceStub stub, ErrorClassEnum jEnum) 
  {
     oracle.express.idl.util.OlapiTracer.enter("ErrorClassEnumHelper.Java2SQL");
     oracle.express.idl.jpubgen.GenErrorClassEnum retvar = null;
     try{
         retvar=new oracle.express.idl.jpubgen.GenErrorClassEnum();
         retvar.setValue(new Integer(jEnum.value()));
     }catch(Exception e)
     {throw new oracle.express.idl.util.OlapiException(e);}
     oracle.express.idl.util.OlapiTracer.leave("ErrorClassEnumHelper.Java2SQL");
     return retvar;
  }



  /** This method is used to convert the IDL type to the corresponding Java type.<br>
   *
   * @param stub              Typically passed to error-handling and tracing classes.<br>
   * @param streamable        A wrapper class that encapsulates the static IDL type information.<br>
   * @return                  Return the corresponding Java object.<br>
   */

  public static ErrorClassEnum SQL2Java(oracle.express.idl.util.InterfaceStub stub, oracle.express.idl.util.OlapiStreamable streamable)
  {
     oracle.express.idl.util.OlapiTracer.enter("ErrorClassEnumHelper.SQL2Java");
     ErrorClassEnum retvar =null;
     // The stream carries a bare integer; values outside 0 to 5 throw BAD_PARAM.
     retvar= ErrorClassEnum.from_int(oracle.express.idl.util.IntegerHelper.SQL2Java(stub,streamable));
     oracle.express.idl.util.OlapiTracer.leave("ErrorClassEnumHelper.SQL2Java");
     return retvar;
  }

  /** This method is used to convert the Java type to the corresponding Java Wrapper.<br>
   *
   * @param stub                  Typically passed to error-handling and tracing classes.<br>
   * @param streamable            A wrapper class that encapsulates the static IDL type information.<br>
   * @param jObj                  Java object to be converted
   */

  public static void Java2SQL(oracle.express.idl.util.InterfaceStub stub, oracle.express.idl.util.OlapiStreamable streamable, ErrorClassEnum jObj)
  {
     oracle.express.idl.util.OlapiTracer.enter("ErrorClassEnumHelper.Java2SQL");
     // A null jObj throws a NullPointerException here, outside any wrapping.
     oracle.express.idl.util.IntegerHelper.Java2SQL(stub,streamable,jObj.value());
     oracle.express.idl.util.OlapiTracer.leave("ErrorClassEnumHelper.Java2SQL");
  }

// For 9.2.0.10.  Does not conform to current convention, but otherwise same as above
  public static ErrorClassEnum SQL2Java92010(oracle.express.idl.sqlcommon.SQLErrorClassEnum sqlEnum)
  {
     oracle.express.idl.util.OlapiTracer.enter("ErrorClassEnumHelper.SQL2Java92010");
     int i=0;
     try{
         i=sqlEnum.getValue();
     }
     catch(Exception e)
     {throw new oracle.express.idl.util.OlapiException(e);}
     oracle.express.idl.util.OlapiTracer.leave("ErrorClassEnumHelper.SQL2Java92010");
     return ErrorClassEnum.from_int(i);
  }

  public static oracle.express.idl.sqlcommon.SQLErrorClassEnum Java2SQL92010(ErrorClassEnum jEnum) 
  {
     oracle.express.idl.util.OlapiTracer.enter("ErrorClassEnumHelper.Java2SQL92010");
     oracle.express.idl.sqlcommon.SQLErrorClassEnum retvar = null;
     try{
         retvar=new oracle.express.idl.sqlcommon.SQLErrorClassEnum();
         retvar.setValue(new Integer(jEnum.value()));
     }catch(Exception e)
     {throw new oracle.express.idl.util.OlapiException(e);}
     oracle.express.idl.util.OlapiTracer.leave("ErrorClassEnumHelper.Java2SQL92010");
     return retvar;
  }

}
