/*
 * Converts MetadataDefinitionStruct values, made of the three strings id, metadataProviderId and
 * persistentId, between the Java struct and three other forms. These are a
 * GenMetadataDefinitionStruct, a presence-flagged sequence on an OlapiStreamable, and an
 * SQLMetadataDefinitionStruct for the 92010 methods. Every field goes through WstringHelper with
 * one call per field. All methods except the stream writer wrap failures in OlapiException. Stream
 * reading and writing depend on the same fixed field order.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

import oracle.express.idl.jpubgen.GenMetadataDefinitionStruct;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;
import oracle.express.idl.util.WstringHelper;

public class  MetadataDefinitionStructHelper {
 
    /**
     * The private constructor keeps the class static-only.
     */
    private MetadataDefinitionStructHelper() {
    }
    
    /**
     * Fills a new struct from the three getters of s. Because all three fields are strings,
     * swapping two getter calls would still compile and would silently mix up the values. A null s
     * fails at s.getId() and is rethrown as OlapiException.
     */
    public static MetadataDefinitionStruct SQL2Java(InterfaceStub i, GenMetadataDefinitionStruct s) {
        OlapiTracer.enter("MetadataDefinitionStructHelper.SQL2Java");
        MetadataDefinitionStruct m = null;
        try {
            m = new MetadataDefinitionStruct();
            m.id = WstringHelper.SQL2Java(i, s.getId());
            m.metadataProviderId = WstringHelper.SQL2Java(i, s.getMetadataproviderid());
            m.persistentId = WstringHelper.SQL2Java(i, s.getPersistentid());
        } catch (Exception ex) {
            throw new OlapiException(ex);
        }
        OlapiTracer.leave("MetadataDefinitionStructHelper.SQL2Java");
        return m;
    }
    
    /**
     * Sets the three SQL-side fields from m using the same pairing as the reader above. A null m
     * throws at m.id and is rethrown wrapped.
     */
    public static GenMetadataDefinitionStruct Java2SQL(InterfaceStub i, MetadataDefinitionStruct m) {
        OlapiTracer.enter("MetadataDefinitionStructHelper.Java2SQL");
        GenMetadataDefinitionStruct s = null;
        try {
            s = new GenMetadataDefinitionStruct();
            s.setId(WstringHelper.Java2SQL(i, m.id));
            s.setMetadataproviderid(WstringHelper.Java2SQL(i, m.metadataProviderId));
            s.setPersistentid(WstringHelper.Java2SQL(i, m.persistentId));
        } catch (Exception ex) {
            throw new OlapiException(ex);
        }
        OlapiTracer.leave("MetadataDefinitionStructHelper.Java2SQL");
        return s;
    }
    
    /**
     * A zero flag byte yields null and nothing else is read. Any other value, such as 1, makes it
     * read three strings in the order id, provider id, persistent id.
     */
    public static MetadataDefinitionStruct SQL2Java(InterfaceStub i, OlapiStreamable s) {
        OlapiTracer.enter("MetadataDefinitionStructHelper.SQL2Java");
        MetadataDefinitionStruct m = null;
        try {
            boolean read = (ByteHelper.SQL2Java(i, s) != 0);
            if (read) {
                m = new MetadataDefinitionStruct();
                m.id = WstringHelper.SQL2Java(i, s);
                m.metadataProviderId = WstringHelper.SQL2Java(i, s);
                m.persistentId = WstringHelper.SQL2Java(i, s);
            }
        } catch (Exception ex) {
            throw new OlapiException(ex);
        }
        OlapiTracer.leave("MetadataDefinitionStructHelper.SQL2Java");
        return m;
    }
    
    /**
     * Writes flag 0 for null, otherwise flag 1 followed by the three strings in the order the
     * reader expects. There is no try block here, so helper exceptions reach the caller unwrapped.
     */
    public static void Java2SQL(InterfaceStub i, OlapiStreamable s, MetadataDefinitionStruct m) {
        OlapiTracer.enter("MetadataDefinitionStructHelper.Java2SQL");
        if (null == m) {
            ByteHelper.Java2SQL(i, s, (byte)0);
        } else {
            ByteHelper.Java2SQL(i, s, (byte)1);
            WstringHelper.Java2SQL(i, s, m.id);
            WstringHelper.Java2SQL(i, s, m.metadataProviderId);
            WstringHelper.Java2SQL(i, s, m.persistentId);
        }
        OlapiTracer.leave("MetadataDefinitionStructHelper.Java2SQL");
    }
    
    /**
     * Applies the same three-field mapping to SQLMetadataDefinitionStruct through the 92010 string
     * conversion, which takes no InterfaceStub.
     */
    public static oracle.express.idl.ExpressOlapiDataSourceModule.MetadataDefinitionStruct SQL2Java92010(oracle.express.idl.sqlcommon.SQLMetadataDefinitionStruct s) {
        OlapiTracer.enter("MetadataDefinitionStructHelper.SQL2Java92010");
        oracle.express.idl.ExpressOlapiDataSourceModule.MetadataDefinitionStruct m = null;
        try {
            m = new oracle.express.idl.ExpressOlapiDataSourceModule.MetadataDefinitionStruct();
            m.id = WstringHelper.SQL2Java92010(s.getId());
            m.metadataProviderId = WstringHelper.SQL2Java92010(s.getMetadataproviderid());
            m.persistentId = WstringHelper.SQL2Java92010(s.getPersistentid());
        } catch (Exception ex) {
            throw new OlapiException(ex);
        }
        OlapiTracer.leave("MetadataDefinitionStructHelper.SQL2Java92010");
        return m;
    }
    
    /**
     * Inverse of SQL2Java92010. A null m fails on m.id and is rethrown wrapped in OlapiException.
     */
    public static oracle.express.idl.sqlcommon.SQLMetadataDefinitionStruct Java2SQL92010(oracle.express.idl.ExpressOlapiDataSourceModule.MetadataDefinitionStruct m) {
        OlapiTracer.enter("MetadataDefinitionStructHelper.Java2SQL92010");
        oracle.express.idl.sqlcommon.SQLMetadataDefinitionStruct s = null;
        try {
            s = new oracle.express.idl.sqlcommon.SQLMetadataDefinitionStruct();
            s.setId(WstringHelper.Java2SQL92010(m.id));
            s.setMetadataproviderid(WstringHelper.Java2SQL92010(m.metadataProviderId));
            s.setPersistentid(WstringHelper.Java2SQL92010(m.persistentId));
        } catch (Exception ex) {
            throw new OlapiException(ex);
        }
        OlapiTracer.leave("MetadataDefinitionStructHelper.Java2SQL92010");
        return s;
    }
}
