/*
 * Turns a Definition node into an object and records it in the shared SourceCache under the node's
 * ID, which is where references later find it. The object comes from a nested DefinitionFactory,
 * whose chain covers named metadata Sources, constant lists, ranges and Sources derived from other
 * Sources. Derived handlers create their operand nodes recursively through NodeContext.create, so
 * nested definitions and references resolve depth first. Constant lists are gathered into a typed
 * array and passed through MethodExecutor to SourceTypeDataProvider. Its create overloads, one per
 * element type, unbox wrappers into primitive arrays for the DataProvider.
 */
package oracle.express.olapi.replay;

import java.lang.reflect.Array;
import java.util.Enumeration;

import oracle.olapi.data.source.DataProvider;
import oracle.olapi.data.source.Source;

class DefinitionHandler extends SourceHandler
{
  public DefinitionHandler(XMLNodeHandler next, Providers p, SourceCache cache)
  {
    super(next);
    _providers = p;
    _cache = cache;
    // Each DefinitionHandler has its own nested factory, built on the same Providers it was given.
    handlers = new DefinitionFactory(_providers);
  }
  private Providers _providers;
  private SourceCache _cache;
  private ElementFactory handlers;
  
  protected String getType()
  {
    return "Definition";
  }
  
  /**
   * Only the first child of the Definition is used. The result is put in the cache before it is
   * returned, so any later Ref with the same ID gets this same object.
   */
  protected Object doHandle(NodeContext node) throws SourceNodeNotFoundException, InvalidSourceNodeException
  {
    String id = node.getID();
    NodeContext c = node.getFirstChild();
    Object o = handlers.create(c);
    _cache.put(id, o);
    return o;
  }
  
  private class DefinitionFactory extends ElementFactory 
  {
    public DefinitionFactory(Providers p)
    {
      super(p);
    }
    
    /**
     * ValueHandler is the head of this chain and SourceDefinitionHandler ends it with a null next.
     */
    protected XMLNodeHandler initHandlers()
    {
      SourceDefinitionHandler sourceDefinitionHandler = new SourceDefinitionHandler(null);
      DynamicHandler dynamicHandler = new DynamicHandler(sourceDefinitionHandler);
      JoinHandler joinHandler = new JoinHandler(dynamicHandler);
      RangeHandler rangeHandler = new  RangeHandler(joinHandler);
      ConstantListHandler constantListHandler = new ConstantListHandler(rangeHandler); 
      AliasHandler aliasHandler = new AliasHandler(constantListHandler);
      DistinctHandler distinctHandler = new DistinctHandler(aliasHandler);
      ExtractHandler extractHandler = new ExtractHandler(distinctHandler);
      PositionHandler positionHandler = new PositionHandler(extractHandler);
      ValueHandler valueHandler = new ValueHandler(positionHandler);
      return valueHandler;
      // add new handlers above
    }

    private class SourceDefinitionHandler extends SourceHandler
    {
      public SourceDefinitionHandler(XMLNodeHandler next)
      {
        super(next);
      }
      
      protected String getType()
      {
        return "Source";
      }
      
      /**
       * Accepts a Source node only when its MetadataProvider text names a provider registered in
       * Providers. Any exception while checking, such as a missing MetadataProvider child,
       * declines the node instead of failing.
       */
      protected boolean canHandle(NodeContext node)
      {
        try
        {
          boolean bCan = super.canHandle(node);
          if (bCan) 
          {
            // only handle the node if its metadata provider is registered
            String MDPID = getProviderID(node);
            return getProviders().getMetadataProvider(MDPID) != null;
          }
        } catch (Exception e)
        { 
          return false; 
        }
        return false;
      }
      
     
      protected Object doHandle(NodeContext node) throws SourceNodeNotFoundException
      {
        // The Source is looked up by the provider ID together with the node's PersistentID text.
        return getProviders().getSourceByName(getProviderID(node), getPersistentID(node));
      }
      
      protected String getProviderID(NodeContext node) throws SourceNodeNotFoundException
      {
        return node.find("MetadataProvider").getText();
      }
      
