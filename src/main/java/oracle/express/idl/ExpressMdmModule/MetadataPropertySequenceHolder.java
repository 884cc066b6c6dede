/*
 * Carries one public, mutable MetadataPropertyStruct array reference in value, null after the
 * no-argument constructor.
 */
package oracle.express.idl.ExpressMdmModule;

public class MetadataPropertySequenceHolder {
	public oracle.express.idl.ExpressMdmModule.MetadataPropertyStruct[] value;
	public MetadataPropertySequenceHolder() { }
	public MetadataPropertySequenceHolder(final oracle.express.idl.ExpressMdmModule.MetadataPropertyStruct[] initial) { this.value = initial; }
}
