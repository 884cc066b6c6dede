/*
 * Supplies Simplified Chinese display text for the Express message keys as a ListResourceBundle,
 * which ResourceBundle.getBundle picks for the zh_CN locale by the class-name suffix. Patterns
 * carry numbered {n} placeholders for the caller to fill. The three-letter code keys keep their
 * own spelling as values.
 */
package oracle.express.resource;

import java.util.ListResourceBundle;

/**
 * Final, so lookups for this locale resolve only against the table below.
 */
public final class ExpressBundle_zh_CN extends ListResourceBundle
{
     /**
      * Hands back the static array directly, not a copy, and ListResourceBundle builds its key
      * lookup from it, so entries must not be altered through the returned reference.
      */
     public Object[][] getContents()
     {
         return _contents;
     }
    
     /**
      * Keys must match those used by the other locale bundles. "ErrorDescription" expects four
      * arguments {0} to {3}, and "ErrorStack" expects two, with \n breaking it into lines.
      */
     private static final Object[][] _contents = {
                                           {"ErrorDescription", "{0}: {1}, {2} 位于 {3}"},
                                           {"ErrorStack", "错误类: {0}\n服务器错误说明:\n{1}"},
                                           {"Olapi", "OLAPI"},
                                           {"CorbaSystem", "CORBA 系统"},
                                           {"UnknownError", "未知错误"},
                                           {"ExpressFailure", "Express 失败"},
                                           {"ExpressFatal", "Express 严重错误"},
                                           {"ExpressTerminate", "Express 终止"},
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
                                           {"NullStatus", "零状态"}
    }; 
}
