/*
 * Mutable box for a byte array whose public value may be null, as the no-argument constructor
 * leaves it.
 */
package oracle.express.idl.ExpressConnectionModule;

/**
 * Holder class for an octet sequence.
 */
public class OctetSequenceHolder

{
  /////////////////////////////////////////////
  // ACCESS VARIABLES
  /////////////////////////////////////////////
  public byte[] value;


  /////////////////////////////////////////////
  // CONSTRUCTOR
  /////////////////////////////////////////////


  public OctetSequenceHolder() {
  }

  public OctetSequenceHolder(byte[] initialValue) {
    value = initialValue;
  }
};
