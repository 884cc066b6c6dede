package oracle.olapi.data.cursor;

import java.util.Date;

/**
 * A Cursor over single values. Each getter reads the value at the current position; a typed
 * getter throws IncorrectDataTypeException for a value of another type.
 */
public interface ValueCursor extends Cursor
{
  /**
   * Returns false if the current value is NA.
   */
  boolean hasCurrentValue();

  /**
   * Returns the current value boxed by its type, or a SourceIdentifier for a Source value.
   */
  Object getCurrentValue();

  /**
   * Returns the current value as a boolean.
   */
  boolean getCurrentBoolean();

  /**
   * Returns the current value as a String.
   */
  String getCurrentString();

  /**
   * Returns the current value as a short.
   */
  short getCurrentShort();

  /**
   * Returns the current value as an int.
   */
  int getCurrentInteger();

  /**
   * Returns the current value as a float.
   */
  float getCurrentFloat();

  /**
   * Returns the current value as a double.
   */
  double getCurrentDouble();

  /**
   * Returns the current value as a Date.
   */
  Date getCurrentDate();

  /**
   * Returns the current value when the values are Sources.
   */
  SourceIdentifier getCurrentSource();
}
