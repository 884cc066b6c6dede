/*
 * Supplies Polish text for the error and status keys, picked by getBundle for the pl language from
 * this ListResourceBundle subclass.
 */
package oracle.express.resource;

import java.util.ListResourceBundle;

public final class ExpressBundle_pl extends ListResourceBundle {
    /**
     * Returns the shared static table itself; the base class reads it lazily, on the first key
     * lookup.
     */
    public Object[][] getContents () {
        return _contents;
    }
    private static final Object[][] _contents = {

        /** Error Strings
         */
        {"ErrorDescription", "{0}: {1}, {2} w {3}"},
        {"ErrorStack", "Klasa b\u0142\u0119du: {0}\nOpisy b\u0142\u0119" +
            "d\u00f3w serwera:\n{1}"},
        {"Olapi", "OLAPI"},
        {"CorbaSystem", "System CORBA"},
        {"UnknownError", "Nieznany b\u0142\u0105d"},
        {"ExpressFailure", "Express - niepowodzenie"},
        {"ExpressFatal", "Express - b\u0142\u0105d krytyczny"},
        {"ExpressTerminate", "Express - przerwanie"},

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
        {"Generic", "Og\u00f3lny"},
        {"NullStatus", "Status NULL"},
    };
}
