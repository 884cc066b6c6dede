/*
 * Mutable holder for one ConnectionStruct in value, letting code that receives the holder read or
 * replace the struct.
 */
package oracle.express.idl.ExpressConnectionModule;

public class ConnectionStructHolder 
{
    public ConnectionStruct value;
    public ConnectionStructHolder() {
    } 
    public ConnectionStructHolder(ConnectionStruct value) {
        this.value = value;
    }

} // class ConnectionStructHolder
