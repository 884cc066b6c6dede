/*
 * Supplies Norwegian text for the error and status keys under the no language code, served by
 * ListResourceBundle from one static table.
 */
package oracle.express.resource;

import java.util.ListResourceBundle;

public final class ExpressBundle_no extends ListResourceBundle {
    public Object[][] getContents () {
        return _contents;
    }
    /**
     * Facility codes map to themselves, so they print the same in every locale while still going
     * through the bundle lookup; with arguments a, b, c, d ErrorDescription gives "a: b, c ved d".
     */
    private static final Object[][] _contents = {

        /** Error Strings
         */
        {"ErrorDescription", "{0}: {1}, {2} ved {3}"},
        {"ErrorStack", "Feilklasse: {0}\nBeskrivelser av tjenerfeil:\n{1}"},
        {"Olapi", "OLAPI"},
        {"CorbaSystem", "CORBA-system"},
        {"UnknownError", "Ukjent feil"},
        {"ExpressFailure", "Express-feil"},
        {"ExpressFatal", "Kritisk Express-feil"},
        {"ExpressTerminate", "Express-avslutning"},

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
        {"Generic", "Generisk"},
        {"NullStatus", "Null-status"},
    };
}
