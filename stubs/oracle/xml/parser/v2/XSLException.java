// Stand-in for the outside XML parser's oracle.xml.parser.v2.XSLException: the error of a bad
// XPath expression given to XMLNode.selectNodes.
package oracle.xml.parser.v2;

/**
 * An XPath expression could not be evaluated.
 */
public class XSLException extends Exception
{
  /**
   * Makes the exception with the given message.
   */
  public XSLException(String message)
  {
    super(message);
  }
}
