package oracle.express.idl.util;

import java.io.ByteArrayOutputStream;
import java.util.Vector;
import java.util.zip.GZIPOutputStream;

/**
 * XMLWriter provides for streamed writing of xml data, compression of the xml
 * text, and querying the length of the stream and it's compressed form. It is
 * designed to be used with segmented compression when supported (xmlcompress
 * etc.) by the server; otherwise segmented writing of the bytes.
 * 
 */
public class XMLWriter {

	private StringBuffer m_StringBuffer = null;

	private int m_IndentLevel = 0;

	// flag defined from well known properties and the rpc version
	// defined once when writer is constructed
	private boolean m_CanCompress = false;

	private boolean m_CanSegment = false;

	private int m_TotalLength = 0;

	// size of a segment in bytes
	private static final int m_SegLength = 31744;

	// the buffer holding utf bytes leftovers from prior segment.
	private byte[] m_UtfLeftover = new byte[m_SegLength];

	private int m_UtfLeftoverCount = 0;

	private XMLWriter m_NextXMLWriter = null;

	/**
	 * Gzip segments collected when segmented compression is off. An empty array means nothing has
	 * been compressed yet.
	 */
	private byte[][] m_CompressedBytes = new byte[0][];

	private SegmentedByteArrayOutputStream m_BytesSegments = null;

	private Vector m_BytesSegmentLengths = null;

	private SegmentedStringWriter m_StringSegments = null;

	/**
	 * This interface stub is needed to query the server version and well known
	 * properties. This defines the functionality of this XMLWriter so we will
	 * know what formatting is necessary at construction time.
	 * 
	 * @param i -
	 *            interface stub
	 */
	public XMLWriter(InterfaceStub i) {
		this(i, null);
	}

	/**
	 * Construct and initialize to the specified data. This interface stub is
	 * needed to query the server version and well known properties. This
	 * defines the functionality of this XMLWriter so we will know what
	 * formatting is necessary at construction time.
	 * 
	 * @param i -
	 *            interface stub
	 * @param s -
	 *            xml data
	 */
	public XMLWriter(InterfaceStub i, String s) {
		OlapiTracer.enter("XMLWriter.constructor");

		m_StringBuffer = new StringBuffer();

		// Compression requires a server newer than 10.1.0.3.0, RPC style 2, and a positive
		// compression setting.
		if (i.isPostServerVsnnum("10.1.0.3.0")
				&& 2 == i.getRpcProperties()
						.getRpcStyle()
				&& 0L < i.getRpcProperties().getRpcCompression()) {
			m_CanCompress = true;
		}

		// Segmented output needs a server newer than 10.1.0.4.0 and RPC style 2. It does not
		// depend on compression being enabled.
		if (i.isPostServerVsnnum("10.1.0.4.0")
				&& 2 == i.getRpcProperties()
						.getRpcStyle()) {
			m_CanSegment = true;
		}
		
		// Without compression, text goes straight into string segments, and m_StringBuffer stays
		// empty.
		if (!m_CanCompress) {
			m_StringSegments = new SegmentedStringWriter(true);
		}

		if (null != s) {
			append(s);
		}

		OlapiTracer.log("m_CanCompress = " + m_CanCompress);
		OlapiTracer.log("m_CanSegment = " + m_CanSegment);

		OlapiTracer.leave("XMLWriter.constructor");
	}

	/**
	 * append a string to xml writer, utility method used to handle segmented
	 * writes. Note, when also compressing this must be a string buffer because
	 * we cannot compress out of order.
	 * @param s -
	 *            the string to be appended.
	 */
	private void append(String s) {
		// if compressing we must use string buffer
		if (m_CanCompress) {
			getStringBuffer().append(s);
			// Once the buffer reaches one segment of chars, it is compressed. Since a UTF-8 char
			// is at least one byte, this produces at least one full byte segment and keeps the
			// buffer bounded.
			if (m_SegLength <= getStringBuffer().length()) {
				compress(false);
			}
		} else {
			m_StringSegments.write(s);
		}
		// m_TotalLength counts chars, not UTF-8 bytes. It is the length reported to the server.
		m_TotalLength += s.length();
	}

