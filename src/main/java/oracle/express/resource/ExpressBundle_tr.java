/*
 * Supplies Turkish display text for the Express message keys as a ListResourceBundle, which
 * ResourceBundle.getBundle picks for a Turkish locale by the _tr suffix on the class name. Callers
 * look up a key and fill the numbered {n} placeholders in the patterns. The three-letter code keys
 * map to themselves, so they show unchanged.
 */
package oracle.express.resource;

import java.util.ListResourceBundle;

/**
 * Final, so lookups always see exactly this table and no subclass can override it.
 */
public final class ExpressBundle_tr extends ListResourceBundle
{
    /**
     * Returns the shared static array itself rather than a copy, so the table must not be changed
     * through this reference. ListResourceBundle reads it to build its key lookup.
     */
    public Object[][] getContents()
    {
        return _contents;
    }

    /**
     * Each row is a {key, value} pair. A key absent here is looked up in whatever parent bundle
     * getBundle chains in. "ErrorDescription" takes four arguments {0} to {3}, and "ErrorStack"
     * takes two, split over lines by \n.
     */
    private static final Object[][] _contents = {
                                           {"ErrorDescription", "{0}: {1}, {2} ({3}üzerinde)"},
                                           {"ErrorStack", "Hata sınıfı: {0}\nSunucu hata açıklamaları:\n{1}"},
                                           {"Olapi", "OLAPI"},
                                           {"CorbaSystem", "CORBA Sistemi"},
                                           {"UnknownError", "Bilinmeyen Hata"},
                                           {"ExpressFailure", "Express için Başarısızlık"},
                                           {"ExpressFatal", "Express için Tehlikeli"},
                                           {"ExpressTerminate", "Express için Sonlandırma "},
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
                                           {"Generic", "Genel"},
                                           {"NullStatus", "Boş Statüsü "}
    };
}
