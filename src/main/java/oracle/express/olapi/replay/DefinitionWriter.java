/*
 * Turns OLAP API source definitions into an XML DOM document and prints it through the configured
 * XML document factory. Every write overload reduces its input to a Collection of Source or
 * SourceDefinition objects, so all output takes the same path: createDocument, then fillDocument,
 * then VisitedSourceDumper. fillDocument adds an optional dated header comment and the versioned
 * Datadescriptors element. VisitedSourceDumper builds a List element that is appended under the
 * factory's root element. Parameters are held as a clone or as the defaults, and they steer which
 * optional parts the dumper emits.
 */
package oracle.express.olapi.replay;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Modifier;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.StringTokenizer;

import oracle.express.mdm.MdmBaseObjectVisitor;
import oracle.express.mdm.MdmHierarchy;
import oracle.express.mdm.MdmLevel;
import oracle.express.mdm.MdmListDimension;
import oracle.express.mdm.MdmMetadataProvider;
import oracle.express.mdm.MdmObject;
import oracle.olapi.data.source.AliasDefinition;
import oracle.olapi.data.source.ConstantListDefinition;
import oracle.olapi.data.source.DataDescriptorDefinitionVisitor;
import oracle.olapi.data.source.DistinctDefinition;
import oracle.olapi.data.source.DynamicDefinition;
import oracle.olapi.data.source.ExtractDefinition;
import oracle.olapi.data.source.HiddenDefinition;
import oracle.olapi.data.source.JoinDefinition;
import oracle.olapi.data.source.PositionDefinition;
import oracle.olapi.data.source.RangeDefinition;
import oracle.olapi.data.source.Source;
import oracle.olapi.data.source.SourceDefinition;
import oracle.olapi.data.source.ValueDefinition;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * DefinitionWriter takes DataDescriptor definitions and
 * writes them to an XML document. In general, the XML document
 * will have the following structure:
 * 
 * <!-- Optional file header comment -->
 * <Datadescriptors version="1.0">
 *    <List count="1">
 *       DataDescriptor definitions
 *    </List>
 * </Datadescriptors>
 * 
 * Each definition that is written out for the first time is
 * wrapped in a "Definition" element carrying an "id" attribute.
 */
public class DefinitionWriter {

  public static final String FILEVERSION = "1.0";
  /**
   * MessageFormat pattern whose single argument {0} is rendered twice, first as a date and then as
   * a time; getComment supplies the current Date for it.
   */
  public static final String OLAPHEADERCOMMENT = "OLAP API SourceDefinition Output created on {0,date} at {0,time}";
  public static final String TOPELEMENT = "Datadescriptors";

  /**
   * One dumper serves every call on this writer; per-document state lives in the WriterContext
   * built for each visit.
   */
  private VisitedSourceDumper visitor = new VisitedSourceDumper();

  private MessageFormat _format = new MessageFormat(OLAPHEADERCOMMENT);

  private DefinitionWriterParameters parameters;

  /**
   * Default constructor applies defaults from
   * the DefinitionWriterParameters.
   *
   */
  public DefinitionWriter() {
    // A null argument makes setParameters fall back to DefinitionWriterParameters.getDefaults().
    this(null);
  }

  /**
   * Creates a definition writer using the supplied
   * parameters or default values if supplied value is null.
  */
  public DefinitionWriter(DefinitionWriterParameters p) throws NullPointerException {
    setParameters(p);
  }

  /**
   * Sets the default formatting and transformation parameters
   * used by the writer.
   */
  public synchronized void setParameters(DefinitionWriterParameters newParamaters) throws NullPointerException {
    // Stores a clone of the given parameters, or the defaults when null, under the writer's lock
    // so getParameters sees a consistent value.
    parameters = newParamaters != null ? ((DefinitionWriterParameters) newParamaters.clone()) : (DefinitionWriterParameters.getDefaults());
  }

  public synchronized DefinitionWriterParameters getParameters() {
    return parameters;
  }

