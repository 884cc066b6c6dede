/*
 * Public entry point: parses XML text or a reader into a DOM document, finds a Datadescriptors
 * element and creates one Source for each child of its List element. Each reader owns a Providers
 * registry, to which metadata providers are added, and a BaseElementFactory built on it. Every
 * node is wrapped in a DefinitionNodeContext whose create calls back into this reader, so nested
 * nodes run through the same handler chain. Source nodes are handled only when their provider is
 * registered by the time getSources runs.
 */
package oracle.express.olapi.replay;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.NoSuchElementException;

import oracle.express.mdm.MdmMetadataProvider;
import oracle.olapi.data.source.Source;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *
 *  DefinitionReader
 *    the class you want to call.
 **/
public class DefinitionReader
{
  public static final String TOPELEMENT = "Datadescriptors";


  public DefinitionReader() 
  {
    setup();
    // With a null factory, getFactory falls back to the shared OracleXMLDocumentFactory instance
    // on each call.
    factory = null;
  }

  public DefinitionReader(XMLDocumentFactory factory) 
  {
    setup();
    this.factory = factory;
  }

  /**
   * Every constructor reaches this, directly or through this(...), so each reader gets its own
   * registry and chain.
   */
  private void setup()
  {
    providers = new Providers();
    firstHandler = new BaseElementFactory(providers);
  }


  public DefinitionReader(MdmMetadataProvider mdp)
  {
    this();
    addMetadataProvider(mdp);
  }

  public DefinitionReader(MdmMetadataProvider mdp, XMLDocumentFactory factory)
  {
    this(factory);
    addMetadataProvider(mdp);
  }

  public DefinitionReader(MdmMetadataProvider[] mdps, XMLDocumentFactory factory)
  {
    this(factory);
    addMetadataProviders(mdps);
  }


  private XMLDocumentFactory getFactory() 
  {
    return factory != null ? factory : OracleXMLDocumentFactory.getInstance();
  }

  public void addMetadataProviders(MdmMetadataProvider[] mdps)
  {
    for (int i = 0; i < mdps.length; i++)
    {
      providers.addMetadataProvider(mdps[i]);
    }
  }

  public void addMetadataProvider(MdmMetadataProvider mdp)
  {
    providers.addMetadataProvider(mdp);
  }


  public Source[] getSources(String XMLSrc, String topElementName) throws IOException, NestedNodeContextException
  {
    Reader in = new StringReader(XMLSrc);
    return getSources(in, topElementName);
  }

  public Source[] getSources(java.io.Reader reader, String topElementName) throws IOException, NestedNodeContextException, NoSuchElementException
  {
    Document doc = getFactory().parse(reader);
    return getSources(doc, topElementName);
  }

  public Source[] getSources(Document doc, String topElementName) throws NestedNodeContextException, NoSuchElementException
  {
    Element rootElement = doc.getDocumentElement();


    try
    {
      // A null or empty name keeps the document root. Otherwise the first node the selection
      // returns becomes the root, and any failure, an empty selection too, is reported as a
      // missing element.
      if (topElementName != null && topElementName.length() != 0)
      {
        NodeList List = getFactory().selectNodes(rootElement , topElementName);
        rootElement = (Element)List.item(0);
        if (rootElement == null)
        {
          throw new NoSuchElementException();
        }
      }
    } catch (Exception e)
    {
      // Every failure becomes a message naming the requested element; the original exception is
      // not kept.
      throw new NoSuchElementException(new StringBuffer("XML Element '")
        .append(topElementName)
        .append("' not found.").toString());
    }
    return getSources(rootElement);
  }
  
  /**
   * The element must itself be named Datadescriptors. Each child of List is created on its own; a
   * child that fails leaves null at its index while the rest continue. A NullPointerException from
   * the selection leaves res null, so the method then returns null instead of an array.
   */
  public Source[] getSources(Element element) throws NestedNodeContextException, NoSuchElementException
  {
    Source[] res = null;

    if (!TOPELEMENT.equals(element.getNodeName()))
    {
      throw new NoSuchElementException(new StringBuffer("XML tag '")
        .append(TOPELEMENT)
        .append("' not found.").toString());
    }
    try
    {
      NodeList List = getFactory().selectNodes(element , "List/*");
      res = new Source[List.getLength()];

      for (int i = 0; i < res.length; i++)
      {
        try 
        {
          Element e = (Element)List.item(i);
          res[i] = (Source)(new DefinitionNodeContext(this, e, getFactory())).create();
        } catch (Exception exc) {
          res[i] = null; 
        }
      }
    } catch (NullPointerException ignore) 
    { }
    return res;
  }

  private static class DefinitionNodeContext extends NodeContext
  {
    private final DefinitionReader reader;

    public  DefinitionNodeContext(DefinitionReader reader, Node node, XMLDocumentFactory factory) throws NullSourceNodeException
    {
      super(node, factory);
      this.reader = reader;
    }

    /**
     * Appends the ID when it is non-empty, e.g. a node named Alias with ID 7 gives "Alias[id=7]".
     */
    public String getNodeName()
    {
      StringBuffer sb = new StringBuffer();
      sb.append(super.getNodeName());
      String id = getID();
      if (id.length() != 0)
      {
        sb.append(new StringBuffer("[id=").append(id).append("]").toString());
      }

      return sb.toString();
    }
        

    public Object create() throws InvalidSourceNodeException
    {
      return reader._create(this);
    }

    /**
     * Children get the same wrapper, so their create also goes through this reader's handler
     * chain.
     */
    protected NodeContext createNode(Node newNode) throws InvalidSourceNodeException, NullSourceNodeException
    {
      return new DefinitionNodeContext(reader, newNode, _factory);
    }
  }

  /**
   * Hands the node to the head of the BaseElementFactory chain.
   */
  private Object _create(NodeContext node) throws InvalidSourceNodeException
  {
    Object res = firstHandler.create(node);    
    return res;
  }

  static class InvalidNodeException extends Exception
  {
    private Node node;
    private String required;
    private final DefinitionReader reader;

    public InvalidNodeException(DefinitionReader reader, Node node, String required)
    {
      this.reader = reader;
      this.node = node;
      this.required = required;
    }

    public Node getNode()
    {
      return node;
    }

    public String getRequiredNode()
    {
      return required;
    }

    /**
     * Yields, e.g., "Invalid node X encountered. Expected is Y" from the node's name and the
     * required name.
     */
    public String toString()
    {
      StringBuffer sb = new StringBuffer();
      sb.append("Invalid node ");
      sb.append(node.getNodeName());
      sb.append(" encountered. Expected is ");
      sb.append(required);

      return sb.toString();
    }
  }
  
  private Providers providers = null;
  private ElementFactory firstHandler = null;
  private XMLDocumentFactory factory = null;
  
}
