package oracle.olapi.data.source;

/**
 * Gives the IDs by which a server knows the fundamental metadata provider
 * and its data types, functions and function parameters.
 *
 * @see FundamentalMetadataProvider
 */
public interface FundamentalIdProvider
{
  /**
   * Returns the ID of the fundamental metadata provider.
   */
  String getMetadataProviderID();

  /**
   * Returns the ID of the fundamental object of the given kind and name.
   *
   * @param kind one of "DataType", "Function" and "Parameter"
   * @param name the name of the object within its kind, such as "Number",
   *             "Plus" or "PlusArg1"
   */
  String getFundamentalID(String kind, String name);
}
