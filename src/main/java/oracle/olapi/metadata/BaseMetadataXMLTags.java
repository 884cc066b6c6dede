/*
 * String constants that name XML elements and attributes for metadata; MetadataListProperty writes
 * references with REF_ID.
 */
package oracle.olapi.metadata;

public final class BaseMetadataXMLTags
{
    public final static String METADATA_TAG = "MdmMetadata";

    public final static String ID_NAME = "MdmID";
    public final static String REF_ID = "ID";

    public final static String PAIR_KEY = "Key";
    public final static String PAIR_VALUE = "Value";
}
