package oracle.express.idl.util;

import java.io.ByteArrayOutputStream;

/**
 * Byte stream split into segments of at most 32767 bytes. Finished segments sit in _buffers. The
 * segment being filled lives in the inherited buf and count, and the last slot of _buffers stays
 * null for it.
 */
class SegmentedByteArrayOutputStream extends ByteArrayOutputStream
{
    private byte[][] _buffers; // every segment holds at most OraOlapConstants.BYTESARR_UBOUND bytes of data
    private int _count;        // total number of bytes held in this stream

    SegmentedByteArrayOutputStream() {
	OlapiTracer.enter("SegmentedByteArrayOutputStream.constructor");

	_buffers = new byte[1][]; // one buffer is required at least
	_buffers[0] = null; // the current segment lives in the inherited buffer until it is attached
	_count = count;
	OlapiTracer.leave("SegmentedByteArrayOutputStream.constructor");
    }

    SegmentedByteArrayOutputStream(int initial_size) {
	super(initial_size);
	OlapiTracer.enter("SegmentedByteArrayOutputStream.constructor");
	OlapiTracer.log((new StringBuffer()).append("init size = ").append(initial_size).toString());

	_buffers = new byte[1][]; // one buffer is required at least
	_buffers[0] = null; // the current segment lives in the inherited buffer until it is attached
	_count = count;
	OlapiTracer.leave("SegmentedByteArrayOutputStream.constructor");
    }

    public void write(int b) {
	OlapiTracer.enter("SegmentedByteArrayOutputStream.write");
 	if (OlapiTracer.isTracingEnabled())
	{
	    OlapiTracer.log((new StringBuffer()).append("writing at: <").append(_buffers.length-1).append(", ").append(super.size()).append(">").toString());
 	}

	super.write(b);
	if (OraOlapConstants.BYTESARR_UBOUND <= super.size()) {
	    OlapiTracer.log("add new segment");
	    byte[][] newBuffers = new byte[_buffers.length + 1][]; // add one more buffer

	    // copy over the buffers (except for the last one, which has not yet attached to the array)
	    System.arraycopy(_buffers, 0, newBuffers, 0, (_buffers.length - 1));

	    // attach the last part
	    if (OraOlapConstants.BYTESARR_UBOUND < buf.length) {
		newBuffers[_buffers.length - 1] = super.toByteArray();
	    }
	    else {
		// The array holds exactly the 32767 data bytes, so it is taken uncopied. The fresh 32-byte
		// array keeps later writes out of the detached segment.
		newBuffers[_buffers.length - 1] = buf;
		buf = new byte[32];
	    }

	    // reset the output stream
	    super.reset();

	    // replace the buffer list
	    newBuffers[_buffers.length] = null;
	    _buffers = newBuffers;	    
	}

	_count++;
	OlapiTracer.leave("SegmentedByteArrayOutputStream.write");
    }

