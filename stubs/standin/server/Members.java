// Stand-in for the database server: the dimensions of its data folder as their metadata Sources
// give them. The members file lists, for each dimension, its hierarchies, each with its members in
// order (Value: the local value; Parent: the local value of the parent, listed before it), and
// the values of its stored attributes (Attribute, of a Datatype, with a Cell Member Value per
// member that has one; a Date is yyyy-mm-dd, read at 0:00 UTC); a member's level is the one its
// hierarchy lists (metadata.xml's LevelRef) at its depth. The custom members the ClientData's
// copy of the dimension names (CustomMemberRef: MdmStandardMember elements with a level or value
// hierarchy and a parent) follow the members under their parent, for the definition manager's
// transaction, with the descriptions, end date and time span the element gives. A list dimension
// (MdmListDimension, of no hierarchies) lists its members, without parents, as one Hierarchy of
// its own MdmID.
// From these it works out the members of a dimension (of all its hierarchies, each value once),
// a hierarchy or a level; the values of the attributes the dimension names in metadata.xml
// (parent, ancestors: the member and those above it, level: its MdmID, level depth from 0,
// hierarchy: its MdmID, local value, is-custom-member) and of the stored ones, at a member of the
// dimension; and a measure's value at members of its dimensions: that of the analytic workspace
// variable its map names (measure map, column of an AW view, the view's workspace), read through
// the session's OLAP DML. Members come in the form the data provider's connection asks for: local
// values; unique ones (HierarchyValueType=unique: hierarchy, level and local value joined by the
// dimension's ValueSeparationString; a list dimension's local value) or ODBO ones (ODBOMode=YES:
// level ID, or a list dimension's, + ".[" + local value + "]").
package standin.server;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.express.idl.ExpressModule.ExpressException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The members and attributes of the data folder's dimensions and the values of its measures.
 */
class Members
{
  /** The file of the data folder that lists the members of the dimensions. */
  static final String MEMBERS_FILE = "members.xml";

  /** The properties of a primary dimension that name its derived attributes, as metadata.xml has them. */
  private static final String[] DERIVED = { "ParentAttribute", "AncestorsAttribute", "LevelAttribute",
    "LevelDepthAttribute", "HierarchyAttribute", "LocalValueAttribute", "IsCustomMemberAttribute" };

  /**
   * The properties of a dimension that name its description, short description, end date and
   * time span attributes, those of a custom member that give its values of them, and the types
   * (as Evaluator.literal reads them) these are of.
   */
  private static final String[][] CUSTOM = { { "LongValueDesc", "Description", "Wstring" },
    { "ValueDesc", "ShortDesc", "Wstring" }, { "EndDate", "EndDate", "Date" }, { "Timespan", "Timespan", "Long" } };

  /**
   * Prefixes a dimension's MdmID in a status (an input's ID in an evaluator's inputs) in the key
   * of the MdmID of the metadata object whose Source set its member: the hierarchy or level its
   * member is taken in, where its value is a member of several hierarchies.
   */
  static final String OF = "@";

  private DefinitionManagerServant _definitions;
  private Session _session;
  private Map _members = new HashMap();

  /**
   * A member of a dimension: its local value, the value it is served as, its hierarchy and level
   * (metadata elements; no level past the hierarchy's levels), its depth and parent.
   */
  static final class Member
  {
    String _local;
    String _value;
    Element _hierarchy;
    Element _level;
    int _depth;
    Member _parent;
    boolean _custom;
    /** The ClientData's element of a custom member. */
    Element _definition;
  }

  /**
   * Makes the dimensions as the metadata that definitions keeps (a custom object of the ClientData
   * first) and the data folder of its session give them.
   */
  Members(DefinitionManagerServant definitions)
  {
    _definitions = definitions;
    _session = definitions.getSession();
  }

  /**
   * Makes the dimensions as the data folder of session gives them, as local values (those the
   * session's OLAP DML reads).
   */
  Members(Session session)
  {
    _session = session;
  }

