package oracle.olapi.metadata;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import oracle.olapi.HasLocalizedMessage;

public class InvalidMetadataException
    extends RuntimeException
    implements HasLocalizedMessage
{

    private HashMap _idToErrorMessageList = new HashMap(); // maps Object to ArrayList of Strings
    private boolean _hasMoreErrors = false;

    /**
     * Entries errorObjects[i] and errorMessages[i] are paired by index. Repeated IDs collect their
     * messages in arrival order.
     */
    public InvalidMetadataException(oracle.express.idl.ExpressModule.InvalidMetadataException iex) {

        // set up the more-errors flag
        _hasMoreErrors = iex.hasMoreErrors;


        // copy the error messages into the error map
        for (int i=0; i<iex.errorObjects.length; i++) {
            if (!_idToErrorMessageList.containsKey(iex.errorObjects[i])) {
                _idToErrorMessageList.put(iex.errorObjects[i], new ArrayList());
            }
            ((List) _idToErrorMessageList.get(iex.errorObjects[i])).add(iex.errorMessages[i]);
        }
    }


    /* Different ways to retrieve the errors in the metadata
     */
    public Set getInvalidObjectIds() {
        // This returns the map's live key set, not a copy.
        return _idToErrorMessageList.keySet();
    }

    public List getErrorMessages(String id) {
        // For a known ID the stored list itself is returned. For an unknown ID a new empty list is
        // returned, never null.
        List messages = (List) _idToErrorMessageList.get(id);
        if (messages == null) {
            // in case there aren't any errors, return an empty list
            messages = new ArrayList(); // empty list
        }
        return messages;
    }

    public List getErrorMessages(MetadataObject mo) {
        return getErrorMessages(mo.getID());
    }

    public boolean hasMoreErrors() {
        return _hasMoreErrors;
    }


    /* Localized messages
     */
        
    public String getLocalizedMessage(Locale lcl)
    {
        String errorText = ResourceBundleHelper._getResourceBundle(lcl).getString("MetadataErrorHeader");
        String error2 = ResourceBundleHelper._getResourceBundle(lcl).getString("MetadataError_2");
        String errorMessageFormat = errorText;
        // Output is the header, then one MetadataError_2 line per message with arguments (object
        // ID, message). ID order follows HashMap iteration, not the server's order.
        for (Iterator it = _idToErrorMessageList.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            String objId = (String)e.getKey();
            for (Iterator it2 = ((List) e.getValue()).iterator(); it2.hasNext();) {
                String message = (String) it2.next();
                Object[] messageArgs = {objId, message};

                // concatenate between the 2 messages
                errorMessageFormat += MessageFormat.format(error2, messageArgs);
            }
        }

        // A trailer is added when the server reported that it truncated the list.
        if (this.hasMoreErrors()) {
            errorMessageFormat += ResourceBundleHelper._getResourceBundle(lcl).getString("MetadataHasMoreErrors");
        }


        return errorMessageFormat;
    }

    /**
     * Get a localized message describing the nature of the exception.
     *
     * @returns the error message as a string
     */
    public String getLocalizedMessage() {
        // toString also goes through this, so printing the exception yields localized text.
        return getLocalizedMessage(Locale.getDefault());
    }

    /**
     * Get the exception as a string.
     *
     * @returns the exception as a string
     */
    public String toString() {
        // Use the Locale in effect on entry for this invocation
        return getLocalizedMessage();
    }
}
