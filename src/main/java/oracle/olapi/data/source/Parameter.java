package oracle.olapi.data.source;

import oracle.olapi.transaction.Transaction;
import oracle.olapi.transaction.TransactionalObject;

/**
 * A {@link Parameter} encapsulates user-defined data that is passed
 * to a query. A {@link Parameter} belongs to a single
 * {@link DataProvider}, which supplies its ID.
 */
public abstract class Parameter implements TransactionalObject {
    /**
     * The ID is set once in the constructor. The private setter keeps it fixed for the object's
     * life.
     */
    private String         m_ID = null;
    private DataProvider   m_DataProvider = null;

    protected Parameter(DataProvider dataProvider) {
        // A null provider is stored here, and then the next line throws NullPointerException.
        setDataProvider(dataProvider);
        // The ID is issued by the owning provider's ID provider, so it must come after the
        // provider is known.
        setID(dataProvider._getSourceIDProvider().createParameterID());
    }

    public abstract Object acceptVisitor(ParameterVisitor visitor, Object param);
    public final DataProvider getDataProvider() { return m_DataProvider; }
    public final String getID() {return m_ID;}
    public abstract Object getValueObject();
    private final void setDataProvider(DataProvider p) { m_DataProvider = p; }
    private final void setID(String id) {m_ID = id;}
    /**
     * This returns this for every transaction, so a parameter keeps no per-transaction state.
     */
    public Object getTransactionalState(Transaction t) { return this; }
    /**
     * This never reports an active transaction.
     */
    public Transaction getActiveTransaction() { return null; }
}
