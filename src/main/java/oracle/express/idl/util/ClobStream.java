package oracle.express.idl.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.sql.Connection;

import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;
import oracle.sql.CLOB;
import oracle.sql.NUMBER;

/**
 * Carries bytes and characters in one CLOB. The bytes sit at the start, and the string part begins
 * at _wstringOffset, counting from 1. Writes are buffered until flush.
 */
public class ClobStream implements OlapiStreamable
{
  /**
   * <p>
   * Records whether the stream is valid.
   */
  private boolean _valid;

  /**
   * <p>
   * The CLOB instance associated with this stream.
   */
  private CLOB _clob;

  /**
   * <p>
   * Byte input for this instance.
   */
  private InputStream _is;

  /**
   * <p>
   * Byte output buffer for this instance.
   */
  private ByteArrayOutputStream _os;

  /**
   * <p>
   * The character stream for this instance.
   */
  private Reader _reader;

  /**
   * <p>
   * The character writer for this instance.
   */
  private StringWriter _writer;

  /**
   * <p>
   * The offset into the CLOB where the string part starts, after the bytes.
   */
  private long _wstringOffset;

  /**
   * <p>
   * Creates a stream for writing, backed by a temporary CLOB.
   */
  public ClobStream(Connection connection)
  {
    OlapiTracer.enter("ClobStream.constructor");
    try
    {
      // A session-duration temporary CLOB; close frees it, so the stream must be closed to release
      // it.
      _clob = CLOB.createTemporary(connection, true, oracle.sql.CLOB.DURATION_SESSION);
      // CLOB offsets count from 1, so an empty byte part puts the strings at position 1.
      _wstringOffset = 1;
      _is = null;
      _os = new ByteArrayOutputStream();
      _reader = null;
      _writer = new StringWriter();
      _valid = true;
    } catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ClobStream.constructor");
  }

  /**
   * <p>
   * Creates an input stream from the offset and CLOB output parameters of the given statement.
   */
  public ClobStream(OracleCallableStatement callableStatement)
  {
    OlapiTracer.enter("ClobStream.constructor");
    try
    {
      // Parameter 1 is the string offset and parameter 2 is the CLOB, matching the order used by
      // setParams.
      _wstringOffset = callableStatement.getNUMBER(1).longValue();
      // Offsets below 1 are treated as 1.
      _wstringOffset = _wstringOffset <= 0L ? 1L : _wstringOffset;
      _clob = callableStatement.getCLOB(2);
      // Bytes are read from the start of the clob.
      _is = _clob.getAsciiStream();
      _os = null;
      // Characters are read from the string part of the clob.
      _reader = _clob.getCharacterStream(_wstringOffset);
      _writer = null;
      _valid = true;
    } catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ClobStream.constructor");
  }

  /**
   * <p>
   * Wraps an existing CLOB.
   */
  public ClobStream(CLOB clob)
  {
    // No streams are opened here, so read and write throw NullPointerException; only readAll,
    // writeAll and close work on this instance.
    _clob = clob;
    _wstringOffset = 1;
    _valid = true;
  }

  /**
   * <p>
   * OlapiStreamable interface: returns _valid
   */
  public boolean isValid()
  {
    return _valid;
  }

  /**
   * <p>
   * Sets the statement parameters to the offset and CLOB of this stream instance.
   */
  public void setParams(OracleCallableStatement callableStatement)
  {
    OlapiTracer.enter("ClobStream.setParams");
    try
    {
      OlapiTracer.log("wstringOffset = " + _wstringOffset);
      // The parameters are bound as in/out, so the callee can return an updated offset and CLOB
      // for the reading constructor.
      callableStatement.setNUMBER(1, new NUMBER(_wstringOffset));
      callableStatement.registerOutParameter(1, OracleTypes.NUMBER);
      callableStatement.setCLOB(2, _clob);
      callableStatement.registerOutParameter(2, OracleTypes.CLOB);
    } catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ClobStream.setParams");
  }

  /**
   * <p>
   * Getter for _clob.
   */
  public CLOB getCLOB()
  {
    return _clob;
  }

