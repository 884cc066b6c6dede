// Stand-in for the database server: the common part of the server objects a stand-in session
// hands out by pointer. There is one subclass per served interface (ServerServant answers the
// calls of GenServerInterface, ConnectionServant those of GenConnectionInterface); a served
// interface that extends another extends its servant.
package standin.server;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.express.idl.ExpressModule.DomainEnum;
import oracle.express.idl.ExpressModule.ErrorClassEnum;
import oracle.express.idl.ExpressModule.ErrorDescriptionStruct;
import oracle.express.idl.ExpressModule.ErrorTypeEnum;
import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressOlapiDataCursorModule.InvalidIndexSpecificationException;
import oracle.express.idl.ExpressOlapiDataSourceModule.UnmatchedInputsException;
import oracle.express.idl.util.OlapiStreamable;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * A server object of a stand-in session.
 */
abstract class Servant
{
  private Session _session;
  private String _realName;
  private boolean _closed;

  /**
   * Makes the object of session whose interface has the real name realName
   * ("Module::Interface").
   */
  Servant(Session session, String realName)
  {
    _session = session;
    _realName = realName;
  }

  /** Returns the session of this object. */
  Session getSession()
  {
    return _session;
  }

  /** Returns the real name of the interface of this object. */
  String getRealName()
  {
    return _realName;
  }

  /** Returns whether this object has been closed. */
  boolean isClosed()
  {
    return _closed;
  }

  /** Closes this object: later calls on it give RemoteObjectClosedException. */
  void close()
  {
    _closed = true;
  }

  /**
   * Answers method: reads its in-arguments from in (after the target, in declaration order) and
   * writes its out values and return value to out; throws ExpressException for a method this
   * object does not have or a failure the engine reports, InvalidIndexSpecificationException for
   * a fetch outside a cursor, UnmatchedInputsException for a Source with inputs left unmatched.
   */
  abstract void invoke(String method, OlapiStreamable in, OlapiStreamable out)
    throws ExpressException, IOException, InvalidIndexSpecificationException, UnmatchedInputsException;

  /**
   * Returns the engine's error with the message.
   */
  static ExpressException error(String message)
  {
    ExpressException e = new ExpressException();
    e.errorClass = ErrorClassEnum.EXPRESS_FAILURE;
    e.errorDescriptions = new ErrorDescriptionStruct[] {
      new ErrorDescriptionStruct(message, "", DomainEnum.ENG, ErrorTypeEnum.GENERIC) };
    return e;
  }

  /**
   * Returns the root element of the ClientData document xml; one that does not parse is the
   * engine's error.
   */
  static Element parse(String xml) throws ExpressException
  {
    try
    {
      return DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(new InputSource(new StringReader(xml))).getDocumentElement();
    }
    catch (Exception e)
    {
      throw error("cannot read ClientData: " + e);
    }
  }

  /**
   * Returns the error for a method this object does not have.
   */
  ExpressException noMethod(String method)
  {
    return error(_realName + " has no method " + method);
  }
}
