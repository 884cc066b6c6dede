// Stand-in for the outside database driver's oracle.sql.NUMBER: a SQL number. Its bytes are the
// decimal text of the value in ASCII (never more than a few dozen bytes, the first byte never has
// its high bit set), so every toBytes(x) gives x back through the matching toX(bytes).
package oracle.sql;

import java.math.BigDecimal;

/**
 * A SQL NUMBER value and the conversions between Java numbers and its bytes.
 */
public class NUMBER extends Datum
{
  /**
   * These bytes are decimal ASCII text in this stub, unlike the driver's NUMBER, whose bytes hold
   * Oracle's own number format.
   */
  private byte[] _bytes;

  /**
   * Makes the number from its bytes.
   */
  public NUMBER(byte[] bytes)
  {
    _bytes = bytes;
  }

  /**
   * Makes the number of the given value.
   */
  public NUMBER(BigDecimal value)
  {
    this(toBytes(value.toString()));
  }

  /**
   * Makes the number of the given value.
   */
  public NUMBER(long value)
  {
    this(toBytes(value));
  }

  /**
   * Makes the number of the given value.
   */
  public NUMBER(int value)
  {
    this(toBytes(value));
  }

  /**
   * Returns a copy of the bytes of this number.
   */
  public byte[] toBytes()
  {
    return _bytes.clone();
  }

  /**
   * Returns the decimal text of this number.
   */
  public String stringValue()
  {
    return toText(_bytes);
  }

  /**
   * Returns whether this number is zero.
   */
  public boolean isZero()
  {
    return toBigDecimal(_bytes).signum() == 0;
  }

  /**
   * Returns this number as a long, its fraction dropped.
   */
  public long longValue()
  {
    return toLong(_bytes);
  }

  /** Returns the number held in bytes. */
  public static BigDecimal toBigDecimal(byte[] bytes)
  {
    return new BigDecimal(toText(bytes));
  }

  /** Returns the number held in bytes as a byte. */
  public static byte toByte(byte[] bytes)
  {
    return toBigDecimal(bytes).byteValue();
  }

  /** Returns the number held in bytes as a short. */
  public static short toShort(byte[] bytes)
  {
    return toBigDecimal(bytes).shortValue();
  }

  /** Returns the number held in bytes as an int. */
  public static int toInt(byte[] bytes)
  {
    return toBigDecimal(bytes).intValue();
  }

  /** Returns the number held in bytes as a long. */
  public static long toLong(byte[] bytes)
  {
    return toBigDecimal(bytes).longValue();
  }

  /** Returns the number held in bytes as a float. */
  public static float toFloat(byte[] bytes)
  {
    return Float.parseFloat(toText(bytes));
  }

  /** Returns the number held in bytes as a double. */
  public static double toDouble(byte[] bytes)
  {
    return Double.parseDouble(toText(bytes));
  }

  /** Returns whether the number held in bytes is not zero. */
  public static boolean toBoolean(byte[] bytes)
  {
    return toBigDecimal(bytes).signum() != 0;
  }

  /** Returns the bytes of the given value. */
  public static byte[] toBytes(byte value)
  {
    return toBytes(Long.toString(value));
  }

  /** Returns the bytes of the given value. */
  public static byte[] toBytes(short value)
  {
    return toBytes(Long.toString(value));
  }

  /** Returns the bytes of the given value. */
  public static byte[] toBytes(int value)
  {
    return toBytes(Long.toString(value));
  }

  /** Returns the bytes of the given value. */
  public static byte[] toBytes(long value)
  {
    return toBytes(Long.toString(value));
  }

  /** Returns the bytes of the given value; NaN and the infinities are kept too. */
  public static byte[] toBytes(float value)
  {
    return toBytes(Float.toString(value));
  }

  /** Returns the bytes of the given value; NaN and the infinities are kept too. */
  public static byte[] toBytes(double value)
  {
    return toBytes(Double.toString(value));
  }

  private static byte[] toBytes(String text)
  {
    return text.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
  }

  private static String toText(byte[] bytes)
  {
    return new String(bytes, java.nio.charset.StandardCharsets.US_ASCII);
  }
}
