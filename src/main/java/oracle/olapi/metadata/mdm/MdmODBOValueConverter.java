/*
 * Converts between local dimension member values and MDX-style unique-value strings of the form
 * ID.[local], and parses such strings back into member info. The forward conversions prefix a
 * level or value hierarchy ID and wrap the local value in brackets. Local values of the root
 * schema's measure dimension pass through unchanged. The reverse path splits a string at the dot
 * before its last bracketed group, resolves the ID through the metadata provider, and fills the
 * caller's member info object.
 */
package oracle.olapi.metadata.mdm;

import oracle.express.mdm.MetadataNotFoundException;

/**
 * This class converts string of Local value to Unique Value
 * valid for ODBO.
 */
class MdmODBOValueConverter extends MdmBaseObjectVisitor
                            implements MdmValueConverter
{
    /**
     * Brackets already inside the value are not escaped, so "2004" becomes "[2004]" and "a]b"
     * becomes "[a]b]".
     */
    private String wrap(String str)
    {
        return new StringBuffer().append("[").append(str).append("]").toString();
    }

    public String convertLocalValueToUniqueValue(MdmMetadataProvider metadataProvider,
                                                  MdmLevel level,
                                                  String localValue)
    {
        String rv = null;
        MdmMeasureDimension mdim = metadataProvider.getRootSchema().getMeasureDimension();
        MdmPrimaryDimension pdim = level.getPrimaryDimension();

        // Identity comparison: members of the root schema's measure dimension keep their bare
        // local value.
        if(pdim == mdim)
            rv = localValue;
        else
        {
            // For example, level ID "L1" and local value "2004" give "L1.[2004]".
            rv = new StringBuffer().append(level.getID()).append(".")
                .append(wrap(localValue)).toString();
        }
        return rv;
    }

    public String convertLocalValueToUniqueValue(MdmMetadataProvider metadataProvider,
                                                  MdmValueHierarchy valueHierarchy,
                                                  String localValue)
    {
        String rv = null;
        {
            rv = new StringBuffer().append(valueHierarchy.getID()).append(".")
                .append(wrap(localValue)).toString();
        }
        return rv;
    }

    //Extract the localValue from an MDX unique-value string as per
    //[ID].[local.value...]
    String[] extractLocalValue(String uniqueValue)
    {
        String id = null;
        String lv = null;
        int start = 0, end = 0, index = 0;

        // Walks backward from the final ']' and tracks bracket depth until the matching '['. For
        // "A.[x]", the first step finds '[' at 2, count drops to 0, and index is 2, giving end 1
        // and start 3. That yields id "A" and lv "x". For "A.[x[y]]" the nested pair raises the
        // count once, and lv becomes "x[y]".
        if(uniqueValue.endsWith("]"))
        {
            //first locate the ending position
            int count = 1;
            index = uniqueValue.length() - 1;
            do
            {
                int leftIndex = uniqueValue.lastIndexOf('[', index - 1);
                int rightIndex = uniqueValue.lastIndexOf(']', index - 1);
                if(leftIndex < rightIndex)
                    count++;
                else
                {
                    count--;
                    rightIndex = leftIndex;
                }
                index = rightIndex;
            } while(count > 0 && index > 0);

            end = index - 1;
            start = index + 1;
            index = uniqueValue.length() - 1;
        }
        else
        {
            // Without a closing bracket the split is at the last dot, so "A.B" gives id "A" and lv
            // "B".
            end = uniqueValue.lastIndexOf('.');
            start = end + 1;
            index = uniqueValue.length();
        }
        // Covers a string with no dot at all and one whose matching '[' is not preceded by a dot.
        if(end < 0 || uniqueValue.charAt(end) != '.')
        {
            throw new MdmInvalidValueException("Invalid format for MDX unique-value string '"
                + uniqueValue + "'.");
        }
        id = uniqueValue.substring(0, end);
        lv =  uniqueValue.substring(start, index);
        return new String[]{id, lv};
    }

    public void convertUniqueValueToMemberInfo(MdmMetadataProvider metadataProvider,
                                                                String value,
                                                                MdmDimensionMemberInfo info)
        throws MdmInvalidValueException,MetadataNotFoundException
    {
        String[] extractedVal = extractLocalValue(value);

        String id = extractedVal[0];
        String lvalue = extractedVal[1];
        
        MdmObject o = null;

        //special handling for "MEASURES" id: the member is resolved through
        //the default hierarchy of the measure dimension
        if(id.endsWith("MEASURES") || id.endsWith("[MEASURES]"))
        {
            // IDs ending in MEASURES resolve to the first level of the measure dimension's default
            // hierarchy when it is a level hierarchy, otherwise to the hierarchy itself.
            MdmHierarchy mh = 
                metadataProvider.getRootSchema().getMeasureDimension().getDefaultHierarchy();
            if(mh instanceof MdmLevelHierarchy)
                o = (MdmObject)((MdmLevelHierarchy)mh).getLevels().get(0);
            else
                o = mh;
            // For measures, the full unique value stands in for the local value.
            lvalue = value;
        }
        else
            o = metadataProvider.getMetadataObject(id);

        if(o == null)
        {
            throw new MetadataNotFoundException("Cannot find object"
                + " with ID '" + id + "'.");
        }
        
        info.populate(o,
                        lvalue,
                        value);
    }

    public void convertUniqueValueToMemberInfo(MdmPrimaryDimension lc,
                                                String value,
                                                MdmDimensionMemberInfo info)
        throws MdmInvalidValueException,MetadataNotFoundException
    {
        convertUniqueValueToMemberInfo(lc.getMetadataProvider(), value, info);
    }

    public MdmDimensionMemberInfo convertUniqueValueToMemberInfo(MdmDimension lc,
                                                String value)
        throws MdmInvalidValueException,MetadataNotFoundException
    {
        // The info is created from the raw value first, then populated through the primary
        // dimension's provider.
        MdmDimensionMemberInfo info = new MdmDimensionMemberInfo(lc.getMetadataProvider(), value);
        convertUniqueValueToMemberInfo(lc.getPrimaryDimension(), value, info);
        return info;
    }
}
