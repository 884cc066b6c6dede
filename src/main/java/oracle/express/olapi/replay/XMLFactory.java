package oracle.express.olapi.replay;

import org.w3c.dom.Attr;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Creates the nodes of one document.
 */
public class XMLFactory {

  private Document _document;

  /**
   * Creates nodes of the given document.
   */
  public XMLFactory(Document document) {
    _document = document;
  }

  /**
   * Returns a new empty element.
   */
  public Element createElement(String tag) {
    return _document.createElement(tag);
  }

  /**
   * Returns a new attribute with the value; the value is written as its text for the int and
   * boolean forms.
   */
  public Attr createAttribute(String name, String value) {
    Attr a = _document.createAttribute(name);
    // The raw text is stored; markup characters are escaped only when the document is printed.
    a.setValue(value);
    return a;
  }

  public Attr createAttribute(String name, int value) {
    // For example, 42 is stored as "42".
    return createAttribute(name, String.valueOf(value));
  }

  public Attr createAttribute(String name, boolean value) {
    // Stored as "true" or "false".
    return createAttribute(name, String.valueOf(value));
  }

  /**
   * Returns an element holding the text, for example &lt;Class&gt;text&lt;/Class&gt;.
   */
  public Element createTextElement(String tag, String text) {
    Element e = createElement(tag);
    // Unlike createCDATAElement, this text is escaped when printed.
    e.appendChild(_document.createTextNode(text));
    return e;
  }

  /**
   * Returns an element holding the text as a CDATA section, so it is written unescaped.
   */
  public Element createCDATAElement(String tag, String text) {
    Element e = createElement(tag);
    e.appendChild(_document.createCDATASection(text));
    return e;
  }

  /**
   * Returns a new comment.
   */
  public Comment createComment(String text) {
    return _document.createComment(text);
  }

  /**
   * Appends the node at the top level of the document.
   */
  public void addToDoc(Node node) {
    // A DOM document takes only one element at top level, so appending a second element throws
    // DOMException.
    _document.appendChild(node);
  }

  /**
   * Returns the document's top element.
   */
  public Element getRootElement() {
    // Null until an element has been added with addToDoc.
    return _document.getDocumentElement();
  }

}
