/*
 * Supplies Brazilian Portuguese text for the error and status keys; getBundle chooses it for the
 * pt_BR locale and chains the pt bundle as its parent.
 */
package oracle.express.resource;

import java.util.ListResourceBundle;

public final class ExpressBundle_pt_BR extends ListResourceBundle {
    public Object[][] getContents () {
        return _contents;
    }
    /**
     * Every key of the pt table is redefined here, so for pt_BR the parent is not consulted for
     * these keys; ErrorStack is split mid-word, which works because + of constants inserts nothing
     * between pieces.
     */
    private static final Object[][] _contents = {

        /** Error Strings
         */
        {"ErrorDescription", "{0}: {1}, {2} em {3}"},
        {"ErrorStack", "Classe do erro: {0}\nDescri\u00e7\u00f5es de erro do s" +
            "ervidor:\n{1}"},
        {"Olapi", "OLAPI"},
        {"CorbaSystem", "Sistema CORBA"},
        {"UnknownError", "Erro Desconhecido"},
        {"ExpressFailure", "Falha no Express"},
        {"ExpressFatal", "Erro Fatal no Express"},
        {"ExpressTerminate", "Express Encerrado"},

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
        {"Generic", "Gen\u00e9rico"},
        {"NullStatus", "Status Nulo"},
    };
}
