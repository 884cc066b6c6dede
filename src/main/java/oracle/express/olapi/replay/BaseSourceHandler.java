/*
 * Base for handlers that derive one Source from another: doHandle creates the first child of the
 * node's Base element and passes it to doMakeFromBase, which each subclass implements.
 */
package oracle.express.olapi.replay;

import oracle.olapi.data.source.Source;

abstract class BaseSourceHandler extends SourceHandler
{
  
  public BaseSourceHandler(XMLNodeHandler next)
  {
    super(next);
  }

  protected abstract oracle.olapi.data.source.Source doMakeFromBase(oracle.olapi.data.source.Source source);
  
  public Object doHandle(NodeContext node) throws NestedNodeContextException
  {
    NodeContext baseNode = node.find("Base");
    oracle.olapi.data.source.Source baseSource = (oracle.olapi.data.source.Source)baseNode.getFirstChild().create();
    return doMakeFromBase(baseSource);
  }
  
}
