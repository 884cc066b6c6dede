package oracle.express.idl.jpubgen;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jpub.runtime.MutableArray;
import oracle.sql.ARRAY;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.RAW;

/**
 * Java wrapper for the SQL collection SYS.GENRAWSEQUENCE, whose elements are RAW segments: the
 * byte part of a varray-style call.
 */
public class GenRawSequence implements ORAData, ORADataFactory {
  public static final String _SQL_NAME = "SYS.GENRAWSEQUENCE";

  /**
   * Element type code -2 is RAW; the null factory means elements are plain RAW values.
   */
  MutableArray _array;

  /**
   * One shared instance serves as the factory; create() returns new objects and leaves its array
   * alone.
   */
  private static final GenRawSequence _GenRawSequenceFactory = new GenRawSequence();

  public static ORADataFactory getORADataFactory()
  { return _GenRawSequenceFactory; }

  /* constructors */
  public GenRawSequence()
  { this((RAW[]) null); }
  public GenRawSequence(RAW[] a)
  { _array = new MutableArray(-2, a, null); }
  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  { return _array.toDatum(c, _SQL_NAME); }
  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    // A SQL NULL collection maps to a null object, not an empty sequence.
    if (d == null) return null;
    // The datum must be an oracle.sql.ARRAY; any other Datum fails this cast.
    GenRawSequence a = new GenRawSequence(); a._array = new MutableArray(-2, (ARRAY) d, null); return a;
  }
}
