/*
 * Converts Data2Union, a single tagged value, between Java and two SQL forms: the generated
 * GenData2Union and a stream. Discriminators 0 to 7 select a short, int, long, float, double,
 * wstring, boolean or date value. Each value is converted by the matching scalar helper, and
 * discriminator 1 goes through IntegerHelper while 2 goes through LongHelper. In the stream, a
 * presence byte comes first, then the int discriminator, then the value. Any exception is rethrown
 * as OlapiException.
 */
package oracle.express.idl.ExpressOlapiModule;

import oracle.express.idl.jpubgen.GenData2Union;
import oracle.express.idl.util.BooleanHelper;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.DateHelper;
import oracle.express.idl.util.DoubleHelper;
import oracle.express.idl.util.FloatHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.LongHelper;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;
import oracle.express.idl.util.ShortHelper;
import oracle.express.idl.util.WstringHelper;

public class Data2UnionHelper
{
  private Data2UnionHelper() {}
  
  /**
   * Always returns a new union. The generated discriminator is cast to int, and an unknown value
   * leaves the union with no value setter called.
   */
  public static Data2Union SQL2Java(InterfaceStub stub,
    GenData2Union sql)
  {
    OlapiTracer.enter("Data2UnionHelper.SQL2Java");
    Data2Union java = null;
    try
    {
      java = new Data2Union();
      switch ((int)sql.getDiscriminator())
      {
      case 0: // short
        java.shortValue(ShortHelper.SQL2Java(
          stub, sql.getShortvalue()));
        break;  
      // Discriminator 1 is carried as an int, so IntegerHelper converts it, not LongHelper.
      case 1: //int long
        java.longValue(IntegerHelper.SQL2Java(
          stub, sql.getLongvalue()));
        break;
      case 2: // long long
        java.longlongValue(LongHelper.SQL2Java(
          stub, sql.getLonglongvalue()));
        break;
      case 3: // float
        java.floatValue(FloatHelper.SQL2Java(
          stub, sql.getFloatvalue()));
        break;
      case 4: // double
        java.doubleValue(
          DoubleHelper.SQL2Java(
            stub, sql.getDoublevalue()));
        break;
      case 5: // wstring
        java.wstringValue(WstringHelper.SQL2Java(
          stub, sql.getWstringvalue()));
        break;
      case 6: // boolean
        java.booleanValue(BooleanHelper.SQL2Java(
          stub, sql.getBooleanvalue()));
        break;
      case 7: // date
        java.dateValue(DateHelper.SQL2Java(
          stub, sql.getDatevalue()));
        break;
      default:
        break;
      }
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("Data2UnionHelper.SQL2Java");
    return java;
  }
  
  /**
   * Records the discriminator and fills only the matching field, so the other generated fields
   * stay unset. An unknown discriminator keeps the tag but sets no value.
   */
  public static GenData2Union Java2SQL(InterfaceStub stub,
    Data2Union java)
  {
    OlapiTracer.enter("Data2UnionHelper.Java2SQL");
    GenData2Union sql = null;
    try
    {
      sql = new GenData2Union();
      sql.setDiscriminator(new Integer(java.discriminator()) );
      switch (java.discriminator())
      {
        case 0: // short
          sql.setShortvalue(ShortHelper.Java2SQL(
            stub, java.shortValue()));
          break;
        case 1: // int
          sql.setLongvalue(IntegerHelper.Java2SQL(
            stub, java.longValue()));
          break;
        case 2: // long long
          sql.setLonglongvalue(LongHelper.Java2SQL(
            stub, java.longlongValue()));
          break;
        case 3: // float
          sql.setFloatvalue(FloatHelper.Java2SQL(
            stub, java.floatValue()));
          break;
        case 4: // double
          sql.setDoublevalue(DoubleHelper.Java2SQL(
            stub, java.doubleValue()));
          break;
        case 5: // wstring
          sql.setWstringvalue(WstringHelper.Java2SQL(
            stub, java.wstringValue()));
          break;
        case 6: // boolean
          sql.setBooleanvalue(BooleanHelper.Java2SQL(
            stub, java.booleanValue()));
          break;
        case 7: // date
          sql.setDatevalue(
            DateHelper.Java2SQL(stub, 
            java.dateValue()));
          break;
        default:
          break;
      }
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("Data2UnionHelper.Java2SQL");   
    return sql;
  }


  /**
   * A zero presence byte returns null. Otherwise one int discriminator is read, then exactly one
   * value in that branch's helper layout. An unknown discriminator reads nothing further, which
   * keeps the stream aligned with the writer.
   */
  public static Data2Union SQL2Java(InterfaceStub stub, OlapiStreamable istrm)
  {
    OlapiTracer.enter("Data2UnionHelper.SQL2Java");
    Data2Union java = null;
    try
    {
      byte notNull = (Byte)ByteHelper.SQL2Java(stub, istrm);
      if ((byte)0 != notNull)
      {
        java = new Data2Union();      
        // The int read here is the discriminator that the stream writer puts after the presence
        // byte.
        switch (IntegerHelper.SQL2Java(stub, istrm))
          {
        case 0: // short
          java.shortValue(ShortHelper.SQL2Java(
            stub, istrm));
          break;  
        case 1: //int long
          java.longValue(IntegerHelper.SQL2Java(
            stub, istrm));
          break;
        case 2: // long long
          java.longlongValue(LongHelper.SQL2Java(
            stub, istrm));
          break;
        case 3: // float
          java.floatValue(FloatHelper.SQL2Java(
            stub, istrm));
          break;
        case 4: // double
          java.doubleValue(DoubleHelper.SQL2Java(
            stub, istrm));
          break;
        case 5: // wstring
          java.wstringValue(WstringHelper.SQL2Java(
            stub, istrm));
          break;
        case 6: // boolean
          java.booleanValue(BooleanHelper.SQL2Java(
            stub, istrm));
          break;
        case 7: // date
          java.dateValue(DateHelper.SQL2Java(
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
    OlapiTracer.leave("Data2UnionHelper.SQL2Java");
    return java;
  }
  
  /**
   * For example, a union with discriminator 6 holding true writes 1, 6, true, and null writes only
   * the byte 0. An unknown discriminator writes 1 and the discriminator without a value, matching
   * what the reader consumes.
   */
  public static void Java2SQL(InterfaceStub stub, OlapiStreamable ostrm, 
                              Data2Union java)
  {
    OlapiTracer.enter("Data2UnionHelper.Java2SQL");
    if (null == java)
    {
      ByteHelper.Java2SQL(stub, ostrm, (byte)(0 /*NO*/));
    }
    else
    {
      ByteHelper.Java2SQL(stub, ostrm, (byte)(1 /*YES*/));

      // The discriminator must precede the value because the reader dispatches on it to pick the
      // value helper.
      IntegerHelper.Java2SQL(stub, ostrm, (int)java.discriminator());
      switch (java.discriminator())
      {
        case 0: // short
          ShortHelper.Java2SQL(
            stub, ostrm, java.shortValue());
          break;
        case 1: // int
          IntegerHelper.Java2SQL(
            stub, ostrm, java.longValue());
          break;
        case 2: // long long
          LongHelper.Java2SQL(
            stub, ostrm, java.longlongValue());
          break;
        case 3: // float
          FloatHelper.Java2SQL(stub, ostrm,
            java.floatValue());
          break;
        case 4: // double
          DoubleHelper.Java2SQL(stub, ostrm,
            java.doubleValue());
          break;
        case 5: // wstring
          WstringHelper.Java2SQL(
            stub, ostrm, java.wstringValue());
          break;
        case 6: // boolean
          BooleanHelper.Java2SQL(
            stub, ostrm, java.booleanValue());
          break;
        case 7: // date
          DateHelper.Java2SQL(
            stub, ostrm, java.dateValue());
          break;
        default:
          break;      
      }
    }
    OlapiTracer.leave("Data2UnionHelper.Java2SQL");
  }
}
