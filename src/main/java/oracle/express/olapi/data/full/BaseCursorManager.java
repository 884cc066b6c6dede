/*
 * Holds the shared state of a cursor manager backed by a remote CursorManagerInterface: its root
 * Source, the transaction taken from the DefinitionManager, an ID and a parameter list, all set
 * once in the constructor. The open status is a cached flag that latches to false once the owning
 * DefinitionManager reports closed, and getCursorManagerInterface refuses access after that. close
 * notifies any generation-info listener, closes the remote interface, then marks this object
 * closed and reports it to the DefinitionManager through _closed. Subclasses supply
 * localCreateDefinitionSequence, which createDefinitionSequence simply forwards to.
 */
package oracle.express.olapi.data.full;

import java.util.List;

import oracle.express.ExpressServerException;
import oracle.express.ObjectClosedException;
import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressModule.RemoteObjectClosedException;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorManagerInterface;
import oracle.express.idl.util.WstringHolder;
import oracle.olapi.data.source.Source;
import oracle.olapi.transaction.Transaction;

import org.omg.CORBA.NO_IMPLEMENT;

public abstract class BaseCursorManager
{
  private boolean _open = false;
  private Transaction _transaction = null;
  private CursorManagerInterface _cursorManagerInterface = null;
  private Source _rootSource;
  private long _cursorManagerID = -1;
  private DefinitionManager _definitionManager = null;
  private List m_Parameters = null;
  
  protected BaseCursorManager(Source source,
                              CursorManagerInterface cursorManagerInterface, 
                              long cursorManagerID,
                              DefinitionManager defnManager,
                              List parameters)
  {
    setSource(source);
    setOpen(true);
    // The transaction is read from defnManager, so defnManager must not be null.
    setTransaction(defnManager.getTransaction());
    setDefinitionManager(defnManager);
    setCursorManagerID(cursorManagerID);
    setCursorManagerInterface( cursorManagerInterface );
    m_Parameters = parameters;
  }
  
  protected List getParameters()
  {
    return m_Parameters;  
  }
  /**
   * Once the flag is false it stays false; while it is true it is refreshed from the
   * DefinitionManager, so closing that manager makes this one report closed on the next check.
   */
  public final boolean isOpen()
  {
    if(_open)
      _open = getDefinitionManager().isOpen();
    return _open;
  }

  private final void setOpen(boolean open)
  {
    _open = open;
  }

  protected final Transaction getTransaction()
  {
    return _transaction;
  }

  private final void setTransaction(Transaction transaction)
  {
    _transaction = transaction;
  }

  protected final CursorManagerInterface getCursorManagerInterface() 
                              throws ObjectClosedException
  {
    // Every caller of the remote interface goes through this check, so nothing reaches the server
    // after this manager or its DefinitionManager is closed.
    if (! isOpen() ) throw new ObjectClosedException();
    return _cursorManagerInterface;
  }

  final void setCursorManagerInterface( CursorManagerInterface inter )
  {
    _cursorManagerInterface = inter;
  }
  
  public final Source getSource()
  {
    return _rootSource;
  }

  private final void setSource(Source source)
  {
    _rootSource = source;
  }

  protected final long getCursorManagerID()
  {
    return _cursorManagerID;
  }

  private final void setCursorManagerID(long id)
  {
    _cursorManagerID = id;
  }

  protected final DefinitionManager getDefinitionManager()
  {
    return _definitionManager;
  }

  private final void setDefinitionManager(DefinitionManager manager)
  {
    _definitionManager = manager;
  }
  
  /**
   * Marks this closed and then reports it to the DefinitionManager's _cursorManagerClosed; after
   * this, getCursorManagerInterface throws ObjectClosedException.
   */
  protected void _closed()
  {
    setOpen(false);
    getDefinitionManager()._cursorManagerClosed( this );
  }

  public final void close() throws ExpressServerException
  {
    // Returns quietly if already closed, so repeated close calls do nothing; the guard also keeps
    // getCursorManagerInterface below from throwing ObjectClosedException.
    if (!isOpen()) return ;
    try{
      ExpressGenerationInfoListener listener = 
           getDefinitionManager().getExpressDataProvider().getGenerationInfoListener();
      if (null != listener) listener.notifyOfClose(this);
    }catch(java.lang.Throwable ex){}
    try
    {
      getCursorManagerInterface().close();
    }
    catch (ExpressException e)
    {
      // A server error is wrapped and rethrown; in that case _closed is not reached and this
      // object still reports open.
      throw new ExpressServerException(e);
    }catch(NO_IMPLEMENT ex)
    {}
    _closed();
  }

  protected abstract void localCreateDefinitionSequence(oracle.olapi.transaction.Transaction transaction,
                                                   SourceConverter sourceConverter);
  
  final void createDefinitionSequence(oracle.olapi.transaction.Transaction transaction,
                                                   SourceConverter sourceConverter)
  {
    localCreateDefinitionSequence(transaction,sourceConverter);
  }

  /**
   * Returns an empty string when closed or when the server raises NO_IMPLEMENT, a fixed message
   * when the remote object is closed, and otherwise the string the server writes into the holder.
   */
  public final String getGenerationInfo( long generation_id)
  {
    if (! isOpen() ) return "";
    try{
      WstringHolder holder = new WstringHolder();
      getCursorManagerInterface().getGenerationInfo(generation_id, holder);
      return holder.value;
    }catch(NO_IMPLEMENT ex){ 
      return "";
    }catch(RemoteObjectClosedException ex){ 
        return "Remote object is closed.";
    }
  }
}
