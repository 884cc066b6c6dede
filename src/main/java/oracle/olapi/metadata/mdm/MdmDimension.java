/*
 * Holds the properties shared by every dimension kind: the attribute list under "AttRef", the
 * cardinality and the plural descriptions. Subclasses supply the primary and enclosing dimension.
 * initializeProperty sets the storage kind of each property as it is read in. The getters, setters
 * and attribute add and remove methods then work on those stored properties.
 */
package oracle.olapi.metadata.mdm;

import java.util.List;

import oracle.express.mdm.MetadataNotFoundException;

/** Base class of primary dimensions and subdimensions.
 */
public abstract class MdmDimension extends MdmSource
{
  // Package Friendly Constructors
  MdmDimension(MdmMetadataProvider provider) {
    super(provider);
  }
  
  public List getAttributes() {
    return getPropertyListValues("AttRef");
  }

  public abstract MdmPrimaryDimension getPrimaryDimension();

  public String getPluralDescription() throws MetadataNotFoundException
  {
      return getPropertyStringValue("PluralDesc");
  }
  public String getShortPluralDescription() throws MetadataNotFoundException
  {
      return getPropertyStringValue("ShortPluralDesc");
  }
  public int getCardinality() throws MetadataNotFoundException
  {
      // -1 is the fallback passed to the lookup, which keeps it apart from any real count,
      // including zero.
      return getPropertyIntegerValue("Cardinality", -1);
  }

  /**
   * initializeProperty is defined to make properties declared in this object available for initialization.  
   * Properties not handled here are passed to super.initializeProperty(name, value).
   */
  protected boolean initializeProperty(String propertyName, String value) 
  {
    // Picks the storage kind for each name: "AttRef" is a list, "Cardinality" an integer, the
    // plural descriptions strings, and "ValueDesc" and "LongValueDesc" object properties. It
    // returns true for these handled names; all other names go to the superclass.
    if (propertyName == "AttRef") 
    {
      createListProperty(propertyName, value);
      return true;
    } 
    else 
    {
      if (propertyName == "Cardinality") 
      {
        createIntegerProperty(propertyName, value);
        return true;
      } 
      else 
      {
        if ( (propertyName == "PluralDesc") || (propertyName == "ShortPluralDesc") ) 
        {
          createStringProperty(propertyName, value);
          return true;
        } 
        else 
        {
          if ( (propertyName == "ValueDesc") || (propertyName == "LongValueDesc") ) 
          {
              createObjectProperty(propertyName, value);
              return true;
          } 
          else 
          {
            return super.initializeProperty(propertyName, value);
          }
        }
      }
    }
  }
  
  public void setPluralDescription(String pluralDescription)
  {
      setPropertyStringValue("PluralDesc", pluralDescription);
  }

  public void setShortPluralDescription(String shortPluralDescription)
  {
      setPropertyStringValue("ShortPluralDesc", shortPluralDescription);
  }

  public void setCardinality(int cardinality)
  {
      setPropertyIntegerValue("Cardinality", cardinality);
  }

  abstract public MdmDimension getEnclosingDimension();

  // Manager Methods
  void addAttribute(MdmAttribute attr)
  {
      // Adding an attribute is limited to this package, while removing one is public.
      addToListProperty("AttRef", attr);
  }
  
  public void removeAttribute(MdmAttribute attr)
  {
      removeFromListProperty("AttRef", attr);
  }

}
