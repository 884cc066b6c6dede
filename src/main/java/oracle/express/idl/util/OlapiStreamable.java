package oracle.express.idl.util;

import oracle.jdbc.OracleCallableStatement;

/**
 * The stream a call is marshalled through: the Helpers write a request into it and read the reply
 * back from it. Bytes and strings travel in separate parts (ClobStream: one CLOB; VarrayStream: a
 * RAW varray and a wide-string varray).
 */
public interface OlapiStreamable
{
  /**
   * Returns false once the stream is closed.
   */
  public boolean isValid();

  /**
   * Binds the written request to the call's two stream parameters.
   */
  public void setParams(OracleCallableStatement callableStatement);

  /**
   * Reads one byte.
   */
  public int read();

  /**
   * Reads exactly buffer.length bytes.
   */
  public void read(byte[] buffer);

  /**
   * Reads exactly buffer.length characters of the string part.
   */
  public void read(char[] buffer);

  /**
   * Writes one byte.
   */
  public void write(int intByte);

  /**
   * Writes the bytes.
   */
  public void write(byte[] buffer);

  /**
   * Writes the string to the string part.
   */
  public void write(String string);

  /**
   * Writes each byte array in turn.
   */
  public void write(byte[][] buffers);

  /**
   * Writes each string in turn to the string part.
   */
  public void write(StringBuffer[] strings);

  /**
   * Completes the written request before setParams.
   */
  public void flush();

  /**
   * Releases the stream's buffers and LOBs.
   */
  public void close();
}
