/*
 * Supplies metadata error messages as a ListResourceBundle, so the standard ResourceBundle lookup
 * finds them by key. The text uses {0} and {1} placeholders in java.text.MessageFormat style, and
 * the caller fills them with object names.
 */
package oracle.olapi.metadata.resource;

import java.util.ListResourceBundle;

public final class MetadataBundle extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this to build its key table. It returns the single static array, so
   * every instance serves the same entries.
   */
  public Object[][] getContents()
  {
    return _contents;
  }

  /**
   * Each row is a {key, message} pair. A key ending in _1 or _2 has exactly that many
   * placeholders: {0} alone, or {0} and {1}. Keys without such a suffix take no arguments.
   */
  private static final Object[][] _contents = {
 { "MetadataErrorHeader", "Invalid Metadata Objects:\n" }
,{ "MetadataError_2", "Invalid Object \"{0}\": \"{1}\"\n" }

,{ "MetadataHasMoreErrors", "More errors occurred, but could not be reported." }



,{ "AggregationDimensionNotInCube_2","Cannot add aggregation step: dimension "
 + "\"{0}\" is not a dimension of Base Cube \"{1}\"." }

,{ "AggregationSpecificationNotFound_1","Could not find an aggregation specification" +
                             		" in Base Cube \"{0}\"." }


,{ "EndDateBadDatatype"
,"END DATE expression must have a datatype of DATE." }
,{ "TimeSpanBadDatatype"
,"TIME SPAN expression must have a datatype of NUMBER." }

,{ "HierarchyNotUnsolvedForAddLevel_1","Cannot add a level to hierarchy "
   + "\"{0}\" because it is a solved hierarchy.\n"
   + "Levels can only be added to unsolved hierarchies."
}
,{ "HierarchyNotUnsolvedForCopy_1","Cannot copy hierarchy "
   + "\"{0}\" because it is a solved hierarchy.\n"
   + "Only unsolved hierarchies can be copied."
}
,{ "HierarchyNotSolvedForValueHierarchy_1","Cannot create an MdmValueHierarchy "
   + "for hierarchy "
   + "\"{0}\" because it is an unsolved hierarchy. \n"
   + "Value hierarchies can only be created from solved hierarchies."
}
,{ "HierarchyNotSkipLevel_1","The MtmHierarchyMap for hierarchy "
	+ "\"{0}\" must be declared skip-level before a Nullable custom "
	+ "level can be added to it." }
,{ "LevelNotFound_2"
   ,"The supplied level, \"{0}\", is not a component "
      +"of hierarchy \"{1}\"." }
,{ "HierarchyNotFound_2","The supplied hierarchy, \"{0}\", is not a component "
    +"of primary dimension \"{1}\"." }
,{ "CustMembNoLocal", "Custom Members and Custom Measures are not "
	+ "supported in local value mode" }
,{ "BadAttributeType_1", "Bad attribute type \"{0}\"." }
  };
}
