/*
 * Cursor manager built from a CursorManagerSpecification plus a CursorInputTemplate that holds its
 * input sources and their types. createCursor adds any CursorInputs to the template and prepares
 * the manager once from the specification's root cursor specification. It then builds a cursor
 * tree manager and a cursor, and registers that tree manager with each CursorInputParameter among
 * the parameters. updateSpecification checks a new specification against the stored one before
 * replacing it. Depending on the server version, the parameter list comes from the base class or
 * from the template; fetch size and CursorInfoSpecification updates are unsupported.
 */
package oracle.express.olapi.data.full;

import java.util.List;

import oracle.express.ObjectClosedException;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorManagerInterface;
import oracle.express.olapi.data.CursorFactory;
import oracle.express.olapi.data.CursorTreeManager;
import oracle.express.olapi.replay.ExceptionDefinitionWriter;
import oracle.olapi.data.cursor.Cursor;
import oracle.olapi.data.cursor.CursorInput;
import oracle.olapi.data.cursor.SourceType;
import oracle.olapi.data.cursor.SpecificationUpdateNeededException;
import oracle.olapi.data.source.BooleanSource;
import oracle.olapi.data.source.CursorInfoSpecification;
import oracle.olapi.data.source.CursorManagerSpecification;
import oracle.olapi.data.source.CursorManagerSpecificationExpiredException;
import oracle.olapi.data.source.DateSource;
import oracle.olapi.data.source.NumberSource;
import oracle.olapi.data.source.Parameter;
import oracle.olapi.data.source.Source;
import oracle.olapi.data.source.SpecifiedCursorManager;
import oracle.olapi.data.source.StringSource;
import oracle.olapi.transaction.Transaction;
import oracle.olapi.transaction.TransactionInactiveException;
import oracle.olapi.transaction.TransactionTypeUnavailableException;
import oracle.olapi.transaction.TransactionalObjectInvalidException;
import oracle.olapi.transaction.WriteLockException;

public class ExpressSpecifiedCursorManager extends DataCursorManager implements SpecifiedCursorManager {
    private CursorManagerSpecification m_CursorManagerSpecification = null;
    /**
     * Supplies the input sources, their types and the modification check, and on older servers the
     * parameter list.
     */
    private CursorInputTemplate m_CursorInputTemplate = null;

    ExpressSpecifiedCursorManager(Source theSource,
            CursorManagerSpecification theCursorManagerSpecification,
            CursorManagerInterface cursorManagerInterface, long cursorManagerID,
            DefinitionManager definitionManager, CursorInputTemplate cursorInputTemplate,
            List parameters) throws CursorManagerSpecificationExpiredException {

        super(theSource, cursorManagerInterface, cursorManagerID,
                definitionManager, parameters);
        setNeedsSpecificationUpdate(false);
        setCursorManagerSpecification(theCursorManagerSpecification);

        m_CursorInputTemplate = cursorInputTemplate;
    }

    final CursorInputTemplate getCursorInputTemplate() {
        return m_CursorInputTemplate;
    }

    protected final List getParameters() {
        boolean serverDoesInputCounting = getDefinitionManager().
                getExpressDataProvider().isServerVersionLaterThan(
                        new int[] { 10, 0, 0, 0});

        if (serverDoesInputCounting)
            return super.getParameters();
        else
            return getCursorInputTemplate().getParameters();
    }

    /**
     * Classifies each source by the first matching check, in the order number, string, boolean,
     * date; anything else, including a null element, becomes VALUE_SOURCE. For example, [a
     * NumberSource, null] gives [NUMBER_SOURCE, VALUE_SOURCE], and an empty array gives an empty
     * array.
     */
    static SourceType[] calculateInputSourceTypes(Source[] theInputSources) {
        SourceType[] inputSourceTypes = new SourceType[theInputSources.length];

        for (int i = 0; i < theInputSources.length; i++) {

            Source source = theInputSources[i];

            if (source instanceof NumberSource) {
                inputSourceTypes[i] = SourceType.NUMBER_SOURCE;

            }
            else if (source instanceof StringSource) {
                inputSourceTypes[i] = SourceType.STRING_SOURCE;

            }
            else if (source instanceof BooleanSource) {
                inputSourceTypes[i] = SourceType.BOOLEAN_SOURCE;

            }
            else if (source instanceof DateSource) {
                inputSourceTypes[i] = SourceType.DATE_SOURCE;

            }
            else {
                inputSourceTypes[i] = SourceType.VALUE_SOURCE;

            }

        }

        return inputSourceTypes;
    }

    /**
    * @see oracle.olapi.data.source.CursorManager#createCursor()
    */
    public final synchronized Cursor createCursor()
            throws SpecificationUpdateNeededException {
        // Same as creating with no cursor inputs; null is passed through to the template.
        return createCursor(null);
    }

