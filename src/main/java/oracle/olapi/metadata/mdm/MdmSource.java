/*
 * Base for metadata objects that can produce data Sources. Each holds a type, a model and a source
 * map as object properties, and it lazily builds an MdmSourceDefinition that yields its Source.
 * getDataType walks the chain of types until it reaches a fundamental type. When no source map is
 * set, the object's own Source is gathered as a referenced source and its definition ID is written
 * to XML.
 */
package oracle.olapi.metadata.mdm;

import java.util.List;

import oracle.express.mdm.MetadataNotFoundException;
import oracle.olapi.data.source.FundamentalMetadataObject;
import oracle.olapi.data.source.Source;
import oracle.olapi.data.source.SourceDefinition;
import oracle.olapi.metadata.MetadataObject;
import oracle.olapi.metadata.MetadataToXMLConverter;
import oracle.olapi.metadata.mtm.MtmSourceMap;
import oracle.olapi.transaction.Transaction;

public abstract class MdmSource
  extends MdmObject
{
  /**
   * Follows getType starting from this object. For example, an object typed by another MdmSource,
   * which is in turn typed by a fundamental type, returns that fundamental type on the third pass.
   * If a type in the chain is neither kind, the cast fails and null is returned.
   */
  public FundamentalMetadataObject getDataType()
  {
    try
    {
      MetadataObject source = this;
      while (source != null)
      {
        if (source instanceof FundamentalMetadataObject)
          return (FundamentalMetadataObject)source;
        source = ((MdmSource)source).getType();
      }
    }
    catch (ClassCastException e)
    {
      // This should be non-fatal -- just return null
    }
    return null;
  }

  public final MdmModel getModel()
  {
    return (MdmModel)this.getPropertyObjectValue("Model");
  }

  public final MtmSourceMap getSourceMap()
    throws MetadataNotFoundException
  {
    return (MtmSourceMap)this.getPropertyObjectValue("MetaDataMap");
  }

  /**
   * The definition is created on first use and kept in _sourceDefinition, so later calls reuse it.
   */
  public final Source getSource()
  {
    if (null == this.getSourceDefinition())
      this.initializeSourceDefinition();
    return this.getSourceDefinition().getSource();
  }

  protected final SourceDefinition getSourceDefinition()
  {
    return _sourceDefinition;
  }

  /**
   * Without an explicit MdmType, this falls back to the data provider's fundamental value data
   * type.
   */
  public MetadataObject getType()
  {
    MetadataObject type = this.getPropertyObjectValue("MdmType");
    if (null == type)
      type = this.getMetadataProvider().getDataProvider().getFundamentalMetadataProvider().getValueDataType();
    return type;
  }

  protected boolean initializeProperty(final String propertyName, final String propertyValue)
  {
    boolean retVal = false;
    if ((propertyName == "MdmType") || (propertyName == "MetaDataMap") || (propertyName == "Model"))
    {
      this.createObjectProperty(propertyName, propertyValue);
      retVal = true;
    }
    else
      retVal = super.initializeProperty(propertyName, propertyValue);
    return retVal;
  }

  void initializeSourceDefinition()
  {
    this.setSourceDefinition(new MdmSourceDefinition(this.getMetadataProvider(), this, this.getMetadataProvider().getDataProvider()));
  }

  protected final void setSourceDefinition(final SourceDefinition sourceDefinition)
  {
    _sourceDefinition = sourceDefinition;
  }

  /**
   * Records the link in both directions: this object stores the map, and the map stores this
   * object.
   */
  final void setSourceMap(final MtmSourceMap sourceMap)
  {
    this.setPropertyObjectValue("MetaDataMap", sourceMap);
    sourceMap.setMdmSource(this);
  }

  /**
   * After the type changes, the model's current default precedence is written back to the model.
   */
  public void setType(final MetadataObject type)
  {
    this.setPropertyObjectValue("MdmType", type);
    if (this.getModel() != null)
      this.getModel().setDefaultPrecedence(this.getModel().getDefaultPrecedence());
  }

  public final void setModel(final MdmModel model)
  {
    this.setPropertyObjectValue("Model", model);
  }

  /**
   * Only objects without a source map add their own Source, and they do so before the inherited
   * gathering runs.
   */
  public void gatherReferencedSources(final List foundSources, final Transaction t)
  {
    if (this.getSourceMap() == null)
      foundSources.add(this.getSource());
    super.gatherReferencedSources(foundSources, t);
  }

  /**
   * The definition is read directly, so for an object without a source map getSource must already
   * have created it before XML is written.
   */
  protected void appendAdditionalXMLAttributes(final MetadataToXMLConverter writer)
  {
    if (this.getSourceMap() == null)
      writer.appendAttribute("SourceDefRef", this.getSourceDefinition().getID());
    super.appendAdditionalXMLAttributes(writer);
  }

  MdmSource(final MdmMetadataProvider mp)
  {
    super(mp);
  }

  private SourceDefinition _sourceDefinition;
}
