package oracle.express.idl.util;

import oracle.sql.CLOB;

/**
 * Moves a whole text through a CLOB, for the calls that pass XML as a CLOB parameter.
 */
public class ClobStreamHelper
{
  private ClobStreamHelper()
  {
  }

  /**
   * Returns the whole content of the CLOB as a string.
   */
  public static String SQL2Java(InterfaceStub stub, CLOB clob)
  {
    OlapiTracer.enter("ClobStreamHelper.SQL2Java");
    String result = new ClobStream(clob).readAll();
    OlapiTracer.leave("ClobStreamHelper.SQL2Java");
    return result;
  }

  /**
   * Returns a temporary CLOB on the stub's connection holding the text of the writer and of the
   * writers chained after it.
   */
  public static CLOB Java2SQL(InterfaceStub stub, XMLWriter xmlw)
  {
    OlapiTracer.enter("ClobStreamHelper.Java2SQL");
    StringBuffer text = new StringBuffer();
    // A null xmlw skips the loop, so an empty text is written.
    for (XMLWriter writer = xmlw; null != writer; writer = writer.getNextXMLWriter())
    {
      // Segments and writers are appended in order; the CLOB text is their plain concatenation,
      // with no separators.
      StringBuffer[] segments = writer.getSegmentedStrings();
      for (int i = 0; i < segments.length; i++)
        text.append(segments[i]);
    }
    ClobStream stream = new ClobStream(stub.getOlapiConnection());
    // The whole text is built in memory before one write.
    stream.writeAll(text.toString());
    OlapiTracer.leave("ClobStreamHelper.Java2SQL");
    return stream.getCLOB();
  }
}
