/*
 * Converts a CursorBlockStruct between its java form and three other forms. Two of them take a
 * stub: the generated GenCursorBlockStruct and an OlapiStreamable stream. The third is the
 * SQLCursorBlockStruct used by the methods with the 92010 suffix, which take no stub. The field
 * layout matches CursorBlock2StructHelper, except that data blocks and parent start and end blocks
 * go through DataBlockSequenceHelper and ParentStartEndBlockSequenceHelper instead of their 2
 * variants. Every pair keeps the same six-field order. The stream pair puts a presence byte in
 * front of the fields, and CursorBlockSequenceHelper relies on that byte to carry null array
 * entries.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

import oracle.express.idl.jpubgen.GenCursorBlockStruct;
import oracle.express.idl.sqlcommon.SQLCompoundCursorBlockSequence;
import oracle.express.idl.sqlcommon.SQLCursorBlockStruct;
import oracle.express.idl.sqlcommon.SQLDataBlockSequence;
import oracle.express.idl.sqlcommon.SQLDependencyBlockSequenceSequ;
import oracle.express.idl.sqlcommon.SQLParentStartEndBlockSequence;
import oracle.express.idl.sqlcommon.SQLValueCursorBlockSequence;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

/**
 * Converts a CursorBlockStruct between its java form, the generated SQL
 * structures and the C++ stream, field by field through the sequence helpers.
 */
public class CursorBlockStructHelper {
    private CursorBlockStructHelper() {}    
    
    /**
     * Reads each field from the generated structure's getters into a fresh CursorBlockStruct;
     * CursorBlockSequenceHelper calls this once per element. A null obj fails on the first getter
     * and is rethrown as OlapiException.
     */
    public static CursorBlockStruct SQL2Java(InterfaceStub stub, GenCursorBlockStruct obj) {
        OlapiTracer.enter("CursorBlockStructHelper.SQL2Java");
        CursorBlockStruct result = null;
        
        try
        {
            result = new CursorBlockStruct();

            result.valueCursorBlocks = ValueCursorBlockSequenceHelper.SQL2Java(stub, obj.getValuecursorblocks());
            
            result.compoundCursorBlocks = CompoundCursorBlockSequenceHelper.SQL2Java(stub, obj.getCompoundcursorblocks());

            result.dataBlocks = DataBlockSequenceHelper.SQL2Java(stub, obj.getDatablocks());

            result.parentStartBlocks = ParentStartEndBlockSequenceHelper.SQL2Java(stub, obj.getParentstartblocks());
            
            result.parentEndBlocks = ParentStartEndBlockSequenceHelper.SQL2Java(stub, obj.getParentendblocks());
            
            
            result.dependencyGroups = DependencyBlockSequenceSequenceHelper.SQL2Java(stub, obj.getDependencygroups());
        }
        catch (Exception e)
        {
            throw new OlapiException(e);
        }
        
        OlapiTracer.leave("CursorBlockStructHelper.SQL2Java");
        return result;
    }

    /**
     * Builds the GenCursorBlockStruct that CursorBlockSequenceHelper.Java2SQL collects into its
     * array. A null obj fails on its first field access and is rethrown as OlapiException, so a
     * null array entry cannot pass through this path, unlike the stream path.
     */
    public static GenCursorBlockStruct Java2SQL(InterfaceStub stub, CursorBlockStruct obj) {
        OlapiTracer.enter("CursorBlockStructHelper.Java2SQL");
        GenCursorBlockStruct result = null;

        try
        {
            result = new GenCursorBlockStruct();


            result.setValuecursorblocks(ValueCursorBlockSequenceHelper.Java2SQL(stub, obj.valueCursorBlocks));
            
            result.setCompoundcursorblocks(CompoundCursorBlockSequenceHelper.Java2SQL(stub, obj.compoundCursorBlocks));

            result.setDatablocks(DataBlockSequenceHelper.Java2SQL(stub, obj.dataBlocks));

            result.setParentstartblocks(ParentStartEndBlockSequenceHelper.Java2SQL(stub, obj.parentStartBlocks));
            
            result.setParentendblocks(ParentStartEndBlockSequenceHelper.Java2SQL(stub, obj.parentEndBlocks));
           
            result.setDependencygroups(DependencyBlockSequenceSequenceHelper.Java2SQL(stub, obj.dependencyGroups));
        }
        catch (Exception e)
        {
            throw new OlapiException(e);
        }

        OlapiTracer.leave("CursorBlockStructHelper.Java2SQL");
        return result;
            
    }

    /**
     * Convert the C++ stream to a java struct 
     */
    public static CursorBlockStruct SQL2Java(InterfaceStub stub, OlapiStreamable stream) {
        OlapiTracer.enter("CursorBlockStructHelper.SQL2Java");
        
        CursorBlockStruct result = null;

        try
        {
            // A zero flag returns null with no further bytes consumed, which is how a null element
            // inside a streamed CursorBlockSequence is restored.
            if (0 != ByteHelper.SQL2Java(stub, stream))
            {
                result = new CursorBlockStruct();
            
                // Read order must match the write order in the stream Java2SQL below, field for
                // field.
                result.valueCursorBlocks = ValueCursorBlockSequenceHelper.SQL2Java(stub, stream);
                
                result.compoundCursorBlocks = CompoundCursorBlockSequenceHelper.SQL2Java(stub, stream);

                result.dataBlocks = DataBlockSequenceHelper.SQL2Java(stub, stream);

                // Start blocks come before end blocks; both use the same helper, so only their
                // position distinguishes them.
                result.parentStartBlocks = ParentStartEndBlockSequenceHelper.SQL2Java(stub, stream);
                
                result.parentEndBlocks = ParentStartEndBlockSequenceHelper.SQL2Java(stub, stream);
                
                
                result.dependencyGroups = DependencyBlockSequenceSequenceHelper.SQL2Java(stub, stream);
            }
        }
        catch (Exception e)
        {
            throw new OlapiException(e);
        }

        OlapiTracer.leave("CursorBlockStructHelper.SQL2Java");
        return result;
    }

