package oracle.express;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.express.idl.ExpressModule.ErrorClassEnum;
import oracle.express.idl.ExpressModule.ExpressException;
import oracle.olapi.HasLocalizedMessage;

/**
 * This class encapsulates a stack of error information occurring 
 * on the server.  This class is a manually specified class representing 
 * the olapi.idl specified struct ErrorStack.
 **/
public final class ErrorStack
  implements HasLocalizedMessage, Serializable
{
  /**
   * The wrapped exception. Its errorDescriptions array must be non-null before
   * getErrorDescriptions is first called.
   */
  private ExpressException _e;
  /**
   * Built lazily and cached. It stays null until getErrorDescriptions runs.
   */
  private List /* ErrorDescription */ _errorDescriptions;
  
  public ErrorStack(ExpressException e)
  {
    _e = e;
  }
  
  
  /**
   * Builds the list on first use in the server's array order and wraps it as unmodifiable. There
   * is no locking, so concurrent first calls may each build an equal list, and the last assignment
   * wins.
   */
  public final List getErrorDescriptions()
  {
    if (_errorDescriptions==null)
    {
      ArrayList list=new ArrayList(_e.errorDescriptions.length);
      for(int i=0;i<_e.errorDescriptions.length;i++)
	list.add(new ErrorDescription(_e.errorDescriptions[i]));
      _errorDescriptions=Collections.unmodifiableList(list);
    }
    return _errorDescriptions;
  }
  
  private static final int _ERROR_CLASS_FIRST = 0;
  /**
   * Indicates the error occurred when executing OLAPI code.
   * These errors are normally an IllegalArgument, IllegalType, 
   * IllegalAccess, etc.
   **/
  public static final int ERROR_CLASS_OLAPI =  0;
  /**
  * Indicates that a self explaining CORBA system exception
  * occurred, such as TRANSACTION_REQUIRED, TRANSACTION_ROLLEDBACK,etc.
  * Also indicates that a CORBA SystemException has not been 
  * recognized and handled gracefully.  Note that there shall not be
  * any such situation in normal operation.  
  **/
  public static final int ERROR_CLASS_CORBA_SYSTEM  =  1;
  /**
  * This indicates an error occurred but in an Exception that was not 
  * recognized.  Note that there shall not be any such situation in
  * normal operation.
  **/
  public static final int ERROR_CLASS_UNKNOWN_ERROR  =  2;
  /**
  * Encapsulates the expression engines failure ExpressFailure exception
  **/ 
  public static final int ERROR_CLASS_EXPRESS_FAILURE   =  3;
  /**
  * Encapsulates the expression engines failure ExpressFatal exception
  **/
  public static final int ERROR_CLASS_EXPRESS_FATAL =  4;
  /**
  * Encapsulate the server initiated expression engines ExpressTerminate
  * exception in order to terminate the client connection.
  **/
  public static final int ERROR_CLASS_EXPRESS_TERMINATE     =  5;
  private static final int _ERROR_CLASS_LAST = 5;
  
  /**
   * Returns -1 for any ErrorClassEnum value not listed. _errorClassToString turns -1 into null.
   */
  public final int getErrorClass()
  {
    if (_e.errorClass.equals(ErrorClassEnum.OLAPI))
    {
      return ERROR_CLASS_OLAPI;
    }
    else if(_e.errorClass.equals(ErrorClassEnum.CORBA_SYSTEM))
    {
      return ERROR_CLASS_CORBA_SYSTEM;
    }
    else if(_e.errorClass.equals(ErrorClassEnum.UNKNOWN_ERROR))
    {
      return ERROR_CLASS_UNKNOWN_ERROR;
    }
    else if(_e.errorClass.equals(ErrorClassEnum.EXPRESS_FAILURE))
    {
      return ERROR_CLASS_EXPRESS_FAILURE;
    }
    else if(_e.errorClass.equals(ErrorClassEnum.EXPRESS_FATAL))
    {
      return ERROR_CLASS_EXPRESS_FATAL;
    }
    else if(_e.errorClass.equals(ErrorClassEnum.EXPRESS_TERMINATE))
    {
      return ERROR_CLASS_EXPRESS_TERMINATE;
    }
    else
    {
      return -1;
    }
  }
  
  /**
   * Fills {0} with the class name and {1} with every description, each followed by a newline. An
   * empty stack gives "" for {1}, and a non-empty one ends in a newline.
   */
  public String getLocalizedMessage(Locale locale)
  {
    /*
     * 0 => Error Class
     * 1 => ErrorDescriptions
     */
    final Object[] messageFormatArguments
      = new Object[2];
    
    final ResourceBundle resourceBundle
      = ResourceBundleHelper._getResourceBundle(locale);
    
    messageFormatArguments[0]
      = _errorClassToString(getErrorClass(), locale);
    
    final StringBuffer errorDescriptionsBuffer
      = new StringBuffer();
    
    for(final Iterator itor
	  = getErrorDescriptions().iterator() ; itor.hasNext() ; )
    {
      final ErrorDescription errorDescription
	= (ErrorDescription)itor.next();
	
      errorDescriptionsBuffer.append
        (errorDescription.getLocalizedMessage(locale));
      
      errorDescriptionsBuffer.append("\n");
    }
    
    messageFormatArguments[1]
      = errorDescriptionsBuffer.toString();
    
    final String retval
      = MessageFormat.format
          (resourceBundle.getString("ErrorStack")
          , messageFormatArguments);
    
    return retval;
  }
  
  public String getLocalizedMessage()
  {
    return getLocalizedMessage(Locale.getDefault());
  }

  public final String toString()
  { return getLocalizedMessage(); }
  
  /**
   * Codes outside 0..5, including -1, give null instead of a resource lookup.
   */
  private static final String _errorClassToString
      (final int errorClass, final Locale locale)
  {
    String retval;
    final ResourceBundle resourceBundle
      = ResourceBundleHelper._getResourceBundle(locale);
      
    switch(errorClass)
    {
      case ERROR_CLASS_OLAPI:
        retval = resourceBundle.getString("Olapi");
        break;
      case ERROR_CLASS_CORBA_SYSTEM:
        retval = resourceBundle.getString("CorbaSystem");
        break;
      case ERROR_CLASS_UNKNOWN_ERROR:
        retval = resourceBundle.getString("UnknownError");
        break;
      case ERROR_CLASS_EXPRESS_FAILURE:
        retval = resourceBundle.getString("ExpressFailure");
        break;
      case ERROR_CLASS_EXPRESS_FATAL:
        retval = resourceBundle.getString("ExpressFatal");
        break;
      case ERROR_CLASS_EXPRESS_TERMINATE:
        retval = resourceBundle.getString("ExpressTerminate");
        break;
      default:
        retval = null;
    }
    
    return retval;
  }
}
