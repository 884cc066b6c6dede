package oracle.express.idl.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Vector;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Static helpers that move strings to and from an OlapiStreamable. Each string is sent behind a
 * one-byte flag that selects a null, plain or gzip-compressed layout.
 */
public class WstringHelper {
	
	private WstringHelper() {}

	/**
	 * Maps a null SQL string to "" so callers never receive null. The stub argument is not used,
	 * so SQL2Java92010 can pass null.
	 */
	public static String SQL2Java(InterfaceStub interfaceStub, String sqlString)
	{
		// The code doesn't appear to return null
		String jString = null == sqlString ? "" : sqlString;
		
		if (OlapiTracer.isTracingEnabled())
			OlapiTracer.log(
				"WstringHelper.SQL2Java: sqlstring = " + sqlString +
				", jstring = " + jString);

		return jString;
	}

	/**
	 * Same null-to-empty mapping as the SQL-to-Java direction. The stub is ignored here too.
	 */
	public static String Java2SQL(InterfaceStub interfaceStub, String jString)
	{
		// The code doesn't appear to return null
		String sqlString = null == jString ? "" : jString;

		if (OlapiTracer.isTracingEnabled())
			OlapiTracer.log(
				"WstringHelper.Java2SQL: jstring = " + jString +
				", sqlstring = " + sqlString);

		return sqlString;
	}

	/**
	 * Reads a string written with flag 1 (char length, then chars) or flag 3 (gzip segments). Any
	 * other flag, including 0, leaves the result null. Every failure is rethrown wrapped in
	 * OlapiException.
	 */
	public static String SQL2Java(
		InterfaceStub interfaceStub, OlapiStreamable stream)
	{
		OlapiTracer.enter("WstringHelper.SQL2Java");

		String jString = null;

		try
		{
			// flag is 1 if the java string is uncompressed
			// flag is 3 if the java string is compressed
			byte flag = ByteHelper.SQL2Java(interfaceStub, stream);
			OlapiTracer.log("flag = " + flag);
			
			// read the java string either compressed or uncompressed
			if (3 == flag)
			{
				OlapiTracer.log("compressed");

				// Segments are decoded one at a time and appended in stream order, so the result
				// matches the order in which they were written.
				StringBuffer jStringBuffer = new StringBuffer();

				// the compressed form of the string is utf-8 encoded, the
				// uncompressed form is utf-16 encoded
				byte[] gzbytes = null;
				byte[] bytes = null;

				// the compressed string is encoded as the number of segments
				int numsegs = IntegerHelper.SQL2Java(interfaceStub, stream);
				
				// each segment consists of: an int representing the number
				// of bytes when uncompressed, an int representing the number
				// of compressed bytes, and then the bytes to be uncompressed
				for (int seg = 0; seg < numsegs; ++seg)
				{
					// Each segment is read as an uncompressed byte count, then a compressed byte
					// count. Both must be read in this order, before the payload.
					int byteslen = IntegerHelper.SQL2Java(interfaceStub, stream);
					int gzbyteslen = IntegerHelper.SQL2Java(interfaceStub, stream);
					OlapiTracer.log(
						"seg = " + seg + ", byteslen = " + byteslen +
						", gzbyteslen = " + gzbyteslen);

					// read compressed bytes
					gzbytes = new byte[gzbyteslen];
					// The payload length is taken from gzbyteslen. Reading fewer bytes would leave
					// the stream out of step for the next segment.
					stream.read(gzbytes);
					
					// uncompress
					bytes = new byte[byteslen];
					ByteArrayInputStream bain = new ByteArrayInputStream(gzbytes);
					ByteArrayOutputStream baout = new ByteArrayOutputStream();
					GZIPInputStream zin = new GZIPInputStream(bain);
					// Inflates until byteslen bytes have been produced or the gzip stream ends.
					// The read buffer is reused as scratch space, and baout collects the real
					// output.
					for (int nbytes = byteslen; 0 != nbytes;)
					{
						int count = zin.read(bytes, 0, bytes.length);
						if (-1 == count)
						{
							break;
						}
						baout.write(bytes, 0, count);
						nbytes -= count;
					}
					zin.close();
					baout.close();
					// The bytes are replaced by the collected output. If the gzip data ended
					// early, this array can be shorter than byteslen.
					bytes = baout.toByteArray();

					// the sql treats these as xml encoded utf-8
					String jStringSeg = new String(bytes, "UTF-8");
					OlapiTracer.log("uncompressed string segment = " + jStringSeg);
					
					// accumulate the segments
					jStringBuffer.append(jStringSeg.toCharArray());
				}
				// save the accumulated segments
				jString = jStringBuffer.toString();
			}
			else
			{
				OlapiTracer.log("uncompressed");
				// read an uncompressed java string
				if (1 == flag)
				{
					// A length of 0 yields "" without reading any chars.
					int stringlen = IntegerHelper.SQL2Java(interfaceStub, stream);
					if (0 == stringlen)
						jString = "";
					else
					{
						char[] chars = new char[stringlen];
						stream.read(chars);
						jString = new String(chars);
					}
				}
			}

			if (OlapiTracer.isTracingEnabled())
			{
				if (null != jString)
					OlapiTracer.log("jstring.length = " + jString.length());
				OlapiTracer.log("jstring = " + jString);
			}
		}
		catch (Exception e)
		{
			throw (new OlapiException(e));
		}
		
		OlapiTracer.leave("WstringHelper.SQL2Java");
	
		return jString;
	}

