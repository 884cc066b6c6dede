/*
 * Carries a call's data as two arrays bound to a callable statement: bytes go in the first and
 * strings in the second. An instance made with no arguments collects writes into segmented byte
 * and string buffers, and setParams binds those segments to parameters 1 and 2 and registers the
 * same positions as outputs. An instance built from the executed statement reads the returned
 * arrays back, keeping one cursor (element index plus offset) per array. The two channels are
 * independent, so a reader must take bytes and chars in the same per-channel order the writer
 * produced them; close drops the buffers and clears the validity flag.
 */
package oracle.express.idl.util;

import oracle.express.idl.jpubgen.GenRawSequence;
import oracle.express.idl.jpubgen.GenWstringSequence;
import oracle.jdbc.OracleCallableStatement;
import oracle.sql.ARRAY;
import oracle.sql.RAW;

/**
 * Stream backed by a RAW varray and a wide-string varray exchanged
 * through a callable statement.
 */
public class VarrayStream implements OlapiStreamable {

  /**
   * True from construction until close is called; isValid reports it.
   */
  private boolean _valid;
  private SegmentedByteArrayOutputStream _baos;
  private SegmentedStringWriter _writer;
  private byte[][] _bytesArray;
  /**
   * Kept one ahead of the current element, so _currentBytes is always _bytesArray[_bytesElemIndex
   * - 1]; that is why the trace lines print _bytesElemIndex - 1 as the element being read.
   */
  private int _bytesElemIndex; // index of the next element
  private byte[] _currentBytes;
  private int _bytesOffset;    // 0-based to indicate the next byte
  private String[] _wstringArray;
  /**
   * Same one-ahead rule as the byte cursor: _currentWstring is _wstringArray[_wstringElemIndex -
   * 1].
   */
  private int _wstringElemIndex; // index of the next element
  private String _currentWstring;
  private int _wstringOffset;    // 0-based to indicate the next char