  /**
   * <p>
   * Return the offset of the start of the string part in the clob.
   */
  public long getWstringOffset()
  {
    return _wstringOffset;
  }

  /**
   * <p>
   * Implements OlapiStreamable interface read().
   * <p>
   * Reads a single byte from the input stream.
   */
  public int read()
  {
    OlapiTracer.enter("ClobStream.read");
    int result = -1;
    try
    {
      result = _is.read();
      OlapiTracer.log("byte read: " + result);
    } catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ClobStream.read"); 
    return result;
  }

  /**
   * <p>
   * Reads from the InputStream for this ClobStream into the given byte [].
   */
  public void read(byte[] buffer)
  {
    OlapiTracer.enter("ClobStream.read");
    try
    {
      // A single read call may fill less than the whole buffer, so read until it is full or the
      // stream ends.
      int bytesRead = 0;
      while (bytesRead < buffer.length)
      {
        int n = _is.read(buffer, bytesRead, buffer.length - bytesRead);
        if (n < 0)
          break;
        bytesRead += n;
      }
      if (OlapiTracer.isTracingEnabled())
      {
        StringBuffer bytes = new StringBuffer();
        for (int i = 0; i < buffer.length; i++)
        {
            bytes.append(" " + buffer[i]);
        }
        OlapiTracer.log("bytes(" + buffer.length + ") read: " + bytes);
      }
    } catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ClobStream.read");
  }

  /**
   * <p>
   * Reads characters from the Reader for the ClobStream instance.
   */
  public void read(char[] buffer)
  {
    OlapiTracer.enter("ClobStream.read");
    try
    {
      // As with bytes, one read call may return fewer characters than the buffer length, so read
      // until the buffer is full or the reader ends.
      int charsRead = 0;
      while (charsRead < buffer.length)
      {
        int n = _reader.read(buffer, charsRead, buffer.length - charsRead);
        if (n < 0)
          break;
        charsRead += n;
      }
      if (OlapiTracer.isTracingEnabled())
      {
        OlapiTracer.log("chars(" + buffer.length + ") read: " + buffer);
      }
    } catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ClobStream.read");
  }

  /**
   * <p>
   * Reads the whole content of the CLOB as a string.
   */
  public String readAll()
  {
    OlapiTracer.enter("ClobStream.readAll");
    Reader localReader = null;
    int charsToRead = 0;
    String result;
    try
    {
      StringBuffer sbuf = new StringBuffer();
      char [] cbuf = new char[1024];
      // The loop stops after reading length characters. A read returning -1 before that point
      // would make append throw, so the length must be accurate.
      long length = _clob.length();
      long charsRead = 0;
      localReader = _clob.getCharacterStream();
      while (charsRead < length)
      {
        charsToRead = localReader.read(cbuf);
        sbuf.append(cbuf, 0, charsToRead);
        charsRead += charsToRead;
      }
      // Concatenate the reads into a single string.
      result = sbuf.toString();
      if (OlapiTracer.isTracingEnabled())
      {
        OlapiTracer.log("string(" + sbuf.length() + ") read: " + result);
      }
    } catch (Exception e)
    {
      throw new OlapiException(e);
    }
    finally
    {
      try
      {
        if (null != localReader)
          localReader.close();
      }
      catch(Exception e)
      {
      }
    }
    OlapiTracer.leave("ClobStream.readAll");
    return result;
  }

  /**
   * <p>
   * Writes a byte, represented as an int, to the output buffer of this ClobStream instance.
   * The buffer is written to the CLOB on flush.
   */
  public void write(int intByte)
  {
    OlapiTracer.enter("ClobStream.write");
    try
    {
      _os.write(intByte);
      OlapiTracer.log("byte written: " + intByte);
    } catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ClobStream.write");
  }

  /**
   * <p>
   * Writes bytes to the output buffer of this ClobStream instance.
   * The buffer is written to the CLOB on flush.
   */
  public void write(byte[] buffer) 
  {
    OlapiTracer.enter("ClobStream.write");
    try
    {
      _os.write(buffer);
      if (OlapiTracer.isTracingEnabled())
      {
        StringBuffer bytes = new StringBuffer();
        for (int i = 0; i < buffer.length; i++)
        {
          bytes.append(" " + buffer[i]);
        }
        OlapiTracer.log("bytes(" + buffer.length + ") written: " + bytes);
      }
    } catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ClobStream.write");
  }

