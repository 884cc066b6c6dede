/*
 * Cursor manager that asks the server for SQL rather than opening cursors. generateSQL serializes
 * the manager's parameters as client data, sends that data through the cursor manager interface,
 * and appends the returned SQL to the caller's buffer. Along the way it maps server exceptions to
 * client ones. localCreateDefinitionSequence converts the root source's definition tree for this
 * manager and releases the cursor lock if conversion fails on it.
 */
package oracle.express.olapi.data.full;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.express.ExpressServerException;
import oracle.express.ObjectClosedException;
import oracle.express.TaskInterruptedException;
import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressModule.InvalidMetadataException;
import oracle.express.idl.ExpressModule.RemoteObjectClosedException;
import oracle.express.idl.ExpressModule.RemoteTaskInterruptedException;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorManagerInterface;
import oracle.express.idl.ExpressOlapiDataSourceModule.UnmatchedInputsException;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.WstringHolder;
import oracle.express.idl.util.XMLWriter;
import oracle.olapi.data.source.CursorLockException;
import oracle.olapi.data.source.Parameter;
import oracle.olapi.data.source.SQLCursorManager;
import oracle.olapi.data.source.Source;
import oracle.olapi.transaction.Transaction;

import org.omg.CORBA.NO_IMPLEMENT;

public class ExpressSQLCursorManager
	extends BaseCursorManager
	implements SQLCursorManager {

	ExpressSQLCursorManager(
		Source theSource,
		CursorManagerInterface cursorManagerInterface,
		long cursorManagerID,
		DefinitionManager definitionManager,
		List parameters) {
		super(theSource, cursorManagerInterface, cursorManagerID, definitionManager, parameters);
	}
		
	/**
	 * Convenience form that collects the SQL into a fresh buffer.
	 */
	public final String generateSQL() {
		StringBuffer buf = new StringBuffer();
		generateSQL(buf);
		return buf.toString();
	}

	public final void generateSQL(StringBuffer theBuf) {
		String clientData;
		
		// With no parameters, no XML is built at all.
		if (getParameters().size() == 0) {
			clientData = " ";	// a blank space stands for empty client data
		}
		else {
			// The converter writes each parameter's definition through the writer, which is built
			// on the cursor manager interface stub.
			ParameterToXMLConverter converter = new ParameterToXMLConverter();

			XMLWriter writer =
				new XMLWriter((InterfaceStub) getCursorManagerInterface());
			
			converter.setWriter(writer);

			// Elements are opened as ClientData then SourceDefinitions and closed in reverse
			// order, so the parameter definitions sit inside SourceDefinitions, which sits inside
			// ClientData.
			writer.beginElement("ClientData");
			writer.closeTag();
			
			writer.beginElement("SourceDefinitions");
			writer.closeTag();
			
			Iterator iter = getParameters().iterator();
			while (iter.hasNext()) {
				Parameter param = (Parameter) iter.next();
				converter.visitParameter(param);
			}
	
			writer.endElement("SourceDefinitions");
			writer.newLine();
			
			writer.endElement("ClientData");

			// The writer keeps its output as segments. They are joined in order into one buffer
			// presized to the writer's total length.
			StringBuffer tmpBuf =
				new StringBuffer(writer.getStringLength());

			StringBuffer[] segmentedStrings = writer.getSegmentedStrings();

			for (int i = 0; i < segmentedStrings.length; i++) {
				tmpBuf.append(segmentedStrings[i]);
			}

			clientData = tmpBuf.toString();
		}
		
		WstringHolder sql = new WstringHolder();
		try {
			getCursorManagerInterface().generateSQL(clientData, sql);
		}
        // map the server exceptions to OLAPI exceptions
		catch (ExpressException e) {			
			throw new ExpressServerException(e);			
		}
		catch (RemoteObjectClosedException e) {
			_closed();
			throw new ObjectClosedException(e.toString());
		}
		catch (RemoteTaskInterruptedException e) {
			throw new TaskInterruptedException(e.toString());
		}        
        catch (NO_IMPLEMENT e) {
            _closed();
            throw new ObjectClosedException(e.toString());
        }
        catch (UnmatchedInputsException e) {
            // Copies the server's unmatched source ids, in order, into the list the client
            // exception carries.
            ArrayList unmatchedSourceIDs = new ArrayList();
            for (int i = 0; i < e.ids.length; ++i) {
                unmatchedSourceIDs.add(e.ids[i]);
            }
            throw new oracle.olapi.data.source.UnmatchedInputsException(unmatchedSourceIDs);
        }
        catch (InvalidMetadataException e) {
            throw new oracle.olapi.metadata.InvalidMetadataException(e);
        }        
		// Reached only when the server call succeeds, so on any exception the caller's buffer is
		// left as it was.
		theBuf.append(sql.value);
	}

	protected final void localCreateDefinitionSequence(Transaction transaction, SourceConverter converter) {
		Source rootObject = getSource();

		try {
			// Converts with no input sources, false for both flags, this manager's id and its
			// parameters.
			converter.convertDefinitionTree(
				rootObject.getDefinition(),
				new Source[0],
				false,
				getCursorManagerID(),
	            false,
				getParameters());
		}
		catch (CursorLockException e) {
			// A lock failure releases the cursor lock on the root definition through the
			// definition manager, then rethrows the same exception.
			CursorLockReleaser.releaseCursorLock(getSource().getDefinition(), getDefinitionManager());
			throw e;
		}
	}
}
