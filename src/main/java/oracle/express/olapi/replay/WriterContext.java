/*
 * Holds the state for one pass of turning SourceDefinitions into XML: the XML factory, the writer
 * parameters, and a VisitedNameSource that names definitions so that repeats can be written as Ref
 * elements. It also caches, from the first definition that needs it, the fundamental metadata
 * provider and its empty and void Sources, and compares later definitions against them by
 * identity.
 */
package oracle.express.olapi.replay;

import oracle.olapi.data.source.FundamentalMetadataProvider;
import oracle.olapi.data.source.Source;
import oracle.olapi.data.source.SourceDefinition;

import org.w3c.dom.Element;

class WriterContext {
  private VisitedNameSource _visited;
  private DefinitionWriterParameters _parameters = null;
  private XMLFactory _factory = null;

  WriterContext(XMLFactory factory, DefinitionWriterParameters parameters) {
    _visited = new VisitedNameSource();
    _factory = factory;
    _parameters = parameters;
  }

  DefinitionWriterParameters getParameters() {
    return _parameters;
  }

  XMLFactory getFactory() {
    return _factory;
  }

  /**
   * True once makeName has been called for this definition; this check assigns no name itself.
   */
  final boolean isVisited(SourceDefinition sd) {
    return _visited.hasElement(sd);
  }

  /**
   * Builds <Ref id="..."/> to stand for a definition already written; if sd has no name yet, this
   * call assigns one.
   */
  Element getVisitedElement(SourceDefinition sd) {
    Element e = getFactory().createElement("Ref");
    e.setAttributeNode(getFactory().createAttribute("id", makeName(sd)));
    return e;
  }

  final String makeName(SourceDefinition value) {
    return _visited.makeName(value);
  }

  private FundamentalMetadataProvider fmdp = null;

  /**
   * Cached from the first definition passed; later calls ignore sd, so the result reflects the
   * first definition's data provider.
   */
  FundamentalMetadataProvider getFundamentalMetadataProvider(SourceDefinition sd) {
    if (fmdp == null)
      fmdp = sd.getSource().getDataProvider().getFundamentalMetadataProvider();

    return fmdp;
  }

  /**
   * Compared by reference; any exception, such as a definition without a Source, reads as false.
   */
  boolean isFundamental(SourceDefinition sd) {
    try
    {
      return sd.getSource().getMetadataProvider() == getFundamentalMetadataProvider(sd);
    }
    catch (Exception npe)
    {
      return false;
    }
  }

  private Source _emptySource = null;

  /**
   * The empty Source is fetched once and then compared by identity; a failure reads as false, and
   * a failed fetch is tried again on the next call.
   */
  boolean isEmptySource(SourceDefinition sd) {
    try
    {
      if (_emptySource == null)
      {
        _emptySource = getFundamentalMetadataProvider(sd).getEmptyDataType().getSource();
      }
      return (sd.getSource() == _emptySource);
    }
    catch (Exception npe)
    {
      return false;
    }
  }

  private Source _voidSource = null;

  /**
   * Same caching and identity check as isEmptySource, for the void data type.
   */
  boolean isVoidSource(SourceDefinition sd) {
    try
    {
      if (_voidSource == null)
      {
        _voidSource = getFundamentalMetadataProvider(sd).getVoidDataType().getSource();
      }
      return (sd.getSource() == _voidSource);
    }
    catch (Exception npe)
    {
      return false;
    }
  }
}
