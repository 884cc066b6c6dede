/*
 * Supplies Japanese text for the error and status keys; getBundle chooses it for a locale whose
 * language is ja, and any key it lacked would be sought in the parent bundle chain.
 */
package oracle.express.resource;

import java.util.ListResourceBundle;

public final class ExpressBundle_ja extends ListResourceBundle {
    public Object[][] getContents () {
        return _contents;
    }
    /**
     * The ErrorDescription pattern keeps all four slots but puts {3} inside brackets after {2},
     * and ErrorStack keeps {0} and {1} around the \n breaks, so callers pass the same arguments
     * for every locale.
     */
    private static final Object[][] _contents = {

        /** Error Strings
         */
        {"ErrorDescription", "{0}: {1}\u3001{2}({3})"},
        {"ErrorStack", "\u30af\u30e9\u30b9{0}\u306b\u30a8\u30e9" +
            "\u30fc\u304c\u3042\u308a\u307e\u3059\n\u30b5\u30fc\u30d0" +
            "\u30fc\u30fb\u30a8\u30e9\u30fc\u306e\u8aac\u660e:\n{1}"},
        {"Olapi", "OLAPI"},
        {"CorbaSystem", "CORBA\u30b7\u30b9\u30c6\u30e0"},
        {"UnknownError", "\u4e0d\u660e\u306e\u30a8\u30e9\u30fc"},
        {"ExpressFailure", "OLAP Services\u304c\u5931\u6557\u3057\u307e\u3057\u305f"},
        {"ExpressFatal", "OLAP Services\u306e\u81f4\u547d\u7684\u30a8\u30e9\u30fc"},
        {"ExpressTerminate", "OLAP Services\u306e\u7d42\u4e86"},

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
        {"Generic", "\u4e00\u822c"},
        {"NullStatus", "NULL\u30b9\u30c6\u30fc\u30bf\u30b9"},
    };
}
