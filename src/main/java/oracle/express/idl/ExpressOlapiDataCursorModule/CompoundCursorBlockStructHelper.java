/*
 * Converts a single CompoundCursorBlockStruct to and from the same three external forms. Its three
 * fields are copied in a fixed order: indexBlock through IndexBlockStructHelper, then the interior
 * and extent dependency group indexes through ShortHelper. The sequence helpers call these methods
 * once per element, so the array framing lives there and only the per-element layout is defined
 * here. Failures are rethrown as OlapiException, except in the stream writer, which has no catch.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;
import oracle.express.idl.util.ShortHelper;

public class CompoundCursorBlockStructHelper
{
    private CompoundCursorBlockStructHelper () {}

    /**
     * Fills a new struct from the generated object's getters; a null argument throws inside the
     * try and is rethrown as OlapiException.
     */
    public static CompoundCursorBlockStruct SQL2Java (InterfaceStub sessionStub,
                oracle.express.idl.jpubgen.GenCompoundCursorBlockStruct olapiSQLObject)
    {
        OlapiTracer.enter("CompoundCursorBlockStructHelper.SQL2Java");

        CompoundCursorBlockStruct javaObject = null;
        try
        {
            javaObject = new CompoundCursorBlockStruct();

            javaObject.indexBlock = IndexBlockStructHelper.SQL2Java(sessionStub, olapiSQLObject.getIndexblock());
            javaObject.interiorDependencyGroupIndex = ShortHelper.SQL2Java(sessionStub,
                olapiSQLObject.getInteriordependencygroupindex());
            javaObject.extentDependencyGroupIndex = ShortHelper.SQL2Java(sessionStub,
                olapiSQLObject.getExtentdependencygroupindex());
        }
        catch (Exception e)
        {
            throw new OlapiException (e);
        }
        OlapiTracer.leave("CompoundCursorBlockStructHelper.SQL2Java");

        return javaObject;
    }

    /**
     * Mirrors the reader, filling a new generated object through its setters; a null javaObject
     * becomes OlapiException.
     */
    public static oracle.express.idl.jpubgen.GenCompoundCursorBlockStruct Java2SQL (InterfaceStub sessionStub, CompoundCursorBlockStruct javaObject)
    {
        OlapiTracer.enter("CompoundCursorBlockStructHelper.Java2SQL");

        oracle.express.idl.jpubgen.GenCompoundCursorBlockStruct olapiSQLObject  = null;
        try
        {
            olapiSQLObject = new oracle.express.idl.jpubgen.GenCompoundCursorBlockStruct();
            olapiSQLObject.setIndexblock(IndexBlockStructHelper.Java2SQL(sessionStub, javaObject.indexBlock));
            olapiSQLObject.setInteriordependencygroupindex(
                ShortHelper.Java2SQL(sessionStub, javaObject.interiorDependencyGroupIndex));
            olapiSQLObject.setExtentdependencygroupindex(
                ShortHelper.Java2SQL(sessionStub, javaObject.extentDependencyGroupIndex));
        }
        catch (Exception e)
        {
            throw new OlapiException(e);
        }

        OlapiTracer.leave("CompoundCursorBlockStructHelper.Java2SQL");

        return olapiSQLObject;
    }

    /**
     * Reads a presence byte, and a zero returns null. Any other value is followed by the index
     * block and the two short values, read in the exact order the stream Java2SQL writes them.
     * Changing that order on only one side misaligns every later field in the stream.
     */
    public static CompoundCursorBlockStruct SQL2Java(  InterfaceStub sessionStub,
                                                         OlapiStreamable inStream )
    {
        OlapiTracer.enter("CompoundCursorBlockStructHelper.SQL2Java");

        CompoundCursorBlockStruct javaObject = null;
        try
        {
            byte one = ByteHelper.SQL2Java(sessionStub, inStream );
            if ( one != 0 )
            {
                javaObject = new CompoundCursorBlockStruct();

                javaObject.indexBlock = IndexBlockStructHelper.SQL2Java(sessionStub, inStream );
                javaObject.interiorDependencyGroupIndex = ShortHelper.SQL2Java(sessionStub, inStream );
                javaObject.extentDependencyGroupIndex = ShortHelper.SQL2Java(sessionStub, inStream );
            }
        }
        catch (Exception e)
        {
            throw new OlapiException (e);
        }
        OlapiTracer.leave("CompoundCursorBlockStructHelper.SQL2Java");

        return javaObject;
    }

    /**
     * Writes byte 0 for null, or byte 1 followed by indexBlock, the interior index and the extent
     * index. Inside a sequence, each element adds its own 1 or 0 byte after the sequence count.
     */
    public static void Java2SQL(InterfaceStub sessionStub,
                                OlapiStreamable outStream,
                                CompoundCursorBlockStruct javaObject)
    {
        OlapiTracer.enter("CompoundCursorBlockStructHelper.Java2SQL");

        if (null == javaObject)
        {
            ByteHelper.Java2SQL(sessionStub,  outStream, (byte)0);
        }
        else
        {
            ByteHelper.Java2SQL(sessionStub,  outStream, (byte)1);
            IndexBlockStructHelper.Java2SQL( sessionStub,  outStream, javaObject.indexBlock );
            ShortHelper.Java2SQL( sessionStub,  outStream, javaObject.interiorDependencyGroupIndex );
            ShortHelper.Java2SQL( sessionStub,  outStream, javaObject.extentDependencyGroupIndex );
        }
        OlapiTracer.leave("CompoundCursorBlockStructHelper.Java2SQL");
    }

