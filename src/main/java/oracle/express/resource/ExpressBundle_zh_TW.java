/*
 * Supplies Traditional Chinese display text for the Express message keys as a ListResourceBundle,
 * which ResourceBundle.getBundle picks for the zh_TW locale by the class-name suffix. Patterns
 * hold numbered {n} placeholders filled by the caller. The three-letter code keys are returned as
 * their own text.
 */
package oracle.express.resource;

import java.util.ListResourceBundle;

/**
 * Final, so the zh_TW lookup cannot be redirected by a subclass.
 */
public final class ExpressBundle_zh_TW extends ListResourceBundle
{
    /**
     * Returns the static array itself, shared by every instance, so the returned rows must be
     * treated as read-only. ListResourceBundle indexes them by key.
     */
    public Object[][] getContents()
    {
        return _contents;
    }

    /**
     * Rows are {key, value}. A missing key falls back to the parent bundle chained by getBundle,
     * if any. "ErrorDescription" uses four arguments {0} to {3}, and "ErrorStack" uses two over
     * several lines.
     */
    private static final Object[][] _contents = {
                                           {"ErrorDescription", "{0}: {1}, {2} 於 {3}"},
                                           {"ErrorStack", "錯誤類別: {0}\n伺服器錯誤說明:\n{1}"},
                                           {"Olapi", "OLAPI"},
                                           {"CorbaSystem", "CORBA 系統"},
                                           {"UnknownError", "不明的錯誤"},
                                           {"ExpressFailure", "Express 失敗"},
                                           {"ExpressFatal", "Express 嚴重錯誤"},
                                           {"ExpressTerminate", "Express 終止"},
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
                                           {"Generic", "一般"},
                                           {"NullStatus", "Null 狀態"}
    };
}