  /**
   * Write-side constructor: only the segmented buffers are allocated, and the read cursors start
   * empty with null arrays.
   */
  public VarrayStream() {
    OlapiTracer.enter("VarrayStream.constructor");
    try {
      _baos = new SegmentedByteArrayOutputStream();
      _writer = new SegmentedStringWriter(false);
      _bytesArray = null;
      _bytesElemIndex = 0;
      _currentBytes = null;
      _bytesOffset = 0;
      _wstringArray = null;
      _wstringElemIndex = 0;
      _currentWstring = null;
      _wstringOffset = 0;
      _valid = true;
    } catch (Exception e) {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("VarrayStream.constructor");
  }

  /**
   * Read-side constructor: parameter 1 must hold a RAW array and parameter 2 a string array, as
   * registered by setParams. The writers stay null, so this instance only reads.
   */
  public VarrayStream(OracleCallableStatement cstmt) {
    OlapiTracer.enter("VarrayStream.constructor");
    try {
      _baos = null;
      _writer = null;
  
      _bytesArray = (byte[][])((ARRAY)cstmt.getObject(1)).getArray();
      if (OlapiTracer.isTracingEnabled()) {
        StringBuffer sb = new StringBuffer();
        sb.append("bytesArray: " + _bytesArray.length);
        for (int i = 0; i < _bytesArray.length; i++ ) {
          sb.append(", " + _bytesArray[i].length);
        }
        OlapiTracer.log(sb);
      }
      // With no elements there is no current element and the index stays 0; otherwise element 0 is
      // loaded at once.
      if (0 == _bytesArray.length) {
        _bytesElemIndex = 0;
        _currentBytes = null;
      } else {
        _bytesElemIndex = 1; // point at the second element
        _currentBytes = _bytesArray[0];
      }
      _bytesOffset = 0;
  
      _wstringArray = (String[])((ARRAY)cstmt.getObject(2)).getArray();
      if (OlapiTracer.isTracingEnabled()) {
        StringBuffer sb = new StringBuffer();
        sb.append("wstringArray: " + _wstringArray.length);
        for (int i = 0; i < _wstringArray.length; i++ ) {
          sb.append(", " + _wstringArray[i].length());
        }
        OlapiTracer.log(sb);
      }
      if (0 == _wstringArray.length) {
        _wstringElemIndex = 0;
        _currentWstring = null;
      } else {
        _wstringElemIndex = 1; // point at the second element
        _currentWstring = _wstringArray[0];
      }
      _wstringOffset = 0;
      _valid = true;
    } catch (Exception e) {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("VarrayStream.constructor");
  }

  public boolean isValid() {
    return _valid;
  }

  /**
   * Needs the writers allocated by the no-argument constructor. Each byte segment becomes one RAW
   * element and each string segment one string element, so segment boundaries carry over to array
   * element boundaries.
   */
  public void setParams(OracleCallableStatement cstmt) {
    OlapiTracer.enter("VarrayStream.setParams");
    try {     
      byte[][] bytesArray = _baos.getBuffers();
      RAW[] rawArray = new RAW[bytesArray.length];
      for (int i = 0;
           i < bytesArray.length;
           i++ ) {
        rawArray[i] = new RAW(bytesArray[i]);
      }
      if (OlapiTracer.isTracingEnabled()) {
        StringBuffer sb = new StringBuffer();
        sb.append("bytesArray: " + bytesArray.length);
        for (int i = 0; i < bytesArray.length; i++ ) {
          sb.append(", " + bytesArray[i].length);
        }
        OlapiTracer.log(sb);
      }
      GenRawSequence genRawSequence =
        new GenRawSequence(rawArray);

      StringBuffer[] stringBufferArray = _writer.getBuffers();
      String[] stringArray = new String[stringBufferArray.length];
      for (int i = 0;
           i < stringBufferArray.length;
           i++ ) {
        stringArray[i] = stringBufferArray[i].toString();
      }
      if (OlapiTracer.isTracingEnabled()) {
        StringBuffer sb = new StringBuffer();
        sb.append("wstringArray: " + stringArray.length);
        for (int i = 0; i < stringArray.length; i++ ) {
          sb.append(", " + stringArray[i].length());
        }
        OlapiTracer.log(sb);
      }
      GenWstringSequence genWstringSequence =
        new GenWstringSequence(stringArray);

      // Binding the inputs and registering outputs at the same positions lets the statement's
      // reply come back through parameters 1 and 2, which the read-side constructor fetches.
      cstmt.setObject(1, genRawSequence);
      cstmt.setObject(2, genWstringSequence);
      // The SQL type names must match the server-side collection types that the RAW and
      // wide-string sequences map to.
      cstmt.registerOutParameter(1, java.sql.Types.ARRAY, "SYS.GENRAWSEQUENCE");
      cstmt.registerOutParameter(2, java.sql.Types.ARRAY, "SYS.GENWSTRINGSEQUENCE");
    } catch (Exception e) {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("VarrayStream.setParams");
  }

  public
  int
  read() {
    OlapiTracer.enter("VarrayStream.read");

    int ret = 0;

    try {
      //
      // TODO: What to return if end is reached?
      //
      if (OlapiTracer.isTracingEnabled()) {
        OlapiTracer.log("reading at <" + (_bytesElemIndex - 1) + ", " + _bytesOffset + ">");
      }
      // The byte is widened with its sign, so a stored 0xFF is returned as -1, not 255.
      ret = _currentBytes[_bytesOffset++];

      // Moves to the next element as soon as the current one is used up, so the next read never
      // starts at an offset equal to the length. At the last element the cursor stays at its end.
      if (_bytesOffset == _currentBytes.length &&
          _bytesElemIndex < _bytesArray.length) {
        _currentBytes = _bytesArray[_bytesElemIndex++];
        _bytesOffset = 0;
      }
      OlapiTracer.log("byte read: " + ret);
    } catch (Exception e) {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("VarrayStream.read");

    return ret;
  }

  /**
   * Fills the whole array, spanning as many elements as needed. Example: current element of 10
   * bytes at offset 7 and ch of length 8: 3 bytes come from the current element, then the loop
   * takes the next element; if it has 100 bytes, readLen is 5 and the offset ends at 5.
   */
  public
  void
  read(byte[] ch) {
    OlapiTracer.enter("VarrayStream.read");

    if (OlapiTracer.isTracingEnabled() &&
        null != ch) {
      OlapiTracer.log("expect to read " + ch.length +
                      " bytes");
    }
    try {
      // Fast path: the request fits inside the current element, so one copy from the current
      // offset is enough.
      if ((ch.length + _bytesOffset) <= _currentBytes.length) {
        if (OlapiTracer.isTracingEnabled()) {
          OlapiTracer.log("reading from <" + (_bytesElemIndex - 1) + ", " + _bytesOffset + "> to <" +
                          (_bytesElemIndex - 1) + ", " + (_bytesOffset + ch.length - 1) + ">");
        }
        System.arraycopy(_currentBytes, _bytesOffset, ch, 0, ch.length );
        _bytesOffset += ch.length;
      } else {
        // Bytes left in the current element; they fill the start of ch before the loop pulls later
        // elements.
        int firstLength = _currentBytes.length - _bytesOffset;
        if (OlapiTracer.isTracingEnabled()) {
          OlapiTracer.log("reading from <" + (_bytesElemIndex - 1) + ", " + _bytesOffset + "> to <" +
                          (_bytesElemIndex - 1) + ", " + (_bytesOffset + firstLength - 1) + ">");
        }
        System.arraycopy(_currentBytes, _bytesOffset, ch, 0, firstLength );

        int dstPos = firstLength;
        int chLenLeft = ch.length - firstLength;
        while ( 0 < chLenLeft) {
          _currentBytes = _bytesArray[_bytesElemIndex++];
          int readLen = Math.min(chLenLeft, _currentBytes.length);
          if (OlapiTracer.isTracingEnabled()) {
            OlapiTracer.log("reading from <" + (_bytesElemIndex - 1) + ", " + 0 + "> to <" +
                            (_bytesElemIndex - 1) + ", " + (_bytesOffset + readLen - 1) + ">");
          }
          System.arraycopy(_currentBytes, 0, ch, dstPos, readLen );
          dstPos += readLen;
          chLenLeft -= readLen;
          // Each later element is read from its start, so the offset is just the count taken from
          // it; only the last pass's value survives.
          _bytesOffset = readLen;
        }
      }
      // Same eager advance as the single-byte read, keeping the cursor off an exhausted element
      // when more elements remain.
      if (_bytesOffset == _currentBytes.length &&
          _bytesElemIndex < _bytesArray.length) {
        _currentBytes = _bytesArray[_bytesElemIndex++];
        _bytesOffset = 0;
      }
      if (OlapiTracer.isTracingEnabled()) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < ch.length; i++) {
          sb.append(" " + ch[i]);
        }
        OlapiTracer.log("bytes(" + ch.length + ") read: " + sb);
      }
    } catch (Exception e) {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("VarrayStream.read");
  }

  /**
   * Char counterpart of the byte array read, walking the string array with its own cursor. For
   * example, with 4 chars left in the current string and ch of length 6, 4 come from it and 2 from
   * the start of the next string.
   */
  public
  void
  read(char[] ch) {
    OlapiTracer.enter("VarrayStream.read");

    if (OlapiTracer.isTracingEnabled() &&
        null != ch) {
      OlapiTracer.log("expect to read " + ch.length +
                      " chars");
    }
    try {
      // Fast path: the requested chars lie inside the current string.
      if ((ch.length + _wstringOffset) <= _currentWstring.length()) {
        if (OlapiTracer.isTracingEnabled()) {
          OlapiTracer.log("reading from <" + (_wstringElemIndex - 1) + ", " + _wstringOffset + "> to <" +
                          (_wstringElemIndex - 1) + ", " + (_wstringOffset + ch.length - 1) + ">");
        }
        _currentWstring.getChars(_wstringOffset,_wstringOffset + ch.length,ch,0);
        _wstringOffset += ch.length;
      } else {
        int firstLength = _currentWstring.length() - _wstringOffset;
        if (OlapiTracer.isTracingEnabled()) {
          OlapiTracer.log("reading from <" + (_wstringElemIndex - 1) + ", " + _wstringOffset + "> to <" +
                          (_wstringElemIndex - 1) + ", " + (_wstringOffset + firstLength - 1) + ">");
        }
        _currentWstring.getChars(_wstringOffset,_wstringOffset + firstLength,ch,0);

        int dstPos = firstLength;
        int chLenLeft = ch.length - firstLength;
        while ( 0 < chLenLeft) {
          _currentWstring = _wstringArray[_wstringElemIndex++];
          int readLen = Math.min(chLenLeft, _currentWstring.length());
          if (OlapiTracer.isTracingEnabled()) {
            OlapiTracer.log("reading from <" + (_wstringElemIndex - 1) + ", " + 0 + "> to <" +
                            (_wstringElemIndex - 1) + ", " + (_wstringOffset + readLen - 1) + ">");
          }
          _currentWstring.getChars(0,readLen,ch,dstPos);
          dstPos += readLen;
          chLenLeft -= readLen;
          // As with bytes, the new offset equals the chars taken from the string just loaded.
          _wstringOffset = readLen;
        }
      }
      // Advances past a fully read string when another remains, so the next char read starts at a
      // fresh element.
      if (_wstringOffset == _currentWstring.length() &&
          _wstringElemIndex < _wstringArray.length) {
        _currentWstring = _wstringArray[_wstringElemIndex++];
        _wstringOffset = 0;
      }
      if (OlapiTracer.isTracingEnabled()) {
        OlapiTracer.log("chars(" + ch.length + ") read: " + new String(ch));
      }
    } catch (Exception e) {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("VarrayStream.read");
  }

  /**
   * Single bytes, byte arrays and byte segment arrays all go to the byte buffer; strings go to the
   * separate string writer.
   */
  public
  void
  write(int i) {
    OlapiTracer.enter("VarrayStream.write");

    try {
      _baos.write(i);
      OlapiTracer.log("byte written: " + i);
    } catch (Exception e) {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("VarrayStream.write");
  }

  public
  void
  write(byte[] ch) {
    OlapiTracer.enter("VarrayStream.write");

    try {
      _baos.write(ch);
      if (OlapiTracer.isTracingEnabled()) {
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < ch.length; i++) {
          sb.append(" " + ch[i]);
        }
        OlapiTracer.log("bytes(" + ch.length + ") written: " + sb);
      }
    } catch (Exception e) {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("VarrayStream.write");
  }

  public
  void
  write(String str) {
    OlapiTracer.enter("VarrayStream.write");

    try {
      _writer.write(str);
      if (OlapiTracer.isTracingEnabled()) {
        // The logged length is in chars, the unit the reader's char read counts in.
        OlapiTracer.log("string(" + str.length() + ") written: " + str);
      }
    } catch (Exception e) {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("VarrayStream.write");
  }

  /**
   * Hands whole byte segment arrays to the byte buffer. Unlike the single-value writes, this one
   * and the string-buffer variant below do no tracing or exception wrapping.
   */
  public
  void
  write(byte[][] ch) {
    _baos.append(ch);
  }

  public
  void
  write(StringBuffer[] str) {
    _writer.append(str);
  }

  /**
   * Nothing is sent until setParams binds the buffers, so flushing has no work to do.
   */
  public
  void
  flush() {
    //
    // nothing to do
    //
  }

  /**
   * Failures while closing either buffer are ignored, so both references are always nulled and the
   * instance always ends up invalid. On a read-side instance both are already null and only the
   * flag changes.
   */
  public
  void
  close() {
    try {
      if (null != _baos) {
        _baos.close();
      }
    } catch (Exception ignored) {
    }
    _baos = null;

    try {
      if (null != _writer) {
        _writer.close();
      }
    } catch (Exception ignored) {
    }
    _writer = null;

    _valid = false;
  }
}
