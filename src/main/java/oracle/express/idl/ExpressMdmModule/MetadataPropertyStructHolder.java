/*
 * Carries one public, mutable MetadataPropertyStruct reference in value, null after the
 * no-argument constructor.
 */
package oracle.express.idl.ExpressMdmModule;

public class MetadataPropertyStructHolder {
	public oracle.express.idl.ExpressMdmModule.MetadataPropertyStruct value;
	public MetadataPropertyStructHolder() { }
	public MetadataPropertyStructHolder(final oracle.express.idl.ExpressMdmModule.MetadataPropertyStruct initial) { this.value = initial; }
};