	/**
	 * Writes a string with flag 0 (null), 1 (plain chars) or 3 (gzip). Gzip is chosen only when
	 * the server is newer than 10.1.0.3.0, the string is non-null, the RPC style is not 1, and
	 * rpcCompression is at least 0 and less than the string length. So rpcCompression acts as a
	 * length threshold, and a negative value turns compression off.
	 */
	public static void Java2SQL(
		InterfaceStub interfaceStub, OlapiStreamable stream, String jString)
	{
		OlapiTracer.enter("WstringHelper.Java2SQL");

		if (OlapiTracer.isTracingEnabled())
		{
			if (null != jString)
				OlapiTracer.log("jstring.length = " + jString.length());
			OlapiTracer.log("jstring = " + jString);
		}
		
		try
		{
			short rpcStyle = interfaceStub.getRpcProperties().getRpcStyle();
			long rpcCompression = interfaceStub.getRpcProperties().getRpcCompression();
			
			// compress (if appropriate)
			if (
				!(!interfaceStub.isPostServerVsnnum("10.1.0.3.0") ||
					null == jString || 1 == rpcStyle ||
					0 > rpcCompression || rpcCompression >= jString.length()))
			{
				// jString cannot be null on this branch, because the condition above excludes it.
				OlapiTracer.log("compressed");

				// the sql treats these as xml encoded utf-8
				byte[] bytes = jString.getBytes("UTF-8");
 
				// the compressed string is encoded as the number of segments;
				// each segment consists of: an int representing the number
				// of bytes when uncompressed, an int representing the number
				// of compressed bytes, and then the compressed bytes
				int numsegs = (bytes.length / 31744 + 1);
				int nbytes = bytes.length;
				byte flag = 3;
				ByteHelper.Java2SQL(interfaceStub, stream, flag);
				// The header carries the char count of the string, not the UTF-8 byte count.
				IntegerHelper.Java2SQL(interfaceStub, stream, jString.length());
				IntegerHelper.Java2SQL(interfaceStub, stream, numsegs);
				for (int seg = 0; seg < numsegs; ++seg)
				{
					// Caps each segment at 31744 bytes, the same segment size XMLWriter uses.
					// nbytes tracks how many bytes remain.
					int byteslen = Math.min(nbytes, 31744);
					ByteArrayOutputStream baout = new ByteArrayOutputStream();
					GZIPOutputStream zout = new GZIPOutputStream(baout);
					zout.write(bytes, seg * 31744, byteslen);
					// Closing the gzip stream flushes its trailer into baout before the bytes are
					// taken. Without the close, the segment would be truncated.
					zout.close();
					byte[] gzbytes = baout.toByteArray();
					OlapiTracer.log(
						"seg = " + seg + ", byteslen = " + byteslen +
						", gzbyteslen = " + gzbytes.length);
					
					IntegerHelper.Java2SQL(interfaceStub, stream, gzbytes.length);
					stream.write(gzbytes);
					nbytes -= byteslen;
				}
			}
			else	// write an uncompressed java string
			{
				OlapiTracer.log("uncompressed");
				// A null string is sent as flag 0 with no length. The reader returns null for this
				// flag.
				if (null == jString)
				{
					byte flag = 0;
					ByteHelper.Java2SQL(interfaceStub, stream, flag);
				}
				else
				{
					byte flag = 1;
					ByteHelper.Java2SQL(interfaceStub, stream, flag);
					IntegerHelper.Java2SQL(interfaceStub, stream, jString.length());
					// For an empty string only the zero length is written. This matches the
					// reader, which then skips the char read.
					if (0 != jString.length())
						stream.write(jString);
				}
			}
		}
		catch (Exception e)
		{
			throw (new OlapiException(e));
		}
		
		OlapiTracer.leave("WstringHelper.Java2SQL");
	}

