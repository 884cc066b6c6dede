/*
 * Base for converters that turn source definition trees into XML and gather, per conversion round,
 * which cursor managers must be respecified. reset starts a round: it sets a new XMLWriter, runs
 * the subclass reset, clears the lists and the modified set, and passes the new transaction to the
 * metadata converter. Each convertDefinitionTree call lets the subclass convert. If anything was
 * converted, it appends the cursor manager ID, one input source type per source, and the source
 * count to three lists, which the array getters flatten. Definitions marked as modified are
 * tracked for the round in a set.
 */
package oracle.express.olapi.data.full;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.XMLWriter;
import oracle.olapi.data.cursor.SourceType;
import oracle.olapi.data.source.CursorLock;
import oracle.olapi.data.source.DataDescriptorDefinitionVisitor;
import oracle.olapi.data.source.Source;
import oracle.olapi.data.source.SourceDefinition;
import oracle.olapi.metadata.MetadataToXMLConverter;
import oracle.olapi.transaction.Transaction;

public abstract class SourceConverter extends DataDescriptorDefinitionVisitor
{

  protected XMLWriter getWriter()
  {
    return m_Writer;
  }

  protected void setWriter(XMLWriter xmlwriter)
  {
    m_Writer = xmlwriter;
  }

  protected Set getModifiedDefinitions()
  {
    return m_ModifiedDefinitions;
  }

  /**
   * The set ignores duplicates, so marking a definition twice has no further effect.
   */
  protected void markAsModified(SourceDefinition sourcedefinition)
  {
    Set set = getModifiedDefinitions();
    set.add(sourcedefinition);
  }

  protected boolean isModifiedThisRound(SourceDefinition sourcedefinition)
  {
    Set set = getModifiedDefinitions();
    return set.contains(sourcedefinition);
  }

  protected SourceConverter(DefinitionManager definitionmanager)
  {
    m_DefinitionManager = null;
    m_Writer = null;
    m_ModifiedDefinitions = new HashSet();
    m_InputSourceTypeList = new ArrayList();
    m_InputSourceCountList = new ArrayList();
    m_CursorManagerIDList = new ArrayList();
    m_Transaction = null;
    m_DefinitionManager = definitionmanager;
    m_Transaction = definitionmanager.getTransaction();
  }

  protected DefinitionManager getDefinitionManager()
  {
    return m_DefinitionManager;
  }

  protected Transaction getTransaction()
  {
    return m_Transaction;
  }

  protected void setTransaction(Transaction transaction)
  {
    m_Transaction = transaction;
  }

  /**
   * Unboxes the IDs in list order, which lines up with the order of getInputSourceCountArray.
   */
  protected long[] getCursorManagerIDArray()
  {
    List list = getCursorManagerIDList();
    long ids[] = new long[list.size()];
    int i = 0;
    for(Iterator iterator = list.iterator(); iterator.hasNext();)
    {
      Long id = (Long)iterator.next();
      ids[i] = id.longValue();
      i++;
    }

    return ids;
  }

  protected List getCursorManagerIDList()
  {
    return m_CursorManagerIDList;
  }

  /**
   * A linear search; Long equality compares values, so a freshly boxed ID matches a stored one.
   */
  boolean cursorManagerWasSent(long cursorManagerID)
  {
    List list = getCursorManagerIDList();
    Long id = new Long(cursorManagerID);
    return list.contains(id);
  }

  /**
   * By default cursor managers are respecified exactly when something was converted; subclasses
   * can override this.
   */
  protected boolean needToRespecifyCursorManagers(boolean converted)
  {
    return converted;
  }

  /**
   * Holds one count per recorded cursor manager, which tells which entries of the flat type array
   * belong to which manager. With two managers of 2 and 3 sources, the counts are [2, 3] and the
   * type array holds 5 entries, the first two for the first manager.
   */
  short[] getInputSourceCountArray()
  {
    List list = getInputSourceCountList();
    short counts[] = new short[list.size()];
    int i = 0;
    for(Iterator iterator = list.iterator(); iterator.hasNext();)
    {
      Short count = (Short)iterator.next();
      counts[i] = count.shortValue();
      i++;
    }

    return counts;
  }

  protected List getInputSourceCountList()
  {
    return m_InputSourceCountList;
  }

  SourceType[] getInputSourceTypeArray()
  {
    List list = getInputSourceTypeList();
    SourceType types[] = new SourceType[list.size()];
    list.toArray(types);
    return types;
  }

  protected List getInputSourceTypeList()
  {
    return m_InputSourceTypeList;
  }

  protected abstract MetadataToXMLConverter getMetadataToXMLConverter();

  protected CursorLock getCursorLock()
  {
    return getDefinitionManager();
  }

  void convertDefinitionTree(SourceDefinition sourcedefinition, Source sources[], boolean force, long cursorManagerID, boolean full, List list)
  {
    // A full conversion always forces, since force is passed as force || full.
    boolean converted = localConvertDefinitionTree(sourcedefinition, sources, full, force || full, list);
    if(!needToRespecifyCursorManagers(converted))
      return;
    java.util.ArrayList arraylist = new java.util.ArrayList();
    // Only the first sources.length types are copied, one per source.
    SourceType types[] = ExpressSpecifiedCursorManager.calculateInputSourceTypes(sources);
    for(int i = 0; i < sources.length; i++)
      arraylist.add(types[i]);

    // This is the only place where all three lists grow, and they grow together, keeping each ID
    // aligned with its count and its run of types.
    getCursorManagerIDList().add(new Long(cursorManagerID));
    getInputSourceTypeList().addAll(arraylist);
    getInputSourceCountList().add(new Short((short)sources.length));
  }

  protected abstract boolean localConvertDefinitionTree(SourceDefinition sourcedefinition, Source sources[], boolean full, boolean force, List list);

  abstract void recover();

  void success()
  {
  }

  void reset(InterfaceStub interfacestub, Transaction transaction)
  {
    // The new writer is in place before localReset runs.
    setWriter(new XMLWriter(interfacestub));
    localReset();
    getInputSourceCountList().clear();
    getInputSourceTypeList().clear();
    getCursorManagerIDList().clear();
    getModifiedDefinitions().clear();
    setTransaction(transaction);
    // The metadata converter shares the round's transaction.
    MetadataToXMLConverter metadatatoxmlconverter = getMetadataToXMLConverter();
    metadatatoxmlconverter.setTransaction(transaction);
  }

  protected abstract void localReset();

  abstract void mergeChildTransactionOnCommit(SourceConverter sourceconverter);

  abstract XMLWriter finishup(InterfaceStub interfacestub, Properties properties);

  private DefinitionManager m_DefinitionManager;
  private XMLWriter m_Writer;
  private Set m_ModifiedDefinitions;
  private List m_InputSourceTypeList;
  private List m_InputSourceCountList;
  private List m_CursorManagerIDList;
  private Transaction m_Transaction;
}
