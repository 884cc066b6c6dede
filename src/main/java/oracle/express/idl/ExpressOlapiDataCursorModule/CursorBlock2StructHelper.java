/*
 * Converts a CursorBlock2Struct to and from the generated GenCursorBlock2Struct, and to and from
 * an OlapiStreamable byte stream. Each direction handles the six fields in one fixed order: value
 * cursor blocks, compound cursor blocks, data blocks, parent start blocks, parent end blocks, then
 * dependency groups. Each field goes to its own sequence helper with the same stub. In the stream
 * form a leading flag byte marks a null struct (0) or a present one (1 on write, any non-zero on
 * read). Reader and writer must keep the flag and the field order in step, or every later field is
 * misread.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

import oracle.express.idl.jpubgen.GenCursorBlock2Struct;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

/**
 * Converts a CursorBlock2Struct between its java form, the generated SQL
 * structure and the C++ stream, field by field through the sequence helpers.
 */
public class CursorBlock2StructHelper {
    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private CursorBlock2StructHelper() {}    
    
    /**
     * Builds a fresh CursorBlock2Struct from the generated structure's getters. A null obj fails
     * on the first getter with a NullPointerException, which the catch wraps in an OlapiException
     * together with any helper failure.
     */
    public static CursorBlock2Struct SQL2Java(InterfaceStub stub, GenCursorBlock2Struct obj) {
        OlapiTracer.enter("CursorBlock2StructHelper.SQL2Java");
        CursorBlock2Struct result = null;
        
        try
        {
            result = new CursorBlock2Struct();

            result.valueCursorBlocks = ValueCursorBlockSequenceHelper.SQL2Java(stub, obj.getValuecursorblocks());
            
            result.compoundCursorBlocks = CompoundCursorBlockSequenceHelper.SQL2Java(stub, obj.getCompoundcursorblocks());

            result.dataBlocks = DataBlock2SequenceHelper.SQL2Java(stub, obj.getDatablocks());

            result.parentStartBlocks = ParentStartEndBlock2SequenceHelper.SQL2Java(stub, obj.getParentstartblocks());
            
            result.parentEndBlocks = ParentStartEndBlock2SequenceHelper.SQL2Java(stub, obj.getParentendblocks());
            
            
            result.dependencyGroups = DependencyBlockSequenceSequenceHelper.SQL2Java(stub, obj.getDependencygroups());
        }
        catch (Exception e)
        {
            // OlapiException is thrown without a throws clause, so it must be unchecked; on this
            // path OlapiTracer.leave is not reached.
            throw new OlapiException(e);
        }
        
        OlapiTracer.leave("CursorBlock2StructHelper.SQL2Java");
        return result;
    }

    /**
     * Mirror of the method above: fills a fresh GenCursorBlock2Struct through its setters,
     * converting each field with the matching sequence helper's Java2SQL.
     */
    public static GenCursorBlock2Struct Java2SQL(InterfaceStub stub, CursorBlock2Struct obj) {
        OlapiTracer.enter("CursorBlock2StructHelper.Java2SQL");
        GenCursorBlock2Struct result = null;

        try
        {
            result = new GenCursorBlock2Struct();


            result.setValuecursorblocks(ValueCursorBlockSequenceHelper.Java2SQL(stub, obj.valueCursorBlocks));
            
            result.setCompoundcursorblocks(CompoundCursorBlockSequenceHelper.Java2SQL(stub, obj.compoundCursorBlocks));

            result.setDatablocks(DataBlock2SequenceHelper.Java2SQL(stub, obj.dataBlocks));

            result.setParentstartblocks(ParentStartEndBlock2SequenceHelper.Java2SQL(stub, obj.parentStartBlocks));
            
            result.setParentendblocks(ParentStartEndBlock2SequenceHelper.Java2SQL(stub, obj.parentEndBlocks));
           
            result.setDependencygroups(DependencyBlockSequenceSequenceHelper.Java2SQL(stub, obj.dependencyGroups));
        }
        catch (Exception e)
        {
            throw new OlapiException(e);
        }

        OlapiTracer.leave("CursorBlock2StructHelper.Java2SQL");
        return result;
            
    }

    /**
     * Convert the C++ stream to a java struct 
     */
    public static CursorBlock2Struct SQL2Java(InterfaceStub stub, OlapiStreamable stream) {
        OlapiTracer.enter("CursorBlock2StructHelper.SQL2Java");
        
        CursorBlock2Struct result = null;

        try
        {
            // The flag byte is read first; zero means a null struct was written, so the method
            // returns null without reading any field bytes.
            if (0 != ByteHelper.SQL2Java(stub, stream))
            {
                result = new CursorBlock2Struct();
            
                // Fields are read in the same order the stream Java2SQL below writes them;
                // swapping any two would shift every following field.
                result.valueCursorBlocks = ValueCursorBlockSequenceHelper.SQL2Java(stub, stream);
                
                result.compoundCursorBlocks = CompoundCursorBlockSequenceHelper.SQL2Java(stub, stream);
    
                result.dataBlocks = DataBlock2SequenceHelper.SQL2Java(stub, stream);
    
                result.parentStartBlocks = ParentStartEndBlock2SequenceHelper.SQL2Java(stub, stream);
                
                result.parentEndBlocks = ParentStartEndBlock2SequenceHelper.SQL2Java(stub, stream);
                
                
                result.dependencyGroups = DependencyBlockSequenceSequenceHelper.SQL2Java(stub, stream);
            }
        }
        catch (Exception e)
        {
            throw new OlapiException(e);
        }

        OlapiTracer.leave("CursorBlock2StructHelper.SQL2Java");
        return result;
    }

    /**
     * Convert the java struct to a C++ stream 
     */
    public static void Java2SQL(InterfaceStub stub, OlapiStreamable stream, CursorBlock2Struct obj) {
        OlapiTracer.enter("CursorBlock2StructHelper.Java2SQL");
        
        // There is no try block here, so exceptions from the helpers reach the caller unwrapped,
        // unlike in the three methods above.
        if (null == obj)
        {
            ByteHelper.Java2SQL(stub, stream, (byte)0);
        }
        else
        {
           ByteHelper.Java2SQL(stub, stream, (byte)1); // Stream a 1 in order to pull out a struct unpack

            ValueCursorBlockSequenceHelper.Java2SQL(stub, stream, obj.valueCursorBlocks);
            
            CompoundCursorBlockSequenceHelper.Java2SQL(stub, stream, obj.compoundCursorBlocks);

            DataBlock2SequenceHelper.Java2SQL(stub, stream, obj.dataBlocks);

            // Start and end blocks use the same helper, so only their position in the stream tells
            // them apart.
            ParentStartEndBlock2SequenceHelper.Java2SQL(stub, stream, obj.parentStartBlocks);
            
            ParentStartEndBlock2SequenceHelper.Java2SQL(stub, stream, obj.parentEndBlocks);
            
            DependencyBlockSequenceSequenceHelper.Java2SQL(stub, stream, obj.dependencyGroups);            
        }

        OlapiTracer.leave("CursorBlock2StructHelper.Java2SQL");
    }
}