  /**
   * <p>
   * Writes a string to the Writer of this ClobStream instance.
   * <p>
   * On flush, the strings are written to the CLOB after the bytes.
   */
  public void write(String localBytes)
  {
    OlapiTracer.enter("ClobStream.write");
    try
    {
      _writer.write(localBytes);
      if (OlapiTracer.isTracingEnabled())
      {
        OlapiTracer.log("string(" + localBytes.length() + ") written: " + localBytes);
      }
    } catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ClobStream.write");
  }

  /**
   * <p>
   * Writes the given string directly to the CLOB instance for this ClobStream.
   */
  public void writeAll(String localString)
  {
    OlapiTracer.enter("ClobStream.writeAll");
    Writer localWriter = null;
    try
    {
      localWriter = _clob.getCharacterOutputStream();
      localWriter.write(localString);
      localWriter.flush();
      if (OlapiTracer.isTracingEnabled())
      {
        OlapiTracer.log("string(" + localString.length() + ") written: " + localString);
      }
    } catch (Exception e)
    {
      throw new OlapiException(e);
    }
    finally
    {
      try
      {
        if (null != localWriter)
          localWriter.close();
      }
      catch(Exception e)
      {
      }
    }
    OlapiTracer.leave("ClobStream.writeAll");
  }

  /**
   * <p>
   * Writes each of the given byte arrays in turn.
   */
  public void write(byte[][] arrayOfCstrings)  
  {
    for (int i = 0; i < arrayOfCstrings.length; i++)
      write(arrayOfCstrings[i]);
  }

  /**
   * <p>
   * Writes each of the given strings in turn.
   */
  public void write(StringBuffer[] wstrings)  
  {
    for (int i = 0; i < wstrings.length; i++)
      write(new String(wstrings[i]));
  }

  /**
   * <p>
   * Writes the buffered bytes at the start of the CLOB and the buffered strings after them.
   */
  public void flush()  
  {
    OlapiTracer.enter("ClobStream.flush");
    try
    {
      // The bytes go first from position 1, so their count fixes where the strings begin.
      OutputStream localOutputStream = _clob.getAsciiOutputStream();
      byte [] localBuf = _os.toByteArray();
      localOutputStream.write(localBuf);
      localOutputStream.flush();
      localOutputStream.close();
      // Neither the byte buffer nor the string writer is cleared, so a later flush rewrites all
      // bytes followed by all strings.
      // Offsets count from 1; for example, 10 buffered bytes put the string part at position 11.
      _wstringOffset = localBuf.length + 1;
      Writer localWriter = _clob.getCharacterOutputStream(_wstringOffset);
      localWriter.write(_writer.toString());
      localWriter.flush();
      localWriter.close();
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ClobStream.flush");
  }

  /**
   * <p>
   * OlapiStreamable close method. Closes _is, _os, _reader, _writer, and _clob, freeing temporary CLOBs.
   */
  public void close()
  {
    try
    {
      if (null != _is)
        _is.close();
    }
    catch (Exception e)
    {
    }
    _is = null;
    try
    {
      if (null != _os)
        _os.close();
    }
    catch (Exception e)
    {
    }
    _os = null;
    try
    {
      if (null != _reader)
        _reader.close();
    }
    catch(Exception e)
    {
    }
    _reader = null;
    try
    {
      if (null != _writer)
        _writer.close();
    }
    catch(Exception e)
    {
    }
    _writer = null;
    try
    {
      // A temporary CLOB must be freed explicitly; other CLOBs are only closed. Every error is
      // ignored so the remaining cleanup still runs.
      if (_clob.isTemporary())
        CLOB.freeTemporary(_clob);
      else
        _clob.close();
    }
    catch(Exception e)
    {
    }
    _clob = null;
    // Closing twice throws NullPointerException at the isTemporary call, but it is caught, so
    // close can be called again.
    _valid = false;
  }

}
