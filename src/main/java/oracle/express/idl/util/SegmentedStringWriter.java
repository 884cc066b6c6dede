package oracle.express.idl.util;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Char writer split into StringBuffer segments of at most 10922 chars. The last element of
 * _buffers is always the live buffer of _writer, so writes land in it without copying.
 */
class SegmentedStringWriter
{
    private boolean _xmlhint;
    private StringWriter _writer;  // every segment holds at most CHARSARR_UBOUND chars of data
    private StringBuffer[] _buffers;      // array to hold segmented StringWriter

    private void newSegment() {
	// The xml hint presizes each segment to its full 10922-char capacity.
	if (_xmlhint) { _writer = new StringWriter(OraOlapConstants.CHARSARR_UBOUND); }
	else { _writer = new StringWriter(); }
    }

    SegmentedStringWriter(boolean xmlhint) {
	OlapiTracer.enter("SegmentedStringWriter.constructor");
	OlapiTracer.log((new StringBuffer()).append("xmlhint = ").append(xmlhint).toString());

	_xmlhint = xmlhint;
	newSegment();

	_buffers = new StringBuffer[1]; // one buffer is required at least
	_buffers[0] = _writer.getBuffer(); // the segment will be up-to-CHARSARR_UBOUND-chars long
	OlapiTracer.leave("SegmentedStringWriter.constructor");
    }

    public void write(int c) {
	OlapiTracer.enter("SegmentedStringWriter.write");
 	if (OlapiTracer.isTracingEnabled()) {
	    OlapiTracer.log((new StringBuffer()).append("writing at: <").append(_buffers.length-1).append(", ").append(_writer.getBuffer().length()).append(">").toString());
 	}

	_writer.write(c);

	// A full segment is closed at once, so the live segment may be empty.
	if (OraOlapConstants.CHARSARR_UBOUND <= _writer.getBuffer().length()) {
	    OlapiTracer.log("add new segment");
	    StringBuffer[] newBuffers = new StringBuffer[_buffers.length + 1]; // add one more buffer

	    // copy over the buffers 
	    System.arraycopy(_buffers, 0, newBuffers, 0, (_buffers.length));

	    // create a new segment for holding the remaining data
	    newSegment();

	    // attach the last part
	    newBuffers[_buffers.length] = _writer.getBuffer();	    
	    _buffers = newBuffers;	    
	}

	OlapiTracer.leave("SegmentedStringWriter.write");
    }

    /**
     * Leftover chars split into len / 10922 + 1 new segments. Full ones go into exact-size
     * StringBuffers; the last, under 10922 and maybe empty, goes into a new writer. E.g. 5000
     * held, write 30000: 5922 fill the segment, 24078 remain, extra = 3, giving 10922, 10922, then
     * 2234 chars.
     */
    public void write(char[] cbuf, int off, int len) {
	OlapiTracer.enter("SegmentedStringWriter.write");

        // we can at least write this many chars in the current segment
	int avail_size = Math.min(len, (OraOlapConstants.CHARSARR_UBOUND - _writer.getBuffer().length()));
 	if (OlapiTracer.isTracingEnabled())
	{
	    OlapiTracer.log((new StringBuffer()).append("writing from <").append(_buffers.length-1).append(", ").append(_writer.getBuffer().length()).append("> to <").append(_buffers.length-1).append(", ").append(_writer.getBuffer().length()+avail_size-1).append(">").toString());
 	}
	_writer.write(cbuf, off, avail_size);

	off  += avail_size;
	len  -= avail_size;

	// the local buffer is full now
	//   or there are few more chars to be written
	if (OraOlapConstants.CHARSARR_UBOUND <= _writer.getBuffer().length() || 0 != len) {
            // how many new chunks do we have to add
	    int extra = (len / OraOlapConstants.CHARSARR_UBOUND) + 1;

	    OlapiTracer.log((new StringBuffer()).append("add ").append(extra).append(" new segments").toString());
	    // create the new buffers list
	    StringBuffer[] newBuffers = new StringBuffer[_buffers.length + extra];	    

	    // copy over the buffers 
	    System.arraycopy(_buffers, 0, newBuffers, 0, (_buffers.length));
	    
            // setup new buffers to hold the rest of data
	    StringBuffer charBuf = null;
            for (int i = 0; i < extra; i++) {
		// the segment will be up-to-CHARSARR_UBOUND-chars long
		avail_size = Math.min(OraOlapConstants.CHARSARR_UBOUND, len);

		if (OraOlapConstants.CHARSARR_UBOUND <= avail_size) {
		    // create a StringBuffer with minimum buffering since
		    //   it will never be modified (more content)
		    charBuf = new StringBuffer(avail_size);
		    charBuf.append(cbuf, off, avail_size);
		    newBuffers[_buffers.length + i] = charBuf;
		}
		else {
		    newSegment();
		    _writer.write(cbuf, off, avail_size); 
		    newBuffers[_buffers.length + i] = _writer.getBuffer(); 
		}

		// move the offset and length
		off += avail_size;
		len -= avail_size;

		// log in DEBUG mode
 		if (OlapiTracer.isTracingEnabled())
		{
		    OlapiTracer.log((new StringBuffer()).append("writing from <").append(_buffers.length+i).append(", 0> to <").append(_buffers.length+i).append(", ").append(avail_size-1).append(">").toString());
		}
	    }

	    // replace the buffer list
	    _buffers = newBuffers;
	}

	OlapiTracer.leave("SegmentedStringWriter.write");
    }

    public void write(String str)
    {
	OlapiTracer.enter("SegmentedStringWriter.write");
	// Goes char by char through write(int), so segment limits are kept.
	for (int i = 0; i < str.length(); i++) {
	    write(str.charAt(i));
	}
	OlapiTracer.leave("SegmentedStringWriter.write");
    }

    public void write(String str, int off, int len)
    {
	OlapiTracer.enter("SegmentedStringWriter.write");
	for (int i = off; i < (off + len); i++) {
	    write(str.charAt(i));
	}
	OlapiTracer.leave("SegmentedStringWriter.write");
    }

    public void flush() {};
    public void close() throws IOException {};

    /**
     * Appended buffers are stored by reference. An empty current segment is dropped, then a fresh
     * live segment goes last. E.g. [s0, cur] with 50 chars in cur plus [a0] gives [s0, cur, a0,
     * new]; with cur empty, [s0, a0, new].
     */
    public void append(StringBuffer[] buffers) {
	OlapiTracer.enter("SegmentedStringWriter.append");
	StringBuffer[] newBuffers = new StringBuffer[_buffers.length + buffers.length + ((0 != _writer.getBuffer().length()) ? 1 : 0)];	    
	int start = _buffers.length - ((0 != _writer.getBuffer().length()) ? 0 : 1);
	System.arraycopy(_buffers, 0, newBuffers, 0, start);
	System.arraycopy(buffers, 0, newBuffers, start, buffers.length);

	newSegment();
	newBuffers[start + buffers.length] = _writer.getBuffer();

	_buffers = newBuffers;
	OlapiTracer.log((new StringBuffer()).append("append ").append(buffers.length).append(" segments").toString());
	OlapiTracer.leave("SegmentedStringWriter.append");
    } 

    /**
     * Returns the internal array; the last element is the live buffer and may be empty.
     */
    public StringBuffer[] getBuffers() {
        return _buffers;
    }
}