  /**
   * Creates a Collection from the given source.
   */
  public static Collection toCollection(Source source) {
    // Wraps the single source in a fixed-size one-element list so it can share the
    // collection-based write path.
    return Arrays.asList(new Source[] { source });
  }

  /**
   * Creates a Collection from the given source array.
   */
  public static Collection toCollection(Source[] sources) {
    // Arrays.asList returns a fixed-size list backed by the given array rather than a separate
    // copy.
    return Arrays.asList(sources);
  }

  /**
   * Writes node to the specified output handler using the
   * current transformation parameters.
   */
  public void write(Source source, OutputHandler outputHandler) {
    // Renders to a String first, so an IOException has already been turned into an empty string
    // before the handler is called.
    outputHandler.write(write(source));
  }

  /**
   * Writes nodes to the specified output handler using the
   * current transformation parameters.
   */
  public void write(Source[] sources, OutputHandler outputHandler) {
    outputHandler.write(write(sources));
  }

  /**
   * Writes nodes to the specified output handler using the
   * current transformation parameters.
   */
  public void write(Collection sources, OutputHandler outputHandler) {
    outputHandler.write(write(sources));
  }

  /**
   * Writes node to writer using the
   * current transformation parameters.
   */
  public void write(Source source, Writer writer) throws IOException {
    write(toCollection(source), writer);
  }

  /**
   * Writes nodes to writer using the
   * current transformation parameters.
   */
  public void write(Source[] sources, Writer writer) throws IOException {
    write(toCollection(sources), writer);
  }

  /**
   * Writes nodes to writer using the
   * current transformation parameters.
   */
  public void write(Collection sources, Writer writer) throws IOException {
    //get output writer
    PrintWriter outputWriter = new PrintWriter(writer);
    // The whole DOM tree is built before anything is printed, so a failure while building leaves
    // the writer untouched.
    Document doc = createDocument(sources);

    //print document
    getFactory().print(doc, outputWriter);
    // Flushes the PrintWriter so buffered text reaches the caller's writer; the caller's writer is
    // left open.
    outputWriter.flush();
  }

  public Document createDocument(Collection sources) {
    //create document
    Document doc = getFactory().createDocument();
    // The wrapper creates all nodes in this document, which lets them be appended to its tree.
    XMLFactory factory = new XMLFactory(doc);

    //fill in rest
    fillDocument(factory);

    //add definitions to element tree
    Element root = visitor.visit(sources, factory, getParameters());
    factory.getRootElement().appendChild(root);

    return doc;
  }

  /**
   * Converts a collection of sources to a string representation.
   */
  public String write(Collection sources) {
    // An IOException yields an empty string instead of propagating; StringWriter itself keeps the
    // text in memory.
    String r = "";
    try {
      StringWriter writer = new StringWriter();
      write(sources, writer);
      r = writer.toString();
    } catch (IOException ex) {
      r = "";
    }
    return r;
  }

  /**
   * Converts a single source to a string representation.
   */
  public String write(Source source) {
    return write(toCollection(source));
  }

  /**
   * Converts an array of sources to a string representation.
   */
  public String write(Source[] sources) {
    return write(toCollection(sources));
  }

  /**
   * Fill in the initial document header and comments
   */
  protected void fillDocument(XMLFactory factory) {
    // The header comment is added before the root element, so it precedes Datadescriptors in the
    // output.
    if (getParameters().getIncludeXMLHeader()) {
      factory.addToDoc(factory.createComment(getComment()));
    }
    Element root = factory.createElement(TOPELEMENT);
    root.setAttributeNode(factory.createAttribute("version", FILEVERSION));
    factory.addToDoc(root);
  }

  /**
   * creates a comment for file header
   */
  protected String getComment() {
    // Uses a fresh Date on each call, so each document records the moment it was built.
    return _format.format(new Object[] {new Date()});
  }

  protected XMLDocumentFactory getFactory() {
    // Every document and print call goes to the factory carried by the current parameters.
    return parameters.getXMLDocumentFactory();
  }