      protected String getPersistentID(NodeContext node) throws SourceNodeNotFoundException
      {
        return node.find("PersistentID").getText();
      }
    }// SourceDefinitionHandler

    private class ConstantListHandler extends SourceHandler
    {
      public ConstantListHandler(XMLNodeHandler next)
      {
        super(next);
        // Wraps the data provider once when the chain is built; every constant list in the
        // document goes through this wrapper.
        sourceProvider = new SourceTypeDataProvider(getProviders().getDataProvider());
      }
      private SourceTypeDataProvider sourceProvider;
      
      
      protected String getType()
      {
        return "ConstantList";
      }
      
      
      
      protected Object doHandle(NodeContext node) throws InvalidSourceNodeException
      {
        try
        {
          // the list node
          NodeContext elements = node.find("Elements/List");
          // all children  
          Enumeration constantNodes = elements.getChildEnumeration();
          Object constantListing = null;
          // we need a list object in order to call the reflection explicitly
          // therefore we build the list and then call the SourceTypeDataProvider create().
          int i = 0;
          // The array size comes from getChildrenCount while the index follows the enumeration, so
          // the two must agree or Array.set fails with an index out of range.
          while (constantNodes.hasMoreElements())
          {
            Object constant = ((NodeContext)constantNodes.nextElement()).create(); 
            if (constantListing == null)
            { 
              // we need this the first time we know the size (=number of elements of the list)
              int count = elements.getChildrenCount();
              // The array is typed as Source[] for Source elements, else by the first element's class,
              // so a later non-Source element of another class makes Array.set fail. An empty list leaves the array null.
              constantListing =  java.lang.reflect.Array.newInstance(constant instanceof Source ? Source.class : constant.getClass(), count);
            }
            // now fill our List[]
            java.lang.reflect.Array.set(constantListing, i++, constant);
          }
          // The array's runtime type decides which create overload applies, e.g. three Integer
          // elements give Integer[3] and then an int[] list. Any exception, thrown here or
          // earlier, is wrapped in InvalidSourceNodeException.
          Source src = (Source) MethodExecutor.invoke(sourceProvider, "create", new Object[] {constantListing});
          return src;
        } catch (SourceNodeNotFoundException e)
        {
          throw new InvalidSourceNodeException(getClass(), node, e);
        } catch (Exception e) {
          throw new InvalidSourceNodeException(getClass(), node, e);
        }
      }
      
      
    } // ConstantListHandler

    private class RangeHandler extends SourceHandler
    {
      public RangeHandler(XMLNodeHandler next)
      {
        super(next);
      }
      
      
      protected String getType()
      {
        return "Range";
      }
      
      
      /**
       * Bottom and Top each create their first child; both go, with the method name
       * createRangeSource, to Providers.create.
       */
      protected Object doHandle(NodeContext node) throws NestedException
      {
        Object bottom = node.find("Bottom").getFirstChild().create();
        Object top = node.find("Top").getFirstChild().create();
        return getProviders().create("createRangeSource", bottom, top);
      }
      
    } // RangeHandler
    
  } // DefinitionFactory

  /**
   * Alias, Distinct, Extract and Position differ only in the node name they report and the single
   * Source method they apply to the created Base Source.
   */
  class AliasHandler extends BaseSourceHandler
  {
    
    public AliasHandler(XMLNodeHandler next)
    {
      super(next);
    }
    
    protected String getType()
    {
      return "Alias";
    }
    
    
    protected Source doMakeFromBase(Source source)
    {
      return source.alias();
    }
  } // AliasHandler

  class DistinctHandler extends BaseSourceHandler
  {
    
    public DistinctHandler(XMLNodeHandler next)
    {
      super(next);
    }
    
    protected String getType()
    {
      return "Distinct";
    }
    
    
    protected Source doMakeFromBase(Source source)
    {
      return source.distinct();
    }
  } // DistinctHandler

  class ExtractHandler extends BaseSourceHandler
  {
    
