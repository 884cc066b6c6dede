package oracle.express.idl.ExpressOlapiDataSourceModule;

/**
 * Marker for the remote object the server names
 * "ExpressOlapiDataSourceModule::DataTypeIdConstants"; it declares no operations, so its stub only
 * carries the object reference.
 */
public interface DataTypeIdConstants
{
}
