package oracle.express.idl.ExpressMdmModule;

/**
 * Marker for the remote object the server names "ExpressMdmModule::MdmClassConstants"; it declares no
 * operations, so its stub only carries the object reference.
 */
public interface MdmClassConstants
{
}
