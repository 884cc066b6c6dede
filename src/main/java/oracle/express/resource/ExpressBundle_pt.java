/*
 * Supplies Portuguese text for the error and status keys under the plain pt language code;
 * getBundle also makes this the parent of a pt_BR bundle, so it backs any key that bundle lacks.
 */
package oracle.express.resource;

import java.util.ListResourceBundle;

public final class ExpressBundle_pt extends ListResourceBundle {
    public Object[][] getContents () {
        return _contents;
    }
    /**
     * ErrorDescription keeps the {0}, {1}, {2}, {3} order, so arguments a, b, c, d format as "a:
     * b, c em d"; the two ErrorStack pieces join with the space that ends the first.
     */
    private static final Object[][] _contents = {

        /** Error Strings
         */
        {"ErrorDescription", "{0}: {1}, {2} em {3}"},
        {"ErrorStack", "Classe de erros: {0}\nDescri\u00e7\u00f5es " +
            "de erros do servidor:\n{1}"},
        {"Olapi", "OLAPI"},
        {"CorbaSystem", "Sistema CORBA"},
        {"UnknownError", "Erro Desconhecido"},
        {"ExpressFailure", "Falha do Express"},
        {"ExpressFatal", "Erro Fatal do Express"},
        {"ExpressTerminate", "T\u00e9rmino do Express"},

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
        {"NullStatus", "Estado Nulo"},
    };
}
