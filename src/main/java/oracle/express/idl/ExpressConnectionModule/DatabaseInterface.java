/*
 * Declares a database handle's two operations: listing the metadata model names it supports, which
 * may also report a closed remote object, and closing it.
 */
package oracle.express.idl.ExpressConnectionModule;

import oracle.express.idl.ExpressModule.RemoteObjectClosedException;

public interface DatabaseInterface 
{
    String [] getSupportedMetadataModels() throws oracle.express.idl.ExpressModule.ExpressException, RemoteObjectClosedException;

    void close() throws oracle.express.idl.ExpressModule.ExpressException;
} // interface DatabaseInterface