    /**
     * If len is left over, the current segment got exactly full. The rest splits into len / 32767
     * + 1 pieces; the last is always under 32767 bytes and is kept in the inherited buffer. E.g.
     * 10000 held, write 60000: 22767 fill the segment, 37233 remain, extra = 2, giving one
     * 32767-byte array, then 4466 bytes.
     */
    public void write(byte b[], int offset, int len) {
	OlapiTracer.enter("SegmentedByteArrayOutputStream.write");
	int total = len;

        // we can at least write this many bytes in the current segment
	int avail_size = Math.min(len, (OraOlapConstants.BYTESARR_UBOUND - super.size()));
 	if (OlapiTracer.isTracingEnabled())
	{
	    OlapiTracer.log((new StringBuffer()).append("writing from <").append(_buffers.length-1).append(", ").append(super.size()).append("> to <").append(_buffers.length-1).append(", ").append(super.size()+avail_size-1).append(">").toString());
 	}
	super.write(b, offset, avail_size);

	offset += avail_size;
	len  -= avail_size;

	// the local buffer is full now
	//   or there are few more bytes to be written
	if (OraOlapConstants.BYTESARR_UBOUND <= super.size() || 0 != len) {
            // how many new chunks do we have to add
	    //   e.g. buf[16K]; write(32K), we need one more buffer
	    //        buf[16K]; write(48K), we need two more buffers
	    int extra = (len / OraOlapConstants.BYTESARR_UBOUND) + 1;

	    // create the new buffers list
	    byte[][] newBuffers = new byte[_buffers.length + extra][];	    

	    // copy over the buffers (except for the last one, which has not yet attached to the array)
	    System.arraycopy(_buffers, 0, newBuffers, 0, (_buffers.length - 1));
	    
	    // attach the last part
	    if (OraOlapConstants.BYTESARR_UBOUND < buf.length) {
		newBuffers[_buffers.length - 1] = super.toByteArray();
	    }
	    else {
		newBuffers[_buffers.length - 1] = buf;
		buf = new byte[32];
	    }

	    OlapiTracer.log((new StringBuffer()).append("add ").append(extra).append(" new segments").toString());
	    byte byteBuf[] = null;
            // setup new buffers to hold the rest of data:
            //   full segments get their own array, a partial one goes into the internal buffer
            for (int i = 0; i < extra; i++) {
		// the segment will be up-to-BYTESARR_UBOUND-bytes long
		avail_size = Math.min(OraOlapConstants.BYTESARR_UBOUND, len);

		byteBuf = null;

		if (OraOlapConstants.BYTESARR_UBOUND <= avail_size) {
 		    byteBuf = new byte[avail_size];
		    System.arraycopy(b, offset, byteBuf, 0, avail_size);
		}
		else {
		    // The earlier contents were already attached above, so reset loses nothing.
		    super.reset();
		    super.write(b, offset, avail_size); // move it into internal buf
		}

		// log in DEBUG mode
 		if (OlapiTracer.isTracingEnabled())
		{
		    OlapiTracer.log((new StringBuffer()).append("writing from <").append(_buffers.length+i).append(", 0> to <").append(_buffers.length+i).append(", ").append(avail_size-1).append(">").toString());
		}

		// grab the byte arr for big write request
		if (OraOlapConstants.BYTESARR_UBOUND <= avail_size) {
		    newBuffers[_buffers.length + i] = byteBuf;
		}

		// move the offset and length
		offset += avail_size;
		len -= avail_size;
	    }

	    // replace the buffer list
	    newBuffers[_buffers.length + extra - 1] = null;
	    _buffers = newBuffers;
	}

	_count += total;
	OlapiTracer.leave("SegmentedByteArrayOutputStream.write");
    }

    /**
     * Appended segments are stored by reference. Bytes in the current segment become a segment
     * first; if there are none, the appended ones start at the null slot. E.g. [s0, null] with 100
     * current bytes plus [a0] gives [s0, cur, a0, null].
     */
    public void append(byte[][] buffers) {
	OlapiTracer.enter("SegmentedByteArrayOutputStream.append");
	byte[][] newBuffers = new byte[_buffers.length + buffers.length + ((0 != super.size()) ? 1 : 0)][];	    
	System.arraycopy(_buffers, 0, newBuffers, 0, (_buffers.length - 1));
	if (0 != super.size()) {
	    newBuffers[_buffers.length - 1] = super.toByteArray();
	}
	System.arraycopy(buffers, 0, newBuffers, _buffers.length - ((0 != super.size()) ? 0 : 1), buffers.length);
	for(int i = 0; i < buffers.length; i++) {
	    _count += (buffers[i].length);
	}
	newBuffers[_buffers.length + buffers.length - ((0 != super.size()) ? 0 : 1)] = null;
	super.reset();
	_buffers = newBuffers;
	OlapiTracer.log((new StringBuffer()).append("append ").append(buffers.length).append(" segments").toString());
	OlapiTracer.leave("SegmentedByteArrayOutputStream.append");
    } 

    /**
     * Total bytes in all segments; inside this class super.size() is the current segment only.
     */
    public int size() { return _count; }

    /**
     * Fills the last slot with a copy of the current segment, or drops the slot when that segment
     * is empty, so the result holds no null entry.
     */
    public byte[][] getBuffers() {
	OlapiTracer.enter("SegmentedByteArrayOutputStream.getBuffers");
	byte[][] result = _buffers;
	if (0 != super.size()) {
	    _buffers[_buffers.length - 1] = super.toByteArray();
	}
	else {
	    byte[][] newBuffers = new byte[_buffers.length - 1][];	    
	    System.arraycopy(_buffers, 0, newBuffers, 0, (_buffers.length - 1));
	    result = newBuffers;
	}

	OlapiTracer.log((new StringBuffer()).append("There are ").append(result.length).append(" segments").toString());
	OlapiTracer.leave("SegmentedByteArrayOutputStream.getBuffers");
        return result;
    }
}