  /**
   * Returns the metadata element of mdmID: the ClientData's, else the metadata file's; or null.
   */
  Element object(String mdmID) throws ExpressException
  {
    Element e = (_definitions == null) ? null : _definitions.getDefinition(mdmID);
    if (e != null && e.hasAttribute("MdmID"))
      return e;
    Element root = _session.getDataFile(MetadataProviderServant.METADATA_FILE, "metadata");
    for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && ((Element) n).getAttribute("MdmID").equals(mdmID))
        return (Element) n;
    return null;
  }

  /** Returns the IDs of the child elements tag of e (its list property tag). */
  static List refs(Element e, String tag)
  {
    List ids = new ArrayList();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && ((Element) n).getTagName().equals(tag))
        ids.add(((Element) n).getAttribute("ID"));
    return ids;
  }

  /**
   * Returns the MdmIDs of the dimensions of the metadata object mdmID (its DimRef elements; none
   * for a dimension, hierarchy or level).
   */
  List dimensions(String mdmID) throws ExpressException
  {
    Element object = object(mdmID);
    return (object == null) ? new ArrayList() : refs(object, "DimRef");
  }

  /**
   * Returns the values of the metadata object mdmID at the members status gives (dimension MdmID
   * to the member as served): the members of a dimension, hierarchy or level; the value of a
   * measure or attribute (several for an ancestors attribute).
   */
  List values(String mdmID, Map status) throws ExpressException
  {
    Element object = object(mdmID);
    String tag = (object == null) ? "" : object.getTagName();
    List values = new ArrayList();
    if (tag.equals("MdmStandardDimension") || tag.equals("MdmTimeDimension") || tag.equals("MdmListDimension")
        || tag.endsWith("Hierarchy") || tag.equals("MdmLevel"))
    {
      String dimension = tag.endsWith("Dimension") ? mdmID : object.getAttribute("PrimaryDim");
      List members = members(dimension);
      for (int i = 0; i < members.size(); i++)
      {
        Member m = (Member) members.get(i);
        if (tag.endsWith("Dimension") ? !values.contains(m._value)
            : (tag.equals("MdmLevel") ? m._level : m._hierarchy) == object)
          values.add(m._value);
      }
    }
    else if (tag.equals("MdmMeasure"))
      values.add(measure(object, status));
    else if (tag.equals("MdmAttribute"))
      attribute(object, status, values);
    else
      throw Servant.error("the stand-in has no values of " + mdmID);
    return values;
  }

  /**
   * Returns the members of the dimension, in order: those of its hierarchies in the members file,
   * in the form the connection asks for.
   */
  List members(String dimensionID) throws ExpressException
  {
    List members = (List) _members.get(dimensionID);
    if (members != null)
      return members;
    members = new ArrayList();
    Element dimension = object(dimensionID);
    for (Node h = data(dimensionID).getFirstChild(); h != null; h = h.getNextSibling())
    {
      if (!(h instanceof Element) || !((Element) h).getTagName().equals("Hierarchy"))
        continue;
      Element hierarchy = object(((Element) h).getAttribute("ID"));
      Map byLocal = new HashMap();
      for (Node n = h.getFirstChild(); n != null; n = n.getNextSibling())
        if (n instanceof Element)
        {
          Member m = new Member();
          m._local = ((Element) n).getAttribute("Value");
          m._parent = (Member) byLocal.get(((Element) n).getAttribute("Parent"));
          m._hierarchy = hierarchy;
          add(members, m, dimension);
          byLocal.put(m._local, m);
        }
    }
    List custom = refs(dimension, "CustomMemberRef");
    for (int i = 0; i < custom.size(); i++)
      add(members, custom(members, object((String) custom.get(i))), dimension);
    _members.put(dimensionID, members);
    return members;
  }

  /**
   * Returns the custom member that the ClientData's MdmStandardMember element e defines: of its
   * level (LevelRef) and the level's hierarchy, or of its value hierarchy (ValueHierRef), under
   * the member of the parent level (ParentLevelRef, else its hierarchy) whose local value its
   * Parent gives.
   */
  private Member custom(List members, Element e) throws ExpressException
  {
    Member m = new Member();
    m._custom = true;
    m._definition = e;
    m._local = e.getAttribute("Name");
    m._level = object(e.getAttribute("LevelRef"));
    m._hierarchy = object(m._level != null ? m._level.getAttribute("ID") : e.getAttribute("ValueHierRef"));
    Element parentLevel = object(e.getAttribute("ParentLevelRef"));
    for (int i = 0; i < members.size(); i++)
    {
      Member p = (Member) members.get(i);
      if (p._local.equals(e.getAttribute("Parent")) && p._hierarchy == m._hierarchy
          && (parentLevel == null || p._level == parentLevel))
        m._parent = p;
    }
    return m;
  }

  /**
   * Adds m, of its hierarchy, to the members of dimension, with its depth, level (that of its
   * depth, unless it is a custom member) and value: at the end, or for a custom member with a
   * parent after the members under the parent.
   */
  private void add(List members, Member m, Element dimension) throws ExpressException
  {
    Element hierarchy = m._hierarchy;
    m._depth = (m._parent == null) ? 0 : m._parent._depth + 1;
    if (!m._custom)
      m._level = level(hierarchy, m._depth);
    m._value = m._local;
    DataProviderServant dataProvider = (_definitions == null) ? null : _definitions.getDataProvider();
    Element place = (m._level != null) ? m._level : hierarchy;
    if (dataProvider != null && "YES".equals(dataProvider.getProperty("ODBOMode")))
      m._value = place.getAttribute("MdmID") + ".[" + m._local + "]";
    else if (dataProvider != null && "unique".equals(dataProvider.getProperty("HierarchyValueType"))
             && hierarchy != dimension)
    {
      String separator = dimension.getAttribute("ValueSeparationString");
      m._value = hierarchy.getAttribute("Name") + separator
        + (m._level != null ? m._level.getAttribute("Name") + separator : "") + m._local;
    }
    int at = (m._custom && m._parent != null) ? members.indexOf(m._parent) + 1 : members.size();
    while (at < members.size() && under((Member) members.get(at), m._parent))
      at++;
    members.add(at, m);
  }

  /** Returns level n (from 0) of the hierarchy, as its LevelRefs list them; null past them. */
  Element level(Element hierarchy, int n) throws ExpressException
  {
    List levels = refs(hierarchy, "LevelRef");
    return (n >= 0 && n < levels.size()) ? object((String) levels.get(n)) : null;
  }

  /** Returns whether member is under parent (a child of it, or of a member under it). */
  private static boolean under(Member member, Member parent)
  {
    for (Member p = member._parent; p != null; p = p._parent)
      if (p == parent)
        return true;
    return false;
  }

  /** Returns the element of the members file for the dimension. */
  private Element data(String dimensionID) throws ExpressException
  {
    Element root = _session.getDataFile(MEMBERS_FILE, "members");
    for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && ((Element) n).getAttribute("ID").equals(dimensionID))
        return (Element) n;
    throw Servant.error("the stand-in has no members of " + dimensionID);
  }

  /** Returns the member of the dimension served as value, or null. */
  Member member(String dimensionID, Object value) throws ExpressException
  {
    List members = members(dimensionID);
    for (int i = 0; i < members.size(); i++)
      if (((Member) members.get(i))._value.equals(value))
        return (Member) members.get(i);
    return null;
  }

  /**
   * Returns the member of the dimension served as value that is of the hierarchy or level of
   * MdmID of, else the first one; or null.
   */
  Member member(String dimensionID, Object value, String of) throws ExpressException
  {
    Element in = (of == null) ? null : object(of);
    List members = members(dimensionID);
    for (int i = 0; in != null && i < members.size(); i++)
    {
      Member m = (Member) members.get(i);
      if (m._value.equals(value) && (m._hierarchy == in || m._level == in))
        return m;
    }
    return member(dimensionID, value);
  }

  /**
   * Returns the local value of the member of the dimension served as value (value itself where
   * the dimension has no such member).
   */
  Object local(String dimensionID, Object value) throws ExpressException
  {
    Member m = (value == null) ? null : member(dimensionID, value);
    return (m == null) ? value : m._local;
  }

  /**
   * Returns the value of the measure at the members status gives: that of the analytic
   * workspace variable its map names (an INTEGER's as an Integer, as the client reads it).
   */
  private Object measure(Element measure, Map status) throws ExpressException
  {
    Element map = object(measure.getAttribute("MetaDataMap"));
    Element pair = null;
    for (Node n = (map == null) ? null : map.getFirstChild(); n != null && pair == null; n = n.getNextSibling())
      if (n instanceof Element && ((Element) n).getTagName().equals("CubeExprPair"))
        pair = (Element) n;
    Element column = (pair == null) ? null : object(pair.getAttribute("Value"));
    Element view = (column == null) ? null : object(column.getAttribute("Table"));
    if (view == null || !column.hasAttribute("MtmAWObjectName"))
      throw Servant.error("the stand-in has no values of " + measure.getAttribute("MdmID")
        + ": its map names no variable of an analytic workspace");
    Map local = new HashMap();
    List dimensions = refs(measure, "DimRef");
    for (int i = 0; i < dimensions.size(); i++)
      local.put(dimensions.get(i), local((String) dimensions.get(i), status.get(dimensions.get(i))));
    Object value = _session.getDml().variable(view.getAttribute("MtmAWName"),
      column.getAttribute("MtmAWObjectName"), local);
    return (value instanceof Long) ? (Object) Integer.valueOf(((Long) value).intValue()) : value;
  }

  /**
   * Adds to values the value of the attribute at the member of its dimension that status gives
   * (of the hierarchy or level it names): worked out for an attribute the dimension names as one
   * of its derived ones, at a custom member as the ClientData defines it, else its Cell in the
   * members file (NA where it has none).
   */
  private void attribute(Element attribute, Map status, List values) throws ExpressException
  {
    String id = attribute.getAttribute("MdmID");
    String dimensionID = (String) refs(attribute, "DimRef").get(0);
    Member m = member(dimensionID, status.get(dimensionID), (String) status.get(OF + dimensionID));
    if (m == null)
      throw Servant.error("no member " + status.get(dimensionID) + " of " + dimensionID);
    Element dimension = object(dimensionID);
    String role = "";
    for (int i = 0; i < DERIVED.length; i++)
      if (dimension.getAttribute(DERIVED[i]).equals(id))
        role = DERIVED[i];
    if (role.equals("ParentAttribute"))
      values.add(m._parent == null ? null : m._parent._value);
    else if (role.equals("AncestorsAttribute"))
      for (Member a = m; a != null; a = a._parent)
        values.add(a._value);
    else if (role.equals("LevelAttribute"))
      values.add(m._level == null ? null : m._level.getAttribute("MdmID"));
    else if (role.equals("LevelDepthAttribute"))
      values.add(Integer.valueOf(m._depth));
    else if (role.equals("HierarchyAttribute"))
      values.add(m._hierarchy.getAttribute("MdmID"));
    else if (role.equals("LocalValueAttribute"))
      values.add(m._local);
    else if (role.equals("IsCustomMemberAttribute"))
      values.add(Boolean.valueOf(m._custom));
    else if (m._custom)
      values.add(customValue(m._definition, dimension, id));
    else
      values.add(stored(data(dimensionID), id, m._local));
  }

  /**
   * Returns the value of the stored attribute id of dimension at the custom member that the
   * ClientData's element e defines: the description, short description, end date (in seconds) or
   * time span e has for the dimension's attribute of that role; NA for another attribute.
   */
  private static Object customValue(Element e, Element dimension, String id) throws ExpressException
  {
    for (int i = 0; i < CUSTOM.length; i++)
      if (dimension.getAttribute(CUSTOM[i][0]).equals(id) && e.hasAttribute(CUSTOM[i][1]))
        return Evaluator.literal(CUSTOM[i][2], e.getAttribute(CUSTOM[i][1]));
    return null;
  }

  /**
   * Returns the value at the member of local value of the stored attribute id that the members
   * file's element of a dimension lists; NA where it has none.
   */
  private static Object stored(Element data, String id, String local) throws ExpressException
  {
    for (Node a = data.getFirstChild(); a != null; a = a.getNextSibling())
      if (a instanceof Element && ((Element) a).getTagName().equals("Attribute")
          && ((Element) a).getAttribute("ID").equals(id))
      {
        String type = ((Element) a).getAttribute("Datatype");
        for (Node n = a.getFirstChild(); n != null; n = n.getNextSibling())
          if (n instanceof Element && ((Element) n).getAttribute("Member").equals(local))
          {
            String text = ((Element) n).getAttribute("Value");
            return type.equals("Date") ? new Date(java.time.LocalDate.parse(text).toEpochDay() * 86400000L)
                                       : Evaluator.literal(type, text);
          }
        return null;
      }
    throw Servant.error("the stand-in has no values of " + id);
  }
}
