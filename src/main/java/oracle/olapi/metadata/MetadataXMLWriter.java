package oracle.olapi.metadata;

/**
 * Writes metadata XML into a StringBuffer, in the same form as
 * oracle.express.idl.util.XMLWriter: every element and attribute starts on a new line, and
 * attribute values are quoted with the XML special characters escaped.
 */
abstract class MetadataXMLWriter
{
    /**
     * Null until setStringBuffer is called; every write method dereferences it.
     */
    private StringBuffer m_StringBuffer = null;

    /**
     * Writes a new attribute of the open start tag; a null value writes nothing.
     */
    protected void appendAttribute(String attrName, String attrValue)
    {
        // A null value skips the whole attribute, so optional attributes can be passed without a
        // check.
        if (null == attrValue)
            return;

        // Line breaks between attributes are whitespace inside the tag, which XML allows.
        newLine();
        getStringBuffer().append(attrName);
        getStringBuffer().append('=');
        quote(attrValue);
    }

    /**
     * Opens the start tag of an element; attributes may follow until closeTag or endElement().
     */
    protected void beginElement(String elementName)
    {
        // The newline comes before the element, so the output starts with a newline.
        newLine();
        getStringBuffer().append('<');
        getStringBuffer().append(elementName);
    }

    /**
     * Ends the open start tag, so child elements can follow.
     */
    protected void closeTag()
    {
        // No newLine here, so '>' ends the line of the last attribute.
        getStringBuffer().append('>');
    }

    /**
     * Ends the open start tag as an empty element.
     */
    protected void endElement()
    {
        getStringBuffer().append("/>");
    }

    /**
     * Writes the end tag of the named element.
     */
    protected void endElement(String elementName)
    {
        newLine();
        getStringBuffer().append("</");
        getStringBuffer().append(elementName);
        getStringBuffer().append('>');
    }

    /**
     * Starts a new line.
     */
    protected void newLine()
    {
        getStringBuffer().append('\n');
    }

    private void quote(String value)
    {
        StringBuffer buffer = getStringBuffer();
        buffer.append('\"');
        // Only the value is escaped; element and attribute names are written as given. For
        // example, a<b & "c" becomes "a&lt;b &amp; &quot;c&quot;". Every other character is copied
        // unchanged.
        for (int i = 0, length = value.length(); i < length; ++i)
        {
            char c = value.charAt(i);
            switch (c)
            {
            case '<':
                buffer.append("&lt;");
                break;
            case '>':
                buffer.append("&gt;");
                break;
            case '\'':
                buffer.append("&apos;");
                break;
            case '\"':
                buffer.append("&quot;");
                break;
            case '&':
                buffer.append("&amp;");
                break;
            default:
                buffer.append(c);
                break;
            }
        }
        buffer.append('\"');
    }

    /**
     * The buffer written into; set before writing.
     */
    protected StringBuffer getStringBuffer()
    {
        return m_StringBuffer;
    }

    protected void setStringBuffer(StringBuffer stringBuffer)
    {
        m_StringBuffer = stringBuffer;
    }
}
