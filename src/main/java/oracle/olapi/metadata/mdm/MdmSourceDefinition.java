/*
 * Adapts an MdmSource to the data layer's hidden source definition. Its inputs are the dimension
 * definitions of a dimensioned object, and its type definition comes from the object's type. It
 * reports no outputs and no extraction inputs. Its hidden ID is built from the metadata provider
 * ID and the object ID.
 */
package oracle.olapi.metadata.mdm;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.olapi.ArraySet;
import oracle.olapi.data.source.DataProvider;
import oracle.olapi.data.source.FundamentalMetadataObject;
import oracle.olapi.data.source.HiddenDefinition;
import oracle.olapi.data.source.Model;
import oracle.olapi.data.source.Source;
import oracle.olapi.data.source.SourceDefinition;
import oracle.olapi.metadata.MetadataObject;
import oracle.olapi.transaction.Transaction;

public final class MdmSourceDefinition
  extends HiddenDefinition
{
  /**
   * Only primary dimensions have an extract model, namely their string calculation model; the
   * source and transaction arguments are not used.
   */
  public Model findOrCreateExtractModel(final Source source, final Transaction transaction)
  {
    if (this.getMdmSource() instanceof MdmPrimaryDimension)
      return ((MdmPrimaryDimension)this.getMdmSource()).getExtractModel();
    else
      return null;
  }

  protected final Set getExtractionInputDefinitions()
  {
    return Collections.EMPTY_SET;
  }

  protected final Set getInputDefinitions()
  {
    return this.getRegularInputDefinitions();
  }

  public MdmSource getMdmSource()
  {
    return m_MdmSource;
  }

  public final Model getModel()
  {
    return this.getMdmSource().getModel();
  }

  protected final List getOutputDefinitions()
  {
    return Collections.EMPTY_LIST;
  }

  /**
   * For a dimensioned object, the definition of each dimension's Source is added. An object with
   * two dimensions yields two inputs, and any other object gets an empty set.
   */
  protected final Set getRegularInputDefinitions()
  {
    final ArraySet inputs = new ArraySet();

    if (this.getMdmSource() instanceof MdmDimensionedObject)
    {
      final MdmDimensionedObject mdo = (MdmDimensionedObject)this.getMdmSource();
      final Iterator it = mdo.getDimensions().iterator();
      while (it.hasNext())
      {
        inputs.add(((MdmDimension)it.next()).getSource().getDefinition());
      }
    }

    return inputs;
  }

  /**
   * A type that is an MdmSource supplies its own Source's definition; any other type is cast to
   * FundamentalMetadataObject.
   */
  protected final SourceDefinition getTypeDefinition()
  {
    final MetadataObject mdmSourceType = this.getMdmSource().getType();
    SourceDefinition retVal;
    if (mdmSourceType instanceof MdmSource)
      retVal = ((MdmSource)mdmSourceType).getSource().getDefinition();
    else
      retVal = ((FundamentalMetadataObject)mdmSourceType).getSource().getDefinition();
    return retVal;
  }

  MdmSourceDefinition(final MdmMetadataProvider metadataProvider, final MdmSource mdmSource, final DataProvider dataProvider)
  {
    // The object's ID serves as this definition's ID, and the hidden ID is derived from the
    // provider ID and object ID.
    super(metadataProvider, mdmSource.getID(), dataProvider._getSourceIDProvider().createHiddenID(metadataProvider.getID(), mdmSource.getID(), dataProvider), dataProvider);
    m_MdmSource = mdmSource;
  }

  private void setMdmSource(final MdmSource mdmSource)
  {
    m_MdmSource = mdmSource;
  }

  public final Transaction getActiveTransaction()
  {
    return this.getMdmSource().getActiveTransaction();
  }

  /**
   * Returns this same definition for every transaction, so no per-transaction state is kept.
   */
  public Object getTransactionalState(final Transaction transaction)
  {
    return this;
  }

  MdmSource m_MdmSource;
}
