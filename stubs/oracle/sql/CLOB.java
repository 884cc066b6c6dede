// Stand-in for the outside database driver's oracle.sql.CLOB: a character large object kept in
// memory. Positions count from 1; the ASCII streams carry each byte as one character (0-255).
package oracle.sql;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;

/**
 * An in-memory character large object.
 */
public class CLOB extends Datum
{
  /** Duration of a temporary CLOB that lasts for the session. */
  public static final int DURATION_SESSION = 10;

  private StringBuffer _text = new StringBuffer();

  /**
   * Makes an empty temporary CLOB for the connection.
   */
  public static CLOB createTemporary(Connection connection, boolean cache, int duration)
  {
    // This stub ignores connection, cache and duration; the driver makes the temporary LOB in the
    // database session.
    return new CLOB();
  }

  /**
   * Frees the text of a temporary CLOB.
   */
  public static void freeTemporary(CLOB clob)
  {
    clob._text = null;
  }

  /**
   * Returns whether this CLOB is temporary: always, as createTemporary makes every CLOB here.
   */
  public boolean isTemporary()
  {
    return true;
  }

  /**
   * Releases the text of this CLOB.
   */
  public void close()
  {
    _text = null;
  }

  /**
   * Returns the number of characters.
   */
  public long length()
  {
    return _text.length();
  }

  /**
   * Returns the characters from the start as bytes.
   */
  public InputStream getAsciiStream()
  {
    return new ByteArrayInputStream(_text.toString().getBytes(StandardCharsets.ISO_8859_1));
  }

  /**
   * Returns a reader of all the characters.
   */
  public Reader getCharacterStream()
  {
    return getCharacterStream(1);
  }

  /**
   * Returns a reader of the characters from position pos on.
   */
  public Reader getCharacterStream(long pos)
  {
    return new StringReader(_text.substring((int) pos - 1));
  }

  /**
   * Returns a stream writing bytes as characters from the start, over what is there.
   */
  public OutputStream getAsciiOutputStream()
  {
    return new OutputStream()
    {
      private long _pos = 1;

      public void write(int b)
      {
        _pos = put(_pos, String.valueOf((char) (b & 0xFF)));
      }
    };
  }

  /**
   * Returns a writer of characters from the start, over what is there.
   */
  public Writer getCharacterOutputStream()
  {
    return getCharacterOutputStream(1);
  }

  /**
   * Returns a writer of characters from position pos on, over what is there.
   */
  public Writer getCharacterOutputStream(final long pos)
  {
    return new Writer()
    {
      private long _pos = pos;

      public void write(char[] cbuf, int off, int len)
      {
        _pos = put(_pos, new String(cbuf, off, len));
      }

      // Writes go straight into the text, so there is nothing to flush or release.
      public void flush()
      {
      }

      public void close()
      {
      }
    };
  }

  /**
   * Puts s at position pos, over the text there and past its end; returns the position after s.
   */
  private synchronized long put(long pos, String s)
  {
    int start = (int) pos - 1;
    int end = Math.min(start + s.length(), _text.length());
    _text.replace(start, end, s);
    return pos + s.length();
  }
}
