/*
 * Mutable box holding one MetadataPropertyValuesUnion in a public field; the no-argument
 * constructor leaves it null until a value is assigned.
 */
package oracle.express.idl.ExpressMdmModule;

public class MetadataPropertyValuesUnionHolder{
	public	MetadataPropertyValuesUnionHolder () {}
	public	MetadataPropertyValuesUnionHolder (oracle.express.idl.ExpressMdmModule.MetadataPropertyValuesUnion initialValue) {value = initialValue;}
	public oracle.express.idl.ExpressMdmModule.MetadataPropertyValuesUnion value;
}
