/*
 * Writes parameters as XML Parameter elements, each with an ID attribute plus Datatype and Value
 * attributes chosen from the parameter's type. visitParameter opens the element and dispatches on
 * the parameter kind to a helper that appends those two attributes. It then closes the tag, ends
 * the element and writes a newline. The writer must be set with setWriter before any visit. The
 * converter also keeps a set of the parameters registered through addParameter.
 */
package oracle.express.olapi.data.full;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import oracle.express.idl.util.XMLWriter;
import oracle.olapi.data.cursor.SourceType;
import oracle.olapi.data.source.BooleanParameter;
import oracle.olapi.data.source.DateParameter;
import oracle.olapi.data.source.NumberParameter;
import oracle.olapi.data.source.Parameter;
import oracle.olapi.data.source.ParameterVisitor;
import oracle.olapi.data.source.StringParameter;

public final class ParameterToXMLConverter extends ParameterVisitor
{
  Set getVisitedParameters()
  {
    return m_VisitedParameters;
  }

  public XMLWriter getWriter()
  {
    return m_Writer;
  }

  void setWriter(XMLWriter xmlwriter)
  {
    m_Writer = xmlwriter;
  }

  /**
   * Opens the element and adds the ID; further attributes can be appended only until endParameter
   * closes the tag.
   */
  private void beginParameter(Parameter parameter)
  {
    getWriter().beginElement("Parameter");
    appendAttribute(parameter);
  }

  /**
   * Closing the tag ends the attribute list, so no attribute may be written after this point.
   */
  private void endParameter()
  {
    getWriter().closeTag();
    getWriter().endElement("Parameter");
    getWriter().newLine();
  }

  private void appendAttribute(String name, String value)
  {
    getWriter().appendAttribute(name, value);
  }

  private void appendAttribute(Parameter parameter)
  {
    appendAttribute("ID", parameter.getID());
  }

  /**
   * The set is a HashSet, so adding a parameter that is already present leaves it unchanged.
   */
  void addParameter(Parameter parameter)
  {
    Set set = getVisitedParameters();
    set.add(parameter);
  }

  public void visitParameter(Parameter parameter)
  {
    beginParameter(parameter);
    // Cursor input parameters are handled here by source type instead of through acceptVisitor.
    // Every other kind dispatches to one of the visit methods below, and their return value is
    // ignored.
    if(parameter instanceof CursorInputParameter)
      visitCursorInputParameter((CursorInputParameter)parameter, null);
    else
      parameter.acceptVisitor(this, null);
    endParameter();
  }

  public final Object visitStringParameter(StringParameter stringparameter, Object arg)
  {
    addStringParamInfo(stringparameter, stringparameter.getValue());
    return null;
  }

  private final void addStringParamInfo(Parameter parameter, String value)
  {
    appendAttribute("Datatype", "Wstring");
    appendAttribute("Value", value);
  }

  public final Object visitDateParameter(DateParameter dateparameter, Object arg)
  {
    addDateParamInfo(dateparameter, dateparameter.getValue());
    return null;
  }

  private final void addDateParamInfo(Parameter parameter, Date date)
  {
    // Milliseconds are divided by 1000 with integer division before formatting, so 1500 ms writes
    // Value="1".
    appendAttribute("Datatype", "Date");
    // seconds since the epoch
    appendAttribute("Value", Long.toString((int)(date.getTime() / 1000L)));
  }

  public final Object visitBooleanParameter(BooleanParameter booleanparameter, Object arg)
  {
    addBooleanParamInfo(booleanparameter, booleanparameter.getValue());
    return null;
  }

  /**
   * Writes the literal strings True or False, not Java's lowercase form.
   */
  private final void addBooleanParamInfo(Parameter parameter, Boolean value)
  {
    appendAttribute("Datatype", "Boolean");
    if(value.booleanValue())
      appendAttribute("Value", "True");
    else
      appendAttribute("Value", "False");
  }

  public final Object visitNumberParameter(NumberParameter numberparameter, Object arg)
  {
    addNumberParamInfo(numberparameter, numberparameter.getValue());
    return null;
  }

  /**
   * Integer is written as Long and Long as LongLong, while Short, Float and Double keep their
   * names. Any other Number, such as BigDecimal, throws UnsupportedOperationException before a
   * Value is written, leaving the element begun in visitParameter open.
   */
  private final void addNumberParamInfo(Parameter parameter, Number number)
  {
    if(number instanceof Short)
      appendAttribute("Datatype", "Short");
    else
    if(number instanceof Integer)
      appendAttribute("Datatype", "Long");
    else
    if(number instanceof Long)
      appendAttribute("Datatype", "LongLong");
    else
    if(number instanceof Float)
      appendAttribute("Datatype", "Float");
    else
    if(number instanceof Double)
      appendAttribute("Datatype", "Double");
    else
      throw new oracle.olapi.UnsupportedOperationException();
    // Value is the Number's own toString, for example 2.5 for a Double.
    appendAttribute("Value", number.toString());
  }

  /**
   * The value object is cast to the type that matches getSourceType, so a mismatched value throws
   * ClassCastException. A source type outside the four listed throws
   * UnsupportedOperationException.
   */
  private final Object visitCursorInputParameter(CursorInputParameter cursorinputparameter, Object arg)
  {
    if(cursorinputparameter.getSourceType() == SourceType.NUMBER_SOURCE)
      addNumberParamInfo(cursorinputparameter, (Number)cursorinputparameter.getValueObject());
    else
    if(cursorinputparameter.getSourceType() == SourceType.DATE_SOURCE)
      addDateParamInfo(cursorinputparameter, (Date)cursorinputparameter.getValueObject());
    else
    if(cursorinputparameter.getSourceType() == SourceType.BOOLEAN_SOURCE)
      addBooleanParamInfo(cursorinputparameter, (Boolean)cursorinputparameter.getValueObject());
    else
    if(cursorinputparameter.getSourceType() == SourceType.STRING_SOURCE)
      addStringParamInfo(cursorinputparameter, (String)cursorinputparameter.getValueObject());
    else
      throw new oracle.olapi.UnsupportedOperationException();
    return null;
  }

  /**
   * The writer starts null; only the visited set is ready after construction.
   */
  public ParameterToXMLConverter()
  {
    m_VisitedParameters = null;
    m_Writer = null;
    m_VisitedParameters = new HashSet();
  }

  private HashSet m_VisitedParameters;
  private XMLWriter m_Writer;
}
