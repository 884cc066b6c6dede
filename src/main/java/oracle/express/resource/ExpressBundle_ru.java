package oracle.express.resource;

import java.util.ListResourceBundle;

public final class ExpressBundle_ru extends ListResourceBundle {
    /**
     * Gives ListResourceBundle its key/value table; the base class copies the pairs into its own
     * map the first time a key is asked for.
     */
    public Object[][] getContents () {
        return _contents;
    }
    /**
     * Several values run over three or four + pieces, each a compile-time constant, so the joined
     * strings carry no extra spaces; the placeholders and \n breaks stay plain ASCII for the
     * formatter.
     */
    private static final Object[][] _contents = {

        /** Error Strings
         */
        {"ErrorDescription", "{0}: {1}, {2} \u0432 {3}"},
        {"ErrorStack", "\u041a\u043b\u0430\u0441\u0441 \u043e\u0448\u0438" +
            "\u0431\u043a\u0438: {0}\n\u041e\u043f\u0438\u0441\u0430\u043d" +
            "\u0438\u044f \u043e\u0448\u0438\u0431\u043e\u043a \u0441\u0435" +
            "\u0440\u0432\u0435\u0440\u0430:\n{1}"},
        {"Olapi", "OLAPI"},
        {"CorbaSystem", "\u0421\u0438\u0441\u0442\u0435\u043c\u0430 CORBA"},
        {"UnknownError", "\u041d\u0435\u0438\u0437\u0432\u0435\u0441\u0442" +
            "\u043d\u0430\u044f \u043e\u0448\u0438\u0431\u043a\u0430"},
        {"ExpressFailure", "\u0421\u0431\u043e\u0439 Express"},
        {"ExpressFatal", "\u041d\u0435\u0443\u0441\u0442\u0440\u0430" +
            "\u043d\u0438\u043c\u0430\u044f \u043e\u0448\u0438\u0431\u043a" +
            "\u0430 Express"},
        {"ExpressTerminate", "\u041f\u0440\u0435\u043a\u0440\u0430\u0449" +
            "\u0435\u043d\u0438\u0435 Express"},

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
        {"Generic", "\u0423\u043d\u0438\u0432\u0435\u0440\u0441\u0430" +
            "\u043b\u044c\u043d\u044b\u0439"},
        {"NullStatus", "\u041d\u0435\u043e\u043f\u0440\u0435\u0434\u0435" +
            "\u043b\u0435\u043d\u043d\u043e\u0435 \u0441\u043e\u0441\u0442" +
            "\u043e\u044f\u043d\u0438\u0435"},
    };
}
