/*
 * Fetches blocks of cursor values from a remote cursor manager and hands each returned struct to a
 * new CursorBlock, together with the parameter values that were sent. Each fetch asks the stub
 * whether the server is past a version threshold, converts the parameters through
 * CursorTreeManager into the matching value union type, then calls the matching remote fetch.
 * Remote exceptions are translated into client exceptions. A local flag set by close() makes every
 * later fetch throw ObjectClosedException before any remote call. A remote close or NO_IMPLEMENT
 * instead notifies the owning DataCursorManager.
 */
package oracle.express.olapi.data.full;

import oracle.express.ExpressServerException;
import oracle.express.ObjectClosedException;
import oracle.express.TaskInterruptedException;
import oracle.express.UnexpectedException;
import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressModule.RemoteObjectClosedException;
import oracle.express.idl.ExpressModule.RemoteTaskInterruptedException;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorBlock2Struct;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorBlockStruct;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorManagerInterface;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorValue2Union;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorValueUnion;
import oracle.express.idl.ExpressOlapiDataCursorModule.InvalidIndexSpecificationException;
import oracle.express.idl.ExpressOlapiDataCursorModule.RemoteSpecificationUpdateNeededException;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.olapi.data.CursorBlock;
import oracle.express.olapi.data.CursorBlockFetcher;
import oracle.express.olapi.data.CursorTreeManager;
import oracle.olapi.data.cursor.PositionOutOfBoundsException;
import oracle.olapi.data.cursor.SpecificationUpdateNeededException;
import oracle.olapi.data.source.Parameter;

import org.omg.CORBA.NO_IMPLEMENT;

final class FullCursorBlockFetcher
  implements CursorBlockFetcher
{

  /**
   * Fetches the blocks named by the indexes and cursor manager ID arrays, sending the converted
   * parameter values along. Those same values are passed to the CursorBlock constructor with the
   * result.
   */
  public final CursorBlock fetchCursorBlock(long acursormanagerids[], int indexes[], Parameter parameters[], CursorTreeManager cursortreemanager)
  {
    try
    {
      CursorValueUnion parameterValues[];
      CursorValue2Union parameterValues2[];
      // servers newer than 10.2 take the extended value union
      if(((InterfaceStub)_getCursorManagerInterface()).isPostServerVsnnum("10.2.0.0.0"))
      {
        // The one version check selects both the value conversion and the remote call, so the two
        // union types are never mixed within one fetch.
        parameterValues2 = CursorTreeManager.getParameterValues2(cursortreemanager, parameters);
        CursorBlock2Struct cursorblock2struct = _getCursorManagerInterface().fetch2Blocks(indexes, acursormanagerids, parameterValues2);
        return new CursorBlock(cursorblock2struct, parameterValues2);
      } else
      {
        parameterValues = CursorTreeManager.getParameterValues(cursortreemanager, parameters);
        CursorBlockStruct cursorblockstruct = _getCursorManagerInterface().fetchBlocks(indexes, acursormanagerids, parameterValues);
        return new CursorBlock(cursorblockstruct, parameterValues);
      }
    }
    catch(RemoteSpecificationUpdateNeededException ex)
    {
      // Here a needed specification update surfaces as an UnexpectedException, whereas
      // fetchAnyCursorBlock maps the same remote exception to SpecificationUpdateNeededException.
      throw new UnexpectedException(ex.toString());
    }
    catch(ExpressException ex)
    {
      throw new ExpressServerException(ex);
    }
    catch(RemoteObjectClosedException ex)
    {
      // A remote close marks the owning DataCursorManager closed before rethrowing; it does not
      // set this fetcher's own flag.
      _closed();
      throw new ObjectClosedException(ex.toString());
    }
    catch(RemoteTaskInterruptedException ex)
    {
      throw new TaskInterruptedException(ex.toString());
    }
    catch(InvalidIndexSpecificationException ex)
    {
      // An index the server rejects is reported as a position outside the cursor's bounds, and the
      // remote message is dropped.
      throw new PositionOutOfBoundsException();
    }
    catch(NO_IMPLEMENT noimplement)
    {
      // NO_IMPLEMENT from the CORBA layer is treated exactly like a remote close.
      _closed();
      throw new ObjectClosedException(noimplement.toString());
    }
  }

  /**
   * Same as the two-argument form, with no CursorTreeManager.
   */
  public final CursorBlock fetchAnyCursorBlock(Parameter parameters[])
  {
    return fetchAnyCursorBlock(parameters, null);
  }

  /**
   * Fetches the server's initial blocks: only parameter values are sent, with no indexes or cursor
   * manager IDs, so there is no InvalidIndexSpecificationException case here.
   */
  public final CursorBlock fetchAnyCursorBlock(Parameter parameters[], CursorTreeManager cursortreemanager)
  {
    try
    {
      CursorValueUnion parameterValues[];
      CursorValue2Union parameterValues2[];
      if(((InterfaceStub)_getCursorManagerInterface()).isPostServerVsnnum("10.2.0.0.0"))
      {
        parameterValues2 = CursorTreeManager.getParameterValues2(cursortreemanager, parameters);
        CursorBlock2Struct cursorblock2struct = _getCursorManagerInterface().fetch2InitialBlocks(parameterValues2);
        return new CursorBlock(cursorblock2struct, parameterValues2);
      } else
      {
        parameterValues = CursorTreeManager.getParameterValues(cursortreemanager, parameters);
        CursorBlockStruct cursorblockstruct = _getCursorManagerInterface().fetchInitialBlocks(parameterValues);
        return new CursorBlock(cursorblockstruct, parameterValues);
      }
    }
    catch(RemoteSpecificationUpdateNeededException ex)
    {
      // The remote exception is passed on as the client SpecificationUpdateNeededException,
      // without its message.
      throw new SpecificationUpdateNeededException();
    }
    catch(ExpressException ex)
    {
      throw new ExpressServerException(ex);
    }
    catch(RemoteObjectClosedException ex)
    {
      _closed();
      throw new ObjectClosedException(ex.toString());
    }
    catch(RemoteTaskInterruptedException ex)
    {
      throw new TaskInterruptedException(ex.toString());
    }
    catch(NO_IMPLEMENT noimplement)
    {
      _closed();
      throw new ObjectClosedException(noimplement.toString());
    }
  }

  /**
   * Only sets the local flag; no remote call is made and the DataCursorManager is not told.
   */
  public void close()
  {
    _closed = true;
  }

  /**
   * Differs from the _closed field: this method forwards the closed state to the
   * DataCursorManager.
   */
  private void _closed()
  {
    _cursorManager._closed();
  }

  /**
   * Each fetch calls this twice, once for the version check and once for the remote call, so both
   * calls pass through the closed check.
   */
  private CursorManagerInterface _getCursorManagerInterface()
    throws ObjectClosedException
  {
    if(_closed)
      throw new ObjectClosedException();
    else
      return _cursorManagerInterface;
  }

  /**
   * Starts open, keeping both references as given.
   */
  public FullCursorBlockFetcher(DataCursorManager datacursormanager, CursorManagerInterface cursormanagerinterface)
  {
    _cursorManager = datacursormanager;
    _cursorManagerInterface = cursormanagerinterface;
    _closed = false;
  }

  private DataCursorManager _cursorManager;
  private CursorManagerInterface _cursorManagerInterface;
  private boolean _closed;
}
