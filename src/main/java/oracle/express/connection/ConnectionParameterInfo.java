package oracle.express.connection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import oracle.express.idl.ExpressConnectionModule.ConnectionParameterInfoStruct;
import oracle.express.idl.ExpressConnectionModule.PropertyStruct;

/**
 * Immutable information describing a single connection parameter.
 */
public final class ConnectionParameterInfo {

  private String _name;
  private String _value;
  private boolean _required;
  private String[] _choices; 
  private String _description;

  /**
   * Constructs a ConnectionParameterInfo instance.
   */
  public ConnectionParameterInfo(String name, String value, boolean required, String[] choices, String description)
  {
    _name = name;
    _value = value;
    _required = required;
    _choices = choices;
    _description = description;
  }


  /**
   * Returns the name of this parameter.
   *
   * @return  The name of this parameter.
   */
  public final String getName()
  {
    return _name;
  }


  /**
   * Returns the default value for this parameter.
   *
   * @return  The default value for this parameter.
   */
  public final String getValue()
  {
    return _value;
  }


  /**
   * Returns whether or not this parameter is required.  If
   * <code>true</code>, then the user <b>must</b> supply a value
   * for this parameter
   *
   * @return  <code>true</code> is this parameter is required,
   *          else <code>false</code>.
   */
  public final boolean isRequired()
  {
    return _required;
  }


  /**
   * Returns the allowable choices for this parameter.  If <code>null</code>
   * is returned, then there are no discrete values.
   *
   * @return  The allowable choices for this parameter.
   */
  public final String[] getChoices()
  {
    // A copy is returned so callers cannot change the stored choices, but the array given to the
    // constructor is kept as passed.
    return _choices == null ? null : _choices.clone();
  }


  /**
   * Returns a localized description for this connection parameter.  This
   * description may be displayed to a user to help him/her fill in a
   * value for this parameter.
   *
   * @return  A description for this parameter.
   */
  public final String getDescription()
  {
    return _description;
  }


  /**
   * Helper for clients of this package
   */
  static final List _fromConnectionParameterInfoSequence(ConnectionParameterInfoStruct[] stucts)
  {
    // Throws NullPointerException for a null array; an empty array gives an empty list.
    List params = new ArrayList(stucts.length);
    for (int i = 0;i < stucts.length;i++)
      params.add(new ConnectionParameterInfo(stucts[i].name, stucts[i].value, stucts[i].required, stucts[i].choices, stucts[i].description));
    // Callers get a read-only list.
    return Collections.unmodifiableList(params);
  }


  /**
   * Helper for clients of this package
   */
  public static final PropertyStruct[] _propertiesToPropertySequence(Properties properties)
  {
    // First pass counts names only, since Properties gives no count that includes defaults.
    int count = 0;
    for (Enumeration e = properties.propertyNames(); e.hasMoreElements(); )
    {
      count++;
      String s = (String)e.nextElement();
    }
    PropertyStruct[] propertyStructs = new PropertyStruct[count];
    // Second pass relies on propertyNames returning the same names and the same count as the first
    // pass.
    Enumeration e = properties.propertyNames();
    for (int i = 0; i < count; i++)
    {
      String s = (String)e.nextElement();
      // getProperty also finds values held only in the defaults.
      propertyStructs[i] = new PropertyStruct(s, properties.getProperty(s));
    }
    return propertyStructs;
  }

}
