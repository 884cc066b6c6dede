package oracle.express.olapi.data.full;

import oracle.olapi.data.source.FundamentalIdProvider;

/**
 * The IDs by which the server knows the fundamental metadata: the provider's ID, and kind + "!" +
 * name for each object, such as "DataType!Number" or "Function!Plus". A Source of one is then
 * "Hidden.Fundamental.DataType!Number", which the replay writer splits into its kind and name.
 */
final class ExpressFundamentalIdProvider implements FundamentalIdProvider
{
  private static final String METADATA_PROVIDER_ID = "Fundamental";

  public final String getMetadataProviderID()
  {
    return METADATA_PROVIDER_ID;
  }

  public final String getFundamentalID(String kind, String name)
  {
    // The separator is not escaped, so kind "Function" and name "Plus" give "Function!Plus",
    // whatever either part holds.
    return kind + "!" + name;
  }
}
