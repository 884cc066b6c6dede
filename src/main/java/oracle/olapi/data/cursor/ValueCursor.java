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

  boolean getCurrentBoolean();

  String getCurrentString();

  short getCurrentShort();

  int getCurrentInteger();

  float getCurrentFloat();

  double getCurrentDouble();

  Date getCurrentDate();

  /**
   * Returns the current value when the values are Sources.
   */
  SourceIdentifier getCurrentSource();
}
