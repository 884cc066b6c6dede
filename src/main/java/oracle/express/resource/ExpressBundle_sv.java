/*
 * Supplies Swedish text for the error and status keys under the sv language code, as a
 * ListResourceBundle whose only content is a constant table.
 */
package oracle.express.resource;

import java.util.ListResourceBundle;

public final class ExpressBundle_sv extends ListResourceBundle {
    public Object[][] getContents () {
        return _contents;
    }
    /**
     * Keys are case-sensitive Strings that must match exactly what callers pass to getString; the
     * trailing comma after the last row is legal Java and adds no empty row.
     */
    private static final Object[][] _contents = {

        /** Error Strings
         */
        {"ErrorDescription", "{0}: {1}, {2} vid {3}"},
        {"ErrorStack", "Felklass: {0}\nBeskrivningar av serverfel:\n{1}"},
        {"Olapi", "OLAPI"},
        {"CorbaSystem", "CORBA-system"},
        {"UnknownError", "Ok\u00e4nt fel"},
        {"ExpressFailure", "Express misslyckades"},
        {"ExpressFatal", "Express: allvarligt fel"},
        {"ExpressTerminate", "Express avslutas"},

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
        {"Generic", "Generell"},
        {"NullStatus", "Nullstatus"},
    };
}
