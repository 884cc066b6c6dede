package oracle.olapi.metadata;

import java.text.MessageFormat;
import java.util.Locale;

import oracle.olapi.HasLocalizedMessage;

/**
 * The message ID is both the plain exception message and the resource key for the localized text.
 */
public class MetadataFactoryException
    extends RuntimeException
    implements HasLocalizedMessage
{

    private String _messageID;
    private Object[] _params;
    
    public MetadataFactoryException(String messageID){
        super(messageID);
        _messageID = messageID;
    }
    public MetadataFactoryException(String messageID, String param1){
        super(messageID);
        _messageID = messageID;
        _params = new Object[] {param1};
    }
    public MetadataFactoryException(String messageID, String param1, String param2){
        super(messageID);
        _messageID = messageID;
        _params = new Object[] {param1, param2};
    }
    public MetadataFactoryException(String messageID, String param1, String param2, String param3){
        super(messageID);
        _messageID = messageID;
        _params = new Object[] {param1, param2, param3};
    }
    
    /**
     * Get a localized message describing the nature of the exception.
     * 
     * @returns the error message as a string
     */    
    public String getLocalizedMessage(Locale lcl){
        // Parameters fill the resource pattern. With the one-argument constructor _params stays
        // null, and placeholders are left as written.
        return MessageFormat.format(ResourceBundleHelper._getResourceBundle(lcl).getString(_messageID),_params);
    }
    /**
     * Get a localized message describing the nature of the exception.
     * 
     * @returns the error message as a string
     */    
    public String getLocalizedMessage(){
        return getLocalizedMessage(Locale.getDefault());
    }

    /**
     * Get the exception as a string.
     * 
     * @returns the exception as a string
     */    
    public String toString(){
        // Use the Locale in effect on entry for this invocation
        return getLocalizedMessage();
    }

}