	/**
	 * append a character to xml writer, utility method used to handle segmented
	 * writes. Note, when also compressing this must be a string buffer because
	 * we cannot compress out of order.
	 * @param c -
	 *            the char to be appended.
	 */
	private void append(char c) {
		// if compressing we must use string buffer
		if (m_CanCompress) {
			getStringBuffer().append(c);
			if (m_SegLength <= getStringBuffer().length()) {
				compress(false);
			}
		} else {
			m_StringSegments.write(c);
		}
		m_TotalLength += 1;
	}

	public void appendAttribute(String attrName, String attrValue) {
		if (null == attrValue)
			return;

		newLine();
		append(attrName);
		append("=");
		quote(attrValue);
	}

	public void beginElement(String elementName) {
		newLine();
		openTag();
		append(elementName);
		incrementIndentLevel();
	}

	public void closeTag() {
		append(">");
	}

	private void decrementIndentLevel() {
		--m_IndentLevel;
	}

	public void endElement() {
		slash();
		closeTag();
		decrementIndentLevel();
	}

	public void endElement(String elementName) {
		decrementIndentLevel();
		newLine();
		openTag();
		slash();
		append(elementName);
		closeTag();
	}

	private int getIndentLevel() {
		return m_IndentLevel;
	}

	private StringBuffer getStringBuffer() {
		return m_StringBuffer;
	}

	private void incrementIndentLevel() {
		++m_IndentLevel;
	}

	public void newLine() {
		append("\n");
	}

	private void openTag() {
		append('<');
	}

	/**
	 * Escapes the five XML special characters so the value cannot end the quoted attribute early.
	 */
	public void quote(String value) {
		append('\"');

		// escape the xml special characters
		for (int i = 0, length = value.length(); i < length; ++i) {
			char c = value.charAt(i);

			switch (c) {
			case '<':
				append("&lt;");
				break;
			case '>':
				append("&gt;");
				break;
			case '\'':
				append("&apos;");
				break;
			case '\"':
				append("&quot;");
				break;
			case '&':
				append("&amp;");
				break;
			default:
				append(c);
				break;
			}
		}

		append('\"');
	}

	private void slash() {
		append('/');
	}

	/**
	 * used with segmented passing of xml to link writers together. Note, when
	 * we use segmented compression we must not break across the compression
	 * boundaries.
	 * 
	 * @return the next writer.
	 */
	public XMLWriter getNextXMLWriter() {
		return m_NextXMLWriter;
	}

	/**
	 * used with segmented passing of xml to link writers together. Note, when
	 * we use segmented compression we must not break across the compression
	 * boundaries.
	 * 
	 * @param nextXMLWriter -
	 *            the next writer.
	 */
	public void setNextXMLWriter(XMLWriter nextXMLWriter) {
		m_NextXMLWriter = nextXMLWriter;
	}

	
	/**
	 * In segmented mode the writer counts as compressed once the segment stream exists. Otherwise
	 * it needs at least one stored gzip segment.
	 */
	public boolean isCompressed() {
		if (m_CanSegment) {
			return (null != m_BytesSegments);
		} else {
			return (0 != m_CompressedBytes.length);
		}
	}

	/**
	 * finish with the last data written to the stream. Note, we can do this
	 * mutiple times if we are not compressing.
	 */
	
	public void compressLast() {
		if (m_CanCompress) {
			compress(true);
		}
	}

	public int getStringLength() {
		return m_TotalLength;
	}

	/**
	 * Segmented mode returns the stream's buffers. Otherwise it returns the individually gzipped
	 * segments.
	 */
	public byte[][] getCompressedBytes() {
		if (isCompressed()) {
			if (m_CanSegment) {
				return m_BytesSegments.getBuffers();
			} else {
				return m_CompressedBytes;
			}
		} else {
			throw (new OlapiException("XML_NOTCOMPRESSED", "XML is not compressed"));
		}
	}

