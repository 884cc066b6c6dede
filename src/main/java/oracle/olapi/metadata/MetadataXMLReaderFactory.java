package oracle.olapi.metadata;

/**
 * Creates metadata objects while XML is being read.
 */
abstract class MetadataXMLReaderFactory
{

    /**
     * attempts to create an object from the given information and returns null if it
     * cannot process this object 
     */
    abstract BaseMetadataObject createMetadataObject(String elementName, String mdmID);
}
