package oracle.express.idl.util;

import java.sql.Timestamp;
import java.util.Date;

/**
 * <p>
 * This class converts Timestamp values between Java and SQL representations.
 */
public class DateHelper
{
  /**
   * A holder for static conversions only; it is never instantiated.
   */
  private DateHelper()
  {
  }

  /**
   * <p>
   * Convert the SQL Timestamp to a Java Date.
   * <p>
   * @param stub The stub instance to which this object belongs.
   * @param sqlDate The SQL Timestamp to convert.
   * @return java Date
   */
  public static Date SQL2Java(InterfaceStub stub, Timestamp sqlDate)
  {
    // Timestamp extends Date, so the value is returned as is.
    Date jdate = sqlDate;

    StringBuffer logMessage = new StringBuffer();
    logMessage.append("DateHelper.SQL2Java: sqldate = ");
    logMessage.append(sqlDate);
    logMessage.append(", ");
    logMessage.append("jdate = ");
    logMessage.append(jdate);
    OlapiTracer.log(logMessage.toString());

    return jdate;
  }

  /**
   * <p>
   * Convert the Java date to an SQL Timestamp.
   * <p>
   * @param stub The stub instance to which this object belongs.
   * @param jdate The Java date to convert.
   * @return sql Timestamp
   */
  public static Timestamp Java2SQL(InterfaceStub stub, Date jdate)
  {
    // A new Timestamp is built from the milliseconds, so a Timestamp argument loses its
    // nanoseconds beyond the millisecond.
    Timestamp sqlDate = new Timestamp(jdate.getTime());

    StringBuffer logMessage = new StringBuffer();
    logMessage.append("DateHelper.Java2SQL: jdate = ");
    logMessage.append(jdate);
    logMessage.append(", ");
    logMessage.append("sqldate = ");
    logMessage.append(sqlDate);
    OlapiTracer.log(logMessage.toString());

    return sqlDate;
  }

  /**
   * <p>
   * Convert the SQL date (stream) to a Java date. The seconds value is read using
   * the LongHelper.
   * <p>
   * @param stub The stub instance to which this object belongs.
   * @param streamable The stream to read the SQL date from.
   * @return java date
   */
  public static Date SQL2Java(InterfaceStub stub, OlapiStreamable streamable)
  {
    OlapiTracer.enter("DateHelper.SQL2Java");
    Date jdate = null;
    try
    {
      // Get the date in seconds.
      jdate = new Date(LongHelper.SQL2Java(stub, streamable) * 1000);
      OlapiTracer.log("jdate = " + jdate);
    } catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("DateHelper.SQL2Java");
    return jdate;
  }

  /**
   * <p>
   * Convert the Java date to an SQL date (stream). The seconds value is written
   * using the LongHelper.
   * <p>
   * @param stub The stub instance to which this object belongs.
   * @param streamable An OlapiStreamable object to be populated.
   * @param jdate The Java date to convert.
   */
  public static void Java2SQL(InterfaceStub stub,
                              OlapiStreamable streamable,
                              Date jdate)
  {
    OlapiTracer.enter("DateHelper.Java2SQL");
    OlapiTracer.log("jdate = " + jdate);
    try
    {
      // Use the LongHelper to do the conversion from Java Long to SQL NUMBER.
      // Put the date in seconds: Java date is in milliseconds.
      LongHelper.Java2SQL(stub, streamable, jdate.getTime() / 1000);
    } catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("DateHelper.Java2SQL");
  }

}
