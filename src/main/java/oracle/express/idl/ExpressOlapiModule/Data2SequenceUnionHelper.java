/*
 * Converts Data2SequenceUnion between Java and two SQL forms: the generated GenData2SequenceUnion
 * and a stream. Discriminators 0 to 7 carry a typed sequence, each handed to its own sequence
 * helper. Discriminator 8 carries a sequence of Data2Union values through
 * Data2UnionSequenceHelper. In the stream, a presence byte comes first, then the int
 * discriminator, then the sequence in that helper's own stream layout. Any exception is rethrown
 * as OlapiException.
 */
package oracle.express.idl.ExpressOlapiModule;

import oracle.express.idl.ExpressModule.WstringSequenceHelper;
import oracle.express.idl.jpubgen.GenData2SequenceUnion;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

public class Data2SequenceUnionHelper
{
  private Data2SequenceUnionHelper() {}
  
  /**
   * Always returns a new union. An unknown discriminator leaves it with no branch setter called.
   */
  public static Data2SequenceUnion SQL2Java(InterfaceStub stub,
    GenData2SequenceUnion sql)
  {
    OlapiTracer.enter("Data2SequenceUnionHelper.SQL2Java");
    Data2SequenceUnion java = null;
    try
    {
      java = new Data2SequenceUnion();
      // The generated discriminator is cast to int before the switch, so its value must fit the
      // int cases 0 to 8.
      switch ((int)sql.getDiscriminator())
      {
      case 0: // short, short_sequence
        java.shortValues(ShortSequenceHelper.SQL2Java(
          stub, sql.getShortvalues()));
        break;  
      case 1: //int long, int_sequence
        java.longValues(LongSequenceHelper.SQL2Java(
          stub, sql.getLongvalues()));
        break;
      case 2: // long long, long_long_sequence
        java.longlongValues(LongLongSequenceHelper.SQL2Java(
          stub, sql.getLonglongvalues()));
        break;
      case 3: // float, float_sequence
        java.floatValues(FloatSequenceHelper.SQL2Java(
          stub, sql.getFloatvalues()));
        break;
      case 4: // double, double_sequence
        java.doubleValues(
          DoubleSequenceHelper.SQL2Java(
            stub, sql.getDoublevalues()));
        break;
      case 5: // wstring, wstring_sequence
        java.wstringValues(WstringSequenceHelper.SQL2Java(
          stub, sql.getWstringvalues()));
        break;
      case 6: // boolean, boolean sequence
        java.booleanValues(BooleanSequenceHelper.SQL2Java(
          stub, sql.getBooleanvalues()));
        break;
      case 7: // date, date_sequence
        java.dateValues(DateSequenceHelper.SQL2Java(
          stub, sql.getDatevalues()));
        break;
      case 8: // data2union value array
        java.dataUnionValues(Data2UnionSequenceHelper.SQL2Java(
          stub, sql.getDataunionvalues()));
        break;
      default:
        break;
      }
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("Data2SequenceUnionHelper.SQL2Java");
    return java;
  }
  
  /**
   * Sets the discriminator first and then fills only the matching field, leaving the other fields
   * unset. An unknown discriminator is still recorded but carries no values.
   */
  public static GenData2SequenceUnion Java2SQL(InterfaceStub stub,
    Data2SequenceUnion java)
  {
    OlapiTracer.enter("Data2SequenceUnionHelper.Java2SQL");
    GenData2SequenceUnion sql = null;
    try
    {
      sql = new GenData2SequenceUnion();
      // The generated type takes the discriminator boxed as an Integer.
      sql.setDiscriminator(new Integer(java.discriminator()));
      switch (java.discriminator())
      {
        case 0: // short, short_sequence
          sql.setShortvalues(ShortSequenceHelper.Java2SQL(
            stub, java.shortValues()));
          break;
        case 1: // int, int_sequence
          sql.setLongvalues(LongSequenceHelper.Java2SQL(
            stub, java.longValues()));
          break;
        case 2: // long, long_sequence
          sql.setLonglongvalues(LongLongSequenceHelper.Java2SQL(
            stub, java.longlongValues()));
          break;
        case 3: // float, float_sequence
          sql.setFloatvalues(FloatSequenceHelper.Java2SQL(
            stub, java.floatValues()));
          break;
        case 4: // double, double_sequence
          sql.setDoublevalues(DoubleSequenceHelper.Java2SQL(
            stub, java.doubleValues()));
          break;
        case 5: // wstring,  wstring_sequence
          sql.setWstringvalues(WstringSequenceHelper.Java2SQL(
            stub, java.wstringValues()));
          break;
        case 6: // boolean, boolean_sequence
          sql.setBooleanvalues(BooleanSequenceHelper.Java2SQL(
            stub, java.booleanValues()));
          break;
        case 7: // date date_sequence
          sql.setDatevalues(DateSequenceHelper.Java2SQL(
            stub, java.dateValues()));
          break;
        case 8: // data2union value array
          sql.setDataunionvalues(Data2UnionSequenceHelper.Java2SQL(
            stub, java.dataUnionValues()));
          break;

        default:
          break;
      }
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("Data2SequenceUnionHelper.Java2SQL");   
    return sql;
  }

  /**
   * A zero presence byte returns null without reading further. For an unknown discriminator, the
   * union comes back without values and nothing more is consumed, which matches the writer, since
   * it writes no payload in that case.
   */
  public static Data2SequenceUnion SQL2Java(InterfaceStub stub, 
                                            OlapiStreamable istrm)
  {
    OlapiTracer.enter("Data2SequenceUnionHelper.SQL2Java");
    Data2SequenceUnion java = null;
    try
    {
      byte notNull = (Byte)ByteHelper.SQL2Java(stub, istrm);
      if ((byte)0 != notNull)
      {
        java = new Data2SequenceUnion();
        // This int is the discriminator written by the stream Java2SQL, and the chosen branch
        // consumes the sequence that follows it.
        switch (IntegerHelper.SQL2Java(stub, istrm))
          {
        case 0: // short, short_sequence
          java.shortValues(ShortSequenceHelper.SQL2Java(
            stub, istrm));
          break;  
        case 1: //int long, int_sequence
          java.longValues(LongSequenceHelper.SQL2Java(
            stub, istrm));
          break;
        case 2: // long long, long_long_sequence
          java.longlongValues(LongLongSequenceHelper.SQL2Java(
            stub, istrm));
          break;
        case 3: // float, float_sequence
          java.floatValues(FloatSequenceHelper.SQL2Java(
            stub, istrm));
          break;
        case 4: // double, double_sequence
          java.doubleValues(DoubleSequenceHelper.SQL2Java(
            stub, istrm));
          break;
        case 5: // wstring, wstring_sequence
          java.wstringValues(WstringSequenceHelper.SQL2Java(
            stub, istrm));
          break;
        case 6: // boolean, boolean sequence
          java.booleanValues(BooleanSequenceHelper.SQL2Java(
            stub, istrm));
          break;
        case 7: // date, date_sequence
          java.dateValues(DateSequenceHelper.SQL2Java(
            stub, istrm));
          break;
        case 8: // data2union value array
          java.dataUnionValues(Data2UnionSequenceHelper.SQL2Java(
            stub, istrm));
          break;

        default:
          break;
          }
      }
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("Data2SequenceUnionHelper.SQL2Java");
    return java;
  }
  
  /**
   * For example, a union with discriminator 6 holding {true} writes 1, 6, and then
   * BooleanSequenceHelper's own 1, 1, true. Null writes only the byte 0.
   */
  public static void Java2SQL(InterfaceStub stub, OlapiStreamable ostrm,
    Data2SequenceUnion java)
  {
    OlapiTracer.enter("Data2SequenceUnionHelper.Java2SQL");
    if (null == java)
    {
      ByteHelper.Java2SQL(stub, ostrm, (byte)0);
    }
    else
    {
      byte notNull = (byte)1;
      ByteHelper.Java2SQL(stub, ostrm, notNull);
      // The discriminator must come before the payload because the reader picks the payload helper
      // from it.
      IntegerHelper.Java2SQL(stub, ostrm, java.discriminator());
      switch (java.discriminator())
      {
        case 0: // short, short_sequence
          ShortSequenceHelper.Java2SQL(
            stub, ostrm, java.shortValues());
          break;
        case 1: // int, int_sequence
          LongSequenceHelper.Java2SQL(
            stub, ostrm, java.longValues());
          break;
        case 2: // long, long_sequence
          LongLongSequenceHelper.Java2SQL(
            stub, ostrm, java.longlongValues());
          break;
        case 3: // float, float_sequence
          FloatSequenceHelper.Java2SQL(
            stub, ostrm, java.floatValues());
          break;
        case 4: // double, double_sequence
          DoubleSequenceHelper.Java2SQL(
            stub, ostrm, java.doubleValues());
          break;
        case 5: // wstring,  wstring_sequence
          WstringSequenceHelper.Java2SQL(
            stub, ostrm, java.wstringValues());
          break;
        case 6: // boolean, boolean_sequence
          BooleanSequenceHelper.Java2SQL(
            stub, ostrm, java.booleanValues());
          break;
        case 7: // date date_sequence
          DateSequenceHelper.Java2SQL(
            stub, ostrm, java.dateValues());
          break;
        case 8: // data2union value array
          Data2UnionSequenceHelper.Java2SQL(
            stub, ostrm, java.dataUnionValues());
          break;

        default:
          break;      
      }
    }
    OlapiTracer.leave("Data2SequenceUnionHelper.Java2SQL");
  }
}
