package oracle.express.idl.ExpressOlapiModule;

import java.io.Serializable;

import oracle.express.idl.util.OlapiException;

/**
 * One literal value of any data type; discriminators 0 to 7 name the type. A date (7) is carried as
 * seconds since the epoch in an int.
 */
public class DataUnion implements Serializable
{
  /** The value of the branch set last; primitive branches hold it boxed. */
  private Object _object;
  /**
   * Branch number of _object. A new union has discriminator 0 and a null value until a setter runs.
   */
  private short _disc;

  /** The helpers switch on this to pick the accessor; it names the branch set last. */
  public short discriminator()
  {
    // Accessors throw BAD_OPERATION unless this matches their branch; branches 1 and 7 differ only
    // here.
    return _disc;
  }

  /** Branch 0: an IDL short. Throws BAD_OPERATION when another branch is set. */
  public short shortValue()
  {
    if (_disc != 0)
      throw new OlapiException("BAD_OPERATION", "shortValue");
    // On a new union the branch is 0 but no value is set, so unboxing here throws
    // NullPointerException, not BAD_OPERATION.
    return ((Short) _object).shortValue();
  }

  /** Branch 1: an IDL long, a Java int. Throws BAD_OPERATION when another branch is set. */
  public int longValue()
  {
    if (_disc != 1)
      throw new OlapiException("BAD_OPERATION", "longValue");
    return ((Integer) _object).intValue();
  }

  /** Branch 2: an IDL long long, a Java long. Throws BAD_OPERATION when another branch is set. */
  public long longlongValue()
  {
    if (_disc != 2)
      throw new OlapiException("BAD_OPERATION", "longlongValue");
    return ((Long) _object).longValue();
  }

  /** Branch 3: a float. Throws BAD_OPERATION when another branch is set. */
  public float floatValue()
  {
    if (_disc != 3)
      throw new OlapiException("BAD_OPERATION", "floatValue");
    return ((Float) _object).floatValue();
  }

  /** Branch 4: a double. Throws BAD_OPERATION when another branch is set. */
  public double doubleValue()
  {
    if (_disc != 4)
      throw new OlapiException("BAD_OPERATION", "doubleValue");
    return ((Double) _object).doubleValue();
  }

  /** Branch 5: a string. Throws BAD_OPERATION when another branch is set. */
  public String wstringValue()
  {
    if (_disc != 5)
      throw new OlapiException("BAD_OPERATION", "wstringValue");
    return (String) _object;
  }

  /** Branch 6: a boolean. Throws BAD_OPERATION when another branch is set. */
  public boolean booleanValue()
  {
    if (_disc != 6)
      throw new OlapiException("BAD_OPERATION", "booleanValue");
    return ((Boolean) _object).booleanValue();
  }

  /**
   * Branch 7: a date as seconds since the epoch. Throws BAD_OPERATION when another branch is set.
   */
  public int dateValue()
  {
    if (_disc != 7)
      throw new OlapiException("BAD_OPERATION", "dateValue");
    // Seconds since the epoch in an int: at most 2147483647, about 68 years after the epoch.
    return ((Integer) _object).intValue();
  }

  /** Sets branch 0 (shortValue), replacing the discriminator and the value together. */
  public void shortValue(short value)
  {
    _disc = (short) 0;
    // Autoboxing stores a Short, the type shortValue() casts back to; each setter's box type must
    // match its accessor's cast.
    _object = value;
  }

  /** Sets branch 1 (longValue), replacing the discriminator and the value together. */
  public void longValue(int value)
  {
    _disc = (short) 1;
    _object = value;
  }

  /** Sets branch 2 (longlongValue), replacing the discriminator and the value together. */
  public void longlongValue(long value)
  {
    _disc = (short) 2;
    // The long is boxed as a Long, matching the cast in longlongValue().
    _object = value;
  }

  /** Sets branch 3 (floatValue), replacing the discriminator and the value together. */
  public void floatValue(float value)
  {
    _disc = (short) 3;
    _object = value;
  }

  /** Sets branch 4 (doubleValue), replacing the discriminator and the value together. */
  public void doubleValue(double value)
  {
    _disc = (short) 4;
    _object = value;
  }

  /** Sets branch 5 (wstringValue), replacing the discriminator and the value together. */
  public void wstringValue(String value)
  {
    _disc = (short) 5;
    // A null string is kept; wstringValue() then returns null under branch 5.
    _object = value;
  }

  /** Sets branch 6 (booleanValue), replacing the discriminator and the value together. */
  public void booleanValue(boolean value)
  {
    _disc = (short) 6;
    _object = value;
  }

  /** Sets branch 7 (dateValue), replacing the discriminator and the value together. */
  public void dateValue(int value)
  {
    _disc = (short) 7;
    // Boxed as an Integer like branch 1, so only the discriminator tells a date from a long;
    // longValue() on a date throws.
    _object = value;
  }
}
