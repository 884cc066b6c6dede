package oracle.express.idl.util;

/**
 * String Helper Class
 *
 * This class provides Java String and Var of Varchar2/Long SQL types mapping assistance.
 */
public
class StringHelper
{
  /**
   * private constructor to make sure nobody can create an instance of this utility
   * class
   */
  private
  StringHelper () {}

  /**
   * Converts a SQL string to a Java string; null becomes the empty string.
   * <p>
   *
   * @param stub the session stub
   * @param sqlstring the string to be converted
   * @return the converted string
   */
  public static
  String
  SQL2Java ( InterfaceStub stub      ,
             String        sqlstring )
  {
    // A null from SQL is handed to callers as "" so they never see null; a non-null value,
    // including " ", is returned unchanged.
    String jstring =
      (null == sqlstring)
        ? ""
        : sqlstring;

    if (OlapiTracer.isTracingEnabled ())
      OlapiTracer.log ("StringHelper.SQL2Java: sqlstring = " + sqlstring + ", jstring = " + jstring);

    return jstring;
  }

  /**
   * Converts a Java string to a SQL string; null or empty becomes a single blank.
   * <p>
   *
   * @param stub the session stub
   * @param jstring the string to be converted
   * @return the converted string
   */
  public static
  String
  Java2SQL ( InterfaceStub stub    ,
             String        jstring )
  {
    // Null and "" both map to a single blank, so the empty string never reaches SQL. The mapping
    // does not round-trip: " " comes back from SQL2Java as " ", not as "".
    String sqlstring =
      (null != jstring) && (!jstring.equals (""))
        ? jstring
        : " ";

    if (OlapiTracer.isTracingEnabled ())
      OlapiTracer.log ("StringHelper.Java2SQL: jstring = " + jstring + ", sqlstring = " + sqlstring);

    return sqlstring;
  }

  /**
   * Reads a string from the stream.
   * <p>
   *
   * @param stub the session stub
   * @param sstream stream connected to the server
   * @return the converted string
   */
  public static
  String
  SQL2Java ( InterfaceStub      stub      ,
             OlapiStreamable    sstream )
  {
    OlapiTracer.enter ("StringHelper.SQL2Java");

    String jstring = null;

    // Wire format is a one-byte null flag, then an int length, then that many ISO8859_1 bytes. A
    // zero flag leaves jstring null, so this overload, unlike the String one, can return null.
    try
    {
      //
      // first get the null status of the string if no string was allocated
      //
      if (0 != ByteHelper.SQL2Java (stub, sstream))
      {
        //
        // read the string length
        //
        int length = IntegerHelper.SQL2Java (stub, sstream);

        //
        // now read in the array of bytes and give it to the java string
        //
        if (0 == length)
        {
          // A zero length is followed by no bytes on the stream, so nothing further is read.
          jstring = "";
        }
        else
        {
          byte[] mybytearray = new byte [length];

          sstream.read (mybytearray);

          // ISO8859_1 maps each byte to exactly one char, so the string length equals the byte
          // count read.
          jstring =  new String (mybytearray, "ISO8859_1");
        }
      }

      if (OlapiTracer.isTracingEnabled ())
      {
        if (null != jstring)
        {
          OlapiTracer.log ("jstring.length = " + jstring.length ());
        }
        OlapiTracer.log ("jstring = " + jstring);
      }
    }
    catch (Exception ex)
    {
      // Any failure, including the unsupported-encoding and stream errors, surfaces as
      // OlapiException.
      throw new OlapiException (ex);
    }

    OlapiTracer.leave ("StringHelper.SQL2Java");

    return jstring;
  }

  /**
   * Writes a string to the stream.
   * <p>
   *
   * @param stub the session stub
   * @param sstream stream connected to the server
   * @param jstring the string to write
   */
  public static
  void
  Java2SQL ( InterfaceStub      stub      ,
             OlapiStreamable    sstream   ,
             String             jstring   )
  {
    OlapiTracer.enter ("StringHelper.Java2SQL");

    if (OlapiTracer.isTracingEnabled ())
    {
      if (null != jstring)
      {
        OlapiTracer.log ("jstring.length = " + jstring.length ());
      }
      OlapiTracer.log ("jstring = " + jstring);
    }

    try
    {
      // Must mirror the read side: flag 0 for null, flag 1 followed by length and bytes otherwise.
      if (null == jstring)
      {
        //
        // mark java string as null
        //
        ByteHelper.Java2SQL (stub, sstream, (byte) 0);
      }
      else
      {
        //
        // mark java string as non null
        //
        ByteHelper.Java2SQL (stub, sstream, (byte) 1);

        //
        // now get the byte array from the java string
        //
        byte[] mybytearray = jstring.getBytes ("ISO8859_1");

        //
        // first write the length of the bytestream that represents the string to the server
        //
        IntegerHelper.Java2SQL (stub, sstream, mybytearray.length);

        //
        // now write the byte array
        //
        if (0 != mybytearray.length)
        {
          // No bytes are written for an empty string, matching the reader, which reads nothing
          // when the length is 0.
          sstream.write (mybytearray);
        }
      }
    }
    catch (Exception ex)
    {
      throw new OlapiException (ex);
    }

    OlapiTracer.leave ("StringHelper.Java2SQL");
  }

  /**
   * Same as
   * <pre>
   * String SQL2Java(InterfaceStub stub, String sqlstring) 
   * </pre>
   *
   * @param sqlstring the string to be converted
   * <p>
   * @return the converted string
   */
  public static
  String
  SQL2Java92010 ( String sqlstring )
  {
    // The stub is passed as null; the String overload never uses it.
    return SQL2Java( null, sqlstring );
  }


  /**
   * Same as
   * <pre>
   * String Java2SQL(InterfaceStub stub, String jstring) 
   * </pre>
   *
   * @param jstring the string to be converted
   * @return the converted string
   */
  public static
  String
  Java2SQL92010 ( String jstring )
  {
    return Java2SQL( null, jstring );
  }
}