	public Vector getCompressedBytesSegLengths() {
		if (isCompressed()) {
			return m_BytesSegmentLengths;
		} else {
			throw (new OlapiException("XML_NOTCOMPRESSED", "XML is not compressed"));
		}
	}

	/**
	 * Lazily builds string segments from the buffer when none were created, because the writer was
	 * set up to compress.
	 */
	public StringBuffer[] getSegmentedStrings() {
		if (!isCompressed()) {
			if (null == m_StringSegments) {
				m_StringSegments = new SegmentedStringWriter(true);
				m_StringSegments.write(getStringBuffer().toString());
			}
			return m_StringSegments.getBuffers();
		} else {
			throw (new OlapiException("XML_NOTSEGMENTED", "XML is not segmented"));
		}
	}
	
	/**
	 * compress what is in the string buffer. 
	 */
	private void compress(boolean compressLast) {

		OlapiTracer.enter("XMLWriter.compress");
		
		OlapiTracer.log("compressLast = " + compressLast);

		try {
			// the sql treats these as xml encoded utf-8
			byte[] bytes = m_StringBuffer.toString().getBytes("UTF-8");
			if (OlapiTracer.isTracingEnabled())
				OlapiTracer.log("ucslen = " + m_StringBuffer.length() +
					", utflen = " + bytes.length);
			int pos = 0;
			int nbytes = bytes.length;
			
			// compressed straggler from prior buffer
			byte[] gzbytes = null;

			// compressed short last segment
			byte[] lastbytes = null;
			
			// only used for the unsegmented version
			byte[][] byteSegs = null;

			if (m_CanSegment) {
				if (null == m_BytesSegments) {
					m_BytesSegments = new SegmentedByteArrayOutputStream();
				}
	
				if (null == m_BytesSegmentLengths) {
					m_BytesSegmentLengths = new Vector();
				}
			}		
			
			// compress first segment up with straggler from prior segment
			if (0 != m_UtfLeftoverCount) {
				// Fills the leftover buffer up to one segment. For example, with 1000 leftover
				// bytes and 40000 new bytes, 30744 are copied, so a 31744-byte segment is
				// compressed.
				int nbytes2 = Math.min(bytes.length, m_SegLength - m_UtfLeftoverCount);
				System.arraycopy(bytes, 0, m_UtfLeftover, m_UtfLeftoverCount, nbytes2);
				
				// compress into our segmented stream or an array
				int segLen = 0;
				if (m_CanSegment) {
					int beforeSize = m_BytesSegments.size();
					GZIPOutputStream zout = new GZIPOutputStream(m_BytesSegments);
					zout.write(m_UtfLeftover, 0, m_UtfLeftoverCount + nbytes2);
					// finish() writes the gzip trailer without closing m_BytesSegments, so later
					// segments can still be appended. The size difference is the compressed length
					// of this segment.
					zout.finish();
					int afterSize = m_BytesSegments.size();
					segLen = afterSize - beforeSize;
					m_BytesSegmentLengths.add(new Integer(segLen));
				} else {
					ByteArrayOutputStream baout = new ByteArrayOutputStream();
					GZIPOutputStream zout = new GZIPOutputStream(baout);
					zout.write(m_UtfLeftover, 0, m_UtfLeftoverCount + nbytes2);
					zout.close();
					gzbytes = baout.toByteArray();
					segLen = gzbytes.length;
				}

				if (OlapiTracer.isTracingEnabled())
					OlapiTracer.log("compress " + m_UtfLeftoverCount + " + " + nbytes2 +
						" bytes into " + segLen + " bytes");
				
				pos += nbytes2;
				nbytes -= nbytes2;
				m_UtfLeftoverCount = 0;
			}

			// calculate number of segments to crunch
			int numsegs = (nbytes / m_SegLength);

			// compress each buffer up until the last
			if (!m_CanSegment) {
				byteSegs = new byte[numsegs][];
			}
			
			for (int seg = 0; seg < numsegs; ++seg) {
				// compress into our segmented stream or an array
				int segLen = 0;
				if (m_CanSegment) {
					int beforeSize = m_BytesSegments.size();
					GZIPOutputStream zout = new GZIPOutputStream(m_BytesSegments);
					zout.write(bytes, pos + seg * m_SegLength, m_SegLength);
					zout.finish();
					int afterSize = m_BytesSegments.size();
					segLen = afterSize - beforeSize;
					m_BytesSegmentLengths.add(new Integer(segLen));
				} else {
					ByteArrayOutputStream baout = new ByteArrayOutputStream();
					GZIPOutputStream zout = new GZIPOutputStream(baout);
					zout.write(bytes, pos + seg * m_SegLength, m_SegLength);
					zout.close();
					byteSegs[seg] = baout.toByteArray();
					segLen = byteSegs[seg].length;
				}

				if (OlapiTracer.isTracingEnabled())
					OlapiTracer.log("compress " + m_SegLength +
						" bytes into " + segLen + " bytes");					

				nbytes -= m_SegLength;
			}

			// copy leftvers into array
			if (0 != nbytes) {
				if (!compressLast) {
					// The tail is kept as UTF-8 bytes, so a multi-byte char split by the segment
					// boundary stays intact.
					System.arraycopy(bytes, pos + numsegs * m_SegLength, m_UtfLeftover, 0, nbytes);
					m_UtfLeftoverCount = nbytes;
				} else {
					int segLen = 0;

					// compress into our segmented stream or an array
					if (m_CanSegment) {
						int beforeSize = m_BytesSegments.size();
						GZIPOutputStream zout = new GZIPOutputStream(m_BytesSegments);
						zout.write(bytes, pos + numsegs * m_SegLength, nbytes);
						zout.close();
						int afterSize = m_BytesSegments.size();
						segLen = afterSize - beforeSize;
						m_BytesSegmentLengths.add(new Integer(segLen));
					} else {
						ByteArrayOutputStream baout = new ByteArrayOutputStream();
						GZIPOutputStream zout = new GZIPOutputStream(baout);
						zout.write(bytes, pos + numsegs * m_SegLength, nbytes);
						// pad with spaces up to a full segment
						for (int i = nbytes; i < m_SegLength; i++) {
							zout.write(0x20);
						}
						zout.close();
						m_TotalLength += (m_SegLength - nbytes);
						lastbytes = baout.toByteArray();
						segLen = lastbytes.length;
					}

					if (OlapiTracer.isTracingEnabled())
						OlapiTracer.log("compress " + nbytes +
							" bytes into " + segLen + " bytes");					
				}
			}	

			// copy segments to array - not needed if lengths passed	
			if (!m_CanSegment) {
				// allocate the total size
				byte[][] newCompressedBytes = new byte[ m_CompressedBytes.length + 
							numsegs + 
							((null == gzbytes) ? 0 : 1) +
							((null == lastbytes) ? 0 : 1) ][];
			
				// put back old needed data
				int index = 0;
				System.arraycopy(m_CompressedBytes, 0, newCompressedBytes, 0, m_CompressedBytes.length);
				index += m_CompressedBytes.length;

				// add previous straggler (if any)
				if (null != gzbytes)
				{
					// carry over any straggler from last time
					newCompressedBytes[index++] = gzbytes;
				}
			
				// add full segs
				for (int seg = 0; seg < numsegs; ++seg) {
					newCompressedBytes[index++] = byteSegs[seg];
				}
			
				// add any short segment (if any)
				if (null != lastbytes) {
					newCompressedBytes[index++] = lastbytes;
				}
				// prep out for next time
				m_CompressedBytes = newCompressedBytes;
			}

			// clear the string buffer for the next data to be filled
			m_StringBuffer.delete(0, m_StringBuffer.length());
			OlapiTracer.log("m_UtfLeftoverCount = " + m_UtfLeftoverCount);
		} catch (Exception e) {
			throw (new OlapiException(e));
		}
		OlapiTracer.leave("XMLWriter.compress");
	}
}
