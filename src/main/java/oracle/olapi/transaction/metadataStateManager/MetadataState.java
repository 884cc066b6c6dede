package oracle.olapi.transaction.metadataStateManager;

/**
 * The state of a metadata object in one transaction, kept by a MetadataStateManager. A writing
 * transaction works on a clone, so the state other transactions see is not changed.
 */
public interface MetadataState {

	/**
	 * @return a copy of this state that can be changed without changing this one.
	 */
	public Object clone();

}
