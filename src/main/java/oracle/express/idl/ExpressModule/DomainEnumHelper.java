package oracle.express.idl.ExpressModule;

public 	class DomainEnumHelper
{
  private DomainEnumHelper(){}

  /**
   * Any failure reading the value is wrapped in an OlapiException; a value outside 0 to 14 fails
   * in from_int after the trace has been left.
   */
  public static DomainEnum SQL2Java(oracle.express.idl.util.InterfaceStub stub, oracle.express.idl.jpubgen.GenDomainEnum sqlEnum)
  {
     oracle.express.idl.util.OlapiTracer.enter("DomainEnumHelper.SQL2Java");
     int i=0;
     try{
         i=sqlEnum.getValue();
     }
     catch(Exception e)
     {throw new oracle.express.idl.util.OlapiException(e);}
     oracle.express.idl.util.OlapiTracer.leave("DomainEnumHelper.SQL2Java");
     return DomainEnum.from_int(i);
  }

  /**
   * A null jEnum throws inside the try block and therefore arrives as an OlapiException.
   */
  public static oracle.express.idl.jpubgen.GenDomainEnum Java2SQL(oracle.express.idl.util.InterfaceStub stub, DomainEnum jEnum) 
  {
     oracle.express.idl.util.OlapiTracer.enter("DomainEnumHelper.Java2SQL");
     oracle.express.idl.jpubgen.GenDomainEnum retvar = null;
     try{
         retvar=new oracle.express.idl.jpubgen.GenDomainEnum();
         retvar.setValue(new Integer(jEnum.value()));
     }catch(Exception e)
     {throw new oracle.express.idl.util.OlapiException(e);}
     oracle.express.idl.util.OlapiTracer.leave("DomainEnumHelper.Java2SQL");
     return retvar;
  }



  /** This method is used to convert the IDL type to the corresponding Java type.<br>
   *
   * @param stub              Typically passed to error-handling and tracing classes.<br>
   * @param streamable        A wrapper class that encapsulates the static IDL type information.<br>
   * @return                  Return the corresponding Java object.<br>
   */

  public static DomainEnum SQL2Java(oracle.express.idl.util.InterfaceStub stub, oracle.express.idl.util.OlapiStreamable streamable)
  {
     oracle.express.idl.util.OlapiTracer.enter("DomainEnumHelper.SQL2Java");
     DomainEnum retvar =null;
     // The value travels as a plain integer, so an out-of-range number from the stream throws
     // BAD_PARAM.
     retvar= DomainEnum.from_int(oracle.express.idl.util.IntegerHelper.SQL2Java(stub,streamable));
     oracle.express.idl.util.OlapiTracer.leave("DomainEnumHelper.SQL2Java");
     return retvar;
  }

  /** This method is used to convert the Java type to the corresponding Java Wrapper.<br>
   *
   * @param stub                  Typically passed to error-handling and tracing classes.<br>
   * @param streamable            A wrapper class that encapsulates the static IDL type information.<br>
   * @param jObj                  Java object to be converted
   */

  public static void Java2SQL(oracle.express.idl.util.InterfaceStub stub, oracle.express.idl.util.OlapiStreamable streamable, DomainEnum jObj)
  {
     oracle.express.idl.util.OlapiTracer.enter("DomainEnumHelper.Java2SQL");
     // Writes only the integer value; a null jObj throws a NullPointerException here, unwrapped.
     oracle.express.idl.util.IntegerHelper.Java2SQL(stub,streamable,jObj.value());
     oracle.express.idl.util.OlapiTracer.leave("DomainEnumHelper.Java2SQL");
  }

// For 9.2.0.10.  Does not conform to current convention, but otherwise same as above
  public static DomainEnum SQL2Java92010(oracle.express.idl.sqlcommon.SQLDomainEnum sqlEnum)
  {
     oracle.express.idl.util.OlapiTracer.enter("DomainEnumHelper.SQL2Java92010");
     int i=0;
     try{
         i=sqlEnum.getValue();
     }
     catch(Exception e)
     {throw new oracle.express.idl.util.OlapiException(e);}
     oracle.express.idl.util.OlapiTracer.leave("DomainEnumHelper.SQL2Java92010");
     return DomainEnum.from_int(i);
  }

  public static oracle.express.idl.sqlcommon.SQLDomainEnum Java2SQL92010(DomainEnum jEnum) 
  {
     oracle.express.idl.util.OlapiTracer.enter("DomainEnumHelper.Java2SQL92010");
     oracle.express.idl.sqlcommon.SQLDomainEnum retvar = null;
     try{
         retvar=new oracle.express.idl.sqlcommon.SQLDomainEnum();
         retvar.setValue(new Integer(jEnum.value()));
     }catch(Exception e)
     {throw new oracle.express.idl.util.OlapiException(e);}
     oracle.express.idl.util.OlapiTracer.leave("DomainEnumHelper.Java2SQL92010");
     return retvar;
  }

}
