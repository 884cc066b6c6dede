/*
 * Builds a server-side definition manager from a Source by converting the Source's definition tree
 * into DefinitionUnion structures. It then asks the data provider to create the remote interface
 * from those unions, together with input source indexes and types. The constructor runs this
 * conversion right after superclass setup, so the remote interface exists before any cursor
 * manager is created or any prepare is sent. A failure during construction, cursor creation or
 * closing marks this manager closed before the exception leaves. Closing a cursor manager also
 * closes the remote definition manager.
 */
package oracle.express.olapi.data.full;

import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import oracle.express.ExpressServerException;
import oracle.express.ObjectClosedException;
import oracle.express.TaskInterruptedException;
import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressModule.InvalidMetadataException;
import oracle.express.idl.ExpressModule.RemoteObjectClosedException;
import oracle.express.idl.ExpressModule.RemoteTaskInterruptedException;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorManagerInterface;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorSpecifierStruct;
import oracle.express.idl.ExpressOlapiDataSourceModule.DefinitionUnion;
import oracle.express.idl.util.InterfaceStub;
import oracle.olapi.data.cursor.SourceType;
import oracle.olapi.data.source.CursorLockException;
import oracle.olapi.data.source.CursorManagerSpecification;
import oracle.olapi.data.source.Source;
import oracle.olapi.data.source.SourceDefinition;
import oracle.olapi.data.source.UnmatchedInputsException;
import oracle.olapi.transaction.Transaction;

import org.omg.CORBA.NO_IMPLEMENT;

final class DefinitionManagerPrior9202 extends DefinitionManager
{
  DefinitionManagerPrior9202(Source source, Transaction transaction, ExpressDataProvider dataProvider, CursorInputTemplate cursorInputTemplate)
    throws ObjectClosedException, ExpressServerException
  {
    super(transaction, dataProvider);
    // Runs after super so that the conversion can use the transaction and data provider the
    // superclass stored.
    createDefinitionManager(source, cursorInputTemplate);
  }

  final void _cursorManagerClosed(ExpressSpecifiedCursorManager csm)
  {
    super._cursorManagerClosed(csm);
    try
    {
      // After the superclass has handled the cursor manager, the remote definition manager is
      // closed as well. An ExpressException marks this object closed and is rethrown wrapped;
      // otherwise _closed runs once the try finishes.
      _getDefinitionManagerInterface().close();
    }
    catch (ExpressException e)
    {
      _closed();
      throw new ExpressServerException(e);
    }
    catch (NO_IMPLEMENT e)
    {
    } // ignore, close on the definition manager may not be implemented by the engine

    _closed();
  }

  /**
   * Commit only switches the stored transaction; no call reaches the remote interface here.
   */
  public final void commit(Transaction txn)
  {
    setTransaction(txn);
  }

  /**
   * Every list element must be a DefinitionUnionAdapter, or the cast throws ClassCastException.
   * List order is kept, and an empty list yields a zero-length array.
   */
  private DefinitionUnion[] convertDefinitionUnionListToArray(List definitionUnionList)
  {
    DefinitionUnion[] definitionUnion = new DefinitionUnion[definitionUnionList.size()];
    int i = 0;
    for (Iterator it = definitionUnionList.iterator(); it.hasNext(); i++)
    {
      definitionUnion[i] = ((DefinitionUnionAdapter)it.next()).getDefinitionUnion();
    }
    return definitionUnion;
  }