// 92010 version
    public static CompoundCursorBlockStruct SQL2Java92010(
                  oracle.express.idl.sqlcommon.SQLCompoundCursorBlockStruct SqlStruct )
    {
        // Builds a struct from a sqlcommon struct's getters. The sequence helper's SQL2Java92010
        // calls it for each element fetched through getElement.
        OlapiTracer.enter("CompoundCursorBlockStructHelper.SQL2Java92010");
        CompoundCursorBlockStruct javaObject = null;

        try
        {
            javaObject = new CompoundCursorBlockStruct();

            javaObject.indexBlock = IndexBlockStructHelper.SQL2Java92010(SqlStruct.getIndexblock());
            javaObject.interiorDependencyGroupIndex = ShortHelper.SQL2Java92010(SqlStruct.getInteriordependencygroupindex());
            javaObject.extentDependencyGroupIndex = ShortHelper.SQL2Java92010(SqlStruct.getExtentdependencygroupindex());
        }
        catch (Exception e)
        {
            throw new OlapiException(e);
        }
        OlapiTracer.leave("CompoundCursorBlockStructHelper.SQL2Java92010");
        return javaObject;
    }

   // leaf for 9.2.0.1.0
    public static oracle.express.idl.sqlcommon.SQLCompoundCursorBlockStruct Java2SQL92010(
          CompoundCursorBlockStruct javaObject )
    {
        // Fills a new sqlcommon struct through its setters. The sequence helper collects these
        // into the array passed to the reflective array constructor.
        OlapiTracer.enter("CompoundCursorBlockStructHelper.Java2SQL92010");

        oracle.express.idl.sqlcommon.SQLCompoundCursorBlockStruct sqlStruct = null;
        try
        {
            sqlStruct = new oracle.express.idl.sqlcommon.SQLCompoundCursorBlockStruct();
            sqlStruct.setIndexblock(IndexBlockStructHelper.Java2SQL92010(javaObject.indexBlock));
            sqlStruct.setInteriordependencygroupindex(ShortHelper.Java2SQL92010(javaObject.interiorDependencyGroupIndex));
            sqlStruct.setExtentdependencygroupindex(ShortHelper.Java2SQL92010(javaObject.extentDependencyGroupIndex));
        }
        catch (Exception e)
        {
            throw new OlapiException(e);
        }
        OlapiTracer.leave("CompoundCursorBlockStructHelper.Java2SQL92010");
        return sqlStruct;
    }
}