    /**
     * Convert the java struct to a C++ stream 
     */
    public static void Java2SQL(InterfaceStub stub, OlapiStreamable stream, CursorBlockStruct obj) {
        OlapiTracer.enter("CursorBlockStructHelper.Java2SQL");

        // Writing 0 for null keeps the stream aligned, because the reader consumes exactly this
        // one byte for a null struct.
        if (null == obj)
        {
            ByteHelper.Java2SQL(stub, stream, (byte)0);
        }
        else
        {
            ByteHelper.Java2SQL(stub, stream, (byte)1); // Stream a 1 in order to pull out a struct unpack


            // There is no try block here, so helper exceptions reach the caller unwrapped and
            // OlapiTracer.leave is skipped.
            ValueCursorBlockSequenceHelper.Java2SQL(stub, stream, obj.valueCursorBlocks);
            
            CompoundCursorBlockSequenceHelper.Java2SQL(stub, stream, obj.compoundCursorBlocks);

            DataBlockSequenceHelper.Java2SQL(stub, stream, obj.dataBlocks);

            ParentStartEndBlockSequenceHelper.Java2SQL(stub, stream, obj.parentStartBlocks);
            
            ParentStartEndBlockSequenceHelper.Java2SQL(stub, stream, obj.parentEndBlocks);
            
            DependencyBlockSequenceSequenceHelper.Java2SQL(stub, stream, obj.dependencyGroups);
        }

        OlapiTracer.leave("CursorBlockStructHelper.Java2SQL");
    }
    
    
    /**
     * Convert a SQLCursorBlockStruct into a java struct
     */
    public static CursorBlockStruct SQL2Java92010(SQLCursorBlockStruct obj) {
        // Uses the same field mapping as SQL2Java with a GenCursorBlockStruct, but reads
        // SQLCursorBlockStruct getters and calls each helper's SQL2Java92010, which takes no stub.
        OlapiTracer.enter("CursorBlockStructHelper.SQL2Java92010");
        CursorBlockStruct result = null;
        
        try
        {
            result = new CursorBlockStruct();

            result.valueCursorBlocks = ValueCursorBlockSequenceHelper.SQL2Java92010(obj.getValuecursorblocks());
            
            result.compoundCursorBlocks = CompoundCursorBlockSequenceHelper.SQL2Java92010(obj.getCompoundcursorblocks());

            result.dataBlocks = DataBlockSequenceHelper.SQL2Java92010(obj.getDatablocks());

            result.parentStartBlocks = ParentStartEndBlockSequenceHelper.SQL2Java92010(obj.getParentstartblocks());
            
            result.parentEndBlocks = ParentStartEndBlockSequenceHelper.SQL2Java92010(obj.getParentendblocks());
            
            
            result.dependencyGroups = DependencyBlockSequenceSequenceHelper.SQL2Java92010(obj.getDependencygroups());
        }
        catch (Exception e)
        {
            throw new OlapiException(e);
        }
        
        OlapiTracer.leave("CursorBlockStructHelper.SQL2Java92010");
        return result;        
    }
    
    /**
     * Convert a Java struct into a SQLCursorBlockStruct 
     */
    public static SQLCursorBlockStruct Java2SQL92010(CursorBlockStruct obj) {
        OlapiTracer.enter("CursorBlockStructHelper.Java2SQL92010");
        SQLCursorBlockStruct result = null;
        
        try
        {
            result = new SQLCursorBlockStruct();

            // Each helper's Java2SQL92010 result is cast to the concrete SQL sequence type the
            // setter takes. A result of another type raises ClassCastException, which the catch
            // below wraps in OlapiException.
            result.setValuecursorblocks( (SQLValueCursorBlockSequence)ValueCursorBlockSequenceHelper.Java2SQL92010(obj.valueCursorBlocks));
            
            result.setCompoundcursorblocks( (SQLCompoundCursorBlockSequence)CompoundCursorBlockSequenceHelper.Java2SQL92010(obj.compoundCursorBlocks));

            result.setDatablocks( (SQLDataBlockSequence)DataBlockSequenceHelper.Java2SQL92010(obj.dataBlocks));

            result.setParentstartblocks( (SQLParentStartEndBlockSequence)ParentStartEndBlockSequenceHelper.Java2SQL92010(obj.parentStartBlocks));
            
            result.setParentendblocks( (SQLParentStartEndBlockSequence)ParentStartEndBlockSequenceHelper.Java2SQL92010(obj.parentEndBlocks));
            
            result.setDependencygroups( (SQLDependencyBlockSequenceSequ)DependencyBlockSequenceSequenceHelper.Java2SQL92010
                 (obj.dependencyGroups));
        }
        catch (Exception e)
        {
            throw new OlapiException(e);
        }
        
        OlapiTracer.leave("CursorBlockStructHelper.Java2SQL92010");
        return result;        
    }
}
