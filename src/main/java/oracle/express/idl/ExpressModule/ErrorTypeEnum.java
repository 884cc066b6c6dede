/*
 * Two-valued error type kept as a class with shared constant instances, whose int value is what
 * the helpers transmit.
 */
package oracle.express.idl.ExpressModule;

import java.io.Serializable;

import oracle.express.idl.util.OlapiException;

public class ErrorTypeEnum
    implements Serializable
{

    public static final int _GENERIC = 0;
    public static final int _NULL_STATUS = 1;
    public static final ErrorTypeEnum GENERIC = new ErrorTypeEnum(0);
    public static final ErrorTypeEnum NULL_STATUS = new ErrorTypeEnum(1);
    private int __value;

    protected ErrorTypeEnum(int value)
    {
        __value = value;
    }

    public int value()
    {
        return __value;
    }

    /**
     * Maps 0 and 1 to the shared constants, so identity comparison works. Any other value throws a
     * BAD_PARAM OlapiException; for example, 5 gives "Enum out of range: [0..1] : 5".
     */
    public static ErrorTypeEnum from_int(int value)
    {
        switch(value)
        {
        case 0:
            return GENERIC;

        case 1:
            return NULL_STATUS;
        }
        throw new OlapiException("BAD_PARAM", new StringBuffer("Enum out of range: [0..").append(1).append("] : ").append(value).toString());
    }

    /**
     * toString indexes this array by value, so its order must match the int constants.
     */
    private static final String members[] = {
        "GENERIC", "NULL_STATUS"
    };

    public String toString()
    {
        return members[__value];
    }

}
