package oracle.express.resource;

import java.util.ListResourceBundle;

public final class ExpressBundle_th extends ListResourceBundle {
    /**
     * Called by ListResourceBundle when it first needs a key; it returns the static table, which
     * the base class turns into a lookup map.
     */
    public Object[][] getContents () {
        return _contents;
    }
    /**
     * The placeholders stay ASCII inside the escaped text: ErrorDescription keeps {0}, {1}, {2}
     * and then {3} after a word, and ErrorStack keeps {0} before the first \n and {1} after the
     * second, so callers passing four and two arguments get every slot filled.
     */
    private static final Object[][] _contents = {

        /** Error Strings
         */
        {"ErrorDescription", "{0}: {1}, {2} \u0e17\u0e35\u0e48 {3}"},
        {"ErrorStack", "\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e02\u0e2d\u0e07\u0e04" +
            "\u0e25\u0e32\u0e2a: {0}\n\u0e23\u0e32\u0e22\u0e25\u0e30\u0e40\u0e2d\u0e35\u0e22\u0e14\u0e02\u0e49" +
            "\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e02\u0e2d\u0e07\u0e40\u0e0b\u0e34\u0e23\u0e4c\u0e1f" +
            "\u0e40\u0e27\u0e2d\u0e23\u0e4c:\n{1}"},
        {"Olapi", "OLAPI"},
        {"CorbaSystem", "\u0e23\u0e30\u0e1a\u0e1a CORBA"},
        {"UnknownError", "\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e17\u0e35\u0e48" +
            "\u0e44\u0e21\u0e48\u0e17\u0e23\u0e32\u0e1a\u0e2a\u0e32\u0e40\u0e2b\u0e15\u0e38"},
        {"ExpressFailure", "Express \u0e17\u0e33\u0e07\u0e32\u0e19\u0e25\u0e49\u0e21\u0e40\u0e2b\u0e25" +
            "\u0e27"},
        {"ExpressFatal", "Express \u0e40\u0e01\u0e34\u0e14\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e" +
            "\u0e25\u0e32\u0e14\u0e23\u0e49\u0e32\u0e22\u0e41\u0e23\u0e07"},
        {"ExpressTerminate", "\u0e2a\u0e34\u0e49\u0e19\u0e2a\u0e38\u0e14\u0e01\u0e32\u0e23\u0e17\u0e33" +
            "\u0e07\u0e32\u0e19\u0e02\u0e2d\u0e07 Express"},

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
        {"Generic", "\u0e17\u0e31\u0e48\u0e27\u0e44\u0e1b"},
        {"NullStatus", "\u0e2a\u0e16\u0e32\u0e19\u0e30\u0e40\u0e1b\u0e47\u0e19\u0e19\u0e31\u0e25"},
    };
}
