package oracle.express.idl.util;

public class OraOlapConstants
{
    public final static String ORAOLAP_VERSION        = "10.2.0.3.0";
    /**
     * 31 * 1024 = 31744 bytes.
     */
    public final static int CHUNK_SIZE             = 31 * 1024;
    public final static int BYTESARR_UBOUND        = 32767;
    /**
     * 32767 / 3 = 10922 chars.
     */
    public final static int CHARSARR_UBOUND        = BYTESARR_UBOUND / 3; // in UTF8, a char could consist of 3 bytes
}
