/*
 * Converts a DefinitionPost92Union between its Java form and two DB forms: the generated
 * GenDefinitionPost92Union object and an OlapiStreamable byte stream. Each of the four static
 * methods switches on the discriminator (0 to 12) and hands the selected branch to the matching
 * struct helper, passing the same InterfaceStub along. The stream reader and writer must stay in
 * mirror order: a presence byte, then the integer discriminator, then that branch's payload. For
 * example, a union set through rangeDefinition is written as byte 1, int 4, then
 * RangeDefinitionStructHelper's bytes, and reading it back lands in case 4.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

import oracle.express.idl.jpubgen.GenDefinitionPost92Union;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;
import oracle.express.idl.util.WstringHelper;

public class DefinitionPost92UnionHelper {
    /**
     * Private so the class is used only through its static conversion methods.
     */
    private DefinitionPost92UnionHelper() {
    }
    
    /** 
     * Convert DB format to Java format
     */
    public static DefinitionPost92Union SQL2Java(InterfaceStub dbNetStub, GenDefinitionPost92Union db) {
        // Tracer enter and leave bracket the normal path; the leave call is reached only when no
        // exception is thrown.
        OlapiTracer.enter("DefinitionPost92UnionHelper.SQL2Java");
        DefinitionPost92Union java = null;
        try {
            java = new DefinitionPost92Union();
            // The discriminator picks which single getter on the generated object is read; a value
            // outside 0 to 12 matches no case, and a freshly constructed union with no branch set
            // is returned.
            switch (db.getDiscriminator()) {
            case 0:
            	// Branch 0 carries only a wide string, unwrapped by WstringHelper.
            	java.idOnly(WstringHelper.SQL2Java(dbNetStub,db.getIdonly()));
            	break;                
            case 1:
            	// Branches 1 and 2 use the same MetadataDefinitionStructHelper and struct type, so
            	// only the discriminator tells a hidden definition from a metadata property
            	// definition.
            	java.hiddenDefinition(MetadataDefinitionStructHelper.SQL2Java(dbNetStub,db.getHiddendefinition()));
            	break;                
            case 2:
            	java.metadataPropertyDefinition(MetadataDefinitionStructHelper.SQL2Java(dbNetStub,db.getMetadatapropertydefinition()));
            	break;                
            case 3:
            	java.constantListDefinition(ConstantListDefinitionStructHelper.SQL2Java(dbNetStub,db.getConstantlistdefinition()));
            	break;                
            case 4:
            	java.rangeDefinition(RangeDefinitionStructHelper.SQL2Java(dbNetStub,db.getRangedefinition()));
            	break;                
            case 5:
            	// Branches 5, 6, 8 and 9 all share BaseOnlyDefinitionStructHelper; the case label
            	// alone decides which setter records the value.
            	java.aliasDefinition(BaseOnlyDefinitionStructHelper.SQL2Java(dbNetStub,db.getAliasdefinition()));
            	break;                
            case 6:
            	java.distinctDefinition(BaseOnlyDefinitionStructHelper.SQL2Java(dbNetStub,db.getDistinctdefinition()));
            	break;                
            case 7:
            	java.joinDefinition(JoinDefinitionStructHelper.SQL2Java(dbNetStub,db.getJoindefinition()));
            	break;                
            case 8:
            	java.extractDefinition(BaseOnlyDefinitionStructHelper.SQL2Java(dbNetStub,db.getExtractdefinition()));
            	break;                
            case 9:
            	java.positionDefinition(BaseOnlyDefinitionStructHelper.SQL2Java(dbNetStub,db.getPositiondefinition()));
            	break;                
            case 10:
            	java.valueDefinition(ValueDefinitionStructHelper.SQL2Java(dbNetStub,db.getValuedefinition()));
            	break;                
            case 11:
            	java.dynamicDefinition(DynamicDefinitionStructHelper.SQL2Java(dbNetStub,db.getDynamicdefinition()));
            	break;                
            case 12:
            	java.recursiveJoinDefinition(RecursiveJoinDefinitionStructHelper.SQL2Java(dbNetStub,db.getRecursivejoindefinition()));
            	break;                
            }
        } catch (Exception e) {
            // Any failure, including a null db or an error inside a nested helper, is rethrown as
            // OlapiException; since no throws clause is declared, callers see it as an unchecked
            // exception.
            throw new OlapiException(e);
        }
	
        OlapiTracer.leave("DefinitionPost92UnionHelper.SQL2Java");
        return java;
    }
	
    /** 
     * Convert Java format to DB format
     */
    public static GenDefinitionPost92Union Java2SQL(InterfaceStub dbNetStub, DefinitionPost92Union java) {
        OlapiTracer.enter("DefinitionPost92UnionHelper.Java2SQL");
        GenDefinitionPost92Union db = null;
        try {
            db = new GenDefinitionPost92Union();
            // The discriminator is stored first, boxed as an Integer; a null java fails here with
            // a NullPointerException, which the catch below wraps.
            db.setDiscriminator(new Integer(java.discriminator()));
            // An unmatched discriminator leaves only the discriminator set on the generated
            // object, with every branch field untouched.
            switch (java.discriminator()) {
            case 0:
            	db.setIdonly(WstringHelper.Java2SQL(dbNetStub, java.idOnly()));
            	break;                
            case 1:
            	// Reading java.hiddenDefinition() is safe here because the accessor must agree
            	// with the discriminator just switched on.
            	db.setHiddendefinition(MetadataDefinitionStructHelper.Java2SQL(dbNetStub, java.hiddenDefinition()));
            	break;                
            case 2:
            	db.setMetadatapropertydefinition(MetadataDefinitionStructHelper.Java2SQL(dbNetStub, java.metadataPropertyDefinition()));
            	break;                
            case 3:
            	db.setConstantlistdefinition(ConstantListDefinitionStructHelper.Java2SQL(dbNetStub, java.constantListDefinition()));
            	break;                
            case 4:
            	db.setRangedefinition(RangeDefinitionStructHelper.Java2SQL(dbNetStub, java.rangeDefinition()));
            	break;                
            case 5:
            	db.setAliasdefinition(BaseOnlyDefinitionStructHelper.Java2SQL(dbNetStub, java.aliasDefinition()));
            	break;                
            case 6:
            	db.setDistinctdefinition(BaseOnlyDefinitionStructHelper.Java2SQL(dbNetStub, java.distinctDefinition()));
            	break;                
            case 7:
            	db.setJoindefinition(JoinDefinitionStructHelper.Java2SQL(dbNetStub, java.joinDefinition()));
            	break;                
            case 8:
            	db.setExtractdefinition(BaseOnlyDefinitionStructHelper.Java2SQL(dbNetStub, java.extractDefinition()));
            	break;                
            case 9:
            	db.setPositiondefinition(BaseOnlyDefinitionStructHelper.Java2SQL(dbNetStub, java.positionDefinition()));
            	break;                
            case 10:
            	db.setValuedefinition(ValueDefinitionStructHelper.Java2SQL(dbNetStub, java.valueDefinition()));
            	break;                
            case 11:
            	db.setDynamicdefinition(DynamicDefinitionStructHelper.Java2SQL(dbNetStub, java.dynamicDefinition()));
            	break;                
            case 12:
            	db.setRecursivejoindefinition(RecursiveJoinDefinitionStructHelper.Java2SQL(dbNetStub, java.recursiveJoinDefinition()));
            	break;                
            }
        } catch (Exception e) {
            // Wraps every failure in OlapiException, matching the object-form reader above.
            throw new OlapiException(e);
        }
  
        OlapiTracer.leave("DefinitionPost92UnionHelper.Java2SQL");
        return db;
    }
    

    /** 
     * Convert streamed DB format to Java format
     */
    public static DefinitionPost92Union SQL2Java(InterfaceStub dbNetStub,
        OlapiStreamable dbStreamable) {
        OlapiTracer.enter("DefinitionPost92UnionHelper.SQL2Java");
        DefinitionPost92Union java = null;
        int disc;
        try {
            // The leading byte is a null flag written by the stream Java2SQL below; 0 means the
            // writer had null, so nothing further is read and null is returned.
            if (0 != ByteHelper.SQL2Java(dbNetStub, dbStreamable)) {
                java = new DefinitionPost92Union();
                // The discriminator follows the flag as an integer and must be read before any
                // payload, since it decides which helper parses the next bytes.
                disc = IntegerHelper.SQL2Java(dbNetStub, dbStreamable);
                // For a discriminator outside 0 to 12 no payload bytes are consumed, and the
                // returned union has no branch set.
                switch (disc) {
                case 0:
                	java.idOnly(WstringHelper.SQL2Java(dbNetStub,dbStreamable));
                	break;
                case 1:
                	java.hiddenDefinition(MetadataDefinitionStructHelper.SQL2Java(dbNetStub,dbStreamable));
                	break;
                case 2:
                	java.metadataPropertyDefinition(MetadataDefinitionStructHelper.SQL2Java(dbNetStub,dbStreamable));
                	break;
                case 3:
                	java.constantListDefinition(ConstantListDefinitionStructHelper.SQL2Java(dbNetStub,dbStreamable));
                	break;
                case 4:
                	java.rangeDefinition(RangeDefinitionStructHelper.SQL2Java(dbNetStub,dbStreamable));
                	break;
                case 5:
                	java.aliasDefinition(BaseOnlyDefinitionStructHelper.SQL2Java(dbNetStub,dbStreamable));
                	break;
                case 6:
                	java.distinctDefinition(BaseOnlyDefinitionStructHelper.SQL2Java(dbNetStub,dbStreamable));
                	break;
                case 7:
                	java.joinDefinition(JoinDefinitionStructHelper.SQL2Java(dbNetStub,dbStreamable));
                	break;
                case 8:
                	java.extractDefinition(BaseOnlyDefinitionStructHelper.SQL2Java(dbNetStub,dbStreamable));
                	break;
                case 9:
                	java.positionDefinition(BaseOnlyDefinitionStructHelper.SQL2Java(dbNetStub,dbStreamable));
                	break;
                case 10:
                	java.valueDefinition(ValueDefinitionStructHelper.SQL2Java(dbNetStub,dbStreamable));
                	break;
                case 11:
                	java.dynamicDefinition(DynamicDefinitionStructHelper.SQL2Java(dbNetStub,dbStreamable));
                	break;
                case 12:
                	java.recursiveJoinDefinition(RecursiveJoinDefinitionStructHelper.SQL2Java(dbNetStub,dbStreamable));
                	break;
                }
            }
        } catch (Exception e) {
            // Exceptions from the byte, integer or branch readers are all wrapped as
            // OlapiException.
            throw new OlapiException(e);
        }
        OlapiTracer.leave("DefinitionPost92UnionHelper.SQL2Java");
        return java;
    }
	
    /** 
     * Convert Java dataFormat to streamed DB format
     */
    public static void Java2SQL(InterfaceStub dbNetStub, 
        OlapiStreamable dbStreamable,
        DefinitionPost92Union java) {
        OlapiTracer.enter("DefinitionPost92UnionHelper.Java2SQL");
        // Null is encoded as the single byte 0, which is exactly what the stream SQL2Java checks
        // before stopping.
        if (null == java) {
            ByteHelper.Java2SQL(dbNetStub, dbStreamable, (byte)0);
        } else {
            // A non-null union writes flag 1 and then its discriminator; unlike the other methods,
            // this one has no try block, so helper exceptions propagate unwrapped.
            ByteHelper.Java2SQL(dbNetStub, dbStreamable, (byte)1);
            IntegerHelper.Java2SQL(dbNetStub, dbStreamable, java.discriminator());
            // Each case must call the same helper as the matching reader case, so a change to one
            // branch's encoding has to be made in both stream methods together.
            switch (java.discriminator()) {
            case 0:
            	WstringHelper.Java2SQL(dbNetStub, dbStreamable,java.idOnly());
            	break;
            case 1:
            	MetadataDefinitionStructHelper.Java2SQL(dbNetStub, dbStreamable,java.hiddenDefinition());
            	break;
            case 2:
            	MetadataDefinitionStructHelper.Java2SQL(dbNetStub, dbStreamable,java.metadataPropertyDefinition());
            	break;
            case 3:
            	ConstantListDefinitionStructHelper.Java2SQL(dbNetStub, dbStreamable,java.constantListDefinition());
            	break;
            case 4:
            	RangeDefinitionStructHelper.Java2SQL(dbNetStub, dbStreamable,java.rangeDefinition());
            	break;
            case 5:
            	BaseOnlyDefinitionStructHelper.Java2SQL(dbNetStub, dbStreamable,java.aliasDefinition());
            	break;
            case 6:
            	BaseOnlyDefinitionStructHelper.Java2SQL(dbNetStub, dbStreamable,java.distinctDefinition());
            	break;
            case 7:
            	JoinDefinitionStructHelper.Java2SQL(dbNetStub, dbStreamable,java.joinDefinition());
            	break;
            case 8:
            	BaseOnlyDefinitionStructHelper.Java2SQL(dbNetStub, dbStreamable,java.extractDefinition());
            	break;
            case 9:
            	BaseOnlyDefinitionStructHelper.Java2SQL(dbNetStub, dbStreamable,java.positionDefinition());
            	break;
            case 10:
            	ValueDefinitionStructHelper.Java2SQL(dbNetStub, dbStreamable,java.valueDefinition());
            	break;
            case 11:
            	DynamicDefinitionStructHelper.Java2SQL(dbNetStub, dbStreamable,java.dynamicDefinition());
            	break;
            case 12:
            	RecursiveJoinDefinitionStructHelper.Java2SQL(dbNetStub, dbStreamable,java.recursiveJoinDefinition());
            	break;
            }
        }
        OlapiTracer.leave("DefinitionPost92UnionHelper.Java2SQL");
    }
}
