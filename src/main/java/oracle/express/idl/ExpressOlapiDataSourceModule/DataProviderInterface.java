/*
 * Declares the remote data provider calls, on top of the connection interface, that create
 * definition manager objects; each call can fail with unmatched-input, interrupted-task,
 * closed-object or general server exceptions.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

import oracle.express.idl.ExpressConnectionModule.ConnectionInterface;
import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressModule.RemoteObjectClosedException;
import oracle.express.idl.ExpressModule.RemoteTaskInterruptedException;

public interface DataProviderInterface extends ConnectionInterface
{

    /**
     * Builds a definition manager from the given definition unions and the two short arrays;
     * inputs that do not match are reported through UnmatchedInputsException.
     */
    public DefinitionManagerInterface createDefinitionManager(
        DefinitionUnion[] definition_union, short[] short1, short[] short2)

        throws UnmatchedInputsException,
               RemoteTaskInterruptedException,
               ExpressException, RemoteObjectClosedException;

    /**
     * This variant takes no arguments but declares the same four exceptions.
     */
    public DefinitionManagerInterface createDfnMgrWithNoArgs()

        throws UnmatchedInputsException,
               RemoteTaskInterruptedException,
               ExpressException, RemoteObjectClosedException;

}
