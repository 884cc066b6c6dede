package oracle.olapi.data.source;

/**
 * A property whose values a metadata object has for each member of its
 * dimension, such as the values of an attribute.
 */
public abstract class Property
{
}
