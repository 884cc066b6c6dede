/*
 * Wraps a database REF to a SYS.GENCURSORVALUEUNION object and holds nothing but that REF. create
 * wraps an incoming REF. cast passes another ORAData's Datum through the same factory. getValue
 * and setValue follow the REF to read, or overwrite, the referenced object as a
 * GenCursorValueUnion.
 */
package oracle.express.idl.jpubgen;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleTypes;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.REF;
import oracle.sql.STRUCT;

/**
 Generated wrapper class for a REF to SYS.GENCURSORVALUEUNION :
  SQL REF data type
 **/

public class GenCursorValueUnionRef
  implements ORAData, ORADataFactory
{
  public final static String _SQL_BASETYPE = "SYS.GENCURSORVALUEUNION";
  public final static int _SQL_TYPECODE = OracleTypes.REF;
  REF _ref;

  private static final GenCursorValueUnionRef _GenCursorValueUnionRefFactory = new GenCursorValueUnionRef();

  public static ORADataFactory getORADataFactory()
  { return _GenCursorValueUnionRefFactory; }

  /**
   * Returns the held REF as is; the connection argument is not used.
   */
  public Datum toDatum(Connection c) throws SQLException
  { return _ref; }

  public ORAData create(Datum d, int sqlType) throws SQLException
  { 
    if (d == null) return null;
    GenCursorValueUnionRef r = new GenCursorValueUnionRef();
    r._ref = (REF)d;
    return r;
  }

  public static GenCursorValueUnionRef cast(ORAData o) throws SQLException
  { 
    if (o == null) return null;
    // toDatum gets a null connection; any failure, such as ClassCastException when the Datum is
    // not a REF, is rethrown as SQLException naming the source class.
    try { return (GenCursorValueUnionRef)getORADataFactory().create(o.toDatum(null), _SQL_TYPECODE); }
    catch (Exception exn)
    { throw new SQLException("Unable to convert "+o.getClass().getName()+" to GenCursorValueUnionRef: "+exn.toString()); }
  }

  /**
   * Fetches the referenced STRUCT and wraps it; the sqlType passed along is ignored by
   * GenCursorValueUnion's create.
   */
  public GenCursorValueUnion getValue() throws SQLException
  { return (GenCursorValueUnion)GenCursorValueUnion.getORADataFactory().create(_ref.getSTRUCT(), OracleTypes.REF); }

  /**
   * c is converted on the REF's own connection, so the STRUCT is built for the session the REF
   * belongs to.
   */
  public void setValue(GenCursorValueUnion c) throws SQLException
  { _ref.setValue((STRUCT)c.toDatum(_ref.getJavaSqlConnection())); }
}
