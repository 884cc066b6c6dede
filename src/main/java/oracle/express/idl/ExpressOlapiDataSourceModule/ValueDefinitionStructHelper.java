/*
 * Converts ValueDefinitionStruct, an id plus the two shorts baseIndex and inputIndex, between its
 * Java form and three SQL-side forms: GenValueDefinitionStruct, an OlapiStreamable stream, and
 * SQLValueDefinitionStruct for the 92010 pair. Each field goes through the matching wstring or
 * short helper. The stream pair frames the struct with a presence byte and uses the field order
 * id, baseIndex, inputIndex on both sides.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

import oracle.express.idl.jpubgen.GenValueDefinitionStruct;
import oracle.express.idl.sqlcommon.SQLValueDefinitionStruct;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

  public class ValueDefinitionStructHelper
  {
    /**
     * Helper class has only static methods, no need to create
     * the object.
     */
    private ValueDefinitionStructHelper()
    {
    }

    /**
     * Builds a new struct from the getters of the generated object. A null argument throws on the
     * first getter, and that exception, like any helper exception, is rethrown as OlapiException.
     */
    public static ValueDefinitionStruct SQL2Java( InterfaceStub _stub,
                                                  GenValueDefinitionStruct _valueDefStru )
    {
      OlapiTracer.enter("ValueDefinitionStructHelper.SQL2Java");
      Object param = null;
      ValueDefinitionStruct _valueStru = null;
      try
      {
        _valueStru = new ValueDefinitionStruct();
        
             _valueStru.id = oracle.express.idl.util.WstringHelper.SQL2Java( _stub, _valueDefStru.getId() );
             _valueStru.baseIndex = oracle.express.idl.util.ShortHelper.SQL2Java( _stub, _valueDefStru.getBaseindex() );
             _valueStru.inputIndex = oracle.express.idl.util.ShortHelper.SQL2Java( _stub, _valueDefStru.getInputindex() );
      }
      catch (Exception error)
      {
        throw new OlapiException(error);
      }
      OlapiTracer.leave("ValueDefinitionStructHelper.SQL2Java");
      return (_valueStru);
    }

    /**
     * Fills a new generated object through its setters. Failures, including a null struct, are
     * wrapped in OlapiException.
     */
    public static GenValueDefinitionStruct Java2SQL(InterfaceStub _stub,
                                                    ValueDefinitionStruct _valueStru)
    {
      OlapiTracer.enter("ValueDefinitionStructHelper.Java2SQL");
      Object param = null;
      GenValueDefinitionStruct _valueDefStru = null;
      try
      {
        _valueDefStru = new GenValueDefinitionStruct();

             _valueDefStru.setId( oracle.express.idl.util.WstringHelper.Java2SQL( _stub, _valueStru.id ) );
             _valueDefStru.setBaseindex( oracle.express.idl.util.ShortHelper.Java2SQL( _stub, _valueStru.baseIndex ) );
             _valueDefStru.setInputindex( oracle.express.idl.util.ShortHelper.Java2SQL( _stub, _valueStru.inputIndex ) );
      }
      catch (Exception error)
      {
        throw new OlapiException(error);
      }
      OlapiTracer.leave("ValueDefinitionStructHelper.Java2SQL");
      return (_valueDefStru);
    }

    public static ValueDefinitionStruct SQL2Java(  InterfaceStub _stub, OlapiStreamable _oistream )
    {
       OlapiTracer.enter("ValueDefinitionStructHelper.SQL2Java");
       ValueDefinitionStruct _valueStru = null;
       
       try
       {
         // Presence flag: 0 returns null and leaves the stream just past that byte. Any nonzero
         // value reads the three fields.
         byte exists = oracle.express.idl.util.ByteHelper.SQL2Java( _stub, _oistream );
        
         if (0 != exists)
         {
           _valueStru = new ValueDefinitionStruct();
        
           
           // Must read in the order the stream writer below writes: id, baseIndex, inputIndex.
           // Reading inputIndex before baseIndex would swap their values without any error, since
           // both are shorts.
           _valueStru.id = oracle.express.idl.util.WstringHelper.SQL2Java( _stub, _oistream );
           _valueStru.baseIndex = oracle.express.idl.util.ShortHelper.SQL2Java( _stub, _oistream );
           _valueStru.inputIndex = oracle.express.idl.util.ShortHelper.SQL2Java( _stub, _oistream );
         }
       }
       catch (Exception error )
       {
         throw new OlapiException(error);
       }
       OlapiTracer.leave("ValueDefinitionStructHelper.SQL2Java");
       return (_valueStru);
    }

    /**
     * Writes 0 for a null struct, and otherwise 1 followed by the three fields. Helper exceptions
     * are not wrapped here, unlike in the other methods.
     */
    public static void Java2SQL(  InterfaceStub _stub, OlapiStreamable _oostream,
                                  ValueDefinitionStruct _valueStru)
    {
      OlapiTracer.enter("ValueDefinitionStructHelper.Java2SQL");
      if (null == _valueStru)
      {
        oracle.express.idl.util.ByteHelper.Java2SQL( _stub, _oostream, (byte)0 );
      }
      else
      {
        oracle.express.idl.util.ByteHelper.Java2SQL( _stub, _oostream, (byte)1);
                                 
             oracle.express.idl.util.WstringHelper.Java2SQL( _stub, _oostream, _valueStru.id );
             oracle.express.idl.util.ShortHelper.Java2SQL( _stub, _oostream, _valueStru.baseIndex );
             oracle.express.idl.util.ShortHelper.Java2SQL( _stub, _oostream, _valueStru.inputIndex );
      }
      OlapiTracer.leave("ValueDefinitionStructHelper.Java2SQL");
    }

    /**
     * Performs the same field copy as the generated-object reader, but from
     * SQLValueDefinitionStruct and through the helpers' 92010 methods, which take no
     * InterfaceStub.
     */
    public static ValueDefinitionStruct SQL2Java92010( SQLValueDefinitionStruct _m )
    {
      OlapiTracer.enter("ValueDefinitionStructHelper.SQL2Java92010");
      Object param = null;
      ValueDefinitionStruct _valueStru = null;
      try
      {
        _valueStru = new ValueDefinitionStruct();
        
             _valueStru.id = oracle.express.idl.util.WstringHelper.SQL2Java92010( _m.getId() );
             _valueStru.baseIndex = oracle.express.idl.util.ShortHelper.SQL2Java92010( _m.getBaseindex() );
             _valueStru.inputIndex = oracle.express.idl.util.ShortHelper.SQL2Java92010( _m.getInputindex() );
      }
      catch (Exception error)
      {
        throw new OlapiException(error);
      }
      OlapiTracer.leave("ValueDefinitionStructHelper.SQL2Java92010");
      return (_valueStru);
    }

    /**
     * Inverse of SQL2Java92010. A null struct or a helper failure ends in OlapiException.
     */
    public static SQLValueDefinitionStruct Java2SQL92010(ValueDefinitionStruct _valueStru)
    {
      OlapiTracer.enter("ValueDefinitionStructHelper.Java2SQL92010");
      Object param = null;
      SQLValueDefinitionStruct _m = null;
      try
      {
        _m = new SQLValueDefinitionStruct();

             _m.setId( oracle.express.idl.util.WstringHelper.Java2SQL92010( _valueStru.id ) );
             _m.setBaseindex( oracle.express.idl.util.ShortHelper.Java2SQL92010( _valueStru.baseIndex ) );
             _m.setInputindex( oracle.express.idl.util.ShortHelper.Java2SQL92010( _valueStru.inputIndex ) );
      }
      catch (Exception error)
      {
        throw new OlapiException(error);
      }
      OlapiTracer.leave("ValueDefinitionStructHelper.Java2SQL92010");
      return (_m);
    }
  }
