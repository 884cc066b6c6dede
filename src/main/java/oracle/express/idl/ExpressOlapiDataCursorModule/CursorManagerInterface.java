/*
 * Declares the calls a cursor manager offers: fetching cursor blocks by indexes, ids and values,
 * updating and synchronizing cursor specifications, closing, and getting generation and SQL text.
 * Each call that takes CursorValueUnion values has a twin that takes CursorValue2Union values and
 * yields CursorBlock2Struct instead of CursorBlockStruct.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressModule.InvalidMetadataException;
import oracle.express.idl.ExpressModule.RemoteObjectClosedException;
import oracle.express.idl.ExpressModule.RemoteTaskInterruptedException;
import oracle.express.idl.ExpressOlapiDataSourceModule.UnmatchedInputsException;
import oracle.express.idl.ExpressOlapiModule.ShortSequenceHolder;
import oracle.express.idl.util.WstringHolder;

public interface CursorManagerInterface {

  /**
   * Of the first-form calls, only this one and fetchBlocksAndSpecifiers take index and id arrays,
   * and only those two declare InvalidIndexSpecificationException.
   */
  public CursorBlockStruct fetchBlocks
    (
        int[] indexes, 
        long[] ids, 
        CursorValueUnion[] values
    ) 
    throws 
        RemoteTaskInterruptedException,
        RemoteSpecificationUpdateNeededException,
        ExpressException,
        RemoteObjectClosedException,
        InvalidIndexSpecificationException;

 
  /**
   * Takes only values and, unlike fetchBlocks, does not declare
   * InvalidIndexSpecificationException.
   */
  public CursorBlockStruct fetchInitialBlocks
    (
        CursorValueUnion[] values
    ) 
    throws 
        RemoteTaskInterruptedException,
        RemoteSpecificationUpdateNeededException,
        ExpressException,
        RemoteObjectClosedException;

  /**
   * Declares no RemoteSpecificationUpdateNeededException, unlike every fetch and synchronize call.
   */
  public void updateSpecification(
      CursorSpecifierStruct[] citems
  ) 
  throws 
      RemoteTaskInterruptedException,
      ExpressException,
      RemoteObjectClosedException;
  
  /**
   * Blocks and specifiers are passed through holder arguments here instead of being returned as in
   * fetchBlocks; this interface does not set the meaning of the int result.
   */
  public int fetchBlocksAndSpecifiers(
        int cursorHandle,
        int[] indexes, 
        long[] ids, 
        CursorValueUnion[] values,
        CursorBlockStructHolder blockHolder,
        CursorSpecifierSequenceHolder csh
      )
  throws 
    RemoteTaskInterruptedException,
    RemoteSpecificationUpdateNeededException,
    ExpressException,
    RemoteObjectClosedException,
    InvalidIndexSpecificationException;
  
  /**
   * Adds a ShortSequenceHolder to the fetchBlocksAndSpecifiers shape and drops the index and id
   * arrays and InvalidIndexSpecificationException.
   */
  public int synchronize(
      int cursorHandle,
      CursorValueUnion[] values,
      CursorBlockStructHolder blockHolder,
      CursorSpecifierSequenceHolder csh,
      ShortSequenceHolder msh)
  throws 
    RemoteTaskInterruptedException,
    RemoteSpecificationUpdateNeededException,
    ExpressException,
    RemoteObjectClosedException;
  
  /**
   * Declares only ExpressException, not RemoteObjectClosedException.
   */
  public void close()
  throws 
    ExpressException;
  
  /**
   * Same shape as synchronize without the values and the block holder.
   */
  public int synchronizeWithoutFetch(
      int cursorHandle,
      CursorSpecifierSequenceHolder csh,
      ShortSequenceHolder msh)
  throws 
    RemoteTaskInterruptedException,
    RemoteSpecificationUpdateNeededException,
    ExpressException,
    RemoteObjectClosedException;
  
  /**
   * The only method in the interface that declares no exceptions.
   */
  public long getInternalID();
  
  /**
   * Declares only RemoteObjectClosedException.
   */
  public void getGenerationInfo(
      long sessionid,
      WstringHolder whString)
  throws 
  RemoteObjectClosedException;
  
  /**
   * The only method here that declares UnmatchedInputsException and InvalidMetadataException.
   */
  public void generateSQL(String string1, WstringHolder wstringholder)
  throws UnmatchedInputsException, RemoteTaskInterruptedException, ExpressException, RemoteObjectClosedException, InvalidMetadataException;

  /**
   * Second-form twin of fetchBlocks, using CursorValue2Union and CursorBlock2Struct and declaring
   * the same exceptions.
   */
  public CursorBlock2Struct fetch2Blocks(int[] indexes, long[] ids, CursorValue2Union[] values)
          throws RemoteTaskInterruptedException, RemoteSpecificationUpdateNeededException, ExpressException,
          RemoteObjectClosedException, InvalidIndexSpecificationException;

  public CursorBlock2Struct fetch2InitialBlocks(CursorValue2Union[] values)
          throws RemoteTaskInterruptedException, RemoteSpecificationUpdateNeededException, ExpressException,
          RemoteObjectClosedException;

  /**
   * Second-form twin of fetchBlocksAndSpecifiers, with a CursorBlock2StructHolder in place of the
   * CursorBlockStructHolder.
   */
  public int fetch2BlocksAndSpecifiers(int cursorhandle, int[] indexes, long[] ids, CursorValue2Union[] values,
          CursorBlock2StructHolder cursorblock2structholder, CursorSpecifierSequenceHolder cursorspecifiersequenceholder)
          throws RemoteTaskInterruptedException, RemoteSpecificationUpdateNeededException, ExpressException,
          RemoteObjectClosedException, InvalidIndexSpecificationException;

  /**
   * Second-form twin of synchronize, declaring the same four exceptions.
   */
  public int synchronize2(int cursorhandle, CursorValue2Union[] values,
          CursorBlock2StructHolder cursorblock2structholder, CursorSpecifierSequenceHolder cursorspecifiersequenceholder,
          ShortSequenceHolder shortsequenceholder) throws RemoteTaskInterruptedException,
          RemoteSpecificationUpdateNeededException, ExpressException, RemoteObjectClosedException;
}
