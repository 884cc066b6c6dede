/*
 * Rebuilds a joined Source from a "Join" XML node. It creates the base, joined and comparison
 * Sources from the first child of the Base, Joined and Comparison elements, maps the
 * comparisonrule attribute to an integer code, and calls join on the base. It is one link in the
 * XMLNodeHandler chain, chosen by node name.
 */
package oracle.express.olapi.replay;

import java.util.Hashtable;

import oracle.olapi.data.source.Source;

class JoinHandler extends SourceHandler {

  private static Hashtable ruleLookup;

  static {
    ruleLookup = new Hashtable();
    // Maps the comparisonrule attribute text to the integer rule code passed to Source.join.
    ruleLookup.put("ascending", new Integer(1));
    ruleLookup.put("descending", new Integer(2));
    ruleLookup.put("remove", new Integer(3));
    ruleLookup.put("select", new Integer(0));
  }

  public JoinHandler(XMLNodeHandler handler) {
    super(handler);
  }

  protected String getType() {
    return "Join";
  }

  public Object doHandle(NodeContext node) throws NestedNodeContextException {

    try {
      Source delegate = (Source) node.find("Base/*[1]").create();
      Source joined = (Source) node.find("Joined/*[1]").create();
      Source compare = (Source) node.find("Comparison/*[1]").create();
      // Hashtable does not allow null values.
      Integer comparisonRule = (Integer) ruleLookup.get(node.getAttributeByName("comparisonrule"));
      String s_ = node.getAttributeByName("visible");
      boolean visible;
      // Only the exact strings "true" and "false" are accepted; anything else, including a missing
      // attribute (read as ""), makes the handler return null instead of a Source.
      if ("true".equals(s_))
        visible = true;
      else if ("false".equals(s_))
        visible = false;
      else
        return null;

      return delegate.join(joined, compare, comparisonRule.intValue(), visible);
    }
    catch (SourceNodeNotFoundException nfe) {
      // A failed lookup of any of the three child paths is rewrapped with this Join node, so the
      // error names the node that could not be rebuilt.
      throw new InvalidSourceNodeException(getClass(), node, nfe);
    }

  }

}