	/**
	 * Writes a chain of XMLWriters as one string. If any writer in the chain compressed, the whole
	 * chain goes out compressed.
	 */
	public static void Java2SQL(InterfaceStub interfaceStub, OlapiStreamable stream,
			XMLWriter xmlw) {
		OlapiTracer.enter("WstringHelper.Java2SQL");

		boolean compress = false;
		int length = 0;

		/********************************************************************
			calculate length
		 ********************************************************************/

		try {

			// calculate overral length - must match length calculated
			// during construction
			for (XMLWriter writer = xmlw; null != writer; writer = writer
					.getNextXMLWriter()) {
				// The flag ORs across the chain, and the length is the sum of each writer's char
				// count. Both must be known before the header is written, because the header
				// precedes all data.
				compress |= writer.isCompressed();
				length += writer.getStringLength();
				if (OlapiTracer.isTracingEnabled()) {
					OlapiTracer.log("writer: isCompressed = "
							+ writer.isCompressed() + ", length = "
							+ writer.getStringLength());
				}
			}
			if (OlapiTracer.isTracingEnabled()) {
				OlapiTracer.log("overral: isCompressed = " + compress
						+ ", totalLength = " + length);
			}

			// write (if appropriate)
			if (!compress) {
				// write an uncompressed java string
				byte flag = 1;
				ByteHelper.Java2SQL(interfaceStub, stream, flag);
				// For the plain layout, the summed length is followed directly by each writer's
				// string segments, in chain order.
				IntegerHelper.Java2SQL(interfaceStub, stream, length);
				for (XMLWriter writer = xmlw; null != writer; writer = writer
						.getNextXMLWriter()) {
					stream
							.write(writer
									.getSegmentedStrings());
				}
			} else {
				// compress all first so that we know num segs before writing
				int numsegs = 0;
				int totalLength = 0;
				for (XMLWriter writer = xmlw; null != writer; writer = writer
						.getNextXMLWriter()) {
					// Compressing every writer's remaining buffer first gives exact segment
					// counts. The header needs numsegs before any segment can be written.
					writer.compressLast();
					if (interfaceStub.isPostServerVsnnum("10.1.0.4.0")) {
						numsegs += writer.getCompressedBytesSegLengths()
								.size();
					} else {
						numsegs += writer.getCompressedBytes().length;
					}
					// This total is re-read after compressLast, which may add padding to
					// m_TotalLength. That is why it can differ from the length summed above.
					totalLength += writer.getStringLength();
				}
				if (OlapiTracer.isTracingEnabled()) {
					OlapiTracer.log("overral: numsegs = " + numsegs
							+ ", totalLength = " + totalLength);
				}

				// use segmented compression if supported
				if (interfaceStub.isPostServerVsnnum("10.1.0.4.0")) {
					// Flag 7 is the segmented layout. It sends the total length and the segment
					// count, then all compressed lengths, then all compressed bytes back to back.
					// The two loops must walk the chain in the same order.
					byte flag = 7;
					ByteHelper.Java2SQL(interfaceStub, stream, flag);
					IntegerHelper.Java2SQL(interfaceStub, stream,
							totalLength);
					IntegerHelper.Java2SQL(interfaceStub, stream, numsegs);

					// write out the compressed string lengths
					for (XMLWriter writer = xmlw; null != writer; writer = writer
							.getNextXMLWriter()) {
						Vector compressedBytesSegLengths = writer
								.getCompressedBytesSegLengths();
						for (int i = 0; i < compressedBytesSegLengths
								.size(); i++) {
							IntegerHelper.Java2SQL(interfaceStub,
									stream,
									((Integer) compressedBytesSegLengths
											.get(i)).intValue());
						}
					}
					// now write out the segments
					for (XMLWriter writer = xmlw; null != writer; writer = writer
							.getNextXMLWriter()) {
						stream.write(writer.getCompressedBytes());
					}
				} else {
					// write the compressed string in segments each of which is
					// a byte buffer with it's length preceeding it
					byte flag = 3;
					ByteHelper.Java2SQL(interfaceStub, stream, flag);
					IntegerHelper.Java2SQL(interfaceStub, stream,
							totalLength);
					IntegerHelper.Java2SQL(interfaceStub, stream, numsegs);

					// now write out the segments
					for (XMLWriter writer = xmlw; null != writer; writer = writer
							.getNextXMLWriter()) {
						byte[][] compressedBytes = writer
								.getCompressedBytes();
						for (int i = 0; i < compressedBytes.length; i++) {
							IntegerHelper.Java2SQL(interfaceStub,
									stream, compressedBytes[i].length);
							stream.write(compressedBytes[i]);
						}
					}
				}
			}
		} catch (Exception e) {
			throw (new OlapiException(e));
		}

		OlapiTracer.leave("WstringHelper.Java2SQL");
	}

	/**
	 * Needs no stub, since the string overload ignores it.
	 */
	public static String SQL2Java92010(String sqlString)
	{
		return SQL2Java(null, sqlString);
	}

	public static String Java2SQL92010(String jString)
	{
		return Java2SQL(null, jString);
	}
}