    public ExtractHandler(XMLNodeHandler next)
    {
      super(next);
    }
    
    protected String getType()
    {
      return "Extract";
    }
    
    
    protected Source doMakeFromBase(Source source)
    {
      return source.extract();
    }
  } // ExtractHandler 

  class PositionHandler extends BaseSourceHandler
  {
    
    public PositionHandler(XMLNodeHandler next)
    {
      super(next);
    }
    
    protected String getType()
    {
      return "Position";
    }
    
    
    protected Source doMakeFromBase(Source source)
    {
      return source.position();
    }
    
  } // PositionHandler

  class ValueHandler extends SourceHandler
  {
    
    public ValueHandler(XMLNodeHandler next)
    {
      super(next);
    }
    
    protected String getType()
    {
      return "Value";
    }
    
    
    /**
     * The paths name the first child of Base and of Input; the result is base.value(input). A
     * missing child becomes InvalidSourceNodeException, while a child that is not a Source fails
     * the cast with an unwrapped ClassCastException.
     */
    public Object doHandle(NodeContext node) throws NestedNodeContextException
    {
      try
      {
        NodeContext tmpCtx = node.find("Base/*[1]");
        Source baseSrc = (Source)tmpCtx.create();
        tmpCtx = node.find("Input/*[1]");
        Source inSrc = (Source)tmpCtx.create();
        return baseSrc.value(inSrc);
        
      } catch (SourceNodeNotFoundException e)
      {
        throw new InvalidSourceNodeException(getClass(), node, e);
      }
    }
    
    
  } // ValueHandler 

  class DynamicHandler extends SourceHandler
  {
    
    public DynamicHandler(XMLNodeHandler next)
    {
      super(next);
    }
    
    protected String getType()
    {
      return "Dynamic";
    }
    
    
    /**
     * Only the first child of Current is created, and that object is returned unchanged.
     */
    protected Object doHandle(NodeContext node) throws NestedException
    {
      NodeContext tmpCtx = node.find("Current");
      return tmpCtx.getFirstChild().create();
    }
    
  } // DynamicHandler

  /**
   * Adapts wrapper arrays to the DataProvider's createListSource overloads. Boolean, Double,
   * Float, Integer and Short arrays are unboxed element by element into primitive arrays, so a
   * null element throws NullPointerException. String and Source arrays go straight through.
   */
  class SourceTypeDataProvider 
  {
    private DataProvider dp = null;
    
    public SourceTypeDataProvider(DataProvider dp)
    {
      this.dp = dp;
    }
    
    
    public Source create(Boolean[] bldata)
    {
      boolean[] data = new boolean[bldata.length];
      for (int i = 0; i < data.length; i++)
      {
        data[i] = bldata[i].booleanValue();
      }
      return dp.createListSource(data);
    }
    
    public Source create(Double[] dbdata)
    {
      double[] data = new double[dbdata.length];
      for (int i = 0; i < data.length; i++)
      {
        data[i] = dbdata[i].doubleValue();
      }
      return dp.createListSource(data);
    }
    
    public Source create(Float[] fdata)
    {
      float[] data = new float[fdata.length];
      for (int i = 0; i < data.length; i++)
      {
        data[i] = fdata[i].floatValue();
      }
      return dp.createListSource(data);
    }
    
    public Source create(Integer[] idata)
    {
      int[] data = new int[idata.length];
      for (int i = 0; i < data.length; i++)
      {
        data[i] = idata[i].intValue();
      }
      return dp.createListSource(data);
    }
    
    public Source create(Short[] shdata)
    {
      short[] data = new short[shdata.length];
      for (int i = 0; i < data.length; i++)
      {
        data[i] = shdata[i].shortValue();
      }
      return dp.createListSource(data);
    }
    
    public Source create(String[] data) 
    {
      return dp.createListSource(data);
    }
    
    public Source create(Source[] data) 
    {
      return dp.createListSource(data);
    }
    
  } // SourceTypeDataProvider

} // DefinitionHandler
