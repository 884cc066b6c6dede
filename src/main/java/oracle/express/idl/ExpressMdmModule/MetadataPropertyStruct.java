package oracle.express.idl.ExpressMdmModule;

import java.io.Serializable;

/**
 * A property identifier paired with its values union. Both fields are public and may be null.
 */
public class MetadataPropertyStruct implements Serializable {

    // begin methods and data members
    public java.lang.String id;
    public oracle.express.idl.ExpressMdmModule.MetadataPropertyValuesUnion values;
    public MetadataPropertyStruct() { }

    public MetadataPropertyStruct(
        final java.lang.String id,
        final oracle.express.idl.ExpressMdmModule.MetadataPropertyValuesUnion values
        ) { // begin constructor 
    this.id = id;
    this.values = values;
    } // end constructor
    // end methods and data members

};
