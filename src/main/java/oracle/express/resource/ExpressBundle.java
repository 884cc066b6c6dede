package oracle.express.resource;

import java.util.ListResourceBundle;

/**
 * Base (English) entries for the Express message keys, used when no bundle matches the locale.
 * Every locale bundle holds the same keys.
 */
public final class ExpressBundle extends ListResourceBundle {
    /**
     * ListResourceBundle reads this array to build its key lookup.
     */
    public Object[][] getContents () {
        return _contents;
    }
    /**
     * A key added here must be added to every locale bundle too; the {n} fields are filled in
     * order from the caller's arguments.
     */
    private static final Object[][] _contents = {

        /** Error Strings
         */
        {"ErrorDescription", "{0}: {1}, {2} in {3}"},
        {"ErrorStack", "Error class: {0}\nServer error descriptions:\n{1}"},
        {"Olapi", "OLAPI"},
        {"CorbaSystem", "CORBA system"},
        {"UnknownError", "Unknown error"},
        {"ExpressFailure", "Express failure"},
        {"ExpressFatal", "Express fatal error"},
        {"ExpressTerminate", "Express terminated"},

        /* Facility strings
         */
        {"ENG", "ENG"},
        {"MDP", "MDP"},
        {"OES", "OES"},
        {"ECM", "ECM"},
        {"DPR", "DPR"},
        {"TRN", "TRN"},
        {"DEF", "DEF"},
        {"CUR", "CUR"},
        {"SPL", "SPL"},
        {"CTL", "CTL"},
        {"INI", "INI"},
        {"SCO", "SCO"},
        {"INT", "INT"},
        {"SEL", "SEL"},
        {"EXP", "EXP"},

        /** Generic component status
         */
        {"Generic", "Generic"},
        {"NullStatus", "Null status"},
    };
}
