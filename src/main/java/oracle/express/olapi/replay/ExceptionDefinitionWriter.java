/*
 * Serializes a Source's definition to XML, appends an Error element describing a Throwable, and
 * hands the resulting text to an OutputHandler. write drives the flow: the DefinitionWriter builds
 * the document, makeExceptionElement adds the class name, message and stack trace, the factory
 * from the writer's parameters prints it to a string, and the handler stores it. A process-wide
 * default instance is built once at class load from a system property naming the handler class and
 * an optional constructor argument. It stays null when the property is absent or setup fails.
 * dispatch uses the writer held by the Source's data provider, not the default.
 */
package oracle.express.olapi.replay;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Constructor;

import oracle.express.olapi.data.full.ExpressDataProvider;
import oracle.olapi.data.source.Source;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ExceptionDefinitionWriter {
  public static final String DEFAULTPACKAGE = "oracle.express.olapi.replay";

  /**
   * The name of the System property used to configure the default ExceptionDefinitionWriter.
   * Its value has the form handler[:argument], naming the OutputHandler class (unqualified names
   * are looked up in DEFAULTPACKAGE) and an optional string passed to its constructor.
   */
  public static final String DEFAULT_DEFINITION_WRITER = "oracle.olapi.exceptiondefinitionwriter";

  /**
   * Set during class initialization, so the system property must be in place before this class is
   * first used; later changes to the property have no effect on it.
   */
  private static ExceptionDefinitionWriter _default = _createDefaultInstance();

  private DefinitionWriter _writer;
  private OutputHandler _handler;

  /**
   * Both collaborators are required and checked here, so write can use them without null checks.
   */
  public ExceptionDefinitionWriter(DefinitionWriter writer, OutputHandler handler) throws NullPointerException {
    if (writer == null || handler == null)
      throw new NullPointerException();

    _writer = writer;
    _handler = handler;
  }



  /**
   * Any exception from building, printing or handing off the document is caught and dropped, so
   * reporting one error never raises another to the caller.
   */
  public void write(Source source, Throwable e) {
    try
    {
      // generate XML
      Document document = _writer.createDocument(DefinitionWriter.toCollection(source));
      // add error definition to XML
      document.getDocumentElement().insertBefore(makeExceptionElement(document, e), null);

      // write XML to string
      StringWriter sw = new StringWriter();
      // The document is rendered fully into memory first, so the handler receives one complete
      // string.
      _writer.getParameters().getXMLDocumentFactory().print(document, sw);

      // finally, write XML ErrorDefinition using our Output Handler
      String text = sw.toString();
      sw = null;

      _handler.write(text);
    }
    catch (Exception ex)
    {
    }
  }

  /**
   * Each part is added in its own try block, so a failure building one part leaves the others in
   * place, and the element is returned even when parts are missing.
   */
  protected Element makeExceptionElement(Document document, Throwable e) {
    XMLFactory xmlFactory = new XMLFactory(document);

    // add error definition to XML
    Element element = xmlFactory.createElement("Error");
    try
    {
      element.setAttributeNode(xmlFactory.createAttribute("class", e.getClass().getName()));
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }

    try
    {
      element.appendChild(xmlFactory.createCDATAElement("Message", e.getMessage()));
    }
    catch (Exception ex)
    {
    }

    try
    {
      element.appendChild(xmlFactory.createCDATAElement("Stacktrace", getStackTrace(e)));
    }
    catch (Exception ex)
    {
    }

    return element;
  }

  /**
   * Captures the full printStackTrace output, including any causes; the PrintWriter has autoflush
   * off, so it is flushed before the buffer is read.
   */
  private String getStackTrace(Throwable th) {
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw, false);
    th.printStackTrace(pw);
    pw.flush();

    return sw.toString();
  }

  public DefinitionWriter getDefinitionWriter() {
    return _writer;
  }

  /**
   * Null when the system property was unset or the handler could not be created.
   */
  public static ExceptionDefinitionWriter getDefaultInstance() {
    return _default;
  }

  /**
   * The Source's data provider must be an ExpressDataProvider; any exception along this chain,
   * such as a failed cast or a null writer, is swallowed.
   */
  public static void dispatch(Source source, Exception e) {
    try
    {
      ((ExpressDataProvider) source.getDataProvider()).getExceptionDefinitionWriter().write(source, e);
    }
    catch (Exception ex)
    {
    }
  }

  private static ExceptionDefinitionWriter _createDefaultInstance() {
    ExceptionDefinitionWriter ret = null;

    try
    {
      // fetch the ExceptionDefinitionWriter spec from system properties
      // no spec -> null ExceptionDefinitionWriter
      String si = System.getProperty(DEFAULT_DEFINITION_WRITER);
     
      if (si != null)
      {
        String type;
        String loc;
        OutputHandler handler;

        // Splits at the first colon only, so the argument may itself contain colons:
        // "pkg.Handler:a:b" gives type "pkg.Handler" and argument "a:b"; with no colon the
        // argument is "".
        int position = si.indexOf(':');
        if (position < 0)
        {
          type = si;
          loc = "";
        }
        else
        {
          type = si.substring(0, position);
          loc = si.substring(position + 1);
        }
        // A null handler makes the constructor throw NullPointerException, which the catch below
        // absorbs, leaving the default null.
        handler = loadOutputHandler(type, loc);
        ret = new ExceptionDefinitionWriter(new DefinitionWriter(), handler);
      }
    }
    catch (Exception e)
    {
    }
    catch (Throwable thr)
    {
    }

    return ret;
  }

  /**
   * Names without a dot are qualified with DEFAULTPACKAGE, so "FileOutputHandler" becomes
   * "oracle.express.olapi.replay.FileOutputHandler". A constructor taking one String is preferred
   * and receives loc; otherwise the no-argument constructor is used and loc is ignored. Any
   * failure, including neither constructor existing, returns null.
   */
  protected static OutputHandler loadOutputHandler(String type, String loc) {
    try
    {
      // load class
      String className = type;
      if (className.indexOf('.') < 0)
        className = DEFAULTPACKAGE + "." + type;
      Class cl = Class.forName(className);
      // locate a (str) constructor
      Constructor co = null;
      Object[] iargs = null;
      try
      {
        co = cl.getConstructor(new Class[] { String.class });
        iargs = new Object[] { loc };
      }
      catch (NoSuchMethodException nsme)
      {
        try
        {
          co = cl.getConstructor(new Class[] {});
          iargs = new Object[0];
        }
        catch (NoSuchMethodException nsme2)
        {
        }
      }

      return (OutputHandler) co.newInstance(iargs);
    }
    catch (Exception ex)
    {
    }

    return null;
  }
}
