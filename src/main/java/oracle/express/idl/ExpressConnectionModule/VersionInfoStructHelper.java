/*
 * Maps VersionInfoStruct to and from a generated GenVersionInfoStruct, a byte stream, and a
 * SQLVersionInfoStruct used by the stub-free 92010 methods. Each form carries majorVersion then
 * minorVersion through ShortHelper. Exceptions from conversions inside try blocks are rethrown as
 * OlapiException.
 */
package oracle.express.idl.ExpressConnectionModule;

import oracle.express.idl.jpubgen.GenVersionInfoStruct;
import oracle.express.idl.sqlcommon.SQLVersionInfoStruct;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;
import oracle.express.idl.util.ShortHelper;

public class VersionInfoStructHelper
{
  private VersionInfoStructHelper()
  {
  }

  /**
   * A null gvis fails at the first getter and surfaces as OlapiException; otherwise a new struct
   * is returned.
   */
  public static VersionInfoStruct SQL2Java(InterfaceStub ifc, GenVersionInfoStruct gvis)
  {
    OlapiTracer.enter("VersionInfoStructHelper.SQL2Java");
    VersionInfoStruct ret = null;
    try
    {
      ret = new VersionInfoStruct();
      ret.majorVersion = ShortHelper.SQL2Java(ifc, gvis.getMajorversion());
      ret.minorVersion = ShortHelper.SQL2Java(ifc, gvis.getMinorversion());
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("VersionInfoStructHelper.SQL2Java");
    return ret;
  }

  /**
   * Converts each short with the stub-aware ShortHelper. A null vis throws inside the try and is
   * wrapped.
   */
  public static GenVersionInfoStruct Java2SQL(InterfaceStub ifc, VersionInfoStruct vis)
  {
    OlapiTracer.enter("VersionInfoStructHelper.Java2SQL");
    GenVersionInfoStruct ret = null;
    try
    {
      ret = new GenVersionInfoStruct();
      ret.setMajorversion(ShortHelper.Java2SQL(ifc, vis.majorVersion));
      ret.setMinorversion(ShortHelper.Java2SQL(ifc, vis.minorVersion));
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("VersionInfoStructHelper.Java2SQL");
    return ret;
  }

  public static VersionInfoStruct SQL2Java(InterfaceStub stub,OlapiStreamable dataport)
  {
    OlapiTracer.enter("VersionInfoStructHelper.SQL2Java");
    VersionInfoStruct ret = null;
    try
    {
      // A zero presence byte stands for a null struct and ends reading. Otherwise the two shorts
      // follow, major first, matching the writer below.
      if (0 != ByteHelper.SQL2Java(stub,dataport))
      {
        ret = new VersionInfoStruct();
        ret.majorVersion = ShortHelper.SQL2Java(stub,dataport);
        ret.minorVersion = ShortHelper.SQL2Java(stub,dataport);
      }
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("VersionInfoStructHelper.SQL2Java");
    return ret;
  }

  public static void Java2SQL(InterfaceStub stub,OlapiStreamable dataport,VersionInfoStruct vis)
  {

    OlapiTracer.enter("VersionInfoStructHelper.Java2SQL");
    // Example: VersionInfoStruct(9, 2) goes out as byte 1, short 9, short 2, and the reader above
    // rebuilds majorVersion 9 and minorVersion 2. Null goes out as byte 0 only.
    if (null == vis)
    {
      ByteHelper.Java2SQL(stub,dataport,(byte)0);
    }
    else
    {
      ByteHelper.Java2SQL(stub,dataport,(byte)1);
      ShortHelper.Java2SQL(stub,dataport,vis.majorVersion);
      ShortHelper.Java2SQL(stub,dataport,vis.minorVersion);
    }
    OlapiTracer.leave("VersionInfoStructHelper.Java2SQL");
  }

  /**
   * Uses the same mapping as the stub-based SQL2Java, through ShortHelper's 92010 variants that
   * need no InterfaceStub.
   */
  public static VersionInfoStruct SQL2Java92010(SQLVersionInfoStruct svis)
  {
    OlapiTracer.enter("VersionInfoStructHelper.SQL2Java92010");
    VersionInfoStruct ret = null;
    try
    {
      ret = new VersionInfoStruct();
      ret.majorVersion = ShortHelper.SQL2Java92010(svis.getMajorversion());
      ret.minorVersion = ShortHelper.SQL2Java92010(svis.getMinorversion());
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("VersionInfoStructHelper.SQL2Java92010");
    return ret;
  }

  /**
   * Builds a fresh SQLVersionInfoStruct per call. A null vis throws inside the try and comes back
   * as OlapiException.
   */
  public static SQLVersionInfoStruct Java2SQL92010(VersionInfoStruct vis)
  {
    OlapiTracer.enter("VersionInfoStructHelper.Java2SQL92010");
    SQLVersionInfoStruct ret = null;
    try
    {
      ret = new SQLVersionInfoStruct();
      ret.setMajorversion(ShortHelper.Java2SQL92010(vis.majorVersion));
      ret.setMinorversion(ShortHelper.Java2SQL92010(vis.minorVersion));
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("VersionInfoStructHelper.Java2SQL92010");
    return ret;
  }

}
