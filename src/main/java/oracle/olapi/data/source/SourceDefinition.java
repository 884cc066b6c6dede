package oracle.olapi.data.source;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.olapi.metadata.MetadataProvider;
import oracle.olapi.transaction.Transaction;
import oracle.olapi.transaction.TransactionalObject;
import oracle.olapi.transaction.TransactionalObjectInvalidException;

/**
 * Defines the behavior of data descriptor definitions.
 * <p>
 * Definitions are an abstract representation of a collection of
 * data descriptors. Each definition has an ID, a data provider and
 * a type, which is itself a definition. A definition is a subtype of
 * every definition found by walking its chain of types.
 * <p>
 * The local representation of a definition is a <i>source</i>, which
 * is created on demand from the source of the definition's type.
 */
public abstract class SourceDefinition implements
                                       TransactionalObject
{
  /**
   * A constructor that initializes internal state. A definition has an ID
   * and a data provider.
   * @param _id A identifier for this data descriptor definition.
   * @param _dataProvider The data provider that has active transactions.
   */
  SourceDefinition( String _id, DataProvider _dataProvider )
  {
    // The ID is set before the data provider; neither setter reads the other field, so the order
    // has no effect on behaviour.
    setID( _id );
    setDataProvider( _dataProvider );
  }
  
  /**
   * Accepts a visitor that will be used to perform a behavior based
   * on the type of the definition.
   * @param _visitor To perform the behavior.
   * @param _session A state object available to the visitor.
   * @return The results from processing the visitor behavior. 
   * These results are specific for a given type of visitor. 
   */
  public abstract Object acceptVisitor( DataDescriptorDefinitionVisitor _visitor, Object _session );
  
  /**
   * Accumulates any definitions that is an input to this definition.
   * For example the definition of a <i>filter</i> has as an
   * input a definition of the value dimension member being filtered
   * and a predicate.
   * @param _inputs In and Out parameter where definitions will be added.
   * @param _transaction The transaction used.
   * @param _accumulateSubQueryInputs <code>false</code> when accumulating
   * the inputs used for extraction.
   * @param _extraction <code>false</code> when accumulating only the
   * regular inputs of the definition.
   */
  abstract void accumulateInputs( Set _inputs, Transaction _transaction,
                                  boolean _accumulateSubQueryInputs, boolean _extraction );
  
  
  /**
   *  Accumulates sources which would be appropriate for inclusion in any
   * element list that contains this source definition.
   * @param _outputs In and Out parameter where definitions will be added.
   */
  abstract void accumulateOutputs( List _outputs, Transaction _transaction );
  
  /**
   * Accumulate sources which would be appropriate if some other source is
   * an element of such a sources type.
   * @param _outputs
   * @param _transaction
   */
  void accumulateElementOutputs( List _outputs, Transaction _transaction )
  {
    // By default the element outputs are the same as the outputs; subclasses override this when an
    // element relationship yields different candidates.
    accumulateOutputs( _outputs, _transaction );
  }
  
  /**
   * Check to see if this Source is valid for the transaction
   * @throws {@link TransactionalObjectInvalidException}
   */
  abstract void checkValidity( Transaction _tx )
    throws TransactionalObjectInvalidException;
  
  
  /**
   * Called before the transaction is completed to prepare for commit.
   * Does nothing by default.
   */
  void prepare( Transaction _prepareTransaction )
  {
    
  }

  /**
   * Commits any changes to definitions associated with this source.
   * Does nothing by default.
   */
  void commit( Transaction _commitTransaction )
  {
    
  }
  
  /**
   * Rollsback any changes to definitions associated with this source.
   * Does nothing by default.
   */
  void rollback()
  {
    
  }
  
  /**
   * Asks the definition to construct a source by using the primary
   * type of the definition to construct a source and then wrapping
   * the source with methods that are specific to the definition.
   * @return A source that can be used to represent the definition.
   */
  final Source createSource(Transaction _transaction)
  {
    // The type's source is created first, so building a source recurses up the type chain until a
    // type already has a local source; a chain whose root never gets one would recurse without
    // end.
    Source _typeSource = getType(_transaction).findOrCreateSource( _transaction );
    // The type's source builds the instance for this definition; whether it is stored as the local
    // source depends on createInstance, since createSource itself never calls setLocalSource.
    return _typeSource.createInstance( this );
  }

  /**
   * Finds a definition that is a subtype of the given definition, checking
   * this definition first and then, recursively, the definitions of its outputs.
   * @param _refDefn The definition to be matched, of which 'this' may be a subtype
   * @param _transaction the transaction to be used.
   * @return The first matching definition, or <code>null</code> if none matches.
   */
  final SourceDefinition findMatchFor( SourceDefinition _refDefn, Transaction _transaction )
  {
    // Stays null when neither this definition nor any output, searched depth first, is a subtype
    // of the reference.
    SourceDefinition _rsltDefn = null;
    if ( isSubtypeOf( _refDefn, _transaction ) )
      _rsltDefn = this;
    else {
      // A fresh list per call, so outputs found at one level never leak into the search of a
      // sibling.
      List _outputs = new ArrayList();

      // get list of equivalent defition entries in the cache
      accumulateOutputs(_outputs, _transaction );
      // The loop stops at the first match, so the order that accumulateOutputs fills the list
      // decides which match wins. Outputs are not marked as visited, so a cycle among outputs that
      // never matches would recurse without end.
      for ( Iterator _iter = _outputs.iterator() ; _iter.hasNext() && _rsltDefn == null ; ) {
        Source _source = (Source) _iter.next();
        _rsltDefn = _source.getDefinition().findMatchFor( _refDefn, _transaction );
      }
    }
    return _rsltDefn;
  }

  /**
   * Finds a matching definition in the current transaction and returns its source.
   * @param _refDefn The definition to be matched, of which 'this' may be a subtype
   * @return The source of the matching definition, or <code>null</code> if none matches.
   */
  final Source findMatchSourceFor( SourceDefinition _refDefn )
  {
    // Fetching the current transaction also checks this definition's validity, so an invalid
    // definition throws here before any search.
    Transaction       _transaction = getCurrentTransaction();
    SourceDefinition  _rsltDefn = findMatchFor( _refDefn, _transaction );

    // No match returns null instead of creating a source for this definition.
    if ( null == _rsltDefn )
      return null;
    else
      return _rsltDefn.findOrCreateSource( _transaction );
  }
  
  /**
   * Finds or creates a model used for extracting data. Not supported
   * by default.
   * @param _source
   * @param _transaction
   * @return A model used for extracting object definitions.
   */
  public Model findOrCreateExtractModel(Source _source, Transaction _transaction)
  {
    // Subclasses that support extraction must override this; every other definition throws.
    throw new oracle.olapi.UnsupportedOperationException();
  }
  
  /**
   * Finds or creates a local source representing the definition.
   * @param _transaction The active transaction.
   * @return A source that represents this definition.
   */
  public Source findOrCreateSource( Transaction _transaction )
  {
    // Double-checked creation: the unlocked read skips the lock once a source exists, and the
    // second read inside the lock stops two threads from both creating one. The field is not
    // volatile, so the unlocked read relies on the source being fully built before it is
    // published.
    if ( null == getLocalSource() ) {
      synchronized ( this ) {
        if ( null == getLocalSource() ) {
          // The result is not assigned here; createSource must lead to setLocalSource being
          // called, or the method returns null.
          createSource( _transaction );
        }
      }
    }
    
    // Read again after the lock, because another thread may have set the source while this one
    // waited.
    return getLocalSource();
  }
  
  /**
   * Finds the common type of two definitions. If neither is a subtype of
   * the other, the type hierarchy of the other definition is walked
   * looking for the first type that this definition is a subtype of.
   * @param _otherSource An alternative source to use when finding a
   * common type.
   * @return The common type, or <code>null</code> if there is none.
   */
  public final SourceDefinition getCommonType(
    SourceDefinition _otherSource, 
    Transaction _transaction )
  {
    // Stays null when the two type chains share no definition.
    SourceDefinition _commonType = null;
    // Check to see if the common type is of this type
    if ( isSubtypeOf( _otherSource, _transaction) ) {
      // If this is a subtype of the other definition, the other is itself the common type; for
      // example, when this is A and A's type chain is A, B, C, then getCommonType(B) returns B.
      _commonType = _otherSource;
    } else {
      // Check to see if the other source is of this type
      if ( _otherSource.isSubtypeOf( this, _transaction) ) {
        // The reverse case: this definition is in the other's type chain, so it is the more
        // general of the two.
        _commonType = this;
      } else {
        // get the type of the other source and walk up the hierarchy
        // looking for a match
        SourceDefinition _checkType = _otherSource.getType(_transaction);
        // Walks the other definition's types from the nearest up, so the first hit is the most
        // specific common type; a null type ends the chain.
        while ( (_commonType == null ) && (_checkType != null) ) {
          if ( this.isSubtypeOf( _checkType, _transaction ) ) {
            _commonType = _checkType;
          } else {
            _checkType = _checkType.getType( _transaction );
          }
        }
      }
    }
    
    return _commonType;
  }
  
  /**
   * Returns the transaction that is active for this definition.
   */
  public abstract Transaction getActiveTransaction();
  
  /**
   * Helper function for currently active transaction
   */
  final Transaction getCurrentTransaction()
  {
    // Every public entry point that needs the current transaction goes through here, so validity
    // is checked on each use.
    Transaction _curTx = getDataProvider().getTransactionProvider().getCurrentTransaction();
    
    // check the source definition validity
    checkValidity( _curTx );
    
    return _curTx;
  }
  
  /**
   * Returns the data provider used by this definition.
   */
  public final DataProvider getDataProvider()
  {
    return m_DataProvider;
  }
  
  /**
   * Accumulates the definitions that are inputs used for extraction.
   * @return A collection of definitions that are inputs to this definition.
   */
  final Set getExtractionInputs(  )
  {
    // A set, so an input reached through more than one path is counted once.
    HashSet _inputs = new HashSet();

    // Flags (false, true): sub-query inputs are left out and extraction inputs are included.
    accumulateInputs( _inputs, getCurrentTransaction(), false, true);
    return _inputs;
  }

  /**
   * Returns the hidden type of a definition, which is the hidden type
   * of the definition's type.
   * @param _tx The active transaction.
   * @return The hidden definition of the type of the definition.
   */
  HiddenDefinition getHiddenType( Transaction _tx )
  {
    // Recurses up the type chain; a type that does not override this must itself have a type, or
    // the call hits null.
    return getType(_tx).getHiddenType( _tx );
  }
  
  /**
   * A String that is the ID of the definition.
   */
  public final String getID()
  {
    return m_ID;
  }
  
  /**
   * Accumulates any definitions that are inputs to this definition.
   * For example the definition of a <i>filter</i> has as an
   * input a definition of the value dimension member being filtered
   * and a predicate.
   * @return A collection of definitions that are inputs to this definition.
   */
  final Set getInputs()
  {
    // A set, so an input reached through more than one path is counted once.
    HashSet _inputs = new HashSet();
    
    // Flags (true, true): both sub-query inputs and extraction inputs are included, the widest of
    // the three input sets.
    accumulateInputs( _inputs, getCurrentTransaction(), true, true );
    return _inputs;
  }
  
  /**
   * Returns the local source representing the definition, or
   * <code>null</code> if none has been created yet.
   */
  final Source getLocalSource()
  {
    return m_LocalSource;
  }
  
  /**
   * Returns the metadata provider stored for the definition.
   */
  final MetadataProvider getMetadataProvider()
  {
    return m_MetadataProvider;
  }
  
  /**
   * Returns the model that owns the source definition. Unless a
   * definition overrides this no definition will have an associated
   * model.
   * @return The model that owns the source definition.
   */
  public Model getModel()
  {
    return null;
  }
  
  /**
   * Outputs represent a collection of sources that could also use this
   * Source as an input.
   * 
   */
  final List getOutputs()
  {
    // A list, not a set; a source added twice by accumulateOutputs appears twice.
    ArrayList _outputs = new ArrayList();
    
    // Flags are not used here; outputs depend only on the current transaction.
    accumulateOutputs( _outputs, getCurrentTransaction() );
    return _outputs;
  }
  
  /**
   * A String that is the ID persisted in the underlying data store.
   */
  final String getPersistentID()
  {
    return m_PersistentID;
  }
  
  /**
   * Accumulates any definitions that are always used when evaluating a 
   * definition.
   * @return A collection of definitions that are inputs to this definition.
   */
  final Set getRegularInputs()
  {
    HashSet _inputs = new HashSet();

    // Flags (true, false): sub-query inputs are included but extraction inputs are left out.
    accumulateInputs( _inputs, getCurrentTransaction(), true, false );
    return _inputs;
  }
  
  /**
   * Returns a source that represents the definition with 
   * respect to the current transaction.
   * @return A source that can be used to represent the definition.
   */
  public final Source getSource()
  {
    // Validity is checked before the source is found or created.
    return findOrCreateSource(getCurrentTransaction());
  }
  
  /**
   * Returns the primary type of a definition. The primary type
   * represents the definition that defines a source. Since a
   * <i>Source</i> may decorate an existing <i>Source</i>
   * it is necessary to descriminate between the the type of
   * a definition and the type used to help describe the source.
   * @param _tx The active transaction.
   * @return The type of the definition.
   */
  abstract SourceDefinition getType( Transaction _tx );
  
  /**
   * Returns the type of the elements of the definition.
   * @param _tx The active transaction.
   * @return The element type of the definition.
   */
  abstract SourceDefinition getElementType( Transaction _tx );
  
  /**
   * Returns the source of the primary type of the definition in the
   * current transaction.
   * @return The type source of the definition.
   */
  Source getTypeSource()
  {
    // Fetching the current transaction also checks this definition's validity before the type is
    // asked for its source.
    Transaction _transaction = this.getCurrentTransaction();
    
    // guarantees creation of the type's source
    return getType(_transaction)
             .findOrCreateSource( _transaction );
  }

  /**
   * Get a {@link Transaction} suitable for calls that will result in writes to {@link DataProvider}
   * metadata. This calls {@link Transaction#getTransactionForMetadataWrite()} and begins it as
   * a subtransaction if it differs from the current transaction.
   * 
   * @return A {@link Transaction} suitable for metadata writes.
   * @see Transaction#getTransactionForMetadataWrite()
   */
  final Transaction getWriteTransaction()
  {
    Transaction _currentTransaction;
    Transaction _writeTransaction;

    _currentTransaction = getCurrentTransaction();
    _writeTransaction = _currentTransaction.getTransactionForMetadataWrite();
    // A subtransaction is begun only when the write transaction differs from the current one; when
    // they are equal nothing new is started.
    if (!_currentTransaction.equals( _writeTransaction ))
    {
      getDataProvider().getTransactionProvider()._beginSubtransaction( _writeTransaction );
    }
    return _writeTransaction;
  }
  
  //------------------------------------------------------------------------------------------

  /**
   * Checks to see if this definition is a subtype of another definition.
   * @param _compareDefinition A definition that will be checked
   * for equality in the type system.
   * @return <code>true</code> if this definition is a subtype of the
   * comparison definition and <code>false</code> otherwise.
   */
  final boolean isSubtypeOf( SourceDefinition _compareDefinition )
  {
    return isSubtypeOf( _compareDefinition, getCurrentTransaction() );
  }
  
  
  /**
   * Checks to see if this definition is a subtype of another definition.
   * @param _compareDefinition A definition that will be checked
   * for equality in the type system.
   * @return <code>true</code> if this definition is a subtype of the
   * comparison definition and <code>false</code> otherwise.
   */
  private final boolean isSubtypeOf( SourceDefinition _compareDefinition, Transaction _transaction )
  {
    // Walks this definition's type chain, including this definition itself, so every definition is
    // a subtype of itself.
    boolean _isSubtype = false;
    SourceDefinition _typeDefn = this;
    while ( ( null != _typeDefn ) && ( false == _isSubtype )) {
      // Uses equals, so a subclass that overrides equals changes what counts as a match. A null
      // argument never matches and gives false.
      if ( _typeDefn.equals( _compareDefinition )) {
        _isSubtype = true;
      } else {
        // A chain ends at a definition whose type is null; a cycle in the chain that never matches
        // would loop forever.
        _typeDefn = _typeDefn.getType( _transaction );
      }
    }
    
    return _isSubtype;
  }
  
  
  /**
   * Sets the data provider the definition is associated with.
   * @param _dataProvider The data provider that is active.
   */
  private final void setDataProvider( DataProvider _dataProvider )
  {
    m_DataProvider = _dataProvider;
  }
  
  /**
   * The definition's ID is only set following creation.
   * @param _id A non-null identifier for the definition.
   */
  private final void setID( String _id )
  {
    m_ID = _id;
  }

  /**
   * Sets the local source representing the definition.
   * @param _source The local source representing definition.
   */
  final void setLocalSource( Source _source )
  { 
    m_LocalSource = _source; 
  }
  
  /**
   * Sets the metadata provider that the object should use.
   */
  protected final void setMetadataProvider( MetadataProvider _metadataProvider )
  {
    m_MetadataProvider = _metadataProvider;
  }
  
  /**
   * Sets the ID used in the persistent store.
   */
  protected final void setPersistentID( String _persistentID )
  {
    m_PersistentID = _persistentID;
  }
  
  /**
   * Returns a value associated with the source that may change during a session.
   * @return An object that represents the definition under a 
   * given transaction.
   */
  public abstract Object getTransactionalState( Transaction _transaction );
  
  //------------------------------------------------------------------------------------------
  
  /**
   * The ID of the definition.
   */
  private String  m_ID = null;
  
  /**
   * The ID persisted in a data source.
   */
  private String  m_PersistentID = null;
  
  /**
   * A reference to the data provider associated with the definition.
   */
  private DataProvider  m_DataProvider = null;
  
  /**
   * A reference to the local representation of the definition
   */
  private Source m_LocalSource = null;
  
  /**
   * The metadata provider stored for the definition.
   */
  private MetadataProvider m_MetadataProvider = null;
}
