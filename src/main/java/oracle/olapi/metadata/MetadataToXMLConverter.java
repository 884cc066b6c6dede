/*
 * Turns metadata objects into XML through a held XMLWriter, reading each object's state under a
 * held transaction. Subclasses decide which objects count as changed in
 * addMetadataObjectAndChildren and write them in generateXML, which sets the writer. The
 * forwarding helpers here need that writer to be set. Setting a transaction also clears the
 * subclass's per-round state.
 */
package oracle.olapi.metadata;

import java.util.LinkedList;
import java.util.List;

import oracle.express.idl.util.XMLWriter;
import oracle.olapi.transaction.Transaction;

public abstract class MetadataToXMLConverter
{
    protected void setWriter(XMLWriter writer)
    {
        m_Writer = writer;
    }

    public XMLWriter getWriter()
    {
        return m_Writer;
    }

    public void beginElement(String elementName)
    {
        getWriter().beginElement(elementName);
    }

    public void closeTag()
    {
        getWriter().closeTag();
    }

    public void endElement()
    {
        getWriter().endElement();
    }

    public void endElement(String commentStr)
    {
        getWriter().endElement(commentStr);
    }

    public void newLine()
    {
        getWriter().newLine();
    }

    public void appendAttribute(String key, String value)
    {
        getWriter().appendAttribute(key, value);
    }

    /**
     * A null holder writes no attribute at all; otherwise only the holder's object ID is written.
     */
    void appendAttribute(String key, MetadataObjectHolder objectHolder)
    {
        if (null == objectHolder)
            return;

        getWriter().appendAttribute(key, objectHolder.getObjectID());
    }

    boolean addMetadataObject(MetadataObjectHolder holder, List objectList)
    {
        // A holder whose object is null or not a BaseMetadataObject counts as unchanged and is not
        // visited.
        if (!(holder.getMetadataObject() instanceof BaseMetadataObject))
        {
            return false;
        }
        else
        {
            return addMetadataObjectAndChildren((BaseMetadataObject)holder.getMetadataObject(), objectList);
        }
    }

    public boolean addMetadataObject(BaseMetadataObject obj, List objectList)
    {
        return addMetadataObjectAndChildren(obj, objectList);
    }

    /**
     * Uses a fresh list that is discarded afterwards, so whatever the walk gathers into it is
     * lost.
     */
    public boolean addMetadataObject(BaseMetadataObject obj)
    {
        List objectList = new LinkedList();
        return addMetadataObjectAndChildren(obj, objectList);
    }

    protected abstract boolean addMetadataObjectAndChildren(BaseMetadataObject obj, List objectList);

    public abstract void generateXML(XMLWriter writer);

    Transaction getTransaction()
    {
        return m_Transaction;
    }

    abstract public void resetState();

    /**
     * The transaction is stored before resetState runs, so the reset already sees the new
     * transaction.
     */
    public void setTransaction(Transaction transaction)
    {
        m_Transaction = transaction;
        resetState();
    }

    private XMLWriter m_Writer = null;

    private Transaction m_Transaction = null;

}
