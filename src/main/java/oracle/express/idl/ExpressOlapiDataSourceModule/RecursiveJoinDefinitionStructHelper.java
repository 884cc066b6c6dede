/*
 * Converts a recursive-join definition between the Java struct RecursiveJoinDefinitionStruct and
 * two SQL-side forms: the generated GenRecursiveJoinDefinitionStru object and a flat
 * OlapiStreamable stream. Each of the ten fields is handed to a per-type helper (wstring, short,
 * enum, boolean or integer) together with the InterfaceStub. The object pair copies field for
 * field through getters and setters. The stream pair writes a presence byte and then the fields in
 * one fixed order, and the reader must consume them in exactly that order. Every method brackets
 * its work with matching tracer enter and leave calls.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

import oracle.express.idl.jpubgen.GenRecursiveJoinDefinitionStru;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

  public class RecursiveJoinDefinitionStructHelper
  {
    /**
     * Helper class has only static methods, no need to create
     * the object.
     */
    private RecursiveJoinDefinitionStructHelper()
    {
    }

    /**
     * Builds a new Java struct from the generated object, field by field. A null argument fails on
     * the first getter. The resulting NullPointerException, like any exception from a helper, is
     * caught below and rethrown as OlapiException, so callers see only that one exception type.
     */
    public static RecursiveJoinDefinitionStruct SQL2Java( InterfaceStub _stub,
                                                          GenRecursiveJoinDefinitionStru _genRecurDefStru )
    {
      OlapiTracer.enter("RecursiveJoinDefinitionStructHelper.SQL2Java");
      Object param = null;
      RecursiveJoinDefinitionStruct _recurDefStru = null;
      try
      {
        _recurDefStru = new RecursiveJoinDefinitionStruct();
        
             _recurDefStru.id = oracle.express.idl.util.WstringHelper.SQL2Java( _stub, _genRecurDefStru.getId() );
             _recurDefStru.baseIndex = oracle.express.idl.util.ShortHelper.SQL2Java( _stub, _genRecurDefStru.getBaseindex() );
             _recurDefStru.joineeIndex = oracle.express.idl.util.ShortHelper.SQL2Java( _stub, _genRecurDefStru.getJoineeindex() );
             _recurDefStru.comparisonIndex = oracle.express.idl.util.ShortHelper.SQL2Java( _stub, _genRecurDefStru.getComparisonindex() );
             _recurDefStru.parentIndex = oracle.express.idl.util.ShortHelper.SQL2Java( _stub, _genRecurDefStru.getParentindex() );
             // The comparison rule is the only field converted by a helper from this module rather
             // than from the shared util package.
             _recurDefStru.comparisonRule = oracle.express.idl.ExpressOlapiDataSourceModule.ComparisonRuleEnumHelper.SQL2Java( _stub, _genRecurDefStru.getComparisonrule() );
             _recurDefStru.parentsFirst = oracle.express.idl.util.BooleanHelper.SQL2Java( _stub, _genRecurDefStru.getParentsfirst() );
             _recurDefStru.parentsRestrictedToBase = oracle.express.idl.util.BooleanHelper.SQL2Java( _stub, _genRecurDefStru.getParentsrestrictedtobase() );
             _recurDefStru.visible = oracle.express.idl.util.BooleanHelper.SQL2Java( _stub, _genRecurDefStru.getVisible() );
             _recurDefStru.maxIterations = oracle.express.idl.util.IntegerHelper.SQL2Java( _stub, _genRecurDefStru.getMaxiterations() );
      }
      catch (Exception error)
      {
        throw new OlapiException(error);
      }
      // Reached only on success; when the conversion throws, the throw leaves the method before
      // this trace call.
      OlapiTracer.leave("RecursiveJoinDefinitionStructHelper.SQL2Java");
      return (_recurDefStru);
    }

    /**
     * Mirrors the object reader: it creates an empty generated object and fills it through one
     * setter per field. As there, a null struct or any helper failure ends in an OlapiException
     * and nothing is returned.
     */
    public static GenRecursiveJoinDefinitionStru Java2SQL(InterfaceStub _stub,
                                                          RecursiveJoinDefinitionStruct _recurDefStru)
    {
      OlapiTracer.enter("RecursiveJoinDefinitionStructHelper.Java2SQL");
      Object param = null;
      GenRecursiveJoinDefinitionStru _genRecurDefStru = null;
      try
      {
        _genRecurDefStru = new GenRecursiveJoinDefinitionStru();

             _genRecurDefStru.setId( oracle.express.idl.util.WstringHelper.Java2SQL( _stub, _recurDefStru.id ) );
             _genRecurDefStru.setBaseindex( oracle.express.idl.util.ShortHelper.Java2SQL( _stub, _recurDefStru.baseIndex ) );
             _genRecurDefStru.setJoineeindex( oracle.express.idl.util.ShortHelper.Java2SQL( _stub, _recurDefStru.joineeIndex ) );
             _genRecurDefStru.setComparisonindex( oracle.express.idl.util.ShortHelper.Java2SQL( _stub, _recurDefStru.comparisonIndex ) );
             _genRecurDefStru.setParentindex( oracle.express.idl.util.ShortHelper.Java2SQL( _stub, _recurDefStru.parentIndex ) );
             _genRecurDefStru.setComparisonrule( oracle.express.idl.ExpressOlapiDataSourceModule.ComparisonRuleEnumHelper.Java2SQL( _stub, _recurDefStru.comparisonRule ) );
             _genRecurDefStru.setParentsfirst( oracle.express.idl.util.BooleanHelper.Java2SQL( _stub, _recurDefStru.parentsFirst ) );
             _genRecurDefStru.setParentsrestrictedtobase( oracle.express.idl.util.BooleanHelper.Java2SQL( _stub, _recurDefStru.parentsRestrictedToBase ) );
             _genRecurDefStru.setVisible( oracle.express.idl.util.BooleanHelper.Java2SQL( _stub, _recurDefStru.visible ) );
             _genRecurDefStru.setMaxiterations( oracle.express.idl.util.IntegerHelper.Java2SQL( _stub, _recurDefStru.maxIterations ) );
      }
      catch (Exception error)
      {
        throw new OlapiException(error);
      }
      OlapiTracer.leave("RecursiveJoinDefinitionStructHelper.Java2SQL");
      return (_genRecurDefStru);
    }

    /**
     * Reads one struct from the stream. The leading byte is a presence flag: 0 yields null and no
     * further bytes are read. Any other value, not only 1, means that ten field values follow.
     */
    public static RecursiveJoinDefinitionStruct SQL2Java(  InterfaceStub _stub, OlapiStreamable _oistream )
    {
       OlapiTracer.enter("RecursiveJoinDefinitionStructHelper.SQL2Java");
       RecursiveJoinDefinitionStruct _recurDefStru = null;
       
       try
       {
         byte exists = oracle.express.idl.util.ByteHelper.SQL2Java( _stub, _oistream );
        
         if (0 != exists)
         {
           _recurDefStru = new RecursiveJoinDefinitionStruct();
        
           
           // The read order must match the write order in the stream Java2SQL below: id,
           // baseIndex, joineeIndex, comparisonIndex, parentIndex, comparisonRule, parentsFirst,
           // parentsRestrictedToBase, visible, maxIterations. Swapping two lines here without the
           // same swap there shifts every later field, for example reading joineeIndex's bytes
           // into baseIndex.
           _recurDefStru.id = oracle.express.idl.util.WstringHelper.SQL2Java( _stub, _oistream );
           _recurDefStru.baseIndex = oracle.express.idl.util.ShortHelper.SQL2Java( _stub, _oistream );
           _recurDefStru.joineeIndex = oracle.express.idl.util.ShortHelper.SQL2Java( _stub, _oistream );
           _recurDefStru.comparisonIndex = oracle.express.idl.util.ShortHelper.SQL2Java( _stub, _oistream );
           _recurDefStru.parentIndex = oracle.express.idl.util.ShortHelper.SQL2Java( _stub, _oistream );
           _recurDefStru.comparisonRule = oracle.express.idl.ExpressOlapiDataSourceModule.ComparisonRuleEnumHelper.SQL2Java( _stub, _oistream );
           _recurDefStru.parentsFirst = oracle.express.idl.util.BooleanHelper.SQL2Java( _stub, _oistream );
           _recurDefStru.parentsRestrictedToBase = oracle.express.idl.util.BooleanHelper.SQL2Java( _stub, _oistream );
           _recurDefStru.visible = oracle.express.idl.util.BooleanHelper.SQL2Java( _stub, _oistream );
           _recurDefStru.maxIterations = oracle.express.idl.util.IntegerHelper.SQL2Java( _stub, _oistream );
         }
       }
       catch (Exception error )
       {
         throw new OlapiException(error);
       }
       OlapiTracer.leave("RecursiveJoinDefinitionStructHelper.SQL2Java");
       return (_recurDefStru);
    }

    /**
     * Writes one struct to the stream, or only the flag byte 0 for null, so the reader above
     * returns null for it. This method has no try/catch, unlike the other three. An exception from
     * a helper therefore reaches the caller unwrapped, and the leave trace is skipped.
     */
    public static void Java2SQL(  InterfaceStub _stub, OlapiStreamable _oostream, 
                                  RecursiveJoinDefinitionStruct _recurDefStru)
    {
      OlapiTracer.enter("RecursiveJoinDefinitionStructHelper.Java2SQL");
      if (null == _recurDefStru)
      {
        oracle.express.idl.util.ByteHelper.Java2SQL( _stub, _oostream, (byte)0 );
      }
      else
      {
        // Flag 1 marks a present struct. A non-null struct therefore produces the byte 1, then the
        // id, the four shorts, the rule, the three booleans and the integer.
        oracle.express.idl.util.ByteHelper.Java2SQL( _stub, _oostream, (byte)1);
                                 
             oracle.express.idl.util.WstringHelper.Java2SQL( _stub, _oostream, _recurDefStru.id );
             oracle.express.idl.util.ShortHelper.Java2SQL( _stub, _oostream, _recurDefStru.baseIndex );
             oracle.express.idl.util.ShortHelper.Java2SQL( _stub, _oostream, _recurDefStru.joineeIndex );
             oracle.express.idl.util.ShortHelper.Java2SQL( _stub, _oostream, _recurDefStru.comparisonIndex );
             oracle.express.idl.util.ShortHelper.Java2SQL( _stub, _oostream, _recurDefStru.parentIndex );
             oracle.express.idl.ExpressOlapiDataSourceModule.ComparisonRuleEnumHelper.Java2SQL( _stub, _oostream, _recurDefStru.comparisonRule );
             oracle.express.idl.util.BooleanHelper.Java2SQL( _stub, _oostream, _recurDefStru.parentsFirst );
             oracle.express.idl.util.BooleanHelper.Java2SQL( _stub, _oostream, _recurDefStru.parentsRestrictedToBase );
             oracle.express.idl.util.BooleanHelper.Java2SQL( _stub, _oostream, _recurDefStru.visible );
             oracle.express.idl.util.IntegerHelper.Java2SQL( _stub, _oostream, _recurDefStru.maxIterations );
      }
      OlapiTracer.leave("RecursiveJoinDefinitionStructHelper.Java2SQL");
    }
  }
