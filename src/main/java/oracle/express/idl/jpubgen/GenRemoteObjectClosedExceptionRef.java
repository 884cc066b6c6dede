/*
 * Carries a REF to a SYS.GENREMOTEOBJECTCLOSEDEXCEPTION row object through JDBC. The static
 * factory creates wrappers from REF Datums, toDatum hands the same REF back, and getValue and
 * setValue move the pointed-to object between the database and GenRemoteObjectClosedException.
 */
package oracle.express.idl.jpubgen;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.REF;
import oracle.sql.STRUCT;

/**
 * REF to SYS.GENREMOTEOBJECTCLOSEDEXCEPTION.
 * @see GenRemoteObjectClosedException
 */
public class GenRemoteObjectClosedExceptionRef extends Object implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.GENREMOTEOBJECTCLOSEDEXCEPTION";
  /**
   * java.sql.Types.REF; the struct type itself uses 2002, Types.STRUCT.
   */
  public static final int _SQL_TYPECODE    = 2006;

  REF _ref;

  private static final GenRemoteObjectClosedExceptionRef _GenRemoteObjectClosedExceptionRefFactory = new GenRemoteObjectClosedExceptionRef();

  /**
   * return the ORADataFactory associated with this SQLJ custom class
   */
  public static ORADataFactory getORADataFactory()
  {
    return _GenRemoteObjectClosedExceptionRefFactory;
  }

/* constructor */
  public GenRemoteObjectClosedExceptionRef()
  {
  }

  public Datum	toDatum(Connection c) throws SQLException
  {
    return _ref;
  }

  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    GenRemoteObjectClosedExceptionRef r = new GenRemoteObjectClosedExceptionRef();
    r._ref = (REF) d;
    return r;
  }

  public static GenRemoteObjectClosedExceptionRef cast(ORAData o) throws SQLException
  {
    if (o == null) return null;
    // A null o returns null before toDatum is called; other failures are rethrown as SQLException
    // with the original exception's text appended.
    try { return (GenRemoteObjectClosedExceptionRef) getORADataFactory().create(o.toDatum(null), 2006); }
    catch (Exception exn)
    { throw new SQLException("Unable to convert "+o.getClass().getName()+" to GenRemoteObjectClosedExceptionRef: "+exn.toString()); }
  }

  public GenRemoteObjectClosedException getValue() throws SQLException
  {
    // The REF's STRUCT is handed to GenRemoteObjectClosedException's factory, which builds a fresh
    // instance around it.
    return (GenRemoteObjectClosedException) GenRemoteObjectClosedException.getORADataFactory().create(_ref.getSTRUCT(), 2006);
  }

  public void setValue(GenRemoteObjectClosedException c) throws SQLException
  {
    _ref.setValue( (STRUCT) c.toDatum(_ref.getJavaSqlConnection()) );
  }

}
