// Part of the stand-in for the outside XML parser oracle.xml.parser.v2: makes the JDK's DOM nodes
// into XMLNodes. Each node gets one proxy implementing its DOM interface and XMLNode (XMLDocument
// for the document); the proxy passes DOM calls to the node, unwrapping node arguments and
// wrapping the nodes, node lists and maps it returns, and does print and selectNodes with JAXP.
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Entity;
import org.w3c.dom.EntityReference;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Notation;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;

/**
 * The proxy behaviour of XMLNodes over JDK DOM nodes.
 */
class NodeHandler implements InvocationHandler
{
  /** User-data key under which a node keeps its proxy, so a node has one XMLNode only. */
  private static final String PROXY_KEY = "oracle.xml.parser.v2.XMLNode";

  /** The DOM interface of each node type, by Node.getNodeType(). */
  private static final Class[] NODE_TYPES = { null, Element.class, Attr.class, Text.class,
    CDATASection.class, EntityReference.class, Entity.class, ProcessingInstruction.class,
    Comment.class, XMLDocument.class, DocumentType.class, DocumentFragment.class, Notation.class };

  private Object _target;

  private NodeHandler(Object target)
  {
    _target = target;
  }

  /**
   * Returns a new non-validating, namespace-unaware document builder.
   */
  static DocumentBuilder newDocumentBuilder()
  {
    try
    {
      return DocumentBuilderFactory.newInstance().newDocumentBuilder();
    }
    catch (ParserConfigurationException e)
    {
      throw new IllegalStateException(e.toString());
    }
  }

  /**
   * Returns the XMLNode of a node, a wrapping NodeList or NamedNodeMap of a list or map, and o
   * itself else.
   */
  static Object wrap(Object o)
  {
    if (o instanceof Node)
    {
      Node node = (Node) o;
      Object proxy = node.getUserData(PROXY_KEY);
      if (proxy == null)
      {
        proxy = newProxy(o, new Class[] { NODE_TYPES[node.getNodeType()], XMLNode.class });
        node.setUserData(PROXY_KEY, proxy, null);
      }
      return proxy;
    }
    if (o instanceof NodeList)
      return newProxy(o, new Class[] { NodeList.class });
    if (o instanceof NamedNodeMap)
      return newProxy(o, new Class[] { NamedNodeMap.class });
    return o;
  }

  private static Object newProxy(Object target, Class[] interfaces)
  {
    return Proxy.newProxyInstance(NodeHandler.class.getClassLoader(), interfaces,
                                  new NodeHandler(target));
  }

  /**
   * Returns the JDK object behind a proxy, and o itself else.
   */
  private static Object unwrap(Object o)
  {
    if (o != null && Proxy.isProxyClass(o.getClass())
        && Proxy.getInvocationHandler(o) instanceof NodeHandler)
      return ((NodeHandler) Proxy.getInvocationHandler(o))._target;
    return o;
  }

  public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
  {
    String name = method.getName();
    if (method.getDeclaringClass() == XMLNode.class && name.equals("print"))
    {
      print((PrintWriter) args[0]);
      return null;
    }
    if (method.getDeclaringClass() == XMLNode.class && name.equals("selectNodes"))
      return selectNodes((String) args[0]);
    if (method.getDeclaringClass() == XMLDocument.class && name.equals("setVersion"))
    {
      ((Document) _target).setXmlVersion((String) args[0]);
      return null;
    }
    if (args != null)
    {
      for (int i = 0; i < args.length; i++)
        args[i] = unwrap(args[i]);
    }
    try
    {
      Object result = method.invoke(_target, args);
      // A JDK element or document is its own child list, so a NodeList result is wrapped as one.
      if (result != null && method.getReturnType() == NodeList.class)
        return newProxy(result, new Class[] { NodeList.class });
      return wrap(result);
    }
    catch (InvocationTargetException e)
    {
      throw e.getCause();
    }
  }

  private void print(PrintWriter out) throws IOException
  {
    try
    {
      TransformerFactory.newInstance().newTransformer().transform(
        new DOMSource((Node) _target), new StreamResult(out));
    }
    catch (TransformerException e)
    {
      throw new IOException(e.toString());
    }
    out.flush();
  }

  private Object selectNodes(String xpath) throws XSLException
  {
    try
    {
      return wrap(XPathFactory.newInstance().newXPath().evaluate(xpath, _target,
                                                                  XPathConstants.NODESET));
    }
    catch (XPathExpressionException e)
    {
      throw new XSLException(e.toString());
    }
  }
}
