/*
 * Supplies Italian text for the error and status message keys through Java's ListResourceBundle,
 * which ResourceBundle.getBundle picks by the _it suffix for an Italian locale; the table is built
 * once and then served as a key-to-string map.
 */
package oracle.express.resource;

import java.util.ListResourceBundle;

public final class ExpressBundle_it extends ListResourceBundle {
    public Object[][] getContents () {
        return _contents;
    }
    /**
     * Each row is a {key, value} pair, and with arguments a, b, c, d the ErrorDescription pattern
     * formats as "a: b, c in d".
     */
    private static final Object[][] _contents = {

        /** Error Strings
         */
        {"ErrorDescription", "{0}: {1}, {2} in {3}"},
        {"ErrorStack", "Classe di errore: {0}\nDescrizioni errore server:\n{1}"},
        {"Olapi", "OLAPI"},
        {"CorbaSystem", "Sistema CORBA"},
        {"UnknownError", "Errore sconosciuto"},
        {"ExpressFailure", "Errore di Express"},
        {"ExpressFatal", "Errore irreversibile di Express"},
        {"ExpressTerminate", "Interruzione di Express"},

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
        {"Generic", "Generico"},
        {"NullStatus", "Stato NULL"},
    };
}
