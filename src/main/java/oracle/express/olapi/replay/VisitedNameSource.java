/*
 * Gives each SourceDefinition a stable name made of its kind and a per-kind counter, such as
 * "join1", "join2", "range1". makeName dispatches through the visitor methods to pick the kind,
 * numbers it through NameContext, and caches the result, so a definition asked about again gets
 * the same name. hasElement reports whether a name has already been assigned.
 */
package oracle.express.olapi.replay;

import java.util.HashMap;
import java.util.Map;

import oracle.olapi.data.source.DataDescriptorDefinitionVisitor;
import oracle.olapi.data.source.JoinDefinition;
import oracle.olapi.data.source.RangeDefinition;
import oracle.olapi.data.source.SourceDefinition;

class VisitedNameSource extends DataDescriptorDefinitionVisitor {

  /**
   * Unique id supporter.
   */
  class NameContext {
    /**
     * Last number issued per kind; a kind not yet seen reads as 0, so its first name ends in 1.
     */
    private Map typeIndex;

    public NameContext() {
      typeIndex = new HashMap();
    }

    /**
     * The first "join" gives "join1", the next "join2"; "range" keeps its own count starting at
     * "range1".
     */
    public String makeName(String type) {
      int index = getIndex(type);
      index++;
      setIndex(type, index);
      return type + index;
    }

    private int getIndex(String type) {
      int i = 0;
      try
      {
        i = ((Integer) typeIndex.get(type)).intValue();

      }
      catch (Exception e)
      {
        // leave as default.
      }
      return i;
    }

    private void setIndex(String type, int value) {
      typeIndex.put(type, new Integer(value));
    }
  }

  private NameContext context;

  private Map givenName;

  public VisitedNameSource() {
    context = new NameContext();
    givenName = new HashMap();
  }

  /**
   * Cached by the definition's equals and hashCode, so definitions that compare equal share one
   * name; numbering follows the order in which definitions are first asked about.
   */
  public String makeName(SourceDefinition value) {
    String r = (String) givenName.get(value);
    if (r == null)
    {
      r = (String) value.acceptVisitor(this, context);
      givenName.put(value, r);
    }
    return r;
  }

  public boolean hasElement(SourceDefinition value) {
    return givenName.containsKey(value);
  }

  /**
   * arg is the NameContext that makeName passes to acceptVisitor, so all kinds draw from this
   * instance's counters.
   */
  protected String createName(String type, Object arg) {
    NameContext context_ = (NameContext) arg;
    return context_.makeName(type);
  }

  public Object visitJoinDefinition(JoinDefinition value, Object arg) {
    return createName("join", arg);
  }

  public Object visitRangeDefinition(RangeDefinition value, Object arg) {
    return createName("range", arg);
  }

  public Object visitSourceDefinition(SourceDefinition value, Object arg) {
    return createName("source", arg);
  }

}
