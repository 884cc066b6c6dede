package oracle.express.idl.ExpressMdmModule;

/** An object of this type can generate metadata formats for other interfaces.
 */
public interface MetadataProviderInterface extends oracle.express.idl.ExpressConnectionModule.DatabaseInterface {
    /**
     * @param classNamespaces  list of property bag XML namespaces names
     * @throws oracle.express.idl.ExpressModule.ExpressException
     */
	MetadataPropertyBagUnion[] getMetadataPropertyBags (String[] classNamespaces) throws oracle.express.idl.ExpressModule.RemoteTaskInterruptedException, oracle.express.idl.ExpressModule.ExpressException, oracle.express.idl.ExpressModule.RemoteObjectClosedException;
    /**
     * @throws oracle.express.idl.ExpressModule.ExpressException
     */
	String getID ()throws oracle.express.idl.ExpressModule.ExpressException, oracle.express.idl.ExpressModule.RemoteObjectClosedException;
    /**
     * @throws oracle.express.idl.ExpressModule.ExpressException
     */
	void invalidate ()throws oracle.express.idl.ExpressModule.RemoteTaskInterruptedException, oracle.express.idl.ExpressModule.ExpressException, oracle.express.idl.ExpressModule.RemoteObjectClosedException;
    /** Fetches the metadata as XML text.
     * <p>
     * @param qNames  list of class qualified names
     * @param xml xml text represents metadata
     * @throws oracle.express.idl.ExpressModule.ExpressException
     */
	void getMetadataXML (String[] qNames, oracle.express.idl.util.WstringHolder xml) throws oracle.express.idl.ExpressModule.RemoteTaskInterruptedException, oracle.express.idl.ExpressModule.ExpressException, oracle.express.idl.ExpressModule.RemoteObjectClosedException;
    /**
     * @param qNames  list of class qualified names
     * @param clob clob contains the metadata xml text 
     * @throws oracle.express.idl.ExpressModule.ExpressException
     */
	void getMetadataCLOB (String[] qNames, oracle.express.idl.util.WstringHolder clob) throws oracle.express.idl.ExpressModule.RemoteTaskInterruptedException, oracle.express.idl.ExpressModule.ExpressException, oracle.express.idl.ExpressModule.RemoteObjectClosedException;
}
