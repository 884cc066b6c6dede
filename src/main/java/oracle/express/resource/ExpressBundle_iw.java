package oracle.express.resource;

import java.util.ListResourceBundle;

public final class ExpressBundle_iw extends ListResourceBundle {
    /**
     * ListResourceBundle calls this when it first builds its lookup table, so later getString
     * calls read from that table rather than from this array.
     */
    public Object[][] getContents () {
        return _contents;
    }
    /**
     * Long values are split with +, which the compiler folds into one constant with no added
     * spaces; each placeholder {0} to {3} stays in ASCII digits so a formatter still fills it.
     */
    private static final Object[][] _contents = {

        /** Error Strings
         */
        {"ErrorDescription", "{0}: {1}, {2} \u05d1-{3}"},
        {"ErrorStack", "\u05de\u05d7\u05dc\u05e7\u05ea \u05e9\u05d2\u05d9\u05d0\u05d5" +
            "\u05ea: {0}\n\u05ea\u05d9\u05d0\u05d5\u05e8\u05d9\u05dd \u05e9\u05dc \u05e9\u05d2\u05d9" +
            "\u05d0\u05d5\u05ea \u05d4\u05e9\u05e8\u05ea:\n{1}"},
        {"Olapi", "OLAPI"},
        {"CorbaSystem", "\u05de\u05e2\u05e8\u05db\u05ea CORBA"},
        {"UnknownError", "\u05e9\u05d2\u05d9\u05d0\u05d4 \u05dc\u05d0 \u05d9\u05d3\u05d5" +
            "\u05e2\u05d4"},
        {"ExpressFailure", "\u05db\u05d9\u05e9\u05dc\u05d5\u05df \u05e9\u05dc \u05d4\u05e9" +
            "\u05e8\u05ea Express"},
        {"ExpressFatal", "\u05e9\u05d2\u05d9\u05d0\u05d4 \u05de\u05db\u05e8\u05e2\u05ea \u05e9" +
            "\u05dc \u05d4\u05e9\u05e8\u05ea Express"},
        {"ExpressTerminate", "\u05e1\u05d9\u05d5\u05dd \u05e9\u05dc \u05d4\u05e9\u05e8\u05ea Express"},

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
        {"Generic", "\u05db\u05dc\u05dc\u05d9"},
        {"NullStatus", "\u05e1\u05d8\u05d8\u05d5\u05e1 Null"},
    };
}
