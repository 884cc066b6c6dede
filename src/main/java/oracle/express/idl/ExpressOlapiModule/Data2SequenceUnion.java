package oracle.express.idl.ExpressOlapiModule;

import java.io.Serializable;
import java.util.Date;

import oracle.express.idl.util.OlapiException;

/**
 * An array of literal values of one data type, as DataSequenceUnion but with dates (7) as Date
 * objects and mixed values (8) as Data2Union.
 */
public class Data2SequenceUnion implements Serializable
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
    // Each branch holds a whole array of one element type, so one sequence can mix types only
    // through branch 8.
    return _disc;
  }

  /** Branch 0: shorts. Throws BAD_OPERATION when another branch is set. */
  public short[] shortValues()
  {
    if (_disc != 0)
      throw new OlapiException("BAD_OPERATION", "shortValues");
    // A new union reports branch 0, so this returns null rather than throwing before any setter
    // runs.
    return (short[]) _object;
  }

  /** Branch 1: IDL longs, Java ints. Throws BAD_OPERATION when another branch is set. */
  public int[] longValues()
  {
    if (_disc != 1)
      throw new OlapiException("BAD_OPERATION", "longValues");
    // IDL long is 32 bits, hence int[]; 64-bit values belong in branch 2.
    return (int[]) _object;
  }

  /** Branch 2: IDL long longs, Java longs. Throws BAD_OPERATION when another branch is set. */
  public long[] longlongValues()
  {
    if (_disc != 2)
      throw new OlapiException("BAD_OPERATION", "longlongValues");
    return (long[]) _object;
  }

  /** Branch 3: floats. Throws BAD_OPERATION when another branch is set. */
  public float[] floatValues()
  {
    if (_disc != 3)
      throw new OlapiException("BAD_OPERATION", "floatValues");
    return (float[]) _object;
  }

  /** Branch 4: doubles. Throws BAD_OPERATION when another branch is set. */
  public double[] doubleValues()
  {
    if (_disc != 4)
      throw new OlapiException("BAD_OPERATION", "doubleValues");
    return (double[]) _object;
  }

  /** Branch 5: strings. Throws BAD_OPERATION when another branch is set. */
  public String[] wstringValues()
  {
    if (_disc != 5)
      throw new OlapiException("BAD_OPERATION", "wstringValues");
    return (String[]) _object;
  }

  /** Branch 6: booleans. Throws BAD_OPERATION when another branch is set. */
  public boolean[] booleanValues()
  {
    if (_disc != 6)
      throw new OlapiException("BAD_OPERATION", "booleanValues");
    return (boolean[]) _object;
  }

  /** Branch 7: dates. Throws BAD_OPERATION when another branch is set. */
  public Date[] dateValues()
  {
    if (_disc != 7)
      throw new OlapiException("BAD_OPERATION", "dateValues");
    // Dates here are java.util.Date objects, unlike the date branch of DataSequenceUnion.
    return (Date[]) _object;
  }

  /** Branch 8: values of mixed types. Throws BAD_OPERATION when another branch is set. */
  public Data2Union[] dataUnionValues()
  {
    if (_disc != 8)
      throw new OlapiException("BAD_OPERATION", "dataUnionValues");
    // Each Data2Union element carries its own type, so this is the only branch whose values can
    // differ in type.
    return (Data2Union[]) _object;
  }

  /** Sets branch 0 (shortValues), replacing the discriminator and the value together. */
  public void shortValues(short[] value)
  {
    _disc = (short) 0;
    // The caller's array is stored, not copied; later writes to it show through the getter.
    _object = value;
  }

  /** Sets branch 1 (longValues), replacing the discriminator and the value together. */
  public void longValues(int[] value)
  {
    _disc = (short) 1;
    _object = value;
  }

  /** Sets branch 2 (longlongValues), replacing the discriminator and the value together. */
  public void longlongValues(long[] value)
  {
    _disc = (short) 2;
    _object = value;
  }

  /** Sets branch 3 (floatValues), replacing the discriminator and the value together. */
  public void floatValues(float[] value)
  {
    _disc = (short) 3;
    _object = value;
  }

  /** Sets branch 4 (doubleValues), replacing the discriminator and the value together. */
  public void doubleValues(double[] value)
  {
    _disc = (short) 4;
    _object = value;
  }

  /** Sets branch 5 (wstringValues), replacing the discriminator and the value together. */
  public void wstringValues(String[] value)
  {
    _disc = (short) 5;
    _object = value;
  }

  /** Sets branch 6 (booleanValues), replacing the discriminator and the value together. */
  public void booleanValues(boolean[] value)
  {
    _disc = (short) 6;
    _object = value;
  }

  /** Sets branch 7 (dateValues), replacing the discriminator and the value together. */
  public void dateValues(Date[] value)
  {
    _disc = (short) 7;
    _object = value;
  }

  /** Sets branch 8 (dataUnionValues), replacing the discriminator and the value together. */
  public void dataUnionValues(Data2Union[] value)
  {
    _disc = (short) 8;
    _object = value;
  }
}
