package oracle.express.idl.ExpressModule;

/**
* 
* Maps an Idl sequence of type <code>ExpressServer::StringSequence</code> to a Java Array <code>String[]</code>.
* 
**/
public class StringSequenceHolder{
  
  /**
  * @undocumented
  */
  public String [] value;

  /**
   * Leaves value null, which the stream writer encodes as a null sequence.
   */
  public StringSequenceHolder(){
  }

  /**
  * @undocumented
  */
  public StringSequenceHolder(String[] initialValue){
    value = initialValue;
  }
}
