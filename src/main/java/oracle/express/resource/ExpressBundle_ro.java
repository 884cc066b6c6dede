/*
 * Supplies Romanian text for the error and status keys for the ro language through
 * ListResourceBundle.
 */
package oracle.express.resource;

import java.util.ListResourceBundle;

/**
 * Public with the implicit public no-argument constructor, which getBundle needs to instantiate
 * the class reflectively.
 */
public final class ExpressBundle_ro extends ListResourceBundle {
    public Object[][] getContents () {
        return _contents;
    }
    /**
     * ErrorStack is split just before its last colon and the + join restores it; {0} and {1} must
     * stay on either side of the first \n for the two-line layout.
     */
    private static final Object[][] _contents = {

        /** Error Strings
         */
        {"ErrorDescription", "{0}: {1}, {2} la {3}"},
        {"ErrorStack", "Clas\u0103 de erori: {0}\nDescrieri erori de server" +
            ":\n{1}"},
        {"Olapi", "OLAPI"},
        {"CorbaSystem", "Sistem CORBA"},
        {"UnknownError", "Eroare necunoscut\u0103"},
        {"ExpressFailure", "Opera\u0163ie nereu\u015fit\u0103 Express"},
        {"ExpressFatal", "Eroare fatal\u0103 Express"},
        {"ExpressTerminate", "Terminare Express"},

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
        {"Generic", "Generic"},
        {"NullStatus", "Stare nul\u0103"},
    };
}
