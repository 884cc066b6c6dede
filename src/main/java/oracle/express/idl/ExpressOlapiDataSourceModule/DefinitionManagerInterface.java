/*
 * Declares the operations of a remote definition manager: preparing batches of definitions,
 * building cursor managers from them, and committing, rolling back or closing. The older prepare
 * calls take DefinitionUnion arrays, while the cursor-manager and later prepare calls take
 * DefinitionPost92Union arrays or no definitions at all. Every call except close and getInternalID
 * declares RemoteObjectClosedException, and getInternalID declares no checked exception.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressModule.InvalidMetadataException;
import oracle.express.idl.ExpressModule.RemoteObjectClosedException;
import oracle.express.idl.ExpressModule.RemoteTaskInterruptedException;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorBlock2SequenceHolder;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorBlockSequenceHolder;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorManagerInterface;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorSpecifierStruct;
import oracle.express.idl.util.WstringHolder;
import oracle.express.idl.util.XMLWriter;

public interface DefinitionManagerInterface
{
	
	/**
	 * The only cursor-manager factory here that cannot raise UnmatchedInputsException; it takes
	 * nothing but cursor specifiers.
	 */
	public CursorManagerInterface createCursorManager( CursorSpecifierStruct[] cursors ) throws 
		RemoteTaskInterruptedException, 
		ExpressException,
		RemoteObjectClosedException;
	
	/**
	 * Unlike createCursorManager, it also receives the definitions, two short index arrays, an
	 * XMLWriter progress stack and a long flag word.
	 */
	public CursorManagerInterface crtCurMgrWthInputTypes( DefinitionPost92Union[] definitions, short[] inputDefinitionIndices, short[] previousDefinitionIndices, CursorSpecifierStruct[] cursors, XMLWriter progress_stack, long progress_flags ) throws 
		UnmatchedInputsException, 
		RemoteTaskInterruptedException, 
		ExpressException,
		RemoteObjectClosedException;
	
	public boolean prepare( DefinitionUnion[] definitions, short[] input_indices ) throws 
		UnmatchedInputsException, 
		RemoteTaskInterruptedException, 
		ExpressException,
		RemoteObjectClosedException;
	
	public void commit() throws 
		ExpressException,
		RemoteObjectClosedException;
	
	public void rollback() throws 
		ExpressException,
		RemoteObjectClosedException;
	
	public void close() throws 
		ExpressException;
	
	/**
	 * Same as prepare, with an extra short array placed between the definitions and the input
	 * indices.
	 */
	public boolean prepareWithInputTypes( DefinitionUnion[] definitions, short[] maximum_numeric_types, short[] inputDefinitionIndices ) throws 
		UnmatchedInputsException, 
		RemoteTaskInterruptedException, 
		ExpressException,
		RemoteObjectClosedException;
	
	/**
	 * The first prepare variant that declares InvalidMetadataException. It takes post-92
	 * definitions, three short index arrays, a long array and a progress writer.
	 */
	public boolean prepareWthCursorMgrs( DefinitionPost92Union[] definitions, short[] input_indices, short[] previous_dfn_indices, short[] input_dfn_indices, long[] agg_indices, XMLWriter progress_stack ) throws 
		UnmatchedInputsException, 
		RemoteTaskInterruptedException, 
		ExpressException,
		RemoteObjectClosedException,
		InvalidMetadataException;
	
	public long getInternalID();
	
	public boolean mergeSrcInfoToParentDfnMgr( long intrnl_id ) throws 
		RemoteTaskInterruptedException, 
		ExpressException,
		RemoteObjectClosedException;
	
	/**
	 * Returns nothing, so the new cursor managers and the interface name can only come back
	 * through the two holder arguments.
	 */
	public void crtCurMgrs2( short[][] opt_dfn_indices, CursorSpecifierStruct[][] specs, XMLWriter progress_stack, WstringHolder odci_interface_name, CursorManagerSequenceHolder new_mgrs ) throws 
		UnmatchedInputsException, 
		RemoteTaskInterruptedException, 
		ExpressException,
		RemoteObjectClosedException,
		InvalidMetadataException;
	
	public boolean prepare2( short[] optional_dfn_indices, short[] dfn_indices, long[] agg_indices, XMLWriter progress_stack ) throws 
		UnmatchedInputsException, 
		RemoteTaskInterruptedException, 
		ExpressException,
		RemoteObjectClosedException,
		InvalidMetadataException;
	
	/**
	 * Takes no definitions or specifiers, only the progress writer and the two holders.
	 */
	public void crtCurMgrs3( XMLWriter progress_stack, WstringHolder odci_interface_name, CursorManagerSequenceHolder new_mgrs ) throws 
		UnmatchedInputsException, 
		RemoteTaskInterruptedException, 
		ExpressException,
		RemoteObjectClosedException,
		InvalidMetadataException;
	
	/**
	 * Like crtCurMgrs3, it takes neither definitions nor indices.
	 */
	public void prepare3( XMLWriter progress_stack, oracle.express.idl.util.WstringHolder odci_interface_name ) throws 
		UnmatchedInputsException, 
		RemoteTaskInterruptedException, 
		ExpressException,
		RemoteObjectClosedException,
		InvalidMetadataException;
	
	/**
	 * Matches crtCurMgrs2 apart from a trailing cursor-block holder. crtCurMgrs5 differs from this
	 * one only in using CursorBlock2SequenceHolder for that holder.
	 */
	public void crtCurMgrs4( short[][] opt_dfn_indices, CursorSpecifierStruct[][] specs, XMLWriter progress_stack, WstringHolder odci_interface_name, CursorManagerSequenceHolder new_mgrs, CursorBlockSequenceHolder cursor_block ) throws 
		UnmatchedInputsException, 
		RemoteTaskInterruptedException, 
		ExpressException,
		RemoteObjectClosedException,
		InvalidMetadataException;
	
	public void crtCurMgrs5( short[][] opt_dfn_indices, CursorSpecifierStruct[][] specs, XMLWriter progress_stack, WstringHolder odci_interface_name, CursorManagerSequenceHolder new_mgrs, CursorBlock2SequenceHolder cursor_block ) throws 
		UnmatchedInputsException, 
		RemoteTaskInterruptedException, 
		ExpressException,
		RemoteObjectClosedException,
		InvalidMetadataException;
	
}  // DefinitionManagerInterface