    /**
    * @see oracle.olapi.data.source.CursorManager#createCursor(CursorInput[])
    */
    public final synchronized Cursor createCursor(CursorInput[] theInputs) {
        try {
            // Checked before the inputs are added, so a pending update leaves the template
            // unchanged.
            if (isSpecificationUpdateNeeded()) {
                throw new SpecificationUpdateNeededException();
            }

            getCursorInputTemplate().addCursorInputs(theInputs);

            // Preparation uses the root cursor specification of the stored
            // CursorManagerSpecification; once prepared, later calls skip this step.
            if (!isPreparedForOpenCursor()) {
                CursorManagerSpecification cursorManagerSpecification = getCursorManagerSpecification();

                prepareForOpenCursor(cursorManagerSpecification.getRootCursorSpecification(),
                        null);
            }

            Parameter[] parameters = new Parameter[getParameters().size()];
            getParameters().toArray(parameters);
            // A new tree manager is made for each cursor. The loop below gives this same tree
            // manager to every CursorInputParameter among the parameters and skips other parameter
            // types.
            CursorTreeManager tripletTreeManager = CursorFactory.createCursorTreeManager(getNumCursorStructures(),
                    getCursorBlockManager(), parameters);
            Cursor cursor = CursorFactory.createCursor(getRootCursorStructure(),
                    tripletTreeManager);

            for (int i = 0; i < parameters.length; ++i) {
                Parameter param = parameters[i];

                if (param instanceof CursorInputParameter) {
                    ((CursorInputParameter) param).addCursorTreeManager(tripletTreeManager);
                }
            }

            return cursor;
        }
        catch (RuntimeException re) {
            // Runtime failures are reported with this manager's source and rethrown unchanged.
            ExceptionDefinitionWriter.dispatch(this.getSource(), re);
            throw re;
        }
    }

    /**
    * Gets the CursorManagerSpecification
    *
    * @return  The CursorManagerSpecification
    */
    private final CursorManagerSpecification getCursorManagerSpecification() {
        return m_CursorManagerSpecification;
    }

    /**
     * True when the template's definition has been modified in the given transaction.
     */
    final boolean inputSourcesModified(Transaction thisTrans) {
        return getCursorInputTemplate().getDefinition().isModified(thisTrans);
    }

    /**
    * @see oracle.olapi.data.source.CursorManager#getInputSources()
    */
    public final Source[] getInputSources()
            throws TransactionalObjectInvalidException,
            TransactionTypeUnavailableException, TransactionInactiveException {

        return getCursorInputTemplate().getInputSources();
    }

    final SourceType[] getInputSourceTypes() {
        return getCursorInputTemplate().getInputSourceTypes();
    }

    public final CursorManagerInterface getRemoteStub()
            throws ObjectClosedException {
        return getCursorManagerInterface();
    }

    /**
    * Sets the CursorManagerSpecification
    */
    final void setCursorManagerSpecification(
            CursorManagerSpecification theCursorManagerSpecification) {
        m_CursorManagerSpecification = theCursorManagerSpecification;
    }

    /**
    * @see oracle.olapi.data.source.CursorManager#setInputSources(Source[])
    */
    public final void setInputSources(Source[] theInputSources)
            throws WriteLockException,
            TransactionTypeUnavailableException,
            TransactionInactiveException {

        Source[] inputSources = theInputSources;

        // A null array is treated as no inputs, so the template always receives an array, and the
        // type array matches its length.
        if (null == inputSources) {
            inputSources = new Source[0];

        }

        getCursorInputTemplate().setInputSources(inputSources,
                calculateInputSourceTypes(inputSources));
    }

    /**
    * Updates the CursorManagerSpecification
    */
    public final synchronized void updateSpecification(CursorManagerSpecification
            theCursorManagerSpecification)
            throws CursorManagerSpecificationExpiredException,
            IllegalArgumentException {

        // Validation runs before anything is stored, so a rejected specification leaves the
        // current one in place.
        validateSpecification(theCursorManagerSpecification);
        setCursorManagerSpecification(theCursorManagerSpecification);

        updateSpecification(
            DefinitionManager._cursorManagerSpecificationToCursorSpecifierSequence(
                theCursorManagerSpecification));
    }

    /**
    * Validates a given CursorManagerSpecification.
    *
    * @param   theCursorManagerSpecification  CursorManagerSpecification to validate.
    */
    private final void validateSpecification(CursorManagerSpecification theCursorManagerSpecification)
    throws CursorManagerSpecificationExpiredException,
            IllegalArgumentException {

        // The new specification must have a root source equal to the current one's, belong to this
        // manager's transaction, and not be expired. The first two failures throw
        // IllegalArgumentException; the last throws CursorManagerSpecificationExpiredException.
        Source cursorInfoSource = getCursorManagerSpecification().getRootCursorSpecification().getSource();

        Source newCMSpecsSource = theCursorManagerSpecification.getRootCursorSpecification().getSource();

        if ( ! cursorInfoSource.equals(newCMSpecsSource))
            throw new IllegalArgumentException();

        // check for transactions
        if (!getTransaction().equals(theCursorManagerSpecification.getTransaction()))
            throw new IllegalArgumentException();

        if (theCursorManagerSpecification.isExpired())
            throw new CursorManagerSpecificationExpiredException();
    }
    
    /**
    * @see oracle.olapi.data.source.CursorManager#updateSpecification(oracle.olapi.data.source.CursorInfoSpecification)
    */
    public final void updateSpecification(CursorInfoSpecification theCursorInfoSpecification) {
        // Only CursorManagerSpecification updates are accepted; this overload and the fetch size
        // methods below always throw UnsupportedOperationException.
        throw new oracle.olapi.UnsupportedOperationException();
    }

    /**
    * @see oracle.olapi.data.source.CursorManager#getFetchSize()
    */
    public final int getFetchSize() {
        throw new oracle.olapi.UnsupportedOperationException();
    }

    /**
    * @see oracle.olapi.data.source.CursorManager#setFetchSize(int)
    */
    public final void setFetchSize(int theFetchSize) {
        throw new oracle.olapi.UnsupportedOperationException();
    }
}
