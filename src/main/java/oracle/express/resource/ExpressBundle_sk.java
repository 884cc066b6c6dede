/*
 * Supplies Slovak text for the error and status keys for the sk language, with the same key set as
 * the other locale tables so each lookup finds a value here.
 */
package oracle.express.resource;

import java.util.ListResourceBundle;

public final class ExpressBundle_sk extends ListResourceBundle {
    public Object[][] getContents () {
        return _contents;
    }
    /**
     * With arguments a, b, c, d ErrorDescription formats as "a: b, c pri d"; ErrorStack puts {0}
     * on the first line and the text for {1} after the second \n.
     */
    private static final Object[][] _contents = {

        /** Error Strings
         */
        {"ErrorDescription", "{0}: {1}, {2} pri {3}"},
        {"ErrorStack", "Trieda chyby: {0}\nPopisy ch\u00fdb servera:\n{1}"},
        {"Olapi", "OLAPI"},
        {"CorbaSystem", "Syst\u00e9m CORBA"},
        {"UnknownError", "Nezn\u00e1ma chyba"},
        {"ExpressFailure", "Zlyhanie Express"},
        {"ExpressFatal", "Kritick\u00e1 chyba Express"},
        {"ExpressTerminate", "Ukon\u010denie Express"},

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
        {"Generic", "Generick\u00e9"},
        {"NullStatus", "Nulov\u00fd stav"},
    };
}
