package oracle.express;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.express.idl.ExpressModule.DomainEnum;
import oracle.express.idl.ExpressModule.ErrorDescriptionStruct;
import oracle.express.idl.ExpressModule.ErrorTypeEnum;
import oracle.olapi.HasLocalizedMessage;

/**
 * This class encapsulates error information occurring on the server.  
 * This class is a manually specified class representing the 
 * olapi.idl specified struct ErrorDescription. 
 **/
public class ErrorDescription
  implements HasLocalizedMessage, Serializable
{
  /**
   * The wrapped server struct. Every getter reads straight from it, so a null struct fails on the
   * first call, not at construction.
   */
  ErrorDescriptionStruct _errorDescriptionStruct;
  
  /**
   * Package-private: instances are built by ErrorStack from the entries of an ExpressException.
   */
  ErrorDescription(ErrorDescriptionStruct errorDescriptionStruct)
  {
    _errorDescriptionStruct = errorDescriptionStruct;
  }
 
  public final String getMessage()
  {
    return _errorDescriptionStruct.message;
  }
  
  public final String getSource()
  {
    return _errorDescriptionStruct.source;
  }
  
  /**
   * _DOMAIN_FIRST and _DOMAIN_LAST bracket the domain codes 0..14. Keep _DOMAIN_LAST equal to the
   * highest code when adding a domain.
   */
  private static final int _DOMAIN_FIRST = 0;
  /**
   * Indicates an error occurring in a general domain affecting
   * the entire server such as multithreading.
   **/
  public static final int DOMAIN_ENG =  0;
  /**
  * Indicates an error occurring in the metadata provide
  **/
  public static final int DOMAIN_MDP =  1;
  /**
  * Indicates an error occurring in the orders engine
  **/
  public static final int DOMAIN_OES =  2;
  /**
  * Indicates an error occurring in the expression evaluation engine
  **/
  public static final int DOMAIN_ECM =  3;
  /**
  * Indicates an error occurring in the dataprovider factory
  **/
  public static final int DOMAIN_DPR =  4;
  /**
  * Indicates an error occurring in a transaction
  **/
  public static final int DOMAIN_TRN =  5;
  /**
  * Indicates an error occurring in object definition
  **/
  public static final int DOMAIN_DEF =  6;
  /**
  * Indicates an error occurring in a cursor
  * a term borrowed from sql
  **/
  public static final int DOMAIN_CUR =  7;
  /**
  * Indicates an error occurring in datatable splitter
  **/
  public static final int DOMAIN_SPL      =  8;
  /**
  * Indicates an error occurring in datatable control
  **/
  public static final int DOMAIN_CTL  =  9;
  /**
  * Indicates an error occurring in the dimension initialization
  * phase of loading a workspace containing a multidimensional dataset
  **/
  public static final int DOMAIN_INI =  10;
  /**
  * Indicates an error occurring in a query analyzer script
  **/
  public static final int DOMAIN_SCO =  11;
  /**
  * Indicates an error occurring in a dataiterator
  **/
  public static final int DOMAIN_INT =  12;
  /**
  * Indicates an error occurring in the server selection mechanism
  **/
  public static final int DOMAIN_SEL =  13;
  /**
  * Indicates an error occurring in expression analysis
  **/
  public static final int DOMAIN_EXP =  14;
  private static final int _DOMAIN_LAST = 14;
  
  /**
   * Maps the struct's DomainEnum to the int codes above and returns -1 for any value not listed.
   * The chain calls equals on the domain, so a null domain throws NullPointerException.
   */
  public final int getDomain()
  {
    if (_errorDescriptionStruct.domain.equals
	(DomainEnum.ENG))
    {
      return DOMAIN_ENG;
    }
    else if (_errorDescriptionStruct.domain.equals
	(DomainEnum.MDP))
    {
      return DOMAIN_MDP;
    }
    else if (_errorDescriptionStruct.domain.equals
	(DomainEnum.OES))
    {
      return DOMAIN_OES;
    }
    else if (_errorDescriptionStruct.domain.equals
	(DomainEnum.ECM))
    {
      return DOMAIN_ECM;
    }
    else if (_errorDescriptionStruct.domain.equals
	(DomainEnum.DPR))
    {
      return DOMAIN_DPR;
    }
    else if (_errorDescriptionStruct.domain.equals
	(DomainEnum.TRN))
    {
      return DOMAIN_TRN;
    }
    else if (_errorDescriptionStruct.domain.equals
	(DomainEnum.DEF))
    {
      return DOMAIN_DEF;
    }
    else if (_errorDescriptionStruct.domain.equals
	(DomainEnum.CUR))
    {
      return DOMAIN_CUR;
    }
    else if (_errorDescriptionStruct.domain.equals
	(DomainEnum.SPL))
    {
      return DOMAIN_SPL;
    }
    else if (_errorDescriptionStruct.domain.equals
	(DomainEnum.CTL))
    {
      return DOMAIN_CTL;
    }
    else if (_errorDescriptionStruct.domain.equals
	(DomainEnum.INI))
    {
      return DOMAIN_INI;
    }
    else if (_errorDescriptionStruct.domain.equals
	(DomainEnum.SCO))
    {
      return DOMAIN_SCO;
    }
    else if (_errorDescriptionStruct.domain.equals
	(DomainEnum.ITR))
    {
      // The enum value is ITR but the int constant is DOMAIN_INT, and its resource key is "INT".
      return DOMAIN_INT;
    }
    else if (_errorDescriptionStruct.domain.equals
	(DomainEnum.SEL))
    {
      return DOMAIN_SEL;
    }
    else if (_errorDescriptionStruct.domain.equals
	(DomainEnum.EXP))
    {
      return DOMAIN_EXP;
    }
    else
    {
      // -1 lies outside 0..14, so _domainToString gives null for it.
      return -1;
    }
  }
  
  private static final int _ERROR_TYPE_FIRST = 0;
  /**
  * The default error type for a Java Exception.
  **/
  public static final int ERROR_TYPE_GENERIC = 0;
  /**
  * Indicates a null status is received from a C routine.
  **/
  public static final int ERROR_TYPE_NULL_STATUS = 1;
  private static final int _ERROR_TYPE_LAST = 1;
  
  /**
  * This is a manual method that converts the contained struct's errorType
  * attribute to the integer form.  If it is an unrecognized type, -1
  * is returned.
  **/
  public final int getErrorType()
  {
    // Same rule as getDomain: anything other than GENERIC or NULL_STATUS gives -1.
    if (_errorDescriptionStruct.errorType.equals
	(ErrorTypeEnum.GENERIC)) 
    {
      return ERROR_TYPE_GENERIC;
    }
    else if (_errorDescriptionStruct.errorType.equals
	(ErrorTypeEnum.NULL_STATUS)) 
    {
      return ERROR_TYPE_NULL_STATUS;
    }
    else
    {
      return -1;
    }
  }
  
  /**
   * Fills placeholders {0} to {3} of the "ErrorDescription" pattern in this order: domain,
   * message, type, source. An unknown domain or type gives a null argument, which MessageFormat
   * prints as "null".
   */
  public String getLocalizedMessage(Locale locale)
  {
    /*
     * 0 => Domain
     * 1 => Message
     * 2 => Error Type
     * 3 => Source
     */
    final Object[] messageFormatArguments
      = new Object[4];
    
    final ResourceBundle resourceBundle
      = ResourceBundleHelper._getResourceBundle(locale);
    messageFormatArguments[0]
      = _domainToString(getDomain(), locale);
    messageFormatArguments[1]
	  = getMessage();
    messageFormatArguments[2]
      = _errorTypeToString(getErrorType(), locale);
    messageFormatArguments[3] 
      = getSource();
    
    // The server message is passed as an argument, not as the pattern, so braces or quotes in it
    // are printed as they are.
    final String retval
      = MessageFormat.format(resourceBundle.getString
          ("ErrorDescription"), messageFormatArguments);
    
    return retval;
  }
  
  public String getLocalizedMessage()
  {
    return getLocalizedMessage(Locale.getDefault());
  }
  
  /**
   * Uses the default locale and loads the bundle, so a missing bundle or key makes toString throw
   * MissingResourceException.
   */
  public final String toString()
  { return getLocalizedMessage(); }
  
  /**
   * Resource keys are the three-letter domain names. Codes outside the switch, including -1, give
   * null, not an exception.
   */
  private static final String _domainToString
      (final int domain, final Locale locale)
  {
    String retval;
    final ResourceBundle resourceBundle
      = ResourceBundleHelper._getResourceBundle(locale);
      
    switch(domain)
    {
      case DOMAIN_ENG:
        retval = resourceBundle.getString("ENG");
        break;
      case DOMAIN_MDP:
        retval = resourceBundle.getString("MDP");
        break;
      case DOMAIN_OES:
        retval = resourceBundle.getString("OES");
        break;
      case DOMAIN_ECM:
        retval = resourceBundle.getString("ECM");
        break;
      case DOMAIN_DPR:
        retval = resourceBundle.getString("DPR");
        break;
      case DOMAIN_TRN:
        retval = resourceBundle.getString("TRN");
        break;
      case DOMAIN_DEF:
        retval = resourceBundle.getString("DEF");
        break;
      case DOMAIN_CUR:
        retval = resourceBundle.getString("CUR");
        break;
      case DOMAIN_SPL:
        retval = resourceBundle.getString("SPL");
        break;
      case DOMAIN_CTL:
        retval = resourceBundle.getString("CTL");
        break;
      case DOMAIN_INI:
        retval = resourceBundle.getString("INI");
        break;
      case DOMAIN_SCO:
        retval = resourceBundle.getString("SCO");
        break;
      case DOMAIN_INT:
        retval = resourceBundle.getString("INT");
        break;
      case DOMAIN_SEL:
        retval = resourceBundle.getString("SEL");
        break;
      case DOMAIN_EXP:
        retval = resourceBundle.getString("EXP");
        break;
      default:
        retval = null;
    }
    
    return retval;
  }
  
  /**
   * Keys are "Generic" and "NullStatus". Any other code, including -1, gives null.
   */
  private static final String _errorTypeToString
      (final int errorType, final Locale locale)
  {
    String retval;
    final ResourceBundle resourceBundle
      = ResourceBundleHelper._getResourceBundle(locale);
      
    switch(errorType)
    {
      case ERROR_TYPE_GENERIC:
        retval = resourceBundle.getString("Generic");
        break;
      case ERROR_TYPE_NULL_STATUS:
        retval = resourceBundle.getString("NullStatus");
        break;
      default:
        retval = null;
    }
    
    return retval;
  }
}