  /**
   * VisitedSourceDumper walks the definition tree (given its root source) and
   * builds the XML tree which is then associated with root's parent node.
   */
  class VisitedSourceDumper
      extends DataDescriptorDefinitionVisitor {

    /**
     * Tag of the element that wraps a collection and carries its size in a count attribute.
     */
    public static final String LISTTAG = "List";

    /**
     * Marker elements written in place of the empty and void sources, with no children or id.
     */
    public static final String EMPTYSOURCE           = "Emptysource";
    public static final String VOIDSOURCE            = "Voidsource";

    public VisitedSourceDumper() {
    }

    /**
     * Entry point from createDocument; it bundles the factory and parameters into one context that
     * is passed down the whole walk.
     */
    public Element visit(Collection collection, XMLFactory factory, DefinitionWriterParameters parameters) {

      // added parameter capability
      return visit(collection, new WriterContext(factory, parameters));

    }

    /**
     * Any exception from dispatch becomes an explanatory comment, or null when
     * showEmptyNodeComment is off. A null node from dispatch, including one for a null source, is
     * handled the same way, so callers get either a node or null.
     */
    private Node visit(SourceDefinition source, WriterContext context) {
      Node node = null;
      try {
        node = dispatch(source, context);
      } catch (Exception e) {
        if (context.getParameters().getShowEmptyNodeComment()) {
          node = context.getFactory().createComment("Exception " + e + " occured at " + source.toString());
        }
      }
      if (node == null) {
        if (context.getParameters().getShowEmptyNodeComment()) {
          node = context.getFactory().createComment("Null Node encountered at " + String.valueOf(source));
        }
      }
      return node;
    }

    /**
     * The checks run in this order so empty, void and fundamental sources are always written
     * inline and never receive an id. Only the remaining sources reach the visited check.
     */
    private Element dispatch(SourceDefinition source, WriterContext context) {
      if (source == null) {
        return null;
      }
      Element result = null;
      if (context.isEmptySource(source)) {
        result = getEmptySourceElement(context.getFactory());
      } else if (context.isVoidSource(source)) {
        result = getVoidSourceElement(context.getFactory());
      } else if (context.isFundamental(source)) {
        result = getFundamentalElement(source, context.getFactory());
      } else if (context.isVisited(source)) {
        // A definition met again is written as the element the context returns for it, rather than
        // being expanded a second time.
        result = context.getVisitedElement(source);
      } else {
        XMLFactory factory = context.getFactory();
        result = factory.createElement("Definition");
        // The id comes from the context, which names each new definition during this walk.
        result.setAttributeNode(factory.createAttribute("id", context.makeName(source)));
        Element structureElement = null;
        // Double dispatch: the definition calls back the matching visitX method below, with the
        // context passed along as the Object parameter.
        Element classElement = (Element) source.acceptVisitor(this, context);
        if (classElement != null) {
          result.appendChild(classElement);
        }
        // The Structure child is optional and is appended after the class element.
        if (context.getParameters().getShowStructure()) {
          structureElement = getStructure(source, context);
          if (structureElement != null) {
            result.appendChild(structureElement);
          }
        }
      }
      return result;
    }

    /**
     * Always returns the tag element, even when the visited node is null, so an absent part shows
     * up as an empty element such as Base or Top.
     */
    private Element visit(SourceDefinition element, String tagname, WriterContext context) {
      XMLFactory oracleFactory = context.getFactory();
      Element result = oracleFactory.createElement(tagname);
      Node node = visit(element, context);
      if (node != null) {
        result.appendChild(node);
      }
      if ((element != null) && (context.getParameters().getShowObjectHashValue())) {
        result.setAttribute("objectID", element.toString());
      }
      return result;
    }

    /**
     * Each item may be a SourceDefinition, used as is, or a Source, whose definition is taken. Any
     * other object fails the cast and is written as a Data element holding its toString text and
     * class name. For example, the String "abc" gives Data with class java.lang.String and text
     * abc. Other exceptions are printed to standard error and the item is skipped, so count
     * reports the collection size, not the number of children. A null collection leaves the List
     * without a count attribute.
     */
    private Element visit(Collection source, WriterContext context) {
      Object obj;
      Element result = null;
      try {
        XMLFactory oracleFactory = context.getFactory();
        result = oracleFactory.createElement(LISTTAG);
        result.setAttributeNode(oracleFactory.createAttribute("count", source.size()));
        for (Iterator i = source.iterator(); i.hasNext(); ) {
          obj = i.next();
          try {
            result.appendChild(visit( (obj instanceof SourceDefinition) ? (SourceDefinition) obj : ( (Source) obj).getDefinition(), context));
          } catch (java.lang.ClassCastException cce) {
            Element data = oracleFactory.createTextElement("Data", obj.toString());
            data.setAttributeNode(oracleFactory.createAttribute("class", obj.getClass().getName()));
            result.appendChild(data);
          } catch (Exception e) {
            e.printStackTrace(System.err);
          }
        }
      } catch (java.lang.NullPointerException npe) {
      }
      return result;
    }

    /**
     * A null collection leaves the parent unchanged; otherwise the List element is added under it.
     */
    public Element visit(Collection source, Element parent, WriterContext context) {
      if (source != null) {
        parent.appendChild(visit(source, context));
      }
      return parent;
    }

    /**
     * Keeps e only when it has at least one child and otherwise returns the replacement, which may
     * be null.
     */
    protected Node filterEmptyNode(Node e, Node replace) {
      return (e.getFirstChild() != null) ? e : replace;
    }

    /**
     * Each part is tried on its own, so one failing accessor leaves the other parts intact. A
     * failure in inputs or outputs is flagged by an attribute set to unknown, while a failure in
     * the type is silently left out.
     */
    protected Element getStructure(SourceDefinition source, WriterContext context) {

      XMLFactory factory = context.getFactory();

      Element structure = factory.createElement("Structure");

      Source asSource = source.getSource();
      Node errorcomment = null;
      Element typeelement;
      try {
        typeelement = visit(asSource.getType().getDefinition(), "Type", context);
        structure.appendChild(typeelement);
      } catch (Exception exc) {
      }
      Element inputs = factory.createElement("Inputs");
      Element inp;
      try {
        inp = factory.createElement("RegularInputs");
        // visit(Collection, Element, ...) returns the element it was given, so RegularInputs
        // itself is what gets added under Inputs.
        inputs.appendChild(visit(asSource.getRegularInputs(), inp, context));
      } catch (Exception exc) {
        structure.setAttributeNode(factory.createAttribute("regularinputs", "unknown"));
      }
      try {
        inp = factory.createElement("ExtractInputs");
        inputs.appendChild(visit(asSource.getExtractionInputs(), inp, context));
      } catch (Exception exc) {
        structure.setAttributeNode(factory.createAttribute("extractinputs", "unknown"));
      }
      structure.appendChild(inputs);
      Element output;
      try {
        output = factory.createElement("Outputs");
        structure.appendChild(visit(asSource.getOutputs(), output, context));
      } catch (Exception exc) {
        structure.setAttributeNode(factory.createAttribute("outputs", "unknown"));
      }
      // With no error comment prepared, an empty Structure would come back as null, which dispatch
      // does not append.
      return (Element) filterEmptyNode(structure, errorcomment);
    }

    /**
     * Counts a null collection as empty.
     */
    protected boolean isEmptyCollection(Collection c) {
      return (c == null) || c.isEmpty();
    }

    protected Object visitSourceDefinitionWithBase(String tag, SourceDefinition element, Object param) {
      Element r = null;
      try {
        // getBase is found by reflection on the runtime class. Any failure, such as a missing
        // method, an access error or a wrong return type, yields null, and dispatch then appends
        // no class element.
        SourceDefinition base = (SourceDefinition) (element.getClass().getMethod("getBase", (Class[]) null)).invoke(element, (Object[]) null);
        WriterContext context = (WriterContext) param;
        r = context.getFactory().createElement(tag);
        r.appendChild(visit(base, "Base", context));
      } catch (Exception ex) {
      }
      return r;
    }

    /**
     * Produces the generic Source element for definitions that have no specific visitor.
     */
    protected Element commonDefinition(String tag, SourceDefinition element, Object param) {
      WriterContext context = (WriterContext) param;
      XMLFactory factory = context.getFactory();

      Element r = factory.createElement(tag);

      Source asSource = element.getSource();
      Class visibleClass = getVisibleClass(asSource);
      // Class is the nearest public class, which keeps non-public implementation classes out of
      // this element.
      r.appendChild(factory.createTextElement("Class", visibleClass.getName()));

      // only output InstantiatedClass if it differs from the class
      Class actualClass = asSource.getClass();
      // For example, a non-public subclass of a public class is listed as the public class, with
      // the subclass shown under InstantiatedClass.
      if (actualClass != visibleClass) {
        r.appendChild(factory.createTextElement("InstantiatedClass", actualClass.getName()));
      }

      // Any failure here, including a null metadata provider, silently stops the remaining
      // children, so the element may hold only the class entries.
      try {
        r.appendChild(factory.createTextElement("MetadataProvider", asSource.getMetadataProvider().getID()));

        r.appendChild(factory.createTextElement("PersistentID", asSource.getPersistentID()));

        if (context.getParameters().getShowMdmObject()) {
          r.appendChild(addProviderInfo(asSource, factory));
        }

      } catch (NullPointerException npe) {
      } catch (Throwable t) {
      }

      return r;

    }

    /**
     * Looks up the MDM object for the source's persistent id and renders it with
     * MdmObjectInformation. A provider that is not an MdmMetadataProvider, a missing object or any
     * other failure gives null.
     */
    protected Element addProviderInfo(Source source, XMLFactory factory) {
      Element r = null;
      try {
        MdmMetadataProvider provider = (MdmMetadataProvider) source.getMetadataProvider();
        MdmObject mdm = provider.getMetadataObject(source.getPersistentID());
        r = (Element) mdm.acceptVisitor(new MdmObjectInformation(factory), null);
      } catch (java.lang.ClassCastException cce) {
      } catch (java.lang.NullPointerException npe) {
      } catch (Throwable t) {
      }
      return r;
    }

    public Object visitSourceDefinition(SourceDefinition element, Object param) {
      return commonDefinition("Source", element, param);
    }

    /**
     * Template and SourceGenerator are written through toString. If either is null, the
     * NullPointerException reaches visit(SourceDefinition, ...) and becomes its comment or null.
     */
    public Object visitDynamicDefinition(DynamicDefinition element, Object param) {
      WriterContext context = (WriterContext) param;
      XMLFactory factory = context.getFactory();

      Element r = factory.createElement("Dynamic");

      Element current = visit(element.getCurrent(), "Current", context);
      r.appendChild(current);

      r.appendChild(factory.createTextElement("Template", element.getTemplate().toString()));
      r.appendChild(factory.createTextElement("SourceGenerator", element.getSourceGenerator().toString()));

      return r;
    }

    protected String getJoinComparisonRuleString(JoinDefinition element) {
      String result = null;
      // Maps the numeric comparison rule to a readable name: 0 select, 1 ascending, 2 descending,
      // 3 remove. Any other value is written as undefined.
      switch (element.getComparisonRule()) {
        case 0:
          result = "select";
          break;
        case 1:
          result = "ascending";
          break;
        case 2:
          result = "descending";
          break;
        case 3:
          result = "remove";
          break;
        default:
          result = "undefined";
      }
      return result;
    }

    public Object visitJoinDefinition(JoinDefinition element, Object param) {
      WriterContext context = (WriterContext) param;
      XMLFactory factory = context.getFactory();

      boolean visible = element.isVisible();
      String rule = getJoinComparisonRuleString(element);
      SourceDefinition base = element.getBase();
      SourceDefinition joined = element.getJoined();
      SourceDefinition comparison = element.getComparison();

      Element r = factory.createElement("Join");
      // Visibility and the comparison rule become attributes, while the three sub-definitions
      // become tagged children in the order base, joined, comparison.
      r.setAttributeNode(factory.createAttribute("visible", visible));
      r.setAttributeNode(factory.createAttribute("comparisonrule", rule));
      r.appendChild(visit(base, "Base", context));
      r.appendChild(visit(joined, "Joined", context));
      r.appendChild(visit(comparison, "Comparison", context));

      return r;
    }

    public Object visitRangeDefinition(RangeDefinition element, Object param) {
      WriterContext context = (WriterContext) param;
      XMLFactory factory = context.getFactory();

      Element r = factory.createElement("Range");
      // Bottom is written before Top, and each is expanded, shown as marker elements, or written
      // as the element the context returns for it, through the same dispatch.
      r.appendChild(visit(element.getBottom(), "Bottom", context));
      r.appendChild(visit(element.getTop(), "Top", context));

      return r;
    }

    public Object visitConstantListDefinition(ConstantListDefinition element, Object param) {
      WriterContext context = (WriterContext) param;
      XMLFactory factory = context.getFactory();

      Element r = factory.createElement("ConstantList");
      // The constants are written as a List inside an Elements element, with the same per-item
      // rules as any other collection.
      r.appendChild(visit(element.getElements(), factory.createElement("Elements"), context));

      return r;
    }

    public Object visitValueDefinition(ValueDefinition element, Object param) {
      WriterContext context = (WriterContext) param;
      XMLFactory factory = context.getFactory();

      Element r = factory.createElement("Value");
      Element base = visit(element.getBase(), "Base", context);
      if (base != null) {
        r.appendChild(base);
      }
      // Input is appended unconditionally, after the Base child.
      Element input = visit(element.getInput(), "Input", context);
      r.appendChild(input);

      return r;

    }

    // These definitions have their base looked up reflectively through getBase
    public Object visitAliasDefinition(AliasDefinition element, Object param) {
      return visitSourceDefinitionWithBase("Alias", element, param);
    }

    public Object visitDistinctDefinition(DistinctDefinition element, Object param) {
      return visitSourceDefinitionWithBase("Distinct", element, param);
    }

    public Object visitExtractDefinition(ExtractDefinition element, Object param) {
      return visitSourceDefinitionWithBase("Extract", element, param);
    }

    public Object visitPositionDefinition(PositionDefinition element, Object param) {
      return visitSourceDefinitionWithBase("Position", element, param);
    }

    /**
     * Handles the empty and fundamental cases directly, and passes any other hidden definition to
     * the inherited visitor behaviour.
     */
    public Object visitHiddenDefinition(HiddenDefinition element, Object param) {
      WriterContext context = (WriterContext) param;
      if (context.isEmptySource(element)) {
        return getEmptySourceElement(context.getFactory());
      }
      if (context.isFundamental(element)) {
        return getFundamentalElement(element, context.getFactory());
      }
      return super.visitHiddenDefinition(element, param);
    }

    // walks up to the nearest public class, stopping at java.lang.Object
    protected Class getVisibleClass(Object o) {
      // Climbs superclasses until it reaches a public class or java.lang.Object, whose Class is
      // loaded once and cached in objectClass.
      Class oc = o.getClass();
      while ( (oc != ( (objectClass == null) ? (objectClass = loadClass("java.lang.Object")) : objectClass))
             && !Modifier.isPublic(oc.getModifiers())) {
        oc = oc.getSuperclass();
      }
      return oc;
    }

    public Element getEmptySourceElement(XMLFactory factory) {
      return factory.createElement(EMPTYSOURCE);
    }

    public Element getVoidSourceElement(XMLFactory factory) {
      return factory.createElement(VOIDSOURCE);
    }

    /**
     * The id is split on the characters !, _ and . with the delimiters dropped. The first two
     * tokens are skipped, and the third and fourth become the type and the name. For example, an
     * id a!b_c.d gives type c and name d. With fewer than four tokens, nextElement throws and the
     * whole id is written as FundamentalText.
     */
    public Element getFundamentalElement(SourceDefinition e, XMLFactory factory) {
      String id = e.getSource().getID();
      StringTokenizer st = new StringTokenizer(id, "!_.", false);
      Element r = factory.createElement("Fundamental");
      try {
        // skip the first two tokens of the id
        st.nextElement();
        st.nextElement();
        String type = (String) st.nextElement();
        String code = (String) st.nextElement();
        r.appendChild(factory.createTextElement("FundamentalType", type));
        r.appendChild(factory.createTextElement("FundamentalName", code));
      } catch (Exception ex) {
        r.appendChild(factory.createTextElement("FundamentalText", id));
      } finally {
        // Returning from finally means r is returned whichever branch ran, holding either the type
        // and name pair or the text fallback.
        return r;
      }
    }

    /**
     * Renders MDM metadata objects as XML elements. The Object parameter carries the element tag
     * that a subclass-specific visit passes up to the more general one.
     */
    private class MdmObjectInformation
        extends MdmBaseObjectVisitor {

      private XMLFactory factory = null;

      public MdmObjectInformation(XMLFactory factory) {
        this.factory = factory;
      }

      private Element visit(MdmObject o) {
        return (Element) o.acceptVisitor(this, null);
      }

      protected String _createTag(Object tag, String name) {
        // A non-null tag wins, so the most specific visitor's name becomes the element tag; a null
        // tag falls back to the given default.
        return (tag == null) ? name : (String) tag;
      }

      /**
       * Builds the base element with name and deleted attributes, using the tag chosen further
       * down the visitor chain.
       */
      public Object visitMdmObject(MdmObject obj, Object tag) {
        Element result = factory.createElement(_createTag(tag, "MdmObject"));
        result.setAttributeNode(factory.createAttribute("name", obj.getName()));
        result.setAttributeNode(factory.createAttribute("deleted", obj.isDeleted()));
        return result;
      }

      public Object visitMdmListDimension(MdmListDimension list, Object tag) {
        // Always passes MdmListDimension as the tag and ignores any tag it was given.
        Element result =
            (Element) super.visitMdmListDimension(list, "MdmListDimension");
        return result;
      }

      public Object visitMdmHierarchy(MdmHierarchy obj, Object tag) {
        // After the inherited visit builds the element, the hierarchy type is mapped to a name: 1
        // union_hierarchy, 2 level_hierarchy, 3 value_hierarchy, and anything else unknown.
        Element result = (Element) super.visitMdmHierarchy(obj,
            _createTag(tag, "MdmHierarchy"));
        int type = obj.getHierarchyType();
        String typeName = null;
        switch (type) {
          case 1:
            typeName = "union_hierarchy";
            break;
          case 2:
            typeName = "level_hierarchy";
            break;
          case 3:
            typeName = "value_hierarchy";
            break;
          default:
            typeName = "unknown";
        }
        result.setAttributeNode(factory.createAttribute("type", typeName));
        return result;
      }

      public Object visitMdmLevel(MdmLevel obj, Object tag) {
        // Passes MdmLevel as the default tag to the inherited visit, unless a more specific tag
        // was already supplied.
        Element result = (Element) super.visitMdmLevel(obj,
            _createTag(tag, "MdmLevel"));
        return result;
      }

    }

  }

  /**
   * Wraps the checked ClassNotFoundException in NoClassDefFoundError, so callers such as
   * getVisibleClass need no throws clause.
   */
  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Cache for java.lang.Object's Class, filled on first use by getVisibleClass.
   */
  static Class objectClass;

}
