/*
 * Holds one key/value entry: a key holder plus either a holder for an object value or a plain
 * string value. Each package constructor sets exactly one of the two and leaves the other null.
 * After construction the key is fixed, because its setter is private, but the value holder and the
 * string can be replaced.
 */
package oracle.olapi.metadata;

final class KeyValuePair
{
    private KeyValuePair( MetadataObjectHolder keyHolder,
                          MetadataObjectHolder valueHolder,
                          String value)
    {
        setKeyHolder( keyHolder);
        setValueHolder( valueHolder);
        setValue( value);
    }

    KeyValuePair( MetadataObjectHolder keyHolder,
                  MetadataObjectHolder valueHolder)
    {
        // Object-valued pair: the string value stays null.
        this( keyHolder, valueHolder, null);
    }

    KeyValuePair( MetadataObjectHolder keyHolder,
                  String value)
    {
        // String-valued pair: the value holder stays null.
        this( keyHolder, null, value);
    }

    String getValue()
    {
        return m_Value;
    }

    MetadataObjectHolder getValueHolder()
    {
        return m_ValueHolder;
    }

    MetadataObjectHolder getKeyHolder()
    {
        return m_KeyHolder;
    }

    void setValueHolder( MetadataObjectHolder holder)
    {
        m_ValueHolder = holder;
    }

    void setValue( String value)
    {
        m_Value = value;
    }

    private void setKeyHolder( MetadataObjectHolder holder)
    {
        m_KeyHolder = holder;
    }

    public Object clone()
    {
        // Shallow copy: the holders are shared
        KeyValuePair kvp =
            new KeyValuePair( getKeyHolder(), getValueHolder(), getValue());
        return kvp;
    }
    
    MetadataObjectHolder m_KeyHolder = null;
    MetadataObjectHolder m_ValueHolder = null;
    String m_Value = null;
}
