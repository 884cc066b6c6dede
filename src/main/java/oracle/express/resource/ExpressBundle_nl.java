/*
 * Supplies Dutch text for the error and status keys as a ListResourceBundle chosen by getBundle
 * for the nl language.
 */
package oracle.express.resource;

import java.util.ListResourceBundle;

public final class ExpressBundle_nl extends ListResourceBundle {
    public Object[][] getContents () {
        return _contents;
    }
    /**
     * Every row is a two-element {String key, String value} array; ListResourceBundle throws if a
     * key or value is null, and a repeated key would keep only the later value.
     */
    private static final Object[][] _contents = {

        /** Error Strings
         */
        {"ErrorDescription", "{0}: {1}, {2} in {3}"},
        {"ErrorStack", "Foutklasse: {0}\nServerfoutbeschrijvingen:\n{1}"},
        {"Olapi", "OLAPI"},
        {"CorbaSystem", "CORBA-systeem"},
        {"UnknownError", "Onbekende fout"},
        {"ExpressFailure", "Express-fout"},
        {"ExpressFatal", "Fatale fout express"},
        {"ExpressTerminate", "Express is be\u00ebindigd"},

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
        {"Generic", "Algemeen"},
        {"NullStatus", "Null-status"},
    };
}
