/*
 * Serves metadata XML from a local file named at construction and ignores the requested object
 * ids. Each call opens a new FileInputStream and wraps it as a SAX InputSource, leaving the caller
 * to close the stream. A missing file is reported as ObjectClosedException.
 */
package oracle.olapi.metadata;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import oracle.express.ObjectClosedException;

import org.xml.sax.InputSource;

///////////////////////////////////////////////////////////////////////////////
// Description: Reads the metadata XML from a file.
public class XMLFileFetcher extends
	ClientXMLMetadataFetcher
{
	private String m_FileName;

	public XMLFileFetcher( String fileName )
	{
		m_FileName = fileName;
	}

	public String getFileName()
	{
		return m_FileName;
	}

	public InputSource fetchXML(String[] objectIDs) throws ObjectClosedException
	{
		try
		{
			// Opened anew on every call, so repeated fetches re-read the whole file.
			FileInputStream stream = new FileInputStream( getFileName() );
			return new InputSource( stream );
		}
		catch (FileNotFoundException e)
		{
			throw new ObjectClosedException( e.toString() );
		}
		catch (IOException e)
		{
			throw new ObjectClosedException( e.toString() );
		}
	}
}
