/*
 * Builds the chain of handlers that turns replayed XML nodes into objects: literal values,
 * fundamental, empty and void Sources, definitions and references. initHandlers links DataHandler,
 * FundamentalHandler, VoidSourceHandler, EmptySourceHandler, DefinitionHandler and RefHandler,
 * each constructed with the one after it as its next handler. The factory's SourceCache is shared
 * by two of them. DefinitionHandler stores each object it creates under the node's ID. RefHandler
 * looks IDs up there, and on a miss it locates and creates the definition itself. Literal values
 * are built by reflection through a single-String constructor of a small fixed set of classes.
 */
package oracle.express.olapi.replay;

import java.lang.reflect.Constructor;

import oracle.olapi.data.source.FundamentalMetadataProvider;
import oracle.olapi.data.source.Source;

class BaseElementFactory extends ElementFactory
{
  BaseElementFactory(Providers p)
  {
    super(p);
  }
  
  /**
   * Shared by the DefinitionHandler and the RefHandler created in initHandlers; keys are node IDs.
   */
  private SourceCache cache = new SourceCache();
  
  /**
   * Returns the head of the chain, DataHandler; RefHandler is last and gets null as its next
   * handler.
   */
  protected XMLNodeHandler initHandlers()
  {    
    RefHandler refHandler = new RefHandler(null);
    DefinitionHandler definitionHandler = new DefinitionHandler(refHandler, getProviders(), cache);
    EmptySourceHandler emptySourceHandler = new EmptySourceHandler(definitionHandler); 
    VoidSourceHandler voidSourceHandler = new VoidSourceHandler(emptySourceHandler);
    FundamentalHandler fundamentalHandler = new FundamentalHandler(voidSourceHandler);
    return new DataHandler(fundamentalHandler);
  }
  
  class RefHandler extends SourceHandler
  {
    public RefHandler(XMLNodeHandler next)
    {
      super(next);
    }
    
    protected String getType()
    {
      return "Ref";
    }
    
    
    /**
     * A miss in the cache, including a null stored value, falls back to finding the defining node
     * and creating it, so a reference can be resolved even when its definition has not been
     * created yet.
     */
    public Object doHandle(NodeContext node) throws NestedNodeContextException
    {
      Object o = null;
      o = cache.get(node.getID());
      if (o == null)
      {
        NodeContext tmp = node.findDefinition();
        o = tmp.create();
      }
      
      return o;
    }
    
  } // RefHandler

  private  class EmptySourceHandler extends SourceHandler
  {
    private oracle.olapi.data.source.Source emptySource = null; 
    
    
    public EmptySourceHandler(XMLNodeHandler next)
    {
      super(next);
      // Resolved once when the chain is built rather than per node, so the fundamental metadata
      // provider must already be reachable at construction.
      emptySource = getProviders().getFundamentalMetadataProvider().getEmptyDataType().getSource();
    }
    
    protected String getType()
    {
      return "Emptysource";
    }
    
    protected Object doHandle(NodeContext node)
    {
      return emptySource;  // A single Empty Source for the whole doc
    }
    
  } // EmptySourceHandler

  private class VoidSourceHandler extends SourceHandler
  {
    private oracle.olapi.data.source.Source voidSource = null;
    
    
    public VoidSourceHandler(XMLNodeHandler next)
    {
      super(next);
      // Same eager lookup as the empty Source: one Void Source per handler, fetched at
      // construction.
      voidSource = getProviders().getFundamentalMetadataProvider().getVoidDataType().getSource();
    }
    
    protected String getType()
    {
      return "Voidsource";
    }
    
    
    protected Object doHandle(NodeContext node)
    {
      return voidSource;  // A single Void Source for the whole doc
    }
    
  } // VoidSourceHandler

  private class FundamentalHandler extends SourceHandler
  {
    private oracle.olapi.data.source.FundamentalMetadataProvider fmdp = null;
    
    
    public FundamentalHandler(XMLNodeHandler next)
    {
      super(next);
      fmdp = getProviders().getFundamentalMetadataProvider();
    }
    
    protected String getType()
    {
      return "Fundamental";
    }
    
    
    protected Object doHandle(NodeContext node) throws SourceNodeNotFoundException
    {
      Object o = null;
      String FundamentalName = null;
        
      // The lookup key joins the two child texts with '!', e.g. FundamentalType "A" and
      // FundamentalName "B" give "A!B"; a missing child throws SourceNodeNotFoundException.
      FundamentalName = node.find("FundamentalType").getText()+"!"+node.find("FundamentalName").getText();
      o = fmdp.getMetadataObject(FundamentalName).getSource();
          
      
      return o;
    }
    
  } // FundamentalHandler

  class DataHandler extends SourceHandler
  {
    public DataHandler(XMLNodeHandler next)
    {
      super(next);
    }
    
    protected String getType()
    {
      return "Data";
    }
    
    
    /**
     * The class attribute must exactly name one of VALUE_CLASSES, and the node text goes to that
     * class's String constructor, e.g. class "java.lang.Integer" with text "42" yields Integer 42.
     * Any failure, such as an unlisted class or text the constructor rejects, is wrapped in
     * InvalidSourceNodeException.
     */
    protected Object doHandle(NodeContext node) throws InvalidSourceNodeException
    {
      try 
      {
        Object o = null;
        Class c = valueClassForName(node.getAttributeByName("class"));
        // The String class is loaded on first use and kept in the static stringClass field.
        Constructor constructor = c.getConstructor(stringClass == null
                                                   ? (stringClass = classForName("java.lang.String"))
                                                   : stringClass);
        String txt = node.getText(); 
        // The String[] is itself the argument array, since it is an Object[], so txt becomes the
        // single constructor argument.
        o =  constructor.newInstance(new String[] { txt });
          
        return o;
        
      } catch (Exception e)
      {
        throw new InvalidSourceNodeException(getClass(), node, e);
      }
    }
    
  } // DataHandler

  /**
   * The only classes a Data node may name; matching is by fully qualified name.
   */
  private static final Class[] VALUE_CLASSES = { String.class, Boolean.class, Double.class,
                                                  Float.class, Integer.class, Short.class };

  /**
   * A short name such as "Double" or a null name matches nothing and ends in
   * ClassNotFoundException.
   */
  private static Class valueClassForName(String name) throws ClassNotFoundException
  {
    for (int i = 0; i < VALUE_CLASSES.length; i++)
    {
      if (VALUE_CLASSES[i].getName().equals(name))
      {
        return VALUE_CLASSES[i];
      }
    }
    throw new ClassNotFoundException(name);
  }

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so callers need
   * not declare it.
   */
  static Class classForName(String s) /* throws NoClassDefFoundError */
  {
    try
    {
      return Class.forName(s);
    } catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  /**
   * Filled lazily by DataHandler and null until then.
   */
  static Class stringClass;
  
}
