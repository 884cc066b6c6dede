/*
 * Supplies Korean text for the error and status keys, looked up by getBundle for the ko language
 * through the standard ListResourceBundle contract.
 */
package oracle.express.resource;

import java.util.ListResourceBundle;

public final class ExpressBundle_ko extends ListResourceBundle {
    public Object[][] getContents () {
        return _contents;
    }
    /**
     * ErrorDescription reorders its slots, with {3} placed ahead of {1} and {2}; each index still
     * binds to the same argument, so with arguments a, b, c, d the text shows d before b and c
     * while a stays first.
     */
    private static final Object[][] _contents = {

        /** Error Strings
         */
        {"ErrorDescription", "{0}: {3}\uc758 {1}, {2}"},
        {"ErrorStack", "\uc624\ub958 \ud074\ub798\uc2a4: {0}\n\uc11c\ubc84 \uc624\ub958 \uc124" +
            "\uba85:\n{1}"},
        {"Olapi", "OLAPI"},
        {"CorbaSystem", "CORBA \uc2dc\uc2a4\ud15c"},
        {"UnknownError", "\uc54c \uc218 \uc5c6\ub294 \uc624\ub958"},
        {"ExpressFailure", "Express \uc2e4\ud328"},
        {"ExpressFatal", "Express \uce58\uba85\uc801 \uc624\ub958"},
        {"ExpressTerminate", "Express \uc885\ub8cc"},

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
        {"Generic", "\uc77c\ubc18"},
        {"NullStatus", "\ub110 \uc0c1\ud0dc"},
    };
}
