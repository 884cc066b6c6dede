// Stand-in for the database server: the metadata provider of a data provider, answering the
// calls of GenMetadataProviderInterface (getID, getMetadataCLOB). Its objects are the elements of
// metadata.xml in the session's data folder, one per object, keyed by their MdmID.
package standin.server;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.OlapiStreamable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A metadata provider object of a stand-in session.
 */
class MetadataProviderServant extends Servant
{
  /** The file of the data folder that holds the metadata. */
  static final String METADATA_FILE = "metadata.xml";

  private static final AtomicInteger PROVIDERS = new AtomicInteger();

  private String _id = "standin.mp" + PROVIDERS.incrementAndGet();
  private Map _objects;
  private Set _delivered = new HashSet();

  /** Makes a metadata provider object of session. */
  MetadataProviderServant(Session session)
  {
    super(session, "ExpressMdmModule::MetadataProviderInterface");
  }

  /**
   * Answers getID and getMetadataCLOB: one MdmMetadata document of the requested objects that
   * this provider has not delivered yet; an unknown ID gives the engine's error.
   */
  void invoke(String method, OlapiStreamable in, OlapiStreamable out) throws ExpressException, IOException
  {
    if (method.equals("getID"))
      getSession().writeWstring(out, _id);
    else if (method.equals("getMetadataCLOB"))
      getSession().writeWstring(out, getMetadata(readIDs(in)));
    else
      throw noMethod(method);
  }

  /** Reads a WstringSequence as WstringSequenceHelper writes it. */
  private String[] readIDs(OlapiStreamable in) throws IOException
  {
    String[] ids = new String[0];
    if (ByteHelper.SQL2Java(getSession().getStub(), in) != 0)
      ids = new String[IntegerHelper.SQL2Java(getSession().getStub(), in)];
    for (int i = 0; i < ids.length; i++)
      ids[i] = getSession().readWstring(in);
    return ids;
  }

  /** Returns the document of the objects of ids not delivered yet, and counts them delivered. */
  private synchronized String getMetadata(String[] ids) throws ExpressException
  {
    Map objects = getObjects();
    for (int i = 0; i < ids.length; i++)
      if (!objects.containsKey(ids[i]))
        throw error("no metadata object " + ids[i]);
    try
    {
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      Element root = doc.createElement("MdmMetadata");
      doc.appendChild(root);
      for (int i = 0; i < ids.length; i++)
        if (_delivered.add(ids[i]))
          root.appendChild(doc.importNode((Node) objects.get(ids[i]), true));
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
      StringWriter text = new StringWriter();
      transformer.transform(new DOMSource(doc), new StreamResult(text));
      return text.toString();
    }
    catch (Exception e)
    {
      throw error("cannot write metadata: " + e);
    }
  }

  /** Returns the elements of the metadata file by MdmID, gathered on the first call. */
  private Map getObjects() throws ExpressException
  {
    if (_objects == null)
    {
      Element root = getSession().getDataFile(METADATA_FILE, "metadata");
      _objects = new HashMap();
      for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling())
        if (node instanceof Element)
          _objects.put(((Element) node).getAttribute("MdmID"), node);
    }
    return _objects;
  }
}