  CursorManagerInterface createCursorManagerInterface
    (CursorManagerSpecification cursorSpecification,
     SourceDefinition sourceDefinition,
     CursorInputTemplate template,
     long handle,
     List inputSourceRequestList,
     long[] resultsetHandle, Properties props)
      throws ExpressServerException, ObjectClosedException
  {
    CursorManagerInterface cursorManager = null;
    try
    {
      CursorSpecifierStruct[] cursorSpecifiers =
        _cursorManagerSpecificationToCursorSpecifierSequence
        (cursorSpecification);
      cursorManager =
        _getDefinitionManagerInterface().createCursorManager
        (cursorSpecifiers);
      // The caller's array must have at least one slot. In this class the value written is always
      // 0, because getCursorManagerID returns 0.
      resultsetHandle[0] = getCursorManagerID(cursorManager);
    }
    catch (ExpressException e)
    {
      // Only a server ExpressException closes the remote interface and this manager before
      // translation; any other exception is translated without closing. If translateException
      // returns, the method returns cursorManager, which is still null when creation failed.
      try
      {
        _getDefinitionManagerInterface().close();
      }
      catch (oracle.express.idl.ExpressModule.ExpressException ee)
      {
        // a failing close is ignored
      }
      _closed();
      translateException(e);
    }

    catch (Exception e)
    {
      translateException(e);
    }
    return cursorManager;
  }

  private void createDefinitionManager(Source source, CursorInputTemplate template)
    throws ObjectClosedException, ExpressServerException
  {
    SourceToStructureConverter converter =
      (SourceToStructureConverter)getSourceConverter();
    try
    {
      // The converter is rebound to the current remote stub and transaction before each
      // conversion, so state from a previous use does not carry over.
      converter.reset((InterfaceStub)_getDefinitionManagerInterface(), getTransaction());
      converter.convertDefinitionTree(source.getDefinition(),
                                      template.getInputSources(),
                                      true,
                                      0L,
                                      true,
                                      null);
    }
    catch (CursorLockException e)
    {
      _closed();
      throw e;
    }
    // The union array, index array and type array come from the same conversion and are passed
    // together in that order.
    DefinitionUnion[] definitionUnion = convertDefinitionUnionListToArray(converter.getDefinitionUnionList());
    short[] inputSourceIndex = converter.getInputSourceIndexArray();

    SourceType[] inputSourceType = converter.getInputSourceTypeArray();
    try
    {
      // Each of the four caught exception types marks this manager closed before rethrow; any
      // other exception propagates without _closed.
      setDefinitionManagerInterface(getExpressDataProvider()._createDefinitionManagerInterface(definitionUnion,
                                                                                               inputSourceIndex,
                                                                                               inputSourceType));
    }
    catch (ExpressServerException e)
    {
      _closed();
      throw e;
    }
    catch (UnmatchedInputsException e)
    {
      _closed();
      throw e;
    }
    catch (ObjectClosedException e)
    {
      _closed();
      throw e;
    }

    catch (TaskInterruptedException e)
    {
      _closed();
      throw e;
    }
  }

  /**
   * Fixed at 0, so resultsetHandle[0] is always 0 for cursor managers created here.
   */
  long getCursorManagerID(CursorManagerInterface cmi)
  {
    return 0L;
  }

  protected final boolean localPrepare()
    throws oracle.express.idl.ExpressOlapiDataSourceModule.UnmatchedInputsException,
           ExpressException, RemoteTaskInterruptedException,
           RemoteObjectClosedException,
           oracle.express.idl.ExpressOlapiDataSourceModule.UnmatchedInputsException,
           InvalidMetadataException
  {
    SourceToStructureConverter converter =
      (SourceToStructureConverter)getSourceConverter();

    DefinitionUnion[] definitionUnion =
      convertDefinitionUnionListToArray(converter.getDefinitionUnionList());
    // Resends the unions, indexes and type identifiers left in the converter by its last
    // conversion, and returns the remote boolean as is.
    return _getDefinitionManagerInterface().prepareWithInputTypes(definitionUnion,
                                                                  converter.getInputSourceIndexArray(),
                                                                  SourceType.getTypeIdentifiers(converter.getInputSourceTypeArray()));
  }

  /**
   * Fixed at false for this manager, which sends the DefinitionUnion structures built by the
   * converter.
   */
  protected boolean sendDefinitionsViaXML()
  {
    return false;
  }
}
